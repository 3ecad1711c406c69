/*
 * Shows one date or date-time custom field of a task as a tappable row that opens a date picker,
 * followed by a time picker for the date-time types. render fills the row from the field's stored
 * value and keeps its parts in year, month, day, hour and minute, which the pickers then use as
 * presets. A picked value flows from onDateSet or onTimeSet into performSaveAction. That method
 * either stores it on the field when editing a task, caches it locally through updateCfAndDb, or
 * sends it to the server and records the outcome in event for getStatus. The listener passed in
 * must be an Activity, because the view is inflated through it in init.
 */
package com.obvalin.customview

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import com.obvalin.R
import com.obvalin.activities.EditTaskActivity
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Config
import com.obvalin.appdata.Constants.ActionEvent
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.fragment.picker.DatePickerFragment
import com.obvalin.fragment.picker.TimePickerFragment
import com.obvalin.listener.CustomViewListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import java.util.Calendar
import java.util.Locale

/**
 * Serves as the field's CustomField.Listener and as the callback for both picker dialogs. The
 * listener's concrete type decides which activity hosts the pickers and whether edit-task
 * behaviour applies.
 */
class CustomFieldCalendarView(customViewListener: CustomViewListener) : CustomField.Listener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private val view: View
    private val imgLock: ImageView
    /**
     * Made visible while a server update is running and hidden again when the request succeeds or
     * fails.
     */
    val vProgress: ProgressBar
    val rootCustomFieldCalendar: RelativeLayout
    private val tvCustomFieldLabel: TextView
    val tvCustomFieldValue: TextView
    val tvRequired: TextView

    private val mLocale: Locale

    private val TAG = "CustomFieldCalendarView"
    /**
     * Set by render and reflect. Most methods dereference it with !!, so render must run before
     * the row can be tapped.
     */
    var customField: CustomField? = null

    /**
     * Becomes UPDATING while a request is in flight, then SUCCESSFUL or FAILED. It stays null
     * until a save goes through the server or caching path; the edit-task path never changes it.
     */
    var event: ActionEvent? = null
    /**
     * Holds the value as shown in the row, in the user's locale format. A new pick whose text
     * equals it is not saved.
     */
    var currentDate = ""
    /**
     * Parts of the last parsed or picked value. Month is zero-based as in Calendar and hour runs
     * 0–23. A year of 0 means no date is known, and in that case the date picker is not preset.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    private var hour: Int = 0
    private var minute: Int = 0

    var activity: Activity? = null
    private var taskDetailsActivity: TaskDetailsActivity? = null
    private var editTaskActivity: EditTaskActivity? = null
    private val customViewListener: CustomViewListener
    private var isEditTask = false
    /**
     * Read once from the listener at construction. The click listener reads currentTask from the
     * listener again each time instead.
     */
    private val task: Task?

    override fun getView(): Any {
        return this
    }

    override fun getItemView(): View {
        return view
    }

    /**
     * Each role of the listener is checked on its own, so an edit-task activity sets both activity
     * and editTaskActivity. The hint shows only while the value text is empty.
     */
    init {
        currentDate = ""
        this.customViewListener = customViewListener
        if (customViewListener is Activity) {
            this.activity = customViewListener
        }
        if (customViewListener is TaskDetailsActivity) {
            this.taskDetailsActivity = customViewListener
        }
        if (customViewListener is EditTaskActivity) {
            this.editTaskActivity = customViewListener as EditTaskActivity?
            this.isEditTask = true
        }
        task = customViewListener.currentTask
        // Inflated without a parent; render returns this view for the caller to attach.
        view = (activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_custom_field_calendar, null)
        imgLock = view.findViewById(R.id.imgLock)
        vProgress = view.findViewById(R.id.vProgress)
        rootCustomFieldCalendar = view.findViewById(R.id.rootCustomFieldCalendar)
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel)
        tvCustomFieldValue = view.findViewById(R.id.tvCustomFieldValue)
        tvRequired = view.findViewById(R.id.tvRequired)
        tvCustomFieldValue.hint = Restring.getString(activity, R.string.tap_to_insert_date_text)
        mLocale = Dependencies.getLocale(activity!!)
    }


    /**
     * The getter builds a new OnClickListener on every read, so each setOnClickListener(listener)
     * call installs a fresh instance bound to this view.
     */
    val listener: View.OnClickListener
        get() = View.OnClickListener {
            Utils.hideSoftKeyboard(activity, tvCustomFieldLabel)
            // Block repeated taps until the picker has had time to open
            rootCustomFieldCalendar.setOnClickListener(null)
            // Restores the click listener after one second. The save paths also restore it, so
            // whichever runs first re-enables taps.
            Handler().postDelayed({ rootCustomFieldCalendar.setOnClickListener(listener) }, 1000)
            val calendarFragment = DatePickerFragment()
            calendarFragment.setListener(this@CustomFieldCalendarView)
            // The Date-* types are bounded by the task's own date, while the Datetime-* types are
            // bounded by the present clock instead. Date-Today sets min and max to the same
            // instant, which leaves a single selectable day.
            val currentTime = customViewListener.currentTask!!.getOnlyDateOfTask(activity).time
            // Date-Past caps the picker at one day less one minute after currentTime (86,400,000 −
            // 60,000 = 86,340,000 ms later). Datetime-Past allows up to one minute past now.
            // Date-Time and any unlisted type get no limits.
            when (customField!!.data_type) {
                "Date-Future" -> calendarFragment.setMinDate(currentTime)
                "Date-Today" -> {
                    calendarFragment.setMinDate(currentTime)
                    calendarFragment.setMaxDate(currentTime)
                }
                "Date-Past" -> calendarFragment.setMaxDate((currentTime + (24 * 60 * 60 * 1000).toLong()) - 60000)
                "Datetime-Future" -> calendarFragment.setMinDate(System.currentTimeMillis())
                "Datetime-Past" -> calendarFragment.setMaxDate(System.currentTimeMillis() + 60 * 1000)
            }
            // Presets the picker only after render or an earlier pick has filled a date. The month
            // >= 0 test keeps January, stored as 0, eligible.
            if (year > 0 && month >= 0 && day > 0) {
                calendarFragment.setDay(day)
                calendarFragment.setMonth(month)
                calendarFragment.setYear(year)
            }
            // Only task-details and edit-task hosts show the picker; with any other listener, the
            // tap only hides the keyboard and pauses clicks.
            if (customViewListener is TaskDetailsActivity) {
                calendarFragment.show(taskDetailsActivity!!.supportFragmentManager, TAG)
            }
            if (isEditTask) {
                calendarFragment.show(editTaskActivity!!.supportFragmentManager, TAG)
            }
        }


    /**
     * Reads fleet_data or data through Utils.assign, parses it into the cached parts and shows it
     * in the locale format. A value that cannot be parsed clears the text and every part, so the
     * pickers fall back to their own defaults.
     */
    override fun render(instance: CustomField): View {
        this.customField = instance
        this.customField!!.listener = this
        val calendar = Calendar.getInstance()
        // Only these three types carry a time part; every other type is parsed as a plain date.
        val isDateTime = this.customField!!.data_type == "Datetime-Future" || this.customField!!.data_type == "Datetime-Past" || this.customField!!.data_type == "Date-Time"
        tvCustomFieldLabel.text = instance.getLabelName(activity)
        currentDate = Utils.assign(this.customField!!.fleet_data, this.customField!!.data)
        tvRequired.visibility = if (task!!.isShowRequired(this.customField, isEditTask)) View.VISIBLE else View.GONE
        // An empty value and the literal "Invalid date" (in any case) both count as no value.
        if (currentDate == null || currentDate.isEmpty() || currentDate.equals("Invalid date", ignoreCase = true)) {
            currentDate = ""
        }
        if (currentDate.isNotEmpty()) {
            try {
                if (isDateTime) {
                    // Date-time values are stored as "yyyy/MM/dd hh:mm aa", so the split gives
                    // date, 12-hour time and AM/PM marker. For "02:30 PM", hour and the calendar
                    // both get 14 from the 24-hour conversion.
                    val dateTime = currentDate.split(" ".toRegex()).toTypedArray()
                    val time = dateTime[1].split((":").toRegex()).toTypedArray()
                    val time24Hour = DateUtils.getInstance()
                            .parseDateAs(dateTime[1] + " " + dateTime[2], "hh:mm aa", "HH:mm").split((":").toRegex()).toTypedArray()
                    // The date part may be separated by slashes or dashes, but the order is always
                    // year, month, day. Month is stored one less, so a stored 07 becomes 6.
                    val date = dateTime[0].split(if (currentDate.contains("/")) "/" else "-").toTypedArray()
                    year = Utils.toInt(date[0])
                    month = Utils.toInt(date[1]) - 1
                    day = Utils.toInt(date[2])
                    hour = Utils.toInt(time24Hour[0])
                    // Minutes are taken from the 12-hour string, since the 24-hour conversion
                    // never changes them.
                    minute = Utils.toInt(time[1])
                    calendar.set(year, month, day, Utils.toInt(time24Hour[0]), Utils.toInt(time24Hour[1]))
                    // From here on, currentDate holds the locale display form that later picks are
                    // compared against.
                    currentDate = DateUtils.getInstance().getFormattedDate(calendar.time, Dependencies.getDateAndTimeFormat(activity!!), mLocale)
                } else {
                    val date = currentDate.split(if (currentDate.contains("/")) "/" else "-").toTypedArray()
                    year = Utils.toInt(date[0])
                    month = Utils.toInt(date[1]) - 1
                    day = Utils.toInt(date[2])
                    calendar.set(year, month, day)
                    currentDate = DateUtils.getInstance().getFormattedDate(calendar.time, Dependencies.getDateFormat(activity!!), mLocale)
                }
            } catch (exception: Exception) {
                // Any failure, such as an index error when the time part is missing, lands here
                // and resets the text and all cached parts.
                currentDate = ""
                year = 0
                month = 0
                day = 0
                hour = 0
                minute = 0
            }

        }
        tvCustomFieldValue.text = currentDate
        setEditableStatus()
        return view
    }

    /**
     * A field that is not editable gets the lock icon and a disabled row, and an empty stored
     * value is shown as a dash. Only the editable branch attaches the click listener.
     */
    private fun setEditableStatus() {
        if (!task!!.isEditable(customField, activity is EditTaskActivity)) {
            val tempValue = Utils.assign(this.customField!!.fleet_data, this.customField!!.data)
            // Trimming with it <= ' ' treats control characters as blank as well as spaces.
            if (tempValue.trim { it <= ' ' }.isEmpty()) {
                tvCustomFieldValue.text = "-"
            }
            imgLock.visibility = View.VISIBLE
            rootCustomFieldCalendar.isEnabled = false
        } else {
            imgLock.visibility = View.GONE
            rootCustomFieldCalendar.isEnabled = true
            rootCustomFieldCalendar.setOnClickListener(listener)
        }
    }


    /**
     * dateInEnglish is the fixed-format value stored in fleet_data and later parsed by render;
     * dateInLocale is the text the row shows. Exactly one of three paths runs: in-memory edit,
     * local cache, or server request.
     */
    private fun performSaveAction(dateInEnglish: String, dateInLocale: String) {
        // When editing a task, only the in-memory field changes. No request is sent, nothing is
        // written to the database and event keeps its value.
        if (isEditTask) {
            customField!!.fleet_data = dateInEnglish
            customField!!.needsUpdate = false
            vProgress.visibility = View.INVISIBLE
            currentDate = dateInLocale
            rootCustomFieldCalendar.setOnClickListener(listener)
        } else if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
            currentDate = dateInLocale
            updateCfAndDb(dateInEnglish)
        } else {
            vProgress.visibility = View.VISIBLE
            event = ActionEvent.UPDATING
            // Adds the fields that depend on the custom field's level, then the access token, job
            // id and current location.
            val params = customField!!.getParamsAccordingToLevel(CommonParamJson.Builder(), dateInEnglish)
                    .add("access_token", Dependencies.getAccessToken(activity))
                    .add("job_id", task!!.job_id)
                    .add("lat", LocationUtils.getLATITUDE(activity))
                    .add("lng", LocationUtils.getLONGITUDE(activity))
                    .build()
            RestClient.getApiInterface(activity).updateCustomFields(params.map)
                    .enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
                        // The field and currentDate change only once the server has accepted the
                        // value; after that the task is updated in Realm if it is stored there.
                        override fun success(commonResponse: CommonResponse) {
                            event = ActionEvent.SUCCESSFUL
                            customField!!.fleet_data = dateInEnglish
                            customField!!.needsUpdate = false
                            vProgress.visibility = View.INVISIBLE
                            rootCustomFieldCalendar.setOnClickListener(listener)
                            RealmOperations.updateTaskIfExist(activity!!, task)
                            currentDate = dateInLocale
                            tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
                        }

                        // A status code for which caching is required is treated as success and
                        // stored locally for later sync. Otherwise the row reverts to currentDate,
                        // which still holds the previous value because only the success and
                        // caching branches replace it.
                        override fun failure(error: APIError<*>) {
                            if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) {
                                event = ActionEvent.SUCCESSFUL
                                currentDate = dateInLocale
                                updateCfAndDb(dateInEnglish)
                            } else {
                                event = ActionEvent.FAILED
                                tvCustomFieldValue.text = currentDate
                            }
                            rootCustomFieldCalendar.setOnClickListener(listener)
                            vProgress.visibility = View.INVISIBLE
                            val universalPojo = error.toResponseModel(UniversalPojo::class.java)
                            // If the error body reports the job as removed, the host is told that
                            // the task was deleted.
                            if (universalPojo != null && activity != null && universalPojo.isJobRemoved) {
                                customViewListener.onTaskDeleted(error.message)
                            }
                        }

                    })
        }
    }

    /**
     * Marks the field for later sync with needsSync and a UTC ISO-8601 timestamp with
     * milliseconds, then writes the task to Realm. It leaves the value text alone, since onDateSet
     * or onTimeSet has already set it.
     */
    fun updateCfAndDb(data: String) {
        customField!!.fleet_data = data
        customField!!.needsUpdate = false
        customField!!.needsSync = true
        customField!!.updatedTimestamp = DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        rootCustomFieldCalendar.setOnClickListener(listener)
        tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
        RealmOperations.updateRealmDatabase(activity!!, task)
    }

    override fun getStatus(): ActionEvent? {
        return event
    }

    /**
     * For date-time types this method only stores the date parts and opens the time picker, and
     * saving waits for onTimeSet. The time picker opens only while the date picker's view is still
     * shown.
     */
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        this.year = year
        this.month = monthOfYear
        this.day = dayOfMonth

        val calendar = Calendar.getInstance()
        // Only the date fields are set; the time of day left in the calendar does not appear in
        // the date-only formats used below.
        calendar.set(year, month, day)
        rootCustomFieldCalendar.isEnabled = true
        when (customField!!.data_type) {
            "Datetime-Past", "Datetime-Future", "Date-Time" -> if (view.isShown) {
                showTimePicker()
            }
            else -> {
                // Uses the same slash-separated year/month/day form that render parses back.
                val selectedDate = DateUtils.getInstance().getFormattedDate(calendar.time, "yyyy/MM/dd")
                var selectedDateInLocale = DateUtils.getInstance().getFormattedDate(calendar.time, Dependencies.getDateFormat(activity!!), mLocale)
                // On API 21 and 22 the shown text comes from selectedDateInLollipopDevices
                // instead. For an out-of-range pick that property returns currentDate, so the
                // equality check below stops the save.
                if (Config.DEVICE_API_LEVEL == 21 || Config.DEVICE_API_LEVEL == 22) {
                    selectedDateInLocale = selectedDateInLollipopDevices
                }
                tvCustomFieldValue.text = selectedDateInLocale
                // Returns without saving when the text is unchanged; the click listener stays
                // attached.
                if (selectedDateInLocale == currentDate) {
                    return
                }
                rootCustomFieldCalendar.setOnClickListener(null)
                performSaveAction(selectedDate, selectedDateInLocale)
            }
        }
    }


    // The picker's min/max limits are checked by hand here on API 21 and 22
    private val selectedDateInLollipopDevices: String
        get() {
            val currentDate = Calendar.getInstance()
            currentDate.time = customViewListener.currentTask!!.getOnlyDateOfTask(activity)
            val selectedDate = Calendar.getInstance()
            selectedDate.set(year, month, day)
            // The text is month/day/year without padding. For example, month 0 and day 5 of year Y
            // give "1/5/Y".
            var selectedDateTime = (month + 1).toString() + "/" + day + "/" + year
            when (customField!!.data_type) {
                "Date-Today" -> if (year != currentDate.get(Calendar.YEAR) || month != currentDate.get(Calendar.MONTH) || day != currentDate.get(Calendar.DAY_OF_MONTH)) {
                    selectedDateTime = this.currentDate
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_select_today_date), tvCustomFieldLabel, 0)
                }
                "Date-Past" -> if (year * 10000 + month * 100 + day > currentDate.get(Calendar.YEAR) * 10000 + currentDate.get(Calendar.MONTH) * 100 + currentDate.get(Calendar.DAY_OF_MONTH)) {
                    selectedDateTime = this.currentDate
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_select_past_date), tvCustomFieldLabel, 0)
                }
                "Date-Future" -> if (year * 10000 + month * 100 + day < currentDate.get(Calendar.YEAR) * 10000 + currentDate.get(Calendar.MONTH) * 100 + currentDate.get(Calendar.DAY_OF_MONTH)) {
                    selectedDateTime = this.currentDate
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_select_future_date), tvCustomFieldLabel, 0)
                }
            }
            return selectedDateTime
        }

    /**
     * The picker follows the app's 24-hour setting from Dependencies.
     */
    private fun showTimePicker() {
        val timePickerFragment = TimePickerFragment()
        timePickerFragment.setIs24Format(Dependencies.is24HourFormat(activity!!))
        timePickerFragment.setListener(this@CustomFieldCalendarView)
        // A preset is applied unless hour and minute are both zero; then the picker's default
        // time is used.
        if (hour > 0 || minute > 0) {
            timePickerFragment.setHour(hour)
            timePickerFragment.setMinute(minute)
        }
        // As with the date picker, only task-details and edit-task hosts show the time picker.
        if (customViewListener is TaskDetailsActivity) {
            timePickerFragment.show(taskDetailsActivity!!.supportFragmentManager, TAG)
        }
        if (customViewListener is EditTaskActivity) {
            timePickerFragment.show(editTaskActivity!!.supportFragmentManager, TAG)
        }
    }

    /**
     * For Datetime-Past and Datetime-Future, the pick is checked against the clock before saving.
     * A rejected pick restores the row text and shows a snackbar without saving. The stored string
     * uses the 12-hour "yyyy/MM/dd hh:mm aa" form that render splits apart.
     */
    override fun onTimeSet(timePicker: TimePicker, hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
        Log.i("Hour", "==" + hour)
        Log.i("Hour", "==" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        Log.i("Data type", "==" + customField!!.data_type)
        var selectedDateTime: String
        var isSameYear: Boolean
        var isSameMonth: Boolean
        var isSameDay: Boolean
        when (customField!!.data_type) {
            "Datetime-Past" -> {
                // Each date part is compared to today's on its own. The pick is rejected when
                // year, month and day are all at or above today's and the hour is later than now,
                // or the hour is the same and the minute is later.
                isSameYear = year >= Calendar.getInstance().get(Calendar.YEAR)
                isSameMonth = month >= Calendar.getInstance().get(Calendar.MONTH)
                isSameDay = day >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                val isSelectedPastHour = hour >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                var isSelectedPastMin = false
                if (hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                    isSelectedPastMin = minute > Calendar.getInstance().get(Calendar.MINUTE)
                }

                // In the current hour only the minutes decide
                if (isSameYear && isSameMonth && isSameDay && isSelectedPastHour && (hour != Calendar.getInstance().get(Calendar.HOUR_OF_DAY) || isSelectedPastMin)) {
                    tvCustomFieldValue.text = currentDate
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_select_past_date_time), tvCustomFieldLabel, 0)
                    return
                }
            }
            "Datetime-Future" -> {
                // Mirror of the past check: the pick is rejected when year, month and day are each
                // at or below today's and the hour is earlier than now, or the hour is the same
                // and the minute is earlier.
                isSameYear = year <= Calendar.getInstance().get(Calendar.YEAR)
                isSameMonth = month <= Calendar.getInstance().get(Calendar.MONTH)
                isSameDay = day <= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                val isSelectedFutureHour = hour <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                var isSelectedFuturecMin = false
                if (hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                    isSelectedFuturecMin = minute < Calendar.getInstance().get(Calendar.MINUTE)
                }
                // In the current hour only the minutes decide
                if (isSameYear && isSameMonth && isSameDay && isSelectedFutureHour && (hour != Calendar.getInstance().get(Calendar.HOUR_OF_DAY) || isSelectedFuturecMin)) {
                    tvCustomFieldValue.text = currentDate
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_select_future_date_time), tvCustomFieldLabel, 0)
                    return
                }
            }
        }

        val selectDate = Calendar.getInstance()
        selectDate.set(year, month, day, hour, minute)
        val selectedDate = DateUtils.getInstance().getFormattedDate(selectDate.time, "yyyy/MM/dd hh:mm aa")
        selectedDateTime = DateUtils.getInstance().getFormattedDate(selectDate.time, Dependencies.getDateAndTimeFormat(activity!!), mLocale)
        tvCustomFieldValue.text = selectedDateTime
        // A pick whose locale text equals the shown value is not saved.
        if (selectedDateTime == currentDate) {
            return
        }
        rootCustomFieldCalendar.setOnClickListener(null)
        performSaveAction(selectedDate, selectedDateTime)
    }

    /**
     * Replaces the field object without redrawing. The shown text and cached parts keep their
     * earlier values until render runs again.
     */
    override fun reflect(customField: CustomField) {
        this.customField = customField
    }
}
