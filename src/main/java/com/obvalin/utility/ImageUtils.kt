package com.obvalin.utility

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.obvalin.R
import com.obvalin.activities.VerificationActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Common utility for image upload.
 */
class ImageUtils(private val activity: Activity?) {

    /**
     * This state is shared by every ImageUtils instance: one download at a time and a single
     * waiting download callback.
     */
    companion object {

        private const val TAG = "ImageUtils"
        private var inProgressDownload = false
        private var callbackFileDownload: ImageDownload? = null
        private var retry = 0
        internal var defaultCameraPackage: String? = null

        /**
         * Creates the folder under the app data directory on first use, and returns null if that
         * throws.
         */
        fun getDirectory(type: Constants.FileType): File? {
            try {
                val directory = File(AppManager.getObvalinDataDir().toString() + File.separator +
                        "Darub Agent" + File.separator + type.directory)
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                return directory
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }

        @Throws(IOException::class)
        fun convertBitmapToFile(bitmap: Bitmap?, filePath: String): File? {
            Log.e(TAG, "convertBitmapToFile")
            // The file is created before the null check, so a null bitmap leaves an empty file and
            // returns null. An IOException from createNewFile is not caught here.
            val file = File(filePath)
            file.createNewFile()
            try {
                if (bitmap == null)
                    return null
                //convert bitmap to file
                val bos = ByteArrayOutputStream()
                // The whole JPEG at quality 70 is buffered in memory, then written in one call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos)
                val outstream = FileOutputStream(file)
                outstream.write(bos.toByteArray())
                outstream.flush()
                outstream.close()
                return file
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        @JvmStatic
        fun imageUrlToBitmap(imageUrl: String?, activity: Activity?) {
            // A call made while a download is running is dropped, not queued, and its url is
            // ignored.
            if (inProgressDownload)
                return
            // Resets the timeout counter so each new download gets its own attempts.
            retry = 0
            DownloadFileAsync().execute(imageUrl)

        }

        @JvmStatic
        fun setCallbackFileDownload(callbackFileDownload: ImageDownload?) {
            // If a profile image is already stored, the new callback fires at once and is not
            // kept; otherwise it waits for onPostExecute. A later call replaces an earlier waiting
            // callback.
            this.callbackFileDownload = callbackFileDownload
            if (Dependencies.userProfileImagePath != null && !Dependencies.userProfileImagePath!!.isEmpty()) {
                callbackFileDownload!!.onSuccess(Dependencies.userProfileImagePath)
                this.callbackFileDownload = null
            }
        }

        /**
         * Always writes the same agent_image.jpg at JPEG quality 20, replacing the earlier file;
         * every error is swallowed.
         */
        private fun convertBitmapToFileForProfileImage(bitmap: Bitmap?) {
            Log.e(TAG, "convertBitmapToFile")
            //create a file to write bitmap data
            val filePath = File(getDirectory(Constants.FileType.IMAGE_FILE), "agent_image.jpg").absolutePath
            val file = File(filePath)
            try {
                file.createNewFile()
                if (bitmap == null)
                    return
                //convert bitmap to file
                val bos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos)
                val outstream = FileOutputStream(file)
                outstream.write(bos.toByteArray())
                outstream.flush()
                outstream.close()
            } catch (e: Exception) {
            }

        }

        private fun convertBitmapToFileForCompareImage(bitmap: Bitmap?): String? {
            Log.e(TAG, "convertBitmapToFile")
            //create a file to write bitmap data
            val filePath = File(getDirectory(Constants.FileType.IMAGE_FILE), "camera_compare_image" + ".jpg").absolutePath
            val file = File(filePath)
            file.createNewFile()
            try {

                if (bitmap == null)
                    return null
                //convert bitmap to file
                val bos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos)
                val outstream = FileOutputStream(file)
                outstream.write(bos.toByteArray())
                outstream.flush()
                outstream.close()
                return filePath
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Keeps item order and skips null items.
         */
        fun getUrisFromClipData(clipData: ClipData): ArrayList<Uri> {
            val uris = ArrayList<Uri>()
            for (i in 0..<clipData.itemCount) {
                val clipDataItem = clipData.getItemAt(i)
                if (clipDataItem != null)
                    uris.add(clipDataItem.uri)
            }
            return uris
        }
    }

    var cameraRequestCode = Codes.Request.OPEN_CAMERA_ADD_IMAGE
    var galleryRequestCode = Codes.Request.OPEN_GALLERY_ADD_IMAGE
    private var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var pickSingleMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * Starts the lookup early so that startCamera can usually pin the package without waiting.
     */
    init {
        if (defaultCameraPackage == null) {
            getDefaultCameraPackage(activity) {
                defaultCameraPackage = it
            }
        }
    }

    /**
     * Must be called while the activity can still register result launchers, i.e. before it is
     * started. The galleryRequestCode at this moment decides which launcher is registered: the
     * custom field or signup field gallery code registers a multi-select launcher capped at 5
     * items, and any other value registers a single-select one. The callback receives
     * galleryRequestCode as it is when the result arrives.
     */
    fun initPicker(activity: ComponentActivity, callback:  (List<Uri>, Int) -> Unit){

        if(this.galleryRequestCode == Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE || this.galleryRequestCode == Codes.Request.OPEN_GALLERY_SIGNUP_FIELD_IMAGE){
            pickMultipleMedia = activity.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->

                callback(uris, galleryRequestCode)

            }
        }else{
            pickSingleMedia = activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->

                if (uri != null) {
                    val urisList = listOf(uri)
                    callback(urisList, galleryRequestCode)
                }

            }
        }
    }

    @JvmOverloads
    fun pickImage(cameraRequestCode: Int = Codes.ImageSelection.CAPTURE_FROM_CAMERA, galleryRequestCode: Int = Codes.ImageSelection.PICK_FROM_GALLERY, pickImageFrom: Int = 0/*1:camera, 2:Gallery, otherwise show dialog with options*/) {
        // The request codes are stored before dispatch. Results come back under them, and
        // galleryRequestCode also steers openWithPhotoPicker and openWithIntent.
        this.cameraRequestCode = cameraRequestCode
        this.galleryRequestCode = galleryRequestCode

        when (pickImageFrom) {
            1 -> {
                startCamera()
            }
            2 -> {
                openGallery()
            }
            else -> {
                showImageChooserDialog()
            }
        }
    }

    private fun showImageChooserDialog() {
        try {
            // Any exception here, such as a null activity, is logged and no dialog is shown.
            val dialog = Dialog(activity!!, R.style.DialogTheme)
            dialog.setContentView(R.layout.dialog_image_chooser)
            val window = dialog.window
            val wlp = window!!.attributes
            wlp.dimAmount = .6f
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val btnCamera = dialog.findViewById<Button>(R.id.btnCamera)
            val btnGallery = dialog.findViewById<Button>(R.id.btnGallery)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            btnCamera.text = Restring.getString(activity, R.string.camera)
            btnGallery.text = Restring.getString(activity, R.string.gallery)
            tvTitle.text = Restring.getString(activity, R.string.pick_image_from)
            btnCamera.setOnClickListener {
                dialog.dismiss()
                startCamera()
            }
            btnGallery.setOnClickListener {
                dialog.dismiss()
                openGallery()
            }
            dialog.show()
        } catch (e: Exception) {
            Log.e(TAG, "Crashed: $e")
        }

    }

    fun showDocumentTypeExpiryChooserDialog(cameraRequestCode: Int) {
        this.cameraRequestCode = cameraRequestCode
        try {
            val dialog = Dialog(activity!!, R.style.DialogTheme)
            dialog.setContentView(R.layout.dialog_image_chooser)
            val window = dialog.window
            val wlp = window!!.attributes
            wlp.dimAmount = .6f
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            val btnCamera = dialog.findViewById<Button>(R.id.btnCamera)
            val btnGallery = dialog.findViewById<Button>(R.id.btnGallery)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
            btnCamera.text = Restring.getString(activity, R.string.camera)
            btnGallery.text = Restring.getString(activity, R.string.document)
            tvTitle.text = Restring.getString(activity, R.string.pick_doc_from)
            btnCamera.setOnClickListener {
                dialog.dismiss()
                startCamera()
            }
            btnGallery.setOnClickListener {
                dialog.dismiss()
                openDocumentAndImages()
            }
            dialog.show()
        } catch (e: Exception) {
            Log.e(TAG, "Crashed: $e")
        }

    }

    private fun openDocumentAndImages() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        // The result comes back under OPEN_DOCUMENT_PICKER, whatever cameraRequestCode and
        // galleryRequestCode hold.
        activity!!.startActivityForResult(intent, Codes.Request.OPEN_DOCUMENT_PICKER)
    }

    fun startCamera() {
        Log.e(TAG, "startCamera" + cameraRequestCode)
        Log.i("activity", "==" + (activity is VerificationActivity))

        // While the permission is missing, this method just stops and has to be called again once
        // the user grants it.
        val isPermissionGranted = AppManager.getInstance().askUserToGrantPermission(activity, Manifest.permission.CAMERA,
                Restring.getString(activity, R.string.please_grant_permission_to_access_camera), Codes.Permission.CAMERA)
        if (!isPermissionGranted)
            return

        if (!isCameraAvailable()) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.camera_feature_unavailable), 0)
            return
        }
        if (!isExternalStorageAvailable()) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.camera_feature_unavailable), 0)
            return
        }
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (cameraIntent.resolveActivity(activity!!.packageManager) != null) {
            //Create a file to store the image
            val photoFile = File(getDirectory(Constants.FileType.IMAGE_FILE), "temp.jpg")
            if (!photoFile.exists()) {
                try {
                    photoFile.createNewFile()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }

            val photoURI: Uri
            try {
                // The authority must match a FileProvider declared in the manifest, and temp.jpg
                // must lie under that provider's configured paths. If this step fails,
                // EXTRA_OUTPUT is not set and the camera app returns only a small thumbnail in the
                // result extras instead of writing temp.jpg.
                photoURI = FileProvider.getUriForFile(activity,
                        "com.darub.agent.provider",
                        photoFile)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // When the package is already cached, this callback runs at once, before the launch
            // below; otherwise the lookup answers later on the main thread.
            getDefaultCameraPackage(activity) {
                if (it != null)
                    cameraIntent.setPackage(it)
            }

            // If the pinned camera app cannot be launched, the package is cleared and the intent
            // is sent again so that any camera app can handle it.
            try {
                activity.startActivityForResult(cameraIntent, cameraRequestCode)
            } catch(e: Exception){
                cameraIntent.setPackage(null)
                activity.startActivityForResult(cameraIntent, cameraRequestCode)
            }
        } else
            Utils.snackBar(activity, "Unable to resolve camera.", 0)
    }

    /**
     *
     * This method looks up the system camera app installed in the device
     *
     * @param activity Activity used to query installed apps
     * @param callback receives the package name of the default camera app, or null
     */
    fun getDefaultCameraPackage(activity: Activity?, callback: (String?) -> Unit){
        // The result is cached in the companion object and shared by all instances, so only the
        // first successful lookup scans the installed apps. A lookup that finds nothing leaves the
        // cache null, and the next call scans again.
        if(defaultCameraPackage != null) {
            callback(defaultCameraPackage)
            return
        }

        if(activity != null)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val installedPackInfos = activity.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                    for (pack in installedPackInfos) {
                        // Only system apps whose label equals "Camera", ignoring case, qualify;
                        // the first match wins.
                        if (pack.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                            val packageLabel = pack.loadLabel(activity.packageManager)
                            if (packageLabel.toString().equals("Camera", true)) {
                                defaultCameraPackage = pack.packageName
                                break
                            }
                        }

                    }
                } catch (e: Exception){
                    e.printStackTrace()
                }
                // The callback always runs on the main thread, with null when nothing matched.
                withContext(Dispatchers.Main){
                    callback(defaultCameraPackage)
                }
            }
    }

    /**
     * check if device has camera feature
     *
     * @return boolean
     */
    private fun isCameraAvailable(): Boolean {
        Log.e(TAG, "isCameraAvailable")
        return activity!!.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    /**
     * do external storage available
     *
     * @return boolean
     */
    private fun isExternalStorageAvailable(): Boolean {
        Log.e(TAG, "isExternalStorageAvailable")
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * copy file from uri
     *
     * @param uri Uri
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun copyFileFromUri(uri: Uri?, outputFileName: String = "", callback: CopyFileCallback? = null) {

        Log.e(TAG, "copyFileFromUri")
        if (activity == null || uri == null) {
            return
        }
        //open input stream from uri
        val `in`: InputStream? = activity.contentResolver.openInputStream(uri)
        // An empty outputFileName writes temp.jpg, the file compressImage reads by default; an
        // existing file is overwritten.
        val image = File(getDirectory(Constants.FileType.IMAGE_FILE), if (outputFileName.isEmpty()) "temp.jpg" else outputFileName)
        //create the output file and copy content from input stream
        val out = FileOutputStream(image)
        val buffer = ByteArray(1024)
        // Copies in 1 KB chunks until read returns -1. The callback fires only after both streams
        // are closed.
        var length = `in`!!.read(buffer)

        while (length != -1) {
            out.write(buffer, 0, length)
            length = `in`.read(buffer)
        }
        out.close()
        `in`.close()
        callback?.onFileCopied(image)
    }

    /**
     * compress image file to fit within 918x1224 pixels
     *
     * @param file to compress
     * @return path of resized image
     */
    @JvmOverloads
    fun compressImage(file: File? = null): String? {

        // Returns null without compressing while the storage permission is missing.
        if (!AppManager.getInstance().askUserToGrantPermission(activity, AppManager.getInstance().imagePermission,
                        Restring.getString(activity, R.string.please_grant_permission_to_storage), Codes.Permission.SAVE_BITMAP))
            return null

        var fileToCompress = file
        var error: OutOfMemoryError? = null
        var filePath:String? = null
        var scaledBitmap: Bitmap? = null
        try {

            if (file == null) {
                // With no file given, this compresses temp.jpg, the file written by startCamera
                // and by copyFileFromUri under its default name.
                fileToCompress = File(getDirectory(Constants.FileType.IMAGE_FILE), "temp.jpg")
            }

            filePath = fileToCompress!!.absolutePath

            val options = BitmapFactory.Options()
            //here on first attempt we decode only to inspect the image height and width.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)

            var actualWidth = options.outWidth
            var actualHeight = options.outHeight

            val actualRatio = actualWidth / actualHeight.toFloat()
            val MAX_HEIGHT = 1224
            val MAX_WIDTH = 918
            val maxRatio = MAX_WIDTH / MAX_HEIGHT.toFloat()
            // Fits the image inside 918x1224 and keeps its aspect ratio. Images already inside
            // both limits keep their size. Example: 4000x3000 has ratio 1.33, which is above 0.75,
            // so height becomes 918/4000*3000 = 688 (truncated) and width becomes 918. A 3000x5000
            // image (ratio 0.6) becomes 734x1224. A 3000x4000 image matches 0.75 exactly and
            // becomes 918x1224.
            if (actualHeight > MAX_HEIGHT || actualWidth > MAX_WIDTH) {
                if (actualRatio < maxRatio) {
                    //adjust width according to maxHeight
                    actualWidth = (MAX_HEIGHT / actualHeight.toFloat() * actualWidth).toInt()
                    actualHeight = MAX_HEIGHT
                } else if (actualRatio > maxRatio) {
                    //adjust height according to maxWidth
                    actualHeight = (MAX_WIDTH / actualWidth.toFloat() * actualHeight).toInt()
                    actualWidth = MAX_WIDTH
                } else {
                    actualHeight = MAX_HEIGHT
                    actualWidth = MAX_WIDTH

                }
            }
            //setting inSampleSize value allows to load a scaled down version of the original image
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
            //inJustDecodeBounds set to false to load the actual bitmap
            options.inJustDecodeBounds = false
            //this options allow android to claim the bitmap memory if it runs low on memory
            options.inPurgeable = true
            options.inInputShareable = true
            options.inTempStorage = ByteArray(16 * 1024)


            // inSampleSize only shrinks by whole factors, so bmp is usually larger than the
            // target; the canvas draw below does the exact scaling.
            var bmp = BitmapFactory.decodeFile(filePath, options)
            //load the bitmap from its path
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
            // After the full decode, options.outWidth and outHeight hold the size of the sampled
            // bmp, not of the file, so these ratios map bmp onto the target canvas. Example: a
            // 4000x3000 file with inSampleSize 4 decodes to 1000x750; for a 918x688 target, ratioX
            // is 0.918 and ratioY is about 0.917.
            val ratioX = actualWidth / options.outWidth.toFloat()
            val ratioY = actualHeight / options.outHeight.toFloat()
            val middleX = actualWidth / 2.0f
            val middleY = actualHeight / 2.0f
            val scaleMatrix = Matrix()
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
            val canvas = Canvas(scaledBitmap)
            canvas.setMatrix(scaleMatrix)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            // The bitmap is drawn centred on the canvas, and the matrix scales about that same
            // centre, so the scaled image covers the canvas exactly.
            canvas.drawBitmap(bmp, middleX - bmp.width / 2, middleY - bmp.height / 2, paint)

        } catch (e: OutOfMemoryError) {
            error = e
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        if (error != null) {
            Log.e(TAG, "+++++++++++ Ran out of memory when compressing image ++++++++++++")
            error.printStackTrace()
        }

        //if image is rotated then rotate bitmap
        try {
            val exif: ExifInterface
            // Orientation is read from the source file, because the scaled bitmap carries no EXIF
            // data.
            exif = ExifInterface(filePath!!)

            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            Log.d("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            // EXIF orientations 6, 3 and 8 become 90, 180 and 270 degree rotations. Any other
            // value leaves the matrix as identity, including the default 0 when the tag is absent.
            // Rotation happens after scaling, so a 90 or 270 degree turn swaps the output, e.g. to
            // 688x918.
            if (orientation == 6) {
                matrix.postRotate(90f)
                Log.d("EXIF", "Exif: $orientation")
            } else if (orientation == 3) {
                matrix.postRotate(180f)
                Log.d("EXIF", "Exif: $orientation")
            } else if (orientation == 8) {
                matrix.postRotate(270f)
                Log.d("EXIF", "Exif: $orientation")
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap!!, 0, 0,
                    scaledBitmap.width, scaledBitmap.height, matrix,
                    true)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        var resizedImagePath: String? = null
        try {
            resizedImagePath = saveBitmapImage(scaledBitmap, fileToCompress!!.name)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resizedImagePath
    }

    /**
     * open gallery to select photo from
     */
    fun openGallery() {
        Log.e(TAG, "openGallery")

        if(!AppManager.getInstance().askUserToGrantPermission(activity, AppManager.getInstance().imagePermission,
                Restring.getString(activity, R.string.please_grant_permission_to_storage), Codes.Permission.OPEN_GALLERY)){

            return
        }

        try {

            // From API 33 the photo picker is used, with no READ_EXTERNAL_STORAGE check. Below
            // that, the intent path opens only when that permission is already granted; otherwise
            // nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openWithPhotoPicker()
            } else {
                //open gallery
                if (ContextCompat.checkSelfPermission(activity!!,
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    openWithIntent()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.snackBar(activity, Restring.getString(activity, R.string.no_gallery), 2)
        }
    }

    fun openWithPhotoPicker() {
        try {

            // Only the launcher chosen in initPicker exists. If galleryRequestCode has since moved
            // to the other group, the null launcher throws here and the catch shows the no-gallery
            // message.
            if (this.galleryRequestCode == Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE || this.galleryRequestCode == Codes.Request.OPEN_GALLERY_SIGNUP_FIELD_IMAGE) {
                //open gallery
                pickMultipleMedia!!.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                //open gallery
                pickSingleMedia!!.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.snackBar(activity, Restring.getString(activity, R.string.no_gallery), 2)
        }
    }

    fun openWithIntent() {
        try {

            //open gallery
            val intent = Intent(Intent.ACTION_PICK)
            // For the custom field and signup field gallery codes the action becomes GET_CONTENT so
            // that multiple selection is honoured, and results may arrive as ClipData. The limit
            // of 5 is only announced by the toast.
            if (this.galleryRequestCode == Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE || this.galleryRequestCode == Codes.Request.OPEN_GALLERY_SIGNUP_FIELD_IMAGE) {
                // Allow multiple selection
                intent.action = Intent.ACTION_GET_CONTENT
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true) // Allow multiple selection

                val maxImages = 5
                val toastMessage = activity!!.resources.getString(R.string.you_can_select_only_a_maximum_of_max_images, maxImages)
                Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show()
            }
            intent.type = "image/*"
            activity!!.startActivityForResult(intent, this.galleryRequestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.snackBar(activity, Restring.getString(activity, R.string.no_gallery), 2)
        }
    }

    /**
     * calculate inSample Size to avoid out of memory error when loading bitmap
     *
     * @param options BitmapFactory.Options object
     * @param reqWidth required width
     * @param reqHeight required height
     * @return inSample size to load bitmap
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        Log.e(TAG, "calculateInSampleSize")
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // Takes the smaller of the two rounded ratios, so the decoded image stays at least about
        // the requested size on one axis. Example: 4000x3000 requested at 918x688 gives
        // round(4.36) = 4 on both axes, so the factor is 4.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }

        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into the memory budget of the device.
        val totalPixels = (width * height).toFloat()

        // Anything more than 2x the requested pixels we'll sample down further
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

        // Raises the factor until the decoded pixel count is at most twice the requested pixels.
        // Example: for 4000x3000 at 918x688 the cap is 1,263,168, and 12,000,000/16 = 750,000
        // already fits, so 4 stays.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        Log.e(TAG, "calculateInSampleSize==$inSampleSize")
        return inSampleSize
    }

    /**
     * save resized bitmap at the specified path
     *
     * @param finalBitmap bitmap to hold
     * @return path of resized image
     */
    private fun saveBitmapImage(finalBitmap: Bitmap?, fileName: String): String {
        Log.e(TAG, "saveBitmapImage")
        //default file name
        var imageFileName = fileName
        //if file name has default value
        if (fileName == "temp.jpg") {
            val timeStamp = SimpleDateFormat("ddMMyyyy_hhmmss_SSS", Locale.ENGLISH).format(Date())
            imageFileName = "Image_$timeStamp.jpg"
        }
        //create a file at the specified path
        val myDir = getDirectory(Constants.FileType.IMAGE_FILE)
        val file = File(myDir, imageFileName)
        //save bitmap at the specified image
        convertBitmapToFile(finalBitmap, file.absolutePath)
        return file.absolutePath
    }

    //========================== Face compare Image conversion ===========================================================//

    /**
     * compress image file to fit within 918x1224 pixels
     *
     *
     * return path of resized image
     */
    fun compressImageOfFaceCompare(): String? {

        if(!AppManager.getInstance().askUserToGrantPermission(activity, AppManager.getInstance().imagePermission,
                        Restring.getString(activity, R.string.please_grant_permission_to_storage), Codes.Permission.SAVE_BITMAP))
            return null


        var filePath: String? = null
        var scaledBitmap: Bitmap? = null
        try {
            val myDir = getDirectory(Constants.FileType.IMAGE_FILE)
            // Always reads temp.jpg, the file that startCamera and copyFileFromUri write by
            // default.
            filePath = File(myDir, "temp.jpg").absolutePath

            val options = BitmapFactory.Options()
            //here on first attempt we decode only to inspect the image height and width.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)

            var actualWidth = options.outWidth
            var actualHeight = options.outHeight

            val actualRatio = actualWidth / actualHeight.toFloat()
            val MAX_HEIGHT = 1224
            val MAX_WIDTH = 918
            val maxRatio = MAX_WIDTH / MAX_HEIGHT.toFloat()
            if (actualHeight > MAX_HEIGHT || actualWidth > MAX_WIDTH) {
                if (actualRatio < maxRatio) {
                    //adjust width according to maxHeight
                    actualWidth = (MAX_HEIGHT / actualHeight.toFloat() * actualWidth).toInt()
                    actualHeight = MAX_HEIGHT
                } else if (actualRatio > maxRatio) {
                    //adjust height according to maxWidth
                    actualHeight = (MAX_WIDTH / actualWidth.toFloat() * actualHeight).toInt()
                    actualWidth = MAX_WIDTH
                } else {
                    actualHeight = MAX_HEIGHT
                    actualWidth = MAX_WIDTH

                }
            }
            //setting inSampleSize value allows to load a scaled down version of the original image
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
            //inJustDecodeBounds set to false to load the actual bitmap
            options.inJustDecodeBounds = false
            //this options allow android to claim the bitmap memory if it runs low on memory
            options.inPurgeable = true
            options.inInputShareable = true
            options.inTempStorage = ByteArray(16 * 1024)

            var bmp = BitmapFactory.decodeFile(filePath, options)

            try {
                bmp = BitmapFactory.decodeFile(filePath, options)

            } catch (outOfMemoryError: OutOfMemoryError) {
                outOfMemoryError.printStackTrace()
            }


            //load the bitmap from its path

            try {
                // If this allocation fails, scaledBitmap stays null, the canvas line below throws,
                // and the method returns null.
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)

            } catch (exception: OutOfMemoryError) {
                exception.printStackTrace()
            }


            // As in compressImage, options.outWidth and outHeight now describe the sampled bitmap,
            // so these ratios scale bmp onto the target size.
            val ratioX = actualWidth / options.outWidth.toFloat()
            val ratioY = actualHeight / options.outHeight.toFloat()
            val middleX = actualWidth / 2.0f
            val middleY = actualHeight / 2.0f
            val scaleMatrix = Matrix()
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
            val canvas = Canvas(scaledBitmap!!)
            canvas.setMatrix(scaleMatrix)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            canvas.drawBitmap(bmp!!, middleX - bmp.width / 2, middleY - bmp.height / 2, paint)

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        //if image is rotated then rotate bitmap
        try {
            val exif: ExifInterface
            exif = ExifInterface(filePath!!)

            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            Log.d("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            if (orientation == 6) {
                matrix.postRotate(90f)
                Log.d("EXIF", "Exif: $orientation")
            } else if (orientation == 3) {
                matrix.postRotate(180f)
                Log.d("EXIF", "Exif: $orientation")
            } else if (orientation == 8) {
                matrix.postRotate(270f)
                Log.d("EXIF", "Exif: $orientation")
            }
            // This guard matters because the rotation step only catches IOException.
            if (scaledBitmap != null) {
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.width, scaledBitmap.height, matrix,
                        true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }


        var resizedImagePath: String? = null
        try {
            // Output goes to camera_compare_image.jpg at JPEG quality 40 and replaces the previous
            // file.
            resizedImagePath = convertBitmapToFileForCompareImage(scaledBitmap)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resizedImagePath
    }

    /**
     * interface callback for image download
     */
    interface ImageDownload {
        fun onSuccess(path: ByteArray?)
    }

    interface CopyFileCallback {
        fun onFileCopied(copiedFile: File?)
    }

    interface MultiImageUploadCallback<T> {
        fun imageUploadSuccess(url: String?, obj: T)

        fun imageUploadError(error: String?, obj: T)

        fun allImagesUploaded()
    }

    /**
     * download profile image from url
     */
    class DownloadFileAsync : AsyncTask<String, Int, ByteArrayOutputStream>() {
        // Set once this attempt has handed over to a retry, which then reports the result.
        private var retried = false

        override fun onPreExecute() {
            Log.e("save profile image", "come")
            inProgressDownload = true
            super.onPreExecute()
        }

        override fun doInBackground(vararg aurl: String): ByteArrayOutputStream? {
            try {

                val imageUrl = URL(aurl[0])
                val conn = imageUrl.openConnection() as HttpURLConnection
                conn.doInput = true
                conn.connect()
                val baos = ByteArrayOutputStream()
                conn.inputStream.use { `is` ->
                    val buffer = ByteArray(1024)
                    var len = `is`.read(buffer)
                    while (-1 != len) {
                        baos.write(buffer, 0, len)
                        len = `is`.read(buffer)
                    }
                }
                return baos
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
                // On a timeout, a new task is started while retry is below 2, so one
                // imageUrlToBitmap call makes at most three attempts. Every timed-out task returns
                // null; only the last one's onPostExecute stores and reports it.
                if (retry == 2)
                    return null
                try {
                    retry++
                    DownloadFileAsync().execute(aurl[0])
                    retried = true
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

                return null
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null

        }

        override fun onPostExecute(byte: ByteArrayOutputStream?) {
            // This runs on the main thread. The flag is cleared first, then the result is stored,
            // then the waiting callback is notified once and cleared. A null result stores a fixed
            // non-empty payload instead. An attempt that started a retry leaves all of this to it.
            if (retried) return
            inProgressDownload = false
            if(byte == null)
                Dependencies.saveUserProfileImage("error".toByteArray())
            else
                Dependencies.saveUserProfileImage(byte.toByteArray())
            if (callbackFileDownload != null) {
                callbackFileDownload!!.onSuccess(Dependencies.userProfileImagePath)
                callbackFileDownload = null
            }

            // The downloaded bytes are also written to agent_image.jpg. Bytes that do not decode
            // give a null bitmap, which leaves only an empty file.
            byte?.let {
                val data = byte.toByteArray()
                val resizedBitmap: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size)
                resizedBitmap?.compress(Bitmap.CompressFormat.PNG, 20, byte)
                convertBitmapToFileForProfileImage(resizedBitmap)
            }

            Log.e("save profile image", "done")
        }
    }

}
