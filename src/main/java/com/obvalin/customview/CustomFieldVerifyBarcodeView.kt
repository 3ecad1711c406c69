/*
 * Shows a custom field's list of barcodes to verify, parsed from the field's JSON, and lets the
 * user scan codes against it. render fills the label, builds the list through
 * renderMultipleBarCodeForVerify and sets the status that getStatus reports. The camera icon
 * starts a scan with request code 554, and scanned text passed to verifyBarCodeAndUpdate marks a
 * matching entry verified. The whole list is then written back as JSON, either straight to the
 * local database when caching is required or to the server, whose reply decides whether the change
 * is kept.
 */
package com.obvalin.customview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.google.zxing.integration.android.IntentIntegrator
import com.obvalin.R
import com.obvalin.activities.CustomScannerActivity
import com.obvalin.activities.EditTaskActivity
import com.obvalin.adapter.VerifyBarcodeAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants.ActionEvent
import com.obvalin.appdata.Dependencies
import com.obvalin.database.RealmOperations
import com.obvalin.listener.CustomViewListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.model.verifybarcode.Datum
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import retrofit2.Call

class CustomFieldVerifyBarcodeView(customViewListener: CustomViewListener) : CustomField.Listener {
    private val TAG = javaClass.simpleName
    var activity: Activity? = null
    var verifyBarcodeAdapter: VerifyBarcodeAdapter? = null
    private var event: ActionEvent? = null
    private var view: View? = null
    private val scanBarCodeIV: ImageView
    private val rvVerifyBarcode: RecyclerView
    private val tvCustomFieldLabel: TextView
    val tvRequired: TextView
    val task: Task?
    var customField: CustomField? = null
    /**
     * Shared by the adapter and verifyBarCodeAndUpdate: entries are changed in place, so the
     * adapter only needs notifyDataSetChanged to show them.
     */
    private var multiBarcodeList: ArrayList<Datum>? = ArrayList()
    private val customViewListener: CustomViewListener
    val isEditTask: Boolean

    init {
        if (customViewListener is Activity) {
            activity = customViewListener
        }
        task = customViewListener.currentTask
        this.customViewListener = customViewListener
        // True only when the host is an EditTaskActivity; every isEditable and isShowRequired
        // check below passes this flag.
        isEditTask = customViewListener is EditTaskActivity
        view = LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_verify_barcode, null)
        rvVerifyBarcode = view!!.findViewById(R.id.rvVerifyBarcode)
        scanBarCodeIV = view!!.findViewById(R.id.scanBarCodeIV)
        tvCustomFieldLabel = view!!.findViewById(R.id.tvCustomFieldLabel)
        tvRequired = view!!.findViewById(R.id.tvRequired)
    }

    override fun render(instance: CustomField): View? {
        customField = instance
        customField!!.setListener(this)
        tvCustomFieldLabel.text = customField!!.getLabelName(activity)
        // fleet_data is combined with data, then with updatedValue, through Utils.assign; only the
        // emptiness of the result is used, to pick the status.
        val value = Utils.assign(customField!!.getFleet_data(), customField!!.data)
        val updatedValue = Utils.assign(value, customField!!.updatedValue)
        renderMultipleBarCodeForVerify()

        // A field the task does not let the user edit reports SUCCESSFUL whatever it holds; an
        // editable one reports NONE while updatedValue is empty, so "" gives NONE and any
        // non-empty string gives SUCCESSFUL.
        event = if (!task!!.isEditable(customField, isEditTask)) {
            ActionEvent.SUCCESSFUL
        } else {
            if (updatedValue!!.isEmpty()) {
                ActionEvent.NONE
            } else {
                ActionEvent.SUCCESSFUL
            }
        }

        tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
        return view
    }

    override fun getStatus(): ActionEvent? {
        return event
    }

    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    private fun renderMultipleBarCodeForVerify() {
        rvVerifyBarcode.visibility = View.VISIBLE
        val gson = Gson()
        val barCodeType = object : TypeToken<ArrayList<Datum>>() {}.type
        // fleet_data takes precedence: data is read only when fleet_data is empty, so a non-empty
        // fleet_data that is not valid JSON leaves the list as it was without falling back to
        // data.
        if (!Utils.isEmpty(customField!!.getFleet_data())) {
            if (Utils.isJSONValid(customField!!.getFleet_data())) {
                try {
                    multiBarcodeList = gson.fromJson(customField!!.getFleet_data(), barCodeType) as ArrayList<Datum>?
                } catch (e: Exception) {
                    // Unparsable data leaves the current list unchanged
                }
            }
        } else if (!Utils.isEmpty(customField!!.data)) {
            if (Utils.isJSONValid(customField!!.data)) {
                try {
                    multiBarcodeList = gson.fromJson(customField!!.data, barCodeType) as ArrayList<Datum>?
                } catch (e: Exception) {
                    // Unparsable data leaves the current list unchanged
                }
            }
        }
        scanBarCodeIV.setOnClickListener(View.OnClickListener {
            if (!Utils.isClickable()) {
                return@OnClickListener
            }
            // The listener gets the same request code as the IntentIntegrator, together with the
            // field that started the scan.
            customViewListener.setBarcodeRequestCode(554)
            customViewListener.setCustomFieldPosition(customField!!)
            val intentIntegrator = IntentIntegrator(activity)
            intentIntegrator.setRequestCode(554)
            intentIntegrator.setOrientationLocked(false)
            intentIntegrator.setCaptureActivity(CustomScannerActivity::class.java)
            intentIntegrator.initiateScan()
        })
        // Clicks are accepted only while the task lets this field be edited, and the same check
        // picks the camera or lock icon below.
        scanBarCodeIV.isEnabled = task!!.isEditable(customField, isEditTask)

        // The icon is shown only when data is valid JSON; otherwise it is hidden, even if
        // fleet_data holds a list.
        if (Utils.isJSONValid(customField!!.data)) {
            scanBarCodeIV.setImageResource(
                    if (task.isEditable(customField, isEditTask))
                        R.drawable.ic_barcode_camera
                    else
                        R.drawable.ic_icon_lock_field
            )

        } else {
            scanBarCodeIV.visibility = View.GONE
        }
        rvVerifyBarcode.layoutManager = LinearLayoutManager(activity)
        // Gson yields null for the JSON text null, so an empty list replaces it before the adapter
        // is built, since VerifyBarcodeAdapter takes a non-null list.
        if (multiBarcodeList == null) {
            multiBarcodeList = ArrayList()
        }
        verifyBarcodeAdapter = VerifyBarcodeAdapter(activity!!, multiBarcodeList!!)
        rvVerifyBarcode.adapter = verifyBarcodeAdapter

    }

    /**
     * Compares the scan with each entry's data, ignoring case. The first match not yet verified
     * stores the scan as its fleet data, is marked verified and saved, and the method returns; if
     * every match was already verified an already-verified message is shown, and with no match a
     * could-not-read message. For entries A (verified) and a (unverified), scanning "A" verifies
     * the second entry and shows no message. An empty list returns silently.
     */
    fun verifyBarCodeAndUpdate(result: String?) {
        if (Utils.isEmpty(multiBarcodeList)) {
            return
        }
        var isAlreadyVerified = false

        for (i in 0 until multiBarcodeList!!.size) {
            if ((multiBarcodeList!![i].getData()).equals(result, ignoreCase = true)) {
                if (multiBarcodeList!![i].getIsVerified() != 1) {
                    multiBarcodeList!![i].setFleetData(result)
                    multiBarcodeList!![i].setIsVerified(1)
                    updateCustomField()
                    return
                } else {
                    isAlreadyVerified = true
                }
            }
        }
        if (isAlreadyVerified) {
            Utils.snackBar(activity!!, activity!!.getString(R.string.already_verified), 0)
        } else {
            Utils.snackBar(activity!!, activity!!.getString(R.string.could_not_read_barcode), 0)
        }
    }

    private fun updateCustomField() {
        // The list is serialized once: the string is what gets stored in fleet_data, and the
        // parsed JsonArray is what goes into the request parameters.
        val data = Gson().toJson(multiBarcodeList)
        val jsonArray = JsonParser().parse(data) as JsonArray
        // When caching is required no request is made; the change is saved locally and flagged for
        // sync instead.
        if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
            updateCustomFieldAndUpdateDb(data!!)
            return
        }
        val paramJsonBuilder = customField!!.getParamsAccordingToLevel(CommonParamJson.Builder(), jsonArray)
        paramJsonBuilder.add("access_token", Dependencies.getAccessToken(activity)).add("job_id", task!!.job_id)
                .add("lat", LocationUtils.getLATITUDE(activity)).add("lng", LocationUtils.getLONGITUDE(activity))

        val call: Call<CommonResponse> = RestClient.getApiInterface(activity).updateCustomFields(paramJsonBuilder.build().map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, true, true) {
            // Only after the server accepts the update is fleet_data replaced and the task written
            // to Realm if it exists; the adapter is refreshed because the entry was changed in
            // place.
            override fun success(commonResponse: CommonResponse) {
                if (verifyBarcodeAdapter != null) {
                    verifyBarcodeAdapter!!.notifyDataSetChanged()
                }
                customField!!.setFleet_data(data)
                RealmOperations.updateTaskIfExist(activity!!, task)
                tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
            }

            override fun failure(error: APIError<*>?) {
                Log.e("--->>>", (if (error != null) error.getMessage() else "")!!)
                // The list is read again from the stored field, so the entry is no longer verified.
                renderMultipleBarCodeForVerify()
                tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE

            }
        })
    }

    /**
     * Returns this object, not a View; the inflated layout comes from getItemView.
     */
    override fun getView(): Any {
        return this
    }

    override fun getItemView(): View {
        return view!!
    }

    /**
     * Applies the verified list without the server: needsUpdate is cleared, needsSync set and
     * updatedTimestamp stamped with the current UTC time in ISO 8601 form with milliseconds, then
     * the whole task is written with updateRealmDatabase rather than updateTaskIfExist.
     */
    private fun updateCustomFieldAndUpdateDb(data: String) {
        if (verifyBarcodeAdapter != null) {
            verifyBarcodeAdapter!!.notifyDataSetChanged()
        }
        customField!!.setFleet_data(data)
        customField!!.needsUpdate = false
        customField!!.needsSync = true
        customField!!.updatedTimestamp = DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
        RealmOperations.updateRealmDatabase(activity!!, task)
    }
}
