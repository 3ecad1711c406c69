/*
 * Shows the newly offered tasks, grouped by parent job, and lets the user respond to them. Groups
 * come from the shared cache in appManager.globalNewTaskData or from the getNewTasks API.
 * loadTasksFor parses and counts the groups, populateData drops groups with expired timers and
 * splits the rest into "just now" and time-sorted lists, and render turns those lists into the
 * adapter's list and updates the header label. After a status change, refreshTaskList removes the
 * group from the lists and the cache and renders again; once nothing is left, render closes the
 * screen or calls getTaskDetails. A service dialog collects an address and a time, creates a
 * pickup/delivery task, then changes the job's status.
 */
package com.obvalin.activities

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.activities.addNewTask.GetAddress
import com.obvalin.adapter.NewTasksAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.ProgressDialog
import com.obvalin.dialog.TaskNotificationDialog
import com.obvalin.fragment.picker.TimePickerFragment
import com.obvalin.location.LocationUtils
import com.obvalin.model.FullDayTaskData
import com.obvalin.model.NewTask
import com.obvalin.model.NewTaskData
import com.obvalin.model.Task
import com.obvalin.plugin.LinearLayoutManagerWithSmoothScroller
import com.obvalin.plugin.MaterialEditText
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

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar

import kotlin.text.Regex

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own click listener for the close button, as the TaskNotificationDialog listener for
 * status changes and as the time-set listener for the service dialog's time picker.
 */
class NewTaskActivity : BaseActivity(), View.OnClickListener, TaskNotificationDialog.Listener, TimePickerDialog.OnTimeSetListener {

    /**
     * Set when the activity is started with the "refresh" extra; while it stays true, onResume
     * reloads from the API, including the first resume right after onCreate.
     */
    var creation = false


    private val TAG = NewTaskActivity::class.java.name
    /**
     * Tasks whose just_now is not 1, in the server's order; populateData rebuilds this list and
     * refreshTaskList filters it by parent job.
     */
    private val timeSortedTasksList = ArrayList<NewTask>()
    /**
     * Tasks with just_now == 1, shown under their own header row ahead of the time-sorted tasks.
     */
    private val latestTaskList = ArrayList<NewTask>()
    /**
     * Created anew by each openServiceDialog call and dismissed only after createTask succeeds.
     */
    internal var serviceDialog: Dialog? = null
    private var metAddress: MaterialEditText? = null
    private var metTime: MaterialEditText? = null
    private val minute = -1
    private var hour = 0
    /**
     * Coordinates returned by the address picker; used as the pickup's latitude/longitude and
     * passed back to the picker as its starting point.
     */
    private var latlng: LatLng? = null
    /**
     * Starts at 1 and grows by the count given to each setRefreshHome call, e.g. calls with 3 and
     * then 2 give 6; performBackAction sends it to HomeActivity.
     */
    private var refreshExtraLimit = 1
    /**
     * Each holds a single entry built by setPickupAndDeliveries just before apiCreateTask reads
     * it.
     */
    var deliveries: JSONArray? = null         //Data structure for API integration for service request
    var pickpups: JSONArray? = null         //Data structure for API integration for service request

    //*******************************Defining Click Listener*****************************************
    override fun onClick(view: View) {
        // Only the close view is handled; any other id is ignored.
        when (view.id) {
            R.id.llClose -> performBackAction()
        }
    }
    //*******************************Defining Click Listener*****************************************


    //****************************Defining Object parameters*****************************************
    internal lateinit var tvNewTaskLabel: TextView
    private lateinit var tvNewTasks: TextView
    private lateinit var rvNewTasks: RecyclerView
    /**
     * Backing list for the adapter; render rebuilds it with dummy header rows placed before each
     * section.
     */
    internal var allTaskList = ArrayList<NewTask>()
    /**
     * Created on the first non-empty render; later renders refresh the same instance.
     */
    private var newTasksAdapter: NewTasksAdapter? = null
    /**
     * Holds groups of tasks: each inner list is one parent job, and its first element is the
     * parent. It is normally the same object as appManager.globalNewTaskData.
     */
    internal var newTaskData: NewTaskData? = null
    /**
     * Set by setRefreshHome; performBackAction consumes it once and then clears it.
     */
    private var reasonRefreshHome: String? = null
    private var isRefreshHome = false
    //****************************Defining Object parameters*****************************************


    //********************************Defining Component Values **********************************************
    internal var newTasksCount = 0
    /**
     * Guards refreshData against overlapping loads; render clears it when it finishes.
     */
    internal var isRefreshing = false
    /**
     * render recounts both totals from the cached groups: a group counts as a mission when its
     * first task has a mission_id and bulk mission assignment is enabled, and as a task otherwise.
     */
    internal var totalTaskCount = 0
    internal var totalMissionCount = 0
    //********************************Defining Component Values **********************************************



    //****************************** Base data structure for service request in integration **********************
    fun getCurrentTime(): String {

        // Create a DateTimeFormatter with the desired format
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        // Format the current time using the formatter
        return LocalDateTime.now().format(formatter)
    }



    /**
     * Parses and formats with the same "yyyy-MM-dd HH:mm:ss" pattern, e.g. a time of 10:05:00
     * minus 10 gives 09:55:00, and going past midnight rolls the date back by a day.
     */
    fun subtractMinutes(time: String, minutesToSubtract: Long): String {
        // Parse input time string to LocalDateTime
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        // Throws DateTimeParseException when the text does not match the pattern; nothing here
        // catches it, so it reaches the caller.
        val inputTime = LocalDateTime.parse(time, formatter)

        // Subtract some minutes
        val result = inputTime.minusMinutes(minutesToSubtract)

        // If you want to get the result in a different format, you can customize the formatter
        val resultFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        // Format the result using the desired formatter
        val formattedResult = result.format(resultFormatter)

        return formattedResult
    }
    //****************************** Base data structure for service request in integration **********************

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_task)
        // Also run again from onNewIntent, so every step inside it must be safe to repeat on the
        // same views.
        initializeData()
    }

    /**
     * Picks the data source. The "refresh" extra always forces an API load. Otherwise a non-empty
     * cache is rendered directly, and an empty or missing cache falls back to the API.
     */
    private fun initializeData() {
        rvNewTasks = findViewById(R.id.rvNewTasks)
        val ctx: Context = this
        val layoutManagerWithSmoothScroller = LinearLayoutManagerWithSmoothScroller(ctx)
        // Lets the RecyclerView size itself to its content, since rows vary with how many tasks
        // are linked in a group.
        layoutManagerWithSmoothScroller.isAutoMeasureEnabled = true
        rvNewTasks.layoutManager = layoutManagerWithSmoothScroller

        tvNewTasks = findViewById(R.id.tvNewTasks)
        tvNewTaskLabel = findViewById(R.id.tvNewTaskLabel)
        // Provisional label; setTaskCount replaces it with real counts once data is rendered.
        val msgNewTask = if (appManager.isEnglishLanguage(ctx))
            Restring.getString(ctx, R.string.new_text) + " " + appManager.callTaskas(ctx)
        else
            Restring.getString(ctx, R.string.new_tasks)
        tvNewTaskLabel.text = msgNewTask
        // find referred view
        findViewById<LinearLayout>(R.id.llClose).setOnClickListener(this)

        //Fetching jobs from the global data if available else loading from API
        appManager.clearAllTimer()
        // Loads with the loader shown and sets creation so onResume reloads too.
        if (intent.getBooleanExtra("refresh", false)) {
            loadTasksFor(true)
            creation = true
        } else if (appManager.globalNewTaskData != null) {
            newTaskData = appManager.globalNewTaskData
            // A cache object whose group list is null or empty is treated like no cache.
            if (Utils.isEmpty(newTaskData?.newTasks)) {
                loadTasksFor(true)
            } else {
                // Counts groups, not single tasks, from the cached data.
                newTasksCount = if (newTaskData != null && newTaskData!!.newTasks != null) newTaskData!!.newTasks?.size ?: 0 else 0
                populateData()
            }
        } else {
            loadTasksFor(true)
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads only for activities started with "refresh"; others rely on the cache or on
        // status callbacks.
        if (intent.getBooleanExtra("refresh", false) && creation) {
            loadTasksFor(true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e(TAG, "on New Intent")
        // Replaces the stored intent so that initializeData and render read the new extras instead
        // of the launch ones.
        setIntent(intent)
        initializeData()
    }

    /**
     * shouldHitLoader is passed to ResponseResolver to decide whether a loader is shown. Every
     * outcome, success, parse error or failure, ends in render or populateData, which clears
     * isRefreshing.
     */
    private fun loadTasksFor(shouldHitLoader: Boolean) {

        // Keeps only the text before the first space of today's date string, dropping any time
        // part.
        val dateFilter = Regex(" ").split(DateUtils.getInstance().getTodaysDate())[0]
        val params = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this))
                .add("date", dateFilter).build()
        RestClient.getApiInterface(this).getNewTasks(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, shouldHitLoader, false) {
            override fun success(commonResponse: CommonResponse) {
                try {
                    // A response that cannot be mapped throws here and is handled by the catch
                    // below, which renders an empty screen.
                    newTaskData = commonResponse.toResponseModel(NewTaskData::class.java) as NewTaskData
                    // Saved before the counting loop because that loop reads the flag back through
                    // Dependencies.
                    Dependencies.saveMissionBulkAssignmentEnabled(this@NewTaskActivity, newTaskData!!.isMissionTaskAssignmentEnabled)

                    if (newTaskData!!.newTasks != null) {
                        for (i in newTaskData!!.newTasks) {
                            val taskCount = i.size
                            for (j in 0 until taskCount) {
                                val task = i[j]
                                // Every task in this response is stamped with the same arrival
                                // time, and parentJobTimer keeps the server's seconds left;
                                // appManager.getTimeLeftInSeconds later works out the remaining
                                // time from these.
                                val timeOnScreen = System.currentTimeMillis()
                                task.push_time = timeOnScreen
                                task.parentJobTimer = task.time_left_in_seconds
                                // Copies each non-zero earning onto the group's first task, so the
                                // last non-zero value wins, e.g. earnings [0, 5.0, 7.5] leave the
                                // first task at 7.5.
                                if (task.estimated_agent_earning != 0.0f) {
                                    if (i.isNotEmpty()) {
                                        i[0].estimated_agent_earning = task.estimated_agent_earning
                                    }
                                }
                                // Only the first task of a group is counted. These totals are not
                                // reset here, and render recomputes them from the cache anyway.
                                if (j == 0) {
                                    if (task.mission_id != null && Dependencies.getMissionBulkAssignmentEnabled(this@NewTaskActivity)) {
                                        totalMissionCount++
                                    } else {
                                        totalTaskCount++
                                    }
                                }
                            }
                        }
                    }
                    // Cached before rendering so that render and later screens see the same
                    // object.
                    appManager.globalNewTaskData = newTaskData
                    if (newTaskData!!.newTasks == null) {
                        newTasksCount = 0
                        // With nothing to show, render clears the cache list, sets RESULT_OK and
                        // closes after 100 ms.
                        render(null, null, 100, false)
                    } else {
                        newTasksCount = newTaskData!!.newTasks.size
                        populateData()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    this@NewTaskActivity.render(null, null, 100, false)
                    // Shows a parse-failure message on top of the empty render above.
                    Utils.snackBar(this@NewTaskActivity, Restring.getString(this@NewTaskActivity, R.string.failed_to_parse_response), this@NewTaskActivity.window.decorView.findViewById(android.R.id.content), 0)
                }

            }

            override fun failure(error: APIError<*>?) {
                // An API failure is treated like an empty list, so the screen closes.
                this@NewTaskActivity.render(null, null, 100, false)
            }
        })
    }

    // Calling Populate Data
    // Algorithm:- Loop over the newTask..
    // for each list item in newTask ..
    // take status of timer on each task;
    // if one of the status is true,
    // add the list to deleted list;
    // remove the deleted lists from newTask

    internal fun populateData() {
        // On any exception, the catch renders empty and shows a parse-failure message, which
        // closes the screen.
        try {
            // Both lists are rebuilt from scratch on each call, so they never keep tasks from an
            // earlier render.
            timeSortedTasksList.clear()
            latestTaskList.clear()
            if (newTaskData != null) {
                if (!Utils.isEmpty(newTaskData!!.newTasks)) {
                    val deletedTasksList = ArrayList<List<NewTask>>()

                    for (global in newTaskData!!.newTasks) {
                        var isTimeZero = false

                        for (newTask in global) {

                            // Overwrites each task's seconds left with the value computed by
                            // appManager; that call also sets isTimerExpired, which is read just
                            // below.
                            newTask.time_left_in_seconds = appManager.getTimeLeftInSeconds(newTask)
                            Log.e(TAG, "After Calculation :: " + newTask.job_id + "  " + newTask.isTimerExpired)

                            // Once any task in the group has expired, the whole group is removed,
                            // e.g. a group of three with one expired task drops all three.
                            if (newTask.isTimerExpired) {
                                isTimeZero = newTask.isTimerExpired
                            }
                        }
                        if (isTimeZero) {
                            deletedTasksList.add(global)
                        }
                    }
                    // Removed after the loop, because removing while looping over newTasks would
                    // break the iteration.
                    newTaskData!!.newTasks.removeAll(deletedTasksList)
                    newTasksCount = newTaskData!!.newTasks.size
                    appManager.globalNewTaskData = newTaskData
                } else {
                    newTasksCount = 0
                }
            } else {
                newTasksCount = 0
            }


            if (newTaskData != null) {
                if (!Utils.isEmpty(newTaskData!!.newTasks)) {
                    // Second pass over the surviving groups only: it tags link status, sets parent
                    // id and job count, and sorts each task into one of the two lists.
                    for (m in 0 until newTaskData!!.newTasks.size) {

                        val globalList = newTaskData!!.newTasks[m]
                        for (i in globalList.indices) {
                            val newTask = globalList[i]
                            // setting for linking of tasks
                            if (globalList.size == 1) {
                                newTask.linkedLineStatus = Constants.TASK_LINKING_STATUS.ONLY_TASK.status
                            } else {
                                if (i == 0) {
                                    newTask.linkedLineStatus = Constants.TASK_LINKING_STATUS.FIRST_TASK.status
                                } else if (i == globalList.size - 1) {
                                    newTask.linkedLineStatus = Constants.TASK_LINKING_STATUS.LAST_TASK.status
                                }
                            }
                            // Every task carries the first task's job_id as an integer;
                            // refreshTaskList removes rows by this value.
                            newTask.setParentJobID(Utils.toInt(globalList[0].job_id))
                            // A task goes to exactly one list based on just_now, so within one
                            // group some tasks can land in different sections.
                            if (newTask.just_now == 1) {
                                latestTaskList.add(globalList[i])
                            } else {
                                timeSortedTasksList.add(globalList[i])
                            }
                            newTask.job_count = globalList.size
                        }
                        rvNewTasks.visibility = View.VISIBLE
                    }
                }
            }

            // A 100 ms delay is used if render decides to close the screen.
            render(timeSortedTasksList, latestTaskList, 100, false)
        } catch (e: Exception) {
            e.printStackTrace()
            this.render(null, null, 100, false)
            Utils.snackBar(this, Restring.getString(this, R.string.failed_to_parse_response), window.decorView.findViewById(android.R.id.content), 0)
        }

    }

    /**
     * Adds to refreshExtraLimit instead of replacing it, so counts from several calls add up
     * before performBackAction uses them.
     */
    fun setRefreshHome(reason: String?, isRefreshHome: Boolean, newTasksCount: Int) {
        this.reasonRefreshHome = reason
        this.refreshExtraLimit += newTasksCount
        this.isRefreshHome = isRefreshHome
    }

    /**
     * Synchronized on the activity, so two render calls never rebuild allTaskList at the same
     * time.
     */
    @Synchronized
    internal fun render(timeSortedTasksList: ArrayList<NewTask>?, latestTasksList: ArrayList<NewTask>?, timer: Int, openTaxiTask: Boolean) {
        try {
            Log.e(TAG, "render")
            // After scheduling the close or the taxi lookup, the method keeps going: it still
            // recounts, resets the label and hides the list.
            if (newTasksCount <= 0 || (Utils.isEmpty(timeSortedTasksList) && Utils.isEmpty(latestTasksList))) {
                if (appManager.globalNewTaskData != null) {
                    // Nulls the cached group list so the home screen and later openings see no
                    // pending tasks.
                    appManager.globalNewTaskData.newTasks = null
                }
                //refresh Home once all task is accepted or expired in this activity
                setResult(RESULT_OK)
                rvNewTasks.visibility = View.GONE
                // The taxi lookup runs only when the caller asked for it and the activity was
                // opened from home; otherwise the screen closes after timer milliseconds.
                if (openTaxiTask && intent.getBooleanExtra("is_from_home", false)) {
                    getTaskDetails()
                } else {
                    Handler().postDelayed({ performBackAction() }, timer.toLong())
                }
            }
            if (newTasksCount < 0) {
                newTasksCount = 0
            }

            // Recounts from the cache and overrides any decrements made in refreshTaskList, e.g.
            // groups led by [mission, plain, plain] with bulk enabled give 1 mission and 2 tasks.
            // An empty group makes newTaskList[0] throw, and the catch then closes the screen.
            if (appManager.globalNewTaskData != null) {
                totalMissionCount = 0
                totalTaskCount = 0
                if (!Utils.isEmpty(appManager.globalNewTaskData.newTasks)) {
                    for (newTaskList in appManager.globalNewTaskData.newTasks) {
                        if (newTaskList[0].mission_id != null && Dependencies.getMissionBulkAssignmentEnabled(this)) {
                            totalMissionCount++
                        } else {
                            totalTaskCount++
                        }
                    }
                }
            }
            setTaskCount()


            //we need to combine latest (Just Now) taskList with normal tasklist
            allTaskList.clear()
            if (latestTasksList != null && latestTasksList.isNotEmpty()) {
                val newTask = NewTask()
                newTask.setDummyTask(true)
                newTask.just_now = 1
                allTaskList.add(newTask)
                allTaskList.addAll(latestTasksList)
            }
            if (timeSortedTasksList != null && timeSortedTasksList.isNotEmpty()) {
                if (latestTasksList != null && latestTasksList.isNotEmpty()) {
                    val newTask = NewTask()
                    newTask.setDummyTask(true)
                    newTask.just_now = 0
                    allTaskList.add(newTask)
                }
                allTaskList.addAll(timeSortedTasksList)
            }

            if (allTaskList.isNotEmpty()) {
                rvNewTasks.visibility = View.VISIBLE
                // The adapter also receives newTaskData, the same group data used here.
                if (newTasksAdapter == null) {
                    android.util.Log.d("list", "notification tasks:" + allTaskList)
                    newTasksAdapter = NewTasksAdapter(this@NewTaskActivity, allTaskList, newTaskData)
                    rvNewTasks.adapter = newTasksAdapter
                } else {
                    android.util.Log.d("list", "notification tasks:" + allTaskList)
                    newTasksAdapter?.refreshDataAdapterSet(rvNewTasks, allTaskList, newTaskData)
                }
            } else {
                rvNewTasks.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any failure while rendering hides the list and closes the screen after timer
            // milliseconds.
            e.printStackTrace()
            rvNewTasks.visibility = View.GONE
            Handler().postDelayed({ performBackAction() }, timer.toLong())
        }

        // Reached after both the normal and the failing path, so refreshData can run again.
        isRefreshing = false
    }

    /**
     * Missions only, tasks only, or both joined by " + ", e.g. 2 missions and 1 task give
     * "<missions> + <task>". When both counts are zero the label is empty.
     */
    private fun setTaskCount() {
        val msg = if (totalMissionCount > 0 && totalTaskCount == 0) {
            showMissionText()
        } else if (totalTaskCount > 0 && totalMissionCount == 0) {
            showTotalTaskCountText()
        } else if (totalTaskCount > 0 && totalMissionCount > 0) {
            showMissionText() + " + " + showTotalTaskCountText()
        } else {
            ""
        }
        tvNewTaskLabel.text = msg
    }

    /**
     * A count of 1 uses the singular string with no number; otherwise the count comes first, and
     * English adds the s_word suffix to new_mission.
     */
    private fun showMissionText(): String {
        val msgNewTask = if (totalMissionCount == 1) {
            Restring.getString(this, R.string.one_new_mission_text)
        } else {
            val text = if (appManager.isEnglishLanguage(this)) Restring.getString(this, R.string.new_mission) + Restring.getString(this, R.string.s_word) else Restring.getString(this, R.string.new_missions)
            "$totalMissionCount $text"
        }
        return msgNewTask
    }

    /**
     * English labels use appManager.callTaskas as the noun; other languages use the fixed
     * one_new_task_text or new_tasks strings.
     */
    private fun showTotalTaskCountText(): String {
        val text = if (totalTaskCount == 1) {
            if (appManager.isEnglishLanguage(this)) Restring.getString(this, R.string.one_new) + " " + appManager.callTaskas(this) else Restring.getString(this, R.string.one_new_task_text)
        } else {
            val newText = if (appManager.isEnglishLanguage(this)) Restring.getString(this, R.string.new_text) + " " + appManager.callTaskas(this) + Restring.getString(this, R.string.s_word) else Restring.getString(this, R.string.new_tasks)
            "$totalTaskCount $newText"
        }
        return text
    }

    //Fetches today's tasks; returns an in-progress taxi task as result if it is the only one, else goes back
    private fun getTaskDetails() {

        // Reads fleet info from AppManager; if fleetInfo were null, the exception would be thrown
        // here, outside the callbacks' try blocks.
        val fleetInfo = AppManager.getInstance().fleetInfo
        val params = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this))
                .add("user_id", fleetInfo.user_id)
                .add("fleet_id", Utils.toInt(fleetInfo.fleet_id))
                .add("date", Regex(" ").split(DateUtils.getInstance().getTodaysDate())[0])
                .add("version", "v2")
                .build()
        // No loader is shown for this call; success still dismisses any ProgressDialog left open.
        RestClient.getApiInterface(this).viewTaskForDate(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, false, false) {
            override fun success(commonResponse: CommonResponse) {
                ProgressDialog.dismiss()
                try {
                    val fullDayTaskData = commonResponse.toResponseModel(FullDayTaskData::class.java) as FullDayTaskData
                    Dependencies.saveMissionBulkAssignmentEnabled(this@NewTaskActivity, fullDayTaskData.isMissionTaskAssignmentEnabled)
                    val list = ArrayList<List<Task>>()
                    val taskList = ArrayList<Task>()
                    if (fullDayTaskData.routed_tasks != null && fullDayTaskData.routed_tasks.isNotEmpty()) {
                        list.addAll(fullDayTaskData.routed_tasks)
                    }
                    if (fullDayTaskData.data != null && fullDayTaskData.data.isNotEmpty()) {
                        list.addAll(fullDayTaskData.data)
                    }
                    // Flattens routed_tasks and then data into one list, which is only used for
                    // the single-taxi check below.
                    for (item in list) taskList.addAll(item)


                    var newTaskCount = 0
                    var newMissionCount = 0
                    // Counts groups by their first task's mission_id without checking the
                    // bulk-assignment flag. A null newTasks throws, which the catch below handles
                    // by going back.
                    for (newTask in fullDayTaskData.newTasks) {
                        for (pos in newTask.indices) {
                            if (pos == 0) {
                                if (newTask[pos].mission_id != null) {
                                    newMissionCount++
                                } else {
                                    newTaskCount++
                                }
                            }
                        }
                    }



                    // Same three-way label choice as setTaskCount, worked out from this response's
                    // counts.
                    if (newMissionCount > 0 && newTaskCount == 0) {
                        val newMissionText = if (newMissionCount == 1) {
                            Restring.getString(this@NewTaskActivity, R.string.one_new_mission_text)
                        } else {
                            val sWord = if (appManager.isEnglishLanguage(this@NewTaskActivity)) Restring.getString(this@NewTaskActivity, R.string.new_mission) + Restring.getString(this@NewTaskActivity, R.string.s_word) else Restring.getString(this@NewTaskActivity, R.string.new_mission)
                            "$newMissionCount $sWord"
                        }
                        tvNewTaskLabel.text = newMissionText
                    } else if (newTaskCount > 0 && newMissionCount == 0) {
                        val newTaskText = if (newTaskCount == 1) {
                            if (appManager.isEnglishLanguage(this@NewTaskActivity)) Restring.getString(this@NewTaskActivity, R.string.one_new) + " " + appManager.callTaskas(this@NewTaskActivity) else Restring.getString(this@NewTaskActivity, R.string.one_new_task_text)
                        } else {
                            val newText = if (appManager.isEnglishLanguage(this@NewTaskActivity)) Restring.getString(this@NewTaskActivity, R.string.new_text) + " " + appManager.callTaskas(this@NewTaskActivity) + Restring.getString(this@NewTaskActivity, R.string.s_word) else Restring.getString(this@NewTaskActivity, R.string.new_tasks)
                            "$newTaskCount $newText"
                        }
                        tvNewTaskLabel.text = newTaskText
                    } else if (newTaskCount > 0 && newMissionCount > 0) {
                        val newMissionText = if (newMissionCount == 1) {
                            Restring.getString(this@NewTaskActivity, R.string.one_new_mission_text)
                        } else {
                            val sWord = if (appManager.isEnglishLanguage(this@NewTaskActivity)) Restring.getString(this@NewTaskActivity, R.string.new_mission) + Restring.getString(this@NewTaskActivity, R.string.s_word) else Restring.getString(this@NewTaskActivity, R.string.new_mission)
                            "$newMissionCount $sWord"
                        }
                        val newTaskText = if (newTaskCount == 1) {
                            if (appManager.isEnglishLanguage(this@NewTaskActivity)) Restring.getString(this@NewTaskActivity, R.string.one_new) + " " + appManager.callTaskas(this@NewTaskActivity) else Restring.getString(this@NewTaskActivity, R.string.one_new_task_text)
                        } else {
                            val newText = if (appManager.isEnglishLanguage(this@NewTaskActivity)) Restring.getString(this@NewTaskActivity, R.string.new_text) + " " + appManager.callTaskas(this@NewTaskActivity) + Restring.getString(this@NewTaskActivity, R.string.s_word) else Restring.getString(this@NewTaskActivity, R.string.new_tasks)
                            "$newTaskCount $newText"
                        }
                        tvNewTaskLabel.text = "$newMissionText + $newTaskText"
                    }
                    // Only when the flattened day list has exactly one task, and that task is both
                    // a taxi task and in progress, is it returned as a Parcelable keyed by the
                    // Task class name; any other case goes back through performBackAction.
                    if (taskList.size == 1 && taskList[0].isTaxiTask && taskList[0].isInProgress) {
                        val bundle = Bundle()
                        bundle.putParcelable(Task::class.java.name, taskList[0])
                        val intent = Intent()
                        intent.putExtras(bundle)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        performBackAction()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    performBackAction()
                }

            }

            // Clears the shared cache so the next opening fetches from the API.
            override fun failure(error: APIError<*>?) {
                isRefreshing = false
                AppManager.getInstance().globalNewTaskData = null
                performBackAction()
            }
        })
    }

    /**
     * Logs the event and then follows the same exit path as the close button.
     */
    override fun onBackPressed() {
        appManager.logFirebaseEvent("action_settings_android_back")
        performBackAction()
    }


    /**
     * Goes back to previous screen.
     */
    fun performBackAction() {
        // When a home refresh is pending, the result intent carries the reason and
        // refreshExtraLimit, replacing any earlier setResult, and AppManager starts the refresh.
        // The flag and reason are then cleared so the refresh is sent only once.
        if (isRefreshHome) {
            val ctx: Context = this
            val homeIntent = Intent(ctx, HomeActivity::class.java)
            homeIntent.putExtra("home_refresh", reasonRefreshHome)
            homeIntent.putExtra("task_refresh_extra_limit", refreshExtraLimit)
            setResult(RESULT_OK, homeIntent)
            AppManager.getInstance().refreshHomeData(ctx, reasonRefreshHome, refreshExtraLimit)
            isRefreshHome = false
            reasonRefreshHome = null
        }
        // Adapter countdown timers are stopped after finish is requested; the slide-down animation
        // is applied last.
        finish()
        if (newTasksAdapter != null) {
            newTasksAdapter?.clearCounterTimers()
        }
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down)
    }

    /**
     * Calls made while a load is in flight are dropped; render resets the flag when the load ends.
     */
    fun refreshData(showLoader: Boolean) {
        if (!isRefreshing) {
            isRefreshing = true
            loadTasksFor(showLoader)
        }
    }

    // Removes the task group of the given parent job from the lists and the global data, then re-renders
    fun refreshTaskList(jobID: Int, justNow: Int, timer: Int, openTaxiTask: Boolean, isMissionTask: Boolean) {
        try {
            Log.e(TAG, "Refresh Tasklist")
            // The task's just_now value picks which list to filter; every row whose parent job id
            // matches is removed.
            if (justNow == 1) {
                val list = ArrayList<NewTask>()
                for (task in latestTaskList) {
                    if (task.getParentJobID() != jobID) {
                        list.add(task)
                    }
                }
                latestTaskList.clear()
                if (list.size > 0) {
                    latestTaskList.addAll(list)
                }
            } else {
                val list = ArrayList<NewTask>()
                for (task in timeSortedTasksList) {
                    if (task.getParentJobID() != jobID) {
                        list.add(task)
                    }
                }
                timeSortedTasksList.clear()
                if (list.size > 0) {
                    timeSortedTasksList.addAll(list)
                }
            }
            // These decrements are provisional: newTasksCount is reset from the group list below,
            // and render recounts the totals from the cache.
            newTasksCount--
            if (isMissionTask && Dependencies.getMissionBulkAssignmentEnabled(this)) {
                totalMissionCount--
            } else {
                totalTaskCount--
            }

            if (newTaskData != null) {
                if (!Utils.isEmpty(newTaskData!!.newTasks)) {
                    var listToRemove: List<NewTask>? = null
                    for (global in newTaskData!!.newTasks) {
                        for (i in global.indices) {
                            // Matches any task in a group by comparing job_id with the id as text.
                            // The break leaves only the inner loop, so if several groups match,
                            // the last one is removed.
                            if (global[i].job_id.equals(jobID.toString(), ignoreCase = true)) {
                                listToRemove = global
                                break
                            }
                        }
                    }
                    if (listToRemove != null) {
                        // Removes the group from newTaskData, the same object placed back in the
                        // shared cache.
                        newTaskData!!.newTasks.remove(listToRemove)
                        appManager.globalNewTaskData = newTaskData
                    }
                    newTasksCount = newTaskData!!.newTasks.size
                }
            }

            // Marked as refreshing until render finishes and clears it.
            isRefreshing = true
            if (newTasksCount < 0) {
                newTasksCount = 0
            }
            // Keeps the counters from going negative when this runs more times than there are
            // groups.
            if (totalMissionCount < 0) {
                totalMissionCount = 0
            }
            if (totalTaskCount < 0) {
                totalTaskCount = 0
            }
            // Label set from the adjusted counts; render then recounts from the cache and sets it
            // again.
            setTaskCount()
            render(timeSortedTasksList, latestTaskList, timer, openTaxiTask)
        } catch (e: Exception) {
            e.printStackTrace()
            isRefreshing = true
            render(timeSortedTasksList, latestTaskList, timer, openTaxiTask)
        }

    }

    // Algorithm:-
    // for purposes 1 and 2 the lists are rebuilt from the global data if available,
    // otherwise the data is refreshed from the API

    override fun onTaskStatusChanged(purpose: Int, backpack: Bundle?) {
        // Purposes 1 and 2 rebuild from the cache when it exists; any other purpose, or a missing
        // cache, triggers an API load without a loader.
        when (purpose) {
            // Need For Refresh Header
            1, 2 -> {
                Log.e(TAG, "onTaskStatusChanged")
                if (appManager.globalNewTaskData != null) {
                    // Takes the cached object itself, so later edits to newTaskData also change
                    // the cache.
                    newTaskData = appManager.globalNewTaskData
                    newTasksCount = if (newTaskData != null && newTaskData!!.newTasks != null) newTaskData!!.newTasks?.size ?: 0 else 0
                    populateData() // Switch to populate..
                } else {
                    this.refreshData(false)
                }
            }

            else -> // New Request, New Data And then new Mapping Here Again
                this.refreshData(false)
        }
    }

    //************************************Methods for service request code**********************************
    fun showServiceDialog(jobId: Int, intendedStatus: Int, reason: String?, index: Int, task: NewTask) {
        // Entry point for service requests; all arguments are passed unchanged to the status
        // change made after the task is created.
        openServiceDialog(jobId, intendedStatus, reason, index, task)
    }

    /**
     * Each call builds a new dialog, and metAddress and metTime are rebound to its views, so
     * earlier dialogs no longer feed these fields.
     */
    private fun openServiceDialog(jobId: Int, intendedStatus: Int, reason: String?, index: Int, task: NewTask) {
        serviceDialog = Dialog(this)
        serviceDialog!!.setContentView(R.layout.dialog_address)
        val window = serviceDialog!!.window
        window!!.setBackgroundDrawableResource(R.color.transparent)
        serviceDialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        metAddress = serviceDialog!!.findViewById(R.id.metAddress)
        metTime = serviceDialog!!.findViewById(R.id.metTime)


        val btnCancel = serviceDialog!!.findViewById<Button>(R.id.btnCancel)
        val btnSubmit = serviceDialog!!.findViewById<Button>(R.id.btnSubmit)

        // Address comes from the GetAddress activity through onActivityResult; time comes from the
        // picker through onTimeSet.
        metAddress!!.setOnClickListener { selectAddress() }
        metTime!!.setOnClickListener { showTimePicker() }
        btnCancel.setOnClickListener {
            serviceDialog!!.dismiss()

        }
        btnSubmit.setOnClickListener(View.OnClickListener {
            // Only a completely empty field is rejected; spaces count as input.
            if (java.lang.String.valueOf(metAddress!!.text).equals("")) {
                Toast.makeText(this, "Require Address", Toast.LENGTH_SHORT).show()
            } else if (java.lang.String.valueOf(metTime!!.text).equals("")) {
                Toast.makeText(this, "Require time", Toast.LENGTH_SHORT).show()
            } else {
                setPickupAndDeliveries(jobId, intendedStatus, reason, index, task)
            }
        })
        serviceDialog!!.show()
    }

    /**
     * Builds one pickup (entered address, picked coordinates, fleet name and contacts, chosen
     * time) and one delivery (the task's address and coordinates, 10 minutes before its delivery
     * time), both tagged with the fleet id as order_id.
     */
    private fun setPickupAndDeliveries(jobId: Int, intendedStatus: Int, reason: String?, index: Int, task: NewTask) {
        pickpups = JSONArray()
        deliveries = JSONArray()
        val itemPickup = JSONObject()
        itemPickup.put("address", metAddress!!.text.toString())
        itemPickup.put("name", Dependencies.getFleetInfo(this)!!.name)
        // Without a picked location, the coordinates are sent as empty strings.
        itemPickup.put("latitude", latlng?.let { "${it.latitude}" } ?: "")
        itemPickup.put("longitude", latlng?.let { "${it.longitude}" } ?: "")
        itemPickup.put("phone", Dependencies.getFleetInfo(this)!!.phone)
        itemPickup.put("email", Dependencies.getFleetInfo(this)!!.email)
        itemPickup.put("description", task.describeContents())
        itemPickup.put("time", metTime!!.text.toString())
        // Parses fleet_id as a number and sends it as an integer string, e.g. "42.0" becomes "42";
        // text that is not a number throws NumberFormatException.
        val orderId = java.lang.Double.parseDouble(Dependencies.getFleetInfo(this)!!.fleet_id)
        itemPickup.put("order_id", orderId.toInt().toString())
        pickpups!!.put(itemPickup)

        val itemDelivery = JSONObject()
        itemDelivery.put("order_id", orderId.toInt().toString())
        itemDelivery.put("address", task.job_address)
        itemDelivery.put("name", Dependencies.getFleetInfo(this)!!.name)
        itemDelivery.put("latitude", task.latLng?.let { "${it.latitude}" } ?: "")
        itemDelivery.put("longitude", task.latLng?.let { "${it.longitude}" } ?: "")
        itemDelivery.put("phone", Dependencies.getFleetInfo(this)!!.phone)
        itemDelivery.put("email", Dependencies.getFleetInfo(this)!!.email)
        itemDelivery.put("description", task.describeContents())
        // job_delivery_datetime must use the yyyy-MM-dd HH:mm:ss pattern, or subtractMinutes
        // throws.
        val time = subtractMinutes(task.job_delivery_datetime, 10)
        itemDelivery.put("time", time)
        deliveries!!.put(itemDelivery)

        apiCreateTask(jobId, intendedStatus, reason, index, task)
    }

    /**
     * Passes the current coordinates and text so the picker opens at the previous choice.
     * address_type is chosen from layoutType: 0 or 3 give pickup, 4 gives delivery, any other
     * value gives address.
     */
    private fun selectAddress() {
        val bundle = Bundle()
        if (latlng != null) {
            bundle.putDouble("obvalin_latitude", latlng!!.latitude)
            bundle.putDouble("obvalin_longitude", latlng!!.longitude)
        }
        bundle.putString("address", Utils.get(metAddress))

        when (Dependencies.getFleetInfo(this)!!.layoutType) {
            0, 3 -> bundle.putString("address_type", "pickup")

            4 -> bundle.putString("address_type", "delivery")

            else -> bundle.putString("address_type", "address")
        }

        // The address picker result is handled in onActivityResult
        Transition.transitForResult(this, GetAddress::class.java, Codes.Request.OPEN_GET_ADDRESS_ACTIVITY, bundle)
    }

    /**
     * Builds today's date with the chosen hour and minute, seconds set to zero, and accepts it
     * only if it is not earlier than the current minute, e.g. at 14:30, 14:30 is accepted and
     * 14:29 is rejected. Times after midnight can never be picked.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val calCurrent = Calendar.getInstance()
        val hours = calCurrent.get(Calendar.HOUR_OF_DAY)
        val minutes = calCurrent.get(Calendar.MINUTE)
        val calClickTime = Calendar.getInstance()
        calClickTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calClickTime.set(Calendar.MINUTE, minute)
        calClickTime.set(Calendar.SECOND, 0)

        val selectedTime = DateUtils.getInstance().getFormattedDate(calClickTime.time, "yyyy-MM-dd HH:mm:ss")

        if (hourOfDay > hours || hourOfDay == hours && minute >= minutes) {
            metTime!!.setText(selectedTime)
        } else {
            Toast.makeText(this, "Invalid time selected (time in the past)", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Follows the device's 24-hour setting, and this activity receives the chosen time in
     * onTimeSet.
     */
    private fun showTimePicker() {
        val dialogFragment = TimePickerFragment()
        dialogFragment.setIs24Format(Dependencies.is24HourFormat(this))
        dialogFragment.setListener(this)
        if (this.hour > 0 && minute > 0) {
            dialogFragment.setHour(this.hour)
            dialogFragment.setMinute(this.minute)
        }
        dialogFragment.show(supportFragmentManager, TAG)
    }

    /**
     * The keyboard is hidden for every result; only an OK result for the address request updates
     * the dialog's fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Utils.hideSoftKeyboard(this)
        // This is the request code sent by selectAddress.
        if (resultCode == RESULT_OK && requestCode == Codes.Request.OPEN_GET_ADDRESS_ACTIVITY) {
            // data is not checked for null before use; an OK result is expected to always carry an
            // intent.
            if (data!!.extras != null) {
                metAddress!!.setText(data.extras!!.getString("selected_address"))
                latlng = data.extras!!.getParcelable("selected_latlng")
            }
        }
    }


    /**
     * Sends the pickups and deliveries arrays with fixed layout_type 0, tags "driver" and
     * auto_assign 1. Only after a successful create is the dialog closed and the job status
     * changed.
     */
    private fun apiCreateTask(jobId: Int, intendedStatus: Int, reason: String?, index: Int, task: NewTask) {

        val params = CommonParams.Builder()
                .add("pickups", pickpups)
                .add("deliveries", deliveries)
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", Dependencies.getFleetInfo(this)!!.fleet_id)
                .add("layout_type", 0)
                .add("tags", "driver")
                .add("auto_assign", 1)
                .build()
        RestClient.getApiInterface(this@NewTaskActivity).createTask(params.map).enqueue(object : ResponseResolver<CommonResponse>(this@NewTaskActivity, true, true) {
            override fun success(commonResponse: CommonResponse?) {

                serviceDialog!!.dismiss()
                hitChangeJobStatusApi(jobId, intendedStatus, reason, index, task)
            }

            override fun failure(error: APIError<*>?) {

            }
        })


    }

    /**
     * Sends the new status with the device's current coordinates. On success, refreshTaskList
     * removes the task's whole group; the mission flag comes from missionTaskCount > 0.
     */
    internal fun hitChangeJobStatusApi(jobId: Int, intendedStatus: Int, reason: String?, index: Int, task: NewTask) {

        val params = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this))
                .add("job_status", intendedStatus)
                .add("job_id", jobId)
                .add("reason", reason)
                .add("lat", LocationUtils.getLATITUDE(this))
                .add("version", "v2")
                .add("lng", LocationUtils.getLONGITUDE(this))
                .add("user_id", AppManager.getInstance().fleetInfo.user_id)
                .build()
        RestClient.getApiInterface(this@NewTaskActivity).changeJobStatus(params.map).enqueue(object : ResponseResolver<CommonResponse>(this@NewTaskActivity, true, true) {
            override fun success(commonResponse: CommonResponse) {
                // A deleted task closes the progress dialog, removes its group and shows the
                // server's message.
                if (Codes.StatusCode.get(commonResponse.status) == Codes.StatusCode.TASK_DELETED) {
                    ProgressDialog.dismiss()
                    refreshTaskList(task.getParentJobID(), task.just_now, 100, false, task.missionTaskCount > 0)
                    Utils.snackBar(this@NewTaskActivity, commonResponse.message, 0)
                } else if (intendedStatus != Constants.TaskStatus.ACCEPTED.value || allTaskList.size != 2 || !task.isTaxiTask) {
                    refreshTaskList(task.getParentJobID(), task.just_now, 100, false, task.missionTaskCount > 0)
                }
            }

            // Failures are only logged; the list and counts stay as they were.
            override fun failure(error: APIError<*>) {
                Log.e("FAILURE", error.statusCode.toString() + "\t" + error.message)

            }
        })
    }



}
