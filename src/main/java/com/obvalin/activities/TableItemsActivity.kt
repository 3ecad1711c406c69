/*
 * Shows one custom field of a task as a table of rows of cells, lets the user edit the cells, and
 * hands the edited table back or saves it. init reads the task, the field and the edit flag from
 * saved state or the launching intent. It then parses the table into subTasks through getSubTasks
 * and builds TableItemsAdapter over its body rows and head columns. Save checks the mandatory
 * cells, writes the table as JSON into the field's fleet_data, and then either returns the field
 * to the caller or stores it through Realm or the server in performSaveAction. Address and image
 * picks come back through onActivityResult and write into one cell of subTasks, while event blocks
 * leaving during a save.
 */
package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.obvalin.R
import com.obvalin.adapter.TableItemsAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants.ActionEvent
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.dialog.ProgressDialog
import com.obvalin.listener.AWSUploadListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.CustomFieldTableValue
import com.obvalin.model.ImageText
import com.obvalin.model.Task
import com.obvalin.model.subtask.Body
import com.obvalin.model.subtask.TableData
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.io.IOException

class TableItemsActivity : BaseActivity(), View.OnClickListener {

    private val TAG = TableItemsActivity::class.java.name
    private var imageUtils: ImageUtils? = null
    private lateinit var rlParent: RelativeLayout
    private lateinit var rvCheckList: RecyclerView
    private lateinit var imgNoData: ImageView
    private lateinit var llBack: LinearLayout
    private lateinit var llEdit: LinearLayout
    private lateinit var llSave: LinearLayout
    private lateinit var llCancel: LinearLayout
    /**
     * The cell that the next image result writes into. It is set only through selectedBody(), and
     * because it is lateinit, the image callbacks throw if they run before it is set.
     */
    private lateinit var selectedBody: Body

    /**
     * The parsed table. It stays null if parsing fails in setAdapter, and while it is null the
     * Edit click is ignored.
     */
    private var subTasks : TableData ? = null

    private var tableItemsAdapter: TableItemsAdapter? = null
    var currentTask: Task? = null
        private set
    /**
     * Read from the "is_edit_task" extra. When true, Save returns the field to the caller instead
     * of storing it, and Cancel leaves the cells editable.
     */
    private var isEditTask: Boolean = false
    var currentTaskCustomField: CustomField? = null
        private set
    /**
     * Set to UPDATING when a save starts and to SUCCESSFUL when a storage path finishes.
     * performBackAction refuses to leave while it is UPDATING.
     */
    internal var event: ActionEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_list)
        init(savedInstanceState)
    }

    /**
     * Called when view clicks
     *
     * @param v view that is clicked.
     */
    override fun onClick(v: View) {
        // Dispatches on the view id, using the ids kept in the companion object.
        val i = v.id
        if (i == iBack) {
            performBackAction()
        } else if (i == iEdit && subTasks != null) {
            getAppManager().logFirebaseEvent("custom_field_table_edit")
            toggleEditMode(true)
            toggleView(true)
        } else if (i == iSave) {
            sendData()
        } else if (i == iCancel) {
            toggleEditMode(false)
            // In edit-task mode only the button row goes back to view mode, and the cells stay
            // editable.
            if (!isEditTask) {
                toggleView(false)
            }
        }
    }

    /**
     * Method to initialize view and related params
     *
     * @param savedInstanceState data which is sent from last instance of activity
     */
    private fun init(savedInstanceState: Bundle?) {
        Log.e(TAG, "init")
        val bundle : Bundle
        // Saved state wins over the intent, so a recreated activity keeps the fleet_data written
        // by an earlier Save. On a first launch the intent must carry extras, or the !! throws.
        if (savedInstanceState != null) {
            bundle = savedInstanceState
        } else {
            bundle = intent.extras!!
        }
        currentTaskCustomField = bundle.getParcelable(CustomField::class.java.name)
        currentTask = bundle.getParcelable(Task::class.java.name)
        isEditTask = bundle.getBoolean("is_edit_task")
        rlParent = findViewById(R.id.rlParent)
        val tvTitle: TextView = findViewById(R.id.tvTitle)
        llBack = findViewById(iBack)
        llCancel = findViewById(iCancel)
        llEdit = findViewById(iEdit)
        // Edit is visible only when the task allows editing this field and the field's app_side is
        // 3. In every other case it is hidden.
        llEdit.visibility =
                if (currentTask!!.isEditable(
                        currentTaskCustomField,
                        isEditTask
                    )
                ) if (currentTaskCustomField!!.app_side == 3) View.VISIBLE else View.GONE else View.GONE
        llSave = findViewById(iSave)
        rvCheckList = findViewById(R.id.rvCheckList)
        rvCheckList.layoutManager = LinearLayoutManager(this)
        imgNoData = findViewById(R.id.imgNoData)
        // This must run after rlParent, rvCheckList and imgNoData are assigned, because setAdapter
        // writes to all three.
        setAdapter()
        tvTitle.text = currentTaskCustomField!!.getLabelName(this)
        Utils.setOnClickListener(this, llBack, llEdit, llSave, llCancel)

    }

    /**
     * Method to perform back pressed action.
     */
    fun performBackAction() {
        getAppManager().logFirebaseEvent("custom_field_table_back")
        // Leaving is refused while the adapter reports a busy status, and a snackbar is shown
        // instead.
        if (tableItemsAdapter != null && tableItemsAdapter!!.status) {
            Utils.snackBar(
                this,
                getString(R.string.please_wait_while_updating_data_text),
                rlParent,
                2
            )
        } else if (event === ActionEvent.UPDATING) {
            Utils.snackBar(
                this,
                getString(R.string.please_wait_while_updating_data_text),
                rlParent,
                2
            )
        } else {
            // Returns the field, with any fleet_data written by Save, as RESULT_OK. This happens
            // whether or not anything was edited.
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable(CustomField::class.java.name, currentTaskCustomField)
            Log.e(TAG, "CustomField Sent: $currentTaskCustomField")
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            Transition.exit(this)
        }
    }

    /**
     * Override method to handle back pressed
     */
    override fun onBackPressed() {
        performBackAction()
    }

    /**
     * Method to set adapter and details in the adapter.
     */
    private fun setAdapter() {
        try {
            // getSubTasks can throw on malformed JSON. The catch then shows the parse_problem
            // snackbar and leaves both subTasks and the adapter null.
            subTasks = getSubTasks()

            // An empty body shows the no-data image on white and creates no adapter, so toggleView
            // later skips the rebuild.
            if (subTasks!!.body.size > 0) {
                rlParent.setBackgroundResource(R.color.list_background)
                tableItemsAdapter = TableItemsAdapter(
                    this, subTasks!!.body,subTasks!!.head, isEditTask
                )
                rvCheckList.adapter = tableItemsAdapter
                rvCheckList.visibility = View.VISIBLE
                imgNoData.visibility = View.GONE
            } else {
                rlParent.setBackgroundResource(R.color.white)
                rvCheckList.visibility = View.GONE
                imgNoData.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.snackBar(this@TableItemsActivity, getString(R.string.parse_problem), rlParent, 0)
        }

    }

    /**
     * Parses the table from the fleet data if present, otherwise from the field's data.
     */
    @Throws(Exception::class)
    fun getSubTasks(): TableData {

        // The parser chooses fleet_data when it is neither null nor empty, and data otherwise.
        // fleet_data holds the edited table that sendData and updateDatabase write. For example,
        // fleet_data "" falls back to data, while any non-empty fleet_data is parsed instead of
        // data.
        Log.e(TAG, "CustomField: $currentTaskCustomField")
        Log.e(TAG, "CustomField Data: " + currentTaskCustomField!!.data)
        return  if (currentTaskCustomField!!.fleet_data==null) {
            val gson = Gson()
            gson.fromJson(currentTaskCustomField!!.data, TableData::class.java)
        } else if(currentTaskCustomField!!.fleet_data.equals("", ignoreCase = true)){
            val gson = Gson()
            gson.fromJson(currentTaskCustomField!!.data, TableData::class.java)
        } else{
            Log.e(TAG, "CustomField fleet Data: " + currentTaskCustomField!!.fleet_data)

            val gson = Gson()
            gson.fromJson(currentTaskCustomField!!.fleet_data, TableData::class.java)
        }
    }

    /**
     * Saves instance state of activity, and sets data to be carried to new instance of activity.
     *
     * @param outState bundle which is used to carry data.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the same three keys that init reads back, so a recreated activity restores the
        // task, the field and the edit flag.
        outState.putParcelable(Task::class.java.name, currentTask)
        outState.putParcelable(CustomField::class.java.name, currentTaskCustomField)
        outState.putBoolean("is_edit_task", isEditTask)
        super.onSaveInstanceState(outState)
    }

    /**
     * Method to toggle views to View or Edit mode.
     *
     * @param isEdit tells whether view will be toggled to View mode or Edit mode.
     */
    private fun toggleEditMode(isEdit: Boolean) {
        // Changes only the button row: Save and Cancel in edit mode, Edit and Back otherwise. Cell
        // editability is handled separately by toggleView.
        Utils.hideSoftKeyboard(this)
        llSave.visibility = if (isEdit) View.VISIBLE else View.GONE
        llCancel.visibility = if (isEdit) View.VISIBLE else View.GONE
        llEdit.visibility = if (isEdit) View.GONE else View.VISIBLE
        llBack.visibility = if (isEdit) View.GONE else View.VISIBLE
    }

    /**
     * Checks the mandatory cells, applies the edited values and saves the table.
     */
    private fun sendData() {
        // Walks each row, pairing every cell with the head column at the same index through count.
        // Each visited cell is made non-editable and its pending updatedValue is committed. The
        // first empty mandatory, editable cell stops the whole save with a snackbar. For example,
        // a 3-cell row whose column 1 is mandatory and empty breaks at count 1, so cell 2 is never
        // visited. Cells and rows handled before that point keep their committed values.
        Utils.hideSoftKeyboard(this)
        var allMandatoryFieldsFilled: Boolean
        var count: Int
        subTasks!!.let {
            for (bodyList in it.body) {
                allMandatoryFieldsFilled = true
                count = 0
                for (body in bodyList) {
                    body.setEditable(false)
                    // Computed before the mandatory check but used only when a pending edit
                    // exists.
                    var value: String? = Utils.assign(body.updatedValue)
                    // head is indexed by the cell's position, so the cells in a row must follow
                    // the head order. A row longer than head throws here.
                    if (subTasks!!.head.get(count).isMandatory()&&subTasks!!.head.get(count).isEditable()) {

                        // With no pending edit, the stored value is checked. With a pending edit,
                        // the new text is checked, so clearing a filled mandatory cell is
                        // rejected.
                        if (body.updatedValue == null) {
                            if (body.getVal("").length == 0) {
                                allMandatoryFieldsFilled = false
                                break
                            }
                        } else {
                            if (body.updatedValue.length == 0) {
                                allMandatoryFieldsFilled = false
                                break
                            }
                        }
                    }
                    // Commits the pending edit and clears it, so the next check and the next save
                    // read the stored value.
                    if (body.updatedValue != null) {
                        body.setVal(value)
                        body.updatedValue = null
                    }
                    count++
                }
                if (!allMandatoryFieldsFilled) {
                    Utils.snackBar(
                        this,
                        getString(R.string.please_fill_all_mandatory_fields),
                        rlParent,
                        0
                    )
                    return
                }
            }
        }

        // Serializes the whole table, head and body, into fleet_data, so getSubTasks prefers it
        // from now on.
        currentTaskCustomField!!.fleet_data = Gson().toJson(subTasks!!)
        Log.i("body","=="+Gson().toJson(subTasks!!.body))
        toggleEditMode(false)
        // In edit-task mode the field goes back to the caller without any database or server
        // write.
        if (isEditTask) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable(CustomField::class.java.name, currentTaskCustomField)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            Transition.exit(this)
        } else {
            // Only the body rows are sent as data, not the head.
            val data = Gson().toJson(subTasks!!.body)
            performSaveAction(data)
            // Redraws the cells, which the loop above made non-editable.
            tableItemsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Method to set views to Edit or View mode.
     *
     * @param isEdit tells whether views will be toggled to Edit mode or View mode
     */
    private fun toggleView(isEdit: Boolean) {
        // Sets editability on every cell, then replaces the adapter instead of notifying it. The
        // replacement happens only when an adapter already exists, which means the table has at
        // least one row.
        for (bodyList in subTasks!!.body) {
            for (body in bodyList) {
                body.setEditable(isEdit)
            }
        }
        if (tableItemsAdapter != null) {
            rvCheckList.adapter = null
            tableItemsAdapter = TableItemsAdapter(
                this, subTasks!!.body,subTasks!!.head, isEditTask
            )
            rvCheckList.adapter = tableItemsAdapter
        }
    }

    /**
     * Method to perform update operation and sync with server.
     *
     * @param data data that is to be updated.
     */
    private fun performSaveAction(data: String) {
        // Marked UPDATING before branching, so back stays blocked until one of the paths sets
        // SUCCESSFUL. On the caching path, updateDatabase persists the whole task and
        // updateSubTask records the body JSON for this label and job.
        event = ActionEvent.UPDATING
        if (getAppManager().isCachingRequiredForTask(this)) {
            updateDatabase()
            RealmOperations.updateSubTask(
                this,
                currentTaskCustomField!!.label, currentTask!!.job_id, data, "", ""
            )
        } else {
            // The request carries the field label, the body JSON, the job id, flag 1 and the
            // current location.
            val commonParams = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("custom_field_label", currentTaskCustomField!!.label)
                .add("data", data)
                .add("job_id", currentTask!!.job_id)
                .add("flag", 1)
                .add("lat", LocationUtils.getLATITUDE(this))
                .add("lng", LocationUtils.getLONGITUDE(this))
                .build()
            RestClient.getApiInterface(this).updateTableFields(commonParams.map)
                .enqueue(object : ResponseResolver<CommonResponse>(this@TableItemsActivity, false, true) {
                    override fun success(commonResponse: CommonResponse) {
                        event = ActionEvent.SUCCESSFUL
                    }

                    // On failure the status code is checked again. If it calls for caching, the
                    // same local store as the caching branch is used. If not, the back lock is
                    // simply released.
                    override fun failure(error: APIError<*>) {
                        if (this@TableItemsActivity.getAppManager().isCachingRequiredForTask(this@TableItemsActivity, error.statusCode)) {
                            updateDatabase()
                            RealmOperations.updateSubTask(
                                this@TableItemsActivity,
                                currentTaskCustomField!!.label, currentTask!!.job_id, data, "", ""
                            )
                        } else {
                            event = ActionEvent.SUCCESSFUL
                        }
                    }
                })
        }

    }

    /**
     * Method to update data in Realm Database
     */
    internal fun updateDatabase() {
        // Sets SUCCESSFUL first, then serializes subTasks into fleet_data again. It replaces the
        // first custom field with the same label in the task's list and writes the whole task to
        // Realm. If no label matches, the list is left unchanged and the task is still written.
        event = ActionEvent.SUCCESSFUL
        val customField = currentTaskCustomField
        try {
            customField!!.fleet_data = Gson().toJson(subTasks)
            Log.e(TAG, "performSaveAction: $subTasks")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val customFields = currentTask!!.fields.custom_field
        val count = customFields.size
        for (i in 0 until count) {
            val field = customFields[i]
            if (field.label == customField!!.label) {
                customFields[i] = customField
                Log.e(TAG, "CustomField Changed")
                break
            }
        }
        RealmOperations.updateRealmDatabase(this, currentTask!!)
    }

    /**
     * Callback method to be invoked when an activity you launched exits, giving you the
     * requestCode you started it with, the resultCode it returned, and any additional data from it.
     *
     * @param requestCode The integer request code originally supplied to
     * startActivityForResult(), allowing you to identify who this
     * result came from.
     * @param resultCode The integer result code returned by the child activity
     * through its setResult().
     * @param data An Intent, which can return result data to the caller
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled here, and any other result code goes to super. An OK
        // result with an unlisted request code is ignored.
        var address: String?
        var lat: String?
        var lng: String?
        var item: Int
        var body_position: Int
        val activity = this

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The camera result is a capture; the image is expected at the path ImageUtils
                // already holds.
                Codes.Request.OPEN_CAMERA_ADD_IMAGE ->
                    {
                        compressAndSaveImageBitmap()
                        getAppManager().logFirebaseEvent("task_detail_add_image_camera")
                    }
                Codes.Request.OPEN_GALLERY_ADD_IMAGE // on receiving image from gallery
                ->
                    try {
                        if (imageUtils == null) {
                            // The ImageUtils instance is reused, so a camera result can find the
                            // capture path it already holds.
                            imageUtils = ImageUtils(activity)
                        }
                        // Handler() is bound to the current thread's looper. The copy therefore
                        // runs later on the main thread, after this callback returns, and
                        // compression follows only if the copy succeeds.
                        Handler().post {
                            try {
                                imageUtils!!.copyFileFromUri(data!!.data)
                                this@TableItemsActivity.runOnUiThread { compressAndSaveImageBitmap() }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                // An IOException during the copy dismisses the progress dialog and
                                // shows a snackbar instead of compressing.
                                this@TableItemsActivity.runOnUiThread {
                                    ProgressDialog.dismiss()
                                    Utils.snackBar(
                                        activity,
                                        Restring.getString(activity, R.string.problem_in_fetching_image),
                                        0
                                    )
                                }
                            }
                        }
                        getAppManager().logFirebaseEvent("task_detail_add_image_gallery")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ProgressDialog.dismiss()
                        Utils.snackBar(
                            this,
                            Restring.getString(this, R.string.problem_in_fetching_image),
                            0
                        )
                    }

                // The position extra selects the body row. The first cell in that row whose head
                // is "location" (compared without case) receives a JSON CustomFieldTableValue with
                // the address, lat and lng, and setLoc(address). For example, a LatLng of 12.5,
                // 77.1 stores lat "12.5" and lng "77.1", while a missing LatLng stores "" for
                // both.
                Codes.Request.OPEN_GET_ADDRESS_ACTIVITY -> {
                    val selectedLatitude: Double
                    val selectedLongitude: Double
                    item = 0
                    // This map is passed to the adapter even when it stays empty, which happens
                    // with no data or no location cell. In that case item stays 0.
                    val hashMap = LinkedTreeMap<String, String>()
                    if (data != null) {
                        body_position = data.extras!!.getInt("position")
                        address = data.extras!!.getString("selected_address")
                        val latLng = data.extras!!.getParcelable<LatLng>("selected_latlng")
                        if (latLng != null) {
                            selectedLatitude = latLng!!.latitude
                            lat = java.lang.Double.toString(selectedLatitude)

                            selectedLongitude = latLng!!.longitude
                            lng = java.lang.Double.toString(selectedLongitude)
                        } else {
                            lng = ""
                            lat = ""
                        }
                        item =body_position

                        for (j in 0 until subTasks!!.body[item].size) {
                            if (subTasks!!.body[item].get(j).head.equals("location", ignoreCase = true))
                                try {
                                    // A missing address is stored as "", so the map never holds a
                                    // null address.
                                    if (address != null)
                                        hashMap.put("add", address)
                                    else
                                        hashMap.put("add", "")
                                    hashMap.put("lat", lat)
                                    hashMap.put("lng", lng)
                                    address = hashMap.get("add")
                                    lat = hashMap.get("lat")
                                    lng = hashMap.get("lng")
                                    val value = CustomFieldTableValue(address, lat, lng)
                                    val mapValue = Gson().toJson(value, CustomFieldTableValue::class.java)
                                    subTasks!!.body[item].get(j).setVal(mapValue)
                                    subTasks!!.body[item].get(j).setLoc(address)
                                    break
                                } catch (e: Exception) {
                                    subTasks!!.body[item].get(j).getVal().toString()
                                }

                        }
                        item = body_position
                    }
                    // Tells the adapter which row changed and which values were written. It
                    // assumes the adapter exists, which needs a non-empty table.
                    tableItemsAdapter!!.updateAdapter(subTasks!!.body, hashMap, item)

                }



            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * Callers set the target cell here before an image is picked. sendImageToServer and
     * cacheImageAppOptionalField then write into this cell.
     */
    fun selectedBody(body: Body){
        selectedBody = body
    }

    /**
     * Method to resize bitmap and save compressed image
     */
    private fun compressAndSaveImageBitmap() {
        // Shows the progress dialog, then posts compression to the main looper. A null path
        // dismisses the dialog with a snackbar. Otherwise the dialog stays up while
        // sendImageToServer uploads or caches the image.
        try {

            if (imageUtils == null) {
                imageUtils = ImageUtils(this)
            }
            var imagePath: String?
            ProgressDialog.show(this)
            Handler().post {
                imagePath = imageUtils!!.compressImage()
                runOnUiThread {
                    if (imagePath == null) {
                        ProgressDialog.dismiss()
                        Utils.snackBar(
                            this@TableItemsActivity,
                            Restring.getString(this@TableItemsActivity, R.string.could_not_read_from_source_text),
                            window.decorView.findViewById(android.R.id.content),
                            0
                        )
                        return@runOnUiThread
                    }
                    sendImageToServer(imagePath!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ProgressDialog.dismiss()
            Utils.snackBar(
                this,
                Restring.getString(this, R.string.could_not_read_from_source_text),
                window.decorView.findViewById(android.R.id.content),
                2
            )
        }

    }

    /**
     * Method to send compressed image to server
     *
     * @param imagePath path of compressed image saved in local storage.
     */
    private fun sendImageToServer(imagePath: String) {
        // When caching is required, the local path is stored and placed in the cell. Otherwise the
        // file is uploaded under "acknowledgement_images" and the returned URL goes into the cell.
        if (AppManager.getInstance().isCachingRequiredForTask(this)) {
            cacheImageAppOptionalField(imagePath)
        } else {
            AppManager.getInstance().uploadFile(
                this,
                imagePath,
                "acknowledgement_images",
                object : AWSUploadListener {
                    override fun onUploaded(url: String) {
                        // Finds the first row that contains the selected cell. The cell's value
                        // becomes a one-item ImageText list with the URL, which replaces any
                        // earlier images, and the cell is put back at its index.
                        val bodies = subTasks!!.body
                        loop@ for (bodyPart in bodies) {
                            if (bodyPart.contains(selectedBody)) {
                                val imageTexts = ArrayList<ImageText>()
                                val imageText = ImageText(url)
                                imageTexts.add(imageText)
                                selectedBody.setVal(imageTexts)
                                val index = bodyPart.indexOf(selectedBody)
                                bodies[bodies.indexOf(bodyPart)].set(index,selectedBody)
                                tableItemsAdapter?.also {
                                    it.notifyDataSetChanged()
                                    ProgressDialog.dismiss()
                                }
                                break
                            }
                        }

                    }

                    // An upload error only dismisses the progress dialog, and the cell is left
                    // unchanged.
                    override fun onError(error: String) {
                        ProgressDialog.dismiss()
                    }
                })
        }
    }

    /**
     * Method to store the image locally and put it in the selected cell
     *
     * @param cacheImagePath local filepath of compressed image
     */
    private fun cacheImageAppOptionalField( cacheImagePath: String) {


            // The task is persisted before the cell changes. The image is then recorded under
            // "Table" with the job id and local path. The new path reaches fleet_data only at the
            // next Save.
            try {
                val task = this.currentTask!!
                RealmOperations.updateRealmDatabase(this@TableItemsActivity, task)
                RealmOperations.insertImage(
                    this@TableItemsActivity,
                    null, "Table", task.job_id, cacheImagePath, "", ""
                )
                runOnUiThread {
                        // Uses the same row search and replacement as onUploaded, but with the
                        // local file path in place of a URL.
                        val bodies = subTasks!!.body
                    loop@ for (bodyPart in bodies) {
                        if (bodyPart.contains(selectedBody)) {
                            val imageTexts = ArrayList<ImageText>()
                            val imageText = ImageText(cacheImagePath)
                            imageTexts.add(imageText)
                            selectedBody.setVal(imageTexts)
                            val index = bodyPart.indexOf(selectedBody)
                            bodies[bodies.indexOf(bodyPart)].set(index,selectedBody)
                            tableItemsAdapter?.also {
                                it.notifyDataSetChanged()
                                ProgressDialog.dismiss()
                            }
                            break
                        }

                    }

                }

                // Hands the current task object back to the app manager once the image is cached.
                getAppManager().setCurrentTask(currentTask)
            } catch (e: Exception) {
                ProgressDialog.dismiss()
                e.printStackTrace()
            }

    }

    /**
     * The view ids that onClick compares against and init uses to find the button row.
     */
    companion object {

        private val iEdit = R.id.llEdit
        private val iSave = R.id.llSave
        private val iCancel = R.id.llCancel
        private val iBack = R.id.llBack
    }
}
