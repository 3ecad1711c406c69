/*
 * Shows freelancer task offers in a RecyclerView using one of three row layouts: pickup only,
 * delivery only, or pickup plus delivery. getItemViewType picks the layout from each task's flags,
 * and onCreateViewHolder inflates it and stores the parent's context. onBindViewHolder then fills
 * the row through setTaskData, builds key/value lines from the first pickup's or delivery's "m"
 * string, and sets the accept and decline labels. Both buttons report to the
 * OnJobStatusChangedListener, with true for accept and false for decline. Helpers that read the
 * context field depend on onCreateViewHolder having run at least once.
 */
package com.obvalin.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.listener.OnJobStatusChangedListener
import com.obvalin.location.LocationUtils
import com.obvalin.metering.utils.MapUtils
import com.obvalin.model.FleetInfo
import com.obvalin.model.FreeLancerTaskModel.FreelancerTask
import com.obvalin.model.NewTask
import com.obvalin.utility.Utils

import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Holds the list of tasks being shown; updateList replaces it, and each bind reads the first entry
 * of a task's pickups and/or deliveries.
 */
class FreelancerTaskAdapter(private val onJobStatusChangedListener: OnJobStatusChangedListener,
                            private val activity: Activity,
                            private var allFreelancerTaskList: ArrayList<FreelancerTask>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType; onBindViewHolder matches the literals 0, 1 and
     * 2, so changing these values means changing that when as well.
     */
    private var singlePickUp = 0
    private val singleDelivery = 1
    private val bothPickupAndDelivery = 2
    /**
     * Set from the parent in onCreateViewHolder; because it is lateinit, reading it before any
     * holder has been created throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Scratch builder shared by both key/value methods and replaced for every key/value line they
     * add.
     */
    private lateinit var spannableString: SpannableStringBuilder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        // Any view type other than 0 or 1 falls through to the combined pickup-and-delivery
        // layout.
        return if (viewType == singlePickUp) {
            val pickupView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_pickup_task_item, parent, false)
            SinglePickUp(pickupView)
        } else if (viewType == singleDelivery) {
            val deliveryView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_delivery_task_item, parent, false)
            SingleDelivery(deliveryView)
        } else {
            val pickupAndDeliveryView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_freelancer_task_item, parent, false)
            BothPickUpAndDelivery(pickupAndDeliveryView)
        }
    }

    /**
     * Binding depends on the view type: pickup-only rows read pickups[0], delivery-only rows read
     * deliveries[0], and combined rows read both, so an empty list on the side being read throws
     * IndexOutOfBoundsException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            0 -> {
                val currentPJob: NewTask = allFreelancerTaskList[position].pickups[0]
                if (viewHolder is SinglePickUp) {
                    setTaskData(currentPJob, viewHolder.tvPickUpTimeAndType,
                            viewHolder.tvPickUpAddress,
                            viewHolder.tvPickUpTaskDistance,
                            viewHolder.tvPickupCount)
                }
                // Called outside the type check; setPickUpKeyValue picks the container from the
                // holder's runtime type.
                setPickUpKeyValue(allFreelancerTaskList[position], viewHolder)
                setButtonText(viewHolder, currentPJob)
                // Listeners are set again on every bind, and each one captures the job and
                // position of the current bind.
                viewHolder.itemView.findViewById<LinearLayout>(R.id.llAcceptPickUp).setOnClickListener {
                    apiChangeJobStatus(currentPJob, position)
                }
                viewHolder.itemView.findViewById<LinearLayout>(R.id.llDeclinePickUp).setOnClickListener {
                    apiDeclineJob(currentPJob, position)
                }
            }
            1 -> {
                val currentDJob: NewTask = allFreelancerTaskList[position].deliveries[0]
                if (viewHolder is SingleDelivery) {
                    setTaskData(currentDJob, viewHolder.tvDeliveryTimeAndType, viewHolder.tvDeliveryAddress,
                            viewHolder.tvDeliveryTaskDistance, viewHolder.tvDeliveryCount)
                }
                // Casts directly, so a holder whose type does not match view type 1 would throw
                // ClassCastException here.
                setDeliveryKeyValue(allFreelancerTaskList[position], viewHolder as SingleDelivery)
                setButtonText(viewHolder, currentDJob)
                viewHolder.itemView.findViewById<LinearLayout>(R.id.llAcceptDelivery).setOnClickListener {
                    apiChangeJobStatus(currentDJob, position)
                }
                viewHolder.itemView.findViewById<LinearLayout>(R.id.llDeclineDelivery).setOnClickListener {
                    apiDeclineJob(currentDJob, position)
                }
            }
            2 -> {
                val currentPJob: NewTask = allFreelancerTaskList[position].pickups[0]
                val currentDJob: NewTask = allFreelancerTaskList[position].deliveries[0]
                if (viewHolder is BothPickUpAndDelivery) {
                    setTaskData(currentPJob, viewHolder.tvPickUpTimeAndType, viewHolder.tvPickUpAddress,
                            viewHolder.tvPickUpTaskDistance, viewHolder.tvPickupCount)
                    setTaskData(currentDJob, viewHolder.tvDeliveryTimeAndType, viewHolder.tvDeliveryAddress,
                            viewHolder.tvDeliveryTaskDistance, viewHolder.tvDeliveryCount)
                }
                setPickUpKeyValue(allFreelancerTaskList[position], viewHolder)
                setDeliveryKeyValue(allFreelancerTaskList[position], viewHolder)
                // In the combined layout, the button label and both click handlers use only the
                // pickup job, so the listener receives the pickup task even though the row also
                // shows a delivery.
                setButtonText(viewHolder, currentPJob)
                viewHolder.itemView.findViewById<LinearLayout>(R.id.llAcceptPickAndDel).setOnClickListener {
                    apiChangeJobStatus(currentPJob, position)
                }
                viewHolder.itemView.findViewById<LinearLayout>(R.id.llDeclinePickAndDel).setOnClickListener {
                    apiDeclineJob(currentPJob, position)
                }
            }
        }
    }

    /**
     * Keeps the caller's list reference instead of copying it, and notifyDataSetChanged rebinds
     * every visible row.
     */
    fun updateList(allFreelancerTaskList: ArrayList<FreelancerTask>) {
        this.allFreelancerTaskList = allFreelancerTaskList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return allFreelancerTaskList.size
    }

    /**
     * isPickUpOnly is checked first, so a task with both flags set gets the pickup layout; a task
     * with neither flag gets the combined layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            allFreelancerTaskList[position].isPickUpOnly -> {
                singlePickUp
            }
            allFreelancerTaskList[position].isDeliveryOnly -> {
                singleDelivery
            }
            else -> {
                bothPickupAndDelivery
            }
        }
    }

    /**
     * The !! throws if the task or its accept_button is null; the catch only prints the error, so
     * the labels keep whatever a recycled view showed before. The decline button is visible only
     * when accept_button is 1, so for example 2 shows the OK label and hides decline.
     */
    private fun setButtonText(viewHolder: RecyclerView.ViewHolder, recyclerData: NewTask?) {
        try {
            val acceptButton: Int = recyclerData?.accept_button!!
            if (viewHolder is SinglePickUp) {
                viewHolder.tvAccept.text = this.getPositiveButtonText(acceptButton)
                viewHolder.tvDecline.text = Restring.getString(activity, R.string.decline_text)
                if (acceptButton != 1) {
                    viewHolder.llDecline.visibility = GONE
                } else {
                    viewHolder.llDecline.visibility = VISIBLE
                }
            } else if (viewHolder is SingleDelivery) {
                viewHolder.tvAccept.text = this.getPositiveButtonText(acceptButton)
                viewHolder.tvDecline.text = Restring.getString(activity, R.string.decline_text)
                if (acceptButton != 1) {
                    viewHolder.llDecline.visibility = GONE
                } else {
                    viewHolder.llDecline.visibility = VISIBLE
                }
            } else if (viewHolder is BothPickUpAndDelivery) {
                viewHolder.tvAccept.text = this.getPositiveButtonText(acceptButton)
                viewHolder.tvDecline.text = Restring.getString(activity, R.string.decline_text)
                if (acceptButton != 1) {
                    viewHolder.llDecline.visibility = GONE
                } else {
                    viewHolder.llDecline.visibility = VISIBLE
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the pickup key/value container and then refills it with one bold-key TextView for
     * each pair in the first pickup's "m" string.
     */
    private fun setPickUpKeyValue(freelancerTask: FreelancerTask, viewHolder: RecyclerView.ViewHolder) {
        val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.setMargins(0, -Utils.dpToPx(context, 20f), 0, 0)
        val textParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textParams.setMargins(0, Utils.dpToPx(context, 9f), 0, 0)
        val isPickupLayout = viewHolder is SinglePickUp
        if (isPickupLayout) {
            (viewHolder as SinglePickUp).llKeyValuePickup.removeAllViews()
        } else if (viewHolder is BothPickUpAndDelivery) {
            viewHolder.llKeyValuePickup.removeAllViews()
        }
        // Only the first pickup's key/value string is shown, even when job_count reports more
        // pickups.
        val keyValue = freelancerTask.pickups[0].m
        if (Utils.hasData(keyValue)) {
            // Entries are "key|value" pairs separated by '|'
            val array = keyValue.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // An odd number of parts adds no lines at all, and the container stays empty because
            // it was already cleared. "t_d|Fragile|Qty|3" gives two lines, "Description: Fragile"
            // and "Qty: 3". "k|" loses its empty trailing part to dropLastWhile, which leaves one
            // part, so nothing is shown.
            if (array.size % 2 == 0) {
                var i = 0
                while (i < array.size) {
                    val textView = TextView(context)
                    // The key "t_d" is replaced by the localized description label; every other
                    // key is shown as it is.
                    spannableString = if (array[i] == "t_d")
                        SpannableStringBuilder(context.getString(R.string.description).toString() + ": ")
                    else
                        SpannableStringBuilder(array[i].toString() + ": ")
                    // The span ends at length - 1, so the key and colon are bold but the trailing
                    // space is not. The value appended later falls outside the span.
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    textView.text = spannableString
                    // setTextAppearance(int) is the API 23+ overload.
                    textView.setTextAppearance(R.style.CustomTextAppearance_Bold)
                    textView.append(array[i + 1])
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    textView.setTextColor(activity.resources.getColor(R.color.text_color))
                    if (isPickupLayout)
                        (viewHolder as SinglePickUp).llKeyValuePickup.addView(textView)
                    else if (viewHolder is SingleDelivery)
                        viewHolder.llKeyValueDelivery.addView(textView)
                    else if (viewHolder is BothPickUpAndDelivery)
                        viewHolder.llKeyValuePickup.addView(textView)
                    i += 2;
                }
            }
        }
    }

    /**
     * Mirrors setPickUpKeyValue for the delivery side, reading deliveries[0].m and filling the
     * delivery container of a SingleDelivery or BothPickUpAndDelivery holder.
     */
    private fun setDeliveryKeyValue(freelancerTask: FreelancerTask, viewHolder: RecyclerView.ViewHolder) {
        val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.setMargins(0, -Utils.dpToPx(context, 20f), 0, 0)
        val textParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textParams.setMargins(0, Utils.dpToPx(context, 9f), 0, 0)
        val isDeliveryLayout = viewHolder is SingleDelivery
        if (isDeliveryLayout) {
            (viewHolder as SingleDelivery).llKeyValueDelivery.removeAllViews()
        } else if (viewHolder is BothPickUpAndDelivery) {
            viewHolder.llKeyValueDelivery.removeAllViews()
        }
        val keyValue = freelancerTask.deliveries[0].m
        if (Utils.hasData(keyValue)) {
            // Entries are "key|value" pairs separated by '|'
            val array = keyValue.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Same pairing rule as on the pickup side: an odd part count leaves the delivery
            // container empty.
            if (array.size % 2 == 0) {
                var i = 0
                while (i < array.size) {
                    val textView = TextView(context)
                    spannableString = if (array[i] == "t_d")
                        SpannableStringBuilder(context.getString(R.string.description).toString() + ": ")
                    else
                        SpannableStringBuilder(array[i].toString() + ": ")
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    textView.text = spannableString
                    textView.setTextAppearance(R.style.CustomTextAppearance_Bold)
                    textView.setTextColor(activity.resources.getColor(R.color.text_color))
                    textView.append(array[i + 1])
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    if (isDeliveryLayout)
                        (viewHolder as SingleDelivery).llKeyValueDelivery.addView(textView)
                    else if (viewHolder is BothPickUpAndDelivery)
                        viewHolder.llKeyValueDelivery.addView(textView)
                    i += 2;
                }
            }
        }
    }

    /**
     * The first line shows the type text only for taxi tasks, "time - type" for pickup and
     * delivery, and the time alone otherwise. The address has its newlines removed without adding
     * a space, so "Line1\nLine2" becomes "Line1Line2", and a non-empty customer name is added in
     * front with ", ".
     */
    @SuppressLint("SetTextI18n")
    private fun setTaskData(currentJob: NewTask, tvTimeAndType: TextView, tvAddress: TextView,
                            tvDistance: TextView, tvCount: TextView) {
        if (currentJob.isTaxiTask)
            tvTimeAndType.text = currentJob.getTaskTypeText(activity)
        else if (currentJob.taskType == Constants.TaskType.DELIVERY || currentJob.taskType == Constants.TaskType.PICK_UP)
            tvTimeAndType.text = currentJob.getTimeAndDateOfTask(activity) + " - " + currentJob.getTaskTypeText(activity)
        else
            tvTimeAndType.text = currentJob.getTimeAndDateOfTask(activity)

        if (currentJob.customerName.isEmpty()) {
            tvAddress.text = currentJob.jobAddress.replace("\\n".toRegex(), "")
        } else {
            tvAddress.text = "${currentJob.customerName}, ${currentJob.jobAddress.replace("\\n".toRegex(), "")}"
        }

        // Distance is shown only for pickup and delivery tasks; an empty result from
        // calculateDistance, which happens on any exception there, hides the view again.
        if (isShowDistance(currentJob.taskType)) {
            tvDistance.visibility = VISIBLE
            tvDistance.text = calculateDistance(currentJob).also {
                tvDistance.visibility = if (it.isEmpty()) GONE else VISIBLE }
        } else
            tvDistance.visibility = GONE

        // Appointment and mobile workforce tasks return before the count view is touched, so its
        // visibility stays as the layout or a recycled row left it.
        if (currentJob.taskType == Constants.TaskType.APPOINTMENT || currentJob.taskType == Constants.TaskType.MOBILE_WORKFORCE)
            return

        // The count excludes the job being shown: job_count 3 on a pickup gives "2 " followed by
        // the more-pickup text. Every type that is not a pickup uses the delivery wording.
        if (currentJob.job_count > 1) {
            tvCount.visibility = VISIBLE
            val messageToBeDisplayed =
                if (currentJob.taskType == Constants.TaskType.PICK_UP) Restring.getString(activity, R.string.more_pickup)
                else Restring.getString(activity, R.string.more_delivery)
            tvCount.text = (currentJob.job_count - 1).toString() + " " + messageToBeDisplayed
        } else
            tvCount.visibility = GONE
    }

    /**
     * Measures from the last known location to the task in miles when the fleet unit is "MILE" and
     * in kilometres otherwise, multiplies by the fleet's distance factor, and formats two decimals
     * in the app locale. For example, 3.456 km with factor 1.0 gives "3.46 " followed by the
     * km-away text, with a comma separator in locales that use one.
     */
    @SuppressLint("SetTextI18n")
    private fun calculateDistance(task: NewTask): String {
        var distance = 0.0
        try {
            val fleetInfo: FleetInfo = AppManager.getInstance().getFleetInfo()
            distance = if (fleetInfo.distanceUnit == "MILE")
                MapUtils.distanceInMiles(LocationUtils.getLastLatLng(activity), task.latLng)
            else
                MapUtils.distanceInKM(LocationUtils.getLastLatLng(activity), task.latLng)
            val pattern = AppManager.getInstance().getFleetInfo().distancefactor
            distance *= pattern
            // The cast throws if the locale's NumberFormat is not a DecimalFormat; that falls into
            // the catch below like any other failure.
            val decimalFormat = NumberFormat.getNumberInstance(Dependencies.getLocale(activity)) as DecimalFormat
            decimalFormat.applyPattern("0.00")
            val distanceText: String = "${decimalFormat.format(distance)} "
            val disUnit: String = if (AppManager.getInstance().getFleetInfo().distanceUnit == "MILE")
                Restring.getString(activity, R.string.miles_away)
            else
                Restring.getString(activity, R.string.km_away)

            return "$distanceText$disUnit"
        } catch (e: java.lang.Exception) {
            // Any failure is logged as an analytics event carrying the exception message, and the
            // method returns an empty string, which setTaskData treats as "hide distance".
            val parameters = Bundle()
            parameters.putString("exception_message", e.message)
            AppManager.getInstance().logFirebaseEvent("double_distance_parse_exception", parameters)
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Accept path: reports true with the task and the position captured at bind time.
     */
    private fun apiChangeJobStatus(task: NewTask, position: Int) {
        onJobStatusChangedListener.changeJobStatus(true, task, position)
    }

    /**
     * Decline path: the same listener call with false.
     */
    private fun apiDeclineJob(task: NewTask, position: Int) {
        onJobStatusChangedListener.changeJobStatus(false, task, position)
    }

    /**
     * Maps accept_button to a label: 1 gives ACCEPTED, 2 gives OK, and 0 or any other value gives
     * ACKNOWLEDGED. Each label is resolved with the context field.
     */
    private fun getPositiveButtonText(value: Int): String {
        return when (value) {
            1 -> Constants.TaskStatus.ACCEPTED.getActive(context)
            2 -> Constants.TaskStatus.OK.getActive(context)
            0 -> Constants.TaskStatus.ACKNOWLEDGED.getActive(context)
            else -> Constants.TaskStatus.ACKNOWLEDGED.getActive(context)
        }
    }

    /**
     * Only pickup and delivery tasks show a distance.
     */
    private fun isShowDistance(taskType: Constants.TaskType): Boolean {
        return taskType == Constants.TaskType.PICK_UP || taskType == Constants.TaskType.DELIVERY
    }

    /**
     * Finds the pickup-only row's views once, when the holder is created, so binds do not repeat
     * the lookups.
     */
    inner class SinglePickUp(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPickupCount: TextView = itemView.findViewById(R.id.tvCountPickUp)
        var llKeyValuePickup: LinearLayout = itemView.findViewById(R.id.llKeyValuePickup)
        var tvPickUpAddress: TextView = itemView.findViewById(R.id.tvPickUpAddress)
        var tvPickUpTimeAndType: TextView = itemView.findViewById(R.id.tvPickUpTimeAndType)
        var tvPickUpTaskDistance: TextView = itemView.findViewById(R.id.tvPickUpTaskDistance)
        var tvDecline: TextView = itemView.findViewById(R.id.tvDeclineLabel)
        var tvAccept: TextView = itemView.findViewById(R.id.tvAcceptPickup)
        var llDecline: LinearLayout = itemView.findViewById(R.id.llDeclinePickUp)

    }

    /**
     * Delivery-only row views; llDecline uses the same id that onBindViewHolder uses for the
     * delivery decline click listener.
     */
    inner class SingleDelivery(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvDeliveryTimeAndType: TextView = itemView.findViewById(R.id.tvDTimeAndType)
        var tvDeliveryTaskDistance: TextView = itemView.findViewById(R.id.tvDTaskDistance)
        var tvDecline: TextView = itemView.findViewById(R.id.tvDeclineLabelDelivery)
        var tvAccept: TextView = itemView.findViewById(R.id.tvAcceptDelivery)
        var tvDeliveryAddress: TextView = itemView.findViewById(R.id.tvDAddress)
        var llDecline: LinearLayout = itemView.findViewById(R.id.llDeclineDelivery)
        var llKeyValueDelivery: LinearLayout = itemView.findViewById(R.id.llKeyValueD)
        var tvDeliveryCount: TextView = itemView.findViewById(R.id.tvDeliveryCountDelivery)

    }

    /**
     * Combined row holding both the pickup and the delivery views; llDecline uses the same id as
     * the decline container wired in onBindViewHolder.
     */
    inner class BothPickUpAndDelivery(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvPickupCount: TextView = itemView.findViewById(R.id.tvCountPickUpPickAndDel)
        var llKeyValuePickup: LinearLayout = itemView.findViewById(R.id.llKeyValuePickupPickAndDel)
        var tvPickUpAddress: TextView = itemView.findViewById(R.id.tvPickUpAddressPickAndDel)
        var tvPickUpTimeAndType: TextView = itemView.findViewById(R.id.tvPickUpTimeAndTypePickAndDel)
        var tvPickUpTaskDistance: TextView = itemView.findViewById(R.id.tvPickUpTaskDistancePickAndDel)
        var tvDeliveryTimeAndType: TextView = itemView.findViewById(R.id.tvDTimeAndTypeDeliveryPickAndDel)
        var tvDeliveryTaskDistance: TextView = itemView.findViewById(R.id.tvTaskDistancePickAndDel)
        var tvDecline: TextView = itemView.findViewById(R.id.tvDeclineLabelPickAndDel)
        var tvAccept: TextView = itemView.findViewById(R.id.tvAcceptPickAndDel)
        var tvDeliveryAddress: TextView = itemView.findViewById(R.id.tvDeliveryAddressPickAndDel)
        var llDecline: LinearLayout = itemView.findViewById(R.id.llDeclinePickAndDel)
        var llKeyValueDelivery: LinearLayout = itemView.findViewById(R.id.llKeyValuePickAndDel)
        var tvDeliveryCount: TextView = itemView.findViewById(R.id.tvDCountPickAndDel)

    }
}
