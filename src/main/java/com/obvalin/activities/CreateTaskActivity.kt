/*
 * Builds a multi-stop order on one screen and sends it to the server in one create request. The
 * user fills a details form for a pickup, delivery or appointment point, saves it into an
 * in-memory list shown in a RecyclerView, and can reopen entries to edit or delete them. The
 * screen moves between three panels: the pickup/delivery chooser, the details form and the review
 * list. YoYo animations switch between them, and their end listeners change visibility and open
 * the next panel. The fleet's layoutType sets the path: types 1 and 2 go straight to the form and
 * carry start and end times, while other types pass through the chooser and have the type
 * rewritten to 3 or 4 per point. A shared date-then-time picker fills one of two sets of date
 * fields, chosen by isStartDate, and the template search and address picker return through
 * onActivityResult.
 */
package com.obvalin.activities

import android.animation.Animator
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.maps.model.LatLng
import com.obvalin.R
import com.obvalin.activities.addNewTask.GetAddress
import com.obvalin.adapter.CreatedTasksListAdapter
import com.obvalin.appdata.AccessControl
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.fragment.picker.DatePickerFragment
import com.obvalin.fragment.picker.TimePickerFragment
import com.obvalin.location.LocationUtils
import com.obvalin.metering.utils.MapUtils
import com.obvalin.model.FleetInfo
import com.obvalin.model.TaskCreated
import com.obvalin.plugin.DividerView
import com.obvalin.plugin.MaterialEditText
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import com.obvalin.utility.apis.ApiCallBack

import java.util.Calendar
import java.util.Locale

import javax.net.ssl.SSLContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the click listener for every view registered in setOnClickListener. It also receives the
 * date and time picker callbacks that feed the start or end fields.
 */
class CreateTaskActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, AdapterView.OnItemSelectedListener {
    private val TAG = CreateTaskActivity::class.java.name

    private lateinit var btnPickup: Button
    private lateinit var btnDelivery: Button
    private lateinit var etDescription: MaterialEditText
    private lateinit var metPhone: MaterialEditText
    private lateinit var metEmail: MaterialEditText
    private lateinit var metUserName: MaterialEditText
    private lateinit var metDate: MaterialEditText
    private lateinit var metEndTime: MaterialEditText
    private lateinit var llEndDate: LinearLayout
    private lateinit var llAddress: LinearLayout
    private lateinit var metAddress: MaterialEditText
    private lateinit var btnSaveDetails: Button
    private lateinit var layoutEnterTaskDetails: View
    private lateinit var layoutReviewDetails: View
    private lateinit var llAddPickupPoint: LinearLayout
    private lateinit var llAddDeliveryPoint: LinearLayout
    private lateinit var tvAddDeliveryPoint: TextView
    private lateinit var tvHeading: TextView
    private lateinit var imgClose: ImageView
    private lateinit var llPickupDeliveryOptions: LinearLayout
    private lateinit var taskConnector: DividerView
    /**
     * Hold "yyyy-MM-dd HH:mm:ss" strings built by setDateTimeText or taken from a task in
     * editTask. saveDetails copies them into the task and, for layouts 1 and 2, compares them.
     */
    private var startDate:String? = null
    private var endDate:String? = null
    private lateinit var llCreateUnassignedTask: LinearLayout
    private lateinit var rdBtnAutoAssign: RadioButton
    private lateinit var rdBtnAssignToSelf: RadioButton

    /**
     * View ids are kept as vals so the branches of onClick's when can match against them.
     */
    private val iPickup = R.id.btnPickup
    private val iDelivery = R.id.btnDelivery
    private val iDelete = R.id.llDelete
    private val iClose = R.id.llClose
    private val iSaveDetails = R.id.btnSaveDetails
    private val iStartDate = R.id.llStartTime
    private val iEndDate = R.id.llEndTime
    private val iAddress = R.id.llAddress
    private val iAddPickupPoint = R.id.llAddPickupPoint
    private val iAddDeliveryPoint = R.id.llAddDeliveryPoint
    private val iCreateOrder = R.id.btnCreateOrder

    /**
     * The saved points, kept in the order they were added. The adapter gets this same list object,
     * so notifyDataSetChanged shows additions and removals, and createArray serialises it.
     */
    private val createdTaskList = ArrayList<TaskCreated>()
    private var createdTasksListAdapter: CreatedTasksListAdapter? = null

    private var rvTasks: RecyclerView? = null
    private var fleetInfo: FleetInfo? = null
    /**
     * Filled by createArray for layouts other than 1 and 2, split by task type. They stay null
     * until then and are passed as they are to the create request.
     */
    var pickpups: JSONArray? = null
    var deliveries: JSONArray? = null
    /**
     * Coordinates of the point in the form. resetAddress sets them from the last known location,
     * the address picker result replaces them, and editTask loads them from a task. saveDetails
     * copies them into the task.
     */
    private var latlng: LatLng? = null
    private var mLocale: Locale? = null
    /**
     * Chooses which field set (year/month/day/hour/minute or the end* set) the pickers and
     * setDateTimeText read and write. It has to be set before openDatePicker is called.
     */
    private var isStartDate = false
    /**
     * Non-null while an existing list entry is open in the form. saveDetails then updates that
     * object in place instead of adding a new one, and notifyAdapter clears it.
     */
    private var editableTask: TaskCreated? = null
    private lateinit var llDelete:LinearLayout
    private lateinit var relTemplateParent: RelativeLayout
    private lateinit var etTemplate: MaterialEditText
    /**
     * Assigned only by initializeTemplates when it receives a non-empty list.
     */
    private lateinit var templatesArray: Array<String>

    /**
     * Filled by createArray for layouts 1 and 2 only.
     */
    var appointments: JSONArray? = null

    /**
     * Call order matters. getBundleExtras must fill fleetInfo before render reads it with !!, and
     * initView must bind the lateinit views before the label, string, listener and access steps
     * touch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_task)
        getBundleExtras(savedInstanceState)
        initView()
        setFloatingLabelText()
        setStrings()
        setOnClickListener()
        setAccessControl()
        render()

        val socketFactory = SSLContext.getDefault().socketFactory
        val cipherSuites = socketFactory.defaultCipherSuites
    }

    private fun setOnClickListener() {
        val views=arrayOf<View>(
                btnPickup,btnDelivery,findViewById(iClose),btnSaveDetails,
                findViewById(iStartDate),metDate,llEndDate,
                metEndTime,llAddress,metAddress,llAddDeliveryPoint,
                llAddPickupPoint,relTemplateParent,etTemplate,findViewById(iCreateOrder),
                llDelete)
        // Passes the activity together with every view in the array, so clicks on them arrive in
        // onClick.
        Utils.setOnClickListener(this, *views)
    }

    /**
     * Looks up fleetInfo in this order: saved state, then the launching intent's extras, then
     * appManager. When a saved bundle exists but has no FleetInfo entry, the intent extras are not
     * consulted and appManager's value is used.
     */
    private fun getBundleExtras(savedInstanceState: Bundle?) {
        var savedInstanceState = savedInstanceState
        // On a fresh start there is no saved state, so the intent extras are read under the same
        // key.
        if (savedInstanceState == null) {
            savedInstanceState = intent.extras
        }

        if (savedInstanceState != null) {
            fleetInfo = savedInstanceState.getParcelable(FleetInfo::class.java.name)
        }

        if (fleetInfo == null) {
            fleetInfo = appManager.fleetInfo
        }
    }

    /**
     * Binds every lateinit view and reads the locale used for date display. In English the heading
     * joins add_new with the fleet's own word for a task from callTaskas; other languages use the
     * fixed add_new_task string.
     */
    private fun initView() {
        val heading: String
        if (appManager.isEnglishLanguage(this)){
            heading =Restring.getString(this, R.string.add_new)+" "+appManager.callTaskas(this)
        }else {
            heading = Restring.getString(this, R.string.add_new_task)
        }
        tvHeading = findViewById(R.id.tvHeading)
        tvHeading.text = heading
        imgClose = findViewById(R.id.imgClose)
        llDelete = findViewById(iDelete)
        llPickupDeliveryOptions = findViewById(R.id.llPickupDeliveryOptions)
        layoutEnterTaskDetails = findViewById(R.id.layoutEnterDetails)
        btnPickup = findViewById(iPickup)
        btnDelivery = findViewById(iDelivery)
        etDescription = findViewById(R.id.metDescription)
        // Applies Utils.blockCharacter to the description field.
        Utils.blockCharacter(etDescription)
        metPhone = findViewById(R.id.metPhone)
        metEmail = findViewById(R.id.metEmail)
        metUserName = findViewById(R.id.metUserName)
        metDate = findViewById(R.id.metDate)
        metEndTime = findViewById(R.id.metEndTime)
        llEndDate = findViewById(iEndDate)
        llAddress = findViewById(iAddress)
        metAddress = findViewById(R.id.metAddress)
        relTemplateParent = findViewById(R.id.relTemplateParent)
        etTemplate = findViewById(R.id.et_template)
        llAddPickupPoint = findViewById(iAddPickupPoint)
        llAddDeliveryPoint = findViewById(iAddDeliveryPoint)
        tvAddDeliveryPoint = findViewById(R.id.tvAddDeliveryPoint)
        taskConnector = findViewById(R.id.taskConnector)
        // mLocale is later unwrapped with !! by setDateTimeText and editTask, so it must be set
        // here before any date text is built.
        mLocale = Dependencies.getLocale(this)
        btnSaveDetails = findViewById(iSaveDetails)
        layoutReviewDetails = findViewById(R.id.layoutReviewDetails)
        llCreateUnassignedTask= findViewById(R.id.llCreateUnassignedTask)
        rdBtnAutoAssign = findViewById(R.id.rdBtnAutoAssign)
        rdBtnAssignToSelf = findViewById(R.id.rdBtnAssignToSelf)
    }

    private fun setAccessControl() {
        // Shows the auto-assign / assign-to-self row only when AccessControl allows unassigned
        // tasks. apiCreateTask checks the same permission before reading rdBtnAutoAssign.
        llCreateUnassignedTask.visibility = if(AccessControl.isCreateUnassignedTask(this)) View.VISIBLE else View.GONE
    }

    private fun setStrings() {
        btnPickup.text = Restring.getString(this, R.string.pickup)
        btnDelivery.text = Restring.getString(this, R.string.delivery_text)
        rdBtnAutoAssign.text = Restring.getString(this, R.string.send_to_others)
        rdBtnAssignToSelf.text = Restring.getString(this, R.string.assign_to_self)
        (findViewById<TextView>(R.id.tvAddAnotherPickup)).text = Restring.getString(this, R.string.add_another_pickup_point)
        (findViewById<Button>(iCreateOrder)).text = Restring.getString(this, R.string.create_order)
    }

    /**
     * Sets the same text as both the floating label and the hint for each field.
     */
    private fun setFloatingLabelText() {
        etDescription.setFloatingLabelText(Restring.getString(this, R.string.enter_description))
        metPhone.setFloatingLabelText(Restring.getString(this, R.string.phone))
        metEmail.setFloatingLabelText(Restring.getString(this, R.string.email))
        metUserName.setFloatingLabelText(Restring.getString(this, R.string.name))
        // For pickup/delivery layouts, showEnterDetailsUI later replaces this label with a
        // pickup-before or deliver-before text.
        metDate.setFloatingLabelText(Restring.getString(this, R.string.start_time))
        metEndTime.setFloatingLabelText(Restring.getString(this, R.string.end_time))
        metAddress.setFloatingLabelText(Restring.getString(this, R.string.address))
        etTemplate.setFloatingLabelText(Restring.getString(this, R.string.template))
        etDescription.hint = Restring.getString(this, R.string.enter_description)
        metPhone.hint = Restring.getString(this, R.string.phone)
        metEmail.hint = Restring.getString(this, R.string.email)
        metUserName.hint = Restring.getString(this, R.string.name)
        metDate.hint = Restring.getString(this, R.string.start_time)
        metEndTime.hint = Restring.getString(this, R.string.end_time)
        // The address hint says an address is being fetched; resetAddress's callback later fills
        // in the real value.
        metAddress.hint = Restring.getString(this, R.string.fetching_address)
        etTemplate.hint = Restring.getString(this, R.string.template)
    }

    /**
     * Work runs 100 ms after onCreate through a Handler on the main thread. It sets up the list,
     * picks the first panel, starts the reverse-geocode and template requests, and fills default
     * start/end times.
     */
    private fun render() {
        Handler().postDelayed( {
            rvTasks = findViewById(R.id.rvTasks)
            rvTasks?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            rvTasks?.isNestedScrollingEnabled = false

            // Layouts 1 and 2 have no pickup/delivery choice, so the form opens directly; every
            // other layout starts on the chooser.
            if (fleetInfo!!.layoutType == 1 || fleetInfo!!.layoutType == 2) {
                showEnterDetailsUI(false)
            } else {
                showPickupDeliveryOptions()
            }
            resetAddress()
            apiGetTemplates()
            resetDateTime()
        }, 100)
    }

    /**
     * Reverse-geocodes the last known location into the address field. The callback runs
     * asynchronously, and on failure the field keeps its previous text. The !! requires
     * LocationUtils to return a location here.
     */
    private fun resetAddress() {
        latlng = LocationUtils.getLastLatLng(this)
        MapUtils.getGAPIAddress(this, latlng!!, object : ApiCallBack<String> {
            override fun onDataObtained(dataObtained: String) {
                metAddress.setText(dataObtained)
            }

            override fun onFailure(message: String) {}
        })
    }

    /**
     * Default start is now plus 15 minutes. For layouts 1 and 2 the calendar moves another 30
     * minutes to give the end time. Example: at 10:50 the start becomes 11:05 and the end 11:35.
     * Calendar.add carries over the hour and day, so at 23:50 the start is 00:05 on the next day.
     */
    private fun resetDateTime() {

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, 15)


        // These fields are declared further down the class, beside the picker methods that also
        // use them.
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)

        // setDateTimeText reads isStartDate to decide which fields and text box to fill, so the
        // flag is set before each call. Afterwards it stays false for layouts 1 and 2 and true for
        // the others.
        isStartDate = true
        setDateTimeText()
        // Layout types 1 and 2 also carry an end time
        if (fleetInfo!!.layoutType == 1 || fleetInfo!!.layoutType == 2){
            llEndDate.visibility = View.VISIBLE
            calendar.add(Calendar.MINUTE,  30)
            endYear = calendar.get(Calendar.YEAR)
            endMonth = calendar.get(Calendar.MONTH)
            endDay = calendar.get(Calendar.DAY_OF_MONTH)

            endHour = calendar.get(Calendar.HOUR_OF_DAY)
            endMinute = calendar.get(Calendar.MINUTE)

            isStartDate = false
            setDateTimeText()
        }
    }

    /**
     * Bounces the chooser in and makes it visible when the animation starts. At the end it
     * restores the list heading and the close icon, which showEnterDetailsUI had replaced with a
     * back icon.
     */
    private fun showPickupDeliveryOptions() {
        YoYo.with(Techniques.BounceInUp)
                .duration(300)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        llPickupDeliveryOptions.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        val heading:String
                        if (appManager.isEnglishLanguage(this@CreateTaskActivity)){
                            heading =Restring.getString(this@CreateTaskActivity, R.string.add_new)+" "+appManager.callTaskas(this@CreateTaskActivity)
                        }else {
                            heading = Restring.getString(this@CreateTaskActivity, R.string.add_new_task)
                        }
                        tvHeading.text = heading
                        imgClose.setBackgroundResource(R.drawable.ic_close_menu)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                }).playOn(llPickupDeliveryOptions)
    }

    /**
     * Returns early when Utils.isClickable reports false, then hides the keyboard before handling
     * the view.
     */
    override fun onClick(v: View) {
        if (!Utils.isClickable()) {
            return
        }
        Utils.hideSoftKeyboard(this, metDate)
        when (v.id) {
            iClose -> {
                performBackAction()
            }
            iDelete->{
                // Removes only the entry currently open for editing. notifyAdapter then clears
                // editableTask, hides the delete row and moves the panels on.
                editableTask?.let { createdTaskList.remove(it) }
                notifyAdapter()
            }
            iPickup -> {
                openAddNewPointLayout(true)
            }
            iDelivery -> {
                openAddNewPointLayout(false)
            }
            iAddDeliveryPoint -> {
                // Both add-point rows slide the review list out and open the form for the chosen
                // kind of point.
                hideReviewTaskLayout(false)
            }
            iAddPickupPoint -> {
                hideReviewTaskLayout(true)
            }
            iSaveDetails -> {
                // Saves only after the phone, email and address checks pass. saveDetails then runs
                // its own start/end time check.
                if (isValidDetails()) {
                    saveDetails()
                }
            }
            iCreateOrder -> {
                // Serialises the saved list and sends it. The list itself is left as it is.
                createArray()
            }

            // The start and end rows share one date picker, and isStartDate tells the callbacks
            // which fields to fill. Picking a date then chains to the time picker.
            R.id.metDate,iStartDate -> {
                isStartDate = true
                openDatePicker()
            }
            R.id.metEndTime,iEndDate -> {
                isStartDate = false
                openDatePicker()
            }
            R.id.relTemplateParent,R.id.et_template -> {
                // The template row stays disabled until initializeTemplates assigns templatesArray
                // from a non-empty list. Opening it earlier would read the lateinit before it is
                // set. The result is handled in onActivityResult.
                startActivityForResult(Intent(this, SearchTemplateActivity::class.java).putExtra("templates_array", templatesArray), Codes.Request.OPEN_SEARCH_TEMPLATE_ACTIVITY)
            }
            R.id.metAddress,iAddress -> {
                // The address picker opens only when the fleet map settings from AppManager
                // include a Google key; otherwise a snackbar is shown.
                val map = AppManager.getInstance().fleetInfo.map
                if (map != null && !Utils.isEmpty(map.googleKey)) {
                    val bundle = Bundle()
                    // A local copy of latlng lets the null check smart-cast before the coordinates
                    // are read.
                    val latlng = this.latlng
                    if (latlng != null) {
                        bundle.putDouble("obvalin_latitude", latlng.latitude)
                        bundle.putDouble("obvalin_longitude", latlng.longitude)
                    }
                    bundle.putString("address", Utils.get(metAddress))
                    val layoutType = getFleetInfo()!!.layoutType
                    // The address type follows the current layout type. 0 or 3 gives "pickup", 4
                    // gives "delivery", anything else gives "address". Because showEnterDetailsUI
                    // rewrites the type to 3 or 4, it tracks the kind of point being entered.
                    if (layoutType == 0 || layoutType == 3) {
                        bundle.putString("address_type", "pickup")
                    } else if (layoutType == 4) {
                        bundle.putString("address_type", "delivery")
                    } else {
                        bundle.putString("address_type", "address")
                    }
                    // The result is handled in onActivityResult, which also replaces latlng.
                    Transition.transitForResult(this, GetAddress::class.java, Codes.Request.OPEN_GET_ADDRESS_ACTIVITY, bundle)
                } else {
                    Utils.snackBar(this, getString(R.string.google_map_key_is_empty))
                }
            }
        }
    }

    /**
     * Slides the review list out, hides it once the animation ends, and then opens the form for a
     * pickup or delivery point.
     */
    private fun hideReviewTaskLayout(isPickup: Boolean) {
        YoYo.with(Techniques.SlideOutDown)
                .duration(500)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        layoutReviewDetails.visibility = View.GONE
                        showEnterDetailsUI(isPickup)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                }).playOn(layoutReviewDetails)
    }

    /**
     * Turns the form into a task and adds it to the list, or updates the entry being edited.
     * notifyAdapter then decides the next panel.
     */
    private fun saveDetails() {
        val layoutType = getFleetInfo()!!.layoutType
        if (layoutType == 1 ||layoutType == 2) {
            // Layouts 1 and 2 need the start to be strictly before the end. Example: a start of
            // 11:05 and an end of 11:05 is rejected with invalid_end_date. The !! relies on
            // resetDateTime or editTask having set both strings.
            if (DateUtils.getInstance().getDate(startDate!!,this) >= DateUtils.getInstance().getDate(endDate!!,this)) {
                Utils.snackBar(this, Restring.getString(this, R.string.invalid_end_date), metDate, 2)
                return
            }
        }
        // Reusing editableTask means the assignments below change the list entry directly. That is
        // why an edited task is never added a second time.
        val task = editableTask ?: TaskCreated()
        task.address = metAddress.text.toString()
        task.name = metUserName.getText().toString()
        task.latlng = latlng
        task.phone = metPhone.getText().toString()
        task.templateName = etTemplate.getText().toString()
        task.description = etDescription.getText().toString()
        // The type comes from the current layoutType, which showEnterDetailsUI has set to 3 or 4
        // for pickup and delivery layouts.
        task.setTaskType(getFleetInfo()!!.layoutType)
        task.date = startDate
        task.endDate = endDate
        task.email = metEmail.getText().toString()

        val obvalinTaskType = task.taskType

        if (editableTask == null) {
            // Only the first point in the list is marked FIRST_TASK.
            if (createdTaskList.isEmpty()) {
                task.linkedLineStatus = Constants.TASK_LINKING_STATUS.FIRST_TASK.status
            }
            // A new delivery is marked LAST_TASK once the list already holds two or more pickups.
            // Example: [pickup, pickup] plus a delivery reaches a count of 2 on the second entry,
            // so it is marked; [pickup, delivery] plus a delivery only counts 1, so it is left
            // unmarked.
            var pickupCount = 0
            for (createdTask in createdTaskList) {
                if (createdTask.taskType == Constants.TaskType.PICK_UP) {
                    pickupCount += 1
                }
                if (pickupCount >= 2 && obvalinTaskType == Constants.TaskType.DELIVERY) {
                    task.linkedLineStatus = Constants.TASK_LINKING_STATUS.LAST_TASK.status
                    break
                }
            }
            createdTaskList.add(task)
        }
        notifyAdapter()
    }

    /**
     * Clears the edit state, sets which add-point rows the review list offers based on the last
     * entry's type, and creates or refreshes the adapter. It then slides the form out to the
     * review list, or back to the starting panel when the list is empty, and resets the inputs.
     */
    private fun notifyAdapter() {
        editableTask = null

        if (!createdTaskList.isEmpty()) {
            // Only the last entry decides. After a pickup, both another pickup and a delivery may
            // follow.
            when (createdTaskList[createdTaskList.size - 1].taskType) {
                Constants.TaskType.PICK_UP -> {
                    llAddDeliveryPoint.visibility = View.VISIBLE
                    llAddPickupPoint.visibility = View.VISIBLE
                    tvAddDeliveryPoint.text = Restring.getString(this, R.string.add_delivery_point)
                }

                // After a delivery no pickup may follow. Once the list has two or more pickups, no
                // further delivery is offered either. Example: [pickup, pickup, delivery] hides
                // both rows, while [pickup, delivery] still offers another delivery.
                Constants.TaskType.DELIVERY -> {
                    llAddPickupPoint.visibility = View.GONE
                    llAddDeliveryPoint.visibility = View.VISIBLE
                    tvAddDeliveryPoint.text = Restring.getString(this, R.string.add_another_delivery_point)
                    var pickupCount = 0
                    for (task in createdTaskList) {
                        if (task.taskType == Constants.TaskType.PICK_UP) {
                            pickupCount += 1
                        }
                        if (pickupCount >= 2) {
                            llAddDeliveryPoint.visibility = View.GONE
                            break
                        }
                    }
                }
                // Mobile-workforce and appointment entries hide both add rows, so the list ends
                // with them.
                Constants.TaskType.MOBILE_WORKFORCE -> {
                    llAddDeliveryPoint.visibility = View.GONE
                    llAddPickupPoint.visibility = View.GONE
                    tvAddDeliveryPoint.text = Restring.getString(this, R.string.add_another_appointment)
                }

                Constants.TaskType.APPOINTMENT -> {
                    llAddDeliveryPoint.visibility = View.GONE
                    llAddPickupPoint.visibility = View.GONE
                }

                else -> {}
            }
        }
        if (createdTasksListAdapter == null) {
            setAdapter()
        } else {
            createdTasksListAdapter!!.notifyDataSetChanged()
        }

        Log.i("createdTaskList", "" + createdTaskList)

        // true slides back to the starting panel (the form for layouts 1 and 2, otherwise the
        // chooser). false shows the review list.
        hideEnterDetailsUI(createdTaskList.isEmpty())
        clearUI()
        llDelete.visibility = View.GONE
    }

    /**
     * Empties the text fields. It restores the default times and starts a new asynchronous address
     * lookup, so the address field refills later.
     */
    private fun clearUI() {
        etDescription.setText("")
        metPhone.setText("")
        metUserName.setText("")
        metEmail.setText("")
        etTemplate.setText("")
        resetDateTime()
        resetAddress()
    }

    /**
     * Name and description are optional. A phone number or email is checked only when present, and
     * an address is always required. The first failing field gets an error and focus, and the
     * method returns false.
     */
    private fun isValidDetails(): Boolean {
        // Keeps only digits and dots before validating. Example: "+1 (555) 123" becomes "1555123".
        val phone = Utils.get(metPhone).replace("[^\\d.]".toRegex(), "")

        if (phone.isNotEmpty()) {
            var isValidPhoneNumber = false
            try {
                // If the validator throws, the exception is logged and the number is treated as
                // invalid.
                isValidPhoneNumber = Utils.isValidPhoneNumber(phone)
            } catch (e: Exception) {
                Log.e(TAG, "Validating Phone Number: $e")
            }

            if (!isValidPhoneNumber) {
                Utils.setErrorOn(metPhone, Restring.getString(this, R.string.invalid_phone_number))
                metPhone.requestFocus()
                return false
            }
        }

        if (metEmail.text.toString().isNotEmpty()) {
            if (!Utils.isEmailValid(metEmail.text.toString())) {
                metEmail.error = Restring.getString(this, R.string.invalid_email)
                metEmail.requestFocus()
                return false
            }
        }

        if (metAddress.text.toString().isEmpty()) {
            metAddress.error = Restring.getString(this, R.string.required)
            metAddress.requestFocus()
            return false
        }


        return true
    }

    /**
     * Builds the request arrays from the saved list. Layouts 1 and 2 send appointments with
     * start_time and end_time; other layouts send one "time" and split entries into pickups
     * (PICK_UP) and deliveries (any other type). Coordinates are sent as strings, or empty strings
     * when a task has none. Any exception is printed and the request is still sent.
     */
    private fun createArray() {
        try {
            val layoutType = getFleetInfo()!!.layoutType
            if (layoutType == 1 || layoutType == 2) {
                // A new array is created on each call, so pressing create again does not append
                // the same tasks twice.
                appointments = JSONArray()
                for (createdTask in createdTaskList) {
                    val `object` = JSONObject()
                    `object`.put("address", createdTask.address)
                    `object`.put("name", createdTask.name)
                    val latlng = createdTask.latlng
                    `object`.put("latitude", if (latlng != null) "" + latlng.latitude else "")
                    `object`.put("longitude", if (latlng != null) "" + latlng.longitude else "")
                    `object`.put("phone", createdTask.phone)
                    `object`.put("template_name", createdTask.templateName)
                    `object`.put("description", createdTask.description)
                    `object`.put("start_time", createdTask.date)
                    `object`.put("end_time", createdTask.endDate)
                    `object`.put("email", createdTask.email)
                    appointments!!.put(`object`)
                }
            } else {
                pickpups = JSONArray()
                deliveries = JSONArray()
                for (createdTask in createdTaskList) {
                    val `object` = JSONObject()
                    `object`.put("address", createdTask.address)
                    `object`.put("name", createdTask.name)
                    val latlng = createdTask.latlng
                    `object`.put("latitude", if (latlng != null) "" + latlng.latitude else "")
                    `object`.put("longitude", if (latlng != null) "" + latlng.longitude else "")
                    `object`.put("phone", createdTask.phone)
                    `object`.put("template_name", createdTask.templateName)
                    `object`.put("description", createdTask.description)
                    `object`.put("time", createdTask.date)
                    `object`.put("email", createdTask.email)
                    if (createdTask.taskType == Constants.TaskType.PICK_UP) {
                        pickpups!!.put(`object`)
                    } else {
                        deliveries!!.put(`object`)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        apiCreateTask()
    }

    private fun apiCreateTask() {
        // fleetInfo and getFleetInfo() refer to the same object once getBundleExtras has set it.
        var layoutType = fleetInfo!!.layoutType

        // Pickup (3) and delivery (4) layouts are sent as layout type 0
        if (layoutType == 3 || layoutType == 4) {
            layoutType = 0
        }

        // Arrays that createArray did not build for this layout are passed as whatever they
        // currently hold, which is null until then.
        val commonParams = CommonParams.Builder()
                .add("pickups", pickpups)
                .add("deliveries", deliveries)
                .add("appointments", appointments)
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", getFleetInfo()!!.fleet_id)
                .add("layout_type", layoutType)
        // auto_assign=1 is added only with the unassigned-task permission and the auto-assign
        // radio selected; otherwise the key is left out.
        if(AccessControl.isCreateUnassignedTask(this)){
            if(rdBtnAutoAssign.isChecked){
                commonParams.add("auto_assign", 1)
            }
        }

        // The call is asynchronous, and its response is handled by CreateTaskResolver.
        RestClient.getApiInterface(this)
                .createTask(commonParams.build().map)
                .enqueue(CreateTaskResolver(this))
    }

    /**
     * Slides the chooser out, hides it once the animation ends, and then opens the form.
     */
    private fun openAddNewPointLayout(isPickup: Boolean) {
        YoYo.with(Techniques.SlideOutDown)
                .duration(200)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        llPickupDeliveryOptions.visibility = View.GONE
                        showEnterDetailsUI(isPickup)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                }).playOn(llPickupDeliveryOptions)
    }

    /**
     * Sets the heading and save-button text for the layout and for add versus edit, then bounces
     * the form in. For layouts other than 1 and 2, the kind of point is recorded by rewriting the
     * shared fleetInfo layout type to "3" or "4". saveDetails, the address type and apiCreateTask
     * read it from there later.
     */
    private fun showEnterDetailsUI(isPickup: Boolean) {
        val layoutType = getFleetInfo()!!.layoutType
        if (layoutType == 1) {
            tvHeading.text = Restring.getString(this, if (editableTask != null) R.string.edit_appointment else R.string.add_appointment)
            btnSaveDetails.text = Restring.getString(this, R.string.save_appointment)
        } else if (layoutType == 2) {
            tvHeading.text = Restring.getString(this, if (editableTask != null) R.string.edit_fos else R.string.add_fos)
            btnSaveDetails.text = Restring.getString(this, R.string.save_fos)
        } else {
            // editTask sets editableTask before this runs through hideReviewTaskLayout, so an
            // opened entry gets the edit heading.
            if (editableTask != null) {
                tvHeading.text = Restring.getString(this, if (isPickup) R.string.edit_pickup_point else R.string.edit_delivery_point)
            } else {
                tvHeading.text = Restring.getString(this, if (isPickup) R.string.add_pickup_point else R.string.add_delivery_point)
            }

            btnSaveDetails.text = Restring.getString(this, if (isPickup) R.string.save_pickup_point else R.string.save_delivery_point)
            metDate.setFloatingLabelText(Restring.getString(this, if (isPickup) R.string.pickup_before else R.string.deliver_before))

            // This changes the same FleetInfo object that fleetInfo holds, so later reads of
            // layoutType see 3 or 4. apiGetTemplates and apiCreateTask map both back to 0.
            getFleetInfo()?.setLayoutType(if (isPickup) "3" else "4")
        }
        // The back icon marks the form. showPickupDeliveryOptions and showReviewTaskLayout switch
        // it back to the close icon.
        imgClose.setBackgroundResource(R.drawable.back)

        YoYo.with(Techniques.BounceInUp)
                .duration(500)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        layoutEnterTaskDetails.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                }).playOn(layoutEnterTaskDetails)
    }

    /**
     * Slides the form out. When it ends, isBack true returns to the starting panel for the layout
     * and false shows the review list.
     */
    private fun hideEnterDetailsUI(isBack: Boolean) {
        YoYo.with(Techniques.SlideOutDown)
                .duration(500)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        layoutEnterTaskDetails.visibility = View.GONE
                        if (isBack) {
                            if (fleetInfo!!.layoutType == 1 || fleetInfo!!.layoutType == 2) {
                                showEnterDetailsUI(false)
                            } else {
                                showPickupDeliveryOptions()
                            }
                        } else {
                            showReviewTaskLayout()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                }).playOn(layoutEnterTaskDetails)
    }

    /**
     * Restores the list heading and close icon, then bounces the review list in.
     */
    private fun showReviewTaskLayout() {
        val heading:String
        if (appManager.isEnglishLanguage(this@CreateTaskActivity)){
            heading =Restring.getString(this@CreateTaskActivity, R.string.add_new)+" "+appManager.callTaskas(this@CreateTaskActivity)
        }else {
            heading = Restring.getString(this@CreateTaskActivity, R.string.add_new_task)
        }
        tvHeading.text = heading

        imgClose.setBackgroundResource(R.drawable.ic_close_menu)

        YoYo.with(Techniques.BounceInUp)
                .duration(500)
                .withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        layoutReviewDetails.visibility = View.VISIBLE
                        // The connector line between points is drawn only for pickup/delivery
                        // layouts, not for layouts 1 and 2.
                        taskConnector.visibility = if (fleetInfo!!.layoutType == 1 || fleetInfo!!.layoutType == 2) View.GONE else View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                }).playOn(layoutReviewDetails)
    }

    /**
     * Builds the stored string from whichever field set isStartDate selects, then shows it in the
     * user's date/time format. Calendar.set with five arguments keeps the current seconds, so the
     * seconds part of the string comes from the moment this runs.
     */
    private fun setDateTimeText() {
        val calendar = Calendar.getInstance()
        if(isStartDate) {
            calendar.set(year, month, day, hour, minute)
            startDate = DateUtils.getInstance().getFormattedDate(calendar.time,"yyyy-MM-dd HH:mm:ss")
            metDate.setText(DateUtils.getInstance().parseDateAs(startDate!!, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale!!))
        }else{
            calendar.set(endYear, endMonth, endDay, endHour, endMinute)
            endDate = DateUtils.getInstance().getFormattedDate(calendar.time,"yyyy-MM-dd HH:mm:ss")
            metEndTime.setText(DateUtils.getInstance().parseDateAs(endDate!!, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale!!))
        }
    }

    /**
     * Returns the field when it is set. Otherwise it reads the intent extras, or AppManager when
     * there are none. The looked-up value is not stored back into the field.
     */
    private fun getFleetInfo(): FleetInfo? {
        var fleetInfo = fleetInfo
        if (fleetInfo == null)
            fleetInfo = if (intent.extras != null) {
                intent.extras!!.getParcelable(FleetInfo::class.java.name)
            } else {
                AppManager.getInstance().fleetInfo
            }
        return fleetInfo
    }

    /**
     * The minimum date is the current time, so earlier days cannot be picked. The picker is preset
     * from the selected field set only when it holds a date; month may be 0, since Calendar months
     * start at zero.
     */
    private fun openDatePicker() {
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.setListener(this)
        datePickerFragment.setMinDate(System.currentTimeMillis())
        if(isStartDate){
            if (year > 0 && month >= 0 && day > 0) {
                datePickerFragment.setDay(day)
                datePickerFragment.setMonth(month)
                datePickerFragment.setYear(year)
            }
        }else{
            if (endYear > 0 && endMonth >= 0 && endDay > 0) {
                datePickerFragment.setDay(endDay)
                datePickerFragment.setMonth(endMonth)
                datePickerFragment.setYear(endYear)
            }
        }
        datePickerFragment.show(supportFragmentManager, TAG)
    }

    /**
     * A zero year or day means no date has been stored yet. The month uses zero for January, so
     * openDatePicker accepts 0 there.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    private var endYear: Int = 0
    private var endMonth: Int = 0
    private var endDay: Int = 0

    /**
     * Uses 12- or 24-hour display according to the user setting. It presets the hour and minute
     * from the selected field set when both are non-negative.
     */
    private fun showTimePicker() {
        val timePickerFragment = TimePickerFragment()
        timePickerFragment.setIs24Format(Dependencies.is24HourFormat(this))
        timePickerFragment.setListener(this)
        if(isStartDate){
            if (hour >= 0 && minute >= 0) {
                timePickerFragment.setHour(hour)
                timePickerFragment.setMinute(minute)
            }
        }else{
            if (endHour >= 0 && endMinute >= 0) {
                timePickerFragment.setHour(endHour)
                timePickerFragment.setMinute(endMinute)
            }
        }
        timePickerFragment.show(supportFragmentManager, TAG)
    }

    private var hour: Int = 0
    /**
     * minute and endMinute start at -1, so showTimePicker does not preset a time until
     * resetDateTime has filled the fields.
     */
    private var minute = -1
    private var endHour: Int = 0
    private var endMinute = -1
    /**
     * Stores the date in the set chosen by isStartDate. The time picker opens only while the date
     * picker view reports that it is shown.
     */
    override fun onDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        setDateVariables(year, monthOfYear, dayOfMonth)
        if (datePicker.isShown()) {
            showTimePicker()
        }
    }

    /**
     * The shown text and the startDate/endDate strings are updated only here. A date picked
     * without a following time pick changes the fields but not the text.
     */
    override fun onTimeSet(timePicker: TimePicker, hour: Int, minute: Int) {
        val cal = Calendar.getInstance()
        Log.i("Year", "==" + this.year + "===" + cal.get(Calendar.YEAR))
        Log.i("month", "==" + this.month + "===" + cal.get(Calendar.MONTH))
        Log.i("day", "==" + this.day + "===" + cal.get(Calendar.DAY_OF_MONTH))
        Log.i("hour", "==" + hour + "===" + cal.get(Calendar.HOUR))
        Log.i("minute", "==" + minute + "===" + cal.get(Calendar.MINUTE))
        // Must run before setDateTimeText, which reads the stored hour and minute.
        setTimeVariables(hour, minute)
        setDateTimeText()
    }


    private fun setDateVariables(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        if(isStartDate){
            this.year = year
            this.month = monthOfYear
            this.day = dayOfMonth
        }else{
            this.endYear = year
            this.endMonth = monthOfYear
            this.endDay = dayOfMonth
        }
    }

    private fun setTimeVariables(hour: Int, minute: Int) {
        if(isStartDate){
            this.hour = hour
            this.minute = minute
        }else{
            this.endHour = hour
            this.endMinute = minute
        }
    }

    /**
     * Only RESULT_OK results are handled, and data is assumed non-null with !!. The template
     * search returns the chosen name; the address picker returns both the address text and new
     * coordinates.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "onActivityResult: $requestCode")
        if (resultCode == Activity.RESULT_OK) {
            val bundle = data!!.extras
            when (requestCode) {
                Codes.Request.OPEN_SEARCH_TEMPLATE_ACTIVITY -> if (bundle != null) {
                    etTemplate.setText(bundle.getString("selected_template"))
                }
                Codes.Request.OPEN_GET_ADDRESS_ACTIVITY -> if (bundle != null) {
                    metAddress.setText(bundle.getString("selected_address"))
                    // If the result has no selected_latlng, latlng becomes null, and createArray
                    // then sends empty coordinates for that task.
                    latlng = bundle.getParcelable("selected_latlng")
                }
            }
        }
    }

    /**
     * Uses the position directly as an index into templatesArray.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        etTemplate.setText(templatesArray[position])
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    private
    /**
     * Disables the template row while the request runs; initializeTemplates turns it back on.
     * Layouts 3 and 4 are sent as 0, the same mapping apiCreateTask uses.
     */
    fun apiGetTemplates() {

        relTemplateParent.isEnabled = false
        etTemplate.isEnabled = false

        var layoutType = fleetInfo!!.layoutType
        if (layoutType == 3 || layoutType == 4) {
            layoutType = 0
        }
        Log.i(TAG, "getFleet_id(): " + fleetInfo!!.fleet_id)

        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", fleetInfo!!.fleet_id)
                .add("layout_type", layoutType)
                .build()
        // The response is handled by CreateTemplatesResolver.
        RestClient.getApiInterface(this).getTemplates(params.map)
                .enqueue(CreateTemplatesResolver(this))
    }

    /**
     * A non-empty list shows and enables the template row and stores the names for the search
     * screen. A null or empty list hides the row and leaves templatesArray unassigned.
     */
    fun initializeTemplates(templates: Array<String>?) {
        if (templates != null && templates.isNotEmpty()) {
            relTemplateParent.visibility = View.VISIBLE
            relTemplateParent.isEnabled = true
            etTemplate.isEnabled = true
            templatesArray = templates
        } else {
            relTemplateParent.visibility = View.GONE
        }
    }


    override fun onBackPressed() {
        performBackAction()
    }

    /**
     * With the form showing, back exits at once if nothing is saved, otherwise it slides the form
     * out to the review list. Anywhere else it asks for confirmation before leaving.
     */
    private fun performBackAction() {
        if (layoutEnterTaskDetails.visibility == View.VISIBLE) {
            if (createdTaskList.isEmpty()) {
                exit()
            } else {
                hideEnterDetailsUI(false)
            }
        } else {
            var msg = Restring.getString(this, R.string.are_you_sure_you_want_to_delete)
            // Both words are lowercased, and the replace is case-sensitive, so only lowercase
            // occurrences of the generic task word in the message become the fleet's own term.
            val tasks = Restring.getString(this, R.string.task_en).toLowerCase()
            val orders = AppManager.getInstance().callTaskas(this).toLowerCase()
            msg = msg.replace(tasks,orders)
            OptionsDialog.Builder(this)
                    .message(msg)
                    .listener(object : OptionsDialog.Listener {
                        override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                            exit()
                        }

                        override fun performNegativeAction(purpose: Int, backpack: Bundle?) {

                        }
                    })
                    .build()
                    .show()
        }
    }

    /**
     * Every exit path returns RESULT_OK with empty extras, including leaving through the
     * confirmation dialog.
     */
    private fun exit() {
        val bundle = Bundle()
        val returnIntent = Intent()
        returnIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, returnIntent)
        Transition.exit(this)
    }

    /**
     * The adapter gets createdTaskList itself, so notifyAdapter only needs notifyDataSetChanged
     * afterwards. rvTasks is set in render's delayed block, and any exception here is reported
     * with the parse_problem snackbar.
     */
    private fun setAdapter() {
        try {
            createdTasksListAdapter = CreatedTasksListAdapter(this, createdTaskList)
            rvTasks!!.adapter = createdTasksListAdapter

        } catch (e: Exception) {
            e.printStackTrace()
            Utils.snackBar(this, Restring.getString(this, R.string.parse_problem), findViewById(R.id.rlParent), 0)
        }

    }

    /**
     * Loads a saved entry into the form and marks it as the one being edited. editableTask is
     * assigned first because showEnterDetailsUI, reached through hideReviewTaskLayout, reads it to
     * choose the edit heading. Types other than PICK_UP open with delivery wording.
     */
    fun editTask(task: TaskCreated) {
        editableTask = task
        latlng = task.latlng
        startDate = task.date
        endDate = task.endDate
        hideReviewTaskLayout(task.taskType == Constants.TaskType.PICK_UP)
        etDescription.setText(task.description)
        metPhone.setText(task.phone)
        metUserName.setText(task.name)
        metEmail.setText(task.email)
        // task.date must be non-null here, since it is unwrapped with !!. An empty date leaves the
        // start field with its previous text.
        if (task.date!!.isNotEmpty()) {
            metDate.setText(DateUtils.getInstance().parseDateAs(task.date!!, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale!!))
        }
        metAddress.setText(task.address)
        if (!task.endDate.isNullOrEmpty()) {
            metEndTime.setText(DateUtils.getInstance().parseDateAs(task.endDate!!, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale!!))
        }
        etTemplate.setText(task.templateName)
        // The delete row appears only while an entry is being edited; notifyAdapter hides it
        // again.
        llDelete.visibility = View.VISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves fleetInfo under the key that getBundleExtras reads back, including any layout type
        // rewrite made by showEnterDetailsUI.
        outState.putParcelable(FleetInfo::class.java.name, fleetInfo)
        super.onSaveInstanceState(outState)
    }
}
