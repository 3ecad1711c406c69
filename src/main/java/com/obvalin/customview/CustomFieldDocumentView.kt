/*
 * Renders a document-type custom field of a task and handles adding, uploading, caching and
 * deleting its documents. render parses the field's stored JSON list of URLs into ImageListItem
 * entries, shows them in a horizontal RecyclerView, and wires the add button to the system
 * document picker. uploadCustomFieldDocument adds the chosen file to the list first, then either
 * stores it in Realm when caching is needed or uploads it and reports the URL through
 * updateCustomFields. imagesList is the state shared by every method and the adapter, and each
 * change to it is followed by updateCustomField, which writes the list back into the field's data
 * and fleet_data. render must run before the other methods, because it assigns the lateinit
 * customField.
 */
package com.obvalin.customview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvalin.R
import com.obvalin.activities.EditTaskActivity
import com.obvalin.adapter.CustomFieldDocumentAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.database.RealmOperations
import com.obvalin.listener.AWSUploadListener
import com.obvalin.listener.CustomViewListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.ImageListItem
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

import java.io.File
import java.io.IOException

/**
 * View for one document custom field. The host listener also serves as the Activity, so activity
 * is null when the listener is not an Activity, and most calls here unwrap it with !!.
 */
class CustomFieldDocumentView(private val customViewListener: CustomViewListener) : CustomField.Listener {
    val TAG = "CustomFieldDocumentView"
    private var activity = customViewListener as? Activity
    /**
     * Passed to isShowRequired and isEditable, so the required marker and the add button depend on
     * whether the host is the edit-task screen.
     */
    private val isEditTask = (customViewListener is EditTaskActivity)
    val task = customViewListener.currentTask
    private val view = LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_document, null)
    private val tvCustomFieldLabel = view.findViewById<TextView>(R.id.tvCustomFieldLabel)
    private val tvRequired = view.findViewById<TextView>(R.id.tvRequired)
    private val rlAddImages = view.findViewById<RelativeLayout>(R.id.rlAddImages)
    private val llImages = view.findViewById<LinearLayout>(R.id.llImages)
    private val rvAddedImages = view.findViewById<RecyclerView>(R.id.rvImages)
    /**
     * The same list object is given to the adapter, so items added, removed or changed here become
     * visible once the adapter is notified; render replaces it with a new list.
     */
    private var imagesList = ArrayList<ImageListItem>()
    private lateinit var customField: CustomField
    private var customFieldDocumentAdapter: CustomFieldDocumentAdapter? = null

    companion object {
        /**
         * Files must be strictly smaller than this, so a 6000 KB file is rejected and a 5999 KB
         * file is accepted.
         */
        private const val DOC_SIZE = 6000L // in KB
    }

    init {
        rvAddedImages.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }

    override fun render(instance: CustomField): View {
        customField = instance
        instance.listener = this
        // fleet_data is used unless it is null, empty or "[]" (any letter case); otherwise the
        // field's getData() value is parsed instead.
        var fleetData = if (instance.fleet_data != null && !instance.fleet_data.isEmpty() && !instance.fleet_data.equals("[]", true)) instance.fleet_data else instance.getData()
        tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
        tvCustomFieldLabel.text = customField.getLabelName(activity)
        val type = object : TypeToken<ArrayList<String>>() {

        }.type

        var documentsList: ArrayList<String>?
        try {
            // A valid JSON array such as ["a.pdf","b.pdf"] parses directly; Gson returns null for
            // null input, which the null check below handles.
            documentsList = Gson().fromJson(fleetData, type)
        } catch (e: Exception) {
            // Fallback when the value isn't valid JSON. A value starting with '[', such as
            // [a.pdf,b.pdf], has all brackets stripped and is split on commas into two entries,
            // with no trimming of spaces. Anything else, including a value Utils.isEmpty reports,
            // is kept whole as a single entry.
            fleetData = Utils.assign(fleetData)
            if (!Utils.isEmpty(fleetData) && fleetData[0] == '[') {
                documentsList = ArrayList(fleetData.replace("[\\[\\]]".toRegex(), "").split(",".toRegex()))
            } else {
                documentsList = ArrayList()
                documentsList.add(fleetData)
            }
        }

        Log.e(TAG, "fleet_data: $fleetData")
        imagesList = ArrayList()
        if (documentsList != null) {
            for (imageUrl in documentsList) {
                val imageListItem = ImageListItem(imageUrl)
                // Documents restored from stored data start in the LOADING state.
                imageListItem.event = Constants.ActionEvent.LOADING
                // Captions are matched to documents by exact URL equality, and the first match
                // wins.
                if (customField.getCaption() != null) {
                    for (caption in customField.getCaption()) {
                        if (caption.image_url == imageUrl) {
                            imageListItem.caption = caption.caption_data
                            break
                        }
                    }
                }
                imagesList.add(imageListItem)
            }
        }

        val listener = View.OnClickListener {
            // The picker opens only if checkPermission returns true on this click; otherwise
            // nothing further happens for that tap.
            if (checkPermission()) {
                // The field is recorded before the picker opens so the document picker result
                // can be routed back to this field.
                customViewListener.setCustomFieldPosition(customField)
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                // Any MIME type is accepted, and only one file may be selected.
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                activity!!.startActivityForResult(intent, Codes.Request.OPEN_DOCUMENT_PICKER)
            }

        }

        // The add button appears only when the task allows this field to be edited.
        rlAddImages.visibility = if (task.isEditable(customField, isEditTask)) View.VISIBLE else View.GONE
        Utils.setOnClickListener(listener, rlAddImages)
        // The adapter is created only when there is something to show; when the list is empty,
        // uploadCustomFieldDocument creates it on the first add.
        if (imagesList.size > 0) {
            llImages.visibility = View.VISIBLE
            customFieldDocumentAdapter = CustomFieldDocumentAdapter(customViewListener, imagesList, customField)
            rvAddedImages.adapter = customFieldDocumentAdapter
        }
        return view
    }

    private fun isFileSizeValid(docFile: File): Boolean {
        return Utils.getFileSizeinKB(docFile) < DOC_SIZE
    }

    /**
     * Entry point for a picked file. It adds the file optimistically in the UPLOADING state, then
     * either caches it or uploads it and calls apiUpdateDocumentField. On failure the item is
     * removed again.
     */
    fun uploadCustomFieldDocument(docPath: String, caption: String) {
        val file = File(docPath)
        if (!isFileSizeValid(file)) {
            Utils.snackBar(activity, activity!!.getString(R.string.file_size_is_too_large))
            return
        }
        // Stops silently when neither network nor caching is available; that check decides whether
        // anything is added.
        if (!AppManager.getInstance().isNetworkOrCacheEnableForTask(activity)) {
            return
        }

        // render replaces imagesList, so an adapter left from an earlier render may hold an old
        // list. When the list is empty, the adapter is dropped and rebuilt over the current list
        // below.
        if (imagesList.size == 0) {
            customFieldDocumentAdapter = null
        }
        val customFieldImage = ImageListItem(docPath)
        customFieldImage.event = Constants.ActionEvent.UPLOADING
        // position is the item's index when added. For example, with two documents already
        // present, the new one gets position 2.
        customFieldImage.position = imagesList.size
        customFieldImage.caption = caption
        imagesList.add(customFieldImage)
        llImages.visibility = View.VISIBLE
        if (customFieldDocumentAdapter != null) {
            customFieldDocumentAdapter!!.notifyItemInserted(imagesList.size - 1)
            rvAddedImages.smoothScrollToPosition(imagesList.size - 1)
        } else {
            customFieldDocumentAdapter = CustomFieldDocumentAdapter(customViewListener, imagesList, customField)
            rvAddedImages.adapter = customFieldDocumentAdapter
        }
        // Records the new item in the field's data at once, before any upload completes.
        updateCustomField()
        val finalPath = customFieldImage.imageUrl
        val oldFile = File(finalPath)
        // An empty file is created at the path if none exists; an IOException is only printed.
        if (!oldFile.exists()) {
            try {
                oldFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        val fileName = oldFile.name
        val mimeType = Utils.getMimeType(finalPath)
        // The caption sent and stored has the form path&&name&&mime, for example
        // /x/a.pdf&&a.pdf&&application/pdf. It later replaces the caption passed in.
        val newCaption = customFieldImage.imageUrl + "&&" + fileName + "&&" + mimeType

        //To check for offline mode
        if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
            cacheUpdateDocumentField(customFieldImage, finalPath, newCaption)
            return
        }
        // The file goes to the "task_docs" upload target, and the returned URL is then sent to the
        // server by apiUpdateDocumentField.
        AppManager.getInstance().uploadFile(activity, finalPath, "task_docs", object : AWSUploadListener {
            override fun onUploaded(url: String) {
                apiUpdateDocumentField(customFieldImage, url, newCaption)
            }

            override fun onError(error: String) {
                //To check for offline mode when request fails
                if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
                    cacheUpdateDocumentField(customFieldImage, finalPath, newCaption)
                } else {
                    // The callback may come off the main thread, so list and adapter changes are
                    // posted to the UI thread; nothing is done if there is no activity.
                    if (activity != null)
                        activity!!.runOnUiThread {
                            customFieldImage.event = Constants.ActionEvent.FAILED
                            imagesList.remove(customFieldImage)
                            customFieldDocumentAdapter!!.notifyDataSetChanged()
                            updateCustomField()
                            Utils.snackBar(activity, error)
                        }
                }
            }
        })
    }

    /**
     * Reports an uploaded document to the server with is_doc=1, the uploaded URL and the composed
     * caption. It then marks the item uploaded on success, or removes it or caches it on failure.
     */
    private fun apiUpdateDocumentField(customFieldImage: ImageListItem, url: String, newCaption: String) {
        val paramsBuilder = CommonParamJson.Builder()

        val commonParamJson = customField.getParamsAccordingToLevel(paramsBuilder, "")
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("job_id", task!!.job_id)
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .add("custom_url", url)
                .add("is_doc", 1)
                .add("caption", newCaption)
                .build()

        val call = RestClient.getApiInterface(activity).updateCustomFields(commonParamJson.map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, false, false) {
            override fun success(commonResponse: CommonResponse) {
                customFieldImage.event = Constants.ActionEvent.SUCCESSFULLY_UPLOADED
                customField.needsUpdate = false
                customFieldImage.serverUrl = url
                customFieldImage.caption = newCaption
                // The item is found by identity because deletions may have shifted indexes. If it
                // was removed meanwhile, the index is -1 and no row is refreshed.
                val index = imagesList.indexOfFirst { it === customFieldImage }
                if (index >= 0) {
                    imagesList[index] = customFieldImage
                    customFieldDocumentAdapter!!.notifyItemChanged(index)
                }
                // Rebuilt now that serverUrl is set on the item, then the task is saved to Realm
                // if it exists there.
                updateCustomField()
                RealmOperations.updateTaskIfExist(activity!!, task)

                tvRequired.visibility =
                        if (task.isShowRequired(customField, isEditTask))
                            View.VISIBLE
                        else
                            View.GONE
            }

            override fun failure(error: APIError<*>) {
                // The status code decides whether the failure is treated as offline. If so, the
                // uploaded URL, not the local path, is cached.
                if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) {
                    cacheUpdateDocumentField(customFieldImage, url, newCaption)
                } else {
                    customFieldImage.event = Constants.ActionEvent.FAILED
                    imagesList.remove(customFieldImage)
                    updateCustomField()
                    Log.e(TAG, "Document List Size :: " + imagesList.size)
                    customFieldDocumentAdapter!!.notifyDataSetChanged()
                    Utils.snackBar(activity, error.message)
                }

                tvRequired.visibility =
                        if (task.isShowRequired(customField, isEditTask))
                            View.VISIBLE
                        else
                            View.GONE

                // Whatever the outcome above, a response flagged as a removed job tells the host
                // the task was deleted, using the error message.
                val responseModel = error.toResponseModel(UniversalPojo::class.java)
                if (responseModel != null) {
                    if (activity == null)
                        return
                    if (responseModel.isJobRemoved) {
                        val message = error.message
                        customViewListener.onTaskDeleted(message)
                    }
                }
            }
        })
    }

    /**
     * To update document field in offline mode
     *
     * @param customFieldImage Item of the document to update
     * @param url              Url of the document
     * @param newCaption       caption of the document
     */
    fun cacheUpdateDocumentField(customFieldImage: ImageListItem, url: String, newCaption: String) {
        // Marks the item as uploaded even though it is only stored locally. The Realm task is
        // updated before the caption and field data are refreshed, and the document is then queued
        // as a "custom_field_doc_added" record with the job id, URL and caption.
        customFieldImage.event = Constants.ActionEvent.SUCCESSFULLY_UPLOADED
        customFieldDocumentAdapter!!.notifyDataSetChanged()
        customField.needsUpdate = false
        RealmOperations.updateRealmDatabase(activity!!, task)
        customFieldImage.caption = newCaption
        RealmOperations.insertImage(activity!!, customField, "custom_field_doc_added", task!!.job_id, url, "", newCaption)
        updateCustomField()
        tvRequired.visibility =
                if (task.isShowRequired(customField, isEditTask))
                    View.VISIBLE
                else
                    View.GONE
    }

    override fun getItemView(): View {
        return view
    }

    override fun getView(): Any {
        return this
    }

    /**
     * Returns NONE for an empty list. Otherwise it returns the event of the first item still
     * processing, or SUCCESSFULLY_UPLOADED if none are. For example, if the second of three items
     * is processing, its event is returned.
     */
    override fun getStatus(): Constants.ActionEvent {
        if (imagesList.isEmpty()) {
            return Constants.ActionEvent.NONE
        }
        var event: Constants.ActionEvent? = null
        for (imagesListItem: ImageListItem in imagesList) {
            event = imagesListItem.event
            if (event!!.isProcessing) {
                break
            }
        }
        if (!event!!.isProcessing) {
            event = Constants.ActionEvent.SUCCESSFULLY_UPLOADED
        }
        return event
    }

    /**
     * Only swaps the field reference; the view is not redrawn.
     */
    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    /**
     * Method to delete particular document
     *
     * @param position index to remove
     */
    fun deleteDocument(position: Int) {
        // Deletion is skipped entirely when neither network nor caching is available, so the list
        // is left untouched.
        if (!AppManager.getInstance().isNetworkOrCacheEnableForTask(activity)) {
            return
        }

        // The document is identified by its server URL or its local path, and the same value is
        // sent to the server and used for the Realm delete.
        val url = Utils.assign(imagesList[position].serverUrl, imagesList[position].imageUrl)
        Log.e(TAG, "server url :: $url")
        // The item leaves the list and adapter before the server replies; a plain failure puts it
        // back.
        val removedDocument = imagesList.removeAt(position)
        customFieldDocumentAdapter!!.notifyDataSetChanged()

        // Removing the last document hides the list container and rechecks whether the required
        // marker should show.
        if (imagesList.size <= 0) {
            llImages.visibility = View.GONE
            tvRequired.visibility = if (task!!.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
        }
        //To check for offline mode
        if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
            if (imagesList.size > 0) {
                updateCustomField()
            } else {
                customField.data = ""
                customField.fleet_data = ""
            }
            RealmOperations.updateRealmDatabase(activity!!, task)
            RealmOperations.deleteImage(activity!!, url, customField, "delete", Utils.assign(task!!.job_id), url)
            tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
            return
        }

        val paramsBuilder = CommonParamJson.Builder()
        // The document URL is passed into the level params, and status "delete" marks this
        // updateCustomFields call as a removal.
        val commonParamJson = customField.getParamsAccordingToLevel(paramsBuilder, url)
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("job_id", task!!.job_id)
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("status", "delete")
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .build()

        val call = RestClient.getApiInterface(activity).updateCustomFields(commonParamJson.map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, true, true) {
            // The item was already removed locally, so success only syncs the field data and Realm
            // with the current list.
            override fun success(commonResponse: CommonResponse) {
                if (imagesList.size > 0) {
                    updateCustomField()
                } else {
                    customField.fleet_data = ""
                    customField.data = ""
                }
                RealmOperations.deleteImage(activity!!, url, customField, "delete", Utils.assign(task.job_id), url)
                RealmOperations.updateTaskIfExist(activity!!, task)

                tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
            }

            override fun failure(error: APIError<*>) {
                //To check for offline mode when request fails
                if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) {
                    if (imagesList.size > 0) {
                        updateCustomField()
                    } else {
                        customField.fleet_data = ""
                        customField.data = ""
                    }
                    RealmOperations.deleteImage(activity!!, url, customField, "delete", Utils.assign(task.job_id), url)
                    RealmOperations.updateRealmDatabase(activity!!, task)
                } else {
                    // A plain failure puts the document back at its old index, clamped to the
                    // current size. For example, position 3 with two items left reinserts it at
                    // index 2.
                    imagesList.add(minOf(position, imagesList.size), removedDocument)
                    llImages.visibility = View.VISIBLE
                    customFieldDocumentAdapter?.notifyDataSetChanged()
                }

                val responseModel = error.toResponseModel(UniversalPojo::class.java)
                // A response flagged as a removed job notifies the host regardless of which branch
                // ran above.
                if (responseModel != null && activity != null && responseModel.isJobRemoved) {
                    val message = error.message
                    customViewListener.onTaskDeleted(message)
                }
                tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Both data and fleet_data get the same JSON array, with one entry per item in list order. An
     * entry is the server URL or the local path, for example ["a.pdf","/storage/b.pdf"].
     */
    fun updateCustomField() {
        val documentUrls = ArrayList<String>()
        for (item: ImageListItem in imagesList) {
            documentUrls.add(Utils.assign(item.serverUrl, item.imageUrl))
        }
        val type = object : TypeToken<ArrayList<String>>() {

        }.type
        val strImages = Gson().toJson(documentUrls, type)
        customField.fleet_data = strImages
        customField.data = strImages
    }

    /**
     * Below Android 13 the result of the permission request is returned, so the picker opens on
     * this click only if it reports true.
     */
    private fun checkPermission(): Boolean {
        val accepted = true
        // Below Android 13 the storage permissions are requested. From Android
        // 13 on nothing is requested and the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val expected = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return AppManager.getInstance().askUserToGrantPermission(activity, expected, null, Codes.Permission.READ_WRITE_STORAGE)
        }
        return accepted
    }
}
