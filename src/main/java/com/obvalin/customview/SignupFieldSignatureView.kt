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
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.listener.AWSUploadListener
import com.obvalin.model.CustomField
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

class SignupFieldSignatureView : BaseActivity(), View.OnClickListener, SignaturePad.OnSignedListener {

    private val TAG = SignupFieldSignatureView::class.java.name

    private lateinit var rlUploadSignature: RelativeLayout
    private lateinit var spSignaturePad: SignaturePad
    private lateinit var rlSaveReset: RelativeLayout
    private lateinit var tvCancel: TextView
    private lateinit var tvReset: TextView
    private lateinit var tvBack: TextView
    /**
     * The file that is written and uploaded: the label-named file at first, then the decoded local
     * file, then a fixed temp file once the user saves.
     */
    private var signatureImage: File? = null
    /**
     * Read from the launch or saved bundle and always put in the result bundle; a successful
     * upload overwrites its fleet_data, data and input with the URL.
     */
    var customField: CustomField? = null
        private set
    private var isEditTask: Boolean = false
    private var signatureBitmap: Bitmap? = null
    private var signatureImageUrl: String = ""
    /**
     * Null until the first save; UPDATING while an upload runs, then SUCCESSFUL whether the upload
     * succeeded or failed.
     */
    private var event: Constants.ActionEvent? = null
    private var isEnabled = true;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.signature_pad)
        init(savedInstanceState)
    }

    /**
     * Cancel and Back behave the same way: both return the field in whatever state it has at that
     * moment.
     */
    override fun onClick(view: View) {
        when (view.id) {

            R.id.rlUploadSignature -> {
                saveUserSignature()
            }
            R.id.tvCancel -> {
                performBackAction()
            }

            R.id.tvReset -> {
                clearSignaturePad()
            }

            R.id.tvBack -> {
                performBackAction()
            }
        }
    }

    private fun init(savedInstanceState: Bundle?) {
        Log.e(TAG, "init")
        // After recreation the saved bundle replaces the intent extras; on first launch the extras
        // must exist, or the !! throws.
        val bundle: Bundle = savedInstanceState ?: intent.extras!!
        customField = bundle.getParcelable(CustomField::class.java.name)
        isEditTask = bundle.getBoolean("is_edit_task")
        rlUploadSignature = findViewById(R.id.rlUploadSignature)
        spSignaturePad = findViewById(R.id.spSignaturePad)
        rlSaveReset = findViewById(R.id.rlSaveReset)
        tvCancel = findViewById(R.id.tvCancel)
        tvReset = findViewById(R.id.tvReset)
        tvBack = findViewById(R.id.tvBack)
        spSignaturePad.isEnabled = isEnabled
        if (isEnabled) {
                spSignaturePad.setOnSignedListener(this)
        }
        Utils.setOnClickListener(this, rlUploadSignature, tvCancel, tvReset, tvBack)

        // A successful upload also copies the signature to a file named after the field's label.
        signatureImage = File(this.filesDir, "signup_signature_" + customField!!.label + ".png")
        // The stored value is picked from fleet_data, data and input, and it may be a URL or a
        // local path.
        signatureImageUrl = Utils.assign(customField!!.fleet_data, Utils.assign(customField!!.data, customField!!.input))
        // An empty value on a mandatory field marks it as needing an update with an empty value,
        // so the caller sees the field as still unfilled.
        if (signatureImageUrl.equals("", true)) {
            if (customField!!.isMandatory) {
                customField!!.setNeedsUpdate(true)
                customField!!.setUpdatedValue("")
            }
        }
        // The stored URL is loaded so the pad shows this record's own signature.
        showSignature(signatureImageUrl)

    }

    override fun onBackPressed() {
        performBackAction()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(CustomField::class.java.name, customField)
        super.onSaveInstanceState(outState)
    }

    /**
     * An empty value only sets the pad's enabled state; a URL is fetched off the main thread; a
     * missing local file leaves the pad blank.
     */
    private fun showSignature(imagePathOrURL: String) {
        if (Utils.isEmpty(imagePathOrURL)) {
            spSignaturePad.isEnabled = isEnabled
            return
        }

        if (imagePathOrURL.startsWith("http://") || imagePathOrURL.startsWith("https://")) {
            // Handling url image
            val imageThread = Thread {
                try {
                    val url = URL(imagePathOrURL)
                    // use closes the connection stream even when decoding throws.
                    val bmp = url.openConnection().getInputStream().use { inputStream: InputStream ->
                        BitmapFactory.decodeStream(inputStream)
                    }
                    // The bitmap is assigned on the worker thread, but every view change is posted
                    // to the UI thread.
                    signatureBitmap = bmp
                    runOnUiThread {
                        openSignaturePad()
                        spSignaturePad.isEnabled = isEnabled
                        tvBack.visibility = View.GONE
                        rlSaveReset.visibility = View.VISIBLE
                        rlUploadSignature.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
            imageThread.start()

        } else {
            // Handling local image
            Log.e("Local Image", imagePathOrURL)
            val file = File(imagePathOrURL)
            if (file.exists()) {
                signatureImage = file
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                try {
                    signatureBitmap = BitmapFactory.decodeFile(imagePathOrURL, options)
                    // This branch already runs on the UI thread during init, so runOnUiThread runs
                    // the block at once rather than queuing it.
                    runOnUiThread {
                        openSignaturePad()
                        spSignaturePad.isEnabled = isEnabled
                        tvBack.visibility = View.GONE
                        rlSaveReset.visibility = View.VISIBLE
                        rlUploadSignature.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    e.fillInStackTrace()
                }
            } else {
                spSignaturePad.isEnabled = isEnabled
            }
        }
    }

    /**
     * While an upload is running, a snackbar is shown and the screen stays open; otherwise the
     * field is returned with RESULT_OK.
     */
    fun performBackAction () {
        if (event === Constants.ActionEvent.UPDATING) {
            Utils.snackBar(this, getString(R.string.please_wait_while_updating_data_text), rlSaveReset, 2)
        } else {
            appManager.logFirebaseEvent("custom_field_signature_back")
            val intent = Intent()
            val bundle = Bundle()
            bundle.putParcelable(CustomField::class.java.name, customField)
            Log.e(TAG, "SignupField Sent: $customField")
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            Transition.exit(this)
        }
    }
        /**
         * Once drawing starts, Back is hidden and the save/reset row plus the upload button
         * appear.
         */
        override fun onStartSigning() {
            tvBack.visibility = View.GONE
            rlSaveReset.visibility = View.VISIBLE
            rlUploadSignature.visibility = View.VISIBLE
        }

        override fun onSigned() {
        }

        override fun onClear() {
        }


        /**
         * The result has the same size as the pad's transparent bitmap; the strokes are drawn over
         * a fill of color_signature_bg so the saved PNG has no transparent background.
         */
        private fun getBlackSignatureBitmap(): Bitmap {
            val originalBitmap = spSignaturePad.transparentSignatureBitmap
            val whiteBgBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(whiteBgBitmap)
            canvas.drawColor(ContextCompat.getColor(this, R.color.color_signature_bg))
            canvas.drawBitmap(originalBitmap, 0f, 0f, null)
            return whiteBgBitmap
        }

        /**
         * Every save overwrites the same temp file, so only the latest drawing is uploaded.
         */
        @Throws(IOException::class)
        private fun saveUserSignature() {
            // Repeat taps during an upload are refused, so a second upload never starts.
            if (event === Constants.ActionEvent.UPDATING) {
                Utils.snackBar(this, getString(R.string.please_wait_while_updating_data_text), rlSaveReset, 2)
                return
            }
            signatureImage = File(filesDir, "signup_signature_temp.png")
            val blackSignatureBitmap = getBlackSignatureBitmap()
            if (null != blackSignatureBitmap) {
                val bytes = ByteArrayOutputStream()
                blackSignatureBitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bytes)
                signatureBitmap = blackSignatureBitmap
                val imageFile = signatureImage
                if (imageFile != null) {
                    val fo = FileOutputStream(imageFile)
                    fo.write(bytes.toByteArray())
                    fo.flush()
                    fo.close()
                }

                uploadSignatureToAWS(signatureImage?.absolutePath)
            } else {
                Utils.snackBar(this, Restring.getString(this, R.string.unable_to_capture_signature), 0)
            }
        }

        private fun uploadSignatureToAWS(imagePath: String?) {
            if (imagePath == null) {
                return
            }
            // Marking UPDATING and disabling the pad before the call keeps the drawing from
            // changing and blocks back navigation until a callback runs.
            event = Constants.ActionEvent.UPDATING
            spSignaturePad.isEnabled = false
            AppManager.getInstance().uploadFile(this, imagePath, "acknowledgement_images", object : AWSUploadListener {
                override fun onUploaded(url: String) {
                    signatureImageUrl = url
                    Utils.snackBar(this@SignupFieldSignatureView, "Signature Updated", 1)
                    // The copy overwrites any earlier file for this label, so the label-named file
                    // always holds the most recently uploaded signature.
                    signatureImage?.copyTo(File(filesDir, "signup_signature_" + customField!!.label + ".png"), true)
                    customField?.fleet_data = url
                    customField?.data = url
                    customField?.input = url
                    // The field is cleared of its needs-update flag only after the three value
                    // fields hold the new URL.
                    customField!!.setNeedsUpdate(false)
                    event = Constants.ActionEvent.SUCCESSFUL
                    // Because event is now SUCCESSFUL, performBackAction closes the screen at once
                    // with the updated field.
                    performBackAction()
                }

                // The pad is re-enabled and event leaves UPDATING, so the user can retry the save
                // or leave.
                override fun onError(error: String) {
                    spSignaturePad.isEnabled = isEnabled;
                    Log.i(TAG, "Upload Error: $error")
                    Utils.snackBar(this@SignupFieldSignatureView, "Upload Error: $error", 0)
                    event = Constants.ActionEvent.SUCCESSFUL
                }
            })
        }

        /*
                                 * Method to open signature pad.
                                 */
        private fun openSignaturePad() {
            Utils.hideSoftKeyboard(this)
            // With no loaded bitmap, the pad is cleared instead, which also resets the buttons to
            // their initial layout.
            if (null != signatureBitmap) {
                spSignaturePad.setSignatureBitmap(signatureBitmap!!)
            } else {
                clearSignaturePad()
            }
        }

        /*
         * Method to clear signature pad.
         */
        private fun clearSignaturePad() {
            try {
                appManager.logFirebaseEvent("signature_reset")
                spSignaturePad.clear()
                spSignaturePad.isEnabled = isEnabled;
                rlSaveReset.visibility = View.GONE
                rlUploadSignature.visibility = View.GONE
                tvBack.visibility = View.VISIBLE
            } catch (e: Throwable) {
                Utils.snackBar(this, Restring.getString(this, R.string.an_error_occured_while_clearing_signature), rlSaveReset, 2)
            }
        }
    }
