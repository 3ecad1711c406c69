/*
 * Builds one barcode row on the task details screen and keeps the tag on its action button as a
 * three-state switch: "camera", "done" and "delete". Text edits and clicks move the button between
 * these states. Saving adds a barcode_added history entry, either to the locally cached task or
 * through the add-details API. Deleting removes or marks the matching history entry, and calls the
 * delete API only when caching does not apply. render must run before any click, because the
 * "done" branch dereferences item.
 */
package com.obvalin.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obvalin.R
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.listener.CustomViewListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.AddBarcodeItem
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.MultipartParams
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

/**
 * The activity must also implement CustomViewListener, or the cast in init throws
 * ClassCastException when the row is constructed.
 */
class AddBarcodeView(private val activity: TaskDetailsActivity) : View.OnClickListener, TextWatcher {

    private val TAG = javaClass.simpleName
    private val view: View
    private val tvCustomFieldLabel: TextView
    private val etCustomFieldValue: EditText
    private val llSaveDelete: LinearLayout
    private val imgSaveDelete: ImageView

    /**
     * Set by render, and replaced when the server confirms an add, so a later delete sends the
     * server-assigned id.
     */
    private var item: AddBarcodeItem? = null
    /**
     * True from the start of addNote until its offline path or network callback finishes; while it
     * is true, the delete branch refuses to run.
     */
    private var apiInProgress: Boolean = false

    private val customViewListener: CustomViewListener

    init {
        customViewListener = activity as CustomViewListener
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, so the root's layout params only take effect once the
        // caller attaches the returned view.
        view = inflater.inflate(R.layout.layout_add_barcode_field, null)
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel)
        etCustomFieldValue = view.findViewById(R.id.etCustomFieldValue)
        llSaveDelete = view.findViewById(R.id.llSaveDelete)
        llSaveDelete.setOnClickListener(this)
        imgSaveDelete = view.findViewById(R.id.imgSaveDelete)
    }

    /**
     * An empty note gives an editable field with the camera button, focus and keyboard. A
     * non-empty note gives a read-only field with the remove button. A completed task then hides
     * the button and locks the field in either case.
     */
    fun render(item: AddBarcodeItem): View {
        this.item = item
        etCustomFieldValue.isEnabled = true
        etCustomFieldValue.visibility = View.VISIBLE
        tvCustomFieldLabel.text = Restring.getString(activity, R.string.barcode)
        // The text is set before the TextWatcher is attached below, so on a first render the
        // initial note does not flip the tag to "done".
        etCustomFieldValue.setText(item.note)
        etCustomFieldValue.hint = Restring.getString(activity, R.string.enter_note)
        if (item.note.isEmpty()) {
            etCustomFieldValue.requestFocus()
            Utils.showSoftKeyboard(activity, etCustomFieldValue)
            llSaveDelete.tag = "camera"
            etCustomFieldValue.isEnabled = true
            imgSaveDelete.setBackgroundResource(R.drawable.ic_barcode_camera)
        } else {
            llSaveDelete.tag = "delete"
            etCustomFieldValue.isEnabled = false
            imgSaveDelete.setBackgroundResource(R.drawable.ic_remove)
        }
        // Throws if the activity has no current task.
        val currentTask = activity.currentTask!!
        if (currentTask.isCompleted) {
            llSaveDelete.visibility = View.GONE
            etCustomFieldValue.isEnabled = false
        }
        etCustomFieldValue.addTextChangedListener(this)
        return view
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The tag, not the view id, picks the action; render and afterTextChanged keep it in
            // step with the icon.
            R.id.llSaveDelete -> when (llSaveDelete.tag.toString()) {
                "delete" -> {
                    if (apiInProgress) {
                        Utils.snackBar(activity, Restring.getString(activity, R.string.please_wait_text))
                        return
                    }
                    // deleteNote runs before the row is removed, because it matches history
                    // entries against this row's item id.
                    deleteNote(item)
                    activity.removeBarcode(view)
                }
                "camera" -> {
                    // Stores the request code and this row's view on the activity before opening
                    // the scanner.
                    activity.barcodeRequestCode = 523
                    activity.barcodeView = view
                    activity.openScanner()
                }

                "done" -> {
                    val finalItem = item!!
                    finalItem.note = Utils.get(etCustomFieldValue)
                    addNote(finalItem)
                    // The row is locked and switched to delete right away, before the add request
                    // has answered.
                    etCustomFieldValue.isEnabled = false
                    llSaveDelete.tag = "delete"
                    imgSaveDelete.setBackgroundResource(R.drawable.ic_remove)
                }
            }
        }
    }

    /**
     * Entry point for saving a barcode note, whether or not caching applies.
     */
    fun addNote(addBarcodeItem: AddBarcodeItem?) {
        val task = activity.currentTask
        apiInProgress = true
        // The offline path gives the entry a local id such as "offline1700000000000", built from
        // the current milliseconds. It marks the entry uploaded and writes the whole task to the
        // database.
        if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
            addBarcodeItem!!.isUploaded = true
            addBarcodeItem.id = "offline" + System.currentTimeMillis()
            task!!.task_history.add(addBarcodeItem.toTaskHistory())
            RealmOperations.updateRealmDatabase(activity, task)
            apiInProgress = false
        } else {
            val lastLatLng = LocationUtils.getLastLatLng(activity)
            val addReasonParams = MultipartParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("type", "barcode_added")
                .add("job_id", task!!.job_id)
                .add("text", addBarcodeItem!!.note)
                .add("lat", lastLatLng.latitude)
                .add("lng", lastLatLng.longitude)
                .build()

            RestClient.getApiInterface(activity).addTaskDetails(addReasonParams.map).enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {

                override fun success(commonResponse: CommonResponse) {
                    apiInProgress = false
                    val pojo = commonResponse.toResponseModel(UniversalPojo::class.java) as UniversalPojo
                    // The server's inserted id replaces the item's id, so deleting this row later
                    // targets the stored record.
                    addBarcodeItem.id = pojo.insertedID
                    addBarcodeItem.isUploaded = true
                    item = addBarcodeItem
                    task.task_history.add(addBarcodeItem.toTaskHistory())
                    RealmOperations.updateTaskIfExist(activity, task)
                    activity.itemAdded("barcode_added")
                }

                override fun failure(error: APIError<*>) {
                    apiInProgress = false
                    // A status code that calls for caching falls back to the same local save as
                    // the offline path; any other failure only sets information to "Retry".
                    if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) {
                        addBarcodeItem.isUploaded = true
                        addBarcodeItem.id = "offline" + System.currentTimeMillis()
                        task.task_history.add(addBarcodeItem.toTaskHistory())
                        RealmOperations.updateRealmDatabase(activity, task)
                    } else {
                        addBarcodeItem.information = "Retry"
                    }
                    // Runs after either failure branch; a response flagged as job removed hands
                    // the error message to the activity.
                    val universalPojo = error.toResponseModel(UniversalPojo::class.java)
                    if (universalPojo != null && universalPojo.isJobRemoved)
                        activity.onTaskDeleted(error.message!!)
                }
            })
        }
    }

    /**
     * Finds the first barcode-type history entry whose id equals the item's id, changes or removes
     * it locally, and then reports the delete to the server if caching does not apply.
     */
    private fun deleteNote(addNoteItem: AddBarcodeItem?) {
        try {
            val task = activity.currentTask!!
            val taskHistories = task.task_history
            var i = 0
            val len = taskHistories.size
            while (i < len) {
                val taskHistory = taskHistories[i]
                if (taskHistory.type == "barcode_added" || taskHistory.type == "barcode_updated" || taskHistory.type == "barcode_deleted") {
                    if (taskHistory.id == addNoteItem!!.id) {
                        if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
                            // An already synced entry is kept and marked for deletion on the next sync
                            if (!taskHistory.id.contains("offline")) {
                                taskHistory.type = "barcode_deleted"
                                // Prefixing the id (for example "42" becomes "offline42") makes
                                // the entry count as pending, and the item gets the same id so the
                                // two stay matched.
                                taskHistory.id = "offline" + taskHistory.id
                                addNoteItem.id = taskHistory.id
                                RealmOperations.updateRealmDatabase(activity, activity.currentTask)
                            } else {
                                // An entry whose id already contains "offline" was created
                                // locally, so it is dropped instead of being marked.
                                taskHistories.removeAt(i)
                                RealmOperations.updateRealmDatabase(activity, activity.currentTask)
                            }
                        } else {
                            taskHistories.removeAt(i)
                        }
                        // The loop must stop here: removeAt shifts later entries down while len
                        // stays at the old size, so continuing could index past the end.
                        break
                    }
                }
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // In caching mode the local change above is the whole delete, and no request is sent.
        if (AppManager.getInstance().isCachingRequiredForTask(activity)) return

        // Coordinates come from the stored latitude and longitude getters, whereas addNote reads
        // the last known LatLng.
        val deleteReasonParams = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(activity))
            .add("type", "barcode_deleted")
            .add("job_id", activity.currentTask!!.job_id)
            .add("id", addNoteItem!!.id)
            .add("lat", LocationUtils.getLATITUDE(activity))
            .add("lng", LocationUtils.getLONGITUDE(activity))
            .build()

        RestClient.getApiInterface(activity).deleteTaskDetail(deleteReasonParams.map).enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {

            override fun success(commonResponse: CommonResponse) {
                // The activity gets the same callback used for adds, with the deleted type.
                activity.itemAdded("barcode_deleted")
            }

            override fun failure(error: APIError<*>) {
                val universalPojo = error.toResponseModel(UniversalPojo::class.java)
                if (universalPojo != null && universalPojo.isJobRemoved)
                    activity.onTaskDeleted(error.message!!)
            }
        })
    }

    /**
     * Any text switches the button to save ("done"); clearing the field brings back the scanner
     * ("camera").
     */
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().isNotEmpty()) {
            llSaveDelete.tag = "done"
            imgSaveDelete.setBackgroundResource(R.drawable.ic_done_small)
        } else {
            llSaveDelete.tag = "camera"
            imgSaveDelete.setBackgroundResource(R.drawable.ic_barcode_camera)
        }
    }

    /**
     * Not needed; only afterTextChanged drives the button state.
     */
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    /**
     * Not needed; only afterTextChanged drives the button state.
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }
}
