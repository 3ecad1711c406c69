/*
 * Lets the user edit the times of a list of connected tasks, check their order and send them all
 * in one request. The task list comes from the fragment arguments and is shared with
 * RescheduleTaskAdapter, which reports each edit back through onTaskDateChange. Pressing Update
 * runs isTimeValid, then optionally asks for a reason in a dialog. After that, updateTaskDetails
 * has fillTaskDetails rebuild three JSON arrays and posts them to editMultipleTasks. The host
 * activity must implement TaskReschedule: it is told when a reschedule succeeds and is asked to
 * hide its slider on resume.
 */
package com.obvalin.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.adapter.RescheduleTaskAdapter
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.model.Task
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseFragmentX
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

class RescheduleTaskFragment : BaseFragmentX(), RescheduleTaskAdapter.TaskDateChangeInterface {

    /**
     * The adapter gets this same list instance, so in-place changes (onTaskDateChange,
     * onListUpdate) show up in the adapter; assigning a new list here would not.
     */
    private lateinit var connectedTaskList: ArrayList<Task>
    private lateinit var mAdapter: RescheduleTaskAdapter
    private var rvConnectedTasks: RecyclerView? = null
    private var tvUpdate: Button? = null

    //Json for network request
    private val pickupJsonArray = JSONArray()
    private val deliveryJsonArray = JSONArray()
    private val appointmentJsonArray = JSONArray()

    private var isReasonDialogEnabled = false

    private var manager: FragmentManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.fragment_reschedule_task, container, false)
        manager = activity?.supportFragmentManager
        rvConnectedTasks = view?.findViewById(R.id.rvConnectedTasks)
        tvUpdate = view?.findViewById(R.id.btnUpdate)
        rvConnectedTasks?.layoutManager = LinearLayoutManager(requireContext())
        // Both arguments are required here; a missing "task_list" or missing arguments Bundle
        // throws a NullPointerException through !!.
        connectedTaskList = arguments?.getParcelableArrayList<Task>("task_list")!!
        isReasonDialogEnabled = arguments?.getBoolean("is_show_reason_dialog_enabled")!!

        mAdapter = RescheduleTaskAdapter(requireActivity(), requireContext(), connectedTaskList, this)
        rvConnectedTasks?.adapter = mAdapter

        tvUpdate?.setOnClickListener {
            if (isTimeValid()) {
                // With the dialog disabled, an empty string is sent as reschedule_reason.
                if (isReasonDialogEnabled) showReasonDialog() else updateTaskDetails("")
            }
        }
        return view
    }

    /**
     * The position indexes connectedTaskList. Start times go to the pickup datetime and end times
     * to the delivery datetime; appointment tasks use that same pair as start and end.
     */
    override fun onTaskDateChange(position: Int, time: String?, isStartTime: Boolean) {
        if (isStartTime) {
            connectedTaskList[position].jobPickupDatetime = time
        } else {
            connectedTaskList[position].setJobDeliveryDatetime(time)
        }
    }

    lateinit var listener: TaskReschedule

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement TaskReschedule.
        listener = context as TaskReschedule
    }

    /**
     * Rebuilds the pickup, delivery and appointment arrays from the current list, then sends them
     * with the token and reason in one call. The listener hears only of success.
     */
    private fun updateTaskDetails(reason: String) {
        fillTaskDetails()
        val map = CommonParams.Builder()
            .add("pickups", pickupJsonArray)
            .add("deliveries", deliveryJsonArray)
            .add("appointments", appointmentJsonArray)
            .add("access_token", Dependencies.getAccessToken(requireContext()))
            .add("reschedule_reason", reason).build().map

        Utils.logRequestBody(map)
        RestClient.getApiInterface(requireContext()).editMultipleTasks(map)
            .enqueue(object : ResponseResolver<CommonResponse>(requireActivity(), true, true) {
                override fun success(commonResponse: CommonResponse) {
                    listener.onTaskRescheduled()
                }

                override fun failure(error: APIError<*>?) {

                }
            })
    }

    private fun fillTaskDetails() {
        // Without this clearing, a second press of Update (for example after a failed request)
        // would resend every earlier entry next to the new ones.
        for (arr in listOf(pickupJsonArray, deliveryJsonArray, appointmentJsonArray)) while (arr.length() > 0) arr.remove(0)
        for (i in 0 until connectedTaskList.size) {
            // Pickups and deliveries send one "time" each, while appointments and mobile-workforce
            // tasks send start_time and end_time. Tasks of any other type are left out of the
            // request.
            if (connectedTaskList[i].taskType == Constants.TaskType.PICK_UP) {
                val jsonObject = JSONObject()
                jsonObject.put("job_id", connectedTaskList[i].jobId)
                jsonObject.put("time", connectedTaskList[i].jobPickupDatetime)
                pickupJsonArray.put(jsonObject)
            } else if (connectedTaskList[i].taskType == Constants.TaskType.DELIVERY) {
                val jsonObject = JSONObject()
                jsonObject.put("job_id", connectedTaskList[i].jobId)
                jsonObject.put("time", connectedTaskList[i].jobDeliverDatetime)
                deliveryJsonArray.put(jsonObject)
            } else if (connectedTaskList[i].taskType == Constants.TaskType.APPOINTMENT || connectedTaskList[i].taskType == Constants.TaskType.MOBILE_WORKFORCE) {
                val jsonObject = JSONObject()
                jsonObject.put("job_id", connectedTaskList[i].jobId)
                jsonObject.put("start_time", connectedTaskList[i].jobPickupDatetime)
                jsonObject.put("end_time", connectedTaskList[i].jobDeliverDatetime)
                appointmentJsonArray.put(jsonObject)
            }
        }
    }

    /**
     * Shows a snackbar and returns false at the first ordering error. Each delivery is checked
     * against every pickup in the list, not only a matching one. For example, pickups at 10:00 and
     * 12:00 with a delivery at 11:00 fail, because 11:00 - 12:00 < 0. Equal times pass, since only
     * a negative difference fails. Pickup tasks are checked only inside the delivery loop.
     */
    private fun isTimeValid(): Boolean {

        for (i in 0 until connectedTaskList.size) {
            if (connectedTaskList[i].taskType != Constants.TaskType.APPOINTMENT && connectedTaskList[i].taskType != Constants.TaskType.MOBILE_WORKFORCE) {
                if (connectedTaskList[i].taskType == Constants.TaskType.DELIVERY) {
                    val jDeliveryTime = Calendar.getInstance()
                    // Delivery and pickup strings are parsed with the date-and-time format here,
                    // but appointment strings go through getRescheduleDate.
                    jDeliveryTime.time = DateUtils.getInstance().getDate(connectedTaskList[i].jobDeliverDatetime, Dependencies.getDateAndTimeFormat(requireContext()))
                    for (j in 0 until connectedTaskList.size) {
                        val jPickTime = Calendar.getInstance()
                        if (connectedTaskList[j].taskType == Constants.TaskType.PICK_UP) {
                            jPickTime.time = DateUtils.getInstance().getDate(connectedTaskList[j].jobPickupDatetime, Dependencies.getDateAndTimeFormat(requireContext()))
                            val diff = jDeliveryTime.timeInMillis - jPickTime.timeInMillis
                            if (diff < 0) {
                                Utils.snackBar(context as Activity, Restring.getString(context, R.string.delivery_time_pickup_time_error))
                                return false
                            }
                        }
                    }
                }
            } else {
                val jPickTime = Calendar.getInstance()
                jPickTime.time = DateUtils.getInstance().getRescheduleDate(connectedTaskList[i].jobPickupDatetime, requireContext())
                val jDeliveryTime = Calendar.getInstance()
                jDeliveryTime.time = DateUtils.getInstance().getRescheduleDate(connectedTaskList[i].jobDeliverDatetime, requireContext())

                // An appointment or mobile-workforce task fails when its end is earlier than its
                // start. For example, a start of 14:00 and an end of 13:30 gives a negative
                // difference.
                if (jDeliveryTime.timeInMillis - jPickTime.timeInMillis < 0) {
                    Utils.snackBar(context as Activity, Restring.getString(context, R.string.invalid_end_date))
                    return false
                }
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first time.
        listener.hideSlider()
    }

    /**
     * Replaces the contents in place so the adapter keeps its reference to the same list, then
     * redraws all rows.
     */
    fun onListUpdate(list: ArrayList<Task>) {
        connectedTaskList.clear()
        connectedTaskList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    interface TaskReschedule {
        fun onTaskRescheduled()
        fun hideSlider()
    }

    private fun showReasonDialog() {

        // A reason is required before the update is sent; Discard closes the dialog without
        // sending anything.
        val builder = AlertDialog.Builder(requireContext(), R.style.MyAlertDialogTheme)
        //set title for alert dialog
        builder.setTitle(Restring.getString(requireContext(), R.string.add_a_reason_text))
        val inflater2 = LayoutInflater.from(requireContext())

        val textEntryView = inflater2.inflate(R.layout.text_inpu_password, requireActivity().window.decorView.rootView as ViewGroup, false)
        val input = textEntryView.findViewById<EditText>(R.id.input)
        input.hint = Restring.getString(requireContext(), R.string.add_a_reason_text)
        builder.setView(textEntryView)
        // This empty handler only creates the button. Its real click listener is set after show(),
        // because AlertDialog's default handling would dismiss the dialog even when the input is
        // empty.
        builder.setPositiveButton(Restring.getString(requireContext(), R.string.submit)) { _, _ ->
        }
        builder.setNegativeButton(Restring.getString(requireContext(), R.string.discard_text)) { dialogInterface, _ ->
            Utils.hideSoftKeyboard(requireActivity(), input)
            dialogInterface.cancel()
        }

        val alert = builder.create()
        alert.show()
        alert.setCanceledOnTouchOutside(false)
        // Since the dialog is not cancelable, it closes only through its two buttons.
        alert.setCancelable(false)
        // getButton returns the button only after show(), so this must stay below alert.show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Trimming characters up to ' ' removes spaces and control characters, so a reason
            // made only of whitespace is rejected and the dialog stays open with an error.
            if (input.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                Utils.hideSoftKeyboard(requireActivity(), input)
                updateTaskDetails(input.text.toString().trim { it <= ' ' })
                alert.dismiss()
            } else {
                input.error = Restring.getString(requireContext(), R.string.please_add_text_to_proceed_text)
            }
        }
    }
}
