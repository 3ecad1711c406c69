/*
 * Shows the freelance tasks on offer for one date and lets the user accept or decline them, pick
 * another date from a month calendar, and sort the list by time or distance. Each fetch stores its
 * date in both currentDate and selectedDate, and a task list passed to updateList goes through
 * filterTaskBySorting when a sort is stored and then to renderUI. The sort choice lives in filters
 * and is read and saved through Dependencies. It is also mirrored by tick images, whose visibility
 * saveFilters and checkForClearSortingButton read back as the selection. A push notification
 * either refetches the date or drops matching tasks from allAvailableTaskList, and the calendar
 * grid is rebuilt from month and year each time it is opened or paged.
 */
package com.obvalin.activities

import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.maps.model.LatLng
import com.obvalin.R
import com.obvalin.adapter.CalendarAdapter
import com.obvalin.adapter.FreelancerTaskAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.databinding.ActivityFreelanceTaskBinding
import com.obvalin.listener.CalenderListener
import com.obvalin.listener.OnJobStatusChangedListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.AppNotification
import com.obvalin.model.DateInfo
import com.obvalin.model.DateItem
import com.obvalin.model.DateTasks
import com.obvalin.model.Filters
import com.obvalin.model.FreeLancerTaskModel.FreelancerTask
import com.obvalin.model.NewTask
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Implements CalenderListener and OnJobStatusChangedListener and is handed to CalendarAdapter and
 * FreelancerTaskAdapter when they are built; changeJobStatus sends accept and decline to separate
 * API calls.
 */
class FreeLancerTaskActivity : BaseActivity(), View.OnClickListener, CalenderListener, OnJobStatusChangedListener {

    /**
     * Created on the first non-empty render and reused after that through its updateList, so the
     * RecyclerView keeps one adapter.
     */
    private var freelancerTaskAdapter: FreelancerTaskAdapter? = null


    /**
     * Replaced by a fresh list each time renderMonthOnCalendar runs; it then holds 42 cells, a
     * six-week grid.
     */
    private lateinit var dateInfoList: ArrayList<DateInfo>

    lateinit var binding: ActivityFreelanceTaskBinding
    private lateinit var rvAvailable: RecyclerView
    /**
     * Zero-based month as in java.util.Calendar (0 to 11), paired with year; both start at 0, so
     * the first renderCurrentMonth call draws the grid.
     */
    private var month: Int = 0
    private var year: Int = 0
    /**
     * Date string of the last fetch, without a time part; isDateSelected and setDateText append "
     * 00:00:00" to it before parsing.
     */
    private var currentDate: String? = null
    private var calendarAdapter: CalendarAdapter? = null
    /**
     * Date used by the next fetch or refresh; it comes from the intent extra selected_date, from a
     * calendar pick, or is set to today when a fetch starts with null.
     */
    private var selectedDate: String? = null
    /**
     * Never assigned in this class; findAndDeleteTask and the Apply button check isInitialized
     * before using it.
     */
    lateinit var allAvailableTaskList: ArrayList<FreelancerTask>
    /**
     * Null when no sort choice is stored; tapping a sort row replaces it with a fresh Filters, and
     * closing the panel without applying reloads it.
     */
    private var filters: Filters? = null
    /**
     * getBundleExtras draws the sort ticks through the binding, so the binding must be set first,
     * and the fetch at the end needs selectedDate from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFreelanceTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        getBundleExtras()
        setString()
        setOnclickListener()
        initCalendar()
        apiGetFreelanceTaskForDate(selectedDate,true)
    }

    /**
     * A missing extra leaves selectedDate null, which the first fetch turns into today's date.
     */
    private fun getBundleExtras() {
        val bundle: Bundle? = intent.extras
        selectedDate = bundle?.getString("selected_date")
        filters= Dependencies.getFreeLanceFilters(this)
        setSortingUI()
    }

    /**
     * The picked date is parsed by DateUtils and reformatted as yyyy-MM-dd before it is sent as
     * job_date.
     */
    override fun onDateSelected(date: String) {
        selectedDate = DateUtils.getInstance().getDate(date, this).run {
            DateUtils.getInstance().getFormattedDate(this, "yyyy-MM-dd")
        }
        // The click runs the llCloseCalender branch of onClick while currentDate still holds the
        // previous date, so the calendar adapter is refreshed when a different day was chosen; the
        // fetch below then moves currentDate to the new date.
        binding.layoutCalendarView.llCloseCalender.performClick()
        apiGetFreelanceTaskForDate(selectedDate,true)
    }

    private fun setString() {
        // The header is the available label followed by the task word from callTaskas in camel
        // case.
        binding.tvFreeLancerHeader.text = Restring.getString(this,R.string.available) + " " + Utils.toCamelCase(appManager.callTaskas(this))
        binding.layoutCalendarView.tvTodayDate.text = DateUtils.getInstance().getTodaysDate("dd", Dependencies.getLocale(this))
        binding.vFreelancerFilter.tvFilterTaskBy.text = Restring.getString(this,R.string.filter_text) + " " + appManager
                .callTaskas(this).uppercase(Locale.getDefault()) + " " +  Restring.getString(this,R.string.by_text)
    }

    private fun setOnclickListener() {
        Utils.setOnClickListener(this,
                binding.llBack,
                binding.llDate,
                binding.layoutCalendarView.llCloseCalender,
                binding.layoutCalendarView.btnNext,
                binding.layoutCalendarView.btnPrevious,
                binding.llFilterIcon,
                binding.vFreelancerFilter.llCloseFilters,
                binding.vFreelancerFilter.vSorting.rlSortingTime,
                binding.vFreelancerFilter.vSorting.rlSortingDistance,
                binding.vFreelancerFilter.btnApplyFilter,
                binding.vFreelancerFilter.rlClearSorting,
                binding.layoutCalendarView.llToday)
        // Pull-to-refresh refetches the current date with isShowLoading false.
        binding.swipeRefreshFreelance.setOnRefreshListener { apiGetFreelanceTaskForDate(selectedDate, false) }
        binding.swipeRefreshFreelance.setOnRefreshListener { apiGetFreelanceTaskForDate(selectedDate, false) }
    }

    /**
     * layoutCalender must be set here, before the calendar is opened or closed.
     */
    private fun initView() {
        layoutCalender = findViewById(R.id.layout_calendar_view)
        rvAvailable = findViewById(R.id.rvAvailable)
        rvAvailable.layoutManager = LinearLayoutManager(this)
        binding.layoutCalendarView.rlCalenderButtons.visibility = View.GONE
    }

    /**
     * The response goes to FreelanceTaskDateResolver, which gets this activity and the
     * isShowLoading flag.
     */
    private fun apiGetFreelanceTaskForDate(date: String?, isShowLoading: Boolean) {
        var selectedDate = date
        if (selectedDate == null)
            currentDate = DateUtils.getInstance().todaysDate
        // With no date given, today's date from DateUtils is split at spaces and only the first
        // part is kept, so the request carries a date without a time.
        if (selectedDate == null) {
            val todaysDate = DateUtils.getInstance().todaysDate
            selectedDate = todaysDate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
        // Both fields are set before the request is enqueued, so isDateSelected and later
        // refreshes use the new date whatever the call returns.
        currentDate = selectedDate
        this.selectedDate = selectedDate
        setDateText(selectedDate)
        // job_date is read from the field just assigned, so it matches the date shown by
        // setDateText.
        val params = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this)).add("job_date", this.selectedDate).build()
        RestClient.getApiInterface(this).getFreelancerJobForDate(params.map).enqueue(FreelanceTaskDateResolver(this, isShowLoading))

    }

    /**
     * runOnUiThread moves the work to the main thread, whatever thread calls this. Flag 25
     * refetches with loading on; otherwise a non-empty job_ids removes matching tasks locally, and
     * anything else refetches with loading off.
     */
    fun managePush(appNotification: AppNotification) {
        runOnUiThread {
            if (appNotification.flag == 25) {
                apiGetFreelanceTaskForDate(selectedDate, true)
            } else {
                if (appNotification.job_ids != null && appNotification.job_ids.isNotEmpty()) {
                    findAndDeleteTask(appNotification)
                } else {
                    apiGetFreelanceTaskForDate(selectedDate, false)
                }
            }
        }
    }

    /**
     * Only the first id in job_ids is matched, and only against the first pickup and/or the first
     * delivery of each task. A combined task matches on either one. Nothing is done before
     * allAvailableTaskList is first assigned.
     */
    private fun findAndDeleteTask(appNotification: AppNotification) {
        if (!this::allAvailableTaskList.isInitialized) return
        val count = allAvailableTaskList.size
        // Walks from the last index down, so removeAt does not shift entries still to be visited;
        // with three tasks and a match at index 1, index 0 is still checked next.
        for (i in count - 1 downTo 0) {
            if (allAvailableTaskList[i].isPickUpOnly) {
                // Each task must hold at least one pickup or delivery of its kind, because [0] is
                // read directly.
                if ((allAvailableTaskList[i].pickups[0] as NewTask).job_id == appNotification.job_ids[0].toString()) {
                    allAvailableTaskList.removeAt(i)
                }
            } else if (allAvailableTaskList[i].isDeliveryOnly) {
                if ((allAvailableTaskList[i].deliveries[0] as NewTask).job_id == appNotification.job_ids[0].toString()) {
                    allAvailableTaskList.removeAt(i)
                }
            } else {
                if ((allAvailableTaskList[i].pickups[0] as NewTask).job_id == appNotification.job_ids[0].toString()) {
                    allAvailableTaskList.removeAt(i)
                } else if ((allAvailableTaskList[i].deliveries[0] as NewTask).job_id == appNotification.job_ids[0].toString()) {
                    allAvailableTaskList.removeAt(i)
                }
            }
            // updateList runs once for each index visited, so the list is redrawn count times, and
            // not at all when the list is empty.
            updateList(allAvailableTaskList)
        }
    }


    /**
     * Accepting sends the ACCEPTED status with the latitude and longitude from LocationUtils, the
     * fleet user_id and freelancer_task 1; ChangeJobStatusResolver gets the adapter position.
     */
    private fun apiChangeJobStatus(task: NewTask?, position: Int) {
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_status", Constants.TaskStatus.ACCEPTED.value)
                .add("job_id", task?.job_id)
                .add("reason", "")
                .add("custom_fields", "")
                .add("lat", LocationUtils.getLATITUDE(this))
                .add("version", "v2")
                .add("lng", LocationUtils.getLONGITUDE(this))
                .add("freelancer_task", 1)
                .add("user_id", AppManager.getInstance().fleetInfo.user_id)
                .build()
        RestClient.getApiInterface(this).changeJobStatus(params.map).enqueue(ChangeJobStatusResolver(this, position))

    }

    /**
     * With a stored sort choice the list is copied and sorted first; without one it is drawn as
     * given.
     */
    fun updateList(allAvailableTaskList: java.util.ArrayList<FreelancerTask>) {
        if(this.filters!=null){
            filterTaskBySorting(allAvailableTaskList)
        } else {
            renderUI(allAvailableTaskList)
        }
    }

    /**
     * Declining sends the job id and its pickup_delivery_relationship; DeclineJobResolver gets the
     * list position.
     */
    private fun apiDeclineJob(task: NewTask?, position: Int) {
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_id", task?.job_id)
                .add("pickup_delivery_relationship", task?.pickup_delivery_relationship)
                .build()
        RestClient.getApiInterface(this).declineFreelancerJob(params.map).enqueue(DeclineJobResolver(this@FreeLancerTaskActivity, position))
    }

    /**
     * currentDate gets a midnight time appended so DateUtils.getDate can parse it; each grid cell
     * is then compared by day, zero-based month and year.
     */
    override fun isDateSelected(dateItem: DateItem): Boolean {
        val date = DateUtils.getInstance().getDate(currentDate + " 00:00:00", this)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return dateItem.day == calendar[Calendar.DATE] && dateItem.month == calendar[Calendar.MONTH] && dateItem.year == calendar[Calendar.YEAR]
    }

    override fun updateCalender(dateTasks: DateTasks) {}

    /**
     * Sets RESULT_OK before Transition.exit, so the caller gets that result whether or not
     * anything changed here.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        Transition.exit(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.llBack          -> onBackPressed()
            R.id.llDate          -> {
                // With no connection a snackbar is shown and the calendar stays closed.
                if (NetworkUtils.isDeviceOnline(this).not()) {
                    Utils.snackBar(this, Restring.getString(this,R.string.not_connected_to_internet_text), 0)
                    return
                }
                manageCalenderVisibility(false)
            }
            R.id.llCloseCalender -> {
                // Equal dates mean no new day was picked, so the grid is left as it is.
                if (selectedDate != null && currentDate != selectedDate) {
                    calendarAdapter?.notifyDataSetChanged()
                }
                manageCalenderVisibility(true)
            }
            R.id.btnNext         -> renderNextMonth()
            R.id.btnPrevious     -> renderPreviousMonth()
            R.id.llFilterIcon    -> {
                // Earlier setFilterUI calls leave the Apply button visible, so it is hidden once
                // the panel opens and comes back only when a sort row is tapped.
                showFiltersLayout(true)
                binding.vFreelancerFilter.btnApplyFilter.visibility = View.GONE
            }
            R.id.llCloseFilters  -> {
                // Closing without applying reloads filters from Dependencies.getFreeLanceFilters and
                // redraws the ticks from them.
                filters = Dependencies.getFreeLanceFilters(this)
                setSortingUI()
                showFiltersLayout(false)
            }

            R.id.rlSortingTime     -> {
                // A fresh Filters replaces the old one; saveFilters later writes the chosen sort
                // into it, based on whichever tick is visible at that time.
                filters = Filters()
                AppManager.getInstance().logFirebaseEvent("filter_sorting_time")
                // Hiding the distance tick keeps the two sort options exclusive; tapping time
                // while its own tick is visible clears it.
                binding.vFreelancerFilter.vSorting.imgTickDistance.visibility = View.INVISIBLE
                val isSelect = binding.vFreelancerFilter.vSorting.imgSortingTime.visibility != View.VISIBLE
                setFilterUI(isSelect, binding.vFreelancerFilter.vSorting.imgSortingTime, binding.vFreelancerFilter.vSorting.tvSortingTime, null)
                checkForClearSortingButton()
            }

            R.id.rlSortingDistance -> {
                // Mirrors the time row with the two ticks swapped.
                filters = Filters()
                AppManager.getInstance().logFirebaseEvent("filter_sorting_distance")
                binding.vFreelancerFilter.vSorting.imgSortingTime.visibility = View.INVISIBLE
                val isSelect = binding.vFreelancerFilter.vSorting.imgTickDistance.visibility != View.VISIBLE
                setFilterUI(isSelect, binding.vFreelancerFilter.vSorting.imgTickDistance, binding.vFreelancerFilter.vSorting.tvSortingDistance, null)
                checkForClearSortingButton()
            }

            // The choice is saved first, so updateList re-sorts the loaded list by it.
            R.id.btnApplyFilter    -> {
                saveFilters()
                showFiltersLayout(false)
                if (this::allAvailableTaskList.isInitialized) updateList(allAvailableTaskList)
            }

            R.id.rlClearSorting    -> {
                binding.vFreelancerFilter.rlClearSorting.visibility = View.GONE
                if (filters != null) {
                    // DEFAULT clears both ticks through setSortingUI, and the reset is stored at
                    // once without pressing Apply.
                    filters?.taskSorting = Constants.TaskSortingFilter.DEFAULT.code
                    setSortingUI()
                    saveFilters()
                }
                // setSortingUI has just shown Apply again, so it is hidden if no clear control is
                // left visible.
                setApplyButtonVisibility()
            }

            R.id.llToday           -> {
                manageCalenderVisibility(true)
                // Passing null makes the fetch use today's date and store it as the selected date.
                apiGetFreelanceTaskForDate(null, true)
                calendarAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only hides the Apply button, and only when all four clear controls are gone; nothing here
     * makes it visible.
     */
    private fun setApplyButtonVisibility() {
        if (binding.vFreelancerFilter.rlClearKeyword.visibility == View.GONE &&
                binding.vFreelancerFilter.rlClearStatus.visibility == View.GONE &&
                binding.vFreelancerFilter.rlClearSorting.visibility == View.GONE &&
                binding.vFreelancerFilter.rlClearTemplate.visibility == View.GONE) {
            binding.vFreelancerFilter.btnApplyFilter.visibility = View.GONE
        }
    }

    /**
     * Redraws the ticks, the clear control and the filter icon from the stored sort code; a null
     * filters or DEFAULT turns both ticks off and leaves the filter icon plain, and codes other
     * than the three listed change nothing.
     */
    private fun setSortingUI() {

        if (filters != null) {
            when (Constants.TaskSortingFilter.getTaskFilterByCode(filters!!.taskSorting)) {

                Constants.TaskSortingFilter.DEFAULT -> {

                    setFilterUI(false, binding.vFreelancerFilter.vSorting.imgTickDistance, binding.vFreelancerFilter.vSorting.tvSortingDistance, null)
                    setFilterUI(false, binding.vFreelancerFilter.vSorting.imgSortingTime, binding.vFreelancerFilter.vSorting.tvSortingTime, null)
                    binding.vFreelancerFilter.rlClearSorting.visibility = View.GONE

                    toggleFilter(false)

                }

                Constants.TaskSortingFilter.TIME -> {

                    setFilterUI(false, binding.vFreelancerFilter.vSorting.imgTickDistance, binding.vFreelancerFilter.vSorting.tvSortingDistance, null)
                    setFilterUI(true, binding.vFreelancerFilter.vSorting.imgSortingTime, binding.vFreelancerFilter.vSorting.tvSortingTime, null)
                    binding.vFreelancerFilter.rlClearSorting.visibility = View.VISIBLE

                    toggleFilter(true)

                }

                Constants.TaskSortingFilter.DISTANCE -> {

                    setFilterUI(true, binding.vFreelancerFilter.vSorting.imgTickDistance, binding.vFreelancerFilter.vSorting.tvSortingDistance, null)
                    setFilterUI(false, binding.vFreelancerFilter.vSorting.imgSortingTime, binding.vFreelancerFilter.vSorting.tvSortingTime, null)
                    binding.vFreelancerFilter.rlClearSorting.visibility = View.VISIBLE

                    toggleFilter(true)

                }

                else -> {}
            }
        } else{
            setFilterUI(false, binding.vFreelancerFilter.vSorting.imgTickDistance, binding.vFreelancerFilter.vSorting.tvSortingDistance, null)
            setFilterUI(false, binding.vFreelancerFilter.vSorting.imgSortingTime, binding.vFreelancerFilter.vSorting.tvSortingTime, null)
            binding.vFreelancerFilter.rlClearSorting.visibility = View.GONE
            toggleFilter(false)
        }
    }

    private fun checkForClearSortingButton() {
        // The clear control shows while either sort tick is visible.
        binding.vFreelancerFilter.rlClearSorting.visibility = if (isChecked(binding.vFreelancerFilter.vSorting.imgTickDistance) || isChecked(binding.vFreelancerFilter.vSorting.imgSortingTime)) View.VISIBLE else View.GONE
    }

    /**
     * An unselected tick is set INVISIBLE, not GONE, and isChecked reads exactly this visibility
     * back as the selection.
     */
    private fun setFilterUI(isSelect: Boolean, imgTick: ImageView, tvStatus: TextView, tvCount: TextView?) {
        imgTick.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        TextViewCompat.setTextAppearance(tvStatus,
                if (isSelect) R.style.CustomTextAppearance_SemiBold else R.style.CustomTextAppearance_Light)
        // The colour is set again after the text appearance, so both states keep text_color
        // whatever the style sets.
        tvStatus.setTextColor(resources.getColor(R.color.text_color))
        if (tvCount != null) {
            TextViewCompat.setTextAppearance(tvCount,
                    if (isSelect) R.style.CustomTextAppearance_SemiBold else R.style.CustomTextAppearance_Light)
            tvCount.setTextColor(resources.getColor(R.color.text_color))
        }
        // Every call shows the Apply button, including redraws from setSortingUI.
        binding.vFreelancerFilter.btnApplyFilter.visibility = View.VISIBLE
    }

    /**
     * Only updateList calls this, and only when filters is non-null; the !! relies on that.
     */
    private fun filterTaskBySorting(taskToBeSorted: java.util.ArrayList<FreelancerTask>) {

            when (Constants.TaskSortingFilter.getTaskFilterByCode(filters!!.taskSorting)) {

                Constants.TaskSortingFilter.TIME -> {
                    val timeSortedTasksList = ArrayList<FreelancerTask>()
                    // Sorting works on a copy, so the list passed in, such as
                    // allAvailableTaskList, keeps its order.
                    timeSortedTasksList.addAll(taskToBeSorted)

                    // A list of zero or one task skips sorting and is drawn as it is.
                    if (taskToBeSorted.size > 1) {
                        sortTasksAccordingToTime(timeSortedTasksList)
                    } else {
                       renderUI(timeSortedTasksList);
                    }
                    toggleFilter(true)
                }

                Constants.TaskSortingFilter.DISTANCE -> {
                    val distanceSortedTasksList = ArrayList<FreelancerTask>()
                    distanceSortedTasksList.addAll(taskToBeSorted)

                    if (taskToBeSorted.size > 1) {
                        sortTasksAccordingToDistance(distanceSortedTasksList)
                    } else {
                        renderUI(distanceSortedTasksList)
                    }
                    toggleFilter(true)
                }

                else -> {

                    // A code other than TIME or DISTANCE draws the list in its given order with
                    // the plain filter icon.
                    toggleFilter(false)
                    renderUI(taskToBeSorted);

                }
            }
    }

    /**
     * An empty list swaps the RecyclerView for the no-task frame; a non-empty one goes to the
     * existing adapter or creates it on first use.
     */
    private fun renderUI(timeSortedTasksList: ArrayList<FreelancerTask>) {
        if (Utils.isEmpty(timeSortedTasksList)) {
            // The pulse plays only when the frame turns visible, not on every empty refresh.
            if (binding.frameNoTask.visibility != View.VISIBLE) {
                binding.frameNoTask.visibility = View.VISIBLE
                val animationComposer = YoYo.with(Techniques.Pulse).duration(300)
                animationComposer.playOn(binding.frameNoTask)
            }
            rvAvailable.visibility = View.GONE
        } else {
            binding.frameNoTask.visibility = View.GONE
            rvAvailable.visibility = View.VISIBLE
            if (freelancerTaskAdapter != null) {
                freelancerTaskAdapter?.updateList(timeSortedTasksList)
            } else {
                freelancerTaskAdapter = FreelancerTaskAdapter(this, this@FreeLancerTaskActivity, timeSortedTasksList)
                rvAvailable.adapter = freelancerTaskAdapter
            }
        }
    }

    private fun sortTasksAccordingToTime(freelancerTaskList : ArrayList<FreelancerTask>) {

        for (task in freelancerTaskList) {

            var timeForSorting = ""

            // Pickup-only and combined tasks sort by their first pickup time, delivery-only tasks
            // by their first delivery time.
            if (task.isPickUpOnly) {
                timeForSorting = (task.pickups[0] as NewTask).job_pickup_datetime
            } else if (task.isDeliveryOnly) {
                timeForSorting = (task.deliveries[0] as NewTask).job_delivery_datetime
            } else {
                timeForSorting =  (task.pickups[0] as NewTask).job_pickup_datetime
            }
            task.timeForSorting = timeForSorting
        }
        // Parsing uses the date-and-time pattern from Dependencies with Locale.ENGLISH, so it does
        // not follow the device language.
        val sdf = SimpleDateFormat(Dependencies.getDateAndTimeFormat(this), Locale.ENGLISH)
        // A value that fails to parse makes the comparator return 0 for that pair;
        // Collections.sort is stable, so such pairs keep their order.
        Collections.sort(freelancerTaskList) { freelancer1: FreelancerTask?, freelancer2: FreelancerTask? ->
            try {
                val date1 = sdf.parse(freelancer1?.getTimeForSorting(this@FreeLancerTaskActivity)!!)
                val date2 = sdf.parse(freelancer2?.getTimeForSorting(this@FreeLancerTaskActivity))
                return@sort date1?.compareTo(date2!!)!!
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            0
        }
        renderUI(freelancerTaskList)
    }

    private fun sortTasksAccordingToDistance(freelanceTask: ArrayList<FreelancerTask>) {

        for (task in freelanceTask) {

            var latlng: LatLng? = null

            // Pickup-only and combined tasks use their first pickup's position and delivery-only
            // tasks their first delivery's; a task with none of the three flags keeps a null
            // position.
            if (task.isPickUpOnly) {
               latlng = (task.pickups[0] as NewTask).latLng
            } else if (task.isDeliveryOnly) {
                latlng = (task.deliveries[0] as NewTask).latLng
            } else if (task.isPickupAndDelivery) {
                latlng =  (task.pickups[0] as NewTask).latLng
            }
            // distanceOfTaskFromUser holds a LatLng, not a distance; the distance is measured from
            // it below.
            task.distanceOfTaskFromUser = latlng
        }


        val allTask = java.util.ArrayList<FreelancerTask>()
        allTask.addAll(freelanceTask)
        val freelanceTasksWithDistance = java.util.ArrayList<FreelancerTask>()

        val myLocation = LocationUtils.getLastLocation(this)
        // Repeatedly moves the nearest remaining task to the result list
        var size = allTask.size
        // size is refreshed at the start of each pass, before the removal, so it lags one behind:
        // with three tasks the passes see 3, 2 and 1, the last pass moves the final task, and the
        // check then sees 1 and stops.
        while (size > 1) {
            size = allTask.size
            var nearestTaskModel: FreelancerTask? = null
            var nearestDistance = -1
            for (i in 0 until size) {
                // distanceTo returns metres as a Float, and toInt cuts this to whole metres, so
                // tasks less than a metre apart compare equal.
                val distance: Int =
                        myLocation.distanceTo(LocationUtils.toLocation(allTask[i].distanceOfTaskFromUser)).toInt()
                // With <=, the task checked last wins among equally near tasks.
                if (nearestDistance == -1 || distance <= nearestDistance) {
                    nearestDistance = distance
                    nearestTaskModel = allTask[i]
                }
            }
            if (nearestTaskModel != null)
                freelanceTasksWithDistance.add(nearestTaskModel)
            if (nearestTaskModel != null)
                allTask.remove(nearestTaskModel)
        }
        renderUI(freelanceTasksWithDistance)
    }


    /**
     * Switches the filter icon and the empty-state image, title and message between the form used
     * when a sort is applied and the plain no-tasks form.
     */
    private fun toggleFilter(isFilterApplied: Boolean) {
        binding.imgFilterIcon.setImageResource(if (isFilterApplied) R.drawable.filter_applied_white else R.drawable.ic_combined_shape)
        findViewById<ImageView>(R.id.imgSunFace).setBackgroundResource(if (isFilterApplied) R.drawable.ic_sad_face else R.drawable.ic_sun)
        findViewById<TextView>(R.id.tvAllClear).text = Restring.getString(this,if (isFilterApplied) R.string.no_result_found else R.string.all_clear)
        // In English the message is built from the task word from callTaskas plus the s_word
        // suffix, both lowercased; other languages use one fixed string.
        binding.layoutNoTask.tvNoTaskMessage.text = if (isFilterApplied) if (appManager.isEnglishLanguage(this)) {
            Restring.getString(this,R.string.looks_like_there_are_no) + " " + appManager.callTaskas(this).lowercase(Locale.getDefault()) + Restring.getString(this,R.string.s_word).lowercase(Locale.getDefault()) + " " + Restring.getString(this,R.string.for_the_filters_applied)
        } else {
            Restring.getString(this, R.string.no_task_after_filter)
        } else if (appManager.isEnglishLanguage(this)) {
            Restring.getString(this,R.string.looks_like_you_have_no) + " " + appManager.callTaskas(this).lowercase(Locale.getDefault()) + Restring.getString(this,R.string.s_word).lowercase(Locale.getDefault()) + " " + Restring.getString(this,R.string.for_this_day)
        } else {
            Restring.getString(this, R.string.no_task_message)
        }
    }

    /**
     * Opening first collapses the status, template and search sections and rotates their arrows by
     * 180 degrees; closing leaves them as they are.
     */
    private fun showFiltersLayout(isShow: Boolean) {

        if (isShow) {
            binding.vFreelancerFilter.llStatusBar.visibility = View.GONE
            binding.vFreelancerFilter.rlStatusArrow.rotation = 180f
            binding.vFreelancerFilter.vStatus.root.visibility = View.GONE
            binding.vFreelancerFilter.llTemplateParent.visibility = View.GONE
            binding.vFreelancerFilter.rlTemplateArrow.rotation = 180f
            binding.vFreelancerFilter.llSearchFilter.visibility = View.GONE
            binding.vFreelancerFilter.llTemplateHeader.visibility = View.GONE
        }

        // FiltersLayoutListener gets isShow and this activity and is attached to the 600 ms
        // bounce-in or slide-out.
        val animationComposer = YoYo.with(if (isShow) Techniques.BounceInDown else Techniques.SlideOutUp)
                .duration(600)
                .withListener(FiltersLayoutListener(isShow, this))
        animationComposer.playOn(binding.vFreelancerFilter.root)
    }

    private fun saveFilters() {
        // With no Filters yet a new one is made, so a non-null object is passed to
        // saveFreelanceFilters.
        if(filters==null)
            filters= Filters()
        // The distance tick is checked first; with neither tick visible, taskSorting keeps the
        // value it already holds.
        if (isChecked(binding.vFreelancerFilter.vSorting.imgTickDistance)) {
            filters?.taskSorting = Constants.TaskSortingFilter.DISTANCE.code
        } else if (isChecked(binding.vFreelancerFilter.vSorting.imgSortingTime)) {
            filters?.taskSorting = Constants.TaskSortingFilter.TIME.code
        }
        Dependencies.saveFreelanceFilters(this,filters)
    }

    private fun isChecked(imgTickAssign: ImageView) = imgTickAssign.visibility == View.VISIBLE

    /**
     * false renders the current month and bounces the calendar in; true slides it out.
     */
    private fun manageCalenderVisibility(isCalenderVisible: Boolean) {
        if (!isCalenderVisible) {
            renderAndFetch()
            val animationComposer = YoYo.with(Techniques.BounceInDown)
                    .duration(500)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // The calendar and overlay become visible when the bounce starts, so
                            // the animation can be seen, and the overlay fades in with it.
                            layoutCalender.visibility = View.VISIBLE
                            binding.ivCalendarOverlay.visibility = View.VISIBLE
                            val animationComposer = YoYo.with(Techniques.FadeIn).duration(550)
                            animationComposer.playOn(binding.ivCalendarOverlay)
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            AppManager.getInstance().logFirebaseEvent("open_calendar")
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
            animationComposer.playOn(layoutCalender)
        } else {
            val animationComposer = YoYo.with(Techniques.SlideOutUp)
                    .duration(300)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            val animationComposer = YoYo.with(Techniques.FadeOut).duration(350)
                            animationComposer.playOn(binding.ivCalendarOverlay)
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            // Both are hidden only when the slide-out ends, so it plays in full
                            // first.
                            layoutCalender.visibility = View.GONE
                            binding.ivCalendarOverlay.visibility = View.GONE
                            AppManager.getInstance().logFirebaseEvent("close_calendar")
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
            animationComposer.playOn(layoutCalender)
        }
    }

    /**
     * Set in initView and read when the calendar opens or closes.
     */
    private lateinit var layoutCalender: View

    /**
     * Resets the pending and total counts to "0" and rebuilds the grid for month and year.
     */
    private fun renderAndFetch() {
        setMonthYear()
        binding.layoutCalendarView.tvPendingTasksValue.text = "0"
        binding.layoutCalendarView.tvTotalTasksValue.text = "0"
        renderMonthOnCalendar()
    }

    private fun setMonthYear() {
        // month is zero-based, as GregorianCalendar expects; the label uses the device locale's
        // full month name and the year.
        val calendar: Calendar = GregorianCalendar(year, month, 1)
        val date = calendar.time
        val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val monthYear = monthFormat.format(date)
        binding.layoutCalendarView.tvMonthYear.text = monthYear
    }

    private fun initCalendar() {
        binding.layoutCalendarView.tvMonthYear.setOnClickListener(this)
        renderCurrentMonth()
    }

    private fun renderCurrentMonth() {
        val currentMonth = DateUtils.getInstance().currentMonth
        val currentYear = DateUtils.getInstance().currentYear
        // Returns early when month and year already match the current ones; both start at 0, so
        // the first call from initCalendar draws.
        if (month == currentMonth && year == currentYear)
            return
        month = currentMonth
        year = currentYear
        renderAndFetch()
    }

    private fun renderNextMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month")
        // December (11) wraps to January (0) of the next year; renderPreviousMonth does the
        // reverse.
        if (month == 11) {
            month = 0
            year++
        } else month++
        renderAndFetch()
    }

    private fun renderPreviousMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month")
        if (month == 0) {
            month = 11
            year--
        } else month--
        renderAndFetch()
    }

    /**
     * Builds a 42-cell grid: the month's own dates, led by the last days of the previous month and
     * followed by the first days of the next, with the extra cells flagged by setIsExtra(true).
     */
    private fun renderMonthOnCalendar() {
        var dateInfo: DateInfo
        dateInfoList = ArrayList()
        val dateItemList = DateUtils.getInstance().getAllDatesInMonth(month, year)
        val dateItem = dateItemList[0]
        val calDay = GregorianCalendar(dateItem.year, dateItem.month, dateItem.day)
        val day = DateUtils.getInstance().get(calDay, Calendar.DAY_OF_WEEK)
        val lastMonthDays: Int
        // For January the previous month is December (11) of year - 1.
        lastMonthDays = if (month == 0) {
            DateUtils.getInstance().getDaysCount(11, year - 1)
        } else {
            DateUtils.getInstance().getDaysCount(month - 1, year)
        }
        for (dateItem1 in dateItemList) {
            dateInfo = DateInfo()
            dateInfo.dateItem = dateItem1
            dateInfoList.add(dateInfo)
        }
        // day is the week-day number of the month's first date, so day - 1 earlier cells come
        // first; each is inserted at index 0, counting down from lastMonthDays, which leaves them
        // in ascending order. If day is 4 and the previous month has 30 days, the grid opens with
        // 28, 29, 30.
        for (i in 0 until day - 1) {
            val date = DateItem.create(lastMonthDays - i)
            dateInfo = DateInfo()
            dateInfo.dateItem = date
            dateInfo.setIsExtra(true)
            dateInfoList.add(0, dateInfo)
        }
        // The rest is filled from 1 upward: 3 leading cells plus a 31-day month make 34, so 8 days
        // of the next month are added.
        val extraDays = 42 - dateInfoList.size
        for (j in 1..extraDays) {
            val date = DateItem.create(j)
            dateInfo = DateInfo()
            dateInfo.dateItem = date
            dateInfo.setIsExtra(true)
            dateInfoList.add(dateInfo)
            dateItemList.add(DateItem.create(j))
        }
        invokeAdapter()
    }

    /**
     * A new CalendarAdapter is built for each month render, from this activity and the new list.
     */
    private fun invokeAdapter() {
        calendarAdapter = CalendarAdapter(this@FreeLancerTaskActivity, dateInfoList)
        binding.layoutCalendarView.gvCalendar.adapter = calendarAdapter
    }

    /**
     * Appends a midnight time so the string fits the date-time parser in DateUtils, then shows it
     * as month name and day.
     */
    private fun setDateText(date: String) {
        val text = DateUtils.getInstance().parseDateAs(date + " 00:00:00", "MMMM dd", Dependencies.getLocale(this), this)
        binding.tvDate.text = text
    }

    /**
     * isAccept chooses between apiChangeJobStatus and apiDeclineJob; both get the task and its
     * position.
     */
    override fun changeJobStatus(isAccept: Boolean, task: NewTask?, position: Int) {
        if (isAccept) {
            apiChangeJobStatus(task, position)
        } else {
            apiDeclineJob(task, position)
        }
    }
}
