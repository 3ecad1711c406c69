/*
 * Shows tasks as cards in a RecyclerView, one card per entry of tasksList. Binding builds a styled
 * header from the time, type, status and job id, then sets the address. It also draws chain
 * decorations from each task's linking status and route data, and greys out a delivery whose
 * pickup is still open. Clicks lead to the related-task screen, the details screen or the taxi
 * screen. The host activity type decides which filter and parent task list are read and which
 * click path runs. refreshAdapterDataSet changes the shared list and the flags that the next bind
 * reads.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.activities.RelatedTaskActivity
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.activities.TaxiActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.model.Task
import com.obvalin.plugin.DividerView
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.UiManager
import com.obvalin.utility.Utils
import java.util.Locale

/**
 * isHistoryScreen and isPickerHomeScreen are vars so that refreshAdapterDataSet can switch the
 * mode without a new adapter; tasksList is the list instance handed in by the caller and is
 * changed in place.
 */
class TasksAsListAdapter(private val activity: Activity, val tasksList: ArrayList<Task>, private var isHistoryScreen: Boolean, private var isPickerHomeScreen: Boolean = false) :
    RecyclerView.Adapter<TasksAsListAdapter.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder and read during binding and clicks for resources
     * and the details Intent, so it relies on at least one view having been created first.
     */
    private lateinit var context: Context

    /**
     * Copies the entries into the existing list instead of replacing the reference, so anyone
     * holding tasksList sees the new content. Flags are set before notifyDataSetChanged so that
     * every rebind uses them.
     */
    fun refreshAdapterDataSet(tasksList: ArrayList<Task>, isHistoryScreen: Boolean, isPickerHomeScreen: Boolean = false) {
        this.isPickerHomeScreen = isPickerHomeScreen
        this.isHistoryScreen = isHistoryScreen
        this.tasksList.clear()
        this.tasksList.addAll(tasksList)
        notifyDataSetChanged()
    }

    /**
     * attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder { //Create a new view.
        context = parent.context
        val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val taskView = inflater.inflate(R.layout.layout_task_item, parent, false)
        return ViewHolder(taskView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val task = tasksList[position]
        // Only pickups and deliveries get "time - type" and optional tile colours; every other
        // type starts with the time alone.
        if (task.taskType == Constants.TaskType.DELIVERY || task.taskType == Constants.TaskType.PICK_UP) {
            viewHolder.tvTaskTimeAndType.text = task.getTimeOfTask(activity) + " - " + task.getTaskTypeText(activity)
            val fleetInfo = AppManager.getInstance().fleetInfo
            if (fleetInfo?.appTaskTileColor != null) {
                // If any configured colour string fails Color.parseColor, the exception is
                // swallowed and the plain text from the line above stays. The tile background may
                // already have been set by then.
                try {
                    // The span begins after "time - ", so only the type word is tinted. For time
                    // "10:30 AM", the prefix "10:30 AM - " has length 11, so the span covers index
                    // 11 to the end.
                    val spannable = SpannableString(task.getTimeOfTask(activity) + " - " + task.getTaskTypeText(activity))
                    // In dark mode neither background nor tint is applied, but the uncoloured
                    // spannable still replaces the header text.
                    if (!UiManager.isDarkModeEnabled()) {
                        if (task.taskType == Constants.TaskType.PICK_UP) {
                            viewHolder.rlTask.setBackgroundColor(Color.parseColor(AppManager.getInstance().fleetInfo.appTaskTileColor.getPickupTileColor()))
                            spannable.setSpan(ForegroundColorSpan(Color.parseColor(AppManager.getInstance().fleetInfo.appTaskTileColor.getPickupTextColor())), (task.getTimeOfTask(activity) + " - ").length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            viewHolder.rlTask.setBackgroundColor(Color.parseColor(AppManager.getInstance().fleetInfo.appTaskTileColor.getDeliveryTileColor()))
                            spannable.setSpan(ForegroundColorSpan(Color.parseColor(AppManager.getInstance().fleetInfo.appTaskTileColor.getDeliveryTextColor())), (task.getTimeOfTask(activity) + " - ").length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    viewHolder.tvTaskTimeAndType.text = spannable
                } catch (e: Exception) {
                }
            }
        } else viewHolder.tvTaskTimeAndType.text = task.getTimeOfTask(activity)
        // The header gets two spaces, the status text in its status colour, then " - job_id",
        // giving for example "10:30 AM - Pickup  Started - 1234".
        viewHolder.tvTaskTimeAndType.append("  ")
        viewHolder.tvTaskTimeAndType.append(getColoredString(Restring.getString(activity, task.getTaskStatusDescription()), ContextCompat.getColor(activity, task.taskStatus.colorResourceId)))
        viewHolder.tvTaskTimeAndType.append(" - " + task.job_id)
        Log.i("tvTaskTimeAndType", "==" + task.getTimeOfTask(activity))
        // The regex matches newline characters, so a multi-line address is joined onto one line.
        // The customer name is prefixed only when it is non-empty.
        if (task.customerName.isEmpty()) viewHolder.tvTaskAddress.text = task.jobAddress.replace("\\n".toRegex(), "") else
            viewHolder.tvTaskAddress.text = task.customerName + ", " + task.jobAddress.replace("\\n".toRegex(), "")
        viewHolder.vVerticalSeparator.setBackgroundResource(R.drawable.vertical_dotted_line)

        // Only a HomeActivity host supplies a filter; other hosts always use the linking-status
        // layout below.
        val filters = if (activity is HomeActivity) activity.filter else null
        viewHolder.tvRoutedTask.visibility = View.GONE
        // With a keyword or non-default sorting, each row is drawn standalone: no chain lines, a
        // filled dot, a divider and no "more tasks" label.
        if (filters != null && (!Utils.isEmpty(filters.keyword) || filters.taskSorting != Constants.TaskSortingFilter.DEFAULT.code)) {
            viewHolder.tvMoreTask.visibility = View.GONE
            viewHolder.vVerticalSeparator.visibility = View.GONE
            viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval)
            viewHolder.vSeparatorAboveDot.visibility = View.GONE
            viewHolder.vDivider.visibility = View.VISIBLE
            if (task.picker_status == 2) viewHolder.tvReadyToPick.visibility = View.VISIBLE
            else viewHolder.tvReadyToPick.visibility = View.GONE
        } else {
            // -1 hides the "more tasks" label on history and related-task screens, because every
            // visibility check below needs a count above 0.
            val moreTaskCount: Int =
                    if (isHistoryScreen || activity is RelatedTaskActivity) -1
                    else task.moreTaskCount
            // Replaces the task_en word in the template with the fleet's task name, adding the
            // plural suffix when the count is above 1. For a count of 3 the label reads "3 " plus
            // the template with the pluralised name.
            val tpl = activity.getString(R.string.more_task_on_other_date).replace(activity.getString(R.string.task_en), AppManager.getInstance().fleetInfo.getTaskName(activity) + if (moreTaskCount > 1) Restring.getString(activity, R.string.s_word_without_bracket) else "", false)
            val tasksCount = String.format("%d %s", moreTaskCount, tpl)
            // Linking status chooses which separators show. ONLY_TASK shows neither line,
            // FIRST_TASK only the line below, LAST_TASK only the line above, and any other value
            // both. Only ONLY_TASK and LAST_TASK rows can show the "more tasks" label.
            when (Constants.TASK_LINKING_STATUS.getLinkingStatusByValue(task.linkedStatus)) {
                Constants.TASK_LINKING_STATUS.ONLY_TASK -> {
                    viewHolder.vVerticalSeparator.visibility = View.GONE
                    viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval)
                    viewHolder.vSeparatorAboveDot.visibility = View.GONE
                    viewHolder.vDivider.visibility = View.VISIBLE
                    viewHolder.tvMoreTask.visibility = if (moreTaskCount > 0) View.VISIBLE else View.GONE
                    viewHolder.tvMoreTask.text = tasksCount
                    if (task.picker_status == 2) viewHolder.tvReadyToPick.visibility = View.VISIBLE
                    else viewHolder.tvReadyToPick.visibility = View.GONE
                }
                Constants.TASK_LINKING_STATUS.FIRST_TASK -> {
                    viewHolder.vVerticalSeparator.visibility = View.VISIBLE
                    viewHolder.vSeparatorAboveDot.visibility = View.GONE
                    viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval)
                    viewHolder.vDivider.visibility = View.GONE
                    viewHolder.tvMoreTask.visibility = View.GONE
                    if (task.picker_status == 2) viewHolder.tvReadyToPick.visibility = View.VISIBLE
                    else viewHolder.tvReadyToPick.visibility = View.GONE
                }
                Constants.TASK_LINKING_STATUS.LAST_TASK -> {
                    viewHolder.vVerticalSeparator.visibility = View.GONE
                    viewHolder.vSeparatorAboveDot.visibility = View.VISIBLE
                    viewHolder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke)
                    viewHolder.vDivider.visibility = View.VISIBLE
                    viewHolder.tvMoreTask.visibility = if (moreTaskCount > 0) View.VISIBLE else View.GONE
                    viewHolder.tvMoreTask.text = tasksCount
                    viewHolder.tvReadyToPick.visibility = View.GONE
                }
                else -> {
                    viewHolder.vVerticalSeparator.visibility = View.VISIBLE
                    viewHolder.vSeparatorAboveDot.visibility = View.VISIBLE
                    viewHolder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke)
                    viewHolder.vDivider.visibility = View.GONE
                    viewHolder.tvMoreTask.visibility = View.GONE
                    viewHolder.tvReadyToPick.visibility = View.GONE
                }
            }
        }

        // Route styling applies only to routed tasks while isFilterEnabled is false.
        if (task.isRoutedTask && !task.isFilterEnabled) {
            if (task.routeNumber != 0) {
                val routeText = Restring.getString(context, R.string.route) + " " + task.route_id
                viewHolder.tvRoutedTask.text = routeText
                // routeNumber is 1-based here and wraps around the route colours. Route 1 reads
                // entry 0, and 0 never reaches this line.
                val routeColors = context.resources.getStringArray(R.array.multipleRoutesColor)
                viewHolder.tvRoutedTask.setTextColor(Color.parseColor(routeColors[(task.routeNumber - 1) % routeColors.size]))
                viewHolder.tvRoutedTask.visibility = View.VISIBLE
                viewHolder.vSeparatorAboveDot.visibility = View.GONE
            }
            // Turns parentRouteNumber into a zero-based colour index, wrapping values above 9. For
            // example 13 gives 12 and then 2, while 5 gives 4. A parentRouteNumber of 0 gives -1,
            // which the next check skips.
            val x = if (task.parentRouteNumber - 1 > 9) (task.parentRouteNumber - 1) % 10 else (task.parentRouteNumber - 1)
            // Separators take the route colour only in dark mode; otherwise they keep whatever
            // colour they had.
            if (x >= 0 && UiManager.isDarkModeEnabled()) {
                viewHolder.vVerticalSeparator.setColor(Color.parseColor(context.resources.getStringArray(R.array.multipleRoutesColor)[x]))
                viewHolder.vSeparatorAboveDot.setColor(Color.parseColor(context.resources.getStringArray(R.array.multipleRoutesColor)[x]))
            }
            // The last task of a route shows no line below its dot.
            if (task.isLastRouteTask) {
                viewHolder.vVerticalSeparator.visibility = View.GONE
            }
            // A task with exactly one related job whose first index is 0 gets the filled dot,
            // overriding the dot chosen above.
            if (task.related_job_count == 1) {
                val index = task.related_job_indexes[0]
                if (index != null && index == 0) {
                    viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval)
                }
            }
        } else {
            // Resets separator colours on non-routed rows, so a recycled view does not keep a
            // route colour from an earlier bind.
            viewHolder.vVerticalSeparator.setColor(context.resources.getColor(R.color.text_color_50))
            viewHolder.vSeparatorAboveDot.setColor(context.resources.getColor(R.color.text_color_50))
        }

        // For a disabled delivery, every parent task that is a pickup and not completed is looked
        // up by job id, ignoring case, in this adapter's list. The copy found there decides
        // visibility. A pickup missing from tasksList leaves isVisible unchanged, and the first
        // blocking pickup ends the scan.
        if (task.isDeliveryDisable && task.taskType == Constants.TaskType.DELIVERY) {
            var isVisible = true
            val pickupList: ArrayList<Task> = ArrayList()
            if (activity is HomeActivity)
                pickupList.addAll(activity.getParentTaskList(task))
            else if (activity is RelatedTaskActivity)
                pickupList.addAll(activity.parentTaskList)
            // A delivery stays disabled while a pending pickup of it is still listed as not completed
            for (pTask in pickupList) {
                if (pTask.taskType == Constants.TaskType.PICK_UP) {
                    if (!pTask.isCompleted) {
                        for (parentJTask in tasksList) {
                            if (parentJTask.job_id.equals(pTask.job_id, ignoreCase = true)) {
                                isVisible = parentJTask.isCompleted
                                break
                            }
                        }
                        if (!isVisible) {
                            break
                        }
                    }
                }
            }
            // Disabling rlTask also stops its click listener from firing, and the overlay marks
            // the card as unavailable.
            if (!isVisible) {
                viewHolder.rlTask.isEnabled = false
                viewHolder.vOverlay.visibility = View.VISIBLE
            } else {
                viewHolder.rlTask.isEnabled = true
                viewHolder.vOverlay.visibility = View.GONE
            }
        } else {
            // Rebinding always re-enables the row, so a recycled view does not stay disabled from
            // a previous task.
            viewHolder.rlTask.isEnabled = true
            viewHolder.vOverlay.visibility = View.GONE
        }
        // The task is stored as the current task before the related-task screen opens for a result
        // with its job_id.
        viewHolder.tvMoreTask.setOnClickListener {
            AppManager.getInstance().currentTask = task
            Transition.transitForResult(activity, RelatedTaskActivity::class.java, Codes.Request.OPEN_RELATED_TASK_ACTIVITY, Bundle().apply { putString("job_id", task.job_id) })
        }
        // Utils.isClickable gates repeated taps, and on the picker home screen a tap does nothing.
        viewHolder.rlTask.setOnClickListener {
            if (Utils.isClickable()) {
                if (!isPickerHomeScreen) {
                    // A task without fields opens nothing and shows a snackbar. In English the
                    // message is built around the fleet's own task word, lowercased in the app
                    // language.
                    if (task.fields == null) {
                        var errorMsg = Restring.getString(activity, R.string.insufficient_data)
                        if (AppManager.getInstance().isEnglishLanguage(activity)) {
                            errorMsg = Restring.getString(activity, R.string.this_text) + " " + AppManager.getInstance().callTaskas(activity).toLowerCase(Locale(AppManager.getInstance().getLanguage(activity))) + " " + Restring.getString(activity, R.string.has_insufficient_data)
                        }
                        Utils.snackBar(activity, errorMsg, 0)
                        return@setOnClickListener
                    }
                    // On the related-task screen, editability is checked against that screen's
                    // parent list and the activity shows the details itself.
                    if (activity is RelatedTaskActivity) {
                        val relatedTaskActivity = activity
                        val jobList: ArrayList<Task> = relatedTaskActivity.parentTaskList
                        var isTaskEditable = true
                        if (AppManager.getInstance().fleetInfo != null && AppManager.getInstance().fleetInfo.isSequentialTask) {
                            isTaskEditable = isTaskEditable(task, jobList)
                        }
                        AppManager.getInstance().currentTask = task
                        relatedTaskActivity.showTaskDetails(isTaskEditable, task.job_id)
                        return@setOnClickListener
                    }
                    // A task opens the details screen when it is completed or its vertical is not
                    // 1; otherwise it enters the taxi flow.
                    if (task.isCompleted || task.vertical != 1) {
                        var inProgressExist = false
                        // Marks the details screen as opened while some listed task is STARTED or
                        // ARRIVED.
                        for (iProgress in tasksList) {
                            if (iProgress.taskStatus == Constants.TaskStatus.STARTED || iProgress.taskStatus == Constants.TaskStatus.ARRIVED) {
                                inProgressExist = true
                                break
                            }
                        }
                        // Only a HomeActivity host reaches this branch, because
                        // RelatedTaskActivity returned above; the cast throws ClassCastException
                        // for any other host.
                        val filter = (activity as HomeActivity).filter
                        AppManager.getInstance().logFirebaseEvent("task_list_task_card")
                        val taskDetails = Intent(context, TaskDetailsActivity::class.java)
                        var isFilterAvailable = false
                        // Only taskSorting codes 1 and 2 count as an active filter for the details
                        // screen.
                        if (filter != null) {
                            isFilterAvailable = filter.taskSorting == 1 || filter.taskSorting == 2
                        }
                        val bundle = Bundle()
                        bundle.putBoolean("is_task_in_progress", inProgressExist)
                        bundle.putBoolean("is_filter_available", isFilterAvailable)
                        bundle.putBoolean("isFromHistory", isHistoryScreen)
                        bundle.putString("job_id", task.job_id)
                        val jobList: ArrayList<Task> = activity.getParentTaskList(task)
                        // is_task_editable is put only for sequential fleets, so otherwise the
                        // extra is absent from the bundle.
                        if (AppManager.getInstance().fleetInfo != null && AppManager.getInstance().fleetInfo.isSequentialTask) {
                            bundle.putBoolean("is_task_editable", isTaskEditable(task, jobList))
                        }
                        AppManager.getInstance().currentTask = task
                        taskDetails.putExtras(bundle)
                        // The address and header views are shared elements of the scene transition
                        // under the names "address" and "taskTypeAndTime".
                        val pair1 = Pair.create<View, String>(viewHolder.tvTaskAddress, "address")
                        val pair2 = Pair.create<View, String>(viewHolder.tvTaskTimeAndType, "taskTypeAndTime")
                        val transitionActivityOptions = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(activity, pair1, pair2)
                        activity.startActivityForResult(taskDetails, Codes.Request.OPEN_TASK_ACTIVITY, transitionActivityOptions.toBundle())
                    } else {
                        // The taxi screen opens with the whole task parcelled and request code 552
                        // only while getFleetStatus is true. Otherwise a snackbar asks the user to
                        // go on duty and returns early.
                        if (AppManager.getInstance().getFleetStatus(activity)) {
                            val bundle = Bundle()
                            bundle.putParcelable(Task::class.java.name, task)
                            Transition.transitForResult(activity, TaxiActivity::class.java, 552, bundle)
                        } else {
                            Utils.snackBar(activity, Restring.getString(activity, R.string.switch_to_on_duty), 2)
                            return@setOnClickListener
                        }
                    }
                    // The keyboard is hidden after either the details or the taxi screen is
                    // launched.
                    Utils.hideSoftKeyboard(activity)
                }
            }
        }
    }

    /**
     * Routed tasks, and a null or empty jobList, always count as editable. Otherwise a delivery is
     * editable only if it is the first uncompleted delivery in jobList, and any other type only if
     * it is the first uncompleted non-delivery. For [D1 done, D2 open, D3 open], D3 gives false
     * because D2 comes first. If no uncompleted task of that kind exists, the result stays false.
     */
    private fun isTaskEditable(currentJob: Task, jobList: ArrayList<Task>?): Boolean {
        var isTaskEditable = true
        if (!currentJob.isRoutedTask && jobList != null && !jobList.isEmpty()) {
            isTaskEditable = false
            if (currentJob.taskType == Constants.TaskType.DELIVERY) {
                for (task in jobList) {
                    if (task.taskType == Constants.TaskType.DELIVERY) {
                        if (!task.isCompleted) {
                            isTaskEditable = task.job_id.equals(currentJob.job_id, ignoreCase = true)
                            break
                        }
                    }
                }
            } else {
                for (task in jobList) {
                    if (task.taskType != Constants.TaskType.DELIVERY) {
                        if (!task.isCompleted) {
                            isTaskEditable = task.job_id.equals(currentJob.job_id, ignoreCase = true)
                            break
                        }
                    }
                }
            }
        }
        return isTaskEditable
    }

    override fun getItemCount() = tasksList.size

    /**
     * Colours the whole string, from index 0 to its length, with the given resolved colour int,
     * not a resource id.
     */
    private fun getColoredString(mString: String, colorId: Int): Spannable {
        val spannable = SpannableString(mString)
        spannable.setSpan(ForegroundColorSpan(colorId), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Looks up each row view once per holder. The !! makes creation throw if the layout lacks any
     * of these ids.
     */
    inner class ViewHolder(taskView: View) : RecyclerView.ViewHolder(taskView) {
        val imgRightArrow = taskView.findViewById<ImageView>(R.id.imgRightArrow)!!
        val imgDot = taskView.findViewById<ImageView>(R.id.imgDotPickup)!!
        val tvTaskTimeAndType = taskView.findViewById<TextView>(R.id.tvTimeAndType)!!
        val tvTaskAddress = taskView.findViewById<TextView>(R.id.tvAddress)!!
        var tvMoreTask = taskView.findViewById<TextView>(R.id.tvMoreTask)!!
        val vVerticalSeparator = taskView.findViewById<DividerView>(R.id.vSeparator)!!
        val vSeparatorAboveDot = taskView.findViewById<DividerView>(R.id.vSeparatorAboveDot)!!
        val rlTask = taskView.findViewById<View>(R.id.rlTask)!!
        val vDivider = taskView.findViewById<View>(R.id.vDivider)!!
        val vOverlay = taskView.findViewById<View>(R.id.vOverlay)!!
        val tvRoutedTask = taskView.findViewById<TextView>(R.id.tvRoutedTask)!!
        val tvReadyToPick = taskView.findViewById<TextView>(R.id.tvReadyToPick)!!
    }

    companion object {
        private val TAG = TasksAsListAdapter::class.java.name
    }
}
