/*
 * Builds and drives a custom-field row that shows a horizontal strip of task images and lets the
 * user add images from a camera or the gallery and delete them. render() parses the field's stored
 * JSON into the shared imagesList and wires the add button. Images that come back from capture or
 * picking pass through compression, optional captioning, upload to file storage and a server
 * update, or go to a Realm cache when AppManager says caching is required. Every change to
 * imagesList is followed by an adapter refresh and updateCustomField(), which writes the list back
 * into the field's data and fleet_data as JSON.
 */
package com.obvalin.customview

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvalin.R
import com.obvalin.activities.CameraActivity
import com.obvalin.activities.EditTaskActivity
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.adapter.CustomFieldImageAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.dialog.ProgressDialog
import com.obvalin.listener.AWSUploadListener
import com.obvalin.listener.CustomViewListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.ImageListItem
import com.obvalin.model.Task
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.structure.BaseApplication
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

/**
 * Row for one image-type custom field. The host listener supplies the task, the field position and
 * captioning, and is also the Activity used for dialogs, intents and network calls.
 */
class CustomFieldImageView(
    private val customViewListener: CustomViewListener,
    val isFromTaskDetail: Boolean = false
) :
    CustomField.Listener {

    private val TAG = CustomFieldImageView::class.java.simpleName
    /**
     * Created lazily once the list has at least one image; null means the RecyclerView has no
     * adapter yet.
     */
    private var customFieldImageAdapter: CustomFieldImageAdapter? = null
    private lateinit var customField: CustomField
    /**
     * Package of a preinstalled app labelled "Camera". Once found it is reused so the
     * installed-app scan runs at most once per instance.
     */
    var defaultCameraPackage: String? = null
    /**
     * Request code for the system camera intent started in getPhoto. The host must route that
     * result back, for example to compressAndSaveImageBitmap.
     */
    var cameraRequestCode = 570
    /**
     * Set only when the listener is itself an Activity. Otherwise it stays null, and the many
     * activity!! uses below would throw.
     */
    private var activity: Activity? = null
    private val task: Task
    /**
     * True when hosted by EditTaskActivity. It is passed to the task's required and editable
     * checks.
     */
    private var isEditTask = false

    private val view: View
    private val tvCustomFieldLabel: TextView
    private val tvRequired: TextView
    private val rlAddImages: RelativeLayout
    private val llImages: LinearLayout
    private val rvAddedImages: RecyclerView
    /**
     * Backing list that the adapter is built on. Each add, remove or state change must be followed
     * by notifyDataSetChanged and updateCustomField to keep the UI and the field data in step.
     */
    private var imagesList: ArrayList<ImageListItem>
    var imageUtils: ImageUtils

    init {

        if (defaultCameraPackage == null)
            getDefaultCameraPackage(activity)

        // The host Activity and task have to be captured before inflating, because the inflater
        // and ImageUtils both take the activity.
        if (customViewListener is Activity)
            this.activity = customViewListener
        this.task = customViewListener.currentTask
        if (customViewListener is EditTaskActivity)
            this.isEditTask = true

        this.view = LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_image, null)
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel)
        tvRequired = view.findViewById(R.id.tvRequired)
        rlAddImages = view.findViewById(R.id.rlAddImages)
        llImages = view.findViewById(R.id.llImages)
        rvAddedImages = view.findViewById(R.id.rvImages)
        // Horizontal strip of thumbnails.
        rvAddedImages.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        imagesList = ArrayList()

        imageUtils = ImageUtils(activity)
    }

    /**
     * Rebuilds imagesList from the field's stored data each time it is called, so any in-memory
     * items not yet written into the field are dropped.
     */
    override fun render(instance: CustomField): View {
        customField = instance
        instance.setListener(this)

        // fleet_data wins unless it is empty or the literal "[]", in which case data is used
        // instead.
        var fleetData: String =
            if (Utils.hasData(customField.fleet_data) && !customField.fleet_data.equals("[]", true)) {
                customField.fleet_data!!
            } else {
                customField.data!!
            }

        // The required marker depends on the current images, so it is recomputed after every add
        // or delete below.
        val isRequired = task.isShowRequired(customField, isEditTask)
        tvRequired.visibility = if (isRequired) View.VISIBLE else View.GONE

        tvCustomFieldLabel.text = instance.getLabelName(activity)

        // fleet_data is expected to be a JSON array of image URLs
        val imagesUrlList: ArrayList<String>? = try {
            Gson().fromJson(fleetData, object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: Exception) {
            fleetData = Utils.assign(fleetData);
            if (!Utils.isEmpty(fleetData) && fleetData[0] == '[') {
                //json array parse
                ArrayList(
                    Arrays.asList(
                        *fleetData.replace(Regex("[\\[\\]]"), "").split(Regex(","))
                            .toTypedArray()))
            } else {
                ArrayList<String>().apply {
                    add(fleetData);
                }
            }
        }

        Log.e(TAG, "fleet_data: $fleetData")
        // A fresh list is needed here, so a re-render does not duplicate entries from a previous
        // call.
        imagesList = ArrayList()

        imagesUrlList?.let {
            // Stored images are shown with the LOADING event; getStatus treats that event as
            // processing only if ActionEvent says so.
            for (imageUrl in it) {
                val imageListItem = ImageListItem(imageUrl)
                imageListItem.event = Constants.ActionEvent.LOADING

                imagesList.add(imageListItem)

                // Uses the caption of the first entry whose image_url matches exactly. An image
                // without a match keeps the caption ImageListItem gave it.
                customField.caption?.let { captions ->
                    for (caption in captions) {
                        if (caption.image_url == imageUrl) {
                            imageListItem.caption = caption.caption_data
                            break
                        }
                    }
                }
            }
        }

        /*Click listeners*/
        Utils.setOnClickListener({
            // Records which field started the capture, so the host can deliver the result to this
            // view.
            customViewListener.setCustomFieldPosition(customField)
            Utils.hideSoftKeyboard(activity, tvCustomFieldLabel)
            if (isFromTaskDetail) {
                if (customField.attribute == 1) {

                    openCameraIntent()
                } else {
                    showImageChooserDialog(imagesUrlList)
                }
            } else {
                if (customField.attribute == 1) {
                    val intent = Intent(activity, CameraActivity::class.java)
                    activity?.startActivityForResult(intent, 512)
                } else {
                    showImageChooserDialog(imagesUrlList)
                }
            }
        }, rlAddImages)
        // Hiding the add button is the only thing that blocks adding on non-editable fields.
        // Existing images still show.
        rlAddImages.visibility = if (task.isEditable(customField, isEditTask)) View.VISIBLE else View.GONE

        // Without any images, the adapter is cleared here so it is not rebuilt. The first later
        // add creates a new adapter bound to the current imagesList.
        if (imagesList.size > 0) {
            llImages.visibility = View.VISIBLE
            customFieldImageAdapter =
                CustomFieldImageAdapter(customViewListener, imagesList, customField)
            rvAddedImages.adapter = customFieldImageAdapter
        } else {
            customFieldImageAdapter = null
            rvAddedImages.adapter = null
        }

        return view
    }


    private fun showImageChooserDialog(imagesUrlList: ArrayList<String>?) {
        try {
            // Any failure building or showing the dialog, including a null activity, is caught and
            // logged, so a tap then does nothing.
            val dialog = Dialog(activity!!, R.style.DialogTheme)
            dialog.setContentView(R.layout.dialog_image_chooser)
            val attributes = dialog.window!!
            attributes.attributes.dimAmount = 0.6f
            attributes.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val btnCamera: Button = dialog.findViewById(R.id.btnCamera)
            val btnGallery: Button = dialog.findViewById(R.id.btnGallery)
            val tvTitle: TextView = dialog.findViewById(R.id.tvTitle)

            btnCamera.text = Restring.getString(activity, R.string.camera)
            btnGallery.text = Restring.getString(activity, R.string.gallery)
            tvTitle.text = Restring.getString(activity, R.string.pick_image_from)

            // The camera button follows the same split as the add button's attribute-1 branch:
            // system camera from task details, CameraActivity otherwise.
            btnCamera.setOnClickListener {
                dialog.dismiss()
                if (isFromTaskDetail) {

                    openCameraIntent();
                } else {
                    val intent = Intent(activity, CameraActivity::class.java)
                    activity?.startActivityForResult(intent, 512)
                }

            }

            // Picking from the gallery works only when the host is TaskDetailsActivity. For any
            // other host the dialog just closes. The request code routes the result back.
            btnGallery.setOnClickListener {
                dialog.dismiss()
                (activity as? TaskDetailsActivity)?.let { taskDetailsActivity->
                    taskDetailsActivity.imageUtils!!.run {
                        // Uses the request code that the task-details screen routes to this
                        // field's image handling. The chosen URIs are expected to come back
                        // through updateMultipleImages.
                        galleryRequestCode = Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE
                        openGallery()
                    }
                }


            }

            dialog.show()
        } catch (e: Exception) {
            Log.e(TAG, "Crashed: $e")
        }

    }

    /**
     * Captures a full-size photo into a fixed temp.jpg exposed through a FileProvider, so every
     * capture overwrites the previous temp file. The result arrives at the host under
     * cameraRequestCode.
     */
    fun getPhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Checks whether any app can handle ACTION_IMAGE_CAPTURE. If none can, only a snackbar is
        // shown.
        if (takePictureIntent.resolveActivity(activity!!.packageManager) != null) {
            val sFilesDir = File(ImageUtils.getDirectory(Constants.FileType.IMAGE_FILE), "temp.jpg")
            if (!sFilesDir.exists()) {
                try {
                    sFilesDir.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            try {
                // If building the content URI fails, the intent goes without EXTRA_OUTPUT, and the
                // camera app decides where the picture goes.
                val uriSavedImage: Uri? = FileProvider.getUriForFile(activity!!, "com.darub.agent.provider", sFilesDir)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Aims the intent at the preinstalled camera when one was found. If that launch
            // throws, the package is cleared and any capable app is used.
            val packageName = getDefaultCameraPackage(activity)
            if (packageName != null)
                takePictureIntent.setPackage(packageName)
            try {
                activity!!.startActivityForResult(takePictureIntent, cameraRequestCode)

            } catch (e: Exception) {
                takePictureIntent.setPackage(null)
                activity!!.startActivityForResult(takePictureIntent, cameraRequestCode)
            }

        } else {
            Utils.snackBar(activity, "Unable to resolve camera.", 0)
        }
    }

    /**
     * Scans installed apps for a system app whose label is "Camera", ignoring case, and stops at
     * the first match. A progress dialog is shown during the scan. If nothing matches, it returns
     * null and the next call scans again.
     */
    private fun getDefaultCameraPackage(activity: Activity?): String? {
        if (defaultCameraPackage != null)
            return defaultCameraPackage
        if (activity != null) {
            ProgressDialog.show(activity)
        }
        try {
            val packageManager = this.activity!!.packageManager
            val packages = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)
            for (i in packages.indices) {
                // FLAG_SYSTEM is bit value 1, so this keeps only apps installed on the system
                // image.
                if ((packages[i].flags and ApplicationInfo.FLAG_SYSTEM) == 1) {
                    if (packages[i].loadLabel(activity!!.packageManager).toString().equals("Camera", ignoreCase = true)) {
                        defaultCameraPackage = packages[i].packageName
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ProgressDialog.dismiss()
        return defaultCameraPackage
    }

    /**
     * Opens the camera only when every permission in REQUIRED_PERMISSIONS is granted. Otherwise it
     * asks for them with REQUEST_CODE_PERMISSIONS, and the host must call this again after the
     * grant.
     */
    fun openCameraIntent() {
        if (allPermissionsGranted()) {
            getPhoto()
        } else {
            ActivityCompat.requestPermissions(
                activity!!, REQUIRED_PERMISSIONS,
                REQUEST_CODE_PERMISSIONS
            )
        }
    }

    /**
     * Checked against the application context, so this works even when activity is null.
     */
    private fun allPermissionsGranted() =

        REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(
                BaseApplication.baseContext, it
            ) == PackageManager.PERMISSION_GRANTED
        }


    /**
     * Adds one captured image to the list as UPLOADING and shows it right away. Then it either
     * caches it or uploads the file and calls the server update. Nothing happens when neither
     * network nor cache is available.
     */
    private fun updateAndSaveCustomField(capturedImagePath: String, caption: String) {
        if (!AppManager.getInstance().isNetworkOrCacheEnableForTask(activity)) return

        val imageListItem = ImageListItem(capturedImagePath, caption, Constants.ActionEvent.UPLOADING)
        imagesList.add(imageListItem)
        llImages.visibility = View.VISIBLE
        if (customFieldImageAdapter != null)
            customFieldImageAdapter!!.notifyDataSetChanged()
        else {
            customFieldImageAdapter =
                CustomFieldImageAdapter(customViewListener, imagesList, customField)
            rvAddedImages.adapter = customFieldImageAdapter
        }
        // Writes the new local path into the field data at once, so the field holds it even before
        // upload finishes.
        updateCustomField()
        // In cache mode no upload happens: the item is marked uploaded and written to Realm with
        // its local path.
        if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
            cacheUpdateCustomField(ArrayList<ImageListItem>().apply { add(imageListItem) })
        } else {


            AppManager.getInstance().uploadFile(activity, capturedImagePath, "task_images", object :
                AWSUploadListener {
                // The server update is called with a one-item list, so only this image's URL and
                // caption are sent.
                override fun onUploaded(imageUrl: String) {
                    imageListItem.serverUrl = imageUrl
                    apiUpdateCustomField(ArrayList<ImageListItem>().apply { add(imageListItem) })
                }

                // The listener may call back off the main thread, so list and view changes are
                // posted to the UI thread.
                override fun onError(error: String) {
                    activity?.runOnUiThread {
                        // Caching is checked again here. An upload error in cache mode keeps the
                        // image for later, and otherwise the image is dropped and the field data
                        // rewritten.
                        if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
                            cacheUpdateCustomField(ArrayList<ImageListItem>().apply { add(imageListItem) })
                        } else {
                            Utils.snackBar(activity, error)
                            imagesList.remove(imageListItem);
                            customFieldImageAdapter!!.notifyDataSetChanged()
                            updateCustomField()

                            tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE;
                        }
                    }
                }

            })
        }
    }


    /**
     * Offline path for a batch. Each item is marked uploaded and recorded in Realm under
     * "custom_field_image_added" with its server URL or local path. Then needsUpdate is cleared
     * and the UI is refreshed on the UI thread.
     */
    internal fun cacheUpdateCustomField(customFieldImages: ArrayList<ImageListItem>) {
        for (imageListItem in customFieldImages) {
            imageListItem.event = Constants.ActionEvent.SUCCESSFULLY_UPLOADED
            // Saves the whole task again for each item before adding the image record.
            RealmOperations.updateRealmDatabase(activity!!, task)
            RealmOperations.insertImage(
                activity!!,
                customField,
                "custom_field_image_added",
                task.job_id,
                Utils.assign(imageListItem.serverUrl, imageListItem.imageUrl),
                "",
                imageListItem.caption
            )
            // Items are expected to be in imagesList already. indexOf compares with ImageListItem
            // equality, and for an item not in the list it returns -1, which makes this assignment
            // throw.
            imagesList[imagesList.indexOf(imageListItem)] = imageListItem
        }
        // Cleared because the cached record now stands for the field's change.
        customField.needsUpdate = false
        activity?.runOnUiThread {
            if (customFieldImageAdapter != null) {
                customFieldImageAdapter!!.notifyDataSetChanged()
            } else {
                customFieldImageAdapter =
                    CustomFieldImageAdapter(customViewListener, imagesList, customField)
                rvAddedImages.adapter = customFieldImageAdapter
            }
            updateCustomField()

            tvRequired.setVisibility(if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE)
        }
    }


    /**
     * Sends one update for a batch. custom_url and caption are parallel lists in batch order, so
     * index i of each belongs to the same image. The field adds its level-specific keys through
     * getParamsAccordingToLevel with an empty second argument.
     */
    internal fun apiUpdateCustomField(customFieldImages: ArrayList<ImageListItem>) {
        Log.i(TAG, "Sending list to server ===> $customFieldImages")
        val paramsAccordingToLevel = customField.getParamsAccordingToLevel(CommonParamJson.Builder(), "").add("access_token", Dependencies.getAccessToken(activity))
            .add("job_id", task.job_id)
            .add("lat", LocationUtils.getLATITUDE(activity))
            .add("custom_url", customFieldImages.map { it.serverUrl })
            .add("caption", customFieldImages.map { it.caption })
            .add("lng", LocationUtils.getLONGITUDE(activity)).build().map

        val call = RestClient.getApiInterface(activity).updateCustomFields(paramsAccordingToLevel)
        // Both success and failure run the batch's list and view updates.
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
            override fun success(commonResponse: CommonResponse) {
                // Marks each batch item as uploaded in place, so getStatus stops reporting it as
                // processing.
                for (imageListItem in customFieldImages) {
                    imageListItem.event = Constants.ActionEvent.SUCCESSFULLY_UPLOADED
                    imageListItem.serverUrl = imageListItem.serverUrl
                    imagesList[imagesList.indexOf(imageListItem)] = imageListItem
                }
                customField.needsUpdate = false
                // Saves the task only if it is already stored in Realm.
                customFieldImageAdapter!!.notifyDataSetChanged()
                updateCustomField()
                RealmOperations.updateTaskIfExist(activity!!, task)

                tvRequired.visibility =
                    if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
            }

            override fun failure(error: APIError<*>) {
                // The HTTP status code goes into the caching decision, so some server failures
                // fall back to the Realm cache instead of discarding the images.
                if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) {
                    cacheUpdateCustomField(customFieldImages)
                } else {
                    // Drops the whole batch from the list and rewrites the field data without it.
                    imagesList.removeAll(customFieldImages)
                    customFieldImageAdapter!!.notifyDataSetChanged()
                    updateCustomField()
                    tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
                }

                // This check runs whether or not the images were cached. A response flagged as job
                // removed tells the host the task has been deleted.
                val responseResolver = error.toResponseModel(UniversalPojo::class.java)
                if (responseResolver != null && activity != null) {
                    if (responseResolver.isJobRemoved) {

                        customViewListener.onTaskDeleted(error.message!!)
                    }
                }
            }
        })
    }

    /**
     * Turns picked URIs into compressed local files. Each is named from the time down to
     * milliseconds, e.g. Image_05032024_041522_123.jpg. The files then go to captioning when the
     * task uses captions, or straight to upload under request code 541.
     */
    fun updateMultipleImages(imageUris: ArrayList<Uri>) {
        if (activity == null || activity!!.isFinishing) return

        val fileNames = ArrayList<String>()
        imageUris.forEach {
            val imageName = "Image_" + SimpleDateFormat("ddMMyyyy_hhmmss_SSS", Locale.ENGLISH).format(
                Date()
            ) + ".jpg"
            var imagePath: String? = null
            // A URI that yields no path gets a snackbar and is skipped, so the batch can be
            // smaller than imageUris.
            imageUtils.copyFileFromUri(it, imageName, object : ImageUtils.CopyFileCallback {
                override fun onFileCopied(copiedFile: File?) {
                    imagePath = imageUtils.compressImage(copiedFile)
                }
            })
            if (imagePath == null)
                Utils.snackBar(activity, Restring.getString(activity, R.string.could_not_read_from_source_text), rlAddImages, 0)
            else
                fileNames.add(imagePath!!)
        }
        (activity as BaseActivity).hideLoading();

        val pendingList = ArrayList<ImageListItem>()
        for (path in fileNames) {
            val imageListItem = ImageListItem(path)
            imageListItem.event = Constants.ActionEvent.UPLOADING
            imageListItem.caption = ""
            // Positions continue from the current list. With 3 existing images and 2 new ones, the
            // new items get positions 3 and 4.
            imageListItem.position = imagesList.size + pendingList.size
            pendingList.add(imageListItem)
        }

        if (task.hasImagesCaption())
            customViewListener.openAddCaptionsActivity(pendingList, 541)
        else
            uploadMultipleImages(pendingList)
    }

    /*Updating, saving and upload multiple images*/
    fun uploadMultipleImages(pendingList: ArrayList<ImageListItem>?) {
        if (pendingList == null)
            return
        imagesList.addAll(pendingList)
        llImages.visibility = View.VISIBLE
        if (customFieldImageAdapter != null)
            customFieldImageAdapter!!.notifyDataSetChanged()
        else {
            customFieldImageAdapter =
                CustomFieldImageAdapter(customViewListener, imagesList, customField)
            rvAddedImages.setAdapter(customFieldImageAdapter)
        }

        updateCustomField()
        if (pendingList.isNotEmpty()) {

            if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
                cacheUpdateCustomField(pendingList);
                return
            }

            uploadMultipleImagesOnAws(pendingList, 0, object : ImageUtils.MultiImageUploadCallback<ImageListItem> {
                override fun allImagesUploaded() {
                    apiUpdateCustomField(pendingList)
                }

                // Stores each file URL on its item as it arrives. apiUpdateCustomField later reads
                // these serverUrl values.
                override fun imageUploadSuccess(url: String?, listItem: ImageListItem) {
                    if (url != null)
                        listItem.serverUrl = url
                }

                // Without caching, every item of this batch is removed from the list.
                override fun imageUploadError(error: String?, listItem: ImageListItem) {

                    if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
                        cacheUpdateCustomField(ArrayList<ImageListItem>().apply { add(listItem);});
                    } else
                        activity?.runOnUiThread {
                            Utils.snackBar(activity, error)
                            imagesList.removeAll(pendingList);
                            customFieldImageAdapter!!.notifyDataSetChanged()
                            updateCustomField()

                            tvRequired.visibility =
                                if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE;
                        }
                }
            })
        }
    }

    /**
     * Uploads imageList[position] and then calls itself for the next index, so uploads run one at
     * a time in list order. allImagesUploaded fires only after the last one succeeds. An error
     * reports that item and stops the chain, so later items are never uploaded. position must be a
     * valid index.
     */
    internal fun uploadMultipleImagesOnAws(imageList: ArrayList<ImageListItem>, position: Int, multiImageUploadCallback: ImageUtils.MultiImageUploadCallback<ImageListItem>) {
        if (!AppManager.getInstance().isNetworkOrCacheEnableForTask(activity)) return
        val imageListItem = imageList[position]

        AppManager.getInstance().uploadFile(activity, imageListItem.imageUrl, "task_images", object : AWSUploadListener {
            override fun onUploaded(imageUrl: String) {
                multiImageUploadCallback.imageUploadSuccess(imageUrl, imageListItem)
                if (position < imageList.size - 1) {
                    uploadMultipleImagesOnAws(imageList, position + 1, multiImageUploadCallback);
                } else {
                    multiImageUploadCallback.allImagesUploaded()
                }
            }

            override fun onError(error: String) {
                multiImageUploadCallback.imageUploadError(error, imageListItem)
            }
        })
    }

    /**
     * Handles a finished camera capture. The image is compressed while a progress dialog shows,
     * then sent to captioning when the task uses captions, or otherwise added and uploaded through
     * updateAndSaveCustomField.
     */
    fun compressAndSaveImageBitmap() {
        if (activity == null || activity!!.isFinishing) return
        ProgressDialog.show(activity!!)
        // Posting to the current thread's looper lets the progress dialog appear before
        // compression runs. The work still runs on that same thread.
        Handler().post {
            val imagePath = imageUtils.compressImage()
            activity!!.runOnUiThread {
                ProgressDialog.dismiss()
                Log.e(TAG, "Image Path: $imagePath")
                if (imagePath == null)
                    Utils.snackBar(activity, Restring.getString(activity, R.string.could_not_read_from_source_text), rlAddImages, 0)
                else {
                    if (task.hasImagesCaption()) {
                        val imageListItemArrayList = ArrayList<ImageListItem>()
                        imageListItemArrayList.add(ImageListItem(imagePath, Constants.ActionEvent.UPLOADING))
                        customViewListener.openAddCaptionsActivity(imageListItemArrayList, 541)
                    } else {
                        updateAndSaveCustomField(imagePath, "")
                    }
                }
            }
        }
    }

    /**
     * Returns NONE for no images, and the first processing event met in list order if there is
     * one. Otherwise it returns SUCCESSFULLY_UPLOADED. Every item's event must be non-null, or the
     * !! throws.
     */
    override fun getStatus(): Constants.ActionEvent {
        if (imagesList.isNullOrEmpty())
            return Constants.ActionEvent.NONE

        var actionEvent: Constants.ActionEvent? = null
        for (imageListItem in imagesList) {
            actionEvent = imageListItem.event
            if (actionEvent!!.isProcessing) break
        }
        return if (actionEvent == null || !actionEvent.isProcessing) Constants.ActionEvent.SUCCESSFULLY_UPLOADED else actionEvent
    }

    /**
     * Only swaps the field reference. The images are not re-parsed until render is called again.
     */
    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    override fun getItemView(): View {
        return view
    }

    /**
     * Returns the row object itself, so callers can reach its methods such as deleteImage or
     * uploadMultipleImages.
     */
    override fun getView(): Any {
        return this
    }

    /**
     * Removes the image at position from the list first, then confirms the delete. The cache path
     * records it in Realm; the other path asks the server with status "delete". Only a server
     * failure that is not cached puts the image back.
     */
    fun deleteImage(position: Int) {

        if (!AppManager.getInstance().isNetworkOrCacheEnableForTask(activity)) return

        val oldImage: String
        // An out-of-range position throws in the list lookup and ends the delete with nothing
        // changed.
        try {
            oldImage = Utils.assign(imagesList.get(position).serverUrl, imagesList.get(position).imageUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            return;
        }
        Log.e(TAG, "server url :: $oldImage");


        val removedImage = imagesList.removeAt(position)
        customFieldImageAdapter!!.notifyDataSetChanged()
        // With the last image gone the strip is hidden. The field data is cleared below instead of
        // written as an empty JSON array.
        if (imagesList.size <= 0) {
            llImages.visibility = View.GONE
            tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
        }

        if (AppManager.getInstance().isCachingRequiredForTask(activity)) {
            if (imagesList.size > 0)
                updateCustomField()
            else {
                // Both data and fleet_data become empty, which render treats as no images.
                customField.data = ""
                customField.fleet_data = ""
            }
            RealmOperations.updateRealmDatabase(activity!!, task)
            RealmOperations.deleteImage(
                activity!!,
                oldImage,
                customField,
                "delete",
                Utils.assign(task.job_id),
                oldImage
            )
            tvRequired.visibility =
                if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
            return
        }

        // The old image value is passed as the level parameter, so the server knows which image to
        // remove.
        val paramsAccordingToLevel = customField.getParamsAccordingToLevel(CommonParamJson.Builder(), oldImage)
            .add("access_token", Dependencies.getAccessToken(activity))
            .add("job_id", task.job_id)
            .add("lat", LocationUtils.getLATITUDE(activity))
            .add("status", "delete")
            .add("lng", LocationUtils.getLONGITUDE(activity)).build().map

        val call = RestClient.getApiInterface(activity).updateCustomFields(paramsAccordingToLevel)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
            // The local list already lacks the image, so success only has to sync the field data
            // and Realm.
            override fun success(commonResponse: CommonResponse) {
                if (imagesList.size > 0)
                    updateCustomField()
                else {
                    customField.fleet_data = ""
                    customField.data = ""
                }

                RealmOperations.deleteImage(activity!!, oldImage, customField, "delete", Utils.assign(task.job_id), oldImage)

                RealmOperations.updateTaskIfExist(activity!!, task);
                tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
            }

            override fun failure(error: APIError<*>) {
                if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) {
                    //Update it locally
                    if (imagesList.size > 0)
                        updateCustomField()
                    else {
                        customField.fleet_data = ""
                        customField.data = ""

                    }
                    RealmOperations.deleteImage(activity!!, oldImage, customField, "delete", Utils.assign(task.job_id), oldImage)
                    RealmOperations.updateRealmDatabase(activity!!, task)
                } else {
                    // Puts the image back at its old index, capped at the list size. With 3 images
                    // and index 2 removed, the size is 2 and it goes back at 2.
                    imagesList.add(minOf(position, imagesList.size), removedImage)
                    llImages.visibility = View.VISIBLE
                    customFieldImageAdapter?.notifyDataSetChanged()
                }

                val responseResolver = error.toResponseModel(UniversalPojo::class.java)
                if (responseResolver != null && activity != null) {
                    if (responseResolver.isJobRemoved) {

                        customViewListener.onTaskDeleted(error.message!!)
                    }
                }

                tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
            }
        })

    }

    /**
     * Rebuilds the field's stored value from imagesList as a JSON array of strings, using
     * Utils.assign on each item's serverUrl and imageUrl. The same text goes into both fleet_data
     * and data, which render reads back.
     */
    internal fun updateCustomField() {
        val imageUrlList = ArrayList<String>()
        for (imageListItem in imagesList) {
            imageUrlList.add(Utils.assign(imageListItem.serverUrl, imageListItem.imageUrl));
        }
        val fleetData = Gson().toJson(imageUrlList, object : TypeToken<ArrayList<String>>() {}.type)
        customField.setImageListItems(imagesList)
        customField.fleet_data = fleetData
        customField.data = fleetData
    }

    /**
     * Permission request code and list used by openCameraIntent. The host's permission result
     * handler must use REQUEST_CODE_PERMISSIONS to call openCameraIntent again.
     */
    companion object {
        const val REQUEST_CODE_PERMISSIONS = 20
        /**
         * From Android 13 (TIRAMISU) only the camera permission is requested, and earlier versions
         * also ask for external storage read and write.
         */
        val REQUIRED_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                                            arrayOf(Manifest.permission.CAMERA)
                                                        else
                                                            arrayOf(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

}
