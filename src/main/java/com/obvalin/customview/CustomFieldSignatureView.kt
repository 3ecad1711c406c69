/*
 * An activity that shows the signature for one custom field of a task and lets the user draw,
 * reset and save a new one. It loads any existing signature from a cached local PNG or from a
 * remote URL. Saving draws the strokes onto a background colour and writes a temporary PNG. That
 * file is then either cached and recorded through RealmOperations, or uploaded through
 * AppManager.uploadFile with its URL sent to the update-custom-fields API. The field and task
 * travel as parcelables keyed by their class names, and the updated field goes back to the caller
 * with RESULT_OK; the event field blocks leaving and re-saving while it is UPDATING.
 */
package com.obvalin.customview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.gcacace.signaturepad.views.SignaturePad
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants.ActionEvent
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.listener.AWSUploadListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class CustomFieldSignatureView : BaseActivity(), View.OnClickListener, SignaturePad.OnSignedListener {

    var currentTask: Task? = null
        private set
    /**
     * Passed to currentTask.isEditable together with the field; read from the extras and kept
     * across restarts.
     */
    private var isEditTask: Boolean = false
    var customField: CustomField? = null
        private set
    /**
     * The field's stored signature reference, which may be an http(s) URL, a local path or empty;
     * replaced by the uploaded URL once an upload finishes.
     */
    private var signatureImageUrl: String = ""
    /**
     * Whether the pad may be edited; operations that disable the pad set it back to this value
     * when they end.
     */
    var isEnabled: Boolean = false
    private val TAG: String = CustomFieldSignatureView::class.java.name
    private lateinit var rlUploadSignature: RelativeLayout
    private lateinit var rlSaveReset: RelativeLayout
    private lateinit var tvReset: TextView
    lateinit var spSignaturePad: SignaturePad
    private lateinit var tvCancel: TextView
    private lateinit var tvBack: TextView
    /**
     * The last loaded or drawn bitmap; openSignaturePad shows it when non-null and clears the pad
     * when null.
     */
    private var signatureBitmap: Bitmap? = null
    /**
     * Points at different files over time: the cached copy, a loaded local path, or the temporary
     * file of a fresh save, which is deleted once the save settles.
     */
    var signatureImage: File? = null
    /**
     * UPDATING while an upload or API call is running, which makes performBackAction and
     * saveUserSignature show a wait message and return.
     */
    var event: ActionEvent? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.signature_pad)
        init(savedInstanceState)
    }

    /**
     * Back and Cancel both leave through performBackAction, so both respect the UPDATING guard.
     */
    override fun onClick(view: View) {
        when {
            view.id == R.id.rlUploadSignature -> saveUserSignature()
            view.id == R.id.tvBack -> performBackAction()
            view.id == R.id.tvReset -> clearSignaturePad()
            view.id == R.id.tvCancel -> performBackAction()
        }
    }

    private fun init(savedInstanceState: Bundle?) {
        Log.e(TAG, "init")
        // On a restore the saved state is used; onSaveInstanceState also writes "is_edit_task".
        val bundle: Bundle = savedInstanceState ?: intent.extras!!
        customField = bundle.getParcelable(CustomField::class.java.name)
        currentTask = bundle.getParcelable(Task::class.java.name)
        isEditTask = bundle.getBoolean("is_edit_task")
        rlUploadSignature = findViewById(R.id.rlUploadSignature)
        spSignaturePad = findViewById(R.id.spSignaturePad)
        rlSaveReset = findViewById(R.id.rlSaveReset)
        tvCancel = findViewById(R.id.tvCancel)
        tvReset = findViewById(R.id.tvReset)
        tvBack = findViewById(R.id.tvBack)
        tvBack.text = Restring.getString(this, R.string.back)
        // currentTask!! throws if neither the extras nor the saved state carried a task.
        isEnabled = currentTask!!.isEditable(customField, isEditTask)
        spSignaturePad.isEnabled = isEnabled
        // The listener is attached only when editable, so onStartSigning never reveals the save
        // controls on a read-only field.
        if (isEnabled) {
            spSignaturePad.setOnSignedListener(this)
        }
        Utils.setOnClickListener(
            this, rlUploadSignature, tvCancel, tvReset, tvBack
        )
        // Locally cached copy of this field's signature
        signatureImage = File(
            filesDir, "custom_signature_" + customField!!.label + "_" + currentTask!!.job_id + ".png"
        )
        // The nested Utils.assign calls pick the value from fleet_data, data and input, in that
        // nesting order.
        signatureImageUrl = Utils.assign(
            customField!!.fleet_data, Utils.assign(customField!!.data, customField!!.input)
        )
        // An empty stored value on a mandatory field marks the field as needing an update, with an
        // empty updated value.
        if (signatureImageUrl.equals("", ignoreCase = true)) {
            if (customField!!.isMandatory) {
                customField!!.needsUpdate = true
                customField!!.updatedValue = ""
            }
        }
        // The cached copy is preferred only when there is a stored value and the file exists;
        // otherwise the stored value itself is passed on, and showSignature handles URL, path or
        // empty.
        if (!Utils.isEmpty(signatureImageUrl) && signatureImage?.exists() == true) {
            showSignature(signatureImage!!.absolutePath)
        } else {
            showSignature(signatureImageUrl)
        }

    }

    override fun onBackPressed() {
        performBackAction()
    }

    /**
     * The keys match the ones init reads, so a recreated activity restores the same task, field
     * and edit flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(Task::class.java.name, currentTask)
        outState.putParcelable(CustomField::class.java.name, customField)
        outState.putBoolean("is_edit_task", isEditTask)
        super.onSaveInstanceState(outState)
    }

    /**
     * Chooses the source by prefix: http(s) is downloaded on a worker thread, anything else is
     * treated as a file path; empty input only applies isEnabled to the pad.
     */
    private fun showSignature(imagePathOrURL: String) {
        if (Utils.isEmpty(imagePathOrURL)) {
            spSignaturePad.isEnabled = isEnabled
            return
        }
        if (imagePathOrURL.startsWith("http://") || imagePathOrURL.startsWith("https://")) {
            // Download the remote signature and cache it locally
            val thread = Thread {
                try {
                    val url = URL(imagePathOrURL)
                    showLoading()
                    // use closes the stream after decoding; decodeStream returns null for data it
                    // cannot decode, which skips the cache write.
                    signatureBitmap = url.openConnection().getInputStream().use {
                        BitmapFactory.decodeStream(it)
                    }
                    try {
                        if (signatureBitmap != null) {
                            // Uses the same cache name that init checks, so the next open of this
                            // field loads the file instead of downloading again.
                            signatureImage = File(
                                filesDir,
                                "custom_signature_" + customField!!.label + "_" + currentTask!!.job_id + ".png"
                            )
                            val bytes = ByteArrayOutputStream()
                            // PNG is lossless, so the quality argument 0 has no effect.
                            signatureBitmap!!.compress(Bitmap.CompressFormat.PNG, 0, bytes)
                            FileOutputStream(signatureImage!!).use { fo ->
                                fo.write(bytes.toByteArray())
                                fo.flush()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    hideLoading()
                    // openSignaturePad touches views, so it is posted to the UI thread; with a
                    // null bitmap it clears the pad.
                    runOnUiThread { openSignaturePad() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    hideLoading()
                    // On a failed download the pad is still opened, and because the bitmap is null
                    // it resets to an empty pad.
                    runOnUiThread { openSignaturePad() }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
            thread.start()
        } else {
            Log.e("Local Image", imagePathOrURL)
            // The local branch decodes on the calling thread.
            val pathImage = File(imagePathOrURL)
            if (pathImage.exists()) {
                signatureImage = pathImage
                val bmOptions =
                    BitmapFactory.Options()
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
                try {
                    signatureBitmap =
                        BitmapFactory.decodeFile(imagePathOrURL, bmOptions)
                    runOnUiThread { openSignaturePad() }
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    e.fillInStackTrace()
                }
            } else {
                // A path that no longer exists leaves the pad empty, with only its enabled state
                // applied.
                spSignaturePad.isEnabled = isEnabled
            }
        }
    }

    /**
     * Returns the current field, including any changes made here, as the RESULT_OK extra under the
     * CustomField class name.
     */
    fun performBackAction() {
        if (event == ActionEvent.UPDATING) {
            Utils.snackBar(
                this,
                getString(R.string.please_wait_while_updating_data_text),
                rlSaveReset,
                2
            )
            return
        }
        appManager.logFirebaseEvent("custom_field_signature_back")
        val returnIntent = Intent()
        val bundle = Bundle()
        bundle.putParcelable(CustomField::class.java.name, customField)
        Log.e(TAG, "CustomField Sent: $customField")
        returnIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, returnIntent)
        Transition.exit(this)
    }

    /**
     * Makes a bitmap the size of the pad's transparent strokes, fills it with color_signature_bg,
     * then draws the strokes over it, so the saved PNG has an opaque background.
     */
    private fun getBlackSignatureBitmap(): Bitmap? {
        val signatureBitmap = spSignaturePad.transparentSignatureBitmap
        val returnedBitmap = Bitmap.createBitmap(
            signatureBitmap.width, signatureBitmap.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(returnedBitmap)
        canvas.drawColor(ContextCompat.getColor(this, R.color.color_signature_bg))
        canvas.drawBitmap(signatureBitmap, 0f, 0f, null)
        return returnedBitmap
    }

    private fun saveUserSignature() {
        if (event == ActionEvent.UPDATING) {
            Utils.snackBar(
                this,
                getString(R.string.please_wait_while_updating_data_text),
                rlSaveReset,
                2
            )
            return
        }
        // The timestamp makes each save's temporary name unique; for example job_id 42 at millis
        // 1234 gives custom_signature_temp42_1234.png.
        signatureImage = File(
            filesDir,
            "custom_signature_temp" + currentTask!!.job_id + "_" + System.currentTimeMillis() + ".png"
        )
        val bitmap = getBlackSignatureBitmap()
        if (bitmap == null) {
            Utils.snackBar(
                this@CustomFieldSignatureView,
                Restring.getString(this, R.string.unable_to_capture_signature),
                0
            )
            return
        }
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes)
        // Kept so openSignaturePad can show the drawn signature again.
        signatureBitmap = bitmap
        try {
            FileOutputStream(signatureImage!!).use { fo ->
                fo.write(bytes.toByteArray())
                fo.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed write deletes the partial file so no broken temp file is left behind.
            signatureImage?.delete()
            Utils.snackBar(
                this@CustomFieldSignatureView,
                Restring.getString(this, R.string.unable_to_capture_signature),
                0
            )
            return
        }
        // isCachingRequiredForTask decides between storing the signature locally now and uploading
        // it first.
        if (appManager.isCachingRequiredForTask(this)) {
            cacheUpdateCustomField()
        } else {
            uploadSignatureToAWS(signatureImage?.absolutePath)
        }
    }

    /**
     * Copies the temporary file over the stable cache name, deletes the temporary one, and records
     * the cache path both in Realm and in the field before leaving the screen.
     */
    private fun cacheUpdateCustomField() {
        customField!!.needsUpdate = false
        val outputFile = File(
            filesDir, "custom_signature_" + customField!!.label + "_" + currentTask!!.job_id + ".png"
        )
        signatureImage?.copyTo(outputFile, true)
        signatureImage?.delete()
        val imageCacheURL = outputFile.absolutePath
        RealmOperations.insertSignature(
            this@CustomFieldSignatureView,
            customField,
            "custom_field_signature_added",
            currentTask!!.job_id,
            imageCacheURL
        )
        // updateDatabase then sets event to SUCCESSFUL, so the value that remains is SUCCESSFUL.
        event = ActionEvent.SUCCESSFULLY_UPLOADED
        updateDatabase(imageCacheURL)
        Utils.snackBar(this@CustomFieldSignatureView, "Signature Updated", 1)
        performBackAction()
    }

    /**
     * Writes the same value into all three field properties and replaces the first list entry with
     * a matching label. The whole task is then persisted; with no matching label the list is left
     * as it was.
     */
    fun updateDatabase(imageURL: String) {
        customField?.fleet_data = imageURL
        customField?.data = imageURL
        customField?.input = imageURL
        customField!!.needsUpdate = false
        event = ActionEvent.SUCCESSFUL
        val customFieldList = currentTask!!.fields.custom_field
        for (i in customFieldList.indices) {
            val tempCustomField = customFieldList[i]
            if (tempCustomField.label == customField!!.label) {
                customFieldList[i] = customField!!
                break
            }
        }
        RealmOperations.updateRealmDatabase(this@CustomFieldSignatureView, currentTask)
    }

    private fun uploadSignatureToAWS(imagePath: String?) {
        if (imagePath == null) {
            return
        }
        // Set before the upload starts so back and save are refused until a callback resets it.
        event = ActionEvent.UPDATING
        spSignaturePad.isEnabled = false
        showLoading(Restring.getString(this, R.string.uploading))
        AppManager.getInstance()
            .uploadFile(this, imagePath, "acknowledgement_images", object : AWSUploadListener {
                override fun onUploaded(imageURL: String) {
                    signatureImageUrl = imageURL
                    apiUpdateCustomField(imageURL)
                }

                // Undoes the upload state on the UI thread: the pad is re-enabled, the temporary
                // file deleted, and event cleared so the user can retry or leave.
                override fun onError(error: String) {
                    runOnUiThread {
                        spSignaturePad.isEnabled = isEnabled
                        Log.i(TAG, "Upload Error: $error")
                        hideLoading()
                        signatureImage?.delete()
                        Utils.snackBar(
                            this@CustomFieldSignatureView, "Upload Error: $error", 0
                        )
                        event = ActionEvent.SUCCESSFUL
                    }
                }
            })
    }

    /**
     * Caching is checked again here, after the upload, and when it is required the local cache
     * path is stored instead of calling the API.
     */
    private fun apiUpdateCustomField(signatureURL: String) {
        val context = this
        if (appManager.isCachingRequiredForTask(this)) {
            hideLoading()
            cacheUpdateCustomField()
            return
        }
        val commonT = CommonParamJson.Builder().add("access_token", Dependencies.getAccessToken(this))
            .add("custom_field_label", customField!!.label)
            .add("data", "").add("custom_signature", signatureURL)
            .add("job_id", currentTask!!.job_id).add("lat", LocationUtils.getLATITUDE(context))
            .add("lng", LocationUtils.getLONGITUDE(context)).add("lng_7", 3).build()

        RestClient.getApiInterface(context).updateCustomFields(commonT.getMap()).enqueue(object : ResponseResolver<CommonResponse>(this, false, true) {
            override fun success(commonResponse: CommonResponse) {
                event = ActionEvent.SUCCESSFUL
                hideLoading()
                // Only ACTION_COMPLETE counts as success; any other status re-enables the pad and
                // shows the server message while staying on the screen.
                if (commonResponse.status == Codes.StatusCode.ACTION_COMPLETE.statusCode) {
                    Utils.snackBar(this@CustomFieldSignatureView, "Signature Updated", 1)
                    if (signatureImage != null) {
                        val outputFile = File(
                            filesDir,
                            "custom_signature_" + customField!!.label + "_" + currentTask!!.job_id + ".png"
                        )
                        // Refreshes the cache under the name init looks for, so reopening the
                        // field shows this signature without a download.
                        signatureImage!!.copyTo(outputFile, true)
                    }
                    customField?.fleet_data = signatureURL
                    customField?.data = signatureURL
                    customField?.input = signatureURL
                    customField!!.needsUpdate = false
                    performBackAction()
                } else {
                    spSignaturePad.isEnabled = isEnabled
                    Utils.snackBar(
                        this@CustomFieldSignatureView,
                        "Error: " + commonResponse.message,
                        0
                    )
                }
                // The temporary file is deleted in both branches, after the copy in the success
                // branch.
                signatureImage?.delete()
            }

            // On a failed request the temporary file is deleted. When isCachingRequiredForTask
            // accepts the error's status code, the uploaded URL is still saved to the task locally
            // and the screen is left; otherwise the user stays on it.
            override fun failure(error: APIError<*>) {
                event = ActionEvent.SUCCESSFUL
                spSignaturePad.isEnabled = isEnabled
                hideLoading()
                signatureImage?.delete()
                if (appManager.isCachingRequiredForTask(context, error.statusCode)) {
                    updateDatabase(signatureURL)
                    performBackAction()
                }
            }
        })
    }

    /**
     * With a bitmap, the pad shows it and gets its enabled state; Save/Reset are revealed only
     * when editable and the upload button is hidden. A null bitmap resets the pad instead.
     */
    private fun openSignaturePad() {
        Utils.hideSoftKeyboard(this)
        if (signatureBitmap != null) {
            spSignaturePad.setSignatureBitmap(signatureBitmap!!)
            spSignaturePad.isEnabled = isEnabled
            if (isEnabled) {
                tvBack.visibility = View.GONE
                rlSaveReset.visibility = View.VISIBLE
            }
            rlUploadSignature.visibility = View.GONE
            tvCancel.text = Restring.getString(this, R.string.back)
        } else {
            clearSignaturePad()
        }
    }

    /**
     * Returns the screen to its empty state with Back visible and the save controls hidden; a
     * failure while clearing only shows a message.
     */
    private fun clearSignaturePad() {
        try {
            appManager.logFirebaseEvent("signature_reset")
            spSignaturePad.clear()
            spSignaturePad.isEnabled = isEnabled
            rlSaveReset.visibility = View.GONE
            rlUploadSignature.visibility = View.GONE
            tvBack.visibility = View.VISIBLE
            tvCancel.text = Restring.getString(this, R.string.cancel)
        } catch (e: Throwable) {
            Utils.snackBar(
                this,
                Restring.getString(this, R.string.an_error_occured_while_clearing_signature),
                rlSaveReset,
                2
            )
        }
    }

    /**
     * The first stroke shows Save/Reset and the upload button and hides Back, so a started
     * signature must be saved, reset or cancelled.
     */
    override fun onStartSigning() {
        tvBack.visibility = View.GONE
        rlSaveReset.visibility = View.VISIBLE
        rlUploadSignature.visibility = View.VISIBLE
        tvCancel.text = Restring.getString(this, R.string.cancel)
    }

    override fun onSigned() {}

    override fun onClear() {}

}
