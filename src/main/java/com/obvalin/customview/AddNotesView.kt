/*
 * Builds one note row on the task details screen and saves or removes that note, either on the
 * server or only on the device. render binds an AddNoteItem to the inflated row. Typing switches
 * the row's single button between save and remove through a Boolean tag on rlSaveDelete, and
 * onClick reads that tag to call addNote or deleteNote. When AppManager reports that caching is
 * required, notes go into the task history with an id that starts with "offline", and the task is
 * saved through RealmOperations instead of calling the API. apiInProgress is true while an add is
 * pending and blocks removal until it is cleared.
 */
package com.obvalin.customview

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.obvalin.R
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.listener.CustomViewListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.AddNoteItem
import com.obvalin.model.TaskHistory
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.MultipartParams
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

import java.util.ArrayList

class AddNotesView(activity: Activity) : View.OnClickListener, TextWatcher {
    private val view: View
    private val tvCustomFieldLabel: TextView
    private val etCustomFieldValue: EditText
    private val rlSaveDelete: RelativeLayout
    private var activity: TaskDetailsActivity? = null
    private val customViewListener: CustomViewListener
    private val imgSaveDelete: ImageView
    private var item: AddNoteItem? = null

    /**
     * Set true when addNote starts and set false on every return path and in both callbacks;
     * onClick refuses to remove the row while it is true.
     */
    var apiInProgress = false

    init {
        // The same activity is cast to both TaskDetailsActivity and CustomViewListener, so any
        // other Activity fails here with a ClassCastException.
        this.activity = activity as TaskDetailsActivity
        customViewListener = activity as CustomViewListener
        val li = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = li.inflate(R.layout.layout_add_note_field, null)
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel) as TextView
        etCustomFieldValue = view.findViewById(R.id.etCustomFieldValue) as EditText
        rlSaveDelete = view.findViewById(R.id.rlSaveDelete) as RelativeLayout
        // A tag of true means the button saves and false means it removes; render and
        // onTextChanged overwrite this starting value.
        rlSaveDelete.tag = true
        rlSaveDelete.setOnClickListener(this)
        imgSaveDelete = view.findViewById(R.id.imgSaveDelete) as ImageView
    }

    fun render(item: AddNoteItem): View {
        this.item = item
        etCustomFieldValue.isEnabled = true
        etCustomFieldValue.visibility = View.VISIBLE
        tvCustomFieldLabel.text = Restring.getString(activity as Context, R.string.notes)
        // The saved text is set before this object is added as a TextWatcher, so loading it does
        // not run onTextChanged and the tag set below stays.
        etCustomFieldValue.setText(item.note)
        etCustomFieldValue.hint = Restring.getString(activity as Context, R.string.note_hint)
        etCustomFieldValue.addTextChangedListener(this)

        // An empty note is a fresh row, so it gets focus and the keyboard. A stored note is locked
        // read-only. Both start in remove mode, and typing switches to save.
        if (item.note.isEmpty()) {
            Utils.showSoftKeyboard(activity as Activity, etCustomFieldValue)
            etCustomFieldValue.requestFocus()
            rlSaveDelete.tag = false
            imgSaveDelete.setBackgroundResource(R.drawable.ic_remove)
            etCustomFieldValue.isEnabled = true
        } else {
            rlSaveDelete.tag = false
            imgSaveDelete.setBackgroundResource(R.drawable.ic_remove)
            etCustomFieldValue.isEnabled = false
        }
        // On a completed task the button is hidden and the field locked, whatever the note holds.
        if (activity!!.currentTask!!.isCompleted) {
            rlSaveDelete.visibility = View.GONE
            etCustomFieldValue.isEnabled = false
        }

        return view
    }

    private fun addNote(addNoteItem: AddNoteItem) {
        val currentTask = activity!!.currentTask ?: return
        apiInProgress = true
        // Offline path: the note is marked uploaded, given "offline" plus the current millis as
        // its id, appended to the task history and the whole task saved to Realm; no request is
        // sent.
        if (AppManager.getInstance().isCachingRequiredForTask(activity!!)) {
            addNoteItem.setUploaded(true)
            addNoteItem.id = "offline" + System.currentTimeMillis()
            currentTask.task_history.add(addNoteItem.toTaskHistory())
            RealmOperations.updateRealmDatabase(activity!!, currentTask)
            apiInProgress = false
            return
        } else {

            // Online, an empty note is dropped without a request.
            if (addNoteItem.note.isEmpty()) {
                apiInProgress = false
                return
            }
            // Notes stored offline are not sent to the server
            if (addNoteItem.id != null && addNoteItem.id.contains("offline")) {
                apiInProgress = false
                return
            }
            val latLng = LocationUtils.getLastLatLng(activity as Context)
            val params = MultipartParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(activity!!))
                    .add("type", "text_added")
                    .add("job_id", currentTask.job_id)
                    .add("text", addNoteItem.note)
                    .add("lat", latLng.latitude)
                    .add("lng", latLng.longitude)
                    .build()
            val call = RestClient.getApiInterface(activity!!).addTaskDetails(params.map)
            call.enqueue(object : ResponseResolver<CommonResponse>(activity!!, false, true) {
                override fun success(commonResponse: CommonResponse) {
                    apiInProgress = false
                    val pojo = commonResponse.toResponseModel(UniversalPojo::class.java)
                    // The server's insertedID becomes the note id, which deleteNote later matches
                    // against history entries and sends as "id".
                    addNoteItem.id = pojo.insertedID
                    addNoteItem.setUploaded(true)
                    currentTask.task_history.add(addNoteItem.toTaskHistory())
                    RealmOperations.updateTaskIfExist(activity!!, currentTask)
                    AppManager.getInstance().setCurrentTask(currentTask)
                    activity!!.itemAdded("text_added")
                }

                override fun failure(error: APIError<*>) {
                    apiInProgress = false
                    // If the failure's status code calls for caching, the note is stored offline
                    // exactly as in the offline path above; otherwise it is only tagged with
                    // "Retry" information.
                    if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) {
                        addNoteItem.setUploaded(true)
                        addNoteItem.id = "offline" + System.currentTimeMillis()
                        currentTask.task_history.add(addNoteItem.toTaskHistory())
                        RealmOperations.updateRealmDatabase(activity!!, currentTask)
                    } else {
                        addNoteItem.setInformation("Retry")
                    }
                    val pojo = error.toResponseModel(UniversalPojo::class.java)
                    // A response flagging the job as removed makes the activity handle task
                    // deletion with the error message.
                    if (pojo != null && activity != null && pojo.isJobRemoved) {
                        activity?.onTaskDeleted(error.message)
                    }
                }
            })
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.rlSaveDelete -> {

                // The tag is always a Boolean, set in init, render, onClick and onTextChanged.
                val isSave = rlSaveDelete.tag as Boolean
                Utils.hideSoftKeyboard(activity, etCustomFieldValue)
                if (isSave) {
                    // Save reads the field into the item, starts the async add, then locks the row
                    // in remove mode. A remove click before the request returns gets the
                    // please-wait snackbar.
                    item!!.note = Utils.get(etCustomFieldValue)
                    addNote(item!!)
                    rlSaveDelete.tag = false
                    etCustomFieldValue.isEnabled = false
                    imgSaveDelete.setBackgroundResource(R.drawable.ic_remove)
                } else {
                    if (apiInProgress) {
                        Utils.snackBar(activity, Restring.getString(activity, R.string.please_wait_text))
                        return
                    }

                    // The row leaves the screen first. Only a non-empty note is deleted, since an
                    // empty one was never added to the history.
                    activity!!.removeNotes(this.view)
                    rlSaveDelete.tag = true
                    if (item!!.note.isNotEmpty()) {
                        deleteNote(item!!)
                    }
                }
            }
        }
    }

    private fun deleteNote(addNoteItem: AddNoteItem) {
        val currentTask = activity!!.currentTask ?: return
        try {
            // Finds the first note history entry ("text_added", "text_updated" or "text_deleted")
            // whose id equals this note's id.
            val list = activity!!.currentTask!!.task_history as ArrayList<TaskHistory>
            for (i in list.indices) {
                val historyPojo = list[i]
                if (historyPojo.type == "text_added" || historyPojo.type == "text_updated" || historyPojo.type == "text_deleted") {
                    if (historyPojo.id == addNoteItem.id) {
                        // The entry is removed outright when online, or when its id shows it never
                        // reached the server; Realm is written only in caching mode. A server note
                        // deleted while caching is kept and becomes a pending delete, for example
                        // id "42" turns into "offline42".
                        if (!AppManager.getInstance().isCachingRequiredForTask(activity) || historyPojo.id.contains("offline")) {
                            list.removeAt(i)
                            if (AppManager.getInstance().isCachingRequiredForTask(activity)) RealmOperations.updateRealmDatabase(activity!!, currentTask)
                        } else {
                            // Mark the note as deleted so the deletion is synced later
                            historyPojo.type = "text_deleted"
                            historyPojo.id = "offline" + historyPojo.id
                            addNoteItem.id = historyPojo.id
                            RealmOperations.updateRealmDatabase(activity!!, activity!!.currentTask)
                        }
                        // Only the first match is handled, which also stops the index loop right
                        // after removeAt.
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // In caching mode the local change is all that happens; no delete request is sent.
        if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
            return
        }
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("type", "text_deleted")
                .add("job_id", activity!!.currentTask!!.job_id)
                .add("id", addNoteItem.id)
                .add("lat", LocationUtils.getLATITUDE(activity!!))
                .add("lng", LocationUtils.getLONGITUDE(activity!!))
                .build()
        val call = RestClient.getApiInterface(activity).deleteTaskDetail(params.map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
            // After a confirmed delete the activity is told and the task is saved and set as
            // current.
            override fun success(commonResponse: CommonResponse) {
                activity!!.itemAdded("text_deleted")
                RealmOperations.updateTaskIfExist(activity!!, currentTask)
                AppManager.getInstance().setCurrentTask(currentTask)
            }

            override fun failure(error: APIError<*>) {
                val pojo = error.toResponseModel(UniversalPojo::class.java)
                if (pojo != null && activity != null && pojo.isJobRemoved) {
                    activity?.onTaskDeleted(error.message)
                }
            }
        })
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
    }

    /**
     * Any text puts the button in save mode with the done icon; clearing the field puts it back in
     * remove mode.
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        if (charSequence.isNotEmpty()) {
            rlSaveDelete.tag = true
            imgSaveDelete.setBackgroundResource(R.drawable.ic_done_small)
        } else {
            rlSaveDelete.tag = false
            imgSaveDelete.setBackgroundResource(R.drawable.ic_remove)
        }
    }

    override fun afterTextChanged(editable: Editable) {
        // Nothing to do
    }
}
