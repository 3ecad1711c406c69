/*
 * Inflates and drives one video custom-field row: it shows a thumbnail of the attached video,
 * starts recording or picking through the host activity, and compresses and uploads a chosen video
 * before saving or deleting the field value through the custom-fields API. render reads the stored
 * value from fleet_data or data, takes its first entry as videoUrl, marks the field uploaded and
 * loads a frame. A new video runs uploadVideo, then CompressVideo, then uploadVideoNew, then
 * apiUpdateCustomField, whose success writes the URL back with updateCustomField. The string
 * videoStatus ("loading", "uploading", "deleting" or "" when idle) and the isUploaded flag are
 * shared by every step and decide what the add area and the delete button do.
 */
package com.obvalin.customview

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iceteck.silicompressorr.SiliCompressor
import com.obvalin.R
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.activities.VideoActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.listener.AWSUploadListener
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
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import java.io.File
import java.net.URISyntaxException
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

/**
 * count becomes position, which the host activity receives before the recorder or picker opens.
 */
class CustomFieldVideoView(val customViewListener: CustomViewListener, count: Int) :
    AppCompatActivity(), CustomField.Listener {

    /**
     * Root of the inflated layout, built in init and returned by both render and getItemView.
     */
    private val view: View
    private val tvCustomFieldLabel: TextView
    val tvRequired: TextView
    private val rlAddImages: RelativeLayout
    private val llImages: LinearLayout
    private var clProgress: ConstraintLayout? = null
    var imgSnapshot: ImageView? = null
    var clVideoShow: ConstraintLayout? = null
    var customField: CustomField? = null
    val task: Task?
    var activity: Activity? = null
    private var isEditTask: Boolean = false
    /**
     * True once a value exists or an upload was saved; while true the add area only shows a toast,
     * and only a successful delete resets it.
     */
    var isUploaded = false
    /**
     * Current remote URL; delete sends it, and updateCustomField serializes it into the field.
     */
    var videoUrl: String = ""
    private var videoId: String = ""
    private var llDeleteImage: LinearLayout? = null
    private var position: Int = count
    /**
     * Click handlers compare against these exact strings, so any new state must use the same
     * literals.
     */
    var videoStatus: String = ""
    fun getstatus(): String {
        return videoStatus
    }

    fun setStatus(status: String) {
        this.videoStatus = status
    }


    /**
     * Network overload: a null or empty URL changes nothing but the status. Otherwise the frame is
     * read on an IO coroutine, and the bitmap and click handler are posted back to the main
     * thread.
     */
    fun extractFrameFromVideo(videoUrl: String?) {
        videoStatus = "loading"

        videoUrl?.let { url ->
            if (url.isNotEmpty()) {
                clVideoShow?.visibility = View.VISIBLE

                loader(true)

                CoroutineScope(Dispatchers.IO).launch {
                    val retriever = MediaMetadataRetriever()
                    try {
                        // The empty header map selects the URL-based data source, so the retriever
                        // reads the remote file directly.
                        retriever.setDataSource(url, HashMap())
                        // Time is in microseconds, so 1_000_000 takes the frame one second into
                        // the video.
                        val bitmap = retriever.getFrameAtTime(1_000_000)

                        withContext(Dispatchers.Main) {
                            imgSnapshot?.setImageBitmap(bitmap)

                            imgSnapshot?.setOnClickListener {
                                VideoActivity.start(activity!!, Uri.parse(url))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        retriever.release()
                        withContext(Dispatchers.Main) {
                            loader(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Content-URI overload: it runs on the calling thread, opens the URI read-only through the
     * content resolver and takes the frame at time 0. It shows the loader but does not hide it;
     * uploadedSucess does that after a file transfer.
     */
    fun extractFrameFromVideo(videoUri: Uri?) {
        clVideoShow?.visibility = View.VISIBLE
        val retriever = MediaMetadataRetriever()
        var parcelFileDescriptor: ParcelFileDescriptor? = null


        try {
            loader(true)
            parcelFileDescriptor =
                activity!!.contentResolver.openFileDescriptor(videoUri!!, "r")
            if (parcelFileDescriptor != null) {
                val fileDescriptor = parcelFileDescriptor.fileDescriptor
                fileDescriptor?.let {
                    retriever.setDataSource(it) // Use file descriptor instead of URI

                    // Get the frame at time 0
                    val bitmap = retriever.getFrameAtTime(0)
                    imgSnapshot?.setImageBitmap(bitmap)
                    imgSnapshot?.setOnClickListener {
                        VideoActivity.start(activity!!, videoUri)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The retriever and descriptor are released even when reading fails; a drawn bitmap
            // stays on screen.
            retriever.release()
            parcelFileDescriptor?.close()
        }
    }

    /**
     * Called from onUploaded right after apiUpdateCustomField enqueues its request, so the spinner
     * hides before the server answers.
     */
    fun uploadedSucess() {
        loader(false)
    }

    /**
     * Resolves the activity first, because the inflater below needs it as a context.
     */
    init {
        if (customViewListener is Activity) {
            activity = customViewListener
        }
        this.task = customViewListener.getCurrentTask()
        view =
            LayoutInflater.from(activity).inflate(R.layout.layout_custom_field_video, null)
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel)
        tvRequired = view.findViewById(R.id.tvRequired)
        rlAddImages = view.findViewById(R.id.rlAddImages)
        llImages = view.findViewById(R.id.llImages)
        clProgress = view.findViewById(R.id.clProgress)
        imgSnapshot = view.findViewById(R.id.imgSnapshot)

        clVideoShow = view.findViewById(R.id.clVideoShow)
        llDeleteImage = view.findViewById(R.id.llDeleteImage)
    }

    /**
     * true shows the progress overlay, false removes it from layout with GONE.
     */
    fun loader(boolean: Boolean) {
        if (boolean) {
            clProgress?.visibility = View.VISIBLE
        } else {
            clProgress?.visibility = View.GONE
        }
    }

    /**
     * Both buttons dismiss the dialog, then pass this field's position to a TaskDetailsActivity
     * host before opening the recorder or the picker; any other host gets no action. Exceptions
     * are logged rather than thrown.
     */
    private fun showVideoChooserDialog() {
        try {
            val dialog = Dialog(activity!!, R.style.DialogTheme)
            dialog.setContentView(R.layout.dialog_video_chooser)
            val window = dialog.window!!
            val windowLayoutParams = window.attributes
            // 0.60 dims the screen behind the dialog to 60 percent; FLAG_DIM_BEHIND makes that
            // amount take effect.
            windowLayoutParams.dimAmount = 0.60f
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val btnCamera = dialog.findViewById<Button>(R.id.btnCamera)
            val btnGallery = dialog.findViewById<Button>(R.id.btnGallery)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            btnCamera.text = Restring.getString(activity, R.string.camera)
            btnGallery.text = Restring.getString(activity, R.string.gallery)
            tvTitle.text = Restring.getString(activity, R.string.pick_video_from)
            btnCamera.setOnClickListener {
                dialog.dismiss()
                if (activity is TaskDetailsActivity) {
                    (activity as TaskDetailsActivity).setPositonalCount(position)
                    (activity as TaskDetailsActivity).openVideoRecorderView()
                }
            }
            btnGallery.setOnClickListener {
                dialog.dismiss()
                if (activity is TaskDetailsActivity) {
                    (activity as TaskDetailsActivity).setPositonalCount(position)
                    (activity as TaskDetailsActivity).openVideoPicker()
                }
            }
            dialog.show()
        } catch (e: Exception) {
            Log.e("CustomFieldImageView", "Crashed: $e")
        }
    }


    /**
     * Shows the spinner and marks the field "deleting". It sends the URL through the
     * level-specific params, together with status "delete", the token, the job id and the current
     * coordinates.
     */
    fun deleteVideo(url: String) {
        loader(true)
        this.videoStatus = "deleting"
        val paramsBuilder = customField!!.getParamsAccordingToLevel(
            CommonParamJson.Builder(),
            url
        )
        paramsBuilder
            .add("access_token", Dependencies.getAccessToken(activity))
            .add("job_id", task!!.job_id)
            .add("lat", LocationUtils.getLATITUDE(activity))
            .add("status", "delete")
            .add("lng", LocationUtils.getLONGITUDE(activity))
        RestClient.getApiInterface(activity)
            .updateCustomFields(paramsBuilder.build().map)
            .enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
                override fun success(commonResponse: CommonResponse) {
                    loader(false)
                    // Success clears every trace of the video, so the add area accepts a new pick
                    // and render finds no value next time.
                    isUploaded = false
                    videoStatus = ""
                    customField!!.fleet_data = ""
                    customField!!.data = ""
                    videoUrl = ""
                    clVideoShow?.visibility = View.GONE

                    // The required label returns only if the task still treats this field as
                    // required.
                    tvRequired.visibility =
                        if (task!!.isShowRequired(customField, false)) View.VISIBLE else View.GONE
                }

                override fun failure(error: APIError<*>) {
                    // On failure the video counts as still attached, and the status returns to
                    // idle so delete can be tried again.
                    isUploaded = true
                    loader(false)

                    videoStatus = ""
                    val errorModel = error.toResponseModel(UniversalPojo::class.java)
                    if (errorModel != null && activity != null) {
                        if (errorModel.isJobRemoved) {
                            customViewListener.onTaskDeleted(error.message!!)
                        }
                    }
                }
            })
    }


    /**
     * Wraps videoUrl in a one-element list, so "v.mp4" becomes ["v.mp4"]. It writes the same JSON
     * to fleet_data and data, so render reads it back whichever one it picks.
     */
    fun updateCustomField() {
        videoStatus = ""
        val gson = Gson()
        val images: ArrayList<String> = ArrayList()
        images.add(videoUrl)
        val jsonPosition = gson.toJson(
            images, object : TypeToken<ArrayList<String?>?>() {}.type
        )
        customField!!.fleet_data = jsonPosition
        customField!!.data = jsonPosition
    }

    /**
     * Stores the URL before the request because the success callback serializes videoUrl. The
     * level value is empty here; the URL travels as custom_url.
     */
    fun apiUpdateCustomField(customFieldVideo: ArrayList<String>, url: String) {
        videoUrl = url
        val paramsBuilder = customField!!.getParamsAccordingToLevel(
            CommonParamJson.Builder(),
            ""
        )
        paramsBuilder
            .add("access_token", Dependencies.getAccessToken(activity))
            .add("job_id", task!!.job_id)
            .add("lat", LocationUtils.getLATITUDE(activity))
            .add("custom_url", customFieldVideo)
            .add("lng", LocationUtils.getLONGITUDE(activity))

        RestClient.getApiInterface(activity)
            .updateCustomFields(paramsBuilder.build().map)
            .enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
                // The order matters: updateCustomField resets videoStatus to idle, and only then
                // is the field marked uploaded.
                override fun success(commonResponse: CommonResponse) {
                    tvRequired.visibility = View.GONE
                    updateCustomField()
                    isUploaded = true
                }

                override fun failure(error: APIError<*>) {
                    // The field takes a new pick or delete again.
                    videoStatus = ""
                    val errorModel = error.toResponseModel(UniversalPojo::class.java)
                    if (errorModel != null && activity != null) {
                        // A removed job is reported to the listener; other failures show only the
                        // resolver's error.
                        if (errorModel.isJobRemoved) {
                            customViewListener.onTaskDeleted(error.message!!)
                        }
                    }
                }

            })

    }

    /**
     * Always reports NONE, whatever the upload or delete state.
     */
    override fun getStatus(): Constants.ActionEvent? {
        return Constants.ActionEvent.NONE
    }

    override fun reflect(customField: CustomField?) {
        this.customField = customField
    }

    /**
     * Binds this holder as the field's listener and fills the row from the stored value.
     * Visibility of the label, add area and delete button follows the task's rules.
     */
    override fun render(instance: CustomField): View? {
        this.customField = instance
        customField!!.setListener(this)

        // Uses fleet_data when it has content other than "[]", otherwise data, which must then be
        // non-null.
        val urlsListData =
            if (Utils.hasData(customField!!.fleet_data) && !customField!!.fleet_data
                    .equals("[]", ignoreCase = true)
            )
                customField!!.fleet_data!! else customField!!.data!!
        var imagesList: ArrayList<String>? = null
        try {
            imagesList =
                Gson().fromJson<ArrayList<String>>(
                    urlsListData,
                    object : TypeToken<ArrayList<String?>?>() {}.type
                )
        } catch (e: Exception) {
            // Fall back to a bracketed comma-separated list or a single plain value
            val data = Utils.assign(urlsListData)
            // Every bracket is stripped and the text split on commas, so "[a.mp4, b.mp4]" gives
            // "a.mp4" and " b.mp4" with its space kept. A value without a leading bracket becomes
            // a one-item list.
            if (!Utils.isEmpty(data) && data[0] == '[') {
                val array =
                    data.replace("[\\[\\]]".toRegex(), "")
                        .split(",".toRegex())
                        .toTypedArray()
                imagesList = ArrayList(
                    Arrays.asList(
                        *array
                    )
                )
            } else {
                imagesList = ArrayList()
                imagesList.add(data)
            }
        }
        // Only the first entry is used. Finding one marks the field uploaded and starts loading
        // its thumbnail.
        if (imagesList != null && imagesList.size > 0) {
            videoUrl = imagesList[0]
            isUploaded = true
            extractFrameFromVideo(imagesList[0])
        }
        // The required label shows only when nothing is attached and the task says the field is
        // required.
        if (!isUploaded) {
            tvRequired.visibility =
                if (task!!.isShowRequired(customField, false)) View.VISIBLE else View.GONE
        } else {

            tvRequired.visibility = View.GONE
        }
        // isEditTask is never reassigned in this class, so editability is checked with false.
        llDeleteImage?.visibility =
            if (task != null && task.isEditable(customField, isEditTask)) View.VISIBLE else View.GONE
        tvCustomFieldLabel.text = instance.getLabelName(activity)
        rlAddImages.visibility =
            if (task!!.isEditable(customField, isEditTask)) View.VISIBLE else View.GONE
        // When nothing is attached and the field is idle, attribute 1 goes straight to the
        // recorder and any other value offers the chooser. Otherwise a throttled toast reports the
        // state.
        rlAddImages.setOnClickListener {
            if (!isUploaded && videoStatus == "") {
                if (customField!!.attribute == 1) {
                    if (activity is TaskDetailsActivity) {
                        (activity as TaskDetailsActivity).setPositonalCount(position)
                        (activity as TaskDetailsActivity).openVideoRecorderView()
                    }
                } else {
                    showVideoChooserDialog()
                }
            } else {
                if (Utils.isClickable()) {
                    if (videoStatus == "uploading") {
                        Toast.makeText(
                            activity,
                            Restring.getString(activity, R.string.uploading),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            activity,
                            Restring.getString(activity, R.string.uploaded),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // Asks for confirmation. The positive action shows a snackbar instead of deleting while a
        // delete or upload is in progress, and otherwise deletes videoUrl.
        llDeleteImage?.setOnClickListener {
            OptionsDialog.Builder(activity).message(R.string.delete_this_video_text)
                .listener(object :
                    OptionsDialog.Listener {
                    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                        if (videoStatus == "deleting") {
                            Utils.snackBar(
                                activity, Restring.getString(activity, R.string.please_wait_while_video_is_uploading),
                                2
                            )
                        } else if (videoStatus == "uploading") {
                            Utils.snackBar(
                                activity, Restring.getString(activity, R.string.please_wait_while_video_is_deleting),
                                2
                            )

                        } else {
                            deleteVideo(videoUrl)
                        }
                    }

                    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {}
                }).build().show()
        }
        return view
    }

    override fun getItemView(): View {
        return view
    }

    /**
     * Returns this holder object; the inflated row comes from getItemView.
     */
    override fun getView(): Any? {
        return this
    }

    /**
     * Marks the field "uploading" and sends the existing compressed file to the "task_videos"
     * folder through AppManager. The returned URL goes to apiUpdateCustomField as a one-item list.
     */
    private fun uploadVideoNew(compressedVideoUri: String, isAdditional: Boolean = false) {
        videoStatus = "uploading"
        val file = File(compressedVideoUri)
        if (file.exists()) {
            AppManager.getInstance().uploadFile(activity, file.path, "task_videos",
                object : AWSUploadListener {
                    override fun onUploaded(url: String) {
                        val customFieldVideo = ArrayList<String>()
                        customFieldVideo.add(url)
                        apiUpdateCustomField(customFieldVideo, url)
                        uploadedSucess()
                    }

                    override fun onError(error: String) {
                        // Upload errors return the status to idle, so the add area accepts another
                        // pick.
                        videoStatus = ""
                        Toast.makeText(
                            activity, Restring.getString(activity, R.string.some_error_occurred),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                })
        } else {
            Toast.makeText(activity, "File does not exist.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Compresses into the external storage root. doInBackground reads only index 1 (the source URI
     * string) and index 2 (the output folder).
     */
    fun uploadVideo(videoUri: Uri, isAdditonal: Boolean = false) {
        val folder = Environment.getExternalStorageDirectory()
        val outputDir = folder.absolutePath
        CompressVideo(isAdditonal).execute("false", videoUri.toString(), outputDir)
    }

    /**
     * Shows a modal progress dialog, compresses off the main thread, and then hands the compressed
     * path to uploadVideoNew on the main thread.
     */
    private inner class CompressVideo(isAdditonal: Boolean) :
        AsyncTask<String, String, String>() {
        private var dialog: Dialog? = null
        /**
         * Carries the isAdditonal flag through to uploadVideoNew.
         */
        private var check = false

        init {
            check = isAdditonal

        }

        override fun onPreExecute() {
            super.onPreExecute()
            dialog = ProgressDialog.show(activity, "", "Processing...")
        }


        protected override fun doInBackground(vararg paths: String): String? {
            var filePath: String? = null
            try {
                val videoPath = Uri.parse(paths[1])
                filePath = SiliCompressor.with(activity)
                    .compressVideo(videoPath, paths[2])
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
            return filePath
        }


        override fun onPostExecute(compressedFilePath: String?) {
            super.onPostExecute(compressedFilePath)
            dialog!!.dismiss()

            if (compressedFilePath != null) {
                uploadVideoNew(compressedFilePath, check)
            }
            if (compressedFilePath == null) {
                return
            }
            val imageFile = File(compressedFilePath)
            Uri.fromFile(imageFile)


            // Bytes divided by 1024f give kilobytes; 2,048,000 bytes logs 2000.0.
            val file_size = imageFile.length() / 1024f
            android.util.Log.d("checkVideoSize", file_size.toString())
        }
    }
}
