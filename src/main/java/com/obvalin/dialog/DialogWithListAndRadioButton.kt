/*
 * Shows a dialog that lists cancel reasons as single-choice rows and adds an extra "other" row
 * that reveals a free-text field. show() builds the window and the adapter. The adapter reports
 * taps back through onItemChecked, which marks exactly one row as checked, enables submit and
 * shows or hides the text field. onClick then hands the chosen position and text to the caller's
 * listener, or calls its onCancel. show() must run before any callback, because onItemChecked and
 * onClick use mDialog, listItems, etOther and the adapter that it sets up.
 */
package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.adapter.DialogListWithRadioButtonAdapter
import com.obvalin.appdata.Restring
import com.obvalin.listener.OnItemCheckedListener
import com.obvalin.model.CancelReason
import com.obvalin.plugin.LinearLayoutManagerWithSmoothScroller
import com.obvalin.utility.UiManager
import com.obvalin.utility.Utils

/**
 * Acts as the adapter's OnItemCheckedListener, handles the two button clicks, and watches etOther
 * as a TextWatcher.
 */
class DialogWithListAndRadioButton(context: Context) : OnItemCheckedListener, View.OnClickListener, TextWatcher {

    /**
     * Used as the window's dim amount together with FLAG_DIM_BEHIND in show().
     */
    private val dimAmount: Float = 0.6f

    private var mContext: Context
    private var mDialog: Dialog? = null
    /**
     * Stays -1 until a row is tapped, and submit stays unclickable until then, so onClick does not
     * see -1 through the submit button.
     */
    private var mSelectedPos = -1
    private var mSelectedText = ""

    private lateinit var etOther: EditText
    private lateinit var scrollView: NestedScrollView
    private lateinit var onItemCheckedListener: OnItemCheckedListener
    private lateinit var listItems: ArrayList<CancelReason>
    private lateinit var mDialogWithListAndRadioButtonAdapter: DialogListWithRadioButtonAdapter

    init {
        mContext = context
    }

    companion object {
        /**
         * Factory that is the same as calling the constructor; show() must still be called on the
         * result.
         */
        fun with(context: Context): DialogWithListAndRadioButton {
            return DialogWithListAndRadioButton(context)
        }
    }

    fun show(header: String, listItems: ArrayList<CancelReason>, onItemCheckedListener: OnItemCheckedListener) {
        try {
            this.onItemCheckedListener = onItemCheckedListener
            // Appends the "other" row to the caller's own list, so it is always the last index.
            // Passing the same list to a second show() adds another such row.
            listItems.add(CancelReason().apply { isChecked = false; reason = Restring.getString(mContext, R.string.other_new) })

            this.listItems = listItems

            mDialog = Dialog(mContext)
            mDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mDialog!!.setContentView(R.layout.dialog_with_list_and_radio_buttons)
            mDialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            mDialog!!.window!!.attributes.dimAmount = dimAmount
            mDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // Back presses and outside taps cannot close the dialog; only the two buttons dismiss
            // it.
            mDialog!!.setCancelable(false)
            mDialog!!.setCanceledOnTouchOutside(false)

            val tvHeader = mDialog!!.findViewById<TextView>(R.id.dialog_radio_buttons_tv_header)
            val tvCancel = mDialog!!.findViewById<Button>(R.id.dialog_radio_buttons_btn_cancel)
            val btnSubmit = mDialog!!.findViewById<Button>(R.id.dialog_radio_buttons_btn_ok)
            btnSubmit.text = Restring.getString(mContext, R.string.submit)
            tvCancel.text = Restring.getString(mContext, R.string.discard)
            etOther = mDialog!!.findViewById(R.id.etOther)
            scrollView = mDialog!!.findViewById(R.id.scrollView)

            btnSubmit.setOnClickListener(this)
            tvCancel.setOnClickListener(this)

            // Submit starts faded and unclickable; onItemChecked sets alpha to 1 and re-enables
            // it.
            btnSubmit.isClickable = false
            btnSubmit.alpha = 0.6F
            etOther.addTextChangedListener(this)
            // Lets the text field scroll on its own inside the scroll view
            etOther.setOnTouchListener { view, motionEvent ->

                if (view!!.id == R.id.etOther && motionEvent != null) {
                    // Blocks parent interception from the first touch event, and ACTION_UP gives
                    // control back to the parent.
                    view.parent.requestDisallowInterceptTouchEvent(true)

                    when (motionEvent.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                // Returning false lets the EditText still handle the event itself, for cursor
                // placement and scrolling.
                false
            }

            val mDialogWithListAndRadioButtonRecyclerView = mDialog!!.findViewById<RecyclerView>(R.id.dialog_radio_buttons_rv_list)
            mDialogWithListAndRadioButtonRecyclerView.itemAnimator = DefaultItemAnimator()
            mDialogWithListAndRadioButtonRecyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(mContext)

            // An empty header removes the title view from the layout instead of showing a blank
            // line.
            if (header.isEmpty()) {
                tvHeader.visibility = View.GONE
            } else {
                tvHeader.text = header
            }

            mDialogWithListAndRadioButtonAdapter = DialogListWithRadioButtonAdapter(mContext, this, listItems)

            mDialogWithListAndRadioButtonAdapter.notifyDataSetChanged()
            mDialogWithListAndRadioButtonRecyclerView.adapter = mDialogWithListAndRadioButtonAdapter
            mDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Called by the adapter when a row is tapped. It updates the visibility of the "other" field,
     * enforces single selection, remembers the choice and pushes the list back to the adapter.
     */
    override fun onItemChecked(checkedItemPosition: Int, checkedItemText: String) {
        val btnSubmit = mDialog!!.findViewById<Button>(R.id.dialog_radio_buttons_btn_ok)
        btnSubmit.alpha = 1f
        btnSubmit.isClickable = true
        // The last index is the row added in show(). For example, with 4 reasons plus "other" the
        // size is 5, so tapping position 4 shows the field.
        if (checkedItemPosition == listItems.size - 1) {
            etOther.visibility = View.VISIBLE
        } else {
            etOther.visibility = View.GONE
            Utils.hideSoftKeyboard(mContext as Activity, etOther)
            // Posted so the scroll runs after the layout has been updated for the hidden field.
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
        }

        // The tapped row is checked and every other row is cleared. If the tapped row was already
        // checked, the flags are left as they are.
        if (!listItems[checkedItemPosition].isChecked) {
            listItems[checkedItemPosition].isChecked = true

            for (i in listItems.indices) {
                if (i != checkedItemPosition) {
                    listItems[i].isChecked = false
                }
            }
        }

        mSelectedPos = checkedItemPosition
        mSelectedText = checkedItemText

        mDialogWithListAndRadioButtonAdapter.updateAdapter(listItems)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.dialog_radio_buttons_btn_cancel -> {
                mDialog!!.dismiss()
                onItemCheckedListener.onCancel()
            }

            R.id.dialog_radio_buttons_btn_ok -> {
                // For the "other" row an empty field returns early and keeps the dialog open.
                // Otherwise the typed text replaces the row label, and the dialog is dismissed
                // before the callback. For other rows the callback runs first and then the dialog
                // is dismissed.
                if (mSelectedPos == listItems.size - 1) {
                    if (Utils.isEmpty(etOther))
                        return
                    Utils.hideSoftKeyboard(mContext as Activity, etOther)
                    mSelectedText = etOther.text.toString()
                    mDialog!!.dismiss()
                    onItemCheckedListener.onItemChecked(mSelectedPos, mSelectedText)

                } else {
                    onItemCheckedListener.onItemChecked(mSelectedPos, mSelectedText)
                    mDialog!!.dismiss()
                }
            }

        }
    }

    /**
     * Required by OnItemCheckedListener; cancelling is handled in onClick, so this does nothing.
     */
    override fun onCancel() {
    }

    override fun afterTextChanged(p0: Editable?) {
        if (p0 != null && p0.isNotEmpty()) {
            UiManager.isDarkModeEnabled()
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
