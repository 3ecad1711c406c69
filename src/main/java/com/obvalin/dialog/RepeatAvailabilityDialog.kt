/*
 * Shows a translucent dialog where the user taps any of the seven days after a start date and
 * picks between a seven-day window and weekly repetition, then returns the choice through
 * Listener. The nested Builder creates the instance, stores the activity, listener, purpose code
 * and start date, and build() calls init(), which inflates the layout, labels the seven day views
 * and wires their clicks; show() then displays it. Each day view's tag holds selected or
 * unSelected, so onClick flips it and setRepeatDayText rebuilds the summary from the tags and the
 * checked radio button. setCalendar must run before build(), because laying out the days reads
 * startingDate.
 */
package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Restring
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as the click listener for the seven day views and as the change listener for the radio
 * group, so every user action comes back into this one instance.
 */
class RepeatAvailabilityDialog : View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private var activity: Activity? = null
    private var optionsDialog: Dialog? = null
    private var message: String? = null
    private var title: String? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null
    private var backpack: Bundle? = null
    private var listener: Listener? = null
    private var purposeCode: Int = 0
    /**
     * Day views in order: vDayN stands for startingDate plus N days, and every method below
     * receives them as vDay1 through vDay7 and relies on that order.
     */
    private lateinit var vDay1: View
    private lateinit var vDay2: View
    private lateinit var vDay3: View
    private lateinit var vDay4: View
    private lateinit var vDay5: View
    private lateinit var vDay6: View
    private lateinit var vDay7: View
    /**
     * Compared against each day view's tag, which is cast to Int on every read, so setDaysText
     * must have tagged all seven views before any click or Done press.
     */
    private val selected: Int = 1
    private var unSelected: Int = 0
    private var startingDate: Date? = null
    private var tvRepeatDays: TextView? = null
    private var llRepeatDays: LinearLayout? = null
    private var radioGroup: RadioGroup? = null
    private var rb7Days: AppCompatRadioButton? = null
    private var rbForever: AppCompatRadioButton? = null

    /**
     * Builds and wires the dialog; any exception is caught and logged, and this is returned in all
     * cases, so callers never see the failure.
     */
    private fun init(): RepeatAvailabilityDialog {
        try {
            optionsDialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar)
            optionsDialog?.setContentView(R.layout.dialog_repeat_availablity)
            // Must follow setContentView, because it looks the day views up inside the inflated
            // layout.
            setDaysLayout()
            optionsDialog?.window!!.attributes.dimAmount = 0.6f
            optionsDialog?.window?.attributes!!.windowAnimations = R.style.CustomDialogStyle
            optionsDialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            optionsDialog?.setCancelable(true)
            optionsDialog?.setCanceledOnTouchOutside(true)
            optionsDialog?.findViewById<TextView>(R.id.tvTitle)!!.text = Restring.getString(activity, R.string.repeat_on_text)
            val btnDone: Button = optionsDialog?.findViewById(R.id.btnDone)!!
            val ll_close: LinearLayout = optionsDialog!!.findViewById(R.id.llClose)
            btnDone.text = Restring.getString(activity, R.string.done_text)
            optionsDialog?.findViewById<TextView>(R.id.tvFrequency)!!.text = Restring.getString(activity, R.string.frequency)
            radioGroup = optionsDialog?.findViewById(R.id.radioGroup)
            radioGroup?.setOnCheckedChangeListener(this)
            rb7Days = optionsDialog?.findViewById(R.id.rb7Days)
            rbForever = optionsDialog?.findViewById(R.id.rbForever)
            tvRepeatDays = optionsDialog?.findViewById(R.id.tvDays)
            llRepeatDays = optionsDialog?.findViewById(R.id.llRepeatDays)
            rb7Days?.text = Restring.getString(activity, R.string.within_next_7_days)
            rbForever?.text = Restring.getString(activity, R.string.forever)

            // Done dismisses first and then reports; every_week_status is 1 only when the weekly
            // button is checked, and 0 both for the seven-day choice and when no button is
            // checked.
            btnDone.setOnClickListener {
                optionsDialog!!.dismiss()
                AppManager.getInstance().logFirebaseEvent("sched_repeat_on_done")
                val bnd = Bundle()
                bnd.putString("repeat_availability_text", tvRepeatDays?.text.toString())
                bnd.putInt("every_week_status", if (rbForever?.isChecked == true) 1 else 0)
                // The views are passed in vDay1 to vDay7 order, so each list entry's offset from
                // startingDate matches the day the user tapped.
                bnd.putStringArrayList("repeat_json",getSelectedDays(vDay1,vDay2,vDay3,vDay4,vDay5,vDay6,vDay7))
                listener?.performPositiveAction(purposeCode, bnd)
            }
            // Closing only dismisses, so the listener is not called and nothing is returned.
            ll_close.setOnClickListener {
                AppManager.getInstance().logFirebaseEvent("sched_repeat_on_cross")
                optionsDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "OPTIONS DIALOG: " + e.message)
        }
        return this
    }

    /**
     * Returns one formatted date per selected view, in view order. For example, with vDay3
     * selected the list holds startingDate plus 3 days as yyyy-MM-dd HH:mm:ss, keeping the start's
     * time of day because only the date field is moved. With nothing selected the list is empty.
     */
    private fun getSelectedDays(vararg views: View): ArrayList<String> {
        val response = ArrayList<String>()
        val cal = Calendar.getInstance()
        cal.time = startingDate!!
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        for ((index, view) in views.withIndex()) {
            val i = index + 1
            if (view.tag as Int == selected) {
                // Reset before each add, because Calendar.add mutates cal and offsets would
                // otherwise pile up.
                cal.time = startingDate!!
                cal.add(Calendar.DATE, i)
                response.add(simpleDateFormat.format(cal.time))
            }
        }
        return response
    }

    /**
     * Each lookup throws if its view is missing; that exception ends up in init's catch.
     */
    private fun setDaysLayout() {
        vDay1 = optionsDialog?.findViewById(R.id.vDay1)!!
        vDay2 = optionsDialog?.findViewById(R.id.vDay2)!!
        vDay3 = optionsDialog?.findViewById(R.id.vDay3)!!
        vDay4 = optionsDialog?.findViewById(R.id.vDay4)!!
        vDay5 = optionsDialog?.findViewById(R.id.vDay5)!!
        vDay7 = optionsDialog?.findViewById(R.id.vDay7)!!
        vDay6 = optionsDialog?.findViewById(R.id.vDay6)!!
        Utils.setOnClickListener(this, vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7)
        setDaysText(vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7)
    }

    /**
     * Advances cal by one day before labelling each view, so the first view shows startingDate
     * plus 1 and the seventh shows plus 7, matching the index + 1 offsets used in getSelectedDays.
     * These formatters use the default locale, while getSelectedDays uses Locale.ENGLISH. All tags
     * start as unSelected.
     */
    private fun setDaysText(vararg views: View) {
        val cal = Calendar.getInstance()
        cal.time = startingDate!!
        val dayOfWeek = SimpleDateFormat("EEE")
        val monthDate = SimpleDateFormat("MMM dd")
        for (view in views) {
            val tvDay = view.findViewById<TextView>(R.id.tvDay)
            val tvDate = view.findViewById<TextView>(R.id.tvDate)
            cal.add(Calendar.DATE, 1)
            tvDay.text = dayOfWeek.format(cal.time).uppercase(Locale.getDefault())
            tvDate.text = monthDate.format(cal.time)
            view.tag = unSelected
        }
    }

    /**
     * Does nothing when there is no activity; if init failed before creating the Dialog,
     * optionsDialog is null and the call does nothing either.
     */
    fun show() {
        try {
            if (activity != null) optionsDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Colours and background are picked from the tag before it is flipped: a selected day goes
     * back to the stroke colour and plain oval, and an unselected one gets the accent colour and
     * the selected oval. The summary is rebuilt after the flip, so it shows the new state.
     */
    override fun onClick(view: View) {
        val tvDay: TextView = view.findViewById(R.id.tvDay)
        val tvDate: TextView = view.findViewById(R.id.tvDate)
        val rlDay : RelativeLayout = view.findViewById(R.id.rlDay)
        tvDay.setTextColor(ContextCompat.getColor(activity!!, if (view.tag as Int == selected) R.color.repeat_day_stroke_color else R.color.accent))
        tvDate.setTextColor(ContextCompat.getColor(activity!!, if (view.tag as Int == selected) R.color.repeat_day_stroke_color else R.color.accent))
        rlDay.setBackgroundResource(if (view.tag as Int == selected) R.drawable.repeat_day_oval else R.drawable.repeat_day_oval_selected)
        view.setTag(if (view.tag as Int == selected) unSelected else selected)
        setRepeatDayText(vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7)
        AppManager.getInstance().logFirebaseEvent("sched_repeat_on_day_click")
    }

    /**
     * Builds the summary as the prefix, then "Day, " for each selected view, then a suffix for the
     * checked radio button. For example, with vDay1 and vDay3 selected and rb7Days checked, it
     * reads prefix, then the short weekday names of start+1 and start+3 each followed by ", ",
     * then the till text and the MMM dd of start+7.
     */
    private fun setRepeatDayText(vararg views: View) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("${Restring.getString(activity, R.string.repeat_this_day_on)} ")
        val cal = Calendar.getInstance()
        val dayOfWeek = SimpleDateFormat("EEE")
        val monthDate = SimpleDateFormat("MMM dd")
        var isAnyDaySelect = false
        for ((index: Int, view: View) in views.withIndex()) {
            if (view.tag as Int == selected) {
                cal.time = startingDate!!
                cal.add(Calendar.DATE, index + 1)
                stringBuilder.append("${dayOfWeek.format(cal.time)}, ")
                isAnyDaySelect = true
            }
        }
        cal.time = startingDate!!
        // checkedRadioButtonId is -1 when no button is checked, which matches neither branch, so
        // no suffix is added.
        when (radioGroup!!.checkedRadioButtonId) {
            R.id.rb7Days -> {
                cal.add(Calendar.DATE, 7)
                stringBuilder.append("${Restring.getString(activity, R.string.till)} ${monthDate.format(cal.time)}")
            }
            R.id.rbForever -> stringBuilder.append(Restring.getString(activity, R.string.every_week))
        }
        // With no day selected, the summary row is hidden and both frequency options are disabled
        // until a day is tapped.
        llRepeatDays!!.visibility = if (isAnyDaySelect) View.VISIBLE else View.GONE
        enableRadioButtons(isAnyDaySelect)
        tvRepeatDays!!.text = stringBuilder.toString()
    }

    private fun enableRadioButtons(isAnyDaySelect: Boolean) {
        rb7Days!!.isEnabled = isAnyDaySelect
        rbForever!!.isEnabled = isAnyDaySelect
    }

    /**
     * Rebuilds the summary for the new frequency, and shows each day's date label only for the
     * seven-day option.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        setRepeatDayText(vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7)
        setDateVisibility(checkedId ==R.id.rb7Days,vDay1, vDay2, vDay3, vDay4, vDay5, vDay6, vDay7)
        AppManager.getInstance().logFirebaseEvent(if (checkedId == R.id.rb7Days) "sched_repeat_on_once" else "sched_repeat_on_forever")

    }

    private fun setDateVisibility(visible: Boolean, vararg views: View){
        for (view in views) {
            view.findViewById<TextView>(R.id.tvDate).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }


    /**
     * Creates the dialog instance at once and fills its fields directly. A listener found through
     * either constructor can be replaced later by listener().
     */
    class Builder {
        private val optionsDialog: RepeatAvailabilityDialog
        /**
         * Relies on the activity stored by the constructor, so the resource-ID overloads resolve
         * text against that activity.
         */
        private fun getString(resourceId: Int): String {
            return Restring.getString(optionsDialog.activity, resourceId)
        }

        constructor(activity: Activity?) {
            optionsDialog = RepeatAvailabilityDialog()
            optionsDialog.activity = activity
            if (activity is Listener) {
                optionsDialog.listener = activity
            }
        }

        constructor(fragment: Fragment) {
            optionsDialog = RepeatAvailabilityDialog()
            optionsDialog.activity = fragment.activity
            if (fragment is Listener) {
                optionsDialog.listener = fragment
            }
        }

        fun purpose(purposeCode: Int): Builder {
            optionsDialog.purposeCode = purposeCode
            return this
        }

        fun listener(listener: Listener?): Builder {
            optionsDialog.listener = listener
            return this
        }

        fun backpack(backpack: Bundle?): Builder {
            optionsDialog.backpack = backpack
            return this
        }

        fun title(resourceId: Int): Builder {
            return title(getString(resourceId))
        }

        fun title(title: String?): Builder {
            optionsDialog.title = title
            return this
        }

        fun message(resourceId: Int): Builder {
            return message(getString(resourceId))
        }

        fun message(message: String?): Builder {
            optionsDialog.message = message
            return this
        }

        fun positiveButton(resourcedId: Int): Builder {
            return positiveButton(getString(resourcedId))
        }

        fun positiveButton(buttonText: String?): Builder {
            optionsDialog.positiveButton = buttonText
            return this
        }

        fun negativeButton(resourceId: Int): Builder {
            return negativeButton(getString(resourceId))
        }

        fun negativeButton(cancel: String?): Builder {
            optionsDialog.negativeButton = cancel
            return this
        }

        /**
         * Passes each text field, together with a default string, through Utils.assign, and then
         * runs init(). This means the dialog's views are created here, not in show().
         */
        fun build(): RepeatAvailabilityDialog {
            optionsDialog.title = Utils.assign(optionsDialog.title, getString(R.string.empty))
            optionsDialog.message = Utils.assign(optionsDialog.message, getString(R.string.are_you_sure_text))
            optionsDialog.positiveButton = Utils.assign(optionsDialog.positiveButton, getString(R.string.yes_text))
            optionsDialog.negativeButton = Utils.assign(optionsDialog.negativeButton, getString(R.string.no_text))
            return optionsDialog.init()
        }

        /**
         * The pattern matches 'T' and 'Z' as literal characters, so the time is read in the
         * device's default time zone. On a ParseException, startingDate keeps its earlier value,
         * which is null if it was never set.
         */
        fun setCalendar(startingDate: String): Builder {
            try {
                optionsDialog.startingDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(startingDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return this
        }

    }

    /**
     * purpose is the code given to purpose(), and backpack is the Bundle built by Done. The
     * builder's backpack field is not what gets passed here.
     */
    interface Listener {
        fun performPositiveAction(purpose: Int, backpack: Bundle?)
    }

    companion object {
        /**
         * Tag used when logging failures from init.
         */
        private const val TAG = "RepeatAvailabilityDialog"
    }

}
