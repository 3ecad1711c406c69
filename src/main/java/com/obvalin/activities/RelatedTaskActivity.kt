/*
 * Shows a parent task's related tasks both as a list in a bottom sheet and as markers on a map,
 * and keeps the selected list row and the highlighted marker in step. onCreate reads the parent
 * task and its cached related list from AppManager. It then either fetches the list from the
 * server through loadTasksFor or reuses the cache, and both routes end in setTaskLinkStatus, which
 * orders the tasks, sets their link lines, builds the adapter and calls renderUI. The map loads
 * asynchronously, so markers are drawn both in onMapReady and in renderUI, and only the call that
 * finds both the map and the list in place draws anything. taskPosition, currentTask and
 * currentMarker form the shared selection, changed by marker taps, the next and previous arrows
 * and sheet collapses.
 */
package com.obvalin.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obvalin.R
import com.obvalin.adapter.TasksAsListAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants.TASK_LINKING_STATUS
import com.obvalin.appdata.Constants.TaskType
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Keys
import com.obvalin.appdata.Restring
import com.obvalin.dialog.ProgressDialog
import com.obvalin.dialog.TaskNotificationDialog
import com.obvalin.location.LocationUtils
import com.obvalin.model.Task
import com.obvalin.plugin.LinearLayoutManagerWithSmoothScroller
import com.obvalin.plugin.PolylineOperations
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Log.i
import com.obvalin.utility.Transition.exit
import com.obvalin.utility.Utils.assign
import com.obvalin.utility.Utils.dpToPx
import com.obvalin.utility.Utils.hideSoftKeyboard
import com.obvalin.utility.Utils.openNavigationApp
import com.obvalin.utility.Utils.setOnClickListener
import com.obvalin.utility.Utils.snackBar
import retrofit2.Call
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date

/**
 * Serves as the map-ready callback, the marker-tap listener, the click listener for its own
 * buttons and the task-status listener, so all of these events feed the same selection state.
 */
class RelatedTaskActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener, TaskNotificationDialog.Listener {

    /**
     * Starts from the appManager inherited from BaseActivity, and onCreate replaces it with
     * AppManager.getInstance().
     */
    private var appManagerInstance: AppManager = appManager
    private var tasksAdapter: TasksAsListAdapter? = null
    private lateinit var llBack: LinearLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvParentTaskId: TextView
    /**
     * The task whose job_id came in the intent; onCreate dereferences it with !!, so a lookup that
     * returns null throws there.
     */
    private var parentTask: Task? = null
    /**
     * The list that the adapter, markerList lookups and taskPosition all index into;
     * setTaskLinkStatus replaces it with a new ArrayList, while updateTaskOffline reorders it in
     * place.
     */
    private var timeSortedTasksList: ArrayList<Task>? = null
    /**
     * currentMarker and currentTask must stay paired, because onMarkerClick restores the normal
     * icon of currentTask on currentMarker before it highlights another marker.
     */
    private var currentMarker: Marker? = null
    private var currentTask: Task? = null
    private var googleMap: GoogleMap? = null
    /**
     * Encoded polyline strings; populatePolyLines decodes each one with PolylineOperations.
     */
    private var polylines: ArrayList<String>? = null
    /**
     * Index of the selected task in timeSortedTasksList; the arrows may push it out of range and
     * scrollTaskToPosition clamps it back.
     */
    private var taskPosition: Int = 0
    private lateinit var recyclerView: RecyclerView
    private lateinit var frameBottomSheet: FrameLayout
    private lateinit var fabNavigation: FloatingActionButton
    private lateinit var imgNextTask: ImageView
    private lateinit var imgPreviousTask: ImageView
    /**
     * These ids are kept as vals so that the when in onClick can match view ids against them.
     */
    private val iNextTask = R.id.imgNextTask
    private val iPreviousTask = R.id.imgPreviousTask
    private val iBack = R.id.llBack
    private val iSlide = R.id.rlSlide

    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Markers are added in list order but only for tasks that have a latLng, so an index here can
     * differ from the list index; that is why lookups match on the marker title.
     */
    private val markerList = ArrayList<Marker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_related_task)
        val reloadRelatedTasks: Boolean
        // Any exception while reading the extras or looking up the tasks ends the activity before
        // any view is touched.
        try {
            val info = intent.extras
            if (null != info) {
                parentTask = AppManager.getInstance().getCurrentTask(this, info.getString("job_id"))
                timeSortedTasksList = AppManager.getInstance().getRelatedTaskList(this, parentTask)
                // A true reload_related_task extra forces a server fetch even when a cached list
                // exists.
                reloadRelatedTasks = info.getBoolean("reload_related_task")
            } else
                reloadRelatedTasks = false
        } catch (e: Exception) {
            finish()
            return
        }

        imgNextTask = findViewById(iNextTask)
        imgPreviousTask = findViewById(iPreviousTask)

        frameBottomSheet = findViewById(R.id.frameBottomSheet)
        val imgSlide = findViewById<ImageView>(R.id.imgSlide)
        recyclerView = findViewById(R.id.recyclerview)
        val layoutManager = LinearLayoutManager(this@RelatedTaskActivity)
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(this@RelatedTaskActivity)

        // The behaviour is attached to the grandparent of rlTasksSlider, which is cast to
        // FrameLayout.
        mBottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(findViewById<View>(R.id.rlTasksSlider).parent.parent as FrameLayout)
        val height: Int = getResources().getDisplayMetrics().heightPixels
        // The sheet fills the screen except for 92dp at the top; for example, on a 1920px screen
        // where dpToPx gives 276px, the sheet is 1644px tall.
        frameBottomSheet.layoutParams.height = height - dpToPx(this@RelatedTaskActivity, 92F)
        frameBottomSheet.requestLayout()
        mBottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state change resizes the list and switches the FAB and the arrows.
                changeRecyclerViewHeight(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the arrow icon
                // turns from 0 to 180 degrees and ends up flipped when the sheet is open.
                imgSlide.rotationX = slideOffset * 180
                i("Offset", "" + slideOffset)
            }
        })
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        fabNavigation = findViewById(R.id.fabNavigation)

        ivBack = findViewById(R.id.ivBack)
        llBack = findViewById(iBack)
        val map = (supportFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment)
        // onMapReady runs later, possibly before or after the task list arrives.
        map.getMapAsync(this)
        // All five views send their clicks to onClick.
        setOnClickListener(this, imgNextTask, imgPreviousTask, fabNavigation, findViewById(iSlide), llBack)
        tvParentTaskId = findViewById(R.id.tvTaskId)
        tvParentTaskId.text = parentTask!!.job_id

        appManagerInstance = AppManager.getInstance()
        // Fetches from the server when forced, when the cache is empty, or when the cached count
        // differs from related_job_count; for example, 3 cached tasks against a count of 4 cause a
        // reload. Otherwise the cached list is shown at once.
        if (reloadRelatedTasks || timeSortedTasksList!!.size <= 0 || timeSortedTasksList!!.size != parentTask!!.related_job_count)
            loadTasksFor()
        else {
            setTaskLinkStatus(timeSortedTasksList!!)
        }
    }

    /**
     * Collapsed shows a 70dp strip holding one row, resets the selection to the first task and
     * shows the FAB and the arrows; dragging or expanded gives a 554dp list and hides all three;
     * settling hides only the FAB; other states leave the views unchanged.
     */
    private fun changeRecyclerViewHeight(newState: Int) {
        val layoutParam = recyclerView.layoutParams

        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                layoutParam.height = dpToPx(this@RelatedTaskActivity, 70F)
                recyclerView.layoutParams = layoutParam
                this.taskPosition = 0
                // Passing false means that reselecting the marker that is already current does
                // nothing, while any other marker is selected through onMarkerClick.
                scrollTaskToPosition(false)
                fabNavigation.show()
                imgNextTask.visibility = View.VISIBLE
                imgPreviousTask.visibility = View.VISIBLE
            }

            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_EXPANDED -> {
                layoutParam.height = dpToPx(this@RelatedTaskActivity, 554F)
                recyclerView.layoutParams = layoutParam
                fabNavigation.visibility = View.GONE
                imgNextTask.visibility = View.GONE
                imgPreviousTask.visibility = View.GONE

            }

            BottomSheetBehavior.STATE_SETTLING ->
                fabNavigation.visibility = View.GONE
        }

    }

    override fun onBackPressed() {
        // Uses the Transition exit helper instead of the default back handling.
        exit(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        if (googleMap != null) {
            try {
                // The location dot is turned on only when the permission helper reports the
                // permissions as granted; a SecurityException is caught and printed.
                if (checkLocationPermissions())
                    this.googleMap!!.isMyLocationEnabled = true
            } catch (e: SecurityException) {
                e.printStackTrace()
            }

            this.googleMap!!.uiSettings.isCompassEnabled = false
            this.googleMap!!.uiSettings.isMyLocationButtonEnabled = false
            this.googleMap!!.setOnMarkerClickListener(this)
            // Traffic follows the user's TRAFFIC_ON_MAP setting.
            this.googleMap!!.isTrafficEnabled = AppManager.getInstance().getSetting(this@RelatedTaskActivity, Keys.Setting.TRAFFIC_ON_MAP)
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            setMapView()
            // The camera starts at the device position stored in LocationUtils, at zoom 13 with a
            // 41.25 degree tilt.
            val mapLatLng = LatLng(LocationUtils.LATITUDE, LocationUtils.LONGITUDE)

            this.googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(mapLatLng).zoom(13F).tilt(41.25F).build()))
            // Draws the markers now if the list has already arrived; otherwise renderUI draws them
            // once the list is set.
            populateMarkers()
            populatePolyLines()
        }
    }

    /**
     * A mapStyle of 0 keeps the default style with a black title and back icon; any other value
     * loads the dark raw style with white ones, so the header stays readable on the map.
     */
    private fun setMapView() {
        if (googleMap != null) {
            val mapStyle: Int = appManagerInstance.getMapStyleApp(this@RelatedTaskActivity)
            if (mapStyle == 0) {
                googleMap!!.setMapStyle(null)
                tvParentTaskId.setTextColor(ContextCompat.getColor(this, R.color.black))
                ivBack.setImageResource(R.drawable.ic_go_back_black)
            } else {
                googleMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_black))
                tvParentTaskId.setTextColor(ContextCompat.getColor(this, R.color.white))
                ivBack.setImageResource(R.drawable.ic_go_back_white)
            }
        }
    }

    /**
     * Returns true, which tells GoogleMap the tap is handled, so it does not centre the map or
     * open the info window itself; the camera is animated here instead.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (null != currentMarker) {
            currentMarker!!.setIcon(fromResource(currentTask!!.markerIcon))
        }
        // If no job_id matches the marker title, position stays 0 and currentTask keeps its
        // earlier value.
        var position = 0
        val markerId = marker.title
        for ((i, task) in timeSortedTasksList!!.withIndex())
            if (task.job_id == markerId) {
                currentTask = task
                position = i
                break
            }
        currentMarker = marker
        currentMarker!!.setIcon(fromResource(currentTask!!.selectedMarkerIcon))


        // scrollTaskToPosition ends up calling onMarkerClick again, but by then currentMarker
        // carries the same title, so it returns early and the calls do not loop.
        if (position != taskPosition) {
            this.taskPosition = position
            scrollTaskToPosition(false)
        }

        if (null != googleMap) {
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLng(currentMarker!!.position))
        }
        return true
    }


    /**
     * Asks for coarse and fine location with request code 1 and returns whatever AppManager
     * reports.
     */
    private fun checkLocationPermissions(): Boolean = com.obvalin.appdata.AppManager.getInstance().askUserToGrantPermission(this@RelatedTaskActivity,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), Restring.getString(this@RelatedTaskActivity, R.string.please_grant_permission_location_text), 1)


    /**
     * Posts the access token, the pickup-delivery relationship and the parent job_id. A parsed
     * response goes to setTaskLinkStatus; a parse error calls render(null) and shows a snackbar; a
     * request failure calls render(null).
     */
    private fun loadTasksFor() {
        val params: CommonParams = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this@RelatedTaskActivity))
                .add("pickup_delivery_relationship", parentTask!!.pickupDeliveryRelationship)
                .add("job_id", parentTask!!.job_id)
                .build()

        val call: Call<CommonResponse> = RestClient.getApiInterface(this@RelatedTaskActivity).getRelatedTask(params.map)
        call.enqueue(object : ResponseResolver<CommonResponse>(this@RelatedTaskActivity, true, true) {
            override fun success(response: CommonResponse) {
                try {

                    // The response body is parsed into an array of Task and wrapped as a list in
                    // server order.
                    setTaskLinkStatus(Arrays.asList(*response.toResponseModel(Array<Task>::class.java)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    this@RelatedTaskActivity.render(null)
                    snackBar(this@RelatedTaskActivity, Restring.getString(this@RelatedTaskActivity, R.string.failed_to_parse_response),
                            this@RelatedTaskActivity.window.decorView.findViewById<View>(android.R.id.content), 0)
                }
            }

            override fun failure(error: APIError<*>) {
                this@RelatedTaskActivity.render(null)
            }
        })
    }

    /**
     * Reorders the tasks by time only for sequential fleets; otherwise it keeps the given order.
     * Link status marks the ends of the chain: one task gets ONLY_TASK, and three tasks get
     * FIRST_TASK, NONE and LAST_TASK. An empty list yields an empty adapter and no selection.
     */
    fun setTaskLinkStatus(timeSortedTasksList: List<Task>) {
        this.timeSortedTasksList = ArrayList()
        var tempList: List<Task> = timeSortedTasksList
        if (AppManager.getInstance().fleetInfo.isSequentialTask())
            tempList = getTimeSortedJobList(timeSortedTasksList)
        for (i in 0 until tempList.size) {
            val task: Task = tempList[i]
            if (tempList.size == 1)
                task.linkedLineStatus = TASK_LINKING_STATUS.ONLY_TASK.status
            else if (i == 0)
                task.linkedLineStatus = TASK_LINKING_STATUS.FIRST_TASK.status
            else if (i == tempList.size - 1)
                task.linkedLineStatus = TASK_LINKING_STATUS.LAST_TASK.status
            else
                task.linkedLineStatus = TASK_LINKING_STATUS.NONE.status
            this.timeSortedTasksList!!.add(task)

        }
        // A new adapter is built on the new list each time, so the old adapter never holds a stale
        // reference.
        tasksAdapter = TasksAsListAdapter(this@RelatedTaskActivity, this.timeSortedTasksList!!, false)
        recyclerView.adapter = tasksAdapter
        renderUI(this.timeSortedTasksList)
    }

    /**
     * Splits the tasks into non-delivery and delivery groups, sorts each group by parsed time and
     * puts all non-delivery tasks first. For example, pickups at 10:00 and 08:00 and a delivery at
     * 09:00 become 08:00, 10:00, then the 09:00 delivery.
     */
    private fun getTimeSortedJobList(timeSortedList: List<Task>?): ArrayList<Task> {
        val tasksList: ArrayList<Task> = ArrayList<Task>()
        val mainList: ArrayList<Task> = ArrayList<Task>()
        val pickupTaskList: ArrayList<Task> = ArrayList<Task>()
        for (job: Task in timeSortedList!!) {
            if (job.taskType == TaskType.DELIVERY)
                pickupTaskList.add(job)
            else
                tasksList.add(job)
        }
        // Uses the English locale so that month and day names parse the same way on any device
        // language.
        val format: SimpleDateFormat = SimpleDateFormat(Dependencies.getDateAndTimeFormat(this@RelatedTaskActivity), java.util.Locale.ENGLISH)
        if (!tasksList.isNullOrEmpty()) {
            Collections.sort(tasksList) { o1: Task, o2: Task ->
                try {

                    val date1: Date = format.parse(o1.getTimeOfTaskForSorting(this@RelatedTaskActivity))
                    val date2: Date = format.parse(o2.getTimeOfTaskForSorting(this@RelatedTaskActivity))
                    // An unparsable time makes the comparator return 0, so that pair counts as
                    // equal, and the stable Collections.sort keeps their input order.
                    date1.compareTo(date2)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    0
                }
            }

            mainList.addAll(tasksList)
        }
        if (!pickupTaskList.isNullOrEmpty()) {
            Collections.sort(pickupTaskList) { o1: Task?, o2: Task? ->
                try {
                    val date1: Date = format.parse(o1!!.getTimeOfTaskForSorting(this@RelatedTaskActivity))
                    val date2: Date = format.parse(o2!!.getTimeOfTaskForSorting(this@RelatedTaskActivity))
                    date1.compareTo(date2)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    0
                }
            }

            mainList.addAll(pickupTaskList)
        }
        return mainList
    }

    /**
     * Built fresh on each read and holds only the tasks that are not completed, in list order;
     * showTaskDetails sends it back to the caller.
     */
    val parentTaskList: ArrayList<Task>
        get() {
            val parentTaskList = ArrayList<Task>()
            for (task: Task in this.timeSortedTasksList!!)
                if (!task.isCompleted)
                    parentTaskList.add(task)
            return parentTaskList
        }

    /**
     * Animates to the device position from LocationUtils, not to the selected task, using the same
     * zoom and tilt as onMapReady.
     */
    private fun moveToCurrentPosition() {
        if (googleMap != null) {
            val latLng = LatLng(LocationUtils.LATITUDE, LocationUtils.LONGITUDE)
            val cameraPosition = CameraPosition.Builder()
                    .target(latLng)
                    .zoom(13F).tilt(41.25F)
                    .build()
            googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    private fun renderUI(responseModels: ArrayList<Task>?) {
        // A null list ends the activity.
        if (null == responseModels) {
            finish()
            return
        }

        frameBottomSheet.visibility = View.VISIBLE
        // Clearing first removes the old markers and polylines, so a reload draws no duplicates.
        clearView()
        populateMarkers()
        populatePolyLines()
        if (!markerList.isNullOrEmpty())
            // Selects the first task that has a marker, which also scrolls the list to it.
            onMarkerClick(markerList[0])
    }

    private fun populatePolyLines() {
        // Returns quietly until the map is ready.
        if (googleMap == null) return
        if (null != polylines && !polylines!!.isEmpty()) {
            for (point: String in polylines!!) {
                val latLongs: List<LatLng>? = PolylineOperations.decode(point)
                // Strings that decode to nothing are skipped; each of the others becomes an 8px
                // geodesic line in the accent colour.
                if (latLongs != null && latLongs.size > 0) {
                    val options = PolylineOptions()
                            .width(8F).color(ContextCompat.getColor(this, R.color.accent))
                            .geodesic(true)
                    for (position: LatLng in latLongs)
                        options.add(position)
                    googleMap!!.addPolyline(options)
                }
            }
        }
    }

    private fun clearView() {
        if (googleMap != null)
            // GoogleMap.clear removes every marker, so the stored selection would point at a
            // removed marker and is reset as well.
            googleMap!!.clear()
        currentTask = null
        currentMarker = null
    }

    private fun populateMarkers() {
        if (googleMap != null && timeSortedTasksList != null) {
            markerList.clear()
            for (task: Task in timeSortedTasksList!!) {
                if (task.latLng != null) {
                    // The title is set to job_id, the key that onMarkerClick and
                    // scrollTaskToPosition use to pair a marker with its task.
                    val options = MarkerOptions().position(task.latLng!!)
                            .title(task.job_id)
                            .snippet(task.jobAddress)
                            .icon(fromResource(task.markerIcon))
                    val marker: Marker = googleMap!!.addMarker(options)!!
                    markerList.add(marker)
                }
            }
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.fabNavigation -> {
                // Opens external navigation to the selected task's location, or shows a snackbar
                // when no task or location is selected.
                if (null != currentTask && currentTask?.latLng != null)
                    openNavigationApp(this, currentTask?.latLng!!)
                else
                    snackBar(this@RelatedTaskActivity, Restring.getString(this@RelatedTaskActivity, R.string.no_location_found), 0)
            }

            iBack -> exit(this)
            iSlide -> {
                // Any state other than expanded toggles to expanded.
                mBottomSheetBehavior?.state = if (mBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED

            }
            iNextTask -> {
                // The position is changed without bounds here; scrollTaskToPosition clamps it and
                // sets which arrows are visible.
                taskPosition++
                scrollTaskToPosition(true)
            }
            iPreviousTask -> {
                taskPosition--
                scrollTaskToPosition(true)
            }
        }
    }

    /**
     * Clamps taskPosition to 0 through itemCount minus 1, hides the previous arrow at 0 and the
     * next arrow at the last item, scrolls the list, then syncs the marker. For example, with 4
     * items a position of 5 becomes 3 and the next arrow is hidden.
     */
    private fun scrollTaskToPosition(isError: Boolean) {
        i("Position", "" + taskPosition)
        if (null != tasksAdapter && timeSortedTasksList != null) {
            if (taskPosition <= 0) {
                taskPosition = 0
                imgPreviousTask.visibility = View.GONE
            } else
                imgPreviousTask.visibility = View.VISIBLE
            val maxIndex: Int = tasksAdapter!!.itemCount

            if (taskPosition >= maxIndex)
                taskPosition = maxIndex - 1

            if (taskPosition < maxIndex - 1) {
                imgNextTask.visibility = View.VISIBLE
            } else {
                imgNextTask.visibility = View.GONE
            }
            try {
                recyclerView.scrollToPosition(taskPosition)
                if (markerList.isNullOrEmpty())
                    return
                // Reads the marker whose title matches the job_id of the task at taskPosition.
                val marker: Marker = markerList.firstOrNull { it.title == timeSortedTasksList!![taskPosition].job_id } ?: return
                // When the target marker is already current and the call came from the arrows
                // (isError true), the task at taskPosition becomes currentTask, the marker gets
                // its normal icon and the camera moves to the device position. In this branch the
                // method returns without calling onMarkerClick.
                if (null != currentMarker) {
                    if (currentMarker!!.title == marker.title) {
                        if (timeSortedTasksList != null && isError) {
                            currentTask = timeSortedTasksList!![taskPosition]
                            if (currentMarker != null) {
                                currentMarker!!.setIcon(fromResource(currentTask!!.markerIcon))
                                currentMarker = marker
                            }
                            moveToCurrentPosition()
                        }
                        return
                    }
                }

                // Any other marker is highlighted through onMarkerClick, which sets taskPosition
                // to the same index.
                onMarkerClick(marker)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the activity to AppManager.resume each time it comes to the foreground.
        appManagerInstance.resume(this@RelatedTaskActivity)
    }

    override fun onPause() {
        // Hides the keyboard before the activity pauses.
        hideSoftKeyboard(this)
        super.onPause()
    }


    override fun onTaskStatusChanged(purpose: Int, backpack: Bundle?) {
        // Shows a progress dialog and fetches the list again, which rebuilds the adapter and the
        // map.
        ProgressDialog.show(this@RelatedTaskActivity)
        loadTasksFor()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the task screen is handled. The reload flag starts a fetch, and
        // the returned task list is merged straight away, before the fetch replaces the whole
        // list.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                Codes.Request.OPEN_TASK_ACTIVITY -> {
                    val bundle = data!!.extras
                    if (bundle != null && bundle.getBoolean("reload_tasks_list", false)) {
                        onTaskStatusChanged(0, null)
                    }
                    if (bundle != null) {
                        updateTaskOffline(bundle.getParcelableArrayList<Task>(Task::class.java.name))
                    }
                }
            }
        }
    }

    /**
     * Each returned task updates the first list entry whose assign(job_id) matches, through
     * absorb; unmatched tasks are ignored. Completed tasks are then moved down, the link lines are
     * recomputed and the adapter is refreshed, while the map markers stay as they were.
     */
    private fun updateTaskOffline(tasksList: ArrayList<Task>?) {
        if (tasksList == null) return
        if (timeSortedTasksList == null) return
        for (task in tasksList) {
            for (i in 0 until timeSortedTasksList!!.size) {
                val toUpdate = timeSortedTasksList!![i]
                if (assign(task.job_id) == assign(toUpdate.job_id)) {
                    toUpdate.absorb(task)
                    break
                }
            }

        }


        stackDownCompletedTasksIn(timeSortedTasksList!!)
        // The link lines follow the new order, as in setTaskLinkStatus.
        for ((i, task) in timeSortedTasksList!!.withIndex())
            task.linkedLineStatus = when {
                timeSortedTasksList!!.size == 1 -> TASK_LINKING_STATUS.ONLY_TASK.status
                i == 0 -> TASK_LINKING_STATUS.FIRST_TASK.status
                i == timeSortedTasksList!!.size - 1 -> TASK_LINKING_STATUS.LAST_TASK.status
                else -> TASK_LINKING_STATUS.NONE.status
            }
        updateTaskLists()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateTaskLists() {
        i("updateTaskList", "==$timeSortedTasksList")
        // Refreshes the whole list, because both the order and the link status may have changed.
        tasksAdapter?.notifyDataSetChanged()
    }

    /**
     * With routing enabled the order is left as it is. Otherwise completed tasks move to the end
     * and each group keeps its relative order; for example, A(done), B, C(done), D becomes B, D,
     * A, C.
     */
    private fun stackDownCompletedTasksIn(taskList: ArrayList<Task>) {
        if (appManagerInstance.isRoutingEnabled(this@RelatedTaskActivity))
            return
        val completedTasksList: ArrayList<Task> = ArrayList<Task>()
        for (task: Task in taskList) {
            if (task.isCompleted)
                completedTasksList.add(task)
        }
        taskList.removeAll(completedTasksList)
        taskList.addAll(completedTasksList)
    }

    /**
     * Returns RESULT_OK with the editable flag, the chosen job_id and the tasks that are not
     * completed, then closes this screen with the exit transition.
     */
    fun showTaskDetails(isTaskEditable: Boolean, jobId: String?) {
        val bundle = Bundle()
        bundle.putBoolean("is_task_editable", isTaskEditable)
        bundle.putString("job_id", jobId)
        bundle.putParcelableArrayList("related_task_list", this.parentTaskList)
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        exit(this)
    }

}
