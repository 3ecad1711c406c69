/*
 * Lets the user edit one day's availability, starting from a Day passed as a serialized extra in
 * the launching intent. A copy of that Day is kept in Prefs under "current_day_slots" for Reset
 * and for rolling back a failed request. The slots show in a tall list whose hour column scrolls
 * in step with it. A switch marks the whole day blocked or available, and a repeat dialog picks
 * extra dates. Saving posts everything to setDayAvailability. performBackAction then returns the
 * edited Day and a reload flag to the caller, but only after a change succeeded.
 */
package com.obvalin.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.adapter.EditAvailabilityAdapter
import com.obvalin.adapter.HourViewAdapterForEdit
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.customview.ScrollViewForCalender
import com.obvalin.customview.ScrollViewForHoursView
import com.obvalin.dialog.AlertDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.dialog.RepeatAvailabilityDialog
import com.obvalin.model.UniversalPojo
import com.obvalin.model.availability.Day
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Prefs
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.util.ArrayList
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity is its own click listener and switch listener, so onClick and onCheckedChanged
 * receive events from the views wired up in init.
 */
class EditScheduleActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The layout ids are kept in fields so the `when` in onClick can match against them.
     */
    private val iBack = R.id.llBack
    private val iReset = R.id.btnReset
    private val iSave = R.id.btnSave
    private val iSetRepeat = R.id.rlRepeat

    private lateinit var scrollViewForCalender: ScrollViewForCalender
    private lateinit var hoursScrollView: ScrollViewForHoursView

    /**
     * This instance is changed in place by the save and full-day actions and is the object handed
     * back in the result.
     */
    lateinit var day: Day
    /**
     * Comes from the repeat dialog and is sent as every_week_status; Reset puts it back to 0.
     */
    private var everyWeekStatus: Int = 0
    private lateinit var btnSave: Button
    private lateinit var btnReset: Button
    private lateinit var llResetSave: LinearLayout
    private lateinit var rlOverlay: RelativeLayout
    private lateinit var rlRepeat: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvFullDayAvailability: TextView
    lateinit var tvMarkAvailable: TextView
    lateinit var imgPointingArrow: ImageView
    /**
     * The dialog is kept between taps so that reopening it shows the earlier choice; Reset nulls
     * it so the next tap builds a new one.
     */
    private var repeatDialog: RepeatAvailabilityDialog? = null
    private lateinit var tvRepeat: TextView
    private lateinit var recyclerView: RecyclerView
    var editAvailabilityAdapter: EditAvailabilityAdapter? = null
    /**
     * Holds one {"local_date_time": date} object per repeat date, or null when no repeat is set;
     * it is dropped when the whole day is blocked.
     */
    var jsonArrayRepeat: JSONArray? = null
    /**
     * Set after a request succeeds; only then does performBackAction set RESULT_OK with the edited
     * day.
     */
    var isAvailabilityChanged: Boolean = false
    lateinit var switchAvailability: SwitchCompat
    lateinit var tvConfirmUnAvailable: TextView

    /**
     * Stays null until the first switch change, when onCheckedChanged scans the slots once.
     */
    var isBusyOnThatDay: Boolean? = null
    /**
     * Set when a successful save carried repeat dates, and returned to the caller as
     * "reload_availability".
     */
    var reloadAvailability: Boolean = false

    /**
     * Left empty; all setup happens in init.
     */
    override fun render(savedInstanceState: Bundle?) {
    }

    override fun init(layoutResourceId: Int) {
        // The parameter is ignored; this screen always inflates activity_edit_schedule.
        super.init(R.layout.activity_edit_schedule)
        tvTitle = findViewById(R.id.tvTitle)
        switchAvailability = findViewById(R.id.switchAvailablity)
        rlOverlay = findViewById(R.id.rlOverlay)
        rlOverlay.setOnClickListener(this)
        tvFullDayAvailability = findViewById(R.id.tvFullDayAvailability)
        tvConfirmUnAvailable = findViewById(R.id.tvConfirmUnAvailable)
        tvMarkAvailable = findViewById(R.id.tvMarkAvailable)
        imgPointingArrow = findViewById(R.id.imgPointingArrow)

        val scale = resources.displayMetrics.density
        recyclerView = findViewById(R.id.availability_recycler_view)
        // Converts 4320 dp to pixels, adding 0.5 so the integer cast rounds. For example, a
        // density of 2.0 gives 8640.5, which becomes 8640 px.
        val isize = (scale * 4320 + 0.5f).toInt()
        recyclerView.layoutParams.height = isize
        val height = recyclerView.layoutParams.height
        // Nested scrolling is off, so the two outer scroll views do the scrolling while the lists
        // keep their fixed height.
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

        val hourRecyclerView = findViewById<RecyclerView>(R.id.hour_recycler_view)
        val hourViewAdapter = HourViewAdapterForEdit(this)
        // The hour column gets the same pixel height as the slot list so that its rows line up
        // with the slots beside it.
        hourRecyclerView.layoutParams.height = height
        hourRecyclerView.setHasFixedSize(true)
        hourRecyclerView.isNestedScrollingEnabled = false
        hourRecyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        hourRecyclerView.adapter = hourViewAdapter

        llResetSave = findViewById(R.id.llSaveReset)
        rlRepeat = findViewById(iSetRepeat)
        tvRepeat = findViewById(R.id.tvRepeat)
        btnReset = findViewById(iReset)
        btnSave = findViewById(iSave)
        // Passes this activity together with the save, reset, back and repeat views, which are the
        // ids that onClick matches.
        Utils.setOnClickListener(this, btnSave, btnReset, findViewById(iBack), rlRepeat)
        // setData assigns the adapter and so must run after recyclerView is found above;
        // setStrings needs btnReset and btnSave, which are found just before.
        setData()
        setupScrollingSystem()
        setStrings()
    }

    private fun setStrings() {
        findViewById<TextView>(R.id.tvMessage).text =
            Restring.getString(this, R.string.tap_to_edit_availability)
        findViewById<TextView>(R.id.tvAvailableLabel).text =
            Restring.getString(this, R.string.available)
        findViewById<TextView>(R.id.tvUnavailableLabel).text =
            Restring.getString(this, R.string.unavailable)
        findViewById<TextView>(R.id.tvBusyLabel).text =
            Restring.getString(this, R.string.busy)
        findViewById<TextView>(R.id.tvRepeat).text =
            Restring.getString(this, R.string.repeat_this_day_on)
        findViewById<TextView>(R.id.tvMarkAvailable).text =
            Restring.getString(this, R.string.mark_available_to_change)
        findViewById<TextView>(R.id.tvConfirmUnAvailable).text =
            Restring.getString(this, R.string.confirm_unavailable)
        btnReset.text = Restring.getString(this, R.string.reset_text)
        btnSave.text = Restring.getString(this, R.string.save)
    }

    private fun setData() {
        // The launching intent must carry a Day under the Day class name; without it the cast
        // fails.
        day = intent.getSerializableExtra(Day::class.java.name) as Day
        // This snapshot is what Reset and a failed full-day request restore from.
        Prefs.with(this).save("current_day_slots", day)
        // The day's dateTime is parsed with the fixed ISO-style pattern and shown in the user's
        // date format and locale.
        tvTitle.text = Utils.assign(DateUtils
                .getInstance()
                .parseDateAs(day.dateTime,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        Dependencies.getDateFormat(this),
                        Dependencies.getLocale(this)))
        editAvailabilityAdapter = EditAvailabilityAdapter(this, day.slots)
        recyclerView.adapter = editAvailabilityAdapter
        // For a day that is already blocked, the screen opens with the overlay shown, the switch
        // off with a grey track, and the repeat row hidden.
        if (day.isDayBlocked) {
            tvMarkAvailable.visibility = View.VISIBLE
            imgPointingArrow.visibility = View.VISIBLE
            tvConfirmUnAvailable.visibility = View.GONE
            tvFullDayAvailability.text = Restring.getString(this, R.string.unavailable)
            rlOverlay.visibility = View.VISIBLE
            switchAvailability.isChecked = false
            switchAvailability.trackDrawable.setColorFilter(ContextCompat.getColor(this, R.color.separator), PorterDuff.Mode.SRC_IN)
            rlRepeat.visibility = View.GONE
        } else {
            tvFullDayAvailability.text = Restring.getString(this, R.string.available)
        }
        // The listener is attached only after the initial isChecked is set, so opening the screen
        // does not run onCheckedChanged.
        switchAvailability.setOnCheckedChangeListener(this)
    }

    private fun setupScrollingSystem() {
        scrollViewForCalender = findViewById(R.id.scrollViewForCalander)
        hoursScrollView = findViewById(R.id.hoursScrollView)
        // Each scroll view copies its offset to the other, so the hour labels and the slots move
        // together whichever side is dragged.
        scrollViewForCalender.setOnScrollChangedListener(object : ScrollViewForCalender.OnScrollChangedListener {
            override fun onScrollChanged(scrollView: ScrollViewForCalender, l: Int, t: Int, oldl: Int, oldt: Int) {
                hoursScrollView.scrollTo(l, t)
            }
        })
        hoursScrollView.setOnScrollChangedListener(object : ScrollViewForHoursView.OnScrollChangedListener {
            override fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
                scrollViewForCalender.scrollTo(l, t)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            iBack -> performBackAction()
            iReset -> {
                // This local day is the stored snapshot and shadows the field; only the adapter's
                // slots are reset from it.
                val day = Prefs.with(this).getObject("current_day_slots", Day::class.java)
                editAvailabilityAdapter!!.reset(day!!.slots)
                setResetSaveVisibility(false)
                // Turning the switch back on runs onCheckedChanged, which hides the overlay, shows
                // the repeat row, and calls makeAvailableForFullDay if the day is still marked
                // blocked.
                if (!switchAvailability.isChecked)
                    switchAvailability.isChecked = true
                jsonArrayRepeat = null
                everyWeekStatus = 0
                repeatDialog = null
                tvRepeat.text = Restring.getString(this, R.string.repeat_this_day_on)
                AppManager.getInstance().logFirebaseEvent("sched_available_reset")
            }
            iSave -> {
                AppManager.getInstance().logFirebaseEvent("sched_available_save")
                this.performSaveAction()
            }
            iSetRepeat -> {
                // The dialog is built only once per reset cycle, and its listener writes back into
                // the repeat fields.
                if (repeatDialog == null)
                    repeatDialog = RepeatAvailabilityDialog.Builder(this)
                            .setCalendar(day.dateTime)
                            .listener(object : RepeatAvailabilityDialog.Listener {
                                override fun performPositiveAction(purpose: Int, bundle: Bundle?) {
                                    // The bundle must hold "every_week_status" and "repeat_json";
                                    // "repeat_availability_text" is read only when at least one
                                    // date was chosen.
                                    everyWeekStatus = bundle!!.getInt("every_week_status")
                                    jsonArrayRepeat = getRepeatJsonArray(bundle.getStringArrayList("repeat_json"))
                                    val length = jsonArrayRepeat!!.length()
                                    tvRepeat.text = if (length > 0)
                                        bundle.getString("repeat_availability_text")
                                    else
                                        Restring.getString(this@EditScheduleActivity, R.string.repeat_this_day_on)

                                    // Choosing no dates resets the label but leaves the visibility
                                    // of Save and Reset as it was.
                                    if (length > 0)
                                        setResetSaveVisibility(true)
                                }
                            }).build()
                repeatDialog!!.show()
                AppManager.getInstance().logFirebaseEvent("sched_repeat_on")
            }
        }
    }

    /**
     * Wraps each date string in its own object. For example, ["a","b"] becomes
     * [{"local_date_time":"a"},{"local_date_time":"b"}]. A null list throws at the `!!`.
     */
    private fun getRepeatJsonArray(alRepeat: ArrayList<String>?): JSONArray {
        val ja = JSONArray()
        for (date in alRepeat!!) {
            val jo = JSONObject()
            try {
                jo.put("local_date_time", date)
                ja.put(jo)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return ja
    }

    /**
     * Builds the calendar payload from day.slots and posts it. Slot statuses are changed in place
     * before the request is sent, so they stay changed even if the request fails.
     */
    private fun performSaveAction() {
        val calenderInfo = JSONArray()
        // A switch that is off means the whole day is sent as blocked.
        val shouldBlockday = !switchAvailability.isChecked
        for (slot in day.slots) {
            val status = slot.availableStatus
            // Busy slots are left out of the payload entirely.
            if (status != Constants.AvailableStatus.BUSY.status) {
                val jo = JSONObject()
                try {
                    // A selected slot means a pending flip: AVAILABLE_SELECTED is stored as
                    // UNAVAILABLE and UNAVAILABLE_SELECTED as AVAILABLE. Any other status is sent
                    // unchanged.
                    if (Constants.AvailableStatus.getStatusByCode(status) == Constants.AvailableStatus.AVAILABLE_SELECTED)
                        slot.availableStatus = Constants.AvailableStatus.UNAVAILABLE.status
                    else if (Constants.AvailableStatus.getStatusByCode(status) == Constants.AvailableStatus.UNAVAILABLE_SELECTED)
                        slot.availableStatus = Constants.AvailableStatus.AVAILABLE.status
                    jo.put("slot_timming", slot.slotTimming)
                    // When the day is blocked, every slot sent carries status 1, the same code the
                    // success branch below writes into the slots, whatever the slot's own status
                    // is.
                    jo.put("available_status", if (shouldBlockday) 1 else slot.availableStatus)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                calenderInfo.put(jo)
            }
        }

        // A blocked day is not copied to the repeat dates.
        if (shouldBlockday)
            jsonArrayRepeat = null

        val commonParams = CommonParams
                .Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("local_date_time", day.dateTime)
                .add("calendar_information_json", calenderInfo)
                .add("copy_to_date_json", jsonArrayRepeat)
                .add("every_week_status", everyWeekStatus)
                .build()
        RestClient.getApiInterface(this).setDayAvailability(commonParams.map)
                .enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
                    override fun success(commonResponse: CommonResponse) {
                        // For this status code the server also returns edit and view flags. These
                        // are stored on the day, and leaving the screen waits until the alert is
                        // dismissed.
                        if (Codes.StatusCode.get(commonResponse.status) == Codes.StatusCode.AVAIBALITY_STATUS_CHANGED) {
                            isAvailabilityChanged = true
                            try {
                                val universalPojo = commonResponse.toResponseModel(UniversalPojo::class.java)
                                day.isAvailableStatusChanged = true
                                day.isEdit = universalPojo!!.fleetCalendarEditStatus == 1
                                day.isView = universalPojo.fleetCalendarViewStatus == 1
                                AlertDialog.Builder(this@EditScheduleActivity)
                                        .message(commonResponse.message)
                                        .listener(object : AlertDialog.Listener {
                                            override fun performPostAlertAction(purpose: Int, bundle: Bundle?) {
                                                performBackAction()
                                            }
                                        }).build().show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            isAvailabilityChanged = true
                            var shouldExit = false
                            // When repeat dates were sent, the local slot update is skipped and
                            // the caller is asked to reload instead.
                            if (jsonArrayRepeat != null)
                                if (jsonArrayRepeat!!.length() > 0) {
                                    shouldExit = true
                                    reloadAvailability = true
                                }

                            if (!shouldExit) {
                                // Blocking sets every non-busy slot to 1. The day is flagged
                                // blocked only when it has no busy slot, which relies on
                                // onCheckedChanged having set isBusyOnThatDay.
                                if (shouldBlockday) {
                                    for (slot in day.slots) {
                                        if (slot.availableStatus != Constants.AvailableStatus.getStatus(Constants.AvailableStatus.BUSY))
                                            slot.availableStatus = 1
                                    }
                                    day.setIsDayBlocked(if (!isBusyOnThatDay!!) 1 else 0)
                                    AppManager.getInstance().logFirebaseEvent("sched_unavailable")
                                } else
                                    day.setIsDayBlocked(0)
                            }
                            performBackAction()
                        }
                    }

                    // Switching back on also runs onCheckedChanged, which restores the available
                    // state of the screen.
                    override fun failure(error: APIError<*>) {
                        switchAvailability.isChecked = true
                    }
                })
    }

    /**
     * Without a successful change, no result is set before Transition.exit.
     */
    fun performBackAction() {
        if (isAvailabilityChanged) {
            val resultIntent = Intent()
            val mBundle = Bundle()
            mBundle.putSerializable(Day::class.java.name, day)
            mBundle.putBoolean("reload_availability", reloadAvailability)
            resultIntent.putExtras(mBundle)
            setResult(RESULT_OK, resultIntent)
        }
        Transition.exit(this)
    }

    /**
     * The system back key goes through the same path, so the result is not lost.
     */
    override fun onBackPressed() {
        performBackAction()
    }

    fun setResetSaveVisibility(isChanged: Boolean) {
        llResetSave.visibility = if (isChanged) View.VISIBLE else View.GONE
    }

    /**
     * Recolours the track, works out once whether the day has busy slots, then either warns about
     * those busy slots or updates the overlay, the labels, the Save and Reset row and the repeat
     * row.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked)
            switchAvailability.trackDrawable.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN)
        else
            switchAvailability.trackDrawable.setColorFilter(ContextCompat.getColor(this, R.color.separator), PorterDuff.Mode.SRC_IN)

        // Determined once: whether any slot of the day is busy
        if (isBusyOnThatDay == null)
            // isBusyOnThatDay ends true if any slot is busy, otherwise false. With an empty slot
            // list it is set to false below.
            for (slot in day.slots) {
                isBusyOnThatDay = false
                if (slot.availableStatus == Constants.AvailableStatus.getStatus(Constants.AvailableStatus.BUSY)) {
                    isBusyOnThatDay = true
                    break
                }
            }
        isBusyOnThatDay = isBusyOnThatDay ?: false
        tvFullDayAvailability.text = Restring.getString(this, if (isChecked) R.string.available else R.string.unavailable)
        // Turning the switch off on a busy day stops here. The overlay and rows keep their state,
        // the dialog's OK saves straight away, and Cancel turns the switch back on.
        if (!isChecked && isBusyOnThatDay!!) {
            showMessage()
            return
        }
        rlOverlay.visibility = if (isChecked) View.GONE else View.VISIBLE
        // tvConfirmUnAvailable is shown in both states, replacing the "mark available" hint and
        // its arrow.
        tvConfirmUnAvailable.visibility = View.VISIBLE
        tvMarkAvailable.visibility = View.GONE
        imgPointingArrow.visibility = View.GONE
        // Save and Reset are shown when the switch is off and hidden when it is on.
        setResetSaveVisibility(!isChecked)
        rlRepeat.visibility = if (isChecked) View.VISIBLE else View.GONE
        // Switching on a day that was blocked posts full-day availability right away, without
        // waiting for Save.
        if (day.isDayBlocked && isChecked)
            makeAvailableForFullDay()

    }

    private fun showMessage() {
        // In English the message is built from several strings, with the pending-tasks word
        // lowercased in the app's language locale; other languages use the single
        // busy_error_message string.
        val message = if (appManager.isEnglishLanguage(this)) {
            Restring.getString(this, R.string.unavailable_text) + " " +
                    Restring.getString(this, R.string.but_you_do_have_few_accepted) +
                    " " + appManager.callTaskas(this) +
                    Restring.getString(this, R.string.s_word) + " " +
                    Restring.getString(this, R.string.pending_tasks).toLowerCase(Locale(AppManager.getInstance().getLanguage(this))) + "!"
        } else {
            Restring.getString(this, R.string.busy_error_message)
        }
        OptionsDialog.Builder(this)
                .message(message)
                .positiveButton(R.string.ok_text)
                .negativeButton(R.string.cancel_text)
                .listener(object : OptionsDialog.Listener {
                    override fun performPositiveAction(purpose: Int, bundle: Bundle?) {
                        performSaveAction()
                    }

                    override fun performNegativeAction(purpose: Int, bundle: Bundle?) {
                        switchAvailability.isChecked = true
                    }
                }).build().show()
    }

    /**
     * Sets every slot, busy ones included, to status 0 both locally and in the payload. It then
     * refreshes the adapter and posts the payload together with any repeat dates.
     */
    private fun makeAvailableForFullDay() {
        val calenderInfo = JSONArray()
        for (slot in day.slots) {
            val jo = JSONObject()
            try {
                jo.put("slot_timming", slot.slotTimming)
                slot.availableStatus = 0
                jo.put("available_status", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            calenderInfo.put(jo)
        }

        editAvailabilityAdapter!!.reset(day.slots)

        val commonParams = CommonParams
                .Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("local_date_time", day.dateTime)
                .add("calendar_information_json", calenderInfo)
                .add("copy_to_date_json", jsonArrayRepeat)
                .add("every_week_status", everyWeekStatus)
                .build()
        RestClient.getApiInterface(this).setDayAvailability(commonParams.map)
                .enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
                    override fun success(commonResponse: CommonResponse) {
                        if (Codes.StatusCode.get(commonResponse.status) == Codes.StatusCode.AVAIBALITY_STATUS_CHANGED) {
                            isAvailabilityChanged = true
                            try {
                                val universalPojo = commonResponse.toResponseModel(UniversalPojo::class.java)
                                day.isAvailableStatusChanged = true
                                day.isEdit = universalPojo!!.fleetCalendarEditStatus == 1
                                day.isView = universalPojo.fleetCalendarViewStatus == 1
                                AlertDialog.Builder(this@EditScheduleActivity)
                                        .message(commonResponse.message)
                                        .listener(object : AlertDialog.Listener {
                                            override fun performPostAlertAction(purpose: Int, bundle: Bundle?) {
                                                performBackAction()
                                            }
                                        }).build().show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            isAvailabilityChanged = true
                            day.setIsDayBlocked(0)
                            // The stored snapshot is replaced, so a later Reset returns to this
                            // unblocked state rather than to the state the screen opened with.
                            Prefs.with(this@EditScheduleActivity).save("current_day_slots", day)
                            editAvailabilityAdapter!!.updateDay()
                        }
                    }

                    override fun failure(error: APIError<*>) {
                        // Rolls back: restores the snapshot's slots into the adapter and puts the
                        // screen back in its blocked state.
                        val day = Prefs.with(this@EditScheduleActivity).getObject("current_day_slots", Day::class.java)
                        editAvailabilityAdapter!!.reset(day!!.slots)
                        // Turning the switch off runs onCheckedChanged again, so the visibility
                        // lines after it override the views that handler shows.
                        switchAvailability.isChecked = false
                        tvMarkAvailable.visibility = View.VISIBLE
                        imgPointingArrow.visibility = View.VISIBLE
                        tvConfirmUnAvailable.visibility = View.GONE
                        setResetSaveVisibility(false)
                    }
                })
    }
}
