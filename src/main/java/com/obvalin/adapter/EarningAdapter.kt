/*
 * Binds a list of WeekTask earnings entries into RecyclerView rows that show time, type, a
 * coloured status, id, an optional order id, amount, distance and duration, and date. The dot,
 * dotted separator, date and divider of each row follow one of two layouts. Inside
 * RelatedTaskActivity they form a plain timeline by position. Elsewhere they follow each task's
 * linked status, so chained tasks draw as one connected group. Tapping a row parcels the task into
 * EarningDetailsActivity with a shared-element transition on four text views, and the result goes
 * back to the host activity.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.obvalin.R
import com.obvalin.activities.EarningDetailsActivity
import com.obvalin.activities.RelatedTaskActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.model.earningWallet.WeekTask
import com.obvalin.utility.Utils

class EarningAdapter(
    private val activity: Activity,
    private val tasksList: ArrayList<WeekTask>
) : RecyclerView.Adapter<EarningAdapter.ViewHolder>() {
    /**
     * Captured from the parent in onCreateViewHolder and used as the Intent source in the click
     * handler; it stays null until the first holder is created, which always happens before any
     * row can be clicked.
     */
    private var context: Context? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        // The inflater comes from the activity, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val taskView = inflater.inflate(R.layout.layout_earning_item, parent, false)

        // Return a new holder instance
        return ViewHolder(taskView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val task = tasksList[position]

        val taskType = task!!.job_type
        // Plain text is set first and the coloured status appended after, so only the status is
        // tinted, e.g. "10:30 - Delivery  Completed" with just "Completed" in the status colour.
        viewHolder.tvTaskTimeAndType.text = task!!.time + " - " + taskType
        viewHolder.tvTaskTimeAndType.append("  ")
        viewHolder.tvTaskTimeAndType.append(
            getColoredString(
                Restring.getString(activity, task!!.taskStatusDescription),
                ContextCompat.getColor(activity, task.taskStatus.colorResourceId)
            )
        )

        viewHolder.tvTaskId.text = Restring.getString(activity, R.string.id) + " " + task!!.job_id

        // Both branches set visibility because holders are recycled; a row hidden for an empty
        // order id must be made visible again when reused for a task that has one.
        if (Utils.isEmpty(task!!.order_id)) {
            viewHolder.tvOrderId.visibility = View.GONE
        } else {
            viewHolder.tvOrderId.visibility = View.VISIBLE
            viewHolder.tvOrderId.text =
                Restring.getString(activity, R.string.order_ID) + ": " + task!!.order_id
        }

        viewHolder.tvMoneyEarned.text = task!!.total
        viewHolder.tvtaskDistanceTime.text = task!!.distance + " - " + task!!.duration
        viewHolder.tvDate.text = task!!.date
        viewHolder.vVerticalSeparator.setBackgroundResource(R.drawable.vertical_dotted_line)

        // Timeline by position: every row but the last keeps the dotted separator, only row 0 gets
        // the filled black dot, and the arrow is hidden. With 3 rows: row 0 is black with a line,
        // row 1 is hollow with a line, and row 2 is hollow without one.
        if (activity is RelatedTaskActivity) {
            viewHolder.vVerticalSeparator.visibility =
                if (position != tasksList.size - 1) View.VISIBLE else View.GONE
            viewHolder.imgDot.setBackgroundResource(if (position == 0) R.drawable.black_color_oval else R.drawable.white_oval_stroke)
            viewHolder.imgRightArrow.visibility = View.GONE
        } else {
            // Each branch sets all five views so a recycled row keeps nothing from its last task.
            // ONLY_TASK stands alone. FIRST_TASK draws a line down and no divider. LAST_TASK draws
            // a line from above and the divider, with no date. Any other status is a middle link
            // with lines both ways, no date and no divider. So a linked group shows its date once,
            // on its first row.
            when (Constants.TASK_LINKING_STATUS.getLinkingStatusByValue(task!!.linkedStatus)) {
                Constants.TASK_LINKING_STATUS.ONLY_TASK -> {
                    viewHolder.vVerticalSeparator.visibility = View.GONE
                    viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval)
                    viewHolder.vSeparatorAboveimgDot.visibility = View.GONE
                    viewHolder.tvDate.visibility = View.VISIBLE
                    viewHolder.vDivider.visibility = View.VISIBLE
                }
                Constants.TASK_LINKING_STATUS.FIRST_TASK -> {
                    viewHolder.vVerticalSeparator.visibility = View.VISIBLE
                    viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval)
                    viewHolder.vSeparatorAboveimgDot.visibility = View.GONE
                    viewHolder.tvDate.visibility = View.VISIBLE
                    viewHolder.vDivider.visibility = View.GONE
                }
                Constants.TASK_LINKING_STATUS.LAST_TASK -> {
                    viewHolder.vVerticalSeparator.visibility = View.GONE
                    viewHolder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke)
                    viewHolder.vSeparatorAboveimgDot.visibility = View.VISIBLE
                    viewHolder.tvDate.visibility = View.GONE
                    viewHolder.vDivider.visibility = View.VISIBLE
                }
                else -> {
                    viewHolder.vVerticalSeparator.visibility = View.VISIBLE
                    viewHolder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke)
                    viewHolder.vSeparatorAboveimgDot.visibility = View.VISIBLE
                    viewHolder.tvDate.visibility = View.GONE
                    viewHolder.vDivider.visibility = View.GONE
                }
            }
        }

        // The listener captures this bind's task; rebinding the holder replaces it, so a recycled
        // row never opens a stale task.
        viewHolder.rlTask.setOnClickListener {
            AppManager.getInstance().logFirebaseEvent("open_earning_details")

            val intent = Intent(context, EarningDetailsActivity::class.java)
            val bundle = Bundle()
            // The extra is keyed by the WeekTask class name; the receiving activity must read it
            // with the same key.
            bundle.putParcelable(WeekTask::class.java.name, task)
            intent.putExtras(bundle)
            // Each Pair ties a row view to a transition name; the shared-element animation only
            // matches views whose names equal these strings in the details screen.
            val id: Pair<View?, String?> =
                Pair.create(viewHolder.tvTaskId as View?, "taskId")
            val typeAndTime: Pair<View?, String?> =
                Pair.create(
                    viewHolder.tvTaskTimeAndType as View?,
                    "taskTypeAndTime"
                )
            val distanceAndTime: Pair<View?, String?> = Pair.create(
                viewHolder.tvtaskDistanceTime as View?, "distanceDuration"
            )
            val images: Pair<View?, String?> = Pair.create(
                viewHolder.tvMoneyEarned as View?, "moneyEarned"
            )
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                id, typeAndTime, distanceAndTime, images
            )

            // The result comes back to the hosting activity's onActivityResult with request code
            // OPEN_TASK_ACTIVITY.
            activity.startActivityForResult(intent, Codes.Request.OPEN_TASK_ACTIVITY,
                options.toBundle())
            Utils.hideSoftKeyboard(activity)
        }
    }

    /**
     * The count reads the list passed to the constructor by reference, so changes the caller makes
     * to it appear after the caller notifies the adapter.
     */
    override fun getItemCount(): Int {
        return tasksList.size
    }

    /**
     * Spans the whole string, from 0 to its length, with one foreground colour. colorId is a
     * resolved colour int, not a resource id. EXCLUSIVE_EXCLUSIVE means text inserted at either
     * edge later is not tinted.
     */
    private fun getColoredString(mString: String, colorId: Int): Spannable {
        val word: Spannable = SpannableString(mString)

        word.setSpan(
            ForegroundColorSpan(colorId),
            0,
            word.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return word
    }

    /**
     * Looks up each row view once per holder so binding does no findViewById calls; some field
     * names differ from their layout ids, e.g. vVerticalSeparator reads R.id.vSeparator and imgDot
     * reads R.id.imgDotPickup.
     */
    inner class ViewHolder(taskView: View) : RecyclerView.ViewHolder(taskView) {
        val tvTaskId: TextView
        val imgRightArrow: ImageView
        val tvtaskDistanceTime: TextView
        val tvMoneyEarned: TextView
        val tvOrderId: TextView
        val tvTaskTimeAndType: TextView
        val imgDot: ImageView
        val vSeparatorAboveimgDot: View
        val vVerticalSeparator: View
        val tvDate: TextView
        val rlTask: View
        val vDivider: View

        init {
            imgRightArrow = taskView.findViewById(R.id.imgRightArrow)
            tvTaskId = taskView.findViewById(R.id.tvTaskId)
            tvtaskDistanceTime = taskView.findViewById(R.id.tvtaskDistanceTime)
            tvMoneyEarned = taskView.findViewById(R.id.tvMoneyEarned)
            tvOrderId = taskView.findViewById(R.id.tvOrderId)
            tvDate = taskView.findViewById(R.id.tvDate)
            vSeparatorAboveimgDot = taskView.findViewById(R.id.vSeparatorAboveimgDot)
            vVerticalSeparator = taskView.findViewById(R.id.vSeparator)
            imgDot = taskView.findViewById(R.id.imgDotPickup)
            rlTask = taskView.findViewById(R.id.rlTask)
            vDivider = taskView.findViewById(R.id.vDivider)
            tvTaskTimeAndType = taskView.findViewById(R.id.tvTimeAndType)
        }
    }


}
