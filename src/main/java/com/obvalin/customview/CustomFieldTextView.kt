/*
 * Shows one task custom field as an editable text row and adapts its input type, icon, hint and
 * tap actions to the field's data type (Number, Telephone, URL, Email, Barcode). render binds a
 * CustomField to the row, fills the EditText and then attaches this object as its TextWatcher, so
 * each later text change is copied into the field. The edit and save controls both go through
 * resolveEditSaveAction: the first tap enters edit mode, and the next runs performSaveAction. That
 * method validates the value, then keeps it in memory on the edit-task screen, caches it to Realm,
 * or posts it to the server. lastData holds the last committed value, and event holds the status
 * that getStatus reports; render must run before the text callbacks or save paths, since they
 * dereference customField.
 */
package com.obvalin.customview

import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.obvalin.R
import com.obvalin.activities.EditTaskActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.listener.CustomViewListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import java.lang.reflect.Field

/**
 * The listener is also the host screen: when it is an Activity it provides the context for
 * inflation, strings and the keyboard, and it always provides the task whose rules decide whether
 * fields are required and editable.
 */
class CustomFieldTextView(customViewListener: CustomViewListener) : TextWatcher, CustomField.Listener {

    private val view: View
    /**
     * Status reported through getStatus; render sets it from the value and editability, and the
     * save paths move it through UPDATING, SUCCESSFUL or FAILED.
     */
    private var event: Constants.ActionEvent? = null
    private var activity: Activity? = null
    private var customField: CustomField? = null

    private val task: Task?
    private var dataType: String? = null

    /**
     * Last committed value; onTextChanged compares against it to set needsUpdate, and
     * performSaveAction skips saving when the text still equals it; it changes only when a save
     * commits.
     */
    private var lastData: String? = null

    private val imgLock: ImageView
    private val rlEdit: RelativeLayout
    private val llEditSave: LinearLayout
    private val vEdit: View
    private val vSave: View
    private val vProgress: ProgressBar
    private val tvCustomFieldLabel: TextView
    private val tvRequired: TextView
    private val tvCustomFieldValue: TextView
    private val etCustomFieldValue: EditText
    private val vCustomFieldIcon: ImageView
    private val customViewListener: CustomViewListener
    /**
     * True when the host is EditTaskActivity; saves then stay in memory on the CustomField with no
     * request or database write, and the flag is passed to the task's required and editable
     * checks.
     */
    private val isEditTask: Boolean

    init {
        if (customViewListener is Activity) {
            this.activity = customViewListener as Activity
        }
        this.task = customViewListener.currentTask
        this.view = LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_text, null)
        this.customViewListener = customViewListener
        isEditTask = customViewListener is EditTaskActivity
        imgLock = view.findViewById<ImageView>(R.id.imgLock)
        rlEdit = view.findViewById<RelativeLayout>(R.id.rlEdit)
        llEditSave = view.findViewById<LinearLayout>(R.id.llEditSave)
        vEdit = view.findViewById(R.id.vEdit)
        vSave = view.findViewById(R.id.vSave)
        vProgress = view.findViewById<ProgressBar>(R.id.vProgress)
        tvCustomFieldLabel = view.findViewById<TextView>(R.id.tvCustomFieldLabel)
        tvRequired = view.findViewById<TextView>(R.id.tvRequired)
        tvCustomFieldValue = view.findViewById<TextView>(R.id.tvCustomFieldValue)
        etCustomFieldValue = view.findViewById<EditText>(R.id.etCustomFieldValue)
        vCustomFieldIcon = view.findViewById<ImageView>(R.id.vCustomFieldsIcon)
        setStrings()
    }

    private fun setStrings() {
        etCustomFieldValue.setHint(Restring.getString(activity, R.string.add_text_here_text))
    }

    override fun render(instance: CustomField): View {
        this.customField = instance

        instance.setListener(this)

        tvCustomFieldLabel.setText(instance.getLabelName(activity))

        // Drop any text watchers already attached to the reused EditText
        try {
            val tvClass = TextView::class.java
            val listeners: Field

            listeners = tvClass.getDeclaredField("mListeners")

            listeners.setAccessible(true)

            // Clearing the watcher list before addTextChangedListener near the end of render means
            // a re-rendered row ends up with only this instance as watcher; if the field lookup
            // fails, the stack trace is printed and render carries on with the old watchers still
            // attached.
            listeners.set(etCustomFieldValue, null)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        // The data type chooses the input type, icon, hint and click actions below; the
        // comparisons use exact strings, so any other type keeps the EditText's input type and
        // icon as inflated.
        dataType = Utils.assign(customField!!.data_type, "", "text")
        // For dataType "Email", for example, the hint is the add_text string, a space, "Email", a
        // space, then the here_text string; Barcode replaces it with a manual-entry prompt.
        var hint = Restring.getString(activity, R.string.add_text) + " " + dataType + " " + Restring.getString(activity, R.string.here_text)

        if (dataType == "Barcode") {
            hint = Restring.getString(activity, R.string.enter_manually_here)
        }

        // The shown value is resolved through Utils.assign from fleet_data, data and updatedValue,
        // and is written back into updatedValue so the field reports what is now on screen.
        val values = Utils.assign(customField!!.fleet_data, customField!!.data)
        lastData = Utils.assign(values, customField!!.updatedValue)

        tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE

        // The text is set before the watcher is attached, so filling the row does not mark the
        // field as needing an update.
        etCustomFieldValue.setText(lastData)
        customField!!.updatedValue = lastData
        etCustomFieldValue.hint = hint
        tvCustomFieldValue.hint = hint

        Utils.adjustCursor(etCustomFieldValue)

        Utils.bindFocusChangeListener(etCustomFieldValue)

        // Number accepts decimals through TYPE_NUMBER_FLAG_DECIMAL; URL and Barcode keep the
        // layout's input type and change only the icon.
        if (dataType != null) {
            when (dataType) {
                "Number" -> {
                    etCustomFieldValue.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_display_number)
                }
                "Telephone" -> {
                    etCustomFieldValue.inputType = InputType.TYPE_CLASS_PHONE
                    vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_call_icon)
                }
                "URL" -> {
                    vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_url_icon)
                }
                "Email" -> {
                    etCustomFieldValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_email_icon)
                }
                "Barcode" -> {
                    vCustomFieldIcon.setBackgroundResource(R.drawable.scanner)
                }
            }
        }

        // Tapping the display text opens the matching app for URL, Telephone and Email values; an
        // empty value does nothing, and any exception from the launch is caught and printed.
        tvCustomFieldValue.setOnClickListener {
            try {
                if (lastData!!.isEmpty())
                    return@setOnClickListener
                when (dataType) {
                    "URL" -> {
                        Utils.redirectUserToUrl(activity, lastData)
                    }
                    "Telephone" -> {
                        Utils.openCallDialer(activity, lastData)
                    }
                    "Email" -> {
                        Utils.openEmailApp(activity, "", lastData!!, "")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The icon acts as a call shortcut only for Telephone; taps on other types are ignored.
        vCustomFieldIcon.setOnClickListener {
            try {
                if (lastData!!.isEmpty())
                    return@setOnClickListener
                if (dataType == "Telephone")
                    Utils.openCallDialer(activity, lastData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        llEditSave.setOnClickListener { resolveEditSaveAction() }

        // isReadble is true when the task forbids editing this field; such rows show the lock,
        // hide edit and save, report SUCCESSFUL, and display "-" when the value is blank or only
        // whitespace.
        val isReadble = !task.isEditable(customField, isEditTask)

        // Every render starts in display mode, with the EditText disabled until the edit control
        // is tapped.
        enableControls(false)

        if (isReadble) {
            event = Constants.ActionEvent.SUCCESSFUL
            imgLock.visibility = View.VISIBLE
            llEditSave.visibility = View.GONE
            if (lastData!!.trim { it <= ' ' }.isEmpty()) {
                etCustomFieldValue.setText("-")
                tvCustomFieldValue.hint = "-"
            }
        } else {
            imgLock.visibility = View.GONE
            // Editable rows report NONE while empty and SUCCESSFUL once they hold a value, for
            // example "" gives NONE and "42" gives SUCCESSFUL.
            event = if (lastData!!.isEmpty()) Constants.ActionEvent.NONE else Constants.ActionEvent.SUCCESSFUL
        }

        etCustomFieldValue.addTextChangedListener(this)

        if (task.isEditable(customField, isEditTask)) {
            rlEdit.isEnabled = true
            rlEdit.setOnClickListener {
                Log.i("Click", "Click")
                resolveEditSaveAction()
            }
        } else {
            rlEdit.isEnabled = false
        }

        // A View keeps a single focus listener, so this is the one in effect after render; losing
        // focus hides the keyboard.
        etCustomFieldValue.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                Utils.hideSoftKeyboard(activity, etCustomFieldValue)
            }
        }

        return view
    }

    override fun beforeTextChanged(userInput: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Every change, including setText from addBarcode, shows the save control and mirrors the text
     * into fleet_data, data and updatedValue. Whitespace-only input is stored as "", so "  " typed
     * over an empty lastData leaves needsUpdate false.
     */
    override fun onTextChanged(userInput: CharSequence, start: Int, before: Int, count: Int) {
          vSave.visibility = View.VISIBLE
          var enteredValue = ""
          if (!userInput.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
              enteredValue = userInput.toString()
          }
          customField!!.needsUpdate = !(enteredValue == lastData)

          customField!!.fleet_data = enteredValue
          customField!!.data = enteredValue
          customField!!.updatedValue = enteredValue

    }

    override fun afterTextChanged(s: Editable) {
        // Each edit refreshes updatedTimestamp to the current UTC time, with millisecond
        // precision.
        customField!!.updatedTimestamp = DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    /**
     * Shared handler for the edit and save controls. Taps are ignored while a request is in flight
     * (progress visible); a visible save control means the row is in edit mode, so it saves;
     * otherwise the row enters edit mode.
     */
    private fun resolveEditSaveAction() {
        if (vProgress.visibility == View.VISIBLE) return
        if (vSave.visibility == View.VISIBLE) {
            performSaveAction()
        } else {
            enableControls(true)
            // For Barcode the host records the request code and this field and opens the scanner
            // prompt; the EditText stays disabled until addBarcodeManually enables it.
            when (dataType) {
                "Barcode" -> {
                    customViewListener.setBarcodeRequestCode(Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE)
                    customViewListener.setCustomFieldPosition(customField!!)
                    customViewListener.scanBarcodePopup(Restring.getString(activity, R.string.add_barcode))
                    etCustomFieldValue.isEnabled = false
                }
                "URL", "Telephone", "Email" -> {
                    etCustomFieldValue.visibility = View.VISIBLE
                    tvCustomFieldValue.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Passing true switches to edit mode, with focus and the cursor at the end of the text;
     * passing false returns to display mode and also hides the progress bar, so it ends both an
     * edit and an in-flight request.
     */
    internal fun enableControls(isEnabled: Boolean) {
        etCustomFieldValue.isEnabled = isEnabled
        vProgress.visibility = View.GONE
        if (isEnabled) {
            etCustomFieldValue.visibility = View.VISIBLE
            etCustomFieldValue.requestFocus()
            etCustomFieldValue.setSelection(etCustomFieldValue.text.length)
            vEdit.visibility = View.GONE
            vSave.visibility = View.VISIBLE
            rlEdit.visibility = View.GONE
            Utils.showSoftKeyboard(activity, etCustomFieldValue)
        } else {
            // In display mode, link-like types show the value in the TextView, and the edit
            // control appears for them only when the task allows editing and the value is empty;
            // other types show it whenever the field is editable.
            when (dataType) {
                "Telephone", "Email", "URL" -> {
                    etCustomFieldValue.visibility = View.GONE
                    tvCustomFieldValue.setText(etCustomFieldValue.text.toString())
                    tvCustomFieldValue.visibility = View.VISIBLE
                    if (task!!.isEditable(customField, isEditTask) && etCustomFieldValue.text.toString().length == 0) {
                        rlEdit.visibility = View.VISIBLE
                    }
                }
                else -> {
                    if (task!!.isEditable(customField, isEditTask)) {
                        rlEdit.visibility = View.VISIBLE
                    }
                }
            }
            vSave.visibility = View.GONE
            vEdit.visibility = View.VISIBLE
            Utils.hideSoftKeyboard(activity, etCustomFieldValue)
        }
    }

    /**
     * Unchanged text just leaves edit mode, and invalid text keeps edit mode open after isValid
     * shows its message. Valid text takes the first matching path: the edit-task screen keeps it
     * in memory, caching mode stores it through updateCustomFieldAndDb, and otherwise it is posted
     * to the server.
     */
    private fun performSaveAction() {
        val value = Utils.get(etCustomFieldValue)
        if (value == lastData) {
            enableControls(false)
            return
        }
        if (!isValid(value)) return
        if (isEditTask) {
            // Commits in memory only; needsSync is left as it was.
            lastData = value
            customField!!.fleet_data = value
            customField!!.data = value
            customField!!.needsUpdate = false
            enableControls(false)
        } else if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
            event = Constants.ActionEvent.SUCCESSFUL
            updateCustomFieldAndDb(value)

        } else {
            // While the request runs, progress replaces the save control, input is disabled and
            // the status is UPDATING; resolveEditSaveAction ignores taps until a callback calls
            // enableControls(false).
            vSave.visibility = View.GONE
            vProgress.visibility = View.VISIBLE
            etCustomFieldValue.isEnabled = false
            event = Constants.ActionEvent.UPDATING
            val requester = CommonParamJson.Builder()
            // The request combines level-dependent parameters from the CustomField with the access
            // token, the task's job id and the current latitude and longitude.
            val params = customField!!.getParamsAccordingToLevel(requester, value)
            params.add("access_token", Dependencies.getAccessToken(activity))
                    .add("job_id", task!!.job_id)
                    .add("lat", LocationUtils.getLATITUDE(activity))
                    .add("lng", LocationUtils.getLONGITUDE(activity))

            val call = RestClient.getApiInterface(activity)
                .updateCustomFields(params.build().getMap())

            call.enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
                override fun success(commonResponse: CommonResponse) {
                    // On success the server holds the value, so needsUpdate and needsSync both
                    // clear, the required marker is recomputed for the new value, and the task is
                    // updated in Realm if it is stored there.
                    event = Constants.ActionEvent.SUCCESSFUL
                    lastData = value
                    customField!!.fleet_data = value
                    customField!!.data = value
                    customField!!.needsUpdate = false
                    customField!!.needsSync = false
                    tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
                    enableControls(false)

                    RealmOperations.updateTaskIfExist(activity!!, task)
                }

                override fun failure(error: APIError<*>) {
                    // The status is first set to FAILED and the row leaves edit mode; if the
                    // status code calls for caching, the value is stored locally and the status
                    // becomes SUCCESSFUL instead. A response flagged as job removed tells the host
                    // the task was deleted.
                    event = Constants.ActionEvent.FAILED
                    enableControls(false)
                    if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) {
                        event = Constants.ActionEvent.SUCCESSFUL
                        updateCustomFieldAndDb(value)
                    }
                    val pojo = error.toResponseModel(UniversalPojo::class.java)
                    if (pojo != null && activity != null && pojo.isJobRemoved) {
                        customViewListener.onTaskDeleted(error.message)
                    }
                }
            })
        }
    }

    /**
     * Local commit used by both caching paths. needsSync is computed before lastData is
     * overwritten, so it is true only when the value differs from the previous commit: lastData
     * "a" and value "b" give true. The whole task is then written to Realm.
     */
    internal fun updateCustomFieldAndDb(value: String) {
        enableControls(false)
        customField!!.fleet_data = value
        customField!!.data = value
        customField!!.needsUpdate = false
        customField!!.needsSync = value != lastData
        customField!!.updatedTimestamp = DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        lastData = value
        tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE

        RealmOperations.updateRealmDatabase(activity!!, task)
    }

    /**
     * Empty input is accepted for every type, so clearing a field always passes. The type here
     * defaults to "Text", and any type other than the four listed passes unchecked.
     */
    private fun isValid(value: String): Boolean {
        if (value.length == 0) return true
        val dataType = Utils.assign(customField!!.data_type, "Text")
        var message: String? = null
        var isValid: Boolean
        when (dataType) {
            "Number" -> {
                isValid = Utils.isNumeric(value)
                if (!isValid) message = Restring.getString(activity, R.string.enter_numeric_values_only)
            }
            "Telephone" -> {
                isValid = Utils.isValidPhoneNumber(value)
                if (!isValid) message = Restring.getString(activity, R.string.invalid_phone_number)
            }
            "URL" -> {
                isValid = Utils.isUrlValid(value)
                if (!isValid) message = Restring.getString(activity, R.string.url_is_not_valid)
            }
            "Email" -> {
                isValid = Utils.isEmailValid(value)
                if (!isValid) message = Restring.getString(activity, R.string.please_enter_valid_email_text)
            }
            else -> isValid = true
        }
        if (!isValid) Utils.snackBar(activity, message, 0)
        return isValid
    }

    /**
     * Returns this controller, while getItemView returns the inflated row.
     */
    override fun getView(): Any {
        return this
    }

    override fun getStatus(): Constants.ActionEvent? {
        return event
    }

    /**
     * Swaps the bound CustomField without redrawing; later edits and saves write into the new
     * instance.
     */
    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    /**
     * Setting the text fires onTextChanged, which shows the save control and copies the code into
     * the field; the save then runs at once and validates the code against the field's data type.
     */
    fun addBarcode(barcode: String) {
        etCustomFieldValue.setText(barcode)
        etCustomFieldValue.setSelection(etCustomFieldValue.text.length)
        performSaveAction()
    }


    /**
     * Used for manual entry instead of scanning: the EditText is enabled and focused and the save
     * control is shown, so the next tap on the control saves.
     */
    fun addBarcodeManually() {
        etCustomFieldValue.isEnabled = true
        etCustomFieldValue.requestFocus()
        vEdit.visibility = View.GONE
        vSave.visibility = View.VISIBLE
        Utils.showSoftKeyboard(activity, etCustomFieldValue)
    }

    override fun getItemView(): View {
        return view
    }

}
