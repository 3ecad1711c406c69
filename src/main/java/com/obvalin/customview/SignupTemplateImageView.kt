/*
 * Shows one signup form field that holds a list of images, and keeps the field's stored value in
 * step with that list. render reads the field's saved value into imagesList and shows it in a
 * horizontal RecyclerView. New images come from the camera, the gallery or a batch of picked URIs.
 * Each new image is uploaded through AppManager.uploadFile, and its server URL is written back to
 * the field as a JSON array. imagesList is the single state that the adapter, getStatus and
 * updateCustomField all read. render must run first, because the click handler and the upload
 * paths dereference customField with !!.
 */
package com.obvalin.customview

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvalin.R
import com.obvalin.activities.VerificationActivity
import com.obvalin.adapter.SignupTemplateImageAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.listener.AWSUploadListener
import com.obvalin.model.CustomField
import com.obvalin.model.ImageListItem
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as the CustomField.Listener for one field, so the form can ask it for its view, its upload
 * status and a new field reference.
 */
class SignupTemplateImageView(private val verificationActivity: VerificationActivity) :
    CustomField.Listener {

    private val TAG = "SignupTemplateImageView"

    /**
     * Inflated with no parent, so the root's layout params from the XML are not applied until the
     * view is attached.
     */
    private val view: View = (verificationActivity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.layout_signup_template_image, null)

    private val tvCustomFieldLabel: TextView =
        view.findViewById(R.id.tvCustomFieldLabel)
    private val rlAddImages: RelativeLayout = view.findViewById(R.id.rlAddImages)
    var customField: CustomField? = null

    /**
     * Ordered list behind the adapter. It is replaced in render and grown or shrunk in place
     * everywhere else, and its size drives the six-image limit in checkForImageUpload.
     */
    var imagesList: ArrayList<ImageListItem> = ArrayList()
    private val llImages: LinearLayout = view.findViewById(R.id.llImages)

    private val rvAddedImages: RecyclerView = view.findViewById(R.id.rvImages)
    var customFieldImageAdapter: SignupTemplateImageAdapter? = null

    var imageUtils: ImageUtils

    init {
        rvAddedImages.layoutManager =
            LinearLayoutManager(verificationActivity, RecyclerView.HORIZONTAL, false)
        imagesList.clear()

        // Throws if the activity has not set imageUtils before this view is built.
        imageUtils = verificationActivity.imageUtils!!

        // The handler first registers this field with the activity as the current one, then hides
        // the keyboard and opens the picker. Tapping before render has set customField throws.
        Utils.setOnClickListener(View.OnClickListener {
            verificationActivity.setCustomFieldPosition(customField!!)
            Utils.hideSoftKeyboard(verificationActivity, tvCustomFieldLabel)
            showImageChooserDialog()
        }, rlAddImages)
    }

    override fun getItemView(): View = view

    /**
     * Fills the label, rebuilds imagesList from the field's stored value and returns the same
     * inflated view on every call.
     */
    override fun render(instance: CustomField): View {
        var data: String? = null
        customField = instance
        instance.listener = this
        data = customField!!.fleet_data
        // fleet_data wins unless it is null, empty or "[]" in any letter case. For example,
        // fleet_data "[]" with data "[\"a\"]" shows one image.
        if (data.isNullOrEmpty() || "[]".equals(data, true)) {
            data = customField!!.data!!
        }
        val ssb = SpannableStringBuilder()
        ssb.append(instance.getLabelName(verificationActivity))
        // Only the asterisk gets the red span, so the label text keeps its normal colour.
        if (customField!!.isMandatory) {
            val initialStart = ssb.length
            ssb.append("*")
            val starEnd = ssb.length
            ssb.setSpan(
                ForegroundColorSpan(Color.RED),
                initialStart,
                starEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvCustomFieldLabel.text = ssb
        // A JSON array of strings is the expected form. A null result from Gson leaves
        // fleetDataList null, and the forEach below then adds nothing.
        var fleetDataList: ArrayList<String>? = try {
            Gson().fromJson(data, object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: Exception) {
            // not valid JSON: either a bracketed comma separated list or a single url
            val fleetData = Utils.assign(data)
            data = fleetData
            // A value starting with '[' has every bracket stripped and is split on commas only, so
            // "[x,y]" gives x and y, and spaces after commas stay in the items. Any other value
            // becomes a one-item list.
            if (!Utils.isEmpty(fleetData) && fleetData.get(0) == '[') {
                ArrayList(fleetData.replace("[\\[\\]]".toRegex(), "").split(",")
                    .toList())
            } else {
                val arrayList = ArrayList<String>()
                arrayList.add(fleetData)
                arrayList
            }
        }
        Log.e(TAG, "fleet_data: $data")
        imagesList = ArrayList()
        // Stored entries are already on the server, so each one gets its string as serverUrl and
        // starts in the LOADING state.
        fleetDataList?.forEach { s ->
            val imageListItem = ImageListItem(s)
            imageListItem.serverUrl = s
            imageListItem.event = Constants.ActionEvent.LOADING
            imagesList.add(imageListItem)
        }
        // The adapter is only built when something was stored. An empty field keeps any adapter it
        // had before.
        if (imagesList.size > 0) {
            llImages.visibility = View.VISIBLE
            customFieldImageAdapter =
                SignupTemplateImageAdapter(verificationActivity, imagesList, customField)
            rvAddedImages.adapter = customFieldImageAdapter
        }
        checkForImageUpload()

        // Runs after checkForImageUpload so that read-only fields stay without an add button even
        // with fewer than six images.
        if (instance.isReadOnly) {
            rlAddImages.visibility = View.GONE
        }

        return view
    }

    /**
     * Only the first grant result is checked.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: IntArray
    ) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // READ_FILE and SAVE_BITMAP both compress and upload the pending image, and
            // OPEN_GALLERY sets the signup request code before opening the gallery. Any other
            // request code does nothing even when granted.
            when (requestCode) {
                PERM_READ_FILE -> {
                    compressAndSaveImageBitmap()
                }
                PERM_OPEN_GALLERY -> {
                    imageUtils.galleryRequestCode = Codes.Request.OPEN_GALLERY_SIGNUP_FIELD_IMAGE
                    imageUtils.openGallery()
                }
                PERM_SAVE_BITMAP -> {
                    compressAndSaveImageBitmap()
                }
            }
        } else {
            // A denial or an empty result array shows a long snackbar anchored on the add button.
            Utils.snackBar(
                verificationActivity,
                Restring.getString(verificationActivity, R.string.permission_was_not_granted_text),
                rlAddImages,
                Snackbar.LENGTH_LONG
            )
        }
    }

    /**
     * Adds the image as UPLOADING and rewrites the field value before the upload starts, so the
     * stored JSON already has an entry for it during the upload.
     */
    private fun uploadCustomFieldImage(image: String) {
        val imageListItem = ImageListItem(image)
        imageListItem.event = Constants.ActionEvent.UPLOADING
        imagesList.add(imageListItem)
        llImages.visibility = View.VISIBLE
        if (customFieldImageAdapter != null) {
            customFieldImageAdapter!!.notifyDataSetChanged()
            // When the adapter is created in the else branch, the add button's visibility is left
            // as it was until the upload finishes.
            checkForImageUpload()
        } else {
            customFieldImageAdapter =
                SignupTemplateImageAdapter(verificationActivity, imagesList, customField)
            rvAddedImages.adapter = customFieldImageAdapter
        }
        updateCustomField()

        AppManager.getInstance()
            .uploadFile(
                verificationActivity,
                image,
                "task_images",
                object :
                    AWSUploadListener {
                    // On success the item is marked uploaded and given its server URL, and the
                    // field value is rewritten so the URL is stored.
                    override fun onUploaded(url: String) {
                        imageListItem.event = Constants.ActionEvent.SUCCESSFULLY_UPLOADED
                        customFieldImageAdapter!!.notifyDataSetChanged()
                        checkForImageUpload()
                        customField!!.needsUpdate = false
                        imageListItem.serverUrl = url
                        // Writes the item back at its own index, if it is still in imagesList.
                        val index = imagesList.indexOf(imageListItem)
                        if (index >= 0) imagesList[index] = imageListItem
                        updateCustomField()
                    }

                    // A failed upload removes the item entirely, so the stored JSON loses its
                    // entry as well.
                    override fun onError(error: String) {
                        imagesList.remove(imageListItem)
                        customFieldImageAdapter!!.notifyDataSetChanged()
                        checkForImageUpload()
                        updateCustomField()
                    }
                })
    }

    /**
     * A null list returns at once. An empty list still rewrites the field value but starts no
     * upload.
     */
    fun uploadMultipleImages(pendingList: ArrayList<ImageListItem>?) {
        if (pendingList == null) return

        imagesList.addAll(pendingList)
        llImages.visibility = View.VISIBLE

        if (customFieldImageAdapter != null) {
            customFieldImageAdapter!!.notifyDataSetChanged()
        } else {
            customFieldImageAdapter =
                SignupTemplateImageAdapter(verificationActivity, imagesList, customField!!)
            rvAddedImages.adapter = customFieldImageAdapter
        }
        updateCustomField()

        if (pendingList.isNotEmpty()) {
            uploadMultipleImagesOnAws(
                pendingList,
                0,
                object : ImageUtils.MultiImageUploadCallback<ImageListItem> {
                    override fun allImagesUploaded() {
                        customFieldImageAdapter!!.notifyDataSetChanged()
                        checkForImageUpload()
                        customField!!.needsUpdate = false
                        updateCustomField()
                    }

                    // The item is the same object held in imagesList, so updating it in place is
                    // enough. The field value is only rewritten once the whole batch finishes.
                    override fun imageUploadSuccess(url: String?, listItem: ImageListItem) {
                        if (url != null) {
                            listItem.serverUrl = url
                            listItem.event = Constants.ActionEvent.SUCCESSFULLY_UPLOADED
                        }
                    }

                    // A single failure removes the whole batch, including items that already
                    // uploaded.
                    override fun imageUploadError(error: String?, listItem: ImageListItem) {
                        imagesList.removeAll(pendingList)
                        customFieldImageAdapter!!.notifyDataSetChanged()
                        checkForImageUpload()
                        updateCustomField()
                    }
                })
        }
    }

    private fun checkForImageUpload() {
        // The add button hides at six images: with five it is shown, with six or more it is
        // hidden.
        rlAddImages.visibility = if (imagesList.size >= 6) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun compressAndSaveImageBitmap() {
        // compressImage takes no argument here and works on the image state held by imageUtils; a
        // null path means the source could not be read.
        val compressedPath = imageUtils.compressImage()
        Log.e(TAG, "Image Path: $compressedPath")
        if (compressedPath == null) {
            Utils.snackBar(
                verificationActivity,
                Restring.getString(verificationActivity, R.string.could_not_read_from_source_text),
                rlAddImages,
                Snackbar.LENGTH_LONG
            )
        } else {
            uploadCustomFieldImage(compressedPath)
        }
    }

    fun updateMultipleImages(imageUris: ArrayList<Uri>) {
        verificationActivity?.let { activity ->
            if (!activity.isFinishing) {
                val imagesUrlArray = ArrayList<String>()

                imageUris.forEach {
                    // The name encodes day, month, year, a 12-hour clock hour, minutes, seconds
                    // and milliseconds, with no AM/PM marker.
                    val imageName =
                        "Image_" + SimpleDateFormat("ddMMyyyy_hhmmss_SSS", Locale.ENGLISH).format(
                            Date()
                        ) + ".jpg"
                    var imagePath: String? = null
                    imageUtils.copyFileFromUri(
                        it,
                        imageName,
                        object : ImageUtils.CopyFileCallback {
                            override fun onFileCopied(copiedFile: File?) {
                                imagePath = imageUtils.compressImage(copiedFile)
                            }
                        })

                    // imagePath is read as soon as copyFileFromUri returns, so it is only set if
                    // the callback has already run by then. Otherwise this URI shows the snackbar
                    // and is skipped.
                    if (imagePath == null) {
                        Utils.snackBar(
                            activity,
                            Restring.getString(
                                activity,
                                R.string.could_not_read_from_source_text
                            ),
                            rlAddImages,
                            Snackbar.LENGTH_LONG
                        )
                    } else {
                        imagesUrlArray.add(imagePath!!)
                    }
                }

                // The loading indicator is hidden once, after every URI has been tried.
                activity.hideLoading()

                // This local list shadows the imagesList field.
                val imagesList = ArrayList<ImageListItem>()
                imagesUrlArray.forEach { imageUrl ->
                    val item = ImageListItem(imageUrl).apply {
                        event = Constants.ActionEvent.UPLOADING
                        caption = ""
                        // Every item in this batch gets the same position, the field list's
                        // current size. If two images are already shown, each new item gets
                        // position 2.
                        position = this@SignupTemplateImageView.imagesList.size
                    }
                    imagesList.add(item)
                }

                // Batch uploads report through the callbacks in uploadMultipleImages.
                uploadMultipleImages(imagesList)
            }
        }
    }

    /**
     * Uploads run one at a time: the next starts only from onUploaded, and the last success calls
     * allImagesUploaded. With no network or cache it reports an error for the current item and
     * returns.
     */
    private fun uploadMultipleImagesOnAws(
        imageList: ArrayList<ImageListItem>,
        position: Int,
        multiImageUploadCallback: ImageUtils.MultiImageUploadCallback<ImageListItem>
    ) {
        // The network check is repeated for each item, so losing the connection part way through
        // reports an error for the item it reached.
        if (!AppManager.getInstance().isNetworkOrCacheEnableForTask(verificationActivity)) {
            multiImageUploadCallback.imageUploadError(null, imageList[position])
            return
        }
        val item = imageList[position]
        AppManager.getInstance()
            .uploadFile(
                verificationActivity,
                item.imageUrl,
                "task_images",
                object :
                    AWSUploadListener {
                    override fun onUploaded(url: String) {
                        multiImageUploadCallback.imageUploadSuccess(url, item)
                        // With three items, successes at 0 and 1 start the next upload; at 2,
                        // position equals size-1 and allImagesUploaded fires. An error ends the
                        // chain with no further uploads.
                        if (position < imageList.size - 1)
                            uploadMultipleImagesOnAws(
                                imageList,
                                position + 1,
                                multiImageUploadCallback
                            )
                        else
                            multiImageUploadCallback.allImagesUploaded()

                    }

                    override fun onError(error: String) {
                        multiImageUploadCallback.imageUploadError(error, item)
                    }
                })
    }

    /**
     * Returns NONE for no images. Otherwise it returns the first item's event that reports
     * isProcessing, or SUCCESSFULLY_UPLOADED when no item does.
     */
    override fun getStatus(): Constants.ActionEvent {
            if (imagesList.isEmpty()) {
                return Constants.ActionEvent.NONE
            }

            var event: Constants.ActionEvent? = null
            for (imageListItem in imagesList) {
                event = imageListItem.event
                if (event.isProcessing) {
                    break
                }
            }

            return if (event != null && event.isProcessing) {
                event
            } else Constants.ActionEvent.SUCCESSFULLY_UPLOADED
        }

    /**
     * Only swaps the field reference; nothing is redrawn and imagesList is kept.
     */
    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    /**
     * Returns this listener object itself rather than the inflated view.
     */
    override fun getView(): Any {
        return this
    }

    /**
     * position indexes imagesList directly, and this needs an adapter to exist already.
     */
    fun deleteImage(position: Int) {
        imagesList.removeAt(position)
        customFieldImageAdapter!!.notifyDataSetChanged()
        checkForImageUpload()
        // Deleting the last image stores "" in both values rather than "[]". render then falls
        // back from fleet_data to data, Gson yields null for "", and the field comes up empty.
        if (imagesList.size <= 0) {
            llImages.visibility = View.GONE
            customField!!.fleet_data = ""
            customField!!.data = ""
        } else {
            updateCustomField()
        }
    }

    /**
     * Serialises each item's serverUrl in list order, so an item not yet uploaded gives a null
     * entry. The same JSON string goes into both fleet_data and data.
     */
    private fun updateCustomField() {
        val imagesUrlArray = ArrayList<String?>()
        imagesList.forEach { imagesUrlArray.add(it.serverUrl) }
        val data = Gson().toJson(imagesUrlArray, object : TypeToken<ArrayList<String?>?>() {}.type)
        customField!!.fleet_data = data
        customField!!.data = data
    }

    private fun showImageChooserDialog() {
        // Any exception, including a null imageUtils on the activity, is logged and the picker
        // simply does not open.
        try {
            val imageUtils = verificationActivity.imageUtils!!
            imageUtils.pickImage(
                Codes.Request.OPEN_CAMERA_ADD_IMAGE,
                Codes.Request.OPEN_GALLERY_ADD_IMAGE,
                0
            )
        } catch (e: Exception) {
            Log.e("CustomFieldImageView", "Crashed: $e")
        }
    }

    /**
     * Permission request codes matched in onRequestPermissionsResult.
     */
    companion object {
        private const val PERM_CAMERA = 201
        private const val PERM_READ_FILE = 202
        private const val PERM_OPEN_GALLERY = 203
        private const val PERM_SAVE_BITMAP = 204
    }

}
