package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.databinding.DialogTaskMandatoryFieldsBinding

/**
 * Lists, group by group, what must still be filled before going on. A tap on a group closes the
 * dialog and runs that group's action; the button closes it and tells the listener.
 */
class TaskMandatoryFieldsDialog private constructor(private val activity: Activity) {

    private var message: String? = null
    private val groups = ArrayList<Triple<String, Array<String>, () -> Unit>>()
    private var itemBullet = '*'
    private var subItemBullet = '-'
    private var listener: Listener? = null
    private var dialog: Dialog? = null

    interface Listener {
        fun performPostAlertAction(purpose: Int, backpack: Bundle?)
    }

    private fun init(): TaskMandatoryFieldsDialog {
        val binding = DialogTaskMandatoryFieldsBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity, R.style.DialogTheme)
        dialog.setContentView(binding.root)
        binding.tvMessage.text = message
        binding.llMandatoryList.orientation = LinearLayout.VERTICAL
        for ((title, items, action) in groups) {
            binding.llMandatoryList.addView(TextView(activity).apply {
                text = "$itemBullet $title" + items.joinToString("") { "\n    $subItemBullet $it" }
                setOnClickListener {
                    dialog.dismiss()
                    action()
                }
            })
        }
        binding.btnAction.text = Restring.getString(activity, R.string.ok_text)
        binding.btnAction.setOnClickListener {
            dialog.dismiss()
            listener?.performPostAlertAction(0, null)
        }
        this.dialog = dialog
        return this
    }

    fun show() {
        dialog?.show()
    }

    class Builder(activity: Activity) {
        private val mandatoryFieldsDialog = TaskMandatoryFieldsDialog(activity)

        fun message(message: String) = apply { mandatoryFieldsDialog.message = message }

        fun add(title: String, items: Array<String>, action: () -> Unit) = apply { mandatoryFieldsDialog.groups.add(Triple(title, items, action)) }

        fun itemBullet(bullet: Char) = apply { mandatoryFieldsDialog.itemBullet = bullet }

        fun subItemBullet(bullet: Char) = apply { mandatoryFieldsDialog.subItemBullet = bullet }

        fun listener(listener: Listener?) = apply { mandatoryFieldsDialog.listener = listener }

        fun build() = mandatoryFieldsDialog.init()
    }
}
