package com.obvalin

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.obvalin.activities.AgentIncentivesActivity
import com.obvalin.activities.AgentTagBasedIncentivesActivity
import com.obvalin.activities.AgentWalletActivity
import com.obvalin.activities.CapacityActivity
import com.obvalin.activities.CreateTaskActivity
import com.obvalin.activities.CustomScannerActivity
import com.obvalin.activities.EarningsActivity
import com.obvalin.activities.FreeLancerTaskActivity
import com.obvalin.activities.HeatMapActivity
import com.obvalin.activities.NewTaskActivity
import com.obvalin.activities.PayoutActivity
import com.obvalin.activities.ProfileActivity
import com.obvalin.activities.ScheduleActivity
import com.obvalin.activities.StripeActivity
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.adapter.CalendarAdapter
import com.obvalin.adapter.TasksAsListAdapter
import com.obvalin.appdata.AccessControl
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Constants.TaskStatus
import com.obvalin.appdata.Constants.TaskSortingFilter
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.customview.DynamicSideMenuView
import com.obvalin.database.RealmOperations
import com.obvalin.databinding.ActivityHomeBinding
import com.obvalin.databinding.BottomSheetContentViewBinding
import com.obvalin.databinding.LayoutHomeFilterBinding
import com.obvalin.databinding.LayoutTutorialsBinding
import com.obvalin.databinding.NoTaskViewBinding
import com.obvalin.dialog.DialogWithListAndRadioButton
import com.obvalin.listener.CalenderListener
import com.obvalin.listener.OnItemCheckedListener
import com.obvalin.location.LocationUtils
import com.obvalin.metering.PathUploadReceiver
import com.obvalin.model.CancelReason
import com.obvalin.model.ChangeFleetStatus
import com.obvalin.model.DateInfo
import com.obvalin.model.DateItem
import com.obvalin.model.DateTasks
import com.obvalin.model.Filters
import com.obvalin.model.FleetInfo
import com.obvalin.model.FullDayTaskData
import com.obvalin.model.NotificationData
import com.obvalin.model.Task
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ValidateTaskResponse
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Prefs
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import com.obvalin.utility.apis.ApiCallBack
import com.obvalin.utility.apis.GAPIDirections
import org.json.JSONArray
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import com.sydedex.activity.ChannelsActivity

/**
 * The agent's home: the day's tasks as a list and on the map, the calendar, the filters, the duty
 * switch, the travel summary and the side menu. Started with is_history it lists the completed
 * tasks of a day, with is_picker_home the home-service orders.
 */
class HomeActivity : BaseActivity(), View.OnClickListener, CalenderListener, OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, PathUploadReceiver.OnLocationUpdateListener {

    lateinit var binding: ActivityHomeBinding
    lateinit var sheet: BottomSheetContentViewBinding
    private lateinit var noTask: NoTaskViewBinding
    lateinit var filterView: LayoutHomeFilterBinding
    private var tutorial: LayoutTutorialsBinding? = null
    private var tutorialStep = 0
    private lateinit var tasksAdapter: TasksAsListAdapter
    private var googleMap: GoogleMap? = null

    var filter: Filters? = null
    private var isHistory = false
    private var isPickerHome = false
    private val today get() = DateUtils.getInstance().todaysDate.split(" ")[0]
    var selectedDate: String = today
    private var pickedDate = selectedDate
    var month = -1
    var year = -1
    var dateInfoList = ArrayList<DateInfo>()
    var calendarAdapter: CalendarAdapter? = null
    val taskGroups = ArrayList<ArrayList<Task>>()
    private var backPressedAt = 0L

    private class StatusRow(val row: View, val tick: ImageView, val label: TextView, val count: TextView, val status: TaskStatus)

    private val statusRows by lazy {
        with(filterView.vStatus) {
            listOf(StatusRow(rlFilterAssign, imgTickAssign, tvFilterAssigned, tvAssignedCount, TaskStatus.ASSIGNED),
                    StatusRow(rlFilterAccepted, imgTickAccepted, tvFilterAccepted, tvAcceptedCount, TaskStatus.ACCEPTED),
                    StatusRow(rlFilterStarted, imgTickStarted, tvFilterStarted, tvStartedCount, TaskStatus.STARTED),
                    StatusRow(rlFilterArrived, imgTickArrived, tvFilterArrived, tvArrivedCount, TaskStatus.ARRIVED),
                    StatusRow(rlFilterSuccessful, imgTickSuccessful, tvFilterSuccessful, tvSuccessfulCount, TaskStatus.SUCCESSFUL),
                    StatusRow(rlFilterFailed, imgTickFailed, tvFilterFailed, tvFailedCount, TaskStatus.FAILED),
                    StatusRow(rlFilterCancelled, imgTickCancelled, tvFilterCancelled, tvCancelledCount, TaskStatus.CANCELED))
        }
    }

    private val dutySwitches: List<SwitchCompat>
        get() = listOf(binding.layoutSideMenu.vFleetStatus, sheet.layoutFleetStatus.switchFleetStatus, noTask.layoutFleetStatusNoTask.switchFleetStatusNoTask)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sheet = BottomSheetContentViewBinding.bind(binding.frameBottomSheet.getChildAt(0))
        noTask = NoTaskViewBinding.bind(binding.frameNoTask.getChildAt(0))
        filterView = LayoutHomeFilterBinding.inflate(layoutInflater, binding.root, true)
        filterView.root.visibility = View.GONE
        intent.extras?.getParcelable<FleetInfo>(FleetInfo::class.java.name)?.let { appManager.fleetInfo = it }
        isHistory = intent.getBooleanExtra("is_history", false)
        isPickerHome = intent.getBooleanExtra("is_picker_home", false)
        if (!isHistory && !isPickerHome) filter = Dependencies.getFilters(this)

        sheet.recyclerview.layoutManager = LinearLayoutManager(this)
        tasksAdapter = TasksAsListAdapter(this, ArrayList(), isHistory, isPickerHome)
        sheet.recyclerview.adapter = tasksAdapter
        (supportFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment).getMapAsync(this)
        sheet.swipeRefreshLayout.setOnRefreshListener { loadTasks(false) }
        noTask.swipeRefreshNoTask.setOnRefreshListener { loadTasks(false) }
        dutySwitches.forEach { it.setOnClickListener(this) }
        statusRows.forEach { it.row.setOnClickListener(this); it.label.text = it.status.getPassive(this) }
        with(binding.layoutSideMenu) {
            Utils.setOnClickListener(this@HomeActivity, llCloseMenu, llProfile, tvSchedules, llHistory, rlNotifications,
                    llEarnings, llAgentWallet, llPaymentPayout, llAgentIncentives, llAgentTagBasedIncentives, llHeatMaps,
                    llPickerHome, btnCreateTaskSideMenu, llMappr, llHippoChat, llAnnouncement, tvSettings, tvSupport, tvTutorialSideMenu, llCapacityManagement, btnScanTasks, btnScanValidateTask)
        }
        with(binding.layoutCalendarView) {
            Utils.setOnClickListener(this@HomeActivity, btnNext, btnPrevious, llToday, llCloseCalender, btnViewTasks, btnTravelSummary)
        }
        with(binding.layoutMapView) {
            Utils.setOnClickListener(this@HomeActivity, llBurgerButton, llBack, llDate, imgNextTask, imgPreviousTask, llFilterIcon)
        }
        with(filterView) {
            Utils.setOnClickListener(this@HomeActivity, llCloseFilters, btnApplyFilter, rlClearStatus, rlClearSorting, rlClearKeyword,
                    tvClear, vSorting.rlSortingTime, vSorting.rlSortingDistance)
        }
        Utils.setOnClickListener(this, binding.ivCalendarOverlay, binding.btnNewOrder, binding.fabCurrentLocation,
                binding.fabNavigation, binding.fabMapprContribution, sheet.imgSlide, binding.btnOptimizeFilter)
        setStrings()
        setSideMenu()
        setFilterUI()
        loadTasks(true)
        if (!isHistory && !isPickerHome) {
            getAllUnreadNotifications(false)
            if (!Dependencies.isFirstLogin(this)) showTutorial()
        }
    }

    override fun onResume() {
        super.onResume()
        renderFleetStatus()
        PathUploadReceiver.setLocationUpdateListener(this, this)
    }

    private fun setStrings() {
        with(binding.layoutMapView) {
            llBack.isVisible = isHistory || isPickerHome
            llBurgerButton.isVisible = !llBack.isVisible
            llFilterIcon.isVisible = !llBack.isVisible
            tvHistoryHeader.isVisible = isHistory
            tvHistoryHeader.text = Restring.getString(this@HomeActivity, R.string.history)
            tvPickerHeader.isVisible = isPickerHome
            tvPickerHeader.text = Restring.getString(this@HomeActivity, R.string.home_service_orders)
        }
        sheet.layoutFleetStatus.root.isVisible = !isHistory && !isPickerHome
        noTask.layoutFleetStatusNoTask.root.isVisible = sheet.layoutFleetStatus.root.isVisible
        with(binding.layoutCalendarView) {
            tvTodayDateLabel.text = Restring.getString(this@HomeActivity, R.string.today)
            tvTodayDate.text = DateUtils.getInstance().getTodaysDate("dd", Dependencies.getLocale(this@HomeActivity))
            tvTasksLabel.text = Restring.getString(this@HomeActivity, R.string.tasks)
            tvPendingLabel.text = Restring.getString(this@HomeActivity, R.string.pending)
            btnViewTasks.text = Restring.getString(this@HomeActivity, R.string.view_tasks)
            btnTravelSummary.text = Restring.getString(this@HomeActivity, R.string.travel_summary)
            rlCalenderButtons.isVisible = !isHistory && !isPickerHome
        }
        with(filterView) {
            tvFilterTaskBy.text = Restring.getString(this@HomeActivity, R.string.filter_text) + " " +
                    appManager.callTaskas(this@HomeActivity).uppercase(Locale.getDefault()) + " " + Restring.getString(this@HomeActivity, R.string.by_text)
            tvStatusLabel.text = Restring.getString(this@HomeActivity, R.string.status)
            tvSorting.text = Restring.getString(this@HomeActivity, R.string.sorting)
            tvClear.text = Restring.getString(this@HomeActivity, R.string.clear_all_text)
            vSorting.tvSortingTime.text = TaskSortingFilter.TIME.getMessage(this@HomeActivity)
            vSorting.tvSortingDistance.text = TaskSortingFilter.DISTANCE.getMessage(this@HomeActivity)
            etSearch.hint = Restring.getString(this@HomeActivity, R.string.filter_search)
            Utils.setVisibility(View.GONE, llTemplateHeader, llTemplateParent, rlClearTemplate, rlTemplateArrow, vSorting.rlSortingPool)
        }
        with(binding.layoutTravelSummary) {
            tvDistanceLabel.text = Restring.getString(this@HomeActivity, R.string.distance_text)
            tvHoursLabel.text = Restring.getString(this@HomeActivity, R.string.duration)
            tvTasks.text = Restring.getString(this@HomeActivity, R.string.task_completed)
            root.visibility = View.GONE
        }
    }

    /**
     * Each item shows behind its fleet flag or access rule.
     */
    fun setSideMenu() {
        val f = appManager.fleetInfo ?: return
        with(binding.layoutSideMenu) {
            tvAppName.text = f.name
            tvSchedules.isVisible = AccessControl.isReadSchedule(this@HomeActivity)
            tvSchedules.text = Restring.getString(this@HomeActivity, R.string.schedule_text)
            tvHistory.text = Restring.getString(this@HomeActivity, R.string.history)
            tvNotifications.text = Restring.getString(this@HomeActivity, R.string.notifications_text)
            llEarnings.isVisible = f.isEarningsEnable
            tvEarning.text = Restring.getString(this@HomeActivity, R.string.earnings)
            llAgentWallet.isVisible = f.isFleetWalletEnable
            tvAgentWallet.text = Restring.getString(this@HomeActivity, R.string.agent_wallet)
            llPaymentPayout.isVisible = f.isStripeConnect || f.payout_object != null || f.paytmAddon
            tvPaymentPayout.text = Restring.getString(this@HomeActivity, R.string.payment_method)
            if (f.paytmAddon) setPayoutMode(f.paytm_transfer_mode)
            llAgentIncentives.isVisible = f.isAgentIncentiveAddonEnabled
            tvAgentIncentives.text = Restring.getString(this@HomeActivity, R.string.agent_incentives)
            llAgentTagBasedIncentives.isVisible = f.isAgentIncentiveAddonEnabled
            tvAgentTagBasedIncentives.text = Restring.getString(this@HomeActivity, R.string.tag_based_incentives)
            llHeatMaps.isVisible = f.isHeatMapEnabled
            tvHeatMaps.text = Restring.getString(this@HomeActivity, R.string.heatmap)
            llCapacityManagement.isVisible = f.capacity_management
            tvCapacityManagement.text = Restring.getString(this@HomeActivity, R.string.capacity)
            llPickerHome.isVisible = f.home_service_add_on == 1
            tvPickerHome.text = Restring.getString(this@HomeActivity, R.string.home_service_orders)
            btnScanTasks.isVisible = f.isScanTaskEnable
            tvScanTask.text = Restring.getString(this@HomeActivity, R.string.scan_to_assign)
            btnScanValidateTask.isVisible = f.isValidateTask
            tvScanValidateTask.text = Restring.getString(this@HomeActivity, R.string.scan_to_validate)
            btnCreateTaskSideMenu.isVisible = AccessControl.isCreateTask(this@HomeActivity)
            btnCreateTaskSideMenu.text = Restring.getString(this@HomeActivity, R.string.create_order)
            llHippoChat.isVisible = f.isHippoChatEnable
            tvHippoChat.text = f.getHippoChatName(this@HomeActivity)
            llAnnouncement.isVisible = f.isHippoChatEnable
            tvAnnouncementChat.text = Restring.getString(this@HomeActivity, R.string.announcement)
            llMappr.isVisible = f.isMapprContributionEnable
            binding.fabMapprContribution.isVisible = f.isMapprContributionEnable
            tvSettings.text = Restring.getString(this@HomeActivity, R.string.settings)
            tvSupport.text = Restring.getString(this@HomeActivity, R.string.support)
            tvTutorialSideMenu.text = Restring.getString(this@HomeActivity, R.string.tutorial)
            llDynamicMenuOptions.removeAllViews()
            if (f.isAppWebViewEnable) f.app_web_view_token.forEach { llDynamicMenuOptions.addView(DynamicSideMenuView(this@HomeActivity).render(it)) }
        }
        binding.btnOptimizeFilter.isVisible = !isHistory && !isPickerHome && AccessControl.isRouteOptim(this)
    }

    private fun setPayoutMode(mode: Int) {
        binding.layoutSideMenu.tvSelectedPaymentMode.text = Constants.PayoutMethods.getPayoutMethods(mode)?.let { Restring.getString(this, it.label) } ?: ""
    }

    // ---- Tasks of the day ----

    fun loadTasks(showLoader: Boolean) {
        binding.layoutMapView.tvDate.text = DateUtils.getInstance().parseDateAs("$selectedDate 00:00:00", "EEE, MMMM dd", Dependencies.getLocale(this), this)
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("user_id", appManager.fleetInfo?.user_id)
                .add("fleet_id", Dependencies.getFleetId(this))
                .add("date", selectedDate)
                .add("version", "v2")
                .build()
        val api = RestClient.getApiInterface(this)
        val date = selectedDate
        (if (isPickerHome) api.viewPickerHomeData(params.map) else api.viewTaskForDate(params.map))
                .enqueue(object : ResponseResolver<CommonResponse>(this, showLoader, true) {
                    override fun success(commonResponse: CommonResponse) {
                        if (date != selectedDate) return
                        setTasks(commonResponse.toResponseModel(FullDayTaskData::class.java))
                    }

                    override fun failure(error: APIError<*>) {
                        if (error.statusCode == Codes.StatusCode.NETWORK_ERROR.statusCode && appManager.isCachingEnable(this@HomeActivity))
                            Utils.snackBar(this@HomeActivity, Restring.getString(this@HomeActivity, R.string.still_update_in_offline_mode), Codes.SnackBarType.MESSAGE)
                        setTasks(null)
                    }
                })
    }

    /**
     * Routed groups come first, one route each, then the linked groups. Each task learns its place
     * in its group for the list's connecting lines.
     */
    fun setTasks(data: FullDayTaskData?) {
        taskGroups.clear()
        val all = ArrayList<Task>()
        data?.routed_tasks?.forEachIndexed { route, group ->
            group.forEachIndexed { i, task ->
                task.parentRouteNumber = route + 1
                task.routeNumber = if (i == 0) route + 1 else 0
                task.isLastRouteTask = i == group.size - 1
            }
            addGroup(group, all)
        }
        data?.data?.forEach { addGroup(it, all) }
        if (!isHistory && !isPickerHome) appManager.setDayTasks(all)
        if (!isHistory && !isPickerHome && selectedDate == today && appManager.isCachingEnable(this))
            RealmOperations.saveTaskInDb(this, all, selectedDate)
        sheet.swipeRefreshLayout.isRefreshing = false
        noTask.swipeRefreshNoTask.isRefreshing = false
        render()
    }

    private fun addGroup(group: List<Task>, all: ArrayList<Task>) {
        val tasks = group.filter {
            if (isHistory) it.isCompleted else !(it.isCompleted && appManager.fleetInfo?.isActiveTask == true)
        }
        tasks.forEachIndexed { i, task ->
            task.linkedLineStatus = when {
                tasks.size == 1 -> Constants.TASK_LINKING_STATUS.ONLY_TASK.status
                i == 0 -> Constants.TASK_LINKING_STATUS.FIRST_TASK.status
                i == tasks.size - 1 -> Constants.TASK_LINKING_STATUS.LAST_TASK.status
                else -> Constants.TASK_LINKING_STATUS.NONE.status
            }
        }
        if (tasks.isNotEmpty()) taskGroups.add(ArrayList(tasks))
        all.addAll(tasks)
    }

    /**
     * The group of the task: its route or its linked pickups and deliveries.
     */
    fun getParentTaskList(task: Task): ArrayList<Task> = taskGroups.firstOrNull { g -> g.any { it.job_id == task.job_id } } ?: arrayListOf(task)

    private fun isFilterApplied() = filter?.run { taskStatus.isNotEmpty() || !keyword.isNullOrBlank() || taskSorting != TaskSortingFilter.DEFAULT.code } == true

    private fun matches(task: Task): Boolean {
        val f = filter ?: return true
        val keyword = f.keyword?.trim()?.lowercase() ?: ""
        return (f.taskStatus.isEmpty() || task.taskStatus.value in f.taskStatus) && (keyword.isEmpty()
                || listOf(task.job_id, task.jobAddress, task.customerName, task.order_id).any { it?.lowercase()?.contains(keyword) == true })
    }

    /**
     * Shows the tasks that pass the filters, sorted as chosen, in the list and on the map.
     */
    fun render() {
        val applied = isFilterApplied()
        var tasks = taskGroups.flatten().filter(::matches).onEach { it.isFilterEnabled = applied }
        when (TaskSortingFilter.getTaskFilterByCode(filter?.taskSorting ?: 0)) {
            TaskSortingFilter.TIME -> tasks = tasks.sortedBy { if (it.taskType == Constants.TaskType.DELIVERY) it.jobDeliveryDatetime else it.jobPickupDatetime }
            TaskSortingFilter.DISTANCE -> {
                val here = LocationUtils.getLastLocation(this)
                tasks = tasks.sortedBy { here.distanceTo(LocationUtils.toLocation(it.latLng)) }
            }
            else -> {}
        }
        tasksAdapter.refreshAdapterDataSet(ArrayList(tasks), isHistory, isPickerHome)
        statusRows.forEach { row -> row.count.text = taskGroups.sumOf { g -> g.count { it.taskStatus == row.status } }.toString() }
        binding.frameNoTask.isVisible = tasks.isEmpty()
        noTask.imgSunFace.setImageResource(if (applied) R.drawable.ic_sad_face else R.drawable.ic_sun)
        noTask.tvAllClear.text = Restring.getString(this, if (applied) R.string.no_result_found else R.string.all_clear)
        noTask.tvNoTaskMessage.text = Restring.getString(this, if (applied) R.string.no_task_after_filter else R.string.no_task_message)
        binding.layoutMapView.imgFilterIcon.setImageResource(if (applied) R.drawable.filter_applied_white else R.drawable.ic_combined_shape)
        drawTasksOnMap(tasks)
    }

    private fun drawTasksOnMap(tasks: List<Task>) {
        val map = googleMap ?: return
        map.clear()
        tasks.forEach { t -> t.latLng?.let { map.addMarker(MarkerOptions().position(it).title(t.job_id).icon(BitmapDescriptorFactory.fromResource(t.markerIcon))) } }
        val next = tasks.firstOrNull { !it.isCompleted && it.latLng != null } ?: return
        GAPIDirections.instance.getPolyLineOptionsFromDirection(this, LocationUtils.getLastLatLng(this), next.latLng,
                object : ApiCallBack<PolylineOptions> {
                    override fun onDataObtained(data: PolylineOptions) {
                        googleMap?.addPolyline(data)
                    }

                    override fun onFailure(message: String?) {
                        Log.e(TAG, "directions: $message")
                    }
                })
    }

    /**
     * Reloads the day's tasks and shows the duty status when this screen is the current one
     * (AppManager.refreshHomeData).
     */
    fun refreshHomeData(reason: String?, extraLimit: Int) {
        Log.d(TAG, "refreshHomeData $reason $extraLimit")
        loadTasks(false)
        renderFleetStatus()
    }

    // ---- Map ----

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.isTrafficEnabled = appManager.getSetting(this, com.obvalin.appdata.Keys.Setting.TRAFFIC_ON_MAP)
        googleMap.setOnMarkerClickListener(this)
        setMapStyle()
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationUtils.getLastLatLng(this), 13f))
        drawTasksOnMap(tasksAdapter.tasksList)
    }

    private fun setMapStyle() {
        googleMap?.setMapStyle(if (appManager.getMapStyleApp(this) == 0) null else MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_black))
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val position = tasksAdapter.tasksList.indexOfFirst { it.job_id == marker.title }
        if (position >= 0) sheet.recyclerview.smoothScrollToPosition(position)
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
        return true
    }

    override fun onLocationUpdate(lastLocationTime: String) {
        runOnUiThread { binding.layoutTravelSummary.lastUpdateLocationTV.text = lastLocationTime }
    }

    /**
     * The day's path as the location uploads left it: distance, time on the move and tasks done.
     */
    private fun loadTravelSummary() {
        with(binding.layoutTravelSummary) {
            root.visibility = View.VISIBLE
            pbtravelSummary.visibility = View.VISIBLE
        }
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", Dependencies.getFleetId(this))
                .add("date", selectedDate)
                .build()
        RestClient.getApiInterface(this).getPathForDate(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, false, true) {
            override fun success(commonResponse: CommonResponse) {
                val points = JSONArray(Gson().toJson(commonResponse.dataObject ?: emptyList<Any>()))
                val path = PolylineOptions().width(8f).color(getColor(R.color.accent))
                var meters = 0f
                val result = FloatArray(1)
                for (i in 0 until points.length()) {
                    val p = points.getJSONObject(i)
                    path.add(LatLng(p.getDouble("lat"), p.getDouble("lng")))
                    if (i > 0) {
                        val q = points.getJSONObject(i - 1)
                        Location.distanceBetween(q.getDouble("lat"), q.getDouble("lng"), p.getDouble("lat"), p.getDouble("lng"), result)
                        meters += result[0]
                    }
                }
                val millis = if (points.length() > 1) points.getJSONObject(points.length() - 1).getLong("tm_stmp") - points.getJSONObject(0).getLong("tm_stmp") else 0L
                val miles = appManager.fleetInfo?.distanceUnit.equals("MILES", true)
                with(binding.layoutTravelSummary) {
                    pbtravelSummary.visibility = View.GONE
                    tvDistanceCovered.text = String.format(Locale.getDefault(), "%.2f %s", meters / if (miles) 1609.34f else 1000f, if (miles) "mi" else "km")
                    tvHours.text = String.format(Locale.getDefault(), "%02d:%02d", millis / 3600000, millis / 60000 % 60)
                    tvTasksCompleted.text = taskGroups.sumOf { g -> g.count { it.taskStatus == TaskStatus.SUCCESSFUL } }.toString()
                }
                googleMap?.addPolyline(path)
            }

            override fun failure(error: APIError<*>) {
                binding.layoutTravelSummary.root.visibility = View.GONE
            }
        })
    }

    /**
     * The server orders the day's open tasks into a route from here; the list then shows it.
     */
    private fun optimizeRoute() {
        val here = LocationUtils.getLastLatLng(this)
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", Dependencies.getFleetId(this))
                .add("date", selectedDate)
                .add("latitude", here.latitude)
                .add("longitude", here.longitude)
                .build()
        RestClient.getApiInterface(this).viewOptimzedRoute(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
            override fun success(commonResponse: CommonResponse) {
                Utils.snackBar(this@HomeActivity, commonResponse.message, Codes.SnackBarType.SUCCESS)
                loadTasks(false)
            }
        })
    }

    /**
     * A scanned parcel code: assigns the tasks waiting for it, or checks it against the agent's tasks.
     */
    private fun scanTasks(barcode: String, validate: Boolean) {
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", Dependencies.getFleetId(this))
                .add("barcode", barcode)
                .add("validate_task", if (validate) 1 else 0)
                .build()
        val api = RestClient.getApiInterface(this)
        val done: (String?) -> Unit = {
            Utils.snackBar(this, it, Codes.SnackBarType.SUCCESS)
            loadTasks(false)
        }
        if (validate) api.validateTask(params.map).enqueue(object : ResponseResolver<ValidateTaskResponse>(this, true, true) {
            override fun success(t: ValidateTaskResponse) = done(t.message)
        })
        else api.scanTasks(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
            override fun success(t: CommonResponse) = done(t.message)
        })
    }

    // ---- Calendar ----

    private fun showCalendar(show: Boolean) {
        binding.layoutCalendarView.root.isVisible = show
        binding.ivCalendarOverlay.isVisible = show
        if (show) {
            pickedDate = selectedDate
            val c = Calendar.getInstance()
            c.time = DateUtils.getInstance().getDate("$selectedDate 00:00:00", this)
            renderMonth(c[Calendar.MONTH], c[Calendar.YEAR])
        }
    }

    /**
     * Six rows of seven days: the month's days, the end of the month before in front and the start
     * of the next one behind, then the month's task counts from the server.
     */
    private fun renderMonth(month: Int, year: Int) {
        this.month = month
        this.year = year
        binding.layoutCalendarView.tvMonthYear.text = DateUtils.getInstance().getFormattedDate(GregorianCalendar(year, month, 1).time, "MMMM yyyy", Locale.getDefault())
        binding.layoutCalendarView.tvPendingTasksValue.text = "0"
        binding.layoutCalendarView.tvTotalTasksValue.text = "0"
        dateInfoList = ArrayList()
        DateUtils.getInstance().getAllDatesInMonth(month, year).forEach { dateInfoList.add(DateInfo().apply { dateItem = it }) }
        val lead = GregorianCalendar(year, month, 1)[Calendar.DAY_OF_WEEK] - 1
        val lastMonthDays = if (month == 0) DateUtils.getInstance().getDaysCount(11, year - 1) else DateUtils.getInstance().getDaysCount(month - 1, year)
        for (i in 0 until lead) dateInfoList.add(0, DateInfo().apply { dateItem = DateItem.create(lastMonthDays - i); setIsExtra(true) })
        for (j in 1..42 - dateInfoList.size) dateInfoList.add(DateInfo().apply { dateItem = DateItem.create(j); setIsExtra(true) })
        calendarAdapter = CalendarAdapter(this, dateInfoList)
        calendarAdapter!!.setIsFromPickerHome(isPickerHome)
        binding.layoutCalendarView.gvCalendar.adapter = calendarAdapter
        binding.layoutCalendarView.pbLoadingCalendar.visibility = View.VISIBLE
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("month", month + 1)
                .add("year", year)
                .add("version", "v2")
                .build()
        RestClient.getApiInterface(this).viewTasksForMonth(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, false, true) {
            override fun success(commonResponse: CommonResponse) {
                if (this@HomeActivity.month != month || this@HomeActivity.year != year) return
                val counts = commonResponse.toResponseModel(Array<DateTasks>::class.java)
                var i = 0
                dateInfoList.filter { !it.isExtra }.forEach { if (i < counts.size) it.dateTasks = counts[i++] }
                binding.layoutCalendarView.pbLoadingCalendar.visibility = View.GONE
                calendarAdapter?.notifyDataSetChanged()
            }

            override fun failure(error: APIError<*>) {
                binding.layoutCalendarView.pbLoadingCalendar.visibility = View.GONE
            }
        })
    }

    override fun isDateSelected(dateItem: DateItem) = dateItem.selectedDate.startsWith(pickedDate)

    override fun onDateSelected(date: String) {
        pickedDate = date.substring(0, 10)
    }

    override fun updateCalender(dateTasks: DateTasks) {
        binding.layoutCalendarView.tvTotalTasksValue.text = dateTasks.total_tasks
        binding.layoutCalendarView.tvPendingTasksValue.text = dateTasks.incomplete_tasks
    }

    private fun showDate(date: String) {
        selectedDate = date
        showCalendar(false)
        binding.layoutTravelSummary.root.visibility = View.GONE
        loadTasks(true)
    }

    // ---- Filters ----

    private fun isChecked(tick: ImageView) = tick.visibility == View.VISIBLE

    private fun check(tick: ImageView, checked: Boolean) {
        tick.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Puts the saved filters into the panel.
     */
    private fun setFilterUI() {
        val f = filter
        with(filterView) {
            etSearch.setText(f?.keyword)
            check(vSorting.imgSortingTime, f?.taskSorting == TaskSortingFilter.TIME.code)
            check(vSorting.imgTickDistance, f?.taskSorting == TaskSortingFilter.DISTANCE.code)
        }
        statusRows.forEach { check(it.tick, f?.taskStatus?.contains(it.status.value) == true) }
        updateClearButtons()
    }

    private fun updateClearButtons() {
        with(filterView) {
            rlClearStatus.isVisible = statusRows.any { isChecked(it.tick) }
            rlClearSorting.isVisible = isChecked(vSorting.imgSortingTime) || isChecked(vSorting.imgTickDistance)
            rlClearKeyword.isVisible = etSearch.text.isNotEmpty()
        }
    }

    private fun applyFilters() {
        val f = Filters()
        with(filterView) {
            f.keyword = etSearch.text.toString().trim()
            f.taskSorting = when {
                isChecked(vSorting.imgTickDistance) -> TaskSortingFilter.DISTANCE.code
                isChecked(vSorting.imgSortingTime) -> TaskSortingFilter.TIME.code
                else -> TaskSortingFilter.DEFAULT.code
            }
        }
        statusRows.filter { isChecked(it.tick) }.mapTo(f.taskStatus) { it.status.value }
        filter = f
        Dependencies.saveFilters(this, f)
        Utils.hideSoftKeyboard(this, filterView.etSearch)
        filterView.root.visibility = View.GONE
        render()
    }

    // ---- Duty ----

    private fun renderFleetStatus() {
        val onDuty = appManager.getFleetStatus(this)
        dutySwitches.forEach { it.isChecked = onDuty }
        val label = Restring.getString(this, if (onDuty) R.string.available else R.string.unavailable)
        binding.layoutSideMenu.tvAvailable.text = label
        binding.layoutSideMenu.tvOnlineStatus.text = label
        sheet.layoutFleetStatus.tvSwitchOnDutyLabel.text = label
        noTask.layoutFleetStatusNoTask.tvSwitchOnDutyNoTaskLabel.text = if (onDuty) label else Restring.getString(this, R.string.switch_on_your_duty)
        binding.btnNewOrder.isVisible = onDuty && !isHistory && !isPickerHome
    }

    /**
     * Going off duty asks for a reason first when the fleet wants one.
     */
    private fun onDutySwitched(onDuty: Boolean) {
        val f = appManager.fleetInfo
        val reasons = f?.agent_off_duty_reasons
        if (!onDuty && f?.show_agent_off_duty_reasons == 1 && !reasons.isNullOrEmpty()) {
            DialogWithListAndRadioButton.with(this).show(Restring.getString(this, R.string.reason),
                    reasons.mapTo(ArrayList()) { CancelReason().apply { reason = it } }, object : OnItemCheckedListener {
                override fun onItemChecked(checkedItemPosition: Int, checkedItemText: String) {
                    changeFleetStatus(false, checkedItemText)
                }

                override fun onCancel() {
                    renderFleetStatus()
                }
            })
        } else changeFleetStatus(onDuty, null)
    }

    /**
     * The server takes the new status first; then tracking starts or stops with it.
     */
    fun changeFleetStatus(onDuty: Boolean, reason: String?) {
        val latLng = LocationUtils.getLastLatLng(this)
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", Dependencies.getFleetId(this))
                .add("is_available", if (onDuty) 1 else 0)
                .add("reason", reason)
                .add("latitude", latLng.latitude)
                .add("longitude", latLng.longitude)
                .build()
        RestClient.getApiInterface(this).changeFleetStatus(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
            override fun success(commonResponse: CommonResponse) {
                appManager.setFleetStatus(this@HomeActivity, onDuty)
                renderFleetStatus()
                val popUp = commonResponse.toResponseModel(ChangeFleetStatus::class.java)?.popUpMessage
                if (popUp != null && popUp.isActive == 1) Utils.showAlertDialog(this@HomeActivity, popUp.message)
                else Utils.snackBar(this@HomeActivity, Restring.getString(this@HomeActivity, R.string.your_status_was_changed_to_text) + " " +
                        Restring.getString(this@HomeActivity, if (onDuty) R.string.available else R.string.unavailable), Codes.SnackBarType.SUCCESS)
            }

            override fun failure(error: APIError<*>) {
                renderFleetStatus()
            }
        })
    }

    // ---- Notifications ----

    /**
     * The unread count of the side menu comes from the server; a bulk assignment also reloads
     * the day's tasks.
     */
    fun getAllUnreadNotifications(isBulk: Boolean) {
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", Dependencies.getFleetId(this))
                .add("flag", Constants.NotificationFlags.UNREAD_NOTIFICATIONS)
                .build()
        RestClient.getApiInterface(this).viewAllPushNotifications(params.map).enqueue(object : ResponseResolver<NotificationData>(this) {
            override fun success(notificationData: NotificationData) {
                val count = notificationData.data?.count ?: 0
                binding.layoutSideMenu.tvNotificationsCount.text = count.toString()
                binding.layoutSideMenu.tvNotificationsCount.isVisible = count > 0
            }
        })
        if (isBulk || Prefs.with(this).getBoolean("isBulk", false)) {
            Prefs.with(this).save("isBulk", false)
            loadTasks(false)
        }
    }

    fun manageNotificationBadge() {
        getAllUnreadNotifications(false)
    }

    private fun openSupportEmail() {
        val params = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this)).build()
        RestClient.getApiInterface(this).getSupportEmail(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
            override fun success(commonResponse: CommonResponse) {
                val email = commonResponse.toResponseModel(UniversalPojo::class.java)?.supportEmail ?: return
                Utils.openEmailApp(this@HomeActivity, Restring.getString(this@HomeActivity, R.string.support), email, "")
            }
        })
    }

    // ---- Tutorial ----

    private fun tutorialSteps(t: LayoutTutorialsBinding): List<List<View>> = with(t) {
        listOf(listOf(imgTutorialMenu, imgTutorialMenuArrow, tvTutorialMenu),
                listOf(tvDateTutorials, imgTutorialCalendarArrow, tvTutorialCalender),
                listOf(imgTutorialFilter, imgTutorialFilterArrow, tvTutorialFilter),
                listOf(btnTutorialNewOrder, imgTutorialNewTaskArrow, tvTutorialNewTask),
                listOf(rlTask, tvTimeAndType, tvAddress, imgDotPickup, imgRightArrow, vSeparator, imgTutorialTaskArrow, tvTutorialTaskDetail),
                listOf(llTutorialSlide, imgSlide, tvTutorialSwipe))
    }

    /**
     * The first-run overlay that points out the screen's parts one after the other.
     */
    fun showTutorial() {
        binding.layoutSideMenu.root.visibility = View.GONE
        val t = tutorial ?: LayoutTutorialsBinding.inflate(layoutInflater, binding.root, true)
        tutorial = t
        with(t) {
            tvTutorialMenu.text = Restring.getString(this@HomeActivity, R.string.tutorial_message_menu)
            tvDateTutorials.text = binding.layoutMapView.tvDate.text
            tvTutorialCalender.text = Restring.getString(this@HomeActivity, R.string.tutorial_message_calendar)
            tvTutorialFilter.text = Restring.getString(this@HomeActivity, R.string.tutorial_message_filter)
            tvTutorialNewTask.text = Restring.getString(this@HomeActivity, R.string.tutorial_new_task)
            tvTimeAndType.text = Restring.getString(this@HomeActivity, R.string.tutorial_time_and_type)
            tvAddress.text = Restring.getString(this@HomeActivity, R.string.tutorial_address)
            tvTaskStatus.text = Restring.getString(this@HomeActivity, R.string.tutorial_task_status)
            tvTutorialTaskDetail.text = Restring.getString(this@HomeActivity, R.string.tutorial_Task_details)
            tvTutorialSwipe.text = Restring.getString(this@HomeActivity, R.string.tutorial_message_swipe_down)
            tvTutorialSkip.text = Restring.getString(this@HomeActivity, R.string.skip_text)
            Utils.setOnClickListener(this@HomeActivity, tvTutorialsNext, tvTutorialSkip)
            root.visibility = View.VISIBLE
        }
        tutorialStep = 0
        showTutorialStep()
    }

    private fun showTutorialStep() {
        val t = tutorial ?: return
        val steps = tutorialSteps(t)
        if (tutorialStep >= steps.size) {
            t.root.visibility = View.GONE
            Dependencies.setFirstLogin(this, true)
            return
        }
        steps.forEachIndexed { i, views -> views.forEach { it.isVisible = i == tutorialStep } }
        t.tvTutorialsNext.text = Restring.getString(this, if (tutorialStep == steps.size - 1) R.string.done_text else R.string.next_text)
    }

    // ---- Clicks ----

    override fun onClick(view: View) {
        val f = appManager.fleetInfo
        val bundle = Bundle()
        bundle.putParcelable(FleetInfo::class.java.name, f)
        when (view) {
            binding.layoutSideMenu.vFleetStatus, sheet.layoutFleetStatus.switchFleetStatus, noTask.layoutFleetStatusNoTask.switchFleetStatusNoTask ->
                onDutySwitched((view as SwitchCompat).isChecked)
            binding.layoutMapView.llBurgerButton -> binding.layoutSideMenu.root.visibility = View.VISIBLE
            binding.layoutSideMenu.llCloseMenu -> binding.layoutSideMenu.root.visibility = View.GONE
            binding.layoutMapView.llBack -> onBackPressed()
            binding.layoutMapView.llDate -> if (NetworkUtils.isDeviceOnline(this)) showCalendar(true)
            else Utils.snackBar(this, Restring.getString(this, R.string.not_connected_to_internet_text), 0)
            binding.layoutMapView.imgNextTask -> showDate(DateUtils.getInstance().getNextDate("$selectedDate 12:00 AM").split(" ")[0])
            binding.layoutMapView.imgPreviousTask -> showDate(DateUtils.getInstance().getPreviousDate("$selectedDate 12:00 AM").split(" ")[0])
            binding.layoutMapView.llFilterIcon -> {
                setFilterUI()
                filterView.root.visibility = View.VISIBLE
            }
            binding.ivCalendarOverlay, binding.layoutCalendarView.llCloseCalender -> showCalendar(false)
            binding.layoutCalendarView.btnNext -> if (month == 11) renderMonth(0, year + 1) else renderMonth(month + 1, year)
            binding.layoutCalendarView.btnPrevious -> if (month == 0) renderMonth(11, year - 1) else renderMonth(month - 1, year)
            binding.layoutCalendarView.llToday -> showDate(today)
            binding.layoutCalendarView.btnViewTasks -> showDate(pickedDate)
            binding.layoutCalendarView.btnTravelSummary -> {
                showDate(pickedDate)
                loadTravelSummary()
            }
            filterView.llCloseFilters -> filterView.root.visibility = View.GONE
            filterView.btnApplyFilter -> applyFilters()
            filterView.rlClearStatus -> statusRows.forEach { check(it.tick, false) }
            filterView.rlClearSorting -> listOf(filterView.vSorting.imgSortingTime, filterView.vSorting.imgTickDistance).forEach { check(it, false) }
            filterView.rlClearKeyword -> filterView.etSearch.setText("")
            filterView.tvClear -> {
                filter = Filters()
                setFilterUI()
                applyFilters()
            }
            filterView.vSorting.rlSortingTime -> {
                check(filterView.vSorting.imgSortingTime, !isChecked(filterView.vSorting.imgSortingTime))
                check(filterView.vSorting.imgTickDistance, false)
            }
            filterView.vSorting.rlSortingDistance -> {
                check(filterView.vSorting.imgTickDistance, !isChecked(filterView.vSorting.imgTickDistance))
                check(filterView.vSorting.imgSortingTime, false)
            }
            binding.btnNewOrder -> if (f?.showFreelancerTask() == true) Transition.transitForResult(this, FreeLancerTaskActivity::class.java, Codes.Request.OPEN_FREELANCER_ACTIVITY, null)
            else Transition.transitForResult(this, NewTaskActivity::class.java, Codes.Request.OPEN_NEW_TASK_ACTIVITY, Bundle().apply { putBoolean("refresh", true) })
            binding.btnOptimizeFilter -> optimizeRoute()
            binding.layoutSideMenu.llCapacityManagement -> Transition.transitForResult(this, CapacityActivity::class.java, Codes.Request.OPEN_CAPACITY_MANAGEMENT, null)
            binding.layoutSideMenu.btnScanTasks, binding.layoutSideMenu.btnScanValidateTask -> IntentIntegrator(this).setCaptureActivity(CustomScannerActivity::class.java)
                    .setRequestCode(if (view == binding.layoutSideMenu.btnScanTasks) IntentIntegrator.REQUEST_CODE else Codes.Request.VERIFY_BARCODE_REQUEST).initiateScan()
            binding.fabCurrentLocation -> googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LocationUtils.getLastLatLng(this)))
            binding.fabNavigation -> tasksAdapter.tasksList.firstOrNull { !it.isCompleted && it.latLng != null }?.let { Utils.openNavigationApp(this, it.latLng) }
            binding.fabMapprContribution, binding.layoutSideMenu.llMappr -> Utils.redirectUserToUrl(this, f?.mapprContributionUrl)
            sheet.imgSlide -> with(BottomSheetBehavior.from(binding.frameBottomSheet)) {
                state = if (state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            }
            binding.layoutSideMenu.llProfile -> Transition.transitForResult(this, ProfileActivity::class.java, Codes.Request.OPEN_PROFILE_ACTIVITY, bundle)
            binding.layoutSideMenu.tvSchedules -> Transition.transitForResult(this, ScheduleActivity::class.java, Codes.Request.OPEN_AVAILABILITY_ACTIVITY, bundle)
            binding.layoutSideMenu.llHistory -> Transition.transitForResult(this, HomeActivity::class.java, Codes.Request.OPENED_HISTORY_ACTIVITY, bundle.apply { putBoolean("is_history", true) })
            binding.layoutSideMenu.llPickerHome -> Transition.transitForResult(this, HomeActivity::class.java, Codes.Request.OPENED_PICKER_HOME_ACTIVITY, bundle.apply { putBoolean("is_picker_home", true) })
            binding.layoutSideMenu.rlNotifications -> Transition.transitForResult(this, NotificationsActivity::class.java, Codes.Request.OPEN_NOTIFICATION_ACTIVITY, null)
            binding.layoutSideMenu.llEarnings -> Transition.transitForResult(this, EarningsActivity::class.java, Codes.Request.OPEN_EARNING_ACTIVITY, bundle.apply {
                putBoolean("isAgentHourlyEarningAddonEnabled", f?.isAgentHourlyEarningAddonEnabled == true)
                putBoolean("isTaskEarningsEnable", f?.isEarningsEnable == true)
                putBoolean("isMealEarningsEnable", f?.isMealEarningEnable == true)
            })
            binding.layoutSideMenu.llAgentWallet -> Transition.startActivity(this, AgentWalletActivity::class.java, bundle.apply {
                putBoolean("isAgentHourlyEarningAddonEnabled", f?.isAgentHourlyEarningAddonEnabled == true)
                putBoolean("isAgentMealEarningAddonEnabled", f?.isMealEarningEnable == true)
            })
            binding.layoutSideMenu.llPaymentPayout -> if (f?.paytmAddon == true)
                Transition.transitForResult(this, PayoutActivity::class.java, Codes.Request.OPEN_PAYOUT_ACTIVITY, Bundle().apply { putInt("transferMode", f.paytm_transfer_mode) })
            else Transition.transitForResult(this, StripeActivity::class.java, Codes.Request.OPEN_KYC_ACTIVITY, bundle.apply {
                putBoolean("is_from_side_menu", true)
                putInt("button_type", 1)
            })
            binding.layoutSideMenu.llAgentIncentives -> Transition.startActivity(this, AgentIncentivesActivity::class.java)
            binding.layoutSideMenu.llAgentTagBasedIncentives -> Transition.startActivity(this, AgentTagBasedIncentivesActivity::class.java)
            binding.layoutSideMenu.llHeatMaps -> Transition.transitForResult(this, HeatMapActivity::class.java, Codes.Request.OPEN_HEATMAP_ACTIVITY, Bundle().apply { putInt("heatMap_type", f?.heatMapType ?: 0) })
            binding.layoutSideMenu.btnCreateTaskSideMenu -> Transition.transitForResult(this, CreateTaskActivity::class.java, Codes.Request.OPEN_ADD_TASK_ACTIVITY, bundle)
            binding.layoutSideMenu.tvSettings -> Transition.transitForResult(this, SettingsActivity::class.java, Codes.Request.OPEN_SETTINGS_ACTIVITY, bundle)
            binding.layoutSideMenu.tvSupport -> openSupportEmail()
            binding.layoutSideMenu.llHippoChat -> ChannelsActivity.open(this, f?.getHippoChatName(this), false)
            binding.layoutSideMenu.llAnnouncement -> ChannelsActivity.open(this, Restring.getString(this, R.string.announcement), true)
            binding.layoutSideMenu.tvTutorialSideMenu -> showTutorial()
            tutorial?.tvTutorialsNext -> {
                tutorialStep++
                showTutorialStep()
            }
            tutorial?.tvTutorialSkip -> {
                tutorialStep = Int.MAX_VALUE
                showTutorialStep()
            }
            else -> statusRows.firstOrNull { it.row == view }?.let { check(it.tick, !isChecked(it.tick)) }
        }
        updateClearButtons()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.extras?.getParcelable<FleetInfo>(FleetInfo::class.java.name)?.let {
            appManager.fleetInfo = it
            setSideMenu()
        }
        if (data?.getIntExtra("map_style_changed", 0) == 1) setMapStyle()
        if (requestCode == Codes.Request.OPEN_PAYOUT_ACTIVITY && data != null) setPayoutMode(data.getIntExtra("payout_mode", -1))
        if (resultCode == RESULT_OK && (requestCode == IntentIntegrator.REQUEST_CODE || requestCode == Codes.Request.VERIFY_BARCODE_REQUEST))
            IntentIntegrator.parseActivityResult(resultCode, data)?.contents?.let { scanTasks(it, requestCode == Codes.Request.VERIFY_BARCODE_REQUEST) }
        if (resultCode == RESULT_OK && requestCode == Codes.Request.OPEN_RELATED_TASK_ACTIVITY && data?.extras != null)
            startActivityForResult(Intent(this, TaskDetailsActivity::class.java).putExtras(data!!.extras!!), Codes.Request.OPEN_TASK_ACTIVITY)
        val reason = data?.getStringExtra("home_refresh")
        when {
            reason != null -> refreshHomeData(reason, data.getIntExtra("task_refresh_extra_limit", 0))
            requestCode == Codes.Request.OPEN_NOTIFICATION_ACTIVITY -> getAllUnreadNotifications(false)
            requestCode in intArrayOf(Codes.Request.OPEN_TASK_ACTIVITY, Codes.Request.OPEN_TAXI_ACTIVITY, Codes.Request.OPEN_NEW_TASK_ACTIVITY, Codes.Request.OPEN_FREELANCER_ACTIVITY,
                    Codes.Request.OPEN_ADD_TASK_ACTIVITY, Codes.Request.OPENED_HISTORY_ACTIVITY) -> loadTasks(false)
        }
    }

    override fun onBackPressed() {
        when {
            tutorial?.root?.isVisible == true -> onClick(tutorial!!.tvTutorialSkip)
            binding.layoutSideMenu.root.isVisible -> binding.layoutSideMenu.root.visibility = View.GONE
            binding.layoutCalendarView.root.isVisible -> showCalendar(false)
            filterView.root.isVisible -> filterView.root.visibility = View.GONE
            isHistory || isPickerHome -> {
                setResult(RESULT_OK)
                Transition.exit(this)
            }
            System.currentTimeMillis() - backPressedAt < 2000 -> finish()
            else -> {
                backPressedAt = System.currentTimeMillis()
                Utils.snackBar(this, Restring.getString(this, R.string.tap_again_to_exit_text), Codes.SnackBarType.MESSAGE)
            }
        }
    }

    companion object {
        private const val TAG = "HomeActivity"
    }
}
