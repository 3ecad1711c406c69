/*
 * Shows a fleet's availability as a grid of hour cells, one column per day, next to a date header
 * strip and an hour column that scroll in step with it. onCreate reads FleetInfo and any cached
 * AvailabilityData from the saved state or the intent extras, falling back to AppManager, and sets
 * NO_OF_DAYS from the fleet's day limit before building the views. With no cached data it fetches
 * the week from the API; in both cases a background task turns the day and slot model into one
 * cell per hour per day, then the UI thread hides the shimmer placeholder and fills the adapters.
 * Results from the edit screen either trigger a refetch or patch one day and rebuild the grid.
 * Every exit path in this class goes through performBackAction, which returns an is_view_scheduled
 * flag to the caller.
 */
package com.obvalin.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.R
import com.obvalin.adapter.AvailabilityAdapter
import com.obvalin.adapter.DateViewAdapter
import com.obvalin.adapter.HourViewAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.customview.HorizontalScrollViewForCalander
import com.obvalin.customview.HorizontalScrollViewForDateView
import com.obvalin.customview.ScrollViewForCalender
import com.obvalin.customview.ScrollViewForHoursView
import com.obvalin.dialog.AlertDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.model.FleetInfo
import com.obvalin.model.availability.AvailabilityCustomData
import com.obvalin.model.availability.AvailabilityData
import com.obvalin.model.availability.DateData
import com.obvalin.model.availability.Day
import com.obvalin.model.availability.Slot
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.util.Calendar
import java.util.Date

class ScheduleActivity : BaseActivity(), View.OnClickListener {
    /**
     * Number of day columns; it sets the grid span, the date strip width and the loop bounds in
     * createAvailabilityArrayList, so it must be set before init runs.
     */
    @JvmField
    var NO_OF_DAYS = 0
    /**
     * Grid cells in hour-major order, so the cell for hour h and day d sits at h * NO_OF_DAYS + d;
     * each cell wraps four quarter-hour entries, and the same list instance is given to the
     * adapter.
     */
    private val availabilityArrayList = ArrayList<AvailabilityCustomData>()
    private var availabilityAdapter: AvailabilityAdapter? = null
    /**
     * Source model for the grid, taken from the bundle, the API or patched by edit results; only
     * this class can replace it.
     */
    var availabilityData: AvailabilityData? = null
        private set
    private var fleetInfo: FleetInfo? = null
    private var shimmerFrameLayout: ShimmerFrameLayout? = null
    private var dateRecyclerView: RecyclerView? = null
    private lateinit var hoursScrollView: ScrollViewForHoursView
    private lateinit var datesScrollView: HorizontalScrollViewForDateView
    private lateinit var scrollViewForCalender: ScrollViewForCalender
    private lateinit var horizontalScrollViewForCalender: HorizontalScrollViewForCalander
    private val iBack = R.id.llBack
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the intent extras, so a recreated activity keeps any day patched
        // by onActivityResult instead of the first extras.
        val mBundle = savedInstanceState ?: intent.extras
        if (mBundle != null) {
            fleetInfo = mBundle.getParcelable(FleetInfo::class.java.name)
            availabilityData = mBundle.getSerializable(AvailabilityData::class.java.name) as AvailabilityData?
        } else {
            fleetInfo = AppManager.getInstance().fleetInfo
        }
        // fleetInfo must be non-null here, whichever source it came from; the day limit has to be
        // known before init sizes the views.
        NO_OF_DAYS = fleetInfo!!.availability_days_limit
        init()
        setStrings()
    }

    private fun setStrings() {
        (findViewById<View>(R.id.tvBusyLabel) as TextView).text = Restring.getString(this, R.string.busy)
        (findViewById<View>(R.id.tvAvailableLabel) as TextView).text = Restring.getString(this, R.string.available)
        (findViewById<View>(R.id.tvUnavailableLabel) as TextView).text = Restring.getString(this, R.string.unavailable)
    }

    private fun init() {
        super.init(R.layout.activity_schedule)
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container)
        shimmerFrameLayout?.setAutoStart(false)
        shimmerFrameLayout?.setDuration(1000)
        shimmerFrameLayout?.setRepeatCount(ValueAnimator.INFINITE)
        shimmerFrameLayout?.setRepeatDelay(0)
        shimmerFrameLayout?.setRepeatMode(ValueAnimator.RESTART)
        shimmerFrameLayout?.setBaseAlpha(0.10f)
        // The placeholder shimmer runs until the finally block of createAvailabilityArrayList
        // hides it.
        shimmerFrameLayout?.startShimmerAnimation()
        val recyclerView: RecyclerView = findViewById(R.id.availability_recycler_view)
        // 24 hours × 4 quarter rows × 15 dp gives 1440 dp; the hour column below uses the same
        // height so its rows line up with the grid.
        recyclerView.layoutParams.height = Utils.dpToPx(this, ((24 * 4) * 15).toFloat())
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        // One span per day, so each grid row is one hour across all days; with 7 days that is 7
        // columns and 168 cells.
        val gridLayoutManager = GridLayoutManager(applicationContext, NO_OF_DAYS)
        recyclerView.layoutManager = gridLayoutManager
        availabilityAdapter = AvailabilityAdapter(this, availabilityArrayList)
        recyclerView.adapter = availabilityAdapter
        dateRecyclerView = findViewById(R.id.date_recycler_view)
        // Each date header is 60 dp wide, e.g. 7 days gives 420 dp, so that the header matches the
        // grid columns when scrolled sideways.
        dateRecyclerView?.layoutParams?.width = Utils.dpToPx(this, 60f * NO_OF_DAYS)
        dateRecyclerView?.setHasFixedSize(true)
        dateRecyclerView?.isNestedScrollingEnabled = false
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
        dateRecyclerView?.layoutManager = layoutManager
        val hourRecyclerViewComponent = findViewById<RecyclerView>(R.id.hour_recycler_view)
        hourRecyclerViewComponent.layoutParams.height = Utils.dpToPx(this, ((24 * 4) * 15).toFloat())
        hourRecyclerViewComponent.setHasFixedSize(true)
        hourRecyclerViewComponent.isNestedScrollingEnabled = false
        val layoutManagerVertical: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        hourRecyclerViewComponent.layoutManager = layoutManagerVertical
        val hourAdapter = HourViewAdapter(this)
        hourRecyclerViewComponent.adapter = hourAdapter
        Utils.setOnClickListener(this, findViewById<View>(iBack))
        setupScrollingSystem()
        // Fetch only when nothing was restored; restored data is rebuilt straight into cells.
        if (availabilityData == null) getWeekAvailability() else CreateAvailabilityArrayList().execute()
    }

    private fun getWeekAvailability() {
        val commonParams = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this)).add("local_date_time", DateUtils.getInstance().todaysDate).add("blank_array_check", 1).build()
        RestClient.getApiInterface(this).getWeekAvailability(commonParams.map).enqueue(object : ResponseResolver<CommonResponse?>(this@ScheduleActivity, false, false) {
            override fun success(commonResponse: CommonResponse?) {
                // When the server reports a changed availability status, no grid is built; the
                // message is shown and the screen closes with is_view_scheduled set to false.
                if (Codes.StatusCode.get(commonResponse!!.status) == Codes.StatusCode.AVAIBALITY_STATUS_CHANGED) {
                    try {
                        AlertDialog.Builder(this@ScheduleActivity).message(commonResponse.message).listener(object : AlertDialog.Listener {
                            override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                                performBackAction(false)
                            }
                        }).build().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Otherwise the response becomes the new model and the cells are rebuilt off
                    // the main thread.
                    availabilityData = commonResponse.toResponseModel(AvailabilityData::class.java) as AvailabilityData
                    CreateAvailabilityArrayList().execute()
                }
            }

            override fun failure(error: APIError<*>) {
                // Any API failure goes to the retry dialog rather than showing an empty grid.
                showRetryDialog(error.message)
            }
        })
    }

    /**
     * Retry reissues the same week request; cancel leaves the screen with is_view_scheduled set to
     * true.
     */
    fun showRetryDialog(message: String) {
        OptionsDialog.Builder(this@ScheduleActivity).message(message).positiveButton(R.string.retry_text).negativeButton(R.string.cancel_text).listener(object : OptionsDialog.Listener {
            override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                getWeekAvailability()
            }

            override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                performBackAction(true)
            }
        }).build().show()
    }

    /**
     * Runs the rebuild on a worker thread and returns nothing; the views are updated from the
     * finally block through runOnUiThread.
     */
    private inner class CreateAvailabilityArrayList : AsyncTask<String?, Void?, String?>() {
        override fun doInBackground(vararg strings: String?): String? {
            createAvailabilityArrayList(availabilityData)
            return null
        }
    }

    /**
     * Builds the date headers and the grid cells from the model, both starting from today's date.
     */
    private fun createAvailabilityArrayList(availabilityData: AvailabilityData?) {
        val dateDataArrayList = ArrayList<DateData>()
        try {
            val days: List<Day> = availabilityData!!.days
            val noOfDaysProvided = days.size
            val today = Calendar.getInstance()
            today.time = Date()
            // A non-empty days list is read at indexes 0 to NO_OF_DAYS - 1, so it needs at least
            // NO_OF_DAYS entries; a shorter list ends in the catch below.
            for (i in 0 until NO_OF_DAYS) {
                val isDateBlocked = if (noOfDaysProvided > 0) days[i].isDayBlocked else false
                // The pattern puts the day of the month above the abbreviated weekday, e.g. "05"
                // over "Mon".
                val day = DateFormat.format("dd\nEEE", today.time) as String
                dateDataArrayList.add(DateData(day, isDateBlocked))
                today.add(Calendar.DAY_OF_YEAR, 1)
            }
            if (noOfDaysProvided > 0) {
                availabilityArrayList.clear()
                // The outer loop over hours and inner loop over days matches the grid span, so the
                // columns are days. Hour i takes slots i*4 to i*4+3, e.g. hour 9 uses slots 36 to
                // 39, so each day needs at least 96 slots.
                for (i in 0..23) {
                    for (j in 0 until NO_OF_DAYS) {
                        val slots: List<Slot> = days[j].slots
                        val slot = ArrayList<AvailabilityCustomData>()
                        for (k in i * 4 until (i * 4) + 4) {
                            slot.add(AvailabilityCustomData(slots[k].availableStatus))
                        }
                        availabilityArrayList.add(AvailabilityCustomData(slot))
                    }
                }
            } else {
                // With no days from the server, every one of the 24 × NO_OF_DAYS cells gets four
                // entries of status 0.
                availabilityArrayList.clear()
                for (i in 0 until 24 * NO_OF_DAYS) {
                    val list = ArrayList<AvailabilityCustomData>()
                    for (j in 0..3) list.add(AvailabilityCustomData(0))
                    availabilityArrayList.add(AvailabilityCustomData(list))
                }
            }
        } catch (e: Exception) {
            // Any failure shows a generic message; the finally block still runs, so the adapters
            // get whatever cells were built before the error.
            Utils.snackBar(this, Restring.getString(this, R.string.some_error_occurred), 0)
            e.printStackTrace()
        } finally {
            // Views may only be touched on the UI thread, and this method runs on the task's
            // worker thread. The date adapter is replaced on each rebuild, while the grid adapter
            // is refreshed with the same list.
            runOnUiThread {
                shimmerFrameLayout!!.setVisibility(View.GONE)
                val dateViewAdapter = DateViewAdapter(this@ScheduleActivity, dateDataArrayList)
                dateRecyclerView!!.adapter = dateViewAdapter
                availabilityAdapter!!.updateList(availabilityArrayList)
            }
        }
    }

    override fun onClick(view: View) {
        if (view.id == iBack) performBackAction(true)
    }

    /**
     * isView is false only after a status change, from the server or from the edit screen; the
     * back button, back press and retry cancel pass true.
     */
    fun performBackAction(isView: Boolean) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBoolean("is_view_scheduled", isView)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        Transition.exit(this)
    }

    override fun onBackPressed() {
        performBackAction(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("requestCode", "==$requestCode")
        // Only results for the edit availability request are handled; anything else is ignored.
        if (resultCode == RESULT_OK && requestCode == Codes.Request.OPEN_EDIT_AVAILABILITY_ACTIVITY) {
            // The edit screen asks either for a full refetch or returns a single edited Day.
            if (data!!.getBooleanExtra("reload_availability", false)) {
                getWeekAvailability()
            } else {
                val day = data.getSerializableExtra(Day::class.java.name) as Day
                // The returned day is matched to the model by its dateTime string, ignoring case;
                // only the first match is changed.
                for (d in availabilityData!!.days) {
                    if (d.dateTime.equals(day.dateTime, ignoreCase = true)) {
                        // A status change without isView closes this screen at once; with isView
                        // only the model's edit status is stored.
                        if (day.isAvailableStatusChanged) {
                            if (!day.isView) {
                                performBackAction(false)
                                return
                            }
                            availabilityData!!.setEditStatus(if (day.isEdit) 1 else 0)
                        } else {
                            // For an ordinary edit, the day's slots and blocked flag are copied
                            // into the model so the rebuild shows them.
                            d.slots = day.slots
                            d.setIsDayBlocked(if (day.isDayBlocked) 1 else 0)
                        }
                        break
                    }
                }
                // The cells are rebuilt even when no day matched, which redraws the grid
                // unchanged.
                CreateAvailabilityArrayList().execute()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are saved so onCreate can restore any patched model without another request.
        outState.putParcelable(FleetInfo::class.java.name, fleetInfo)
        outState.putSerializable(AvailabilityData::class.java.name, availabilityData)
        super.onSaveInstanceState(outState)
    }

    /** ----- to sync scrollViews ---- */
    private fun setupScrollingSystem() {
        scrollViewForCalender = findViewById(R.id.scrollViewForCalander)
        datesScrollView = findViewById(R.id.datesScrollView)
        hoursScrollView = findViewById(R.id.hoursScrollView)
        horizontalScrollViewForCalender = findViewById(R.id.horizontalScrollViewForCalander)
        // Vertical grid scrolling moves the hour column to the same offset.
        scrollViewForCalender.setOnScrollChangedListener(object : ScrollViewForCalender.OnScrollChangedListener {
            override fun onScrollChanged(who: ScrollViewForCalender, l: Int, t: Int, oldL: Int, oldT: Int) {
                hoursScrollView.scrollTo(l, t)
            }
        })
        // Horizontal grid scrolling moves the date strip to the same offset.
        horizontalScrollViewForCalender.setOnScrollChangedListener(object : com.obvalin.customview.HorizontalScrollViewForCalander.OnScrollChangedListener {
            override fun onScrollChanged(who: HorizontalScrollViewForCalander?, l: Int, t: Int, oldl: Int, oldt: Int) {
                datesScrollView.scrollTo(l, t)
            }
        })
        // Scrolling the date strip moves the grid sideways, so either view can lead.
        datesScrollView.setOnScrollChangedListener(object : com.obvalin.customview.HorizontalScrollViewForDateView.OnScrollChangedListener {
            override fun onScrollChanged(testHorizontalScrollView: HorizontalScrollViewForDateView, l: Int, t: Int, oldl: Int, oldt: Int) {
                horizontalScrollViewForCalender.scrollTo(l, t)
            }
        })
        hoursScrollView.setOnScrollChangedListener(object : com.obvalin.customview.ScrollViewForHoursView.OnScrollChangedListener {
            // Scrolling the hour column moves the grid vertically, completing the second pair of
            // linked views.
            override fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
                scrollViewForCalender.scrollTo(l, t)
            }
        })
    }
}
