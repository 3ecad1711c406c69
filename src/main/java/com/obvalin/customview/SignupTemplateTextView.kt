/*
 * Builds and drives one editable row for a signup custom field, and keeps the CustomField model in
 * step with what the user enters. render sets up the row the constructor inflated: the label gets
 * a red asterisk when the field is mandatory, and the data type picks the icon, input type and
 * click behaviour. Date types open DatePickerFragment on tap, and date-time types continue into
 * TimePickerFragment through onDateSet. Barcode fields hand the tap to VerificationActivity's
 * scanner, and the result comes back through addBarcode. Every text change, whether typed or set
 * by a picker or scan, passes through the TextWatcher callbacks into the model, so render must run
 * before any callback fires.
 */
package com.obvalin.customview

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TimePicker

import com.obvalin.R
import com.obvalin.activities.VerificationActivity
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.fragment.picker.DatePickerFragment
import com.obvalin.fragment.picker.TimePickerFragment
import com.obvalin.model.CustomField
import com.obvalin.plugin.MaterialEditText
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

import java.util.Calendar
import java.util.Locale

/**
 * SignUp custom field text view. Handles any text data, such as number, URL, E-mail,
 * telephone, date, single line text.
 */
class SignupTemplateTextView(activity: Activity) : TextWatcher, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener, View.OnFocusChangeListener, CustomField.Listener {

    /**
     * Used both as the log tag and as the fragment tag when showing the pickers.
     */
    private val TAG = javaClass.simpleName

    /**
     * The single input of the row; every value the user types, picks or scans ends up here and is
     * copied to the model by onTextChanged.
     */
    private val  etCustomFieldValue: MaterialEditText
    /**
     * The Activity.
     */
    private val activity: VerificationActivity

    /**
     * The View.
     */
    private val itemView: View

    /**
     * Icon beside the input; render picks its drawable from the data type, and read-only fields
     * get the lock drawable instead.
     */
    private val vCustomFieldIcon:ImageView

    /**
     * Null until render or reflect sets it; the text, date, time and click callbacks dereference
     * it with !!, so they throw if they fire first.
     */
    private var customField: CustomField? = null

    /**
     * Last date-time text accepted by onTimeSet, and null before any accepted pick; a rejected
     * time pick restores the input to this value.
     */
    private var currentDate: String? = null

    /**
     * The Year
     */
    private var year: Int = 0

    /**
     * The Month.
     */
    private var month: Int = 0

    /**
     * The Date.
     */
    private var day: Int = 0

    /**
     * The Hour.
     */
    private var hour: Int = -1

    /**
     * The Minute.
     */
    private var minute: Int = -1

    /**
     * Data type as resolved in render; it picks the icon and input behaviour, while the pickers
     * switch on the model's raw data_type instead.
     */
    private var dataType: String? = null

    /**
     * Locale used when formatting picked dates and times.
     */
    private val mLocale: Locale

    /**
     * The cast throws ClassCastException unless the row is created from a VerificationActivity,
     * whose scanner and fragment manager the row relies on. The layout is inflated without a
     * parent, so the caller must add itemView to its container.
     */
    init {
        this.activity = activity as VerificationActivity
        val inflater = this.activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.itemView = inflater.inflate(R.layout.signup_template_text_item, null)
        etCustomFieldValue = itemView.findViewById(R.id.etCustomFieldValue)
        vCustomFieldIcon = itemView.findViewById(R.id.vCustomFieldsIcon)
        mLocale = Dependencies.getLocale(activity)
    }

    /**
     * Generate a UI view to show customField on UI.
     *
     * @param instance the custom-field instance to generate the view.
     */

    override fun render(instance: CustomField): View {
        // Keeps the model for all later callbacks and registers this row with it through
        // setListener.
        this.customField = instance
        this.customField!!.setListener(this)
                val hint = SpannableStringBuilder()
                hint.append(this.customField!!.getLabelName(activity))

                dataType = Utils.assign(this.customField!!.data_type, "", "text")
        // Mandatory fields get a trailing asterisk, and the red span covers only that one
        // character; for a 5-character label, start is 5 and end is 6.
        if (this.customField!!.isMandatory) {
            val start = hint.length
            hint.append("*")
            val end = hint.length

            hint.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
                // The same spanned text serves as hint and floating label, so both show the red
                // asterisk.
                this.etCustomFieldValue.hint = hint
                this.etCustomFieldValue.floatingLabelText = hint
        Utils.adjustCursor(etCustomFieldValue)
        Utils.bindFocusChangeListener(etCustomFieldValue)
        this.etCustomFieldValue.setText(Utils.assign(Utils.assign(this.customField!!.fleet_data,
                              this.customField!!.data), this.customField!!.updatedValue))

        // Data types not listed below keep the layout's default input type and icon.
        if (dataType != null) {
            when (dataType) {

                "Date", "Datetime-Past", "Datetime-Future", "Date-Today", "Date-Past", "Date-Future", "Date-Time" -> {
                    // Date fields are not typed into: the input cannot take focus, so a tap goes
                    // to the click listener, which opens the date picker instead of the keyboard.
                    vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_date_time)
                            etCustomFieldValue.isFocusable = false
                            etCustomFieldValue.isFocusableInTouchMode = false
                            etCustomFieldValue.isClickable = true
                            etCustomFieldValue.setOnClickListener(listener)
                }


                "Barcode" -> {
                    // A tap on a barcode input reaches onClick and opens the scanner because the
                    // input cannot take touch focus. addBarcodeManually turns touch focus back on,
                    // and onFocusChange turns it off again once focus leaves.
                    vCustomFieldIcon.setBackgroundResource(R.drawable.scanner)
                    etCustomFieldValue.isFocusableInTouchMode = false
                            etCustomFieldValue.onFocusChangeListener = this
                            etCustomFieldValue.setOnClickListener(this)
                }

                "Email" -> {
                    // Only the keyboard type changes; the typed text is not checked against the
                    // type here.
                    etCustomFieldValue.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                            vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_email_icon)
                }

                "Number" -> {
                    // Numeric keyboard that also allows a decimal point.
                    etCustomFieldValue.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_display_number)
                }

                "Telephone" -> {
                    etCustomFieldValue.inputType = InputType.TYPE_CLASS_PHONE
                            vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_call_icon)
                }

                "URL" -> {
                    etCustomFieldValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                            vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_url_icon)
                }
            }
        }

        // Read-only is applied after the type branch, so it overrides it: the click listener is
        // removed, so no picker or scanner opens, touch focus is off, and the lock icon replaces
        // the type icon.
        if (this.customField!!.isReadOnly) {
            this.etCustomFieldValue.isFocusableInTouchMode = false
            this.etCustomFieldValue.onFocusChangeListener = this
            this.etCustomFieldValue.setOnClickListener(null)
                    vCustomFieldIcon.setBackgroundResource(R.drawable.ic_icon_lock_field)
                    this.etCustomFieldValue.setText(Utils.assign(Utils.assign(this.customField!!.fleet_data,
                            this.customField!!.data), this.customField!!.updatedValue))
        }

                        // The watcher is attached after both setText calls, so the initial fill
                        // does not mark the field as needing an update.
                        this.etCustomFieldValue.addTextChangedListener(this)

        // Returns the same inflated view each time render is called.
        return itemView
    }

    /**
     * TextWatcher interface method.
     */

    override fun onTextChanged(userInput: CharSequence, start: Int, before: Int, count: Int) {
        // Strips characters up to and including space from both ends. For two spaces, then "ab",
        // then one space, startIndex stops at 2 on the forward scan, then endIndex walks back from
        // 4 to 3, giving "ab". An empty string leaves endIndex at -1, so the loop never runs and
        // trimmed is empty.
        val userInput = userInput.toString()
        var startIndex = 0
        var endIndex = userInput.length - 1
        var endSearched = false
        while (startIndex <= endIndex) {
            val valStart:Boolean = if (!endSearched) userInput[startIndex] <= ' ' else userInput[endIndex] <= ' '
            if (!endSearched) {
                if (!valStart)
                    endSearched = true
                else
                    startIndex++
            } else {
                if (!valStart)
                    break
                else
                    endIndex--
            }
        }
        val trimmed = userInput.subSequence(startIndex, endIndex + 1).toString()

        // Blank input is stored as empty; otherwise the untrimmed text is kept
        var temp = ""
        if (!trimmed.equals("", ignoreCase = true))
            temp = userInput

        // The same value goes to needsUpdate, fleet_data, setInput and updatedValue on every
        // change, including text set by the pickers, the scanner and addBarcode.
        customField!!.needsUpdate = true
        customField!!.fleet_data = temp
        customField!!.setInput(temp)
        customField!!.updatedValue = temp
        Log.e(TAG, "Custom Field: ${customField!!.getLabel()}: $temp")
    }

    /**
     * TextWatcher interface method.
     */

    override fun afterTextChanged(s: Editable) {
        // Stamps the model on every edit, using an ISO-style pattern with milliseconds and a
        // literal Z.
        customField!!.updatedTimestamp = DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Adding scanned barcode value to field.
     *
     * @param barcode the scanned barcode
     */
    fun addBarcode(barcode: String) {
        // Setting the text fires the watcher, so the scanned value reaches the model the same way
        // typed text does.
        this.etCustomFieldValue.setText(barcode)
    }

    /**
     * Lets the user type a barcode instead of scanning: it turns touch focus back on and moves
     * focus to the input. onFocusChange undoes this once focus leaves.
     */
    fun addBarcodeManually() {
        this.etCustomFieldValue.isFocusableInTouchMode = true
        etCustomFieldValue.requestFocus()
        etCustomFieldValue.isSelected = true
    }

    /**
     * Listener is called when user needs to tap on view to get date/time.
     *
     * @return return OnClick Listener implementation.
     */
    private val listener: View.OnClickListener
        get() = View.OnClickListener { v ->
            Utils.hideSoftKeyboard(activity, etCustomFieldValue)
            // The listener removes itself and is attached again after one second, so repeated taps
            // within that time cannot open a second picker. The getter builds a new listener on
            // each access.
            etCustomFieldValue.setOnClickListener(null)
            Handler().postDelayed({
                etCustomFieldValue.setOnClickListener(
                    listener
                )
            }, 1000)
            val datePickerFragment = DatePickerFragment()
            datePickerFragment.setListener(this@SignupTemplateTextView)
            // Limits are epoch milliseconds taken from now. The past types allow up to one minute
            // ahead (60000 ms), Date-Today sets min and max to the same instant, and Date and
            // Date-Time get no limit.
            val calendarCurrentDate = System.currentTimeMillis()
            when (customField!!.data_type) {
                "Datetime-Future" -> datePickerFragment.setMinDate(System.currentTimeMillis())
                "Datetime-Past" -> datePickerFragment.setMaxDate(calendarCurrentDate + 60000L)
                "Date-Today" -> {
                    datePickerFragment.setMinDate(calendarCurrentDate)
                    datePickerFragment.setMaxDate(calendarCurrentDate)
                }
                "Date-Past" -> datePickerFragment.setMaxDate(calendarCurrentDate + 60000L)
                "Date-Future" -> datePickerFragment.setMinDate(calendarCurrentDate)
                
            }
            // A previous pick is restored only when year and day are positive; month is 0-based.
            // All three are 0 until onDateSet runs.
            if (year > 0 && month >= 0
                    && day > 0) {
                datePickerFragment.setDay(day)
                datePickerFragment.setMonth(month)
                datePickerFragment.setYear(year)
            }
            // The picker reports back to onDateSet on this row.
            datePickerFragment.show(activity.supportFragmentManager, TAG)
        }

    /**
     * Called when date has been selected from picker.
     */
    
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picked values are stored first, so onTimeSet and the next opening of the picker
        // reuse them.
        val calendarCurrentDate = Calendar.getInstance()
        this.year = year
        month = monthOfYear
        day = dayOfMonth
        etCustomFieldValue.isEnabled = true
        // Date-time types write nothing yet and open the time picker, but only while the date
        // picker's view is still shown.
        when (customField!!.data_type) {
            "Datetime-Past", "Datetime-Future", "Date-Time" -> {
                    if (view.isShown)
                    showTimePicker()
            }

            else -> {
                // monthOfYear is 0-based, as Calendar.set expects, so month index 2 is written as
                // 03 by the yyyy/MM/dd pattern.
                calendarCurrentDate.set(year, month, day)

                etCustomFieldValue.setText(DateUtils.getInstance().getFormattedDate(calendarCurrentDate.time,
                        "yyyy/MM/dd", mLocale))
            }
        }
    }

    /**
     * Called when time has been selected from picker.
     */
    
    override fun onTimeSet(timePicker: TimePicker, hour: Int, minute: Int) {
        // Stored before the check, so a rejected time is still the one the time picker opens with
        // next time.
        this.hour = hour
        this.minute = minute
        Log.i("Hour", "==$hour")
        Log.i("Hour", "==" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        Log.i("Data type", "==" + customField!!.data_type)
        var error = false
        // Only Datetime-Past and Datetime-Future are checked; other date-time types accept any
        // time.
        when (customField!!.data_type) {
            "Datetime-Past" -> {
                val notBefore = year >= Calendar.getInstance().get(Calendar.YEAR)
                        && month >= Calendar.getInstance().get(Calendar.MONTH)
                        && day >= Calendar.getInstance().get(Calendar.DATE)
                        && hour >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                error = if (hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                    notBefore && minute > Calendar.getInstance().get(Calendar.MINUTE)
                else
                    notBefore
                
                // A rejected pick puts back the text in currentDate, shows a snackbar and returns,
                // so currentDate keeps its value.
                if (error) {
                    etCustomFieldValue.setText(currentDate)
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_select_past_date_time),
                            etCustomFieldValue, 0)
                    return
                }
            }

            "Datetime-Future" -> {
                val notAfter = year <= Calendar.getInstance().get(Calendar.YEAR)
                        && month <= Calendar.getInstance().get(Calendar.MONTH)
                        && day <= Calendar.getInstance().get(Calendar.DATE)
                        && hour <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                error = if (hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                    notAfter && minute < Calendar.getInstance().get(Calendar.MINUTE)
                else
                    notAfter

                if (error) {
                    etCustomFieldValue.setText(currentDate)
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_select_future_date_time), etCustomFieldValue, 0)
                    return
                }
            }
        }
        // Combines the stored date with the picked time; hh and aa give a 12-hour clock with an
        // AM/PM marker, so hour 14 and minute 5 format as 02:05 PM in an English locale.
        val calendarCurrentDate = Calendar.getInstance()
        calendarCurrentDate.set(year, month, day, hour, minute)
        val dateFormatted = DateUtils.getInstance().getFormattedDate(calendarCurrentDate.time, "yyyy/MM/dd hh:mm aa", mLocale)
        DateUtils.getInstance().getFormattedDate(calendarCurrentDate.time,
                "yyyy/MM/dd")
        etCustomFieldValue.setText(dateFormatted)
        // Recorded so the next rejected pick can restore it.
        currentDate = dateFormatted
    }

    /**
     * Show the Time-picker.
     */
    private fun showTimePicker() {
        // Uses 24-hour mode when Dependencies.is24HourFormat returns true for this activity.
        val timePickerFragment = TimePickerFragment()
        timePickerFragment.setIs24Format(Dependencies.is24HourFormat(activity))
        timePickerFragment.setListener(this@SignupTemplateTextView)
        // The previous time is restored only when both hour and minute are set. Both are -1
        // before any pick.
        if (hour >= 0 && minute >= 0) {
            timePickerFragment.setHour(hour)
            timePickerFragment.setMinute(minute)
        }
        timePickerFragment.show(activity.supportFragmentManager, TAG)
    }

    /**
     * Called when user taps on view to scan barcode.
     */
    override fun onClick(v: View) {
        // Only taps on the input itself open the scanner; read-only rows never get here because
        // render clears their click listener.
        if (v.id == R.id.etCustomFieldValue) {
            // Tags the scan request with the scanner code and records this field so the scan result
            // is routed back to it.
            activity.setBarcodeRequestCode(Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE)
            activity.setCustomFieldPosition(customField!!)
            activity.scanBarcodePopup(Restring.getString(activity, R.string.add_barcode))
        }
    }

    /**
     * OnFocusChange Listener Interface Method.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Touch focus is switched off only when focus is lost; gaining focus changes nothing.
        if (!hasFocus)
            etCustomFieldValue.isFocusableInTouchMode = false
    }

    override fun getItemView(): View = itemView

    /**
     * This field type reports no action status.
     */
    override fun getStatus(): Constants.ActionEvent? = null


    /**
     * Swaps the model that later callbacks write into; the shown text and the model's listener
     * stay as they are.
     */
    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    /**
     * Returns the row object itself, not its View; getItemView gives the View.
     */
    override fun getView(): Any = this
}
