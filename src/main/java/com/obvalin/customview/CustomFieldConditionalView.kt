package com.obvalin.customview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import com.obvalin.R
import com.obvalin.activities.EditTaskActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.listener.CustomViewListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.ChildItem
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

/**
 * Renders one conditional custom field, either as a dropdown (when the field has dropdown values)
 * or as a checkbox. The selected value decides which child custom fields are rendered beneath it
 * in llConditionalFields.
 */
class CustomFieldConditionalView(customViewListener: CustomViewListener) : CustomField.Listener, AdapterView.OnItemSelectedListener {

    private val TAG = CustomFieldConditionalView::class.java.simpleName

    private var activity: Activity? = null
    private val view: View

    private val vConditionalDropDownProgress: ProgressBar
    private val vConditionalCheckboxProgress: ProgressBar
    private val imgLock: ImageView
    private val tvConditionalDropDownLabel: TextView
    private val tvConditionalCheckBoxLabel: TextView
    private val spnCustomFieldValues: Spinner
    val rlDropDownParent: RelativeLayout
    private val llDropDown: LinearLayout
    val tvDropDownValue: TextView
    val tvConditionalDropdownRequired: TextView
    val tvConditionalCheckboxRequired: TextView
    val vDownArrow: View
    private val llConditionalFields: LinearLayout
    private val rlConditionalCheckboxParent: RelativeLayout
    val ivConditionalCheckbox: ImageView
    private val rlConditionalCustomFieldHeader: RelativeLayout
    lateinit var customField: CustomField
    var event: Constants.ActionEvent? = null
    var lastPosition: Int = 0
    var lastData: String? = null
    val task: Task
    val customViewListener: CustomViewListener
    var isEditTask: Boolean = false

    override fun getItemView(): View {
        return view
    }

    init {
        if (customViewListener is Activity) {
            this.activity = customViewListener
        }
        this.task = customViewListener.getCurrentTask()
        this.customViewListener = customViewListener
        if (customViewListener is EditTaskActivity) {
            this.isEditTask = true
        }
        // init view by inflating it
        view = LayoutInflater.from(this.activity!!).inflate(R.layout.layout_custom_field_template, null)
        // init views here
        vConditionalDropDownProgress = view.findViewById(R.id.vDropDownProgress)
        vConditionalCheckboxProgress = view.findViewById(R.id.vConditionalCheckboxProgress)
        imgLock = view.findViewById(R.id.imgLock)
        tvConditionalDropDownLabel = view.findViewById(R.id.tvConditionalDropDownLabel)
        tvConditionalCheckBoxLabel = view.findViewById(R.id.tvConditionalCheckBoxLabel)
        spnCustomFieldValues = view.findViewById(R.id.spnCustomFieldValues)
        rlDropDownParent = view.findViewById(R.id.rlDropDownParent)
        // A tap anywhere on the row opens the spinner popup, because the visible value is shown in
        // tvDropDownValue rather than in the spinner itself.
        rlDropDownParent.setOnClickListener { spnCustomFieldValues.performClick() }
        llDropDown = view.findViewById(R.id.llDropDown)
        tvDropDownValue = view.findViewById(R.id.tvDropDownValue)
        tvConditionalDropdownRequired = view.findViewById(R.id.tvConditionalDropDownRequired)
        tvConditionalCheckboxRequired = view.findViewById(R.id.tvConditionalCheckBoxRequired)
        vDownArrow = view.findViewById(R.id.vDownArrow)
        llConditionalFields = view.findViewById(R.id.llConditionalFields)
        rlConditionalCheckboxParent = view.findViewById(R.id.rlConditionalCheckboxParent)
        ivConditionalCheckbox = view.findViewById(R.id.ivConditionalCheckbox)
        rlConditionalCustomFieldHeader = view.findViewById(R.id.rlConditionalCustomFieldHeader)
    }

    override fun render(instance: CustomField): View {
        customField = instance
        // The conditional level is only recomputed outside the edit-task screen.
        if (!isEditTask) customField.setConditionalLevel()
        customField.setListener(this)

        if (customField.fleet_data != null) {
            val fleetData = customField.fleet_data
            if (fleetData != null) {
                // A stored value containing a comma is cleared so that no option is preselected
                // for it.
                if (fleetData.contains(",")) {
                    customField.fleet_data = ""
                }
            }
        }

        val editable = task.isEditable(customField, isEditTask)
        val showLockIcon = !editable
        rlDropDownParent.setEnabled(editable)
        rlConditionalCheckboxParent.setEnabled(editable)
        imgLock.visibility = if (showLockIcon) View.VISIBLE else View.GONE
        llDropDown.visibility = if (showLockIcon) View.GONE else View.VISIBLE
        var assignedValue = Utils.assign(customField.fleet_data, customField.data)
        // The same comma rule is applied to the merged value, which may come from data when
        // fleet_data is empty.
        if (assignedValue.contains(",")) {
            assignedValue = ""
        }

        tvConditionalDropDownLabel.setText(instance.getLabelName(activity!!)) // set label
        tvConditionalCheckBoxLabel.setText(instance.getLabelName(activity!!)) // set label for checkbox

        val dropdown = customField.dropdown  // get list of values from pojo for dropdown
        if (dropdown != null) {
            // Slot 0 holds the "select" placeholder, so with 3 values the array has 4 entries, and
            // value i sits at i + 1.
            val options = arrayOfNulls<String>(dropdown.size + 1)  // an extra item is applied for select option
            options[0] = Restring.getString(activity, R.string.select_text) // set select text as first item at top of the spinner

            for (index in dropdown.indices) { // set all values to the string array
                options[index + 1] = dropdown[index].value
                // Matching ignores case and strips leading and trailing characters up to and
                // including space.
                if (assignedValue.trim { it <= ' ' }.equals(dropdown[index].value.trim { it <= ' ' }, ignoreCase = true)) { // initially select dropdown values if exist
                    this.lastPosition = index + 1 // 1 is added because to skip select option
                }
            }
            if (assignedValue.equals("", ignoreCase = true)) {
                // An empty mandatory field is flagged for update with an empty value, so it still
                // counts as pending.
                if (customField.isMandatory) { // if no assigned value then set value to empty for mandatory true
                    customField.needsUpdate = true
                    customField.setUpdatedValue("")
                }
            }
            tvDropDownValue.setText(if (assignedValue.equals("", ignoreCase = true)) Restring.getString(activity, R.string.select_text) else assignedValue) // set dropdown value by default
            // Nested fields are only built when a value is preselected; with no value nothing is
            // shown beneath.
            if (assignedValue.length != 0) { // if no condition exist for default value then no need to show any child
                setDropDownChildAdapter(assignedValue) // if condition is satisfied by default then will show its child
            }
            val adapter = ArrayAdapter(this.activity!!, R.layout.layout_custom_field_drop_down_list_item, options) // make drop down options
            // In edit-task mode no adapter or listener is attached, so onItemSelected never fires
            // there.
            if (isEditTask) {
                llDropDown.visibility = View.GONE // hide the whole custom field and show only title
                spnCustomFieldValues.visibility = View.GONE
            } else {
                spnCustomFieldValues.setAdapter(adapter)
                // setSelection runs before the listener is attached, and the initial position
                // equals lastPosition, so any selection callback that follows only refreshes the
                // label and never triggers a save.
                spnCustomFieldValues.setSelection(lastPosition)
                spnCustomFieldValues.visibility = View.VISIBLE
                spnCustomFieldValues.onItemSelectedListener = this // set listener to spinner click to perform action
            }

        } else { // now active rlConditionalCheckboxParent means the view for checkbox now visible
            rlConditionalCustomFieldHeader.visibility = View.GONE
            rlConditionalCheckboxParent.visibility = View.VISIBLE
            rlDropDownParent.visibility = View.GONE

            if (assignedValue.equals("", ignoreCase = true)) {
                if (customField.isMandatory) { // if no assigned value then set value to empty for mandatory true
                    customField.needsUpdate = true
                    customField.setUpdatedValue("")
                }
            }
            lastData = Utils.assign(customField.fleet_data, customField.data) // lastData is for save the data if user cancel update process then it will revert back

            // Anything other than "true" (ignoring case) is treated as unchecked, and the model is
            // then rewritten to "false".
            if (lastData.equals("true", ignoreCase = true)) { // check the condition for lastData and return value true and make checkbox checked
                ivConditionalCheckbox.setImageResource(R.drawable.custom_field_check_icon) // if checked then apply checked tick image
                // The tag holds the drawable id and is the only checked-state source that the
                // click handler reads.
                ivConditionalCheckbox.tag = R.drawable.custom_field_check_icon
                setCheckBoxChildAdapter("true") // set adapter according to "true" or false
            } else { // false case
                setCheckBoxChildAdapter("false") // set adapter according to "true" or false
                ivConditionalCheckbox.setImageResource(R.drawable.custom_field_uncheck_icon) // apply uncheck empty image
                ivConditionalCheckbox.tag = R.drawable.custom_field_uncheck_icon // apply tag as unchecked just to differentiate the click icon based on checked and un checked image
                customField.fleet_data = "false" // make pojo data as false
                customField.data = "false"
                customField.setUpdatedValue("false")
            }

            if (!isEditTask) {
                rlConditionalCheckboxParent.setOnClickListener { // perform check and make update call
                    val checked: Boolean // true or false of checkbox
                    if (ivConditionalCheckbox.tag == R.drawable.custom_field_check_icon) { // checked case
                        ivConditionalCheckbox.tag = R.drawable.custom_field_uncheck_icon // uncheck icon
                        ivConditionalCheckbox.setImageResource(R.drawable.custom_field_uncheck_icon) // unchecked empty box
                        checked = false
                    } else { // un-checked case
                        ivConditionalCheckbox.tag = R.drawable.custom_field_check_icon
                        ivConditionalCheckbox.setImageResource(R.drawable.custom_field_check_icon)
                        checked = true
                    }

                    // perform action for checkbox click
                    customField.needsUpdate = lastData == "" + checked
                    customField.setUpdatedValue("" + checked)
                    // The nested views are rebuilt for the new state immediately, whatever the
                    // outcome of the save.
                    performSaveActionForCheckbox(checked)
                    setCheckBoxChildAdapter(if (checked) "true" else "false")  // set adapter according to "true" or false
                }
            }
        }

        // Both required markers are set, although only one of the two parents is visible in a
        // given mode.
        tvConditionalDropdownRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
        tvConditionalCheckboxRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
        return view
    }

    //for dropdowns view // if return true then its child associated with it will be handled and visible to user
    fun setDropDownChildAdapter(input: String): Boolean {
        if (Utils.hasData(customField.childItemList)) { // if child items exist
            var selectedChildList: ChildItem? = null // init child item to add in customfield
            // The loop does not stop on a match, so if several children match, the last one in the
            // list wins.
            for (childItem in customField.childItemList) { // iterate for child item list
                if (Utils.isNumeric(childItem.getValue()) && Utils.isNumeric(input)) { // if both are numeric
                    // Both sides are truncated to Int after parsing as Double, so "2", "2.0" and
                    // "2.9" all match a child whose value is "2".
                    if (childItem.getValue().toDouble().toInt() == input.toDouble().toInt()) { // then compare
                        selectedChildList = childItem
                    }
                } else {
                    if (childItem.getValue().equals(input, ignoreCase = true)) { // if matches then simply assign it as child item
                        selectedChildList = childItem
                    }
                }
            }
            if (selectedChildList != null) { // if dropdown input matches with any
                // getItems() must not be null for a matched child, or the !! throws.
                setView(selectedChildList.getItems()!!, customField.label, input) // add View and customize it according to where it has to perform
            } else {
                llConditionalFields.removeAllViews() // remove all and update means no subchild will be added
            }
            // Returns true whenever child items exist, even when nothing matched and the nested
            // views were just cleared. False means existing nested views are left untouched.
            return true
        }
        return false
    }

    fun setCheckBoxChildAdapter(isChecked: String) {
        if (Utils.hasData(customField.childItemList)) { // if child items exist
            // Index 0 is checked against the state, and any non-match falls through to index 1
            // with no size check, so the list needs a second entry whenever the first does not
            // match.
            if (customField.childItemList[0].getValue().equals(isChecked, ignoreCase = true)) { // if the first child's condition is satisfied then its child handling in child item[0]
                setView(customField.childItemList[0].getItems()!!, customField.label, isChecked)
            } else { // else child handling in child item[1]
                setView(customField.childItemList[1].getItems()!!, customField.label, isChecked)
            }
        }
    }

    //for dropdowns spinner
    private fun performSaveActionForDropDown(data: String, position: Int) {
        // In edit task the value is kept in the model only. It is flagged as needing an update
        // only when it is empty.
        if (isEditTask) { // for edit task need not to call api
            customField.fleet_data = data
            customField.data = data
            customField.setUpdatedValue(data)
            customField.needsUpdate = data.length == 0
            vConditionalDropDownProgress.visibility = View.GONE
            vDownArrow.visibility = View.VISIBLE
            rlDropDownParent.setEnabled(true)
            return@performSaveActionForDropDown
        }

        // When caching is required, the value is saved locally and no progress indicator or
        // request is involved.
        if (AppManager.getInstance().isCachingRequiredForTask(activity!!)) {
            updateCfAndDb(data) // update to pojo and its local database instance
            return@performSaveActionForDropDown
        }
        vDownArrow.visibility = View.GONE
        vConditionalDropDownProgress.visibility = View.VISIBLE
        // The row stays disabled until success or failure re-enables it.
        rlDropDownParent.setEnabled(false) // disable controls to avoid multiple update call from same customfield
        val previousPosition = lastPosition // position shown before this save, restored if it fails
        event = Constants.ActionEvent.UPDATING
        var builder = CommonParamJson.Builder()
        // Level-specific params go in first, then the token, job id and current location.
        builder = customField.getParamsAccordingToLevel(builder, data)
        builder = builder.add("access_token", Dependencies.getAccessToken(activity!!))
        builder.add("job_id", task.job_id)
                .add("lat", LocationUtils.getLATITUDE(activity!!))
                .add("lng", LocationUtils.getLONGITUDE(activity!!))
        val call = RestClient.getApiInterface(activity!!).updateCustomFields(builder.build().map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity!!, false, true) {
            override fun success(commonResponse: CommonResponse) {
                event = Constants.ActionEvent.SUCCESSFUL
                customField.fleet_data = data
                customField.data = data
                customField.setUpdatedValue(data)
                customField.needsUpdate = data.length == 0
                vConditionalDropDownProgress.visibility = View.GONE
                vDownArrow.visibility = View.VISIBLE
                rlDropDownParent.setEnabled(true)
                // The position is recorded only once the server has accepted the value.
                lastPosition = position
                RealmOperations.updateTaskIfExist(activity!!, task)
                tvConditionalDropdownRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
                tvConditionalCheckboxRequired.visibility = if (!task.isShowRequired(customField, isEditTask)) View.GONE else View.VISIBLE
                setDropDownChildAdapter(data)
            }

            override fun failure(error: APIError<*>) {
                event = Constants.ActionEvent.FAILED
                // Some failure status codes are treated as "save offline": the value is stored
                // locally and the event is reported as SUCCESSFUL.
                if (AppManager.getInstance().isCachingRequiredForTask(activity!!, error.statusCode)) {
                    updateCfAndDb(data)
                    event = Constants.ActionEvent.SUCCESSFUL
                } else {
                    lastPosition = previousPosition
                    // lastPosition counts the "select" placeholder as 0, so the matching dropdown
                    // entry is lastPosition - 1. At 0 the "select" text is shown, as in render.
                    if (lastPosition != 0)
                        tvDropDownValue.setText(customField.dropdown[lastPosition - 1].value)
                    else
                        tvDropDownValue.setText(Restring.getString(activity, R.string.select_text))
                    spnCustomFieldValues.setSelection(lastPosition)
                    if (lastPosition != 0)
                        setDropDownChildAdapter(customField.dropdown[lastPosition - 1].value)
                    else
                        llConditionalFields.removeAllViews()
                }
                vConditionalDropDownProgress.visibility = View.GONE
                vDownArrow.visibility = View.VISIBLE
                rlDropDownParent.setEnabled(true)

                // The job-removed check runs on every failure, including the offline-save branch.
                val universalPojo = error.toResponseModel(UniversalPojo::class.java) // check if task is deleted
                if (universalPojo != null && activity != null) {
                    if (universalPojo.isJobRemoved)
                        customViewListener.onTaskDeleted(error.message)
                }
            }
        })
    }

    private fun performSaveActionForCheckbox(isChecked: Boolean) {
        val isCheckedStr = "" + isChecked
        if (isEditTask) { // for edit task need not to call api
            customField.fleet_data = isCheckedStr
            customField.data = isCheckedStr
            customField.setUpdatedValue(isCheckedStr)
            // After a checkbox save the field never needs a further update, unlike the dropdown,
            // where an empty value does.
            customField.needsUpdate = false
            lastData = isCheckedStr
            return@performSaveActionForCheckbox
        }

        if (AppManager.getInstance().isCachingRequiredForTask(activity!!)) {
            updateCustomFieldAndUpdateDb(isChecked) // update to pojo and its local database instance
            return@performSaveActionForCheckbox
        }
        // Both rows are disabled while the request is pending, blocking repeat toggles.
        enableControls(false)
        vConditionalCheckboxProgress.visibility = View.VISIBLE
        // The progress bar takes the checkbox's place until the response arrives.
        ivConditionalCheckbox.visibility = View.GONE
        event = Constants.ActionEvent.UPDATING // perform check and make update call
        var builder = CommonParamJson.Builder()
        builder = customField.getParamsAccordingToLevel(builder, "" + isChecked)
        builder = builder.add("access_token", Dependencies.getAccessToken(activity!!))
        builder.add("job_id", task.job_id)
                .add("lat", LocationUtils.getLATITUDE(activity!!))
                .add("lng", LocationUtils.getLONGITUDE(activity!!))

        val call = RestClient.getApiInterface(activity!!).updateCustomFields(builder.build().map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity!!, false, true) {
            override fun success(commonResponse: CommonResponse) {
                event = Constants.ActionEvent.SUCCESSFUL
                customField.fleet_data = isCheckedStr
                customField.data = isCheckedStr
                customField.setUpdatedValue(isCheckedStr)
                customField.needsUpdate = false
                vConditionalCheckboxProgress.visibility = View.GONE
                ivConditionalCheckbox.visibility = View.VISIBLE
                lastData = isCheckedStr
                enableControls(true)
                tvConditionalCheckboxRequired.visibility = if (!task.isShowRequired(customField, isEditTask)) View.GONE else View.VISIBLE
                RealmOperations.updateTaskIfExist(activity!!, task)
                setCheckBoxChildAdapter(lastData!!)// set adapter according to "true" or false
            }

            override fun failure(error: APIError<*>) {
                enableControls(true)
                if (AppManager.getInstance().isCachingRequiredForTask(activity!!, error.statusCode)) {
                    event = Constants.ActionEvent.SUCCESSFUL
                    updateCustomFieldAndUpdateDb(isChecked)
                } else {
                    event = Constants.ActionEvent.FAILED
                    if (ivConditionalCheckbox.tag == R.drawable.custom_field_check_icon) { // checked case
                        ivConditionalCheckbox.tag = R.drawable.custom_field_uncheck_icon // uncheck icon
                        ivConditionalCheckbox.setImageResource(R.drawable.custom_field_uncheck_icon) // unchecked empty box
                    } else { // un-checked case
                        ivConditionalCheckbox.tag = R.drawable.custom_field_check_icon
                        ivConditionalCheckbox.setImageResource(R.drawable.custom_field_check_icon)
                    }
                    // On a plain failure, only the icon, its tag, the updated value and the nested
                    // views are reverted. fleet_data and data keep their previous contents.
                    customField.setUpdatedValue("" + !isChecked)
                    setCheckBoxChildAdapter("" + !isChecked) // rebuild nested views for the previous state
                }

                vConditionalCheckboxProgress.visibility = View.GONE
                ivConditionalCheckbox.visibility = View.VISIBLE

                val universalPojo = error.toResponseModel(UniversalPojo::class.java) // check if task is deleted
                if (universalPojo != null && activity != null) {
                    if (universalPojo.isJobRemoved)
                        customViewListener.onTaskDeleted(error.message)
                }
            }
        })
    }

    // save the dropdown value locally without calling the api
    fun updateCfAndDb(data: String) {
        customField.fleet_data = data
        customField.data = data
        customField.setUpdatedValue(data)
        customField.needsUpdate = false
        // lastData is only assigned in the checkbox paths, so for a dropdown this compares against
        // null and needsSync comes out true.
        customField.needsSync = data != lastData
        // UTC timestamp with milliseconds and a literal 'Z' suffix.
        customField.setUpdatedTimestamp(DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        RealmOperations.updateRealmDatabase(activity!!, task)
        tvConditionalDropdownRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
        tvConditionalCheckboxRequired.visibility = if (!task.isShowRequired(customField, isEditTask)) View.GONE else View.VISIBLE
        setDropDownChildAdapter(data)
    }

    fun updateCustomFieldAndUpdateDb(isChecked: Boolean) {
        val isCheckedStr = "" + isChecked
        customField.fleet_data = isCheckedStr
        customField.data = isCheckedStr
        customField.setUpdatedValue(isCheckedStr)
        customField.needsUpdate = false
        // This must run before lastData is overwritten below; otherwise the comparison would
        // always be equal and needsSync would be false.
        customField.needsSync = isCheckedStr != lastData
        customField.setUpdatedTimestamp(DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        lastData = isCheckedStr
        tvConditionalCheckboxRequired.visibility = if (!task.isShowRequired(customField, isEditTask)) View.GONE else View.VISIBLE
        RealmOperations.updateRealmDatabase(activity!!, task)
        setCheckBoxChildAdapter(isCheckedStr) // set adapter according to "true" or false
    }

    fun enableControls(isEnable: Boolean) {
        rlConditionalCheckboxParent.setEnabled(isEnable)
        rlDropDownParent.setEnabled(isEnable)
    }

    /**
     * Null until the first save attempt, then UPDATING, SUCCESSFUL or FAILED.
     */
    override fun getStatus(): Constants.ActionEvent? {
        return event
    }

    // for dropdowns
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is the placeholder; choosing it saves nothing and leaves the label as it is.
        if (position == 0) { // it is for select
            return
        }
        val selectedItemText = customField.dropdown[position - 1].value // position index starts with 1 because 0 is select
        // Reselecting the current value only refreshes the label, with no request.
        if (position == lastPosition) { // no need to update same position value again
            tvDropDownValue.setText(selectedItemText)
            return
        }

        // user click really some another position instead of the previous one
        val tempValue = customField.dropdown[position - 1].value // position index starts with 1 because 0 is select
        // The request is asynchronous. The nested views, the label and lastPosition below are
        // updated right away, before any response arrives.
        performSaveActionForDropDown(tempValue, position) // send data and action status to update
        setDropDownChildAdapter(selectedItemText)
        tvDropDownValue.setText(customField.dropdown[position - 1].value)
        lastPosition = position // after save save last data to this position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun reflect(customField: CustomField) {
        // Only the model reference is swapped; the views are not refreshed from it.
        this.customField = customField
    }

    override fun getView(): Any {
        return this
    }

    /**
     * Clears and rebuilds all nested views. Each child first takes its visibility from this
     * parent's label and the selected value, and only visible children are rendered.
     */
    private fun setView(customFields: ArrayList<CustomField>, customFieldLabel: String, childItem: String) {
        // for every child value generated, perform value set according to its condition.If some condition is satisfied than need to show view or else need to return base level
        // remove all views
        llConditionalFields.removeAllViews()

        for (customField1 in customFields) {
            customField1.setConditionalValues(customField, customFieldLabel, childItem)
            if (customField1.isShow) {
                var view: View? = null
                when (customField1.data_type) {
                    "Audio" -> {
                        view = CustomFieldAudioView(customViewListener).render(customField1)
                    }
                    "Date", "Date-Future", "Date-Past",
                    "Date-Today", "Date-Time", "Datetime-Past",
                    "Datetime-Future" -> {
                        view = CustomFieldCalendarView(customViewListener).render(customField1)
                    }
                    "Dropdown" -> {
                        view = CustomFieldDropDownView(customViewListener).render(customField1)
                    }
                    "Image" -> {
                        view = CustomFieldImageView(customViewListener).render(customField1)
                    }
                    "Document" -> {
                        view = CustomFieldDocumentView(customViewListener).render(customField1)
                    }
                    "Checkbox" -> {
                        view = CustomFieldCheckBox(customViewListener).render(customField1)
                    }
                    "Number", "Telephone", "URL", "Barcode",
                    "Text", "Email" -> {
                        view = CustomFieldTextView(customViewListener).render(customField1)
                    }
                    "Conditional-Dropdown",
                    "Conditional-Checkbox" -> {
                        // Nested conditional fields recurse with a fresh instance that has its own
                        // nested container.
                        view = CustomFieldConditionalView(customViewListener).render(customField1)
                    }
                    "BarcodeVerification" -> {
                        view = CustomFieldVerifyBarcodeView(customViewListener).render(customField1)
                    }
                    else -> {
                        // An unrecognised type renders nothing and is marked as not required.
                        customField1.required = "0"
                    }
                }
                if (view != null)
                    llConditionalFields.addView(view)
            }
        }
    }
}
