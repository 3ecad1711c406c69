/*
 * Shows incoming task offers in a RecyclerView, binding each list entry as either a section header
 * or a task card and letting the driver accept or decline each offer. Binding lays out each card
 * from the task's linking status and its "|"-separated key/value extras. In task view mode it also
 * adds the distance from the last known location. Offer countdowns are CountDownTimers kept both
 * on the view holder and in the shared AppManager timer map keyed by job id, so construction,
 * refreshDataAdapterSet and clearCounterTimers cancel every running timer before the list is
 * replaced. Accept and decline taps lead to changeTaskStatus, which either starts a pending-cache
 * sync, hands off to a service dialog in NewTaskActivity, or posts the new job status and then
 * asks NewTaskActivity to reload the list.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.obvalin.R
import com.obvalin.activities.NewTaskActivity
import com.obvalin.activities.RelatedTaskActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Constants.TaskType
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.dialog.ProgressDialog
import com.obvalin.dialog.TextInputDialog
import com.obvalin.location.LocationUtils
import com.obvalin.metering.utils.MapUtils
import com.obvalin.model.NewTask
import com.obvalin.model.NewTaskData
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Log
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Utils
import com.obvalin.utility.ViewUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.TimeUnit

/**
 * Entries flagged isDummyTask render as headers and all others as task cards; the timer expiry and
 * status-change paths cast the activity to NewTaskActivity.
 */
class NewTasksAdapter(private val activity: Activity, tasksList: ArrayList<NewTask>, newTaskData: NewTaskData?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Grouped task data used only by getParentTaskList to find the group holding a given task;
     * when null, no group is found.
     */
    private var newTaskData: NewTaskData?
    private val context: Context
    /**
     * Adapter-owned list. The constructor and refreshDataAdapterSet copy the caller's entries into
     * it, so later edits to the caller's list do not reach the adapter until the next refresh.
     */
    val tasksList: MutableList<NewTask>
    /**
     * Builder for the bold key label, reassigned for every key/value row while the rows are built.
     */
    private var spannableString: SpannableStringBuilder? = null
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder: 0 for task
     * cards and 1 for headers.
     */
    private val NORMAL_TASK: Int
    private val DUMMY_TASK: Int
    /**
     * Fleet-level flag read once at construction; when true, binding uses the flat layout with
     * bottom lines, paddings and distance text.
     */
    private val isTaskView: Boolean
    internal val TAG: String = NewTasksAdapter::class.java.name

    /**
     * Holds the views of one task card plus the countdown started for it, so that setTimer can
     * cancel that holder's previous timer before starting a new one.
     */
    class NewTaskViewHolder(taskView: View) : RecyclerView.ViewHolder(taskView) {
        val tvTaskTimeAndType: TextView = taskView.findViewById(R.id.tvTimeAndType)
        val tvTaskAddress: TextView = taskView.findViewById(R.id.tvAddress)
        val vVerticalSeparator: View = taskView.findViewById(R.id.vSeparator)
        val imgDot: ImageView = taskView.findViewById(R.id.imgDotPickup)
        val llBottomButtons: LinearLayout = taskView.findViewById(R.id.llBottomButtons)
        val llDecline: LinearLayout = taskView.findViewById(R.id.llDecline)
        val llAccept: LinearLayout = taskView.findViewById(R.id.llAccept)
        val tvTimerText: TextView = taskView.findViewById(R.id.tvTimer)
        val rlRoot: RelativeLayout = taskView.findViewById(R.id.rlRoot)
        val tvAccept: TextView = taskView.findViewById(R.id.tvAccept)
        val vBottomLine: View = taskView.findViewById(R.id.vBottomLine)
        val llKeyValue: LinearLayout = taskView.findViewById(R.id.llKeyValue)
        val vKeyValueLine: View = taskView.findViewById(R.id.vKeyValueLine)
        val tvTaskDistance: TextView = taskView.findViewById(R.id.tvtaskDistance)
        val tvDecline: TextView = taskView.findViewById(R.id.tvDeclineLabel)
        val tvMoreTaskCount: TextView = taskView.findViewById(R.id.tv_more_task_count)
        val tvAgentEarning: TextView = taskView.findViewById(R.id.tvAgentEarning)

        /**
         * Countdown currently updating tvTimerText; setTimer cancels it and then replaces it.
         */
        var cdTimer: CountDownTimer? = null
    }

    class ListTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvListTitle: TextView = itemView.findViewById(R.id.tvJustNow)
    }

    /**
     * Cancels any timers left by an earlier adapter and installs a fresh empty shared map before
     * any row is bound, so setTimer has a map to register into.
     */
    init {
        NORMAL_TASK = 0
        DUMMY_TASK = 1
        this.tasksList = ArrayList<NewTask>()
        this.newTaskData = newTaskData
        context = activity
        this.tasksList.clear()
        this.tasksList.addAll(tasksList)
        this.newTaskData = newTaskData
        clearCounterTimers()
        AppManager.getInstance().timerList = HashMap()
        isTaskView = AppManager.getInstance().fleetInfo.isTaskView
    }

    /**
     * Inflates the card layout for type 0 and the header layout for any other type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == NORMAL_TASK) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_new_task_item, parent, false)
            holder = NewTaskViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_header_item_list, parent, false)
            holder = ListTitleViewHolder(v)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return if (tasksList[position].isDummyTask) DUMMY_TASK else NORMAL_TASK
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentTask: NewTask
        currentTask = tasksList[position]
        if (holder is NewTaskViewHolder) {
            // Task holders are never recycled. Visibility set here, such as a hidden decline
            // button or a shown earning text, is not reset on every path, so a reused holder could
            // carry it over to another task.
            holder.setIsRecyclable(false)
            // In the linked-task branches below, the negative 20 dp top margin is given to last
            // and middle tasks, which pulls them up toward the card above; first and only tasks
            // get the 9 dp margin of llParam instead.
            val llBottomLayoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            llBottomLayoutParam.setMargins(0, -Utils.dpToPx(context, 20f), 0, 0)
            val llParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            llParam.setMargins(0, Utils.dpToPx(context, 9f), 0, 0)
            // Key/value rows are rebuilt from scratch on every bind.
            holder.llKeyValue.removeAllViews()

            // For example, missionTaskCount 4 with bulk assignment enabled shows "+3" followed by
            // the more-tasks text; a count of 1 or less hides the label.
            if (currentTask.missionTaskCount > 1 && Dependencies.getMissionBulkAssignmentEnabled(context)) {
                holder.tvMoreTaskCount.visibility = View.VISIBLE
                holder.tvMoreTaskCount.text = "+" + (currentTask.missionTaskCount - 1) + Restring.getString(context, R.string.more_tasks)
            } else {
                holder.tvMoreTaskCount.visibility = View.GONE
            }

            val type = currentTask.taskType
            val m = currentTask.m
            // m holds alternating keys and values separated by "|". For "Gate|4|t_d|Fragile" two
            // rows are added: "Gate: 4", then the description label followed by "Fragile". A
            // string with an odd number of parts adds no rows.
            if (Utils.hasData(m)) {
                val value = m!!.split("\\|".toRegex()).toTypedArray()
                if (value.size % 2 == 0) {
                    for (i in value.indices step 2) {
                        val textView = TextView(context)
                        spannableString =
                            if (value[i] == "t_d") {
                                SpannableStringBuilder(context.getString(R.string.description) + ": ")
                            } else if (value[i] == "o_id") {
                                SpannableStringBuilder(context.getString(R.string.task_order_id) + ": ")
                            } else {
                                SpannableStringBuilder(value[i] + ": ")
                            }
                        val bss = StyleSpan(Typeface.BOLD) // Span to make text bold
                        // The span stops one character before the end, so the label and colon are
                        // bold but the trailing space is not.
                        spannableString!!.setSpan(bss, 0, spannableString!!.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        textView.text = spannableString
                        textView.setTextAppearance(R.style.CustomTextAppearance_Bold)
                        textView.setTextColor(context.resources.getColor(R.color.text_color))
                        textView.append(value[i + 1])
                        textView.textSize = 14f
                        holder.llKeyValue.addView(textView)
                    }
                }
            }

            // Taxi tasks show type and job id, deliveries and pickups show time, type and job id,
            // and every other type shows time and job id.
            if (currentTask.isTaxiTask) {
                holder.tvTaskTimeAndType.text = currentTask.getTaskTypeText(activity) + " - " + currentTask.job_id
            } else if (type == TaskType.DELIVERY || type == TaskType.PICK_UP) {
                holder.tvTaskTimeAndType.text = currentTask.getTimeAndDateOfTask(activity) + " - " + currentTask.getTaskTypeText(activity) + " - " + currentTask.job_id
            } else {
                holder.tvTaskTimeAndType.text = currentTask.getTimeAndDateOfTask(activity) + " - " + currentTask.job_id
            }

            val customerName = currentTask.customerName
            // Newlines are removed from the address so it reads as one line, and the customer name
            // is put in front, followed by a comma, when it is not empty.
            if (customerName.isEmpty())
                holder.tvTaskAddress.text = currentTask.jobAddress.replace("\\n".toRegex(), "")
            else
                holder.tvTaskAddress.text = currentTask.customerName + ", " + currentTask.jobAddress.replace("\\n".toRegex(), "")

            holder.vVerticalSeparator.setBackgroundResource(R.drawable.vertical_dotted_line)

            // In RelatedTaskActivity the cards form a chain: the first card gets the filled dot,
            // later cards the hollow dot, and the last card hides the connecting line.
            if (activity is RelatedTaskActivity) {
                holder.vVerticalSeparator.visibility = if (position == tasksList.size - 1) View.GONE else View.VISIBLE
                holder.imgDot.setBackgroundResource(if (position == 0) R.drawable.black_color_oval else R.drawable.white_oval_stroke)
            } else {
                // Elsewhere the linking status decides the card. Only and last tasks carry the
                // accept/decline buttons and the countdown, while first and middle tasks show the
                // chain line and no buttons.
                val linkingStatus = Constants.TASK_LINKING_STATUS.getLinkingStatusByValue(currentTask.linkedStatus)
                when (linkingStatus) {

                    Constants.TASK_LINKING_STATUS.FIRST_TASK -> {
                        holder.vVerticalSeparator.visibility = View.VISIBLE
                        holder.imgDot.setBackgroundResource(R.drawable.black_color_oval)
                        holder.llBottomButtons.visibility = View.GONE
                        holder.rlRoot.layoutParams = llParam
                        // The earning text is shown only for a nonzero estimate; a zero estimate
                        // leaves the view as inflated.
                        if (currentTask.estimated_agent_earning != 0.0f) {
                            holder.tvAgentEarning.visibility = View.VISIBLE
                            holder.tvAgentEarning.text = context.getString(R.string.agent_earning, currentTask.estimated_agent_earning.toString())
                        }
                    }

                    Constants.TASK_LINKING_STATUS.LAST_TASK -> {
                        holder.vVerticalSeparator.visibility = View.GONE
                        holder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke)
                        holder.llBottomButtons.visibility = View.VISIBLE
                        holder.rlRoot.layoutParams = llBottomLayoutParam

                        // A countdown starts only when parentJobTimer is positive; otherwise the
                        // timer text is hidden.
                        if (currentTask.parentJobTimer > 0) {
                            setTimer(holder, currentTask)
                        } else {
                            holder.tvTimerText.visibility = View.GONE
                        }
                    }

                    Constants.TASK_LINKING_STATUS.ONLY_TASK -> {
                        holder.vVerticalSeparator.visibility = View.GONE
                        holder.imgDot.setBackgroundResource(R.drawable.black_color_oval)
                        holder.llBottomButtons.visibility = View.VISIBLE
                        holder.rlRoot.layoutParams = llParam

                        if (currentTask.parentJobTimer > 0) {
                            setTimer(holder, currentTask)
                        } else {
                            holder.tvTimerText.visibility = View.GONE
                        }
                        if (currentTask.estimated_agent_earning != 0.0f) {
                            holder.tvAgentEarning.visibility = View.VISIBLE
                            holder.tvAgentEarning.text = context.getString(R.string.agent_earning, currentTask.estimated_agent_earning.toString())
                        }
                    }
                    else -> {
                        holder.vVerticalSeparator.visibility = View.VISIBLE
                        holder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke)
                        holder.llBottomButtons.visibility = View.GONE
                        holder.rlRoot.layoutParams = llBottomLayoutParam
                    }
                }
            }

            // accept_button picks the positive label through getPositiveButtonText, and the
            // decline button stays visible only when it equals 1. An exception while converting it
            // is caught and printed, and any label not yet set stays as inflated.
            try {
                val acceptButton = currentTask.accept_button.toInt()
                holder.tvAccept.text = getPositiveButtonText(acceptButton)
                holder.tvDecline.text = Restring.getString(activity, R.string.decline_text)
                if (acceptButton != 1) holder.llDecline.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }

            holder.llAccept.setOnClickListener {
                try {
                    // When the holder has no current adapter position (-1), the position captured
                    // at bind time is used instead.
                    val newHolder = if (holder.adapterPosition != -1) holder.adapterPosition else position
                    // An exception in this handler, such as an index past the end after the list
                    // shrank, is caught and printed.
                    if (newHolder != -1 && !tasksList.isEmpty() && tasksList[newHolder] != null) {
                        val task = tasksList[newHolder]
                        changeTaskStatus(task.parentJobID, task.nextPositiveStatusNotification, null, newHolder, task)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Decline goes through checkForReason, which may ask for a reason before the status is
            // changed.
            holder.llDecline.setOnClickListener {
                try {
                    val newHolder = if (holder.adapterPosition != -1) holder.adapterPosition else position
                    if (newHolder != -1 && !tasksList.isEmpty() && tasksList[newHolder] != null) {
                        checkForReason(newHolder, tasksList[newHolder])
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Flat task view: the dot and the vertical line are hidden, the bottom line is shown
            // and paddings are applied; the key/value divider appears only when rows were added.
            if (isTaskView) {
                holder.vKeyValueLine.visibility = if (holder.llKeyValue.childCount > 0) View.VISIBLE else View.GONE
                ViewUtils.show(holder.vBottomLine)
                ViewUtils.hide(holder.vVerticalSeparator, holder.imgDot)
                ViewUtils.setPadding(holder.tvTaskTimeAndType, 10, 0, 10, 0)
                ViewUtils.setPadding(holder.tvTaskAddress, 10, 0, 10, 0)
                ViewUtils.setPadding(holder.llKeyValue, 10, 0, 10, 0)
                ViewUtils.setPadding(holder.rlRoot, 0, 10, 0, 10)
                ViewUtils.setPadding(holder.llBottomButtons, 10, 0, 10, 0)

                // Distance is shown when isShowDistance allows it, and only filled in when the
                // task has coordinates.
                if (isShowDistance(currentTask, type)) {
                    if (currentTask.latLng != null) {
                        try {
                            holder.tvTaskDistance.visibility = View.VISIBLE
                            val lastLatLng: LatLng
                            // A last good location with latitude above 0.0 is used directly;
                            // otherwise the last stored LatLng is used.
                            if (LocationUtils.getLastGoodLocation(activity).latitude > 0.0) {
                                lastLatLng = LatLng(LocationUtils.getLastGoodLocation(activity).latitude,
                                    LocationUtils.getLastGoodLocation(activity).longitude)
                            } else {
                                lastLatLng = LocationUtils.getLastLatLng(activity)
                            }
                            // The fleet unit "MILE" selects miles, and any other value selects
                            // kilometres. The result is multiplied by distancefactor and formatted
                            // with two decimals in the app locale: 3.456 with factor 1.0 gives
                            // "3.46 " plus the km text, or "3,46 " in a locale that uses a decimal
                            // comma.
                            val distance = if (AppManager.getInstance().fleetInfo.distanceUnit == "MILE") MapUtils.distanceInMiles(lastLatLng, currentTask.latLng) else MapUtils.distanceInKM(
                                lastLatLng, currentTask.latLng
                            )
                            val factor = AppManager.getInstance().fleetInfo.distancefactor

                            val formatter: DecimalFormat
                            formatter = NumberFormat.getNumberInstance(Dependencies.getLocale(activity)) as DecimalFormat
                            Log.e(TAG, "Last Latlng :: $lastLatLng")
                            formatter.applyPattern("0.00")
                            var distanceInKm = formatter.format(distance * factor) + " "
                            if (AppManager.getInstance().fleetInfo.distanceUnit == "MILE") {
                                distanceInKm += Restring.getString(activity, R.string.miles_away)
                            } else {
                                distanceInKm += Restring.getString(activity, R.string.km_away)
                            }
                            holder.tvTaskDistance.text = distanceInKm
                        } catch (e: Exception) {
                            // A failure while computing or formatting is logged as a Firebase
                            // event with the exception message; the distance view was already made
                            // visible and keeps whatever text it had.
                            val bundle = Bundle()
                            bundle.putString("exception_message", e.message)
                            AppManager.getInstance().logFirebaseEvent("double_distance_parse_exception", bundle)
                            e.printStackTrace()
                        }

                    }
                } else {
                    holder.tvTaskDistance.visibility = View.GONE
                }
                // A standalone task with no key/value rows hides the bottom line as well.
                if (Constants.TASK_LINKING_STATUS.getLinkingStatusByValue(currentTask.linkedStatus) == Constants.TASK_LINKING_STATUS.ONLY_TASK) {
                    if (holder.llKeyValue.childCount == 0) {
                        ViewUtils.hide(holder.vBottomLine)
                    }
                }
            }

        } else if (holder is ListTitleViewHolder) {
            // The header at adapter position 0 reads just_now, and every later header reads
            // earlier_today.
            if (holder.adapterPosition == 0)
                holder.tvListTitle.text = Restring.getString(context, R.string.just_now)
            else
                holder.tvListTitle.text = Restring.getString(context, R.string.earlier_today)
        }

    }


    /**
     * Cancels and removes any shared timer registered under this job id, and the holder's own
     * timer, then starts a fresh countdown from time_left_in_seconds and registers it under the
     * job id. This keeps one shared timer per job id; for example, 30 seconds left gives a 30000
     * ms countdown that ticks every second.
     */
    internal fun setTimer(viewHolder: NewTaskViewHolder, task: NewTask) {
        if (AppManager.getInstance().timerList != null && AppManager.getInstance().timerList[task.job_id] != null) {
            if (AppManager.getInstance().timerList != null) {
                val timer = AppManager.getInstance().timerList[task.job_id]
                timer?.cancel()
            }
            if (AppManager.getInstance().timerList != null) {
                AppManager.getInstance().timerList.remove(task.job_id)
            }
        }
        if (viewHolder.cdTimer != null) {
            viewHolder.cdTimer!!.cancel()
        }
        viewHolder.cdTimer = object : CountDownTimer(task.time_left_in_seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows minutes and seconds within the hour: 125000 ms gives "02:05". Hours are
                // dropped, so 3725000 ms also gives "02:05".
                val time = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                viewHolder.tvTimerText.text = time
                Log.e(TAG, "Job ID :: " + task.job_id + "  Time :: " + time + " Timer Running :: " + AppManager.getInstance().timerList.size)
                if (task.time_left_in_seconds > millisUntilFinished) {
                    task.isTimerExpired = true
                    viewHolder.cdTimer!!.cancel()
                } else {
                    task.isTimerExpired = false
                    // Each tick writes the remaining whole seconds back into the task, so a later
                    // setTimer restarts from there. On the first tick, when push_time is still 0,
                    // the current time is stamped and the remaining seconds are copied into
                    // parentJobTimer.
                    task.time_left_in_seconds = millisUntilFinished / 1000
                    if (task.push_time == 0L) {
                        task.push_time = System.currentTimeMillis()

                        task.parentJobTimer = task.time_left_in_seconds
                    }
                }
            }

            override fun onFinish() {
                Log.e(TAG, "Job ID :: " + task.job_id + "on Finish")
                // If more than one second is recorded as left and the task is not marked expired,
                // the countdown restarts through setTimer. Otherwise the task is marked expired
                // and NewTaskActivity reloads the list.
                if (task.time_left_in_seconds > 1 && !task.isTimerExpired) {
                    setTimer(viewHolder, task)
                } else {
                    viewHolder.cdTimer!!.cancel()
                    task.isTimerExpired = true
                    (activity as NewTaskActivity).refreshTaskList(task.parentJobID, task.just_now, 100, false, task.missionTaskCount > 0)
                }

            }
        }
        viewHolder.tvTimerText.visibility = View.VISIBLE
        viewHolder.cdTimer?.start()
        // Registering in the shared map is what lets clearCounterTimers, and the next setTimer for
        // the same job id, cancel this countdown.
        if (AppManager.getInstance().timerList != null) {

            AppManager.getInstance().timerList.put(task.job_id, viewHolder.cdTimer)
        }
        if (AppManager.getInstance().timerList != null) {
            Log.e("timer running", "" + AppManager.getInstance().timerList.size)
        }
    }

    override fun getItemCount(): Int {
        return tasksList.size
    }


    /**
     * Maps 0 to ACKNOWLEDGED, 1 to ACCEPTED and 2 to OK; any other value also falls back to
     * ACKNOWLEDGED.
     */
    private fun getPositiveButtonText(value: Int): String {
        return when (value) {
            0 -> Constants.TaskStatus.ACKNOWLEDGED.getActive(context)
            1 -> Constants.TaskStatus.ACCEPTED.getActive(context)
            2 -> Constants.TaskStatus.OK.getActive(context)
            else -> Constants.TaskStatus.ACKNOWLEDGED.getActive(context)
        }
    }

    private fun changeTaskStatus(jobId: Int, nextPositiveStatusNotification: Int, enteredReason: String?, position: Int, task: NewTask) {
        // Accepting deducts the task's job_count from the home screen's mission count, while any
        // other status deducts 0. The home refresh flag is set before the caching check, so it is
        // set even when no request follows.
        val missionTaskCountToDeduct = if (nextPositiveStatusNotification == Constants.TaskStatus.ACCEPTED.value) task.job_count else 0

        (activity as NewTaskActivity).setRefreshHome("home_refresh_new_task_on_change_status", true, missionTaskCountToDeduct)

        // When caching applies, pending cached work is synced instead and no status request is
        // sent for this tap.
        if (isCachingRequired(nextPositiveStatusNotification, false, enteredReason)) return

        // The request runs silently, except when a taxi task is accepted while the list holds
        // exactly two entries; that case shows a blocking progress dialog and the resolver is told
        // it is not silent.
        var silentApiCall = true

        if (nextPositiveStatusNotification == Constants.TaskStatus.ACCEPTED.value && tasksList.size == 2 && task.isTaxiTask) {
            silentApiCall = false
            ProgressDialog.show(activity)
        }
        // Accepting a task with home_service 1 is handed to showServiceDialog in NewTaskActivity
        // with the same arguments, and no request is sent from here.
        if (nextPositiveStatusNotification == Constants.TaskStatus.ACCEPTED.value && task.home_service == 1) {
            (activity as NewTaskActivity).showServiceDialog(jobId, nextPositiveStatusNotification, enteredReason, position, task)
        } else {
            // The reason is null except for a cancellation submitted through the reason dialog;
            // the coordinates come from LocationUtils at the moment of the tap.
            val params = CommonParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(activity))
                    .add("job_status", nextPositiveStatusNotification)
                    .add("job_id", jobId)
                    .add("reason", enteredReason)
                    .add("lat", LocationUtils.getLATITUDE(activity))
                    .add("version", "v2")
                    .add("lng", LocationUtils.getLONGITUDE(activity))
                    .add("user_id", AppManager.getInstance().fleetInfo.user_id)
                    .build()
            RestClient.getApiInterface(activity).changeJobStatus(params.getMap()).enqueue(object : ResponseResolver<CommonResponse>(activity, silentApiCall, true) {
                override fun success(commonResponse: CommonResponse) {
                    // TASK_DELETED dismisses the progress dialog, reloads the list and shows the
                    // server message. Any other success reloads the list, except in the taxi case
                    // described above, where no reload is triggered from here.
                    if (Codes.StatusCode.get(commonResponse.status) == Codes.StatusCode.TASK_DELETED) {
                        ProgressDialog.dismiss()
                        (activity as NewTaskActivity).refreshTaskList(task.parentJobID, task.just_now, 100, false, task.missionTaskCount > 0)
                        Utils.snackBar(activity, commonResponse.message, 0)
                    } else if (nextPositiveStatusNotification != Constants.TaskStatus.ACCEPTED.value || tasksList.size != 2 || !task.isTaxiTask)
                        (activity as NewTaskActivity).refreshTaskList(task.parentJobID, task.just_now, 100, false, task.missionTaskCount > 0)

                }

                // Failures are only logged, and the list is not reloaded.
                override fun failure(error: APIError<*>) {
                    Log.e("FAILURE", error.statusCode.toString() + "\t" + error.message)
                }
            })
        }

    }

    /**
     * The status applied on decline is the task's nextNegativeStatusNotification. When it is
     * CANCELED, a text dialog collects a reason first and the change runs only on submit, while
     * discard does nothing. Any other negative status is sent at once with no reason.
     */
    private fun checkForReason(position: Int, task: NewTask) {
        val nextPositiveStatusNotification = tasksList[position].nextNegativeStatusNotification
        if (nextPositiveStatusNotification == Constants.TaskStatus.CANCELED.value) {
            TextInputDialog.Builder(activity).hint(Restring.getString(activity, R.string.add_a_reason_text)).positiveButton(Restring.getString(activity, R.string.submit)).negativeButton(Restring.getString(activity, R.string.discard_text)).listener(object : TextInputDialog.Listener {
                override fun performNegativeAction(purpose: Int, backpack: Bundle?) {}

                override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                    ProgressDialog.dismiss()
                    // The reason is read from the "message" entry of the bundle returned by the
                    // dialog.
                    changeTaskStatus(tasksList[position].parentJobID, nextPositiveStatusNotification, backpack!!.getString("message"), position, task)
                }
            }).build().show()
        } else {
            ProgressDialog.dismiss()
            changeTaskStatus(tasksList[position].parentJobID, nextPositiveStatusNotification, null, position, task)
        }
    }

    /**
     * Returns true and starts RealmOperations.syncPendingTask only when caching is enabled, the
     * device is online and pending records exist; the caller then sends no request of its own.
     * changeTaskStatus always passes false for isPositiveButton.
     */
    private fun isCachingRequired(jobStatus: Int, isPositiveButton: Boolean, reason: String?): Boolean {
        if (AppManager.getInstance().isCachingEnable(activity) && NetworkUtils.isDeviceOnline(activity) && RealmOperations.isPending(activity)) {
            RealmOperations.syncPendingTask(activity, isPositiveButton, reason)
            return true
        }
        return false
    }

    /**
     * Pickups always show distance, and appointments and mobile workforce tasks never do. Other
     * types show it only when their group is found and holds no pickup: a delivery grouped with
     * its pickup hides it, a delivery alone in its group shows it, and a task in no group hides
     * it.
     */
    private fun isShowDistance(currentTask: NewTask, taskType: TaskType): Boolean {
        if (taskType == TaskType.PICK_UP) {
            return true
        } else if (taskType == TaskType.APPOINTMENT || taskType == TaskType.MOBILE_WORKFORCE) {
            return false
        } else {
            val parentJobs = getParentTaskList(currentTask)
            if (Utils.hasData(parentJobs)) {
                var hasPickupJob = false
                for (parentJob in parentJobs) {
                    if (parentJob.taskType == TaskType.PICK_UP) {
                        hasPickupJob = true
                        break
                    }
                }
                return !hasPickupJob
            }
            return false
        }
    }

    /**
     * Scans the groups in order and returns a new list holding every task of the first group that
     * contains a task with the same job_id, compared ignoring case. The current task itself is
     * included. The list is empty when no group matches or when newTaskData has no groups.
     */
    private fun getParentTaskList(currentTask: NewTask): ArrayList<NewTask> {
        val list = ArrayList<NewTask>()
        if (Utils.hasData(newTaskData?.newTasks)) {
            outer@ for (i in 0 until newTaskData!!.newTasks.size) {
                val tasks = newTaskData!!.newTasks[i]
                for (task in tasks) {
                    if (task.job_id.equals(currentTask.job_id, ignoreCase = true)) {
                        list.addAll(tasks)
                        break@outer
                    }
                }
            }
        }
        return list
    }

    /**
     * Timers are cancelled before the data is swapped, so no countdown from the old rows keeps
     * updating. If the RecyclerView is computing layout or scrolling, scrolling is stopped and the
     * change notification is delayed by 1000 ms; otherwise it is posted to the UI thread at once.
     * An empty new list inside NewTaskActivity triggers performBackAction.
     */
    fun refreshDataAdapterSet(recyclerView: RecyclerView, tasksList: ArrayList<NewTask>, newTaskData: NewTaskData?) {
        clearCounterTimers()
        this.tasksList.clear()
        this.tasksList.addAll(tasksList)
        this.newTaskData = newTaskData
        if (recyclerView.isComputingLayout ||
            recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING ||
            recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING
        ) {
            recyclerView.stopScroll()
            recyclerView.postDelayed({
                activity.runOnUiThread {
                    notifyDataSetChanged()
                }
            }, 1000)
        } else {
            activity.runOnUiThread {
                notifyDataSetChanged()
            }
        }
        if (Utils.isEmpty(tasksList) && activity is NewTaskActivity) activity.performBackAction()
    }

    /**
     * Cancels every timer in the shared map and then empties the map. The holders' cdTimer fields
     * still point at these same, now cancelled, timers.
     */
    fun clearCounterTimers() {
        if (AppManager.getInstance().timerList != null) {
            for ((key, value) in AppManager.getInstance().timerList) {
                value.cancel()
            }
            AppManager.getInstance().timerList.clear()
        }
    }

}
