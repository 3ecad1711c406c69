/*
 * Lets the user edit an existing task, loaded from AppManager by the "job_id" extra, and send the
 * changes to the server. onCreate fills the form for the task type and renders the task's custom
 * fields as custom views. Clicks open the address screen, a date picker followed by a time picker,
 * or the save flow. The save flow validates the input, builds a request map with custom-field JSON
 * in getCommonBuilder, and sends it through RestClient. onActivityResult merges returned
 * addresses, custom fields and scanned barcodes into currentTask or into the field view last
 * registered through setCustomFieldPosition. The isStartDate flag set by the last clicked time
 * field decides which start or end variables the picker callbacks and part of the validation use.
 */
package com.obvalin.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.LinkedTreeMap
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.obvalin.R
import com.obvalin.activities.addNewTask.GetAddress
import com.obvalin.appdata.AccessControl
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants.TaskType
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.customview.CustomFieldAudioView
import com.obvalin.customview.CustomFieldCalendarView
import com.obvalin.customview.CustomFieldCheckBox
import com.obvalin.customview.CustomFieldCheckList
import com.obvalin.customview.CustomFieldConditionalView
import com.obvalin.customview.CustomFieldDocumentView
import com.obvalin.customview.CustomFieldDropDownView
import com.obvalin.customview.CustomFieldImageView
import com.obvalin.customview.CustomFieldSignature
import com.obvalin.customview.CustomFieldTextView
import com.obvalin.customview.CustomFieldVerifyBarcodeView
import com.obvalin.databinding.ActivityEditTaskBinding
import com.obvalin.dialog.OptionsDialog
import com.obvalin.fragment.picker.DatePickerFragment
import com.obvalin.fragment.picker.TimePickerFragment
import com.obvalin.listener.CustomViewListener
import com.obvalin.model.CustomField
import com.obvalin.model.CustomFieldTableValue
import com.obvalin.model.ImageListItem
import com.obvalin.model.Task
import com.obvalin.model.subtask.TableData
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.util.Calendar
import java.util.Locale
import kotlin.math.floor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EditTaskActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, MediaPlayer.OnCompletionListener, CustomViewListener {

    private lateinit var binding: ActivityEditTaskBinding
    /**
     * Stays false until a time is picked in onTimeSet. Until then isValidDateAndTime skips every
     * date check, so a task whose stored times are already past can still be saved unchanged.
     */
    private var performValidation: Boolean =false
    /**
     * Assigned in getBundleData, which must run before anything else reads it. It is changed in
     * place by the date pickers, the address result and the custom-field results, and
     * getCommonBuilder reads it to build the request.
     */
    private lateinit var currentTask: Task
    /**
     * Set when a sub task screen returns a custom field. Together with a non-null
     * customFieldTable, it makes getCommonBuilder add a "fleet_data" entry.
     */
    private var returnFromSubTask: Boolean =false
    /**
     * Holds the last custom field returned from the sub task screen. In the shown code it is only
     * checked for null.
     */
    private var customFieldTable: CustomField? = null
    /**
     * Set by onClick before the date picker opens. It selects which group of date and time fields
     * the picker callbacks write, which picker values are preset, and which side is checked for
     * pick-up and delivery tasks.
     */
    private var isStartDate: Boolean=false
    private var isAddressUpdated: Boolean=false
    private var taskDeleted: Boolean=false
    /**
     * A minute of -1 means no start time has been picked yet. showTimePicker relies on this,
     * because hour starts at 0 and would always pass its check.
     */
    private var minute=-1
    private var hour=0
    /**
     * Start date parts as the DatePicker delivers them, so month is 0-based (0 is January). A year
     * or day of 0 means no date has been picked in this session.
     */
    private var year=0
    private var month=0
    private var day=0
    /**
     * Seeded with the task's own formatted times in getBundleData. After a pick, each holds a
     * "yyyy-MM-dd HH:mm:ss" string, which isValidDateAndTime parses.
     */
    private lateinit var startDate:String
    private lateinit var endDate:String
    /**
     * End counterpart of minute, with the same meaning for -1.
     */
    private var endMinute=-1
    private var endHour=0
    private var endYear=0
    private var endMonth=0
    private var endDay=0
    /**
     * Used both as the log tag and as the fragment tag for the pickers. It holds
     * CreateTaskActivity's class name, as set in init.
     */
    private lateinit var TAG: String
    /**
     * Passed to SearchTemplateActivity as the "templates_array" extra. It stays null in the shown
     * code.
     */
    private var templatesArray: Array<String>?=null
    /**
     * Coordinates from the last address picked in this session. They are sent back to GetAddress
     * as the starting point the next time it opens.
     */
    private var latlng: LatLng?=null
    /**
     * Only the custom-field scanner code is ever stored here, because setBarcodeRequestCode
     * ignores its argument. Scanned and manual barcodes are accepted only while it equals that
     * code.
     */
    private var barcodeRequestCode: Int = Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE
    /**
     * The custom field whose view receives later barcode, checklist-update and audio-completion
     * callbacks. The getCustomField* helpers cast its view to the needed type.
     */
    private var customFieldViewPosition: CustomField? = null
    private var mLocale: Locale? = null
    /**
     * Runs before onCreate. It gives the lateinit date strings a value, so they are set even
     * before getBundleData replaces them.
     */
    init {
        startDate=""
        endDate=""
        TAG = CreateTaskActivity::class.java.name
    }

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners only dispatch to onClick. No click can arrive before onCreate ends, so
        // registering them before currentTask is loaded is harmless.
        setOnClickListeners()
        // The locale is read before any date text is formatted. setDateTimeText falls back to
        // English when it is null.
        mLocale = Dependencies.getLocale(this)
        // Must come before showEditDetailsUI and applyAccessControl, which both read the lateinit
        // currentTask.
        getBundleData()
        showEditDetailsUI()
        applyAccessControl()
    }

    //endregion
    //region applyAccessControl
    private fun applyAccessControl() {
        // The template box shows the template id of the first custom field.
        if (currentTask.hasCustomFields()) {
            binding.etTemplateEditTask.setText(currentTask.fields!!.custom_field[0]?.template_id)
        }
        // Custom fields are rendered only when the task has them and the user has custom-field
        // update permission. Otherwise the container is left as the layout defines it.
        if (currentTask.hasCustomFields() && AccessControl.isUpdateCustomField(this)) {
            showCustomField()
        }
    }

    private fun setOnClickListeners() {
        Utils.setOnClickListener(this, binding.llBackEditTask, binding.btnSaveDetailsEditTask, binding.metAddressEditTask, binding.llAddressEditTask, binding.llStartTimeEditTask, binding.metStartTimeEditTask, binding.llEndTimeEditTask, binding.metEndTimeEditTask)
    }
    //endregion
    //region Private Helper Methods
    private fun getBundleData() {
        // The job id comes from the launching intent. The !! throws if AppManager has no task for
        // it, so the screen cannot open without a known task.
        currentTask = AppManager.getInstance().getCurrentTask(this, intent.getStringExtra("job_id"))!!
        // Seeding both strings here lets isValidDateAndTime parse real values even if only one
        // side is ever picked.
        startDate= currentTask.getStartDateTime(this)
        endDate=currentTask.getEndDateTime(this)
    }

    private fun showCustomField() {
        // Views are cleared first, so calling this again does not add the fields twice.
        binding.llCustomFieldsEditTask.removeAllViews()
        var view: View?
        for (customField in currentTask.fields!!.custom_field) {
            Log.e(TAG, customField.toString())
            view = null
            // Hidden fields get no view and keep their required flag. Only shown fields reach the
            // type switch.
            if (customField.isShow()) {

                // The view class is chosen by the data_type string. For example, "Table" uses the
                // same checklist view as "Checklist", and all seven date variants use the calendar
                // view.
                when (customField.data_type) {
                    "Number",
                    "Telephone",
                    "URL",
                    "Text",
                    "Email",
                    "Barcode" -> {
                        view = CustomFieldTextView(this).render(customField)
                    }
                    "Checklist", "Table" -> {
                        view = CustomFieldCheckList(this).render(customField)
                    }
                    "BarcodeVerification" -> {
                        view = CustomFieldVerifyBarcodeView(this).render(customField)
                    }
                    "Signature" -> {
                        view = CustomFieldSignature(this).render(customField)
                    }
                    "Conditional-Dropdown", "Conditional-Checkbox" -> {
                        view = CustomFieldConditionalView(this).render(customField)
                    }
                    "Dropdown" -> {
                        view = CustomFieldDropDownView(this).render(customField)
                    }
                    "Date", "Date-Future", "Datetime-Past", "Datetime-Future", "Date-Today", "Date-Past", "Date-Time" -> {
                        view = CustomFieldCalendarView(this).render(customField)
                    }
                    "Audio" -> {
                        view = CustomFieldAudioView(this).render(customField)
                    }
                    "Image" -> {
                        view = CustomFieldImageView(this).render(customField)
                    }
                    "Document", "DocumentWithExpiry" -> {
                        view = CustomFieldDocumentView(this).render(customField)
                    }
                    "Checkbox" -> {
                        view = CustomFieldCheckBox(this).render(customField)
                    }
                    else -> {
                        // A shown field with a type that has no view gets no view, and its
                        // required flag is set to "0".
                        customField.required = "0"
                    }
                }
            }
            // Views are added in the order of the custom field list, which is also the order of
            // the fields in the request JSON.
            if (view != null) {
                binding.llCustomFieldsEditTask.addView(view)
            }
        }

    }

    /**
     * Fills the form from currentTask, then adjusts labels, button text and visibility for the
     * task type. Task types not named in the when keep the layout defaults.
     */
    private fun showEditDetailsUI() {
        binding.metDescriptionEditTask.setText(currentTask.job_description)
        Utils.blockCharacter(binding.metDescriptionEditTask)
        binding.metStartTimeEditTask.setText(currentTask.getStartDateTime(this))
        binding.metPhoneEditTask.setText(currentTask.phoneNumber)
        binding.metEmailEditTask.setText(currentTask.customer_email)
        binding.metUserNameEditTask.setText(currentTask.customerName)
        binding.metAddressEditTask.setText(currentTask.jobAddress)
        // Types are compared by their value, so any two instances with the same value take the
        // same branch.
        when (currentTask.taskType.value) {
            TaskType.APPOINTMENT.value -> {
                binding.btnSaveDetailsEditTask.text = Restring.getString(this,R.string.save_appointment)
                binding.llEndTimeEditTask.visibility = View.VISIBLE
                binding.metEndTimeEditTask.setText(currentTask.getEndDateTime(this))
                binding.tvTaskIdEditTask.text=getString(R.string.edit_appointment)
                binding.metStartTimeEditTask.setFloatingLabelText(getString(R.string.start_time));
                binding.metEndTimeEditTask.setFloatingLabelText(getString(R.string.end_time));
            }
            // The end time text is set here, but its visibility is left as the layout defines it.
            TaskType.MOBILE_WORKFORCE.value -> {
                binding.btnSaveDetailsEditTask.text = Restring.getString(this,R.string.save_fos)
                binding.metEndTimeEditTask.setText(currentTask.getEndDateTime(this))
                binding.tvTaskIdEditTask.text=getString(R.string.edit_field_workforce)
                binding.metStartTimeEditTask.setFloatingLabelText(getString(R.string.start_time));
                binding.metEndTimeEditTask.setFloatingLabelText(getString(R.string.end_time));
             }

            // A pick-up has only a deadline, so the end time row is hidden and the start field is
            // relabelled as "pickup before".
            TaskType.PICK_UP.value -> {
                binding.btnSaveDetailsEditTask.text = Restring.getString(this,R.string.save_pickup_point)
                binding.llEndTimeEditTask.visibility = View.GONE
                binding.tvTaskIdEditTask.text=getString(R.string.edit_pick_up)
                binding.metStartTimeEditTask.setFloatingLabelText(getString(R.string.pickup_before));
            }

            // A delivery has only a deadline, so the start row is hidden and the end field carries
            // the "deliver before" time.
            TaskType.DELIVERY.value -> {
                binding.btnSaveDetailsEditTask.text = Restring.getString(this,R.string.save_delivery_point)
                binding.llEndTimeEditTask.visibility = View.VISIBLE
                binding.llStartTimeEditTask.visibility = View.GONE
                binding.tvTaskIdEditTask.text=getString(R.string.edit_delivery)
                binding.metEndTimeEditTask.setFloatingLabelText(getString(R.string.deliver_before));
                binding.metEndTimeEditTask.setText(currentTask.getEndDateTime(this))
            }
        }
    }
//endregion
    //region OnActivityResult
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results are handled. A cancelled result of any kind does nothing and is
        // not passed to super.
        if (resultCode == Activity.RESULT_OK) {
            val bundle = data?.extras
            when (requestCode) {
                // address picked on the GetAddress screen
                Codes.Request.OPEN_GET_ADDRESS_ACTIVITY -> {
                    binding.metAddressEditTask.setText(bundle?.getString("selected_address"))
                    // The previous coordinates are kept on the task when the address screen
                    // returns no LatLng. The address text is replaced either way.
                    latlng = bundle?.getParcelable("selected_latlng")
                    isAddressUpdated = true
                    if (latlng != null) {
                        currentTask.latLng = latlng
                    }
                }
                // custom field edited on another screen
                517 -> {
                    val receivedCustomField: CustomField? = data?.getParcelableExtra(CustomField::class.java.name)
                    Log.e(TAG, "CustomField Received: $receivedCustomField")
                    for ((index, oldCustomField) in currentTask.fields!!.custom_field.withIndex()) {
                        if (oldCustomField.label == receivedCustomField?.label) {
                            // A null returned field makes the !! throw inside the try, so the list
                            // stays unchanged and the error is only printed.
                            try {
                                receivedCustomField?.listener = oldCustomField.listener
                                receivedCustomField?.listener?.reflect(receivedCustomField)
                                currentTask.fields!!.custom_field[index] = receivedCustomField!!
                                Log.e(TAG, "CustomField Changed")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            break
                        }
                    }
                    // Runs whether or not a label matched. It only reaches a view when the last
                    // registered field is a checklist or table view.
                    getCustomFieldChecklist()?.updateCustomField(receivedCustomField)
                }
                // custom field returned from a sub task screen
                521 -> {
                    run {
                        returnFromSubTask = true
                        val customField = data?.getParcelableExtra<CustomField>(CustomField::class.java.name)
                        customFieldTable = customField
                        if (customField != null) {
                            Log.e(TAG, "CustomField Received: $customField")
                            for ((index, oldCustomField) in currentTask.fields!!.custom_field.withIndex()) {
                                if (oldCustomField.label == customField.label) {
                                    // The matching old field must carry a listener here. The !! is
                                    // not inside a try.
                                    customField.listener = oldCustomField.listener
                                    customField.listener!!.reflect(customField)
                                    currentTask.fields!!.custom_field[index] = customField
                                    Log.e(TAG, "CustomField Changed")
                                    break
                                }
                            }
                        }
                        getCustomFieldChecklist()?.updateCustomField(customField)
                    }
                }
                else -> run {
                    val scanningResult: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                    if (scanningResult != null) {
                        // A scanned value is added only to the field view last set through
                        // setCustomFieldPosition, and only for the custom field scanner code.
                        if (scanningResult.contents != null && barcodeRequestCode == Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE) {
                            // For example, a field whose view is not a CustomFieldTextView gets a
                            // null from getCustomFieldBarcode, so the scanned text is dropped.
                            getCustomFieldBarcode()?.addBarcode(scanningResult.contents)
                        }
                    } else {
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Date checks run first. isValidDetails runs only if they pass, so only one error is
            // shown at a time.
            R.id.btnSaveDetailsEditTask -> if (isValidDateAndTime() && isValidDetails()) {
                apiEditJob()
            }
            R.id.llBackEditTask -> Transition.exit(this)
            R.id.metAddressEditTask, R.id.llAddressEditTask -> {
                val map = getAppManager().getFleetInfo().getMap()
                // The address picker opens only when the fleet has a map configuration with a
                // Google key. Otherwise a snackbar is shown and nothing opens.
                if (map == null || Utils.isEmpty(map.googleKey)) {
                    Utils.snackBar(this, getString(R.string.google_map_key_is_empty))
                    return
                } else {
                    val bundle = Bundle()
                    // Coordinates are passed only when an address was picked in this session. The
                    // task's stored latLng is not sent.
                    if (latlng != null) {
                        bundle.putDouble("obvalin_latitude", latlng!!.latitude)
                        bundle.putDouble("obvalin_longitude", latlng!!.longitude)
                    }
                    bundle.putString("address", Utils.get(binding.metAddressEditTask))
                    // The address type tells GetAddress which kind of address is being chosen:
                    // "pickup", "delivery", or "address" for every other type.
                    when (currentTask.taskType?.value) {
                        TaskType.PICK_UP.value -> bundle.putString("address_type", "pickup")
                        TaskType.DELIVERY.value -> bundle.putString("address_type", "delivery")
                        else -> bundle.putString("address_type", "address")
                    }
                    Transition.transitForResult(this, GetAddress::class.java, Codes.Request.OPEN_GET_ADDRESS_ACTIVITY, bundle)
                }
            }
            R.id.llStartTimeEditTask, R.id.metStartTimeEditTask -> {
                // This flag stays set after the pickers close. isValidDateAndTime reads it later
                // to decide which side to check for pick-up and delivery tasks.
                isStartDate=true
                openDatePicker()
            }
            R.id.llEndTimeEditTask, R.id.metEndTimeEditTask -> {
                isStartDate=false
                openDatePicker()
            }
            R.id.et_templateEditTask -> {
                val templateIntent = Intent(this, SearchTemplateActivity::class.java).putExtra("templates_array", templatesArray)
                startActivityForResult(templateIntent, Codes.Request.OPEN_SEARCH_TEMPLATE_ACTIVITY)
            }
        }
    }

    private fun openDatePicker() {
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.setListener(this)
        // The minimum date is the current moment, so past days cannot be picked.
        datePickerFragment.setMinDate(System.currentTimeMillis())
        if (isStartDate) {
            // The picker is preset only with a date picked earlier in this session. month is
            // checked with >= 0 because January is 0. Before any pick, year is 0 and the picker
            // opens at its default date.
            if (year > 0 && month >= 0 && day > 0) {
                datePickerFragment.setDay(day)
                datePickerFragment.setMonth(month)
                datePickerFragment.setYear(year)
            }
        } else {
            if (endYear > 0 && endMonth >= 0 && endDay > 0) {
                datePickerFragment.setDay(endDay)
                datePickerFragment.setMonth(endMonth)
                datePickerFragment.setYear(endYear)
            }
        }
        datePickerFragment.show(supportFragmentManager, TAG)
    }

//endregion
    //region Http Requests
    private fun getCustomFieldJSONArray(selectedCustomFieldItems: ArrayList<CustomField>?): JSONArray {
        val customField = JSONArray()
        try {
            if (selectedCustomFieldItems != null) {
                for (customField1 in selectedCustomFieldItems) {
                val customFieldObject = JSONObject()
                // "input" is written here for every field. Several branches below put "input"
                // again, and JSONObject.put replaces the earlier value.
                customFieldObject.put("input", customField1.input)
                customFieldObject.put("label", customField1.label)
                customFieldObject.put("data_type", customField1.data_type)
                customFieldObject.put("app_side", customField1.getApp_sideString())
                customFieldObject.put("required", Utils.toInt(customField1.getRequired()))
                customFieldObject.put("value", customField1.getValue())
                customFieldObject.put("template_id", customField1.getTemplate_id())
                customFieldObject.put("display_name", customField1.getDisplayName())
                customFieldObject.put("appCheck", customField1.getAppCheck())
                // before_start is sent as 1 or 0, not as a boolean.
                customFieldObject.put("before_start", if (customField1.isBeforeStart()) 1 else 0)
                when (customField1.data_type) {

                    "Checklist"-> {
                        customFieldObject.put("data", customField1.getData())
                        customFieldObject.put("fleet_data", customField1.getFleet_data())
                    }
                    "Conditional-Dropdown", "Conditional-Checkbox"-> {
                        customFieldObject.put("data", customField1.getData())
                        customFieldObject.put("fleet_data", customField1.getFleet_data())
                        // Each child item is written twice. "child_items" holds the id, value and
                        // converted nested items. The selection list holds only id and value,
                        // under "dropdown" or "checkbox" depending on the field type.
                        if (Utils.hasData(customField1.getChildItemList())) {
                            val childItems = JSONArray()
                            val childItemValue = JSONArray()
                            for (i in 0 until customField1.getChildItemList().size) {
                                val childItem = JSONObject()
                                val childItemValues = JSONObject()
                                childItem.put("id", customField1.getChildItemList().get(i).id)
                                childItem.put("value", customField1.getChildItemList().get(i).value)
                                // The recursion ends when child items have no nested items, since
                                // a null or empty list gives an empty array.
                                childItem.put("items", getCustomFieldJSONArray(customField1.getChildItemList().get(i).items))
                                childItemValues.put("id", customField1.getChildItemList().get(i).id)
                                childItemValues.put("value", customField1.getChildItemList().get(i).value)
                                childItemValue.put(childItemValues)
                                childItems.put(childItem)
                            }
                            if (customField1.data_type == "Conditional-Dropdown") customFieldObject.put("dropdown", childItemValue) else customFieldObject.put("checkbox", childItemValue)
                            customFieldObject.put("child_items", childItems)
                        }
                    }
                    "Dropdown" -> {
                        // Dropdown fields always get show_dropdown true and a "dropdown" array of
                        // id and value pairs taken from getDropdown.
                        customFieldObject.put("show_dropdown", true)
                        customFieldObject.put("input", customField1.getInput())
                        customFieldObject.put("data", customField1.getData())
                        customFieldObject.put("fleet_data", customField1.getFleet_data())
                        val dropdown = JSONArray()
                        for (i in 0 until customField1.getDropdown().size) {
                            val data = customField1.getDropdown().get(i)
                            val dropdownObject = JSONObject()
                            dropdownObject.put("id", data.id)
                            dropdownObject.put("value", data.value)
                            dropdown.put(dropdownObject)
                        }
                        customFieldObject.put("dropdown", dropdown)
                    }


                    "Table" -> {
                        try {
                        // The table is parsed from the string Utils.assign returns for fleet_data
                        // and data, with doubled backslashes removed. Any failure in this branch
                        // is caught below, so the field keeps only the common keys.
                        val customFieldTable = Gson().fromJson<TableData>(Utils.assign(customField1.getFleet_data(),
                            customField1.getData()).replace("\\\\", "").replace("\\\\", ""),
                            TableData::class.java)

                            val table = JSONObject()
                            val head = JSONArray() // head field in object
                            val body = JSONArray()
                            val subHead = JSONArray()
                            // Builds one header object for each column, plus a matching subHead
                            // entry with an empty "val". For example, a table with three columns
                            // produces three head and three subHead entries.
                            for (i in 0 until customFieldTable!!.head.size) {
                                val head1 = customFieldTable.head.get(i)
                                val headObject = JSONObject()
                                headObject.put("label", head1.label)
                                headObject.put("display_name", head1.displayName)
                                headObject.put("type", head1.type)
                                headObject.put("arth", head1.arth)
                                headObject.put("id", head1.id)
                                headObject.put("show", head1.show)
                                headObject.put("app_side", head1.app_side)
                                headObject.put("required", head1.required)
                                head.put(headObject)
                                val subHeadObject = JSONObject()
                                subHeadObject.put("val", "")
                                subHeadObject.put("id", head1.id)
                                subHeadObject.put("head", head1.label)
                                subHead.put(subHeadObject)
                            }

                            // Each body row becomes a JSON array of cells. Cell j takes its column
                            // type from head j, so a row longer than the head throws and drops the
                            // whole table for this field.
                            for (i in 0 until customFieldTable.body.size) {
                                val body1 = customFieldTable.body[i]
                                val bodyArray = JSONArray()
                                for (j in body1.indices) {
                                    val oth = JSONObject()
                                    oth.put("id", body1[j].id)
                                    oth.put("head", body1[j].head)
                                    val val1: CustomFieldTableValue?
                                    val1 = if (customFieldTable.head.get(j).type == "location" && body1[j].`val` != null && !body1[j].`val`!!.toString().isEmpty()) {
                                        oth.put("loc", body1[j].loc)
                                        try {
                                            Gson().fromJson(body1[j].`val`!!.toString(), CustomFieldTableValue::class.java)!!
                                        } catch (e: JsonSyntaxException) {
                                            val customFieldTableValuesMap = body1[j].`val` as LinkedTreeMap<String, Any?>?
                                            val address = customFieldTableValuesMap!!["add"]!!.toString()
                                            CustomFieldTableValue(address, customFieldTableValuesMap["lat"], customFieldTableValuesMap["lng"])
                                        }
                                    } else null

                                    // Location cells are sent as an object with add, lat and lng.
                                    // Status cells are sent as whole numbers. Every other cell
                                    // keeps its value as it is.
                                    if (val1 != null) {
                                        val otherValue = JSONObject()
                                        otherValue.put("add", val1.add)
                                        otherValue.put("lat", val1.lat)
                                        otherValue.put("lng", val1.lng)
                                        oth.put("val", otherValue)
                                    } else if (customFieldTable.head.get(j).type == "status" && body1[j].`val` != null && body1[j].`val`.toString().isNotEmpty()) {
                                        // converting value received in float to int.
                                        val floatToInt = body1[j].`val`.toString().toDouble()
                                        // floor truncates the parsed number. For example, "2.0"
                                        // becomes 2 and "3.7" becomes 3.
                                        oth.put("val", floor(floatToInt).toInt())
                                    } else {
                                        oth.put("val", body1[j].`val`)
                                    }
                                    bodyArray.put(oth)
                                }
                                body.put(bodyArray)
                            }

                            // The same table object is used as input, data and fleet_data. "other"
                            // is always an empty array.
                            val other = JSONArray()
                            table.put("head", head)
                            table.put("other", other)
                            table.put("body", body)
                            table.put("subHead", subHead)
                            customFieldObject.put("input", table)
                            customFieldObject.put("data", table)
                            customFieldObject.put("fleet_data", table)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "Date", "Date-Future", "Datetime-Past", "Datetime-Future", "Date-Today", "Date-Past", "Date-Time" -> {
                        customFieldObject.put("input", customField1.getInput())
                        // A date is sent only when it is non-empty and not the all-zero
                        // placeholder. Otherwise the "data" or "fleet_data" key is left out of the
                        // object entirely.
                        if (!Utils.isEmpty(customField1.getData()) && !customField1.getData().equals("0000-00-00 00:00:00", ignoreCase = true)) {
                            customFieldObject.put("data", Utils.assign(customField1.getData()))
                        }
                        if (!Utils.isEmpty(customField1.getFleet_data()) && !customField1.getFleet_data().equals("0000-00-00 00:00:00", ignoreCase = true)) {
                            customFieldObject.put("fleet_data", Utils.assign(customField1.getFleet_data()))
                        }
                    }
                    else -> {
                        // Every remaining type sends input as it is, and data and fleet_data
                        // through Utils.assign.
                        customFieldObject.put("input", customField1.input)
                        customFieldObject.put("data", Utils.assign(customField1.getData()))
                        customFieldObject.put("fleet_data", Utils.assign(customField1.getFleet_data()))
                    }
                }
                customField.put(customFieldObject)
            }

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return customField
    }

    /**
     * Collects the edit request parameters from the form fields and currentTask. The address,
     * phone, email and name keys change by task type.
     */
    private fun getCommonBuilder(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["access_token"] = Dependencies.getAccessToken(this)
        map["job_description"] = Utils.get(binding.metDescriptionEditTask)
        // This fleet id is overwritten below. The later put of the task's own fleet_id as an int
        // replaces it.
        map["fleet_id"] = Dependencies.getFleetId(this)?:""
        map["barcode"] = Utils.assign(currentTask.barcode)
        map["job_id"] = Utils.toInt(currentTask.job_id)
        map["has_pickup"] = currentTask.hasPickup()
        map["has_delivery"] = currentTask.hasDelivery()
        map["current_date"] = Utils.getConvertedDate(Locale.ENGLISH, Calendar.getInstance().time, "yyyy-MM-dd HH:mm:ss")
        // The !! throws if the task has no pickup/delivery relationship, so saving requires one.
        map["pickup_delivery_relationship"] = currentTask.pickupDeliveryRelationship!!
        // The sign of the minute offset is flipped before it is sent.
        map["timezone"] = -Dependencies.getTimeZoneInMinutes();
        map["job_status"] = Utils.toInt(currentTask.jobStatus)
        map["job_type"] = currentTask.jobType
        map["order_id"] = Utils.assign(currentTask.order_id)
        map["fleet_id"] = Utils.toInt(currentTask.fleet_id)

        // Sent only after a sub task screen has returned a field in this session. It carries the
        // whole custom field list, not just the returned field.
        if (returnFromSubTask && customFieldTable != null) {
            map["fleet_data"] = getCustomFieldJSONArray(currentTask.fields!!.custom_field)
        }
        // meta_data is always built, but it is sent only when the user may update custom fields.
        // Without custom fields, "items" is an empty string, not an empty array.
        val meta_data = JSONObject()
        meta_data.put("extras", JSONObject())
        if (currentTask.fields?.custom_field != null)
            meta_data.put("items", getCustomFieldJSONArray(currentTask.fields!!.custom_field))
        else
            meta_data.put("items","")
        if (AccessControl.isUpdateCustomField(this)) {
            map["meta_data"] = meta_data
        }
        if (currentTask.tags != null)
            map["tags"] = currentTask.tags
        else
            map["tags"] = ""

        // Appointment and mobile workforce tasks send both datetimes. A pick-up sends only the
        // pickup datetime under the job_pickup_* keys, and a delivery sends only the delivery
        // datetime. Coordinates are sent only when the task has a latLng, and each !! throws if
        // the datetime it reads is null.
        when (currentTask.taskType) {
            TaskType.APPOINTMENT, TaskType.MOBILE_WORKFORCE -> {
                if (currentTask.latLng != null) {
                    map["latitude"] = currentTask.latLng!!.latitude
                    map["longitude"] = currentTask.latLng!!.longitude
                }
                map["customer_address"] = Utils.get(binding.metAddressEditTask)

                map["customer_phone"] = Utils.get(binding.metPhoneEditTask)
                map["customer_email"] = Utils.get(binding.metEmailEditTask)
                map["customer_username"] = Utils.get(binding.metUserNameEditTask)
                map["job_pickup_datetime"] = currentTask.jobPickupDatetime!!
                map["job_delivery_datetime"] = currentTask.jobDeliverDatetime!!
            }
            TaskType.PICK_UP -> {
                if (currentTask.latLng != null) {
                    map["job_pickup_latitude"] = currentTask.latLng!!.latitude
                    map["job_pickup_longitude"] = currentTask.latLng!!.longitude
                }
                map["job_pickup_address"] = Utils.get(binding.metAddressEditTask)
                map["job_pickup_phone"] = Utils.get(binding.metPhoneEditTask)
                map["job_pickup_email"] = Utils.get(binding.metEmailEditTask)
                map["job_pickup_name"] = Utils.get(binding.metUserNameEditTask)
                map["job_pickup_datetime"] = currentTask.jobPickupDatetime!!
            }
            TaskType.DELIVERY -> {
                if (currentTask.latLng != null) {
                    map["latitude"] = currentTask.latLng!!.latitude
                    map["longitude"] = currentTask.latLng!!.longitude
                }
                map["customer_address"] = Utils.get(binding.metAddressEditTask)
                map["customer_phone"] = Utils.get(binding.metPhoneEditTask)
                map["customer_email"] = Utils.get(binding.metEmailEditTask)
                map["customer_username"] = Utils.get(binding.metUserNameEditTask)
                map["job_delivery_datetime"] = currentTask.jobDeliverDatetime!!
            }
            else -> {
            }
        }
        return map
    }

    private fun apiEditJob() {
        // The request is not made while offline. The snackbar is the only feedback in that case.
        if (!NetworkUtils.isDeviceOnline(this)) {
            Utils.snackBar(this, R.string.not_connected_to_internet_text)
            return
        }
        // EditJobResolver receives the response, with this activity passed to it.
        RestClient.getApiInterface(this).editTask(getCommonBuilder()).enqueue(EditJobResolver(this@EditTaskActivity))
    }


    //endregion
    //region Event Handlers
    override fun onBackPressed() {
        // Leaves through Transition.exit instead of the default back handling. onTaskDeleted also
        // uses this path.
        Transition.exit(this)
    }

    /**
     * Checks phone, email and address in that order and stops at the first failure. That failure
     * gets an error message and focus.
     */
    private fun isValidDetails(): Boolean {
        // Every character except digits and dots is removed before validation. For example, "+91
        // 98-76" becomes "919876". A field with no digits is treated as empty and skips the check.
        val phoneNumber = Utils.get(binding.metPhoneEditTask).replace("[^\\d.]".toRegex(), "")
        if (phoneNumber.isNotEmpty()) {
            // If the phone validator throws, the number is treated as invalid instead of crashing
            // the save.
            val isValidPhoneNumber = try {
                Utils.isValidPhoneNumber(phoneNumber)
            } catch (e: Exception) {
                Log.e("TAG", "Validating Phone Number: $e")
                false
            }
            if (!isValidPhoneNumber) {
                Utils.setErrorOn(binding.metPhoneEditTask, Restring.getString(this,R.string.invalid_phone_number))
                binding.metPhoneEditTask.requestFocus()
                return false
            }
        }

        // Email is optional. It is checked only when something is typed.
        if (binding.metEmailEditTask.text.toString().isNotEmpty()) {
            if (!Utils.isEmailValid(binding.metEmailEditTask.getText().toString())) {
                binding.metEmailEditTask.error = Restring.getString(this,R.string.invalid_email)
                binding.metEmailEditTask.requestFocus()
                return false
            }
        }

        // The address is the only required field in this form.
        if (binding.metAddressEditTask.text.toString().isEmpty()) {
            binding.metAddressEditTask.error = Restring.getString(this,R.string.required)
            binding.metAddressEditTask.requestFocus()
            return false
        }
        return true
    }


    /**
     * Stores the date in the start or end fields, then chains to the time picker. The view!!
     * throws if the picker passes no view.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        setDateVariables(year, monthOfYear, dayOfMonth)
        if (view!!.isShown) {
            showTimePicker()
        }
    }

    /**
     * Method to show TimePickerDialog
     */
    private fun showTimePicker() {
        val timePickerFragment = TimePickerFragment()
        // The time picker follows the device's 12- or 24-hour setting from Dependencies.
        timePickerFragment.setIs24Format(Dependencies.is24HourFormat(this))
        timePickerFragment.setListener(this)
        if (isStartDate) {
            // Hour and minute are preset once a time was picked. minute starts at -1 to mark that
            // no time has been picked.
            if (hour >= 0 && minute >= 0) {
                timePickerFragment.setHour(hour)
                timePickerFragment.setMinute(minute)
            }
        } else {
            if (endHour >= 0 && endMinute >= 0) {
                timePickerFragment.setHour(endHour)
                timePickerFragment.setMinute(endMinute)
            }
        }
        timePickerFragment.show(supportFragmentManager, TAG)
    }

    /**
     * Helper method to set the selected date to given variable.
     */
    private fun setDateVariables(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Monthes stay 0-based as the DatePicker delivers them. setDateTimeText passes them
        // straight to Calendar.set, which also expects 0-based months.
        if (isStartDate) {
            this.year = year
            this.month = monthOfYear
            this.day = dayOfMonth
        } else {
            this.endYear = year
            this.endMonth = monthOfYear
            this.endDay = dayOfMonth
        }
    }


    /**
     * Callback Method for Selected time from Calendar
     *
     * @param view      - Picker
     * @param hourOfDay - Selected hour
     * @param minute    - Selected minute
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // From this point on, isValidDateAndTime checks dates on every save attempt.
        performValidation = true
        val calendar = Calendar.getInstance()
        Log.i("Year", "==" + year + "===" + calendar[Calendar.YEAR])
        Log.i("month", "==" + month + "===" + calendar[Calendar.MONTH])
        Log.i("day", "==" + day + "===" + calendar[Calendar.DATE])
        Log.i(
            "hour",
            "==" + hourOfDay + "===" + calendar[Calendar.HOUR]
        )
        Log.i("minute", "==" + minute + "===" + calendar[Calendar.MINUTE])
        // Time must be stored before setDateTimeText, which builds the calendar from these fields.
        setTimeVariables(hourOfDay, minute)
        setDateTimeText()
    }


    /**
     * Helper method to set the time to given values respectively.
     *
     * @param hourOfDay - selected hour
     * @param minute    - selected minute
     */
    private fun setTimeVariables(hourOfDay: Int, minute: Int) {
        if (isStartDate) {
            this.hour = hourOfDay
            this.minute = minute
        } else {
            this.endHour = hourOfDay
            this.endMinute = minute
        }
    }

    /**
     * Method to set date and time to respective fields on UI and local variables
     */
    private fun setDateTimeText() {
        // Calendar.set with year through minute keeps the current seconds. For example, picking
        // month 4, day 9, 14:30 gives a string ending in "14:30:" plus the current second.
        val selectedCalender: Calendar = Calendar.getInstance()
        if (isStartDate) {
            selectedCalender.set(year, month, day, hour, minute)
            startDate = DateUtils.getInstance().getFormattedDate(selectedCalender.getTime(), "yyyy-MM-dd HH:mm:ss")
            // The start pick is written to the task's pickup datetime, and the field text is
            // reformatted to the user's date and time format.
            currentTask.jobPickupDatetime = startDate
            binding.metStartTimeEditTask.setText(DateUtils.getInstance().parseDateAs(startDate, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale ?: Locale.ENGLISH))
        } else {
            selectedCalender.set(endYear, endMonth, endDay, endHour, endMinute)
            endDate = DateUtils.getInstance().getFormattedDate(selectedCalender.time, "yyyy-MM-dd HH:mm:ss")
            // The end pick is written to jobDeliveryDatetime, and the end field text is
            // reformatted the same way.
            currentTask.jobDeliveryDatetime = endDate
            binding.metEndTimeEditTask.setText(DateUtils.getInstance().parseDateAs(endDate, "yyyy-MM-dd HH:mm:ss", Dependencies.getDateAndTimeFormat(this), mLocale ?: Locale.ENGLISH))
        }

    }

    /**
     * Valid time and date method
     */
    private fun isValidDateAndTime(): Boolean {

        // Both strings are parsed for every task type, even when only one side is used.
        val start = DateUtils.getInstance().getDate(startDate, this)
        val end = DateUtils.getInstance().getDate(endDate, this)
        if (currentTask.taskType.value == TaskType.APPOINTMENT.value || currentTask.taskType.value == TaskType.MOBILE_WORKFORCE.value) {
            // Appointment and mobile workforce tasks fail when the end is past or the start is not
            // before the end. If the start is before the end, the end must be past, which gives
            // the start-time message. For example, start 10:00 and end 09:00 give the
            // invalid-end-date message.
            if (performValidation && (end.time < System.currentTimeMillis() || start.compareTo(end) >= 0)) {
                return if (start.compareTo(end) < 0) {
                    Utils.snackBar(this, Restring.getString(this,R.string.start_time_shuld_be), binding.metStartTimeEditTask, 2);
                    false
                } else {
                    Utils.snackBar(this, Restring.getString(this,R.string.invalid_end_date), binding.metStartTimeEditTask, 2);
                    false
                }
            }
        } else {
            if (performValidation) {
                // Other task types check only the side last picked, as isStartDate records. The
                // start must not be past for a pick-up, and the end must not be past otherwise.
                if (isStartDate) {
                    if (start.time < System.currentTimeMillis()) {
                        Utils.snackBar(this, Restring.getString(this,R.string.pickup_time_should_be), binding.metStartTimeEditTask, 2);
                        return false
                    }
                } else {
                    if (end.time < System.currentTimeMillis()) {
                        Utils.snackBar(this, Restring.getString(this,R.string.delivery_time_should_be), binding.metEndTimeEditTask, 2);
                        return false
                    }
                }
            }
        }
        return true
    }

    //endregion
    //region CustomViewListener
    override fun increaseHitCount(message: String, uniqueId: String, fieldType: Int) {
        TODO("not implemented")
    }

    override fun decreaseHitCount(uniqueId: String) {
        TODO("not implemented")
    }

    /**
     * The value is ignored, so barcodeRequestCode stays OPEN_SCANNER_CUSTOMFIELD_BARCODE.
     */
    override fun setBarcodeRequestCode(barcodeRequestCode: Int) {
    }

    override fun setCustomFieldPosition(customFieldViewPosition: CustomField) {
        // Must be called before a scan, a checklist result or audio playback. The results are
        // routed to this field's view.
        this.customFieldViewPosition = customFieldViewPosition
    }

    override fun stopPlayer() {
        // Stops every custom audio view that is currently playing. Views of other types are
        // skipped.
        if (currentTask.fields != null) {
            val stopAudio = currentTask.fields!!.custom_field
            if (stopAudio != null && !stopAudio.isEmpty()) {
                for (customField in stopAudio) {
                    val customFieldView = customField.view

                    if (customFieldView is CustomFieldAudioView) {
                        val view = customFieldView as CustomFieldAudioView?
                        if (view!!.getAudioPlayer().isAudioPlaying) {
                            view.stopAudioPlayer(true)
                        }
                    }
                }
            }
        }
    }

    override fun openAddCaptionsActivity(imageListItems: ArrayList<ImageListItem>, requestCode: Int) {
    }

    override fun deleteCustomFieldImage(position: Int) {
    }

    override fun deleteCustomFieldDocument(position: Int) {
    }

    override fun setBarcodeView(view: View) {
    }


    //endregion
    //region Views
    private fun getCustomFieldBarcode(): CustomFieldTextView? {
        // The safe cast returns null when the registered field's view is another type. Callers
        // then drop the result without any message.
        return customFieldViewPosition?.view as? CustomFieldTextView
    }

    private fun getCustomFieldChecklist(): CustomFieldCheckList? {
        return customFieldViewPosition?.view as? CustomFieldCheckList
    }

    private fun getCustomFieldAudioView(): CustomFieldAudioView? {
        return customFieldViewPosition?.view as? CustomFieldAudioView
    }
    //endregion
    //region TaskReviewListener
    override fun onTaskDeleted(message: String) {
        // Sets RESULT_OK before leaving, so the caller can react to the deletion.
        taskDeleted = true
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    //endregion
    //region Barcode
    override fun getCurrentTask(): Task? {
        return currentTask
    }

    /**
     * Asks whether to scan or type a barcode, and logs a Firebase event for the prompt and for
     * each choice.
     */
    override fun scanBarcodePopup(message: String) {
        getAppManager().logFirebaseEvent("barcode_add")
        OptionsDialog.Builder(this)
            .message(message).positiveButton(R.string.scan).negativeButton(R.string.manually).listener(object : OptionsDialog.Listener {
                override fun performPositiveAction(dialogId: Int, bundle: Bundle?) {
                    getAppManager().logFirebaseEvent("barcode_add_scan")
                    // IntentIntegrator starts the ZXing scanner. Its result comes back through the
                    // else branch of onActivityResult.
                    val integrator: IntentIntegrator = IntentIntegrator(this@EditTaskActivity)
                    integrator.setOrientationLocked(false);
                    integrator.initiateScan();
                }

                override fun performNegativeAction(dialogId: Int, bundle: Bundle?) {
                    getAppManager().logFirebaseEvent("barcode_add_manual")
                    // Manual entry opens the keyboard and asks the registered field's view to
                    // accept typed input, but only under the custom-field scanner code.
                    if (barcodeRequestCode == Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE) {
                        Utils.showSoftKeyboard(this@EditTaskActivity)
                        getCustomFieldBarcode()?.addBarcodeManually()
                    }
                }

            }).build().show()
    }

    override fun onCompletion(p0: MediaPlayer?) {

        // When playback finishes, the audio view of the registered field is stopped. Any other
        // view type is ignored.
        getCustomFieldAudioView()?.stopAudioPlayer(true)
    }

    //endregion

}
