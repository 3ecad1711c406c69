package com.obvalin.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.databinding.ActivityCameraBinding
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import java.io.File

/**
 * Takes one photo for an image custom field, with the in-app preview when a camera can be bound and
 * otherwise through the system camera app. The photo's file comes back as the result's data.
 */
class CameraActivity : BaseActivity() {
    private lateinit var binding: ActivityCameraBinding
    private var imageCapture: ImageCapture? = null
    private var photoName: String? = null
    private val photo by lazy { File(ImageUtils.getDirectory(Constants.FileType.IMAGE_FILE), photoName ?: ("Image_" + System.currentTimeMillis() + ".jpg")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoName = savedInstanceState?.getString("photo")
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cameraCaptureButton.setOnClickListener { capture() }
        if (AppManager.getInstance().askUserToGrantPermission(this, Manifest.permission.CAMERA, null, Codes.Permission.CAMERA)) startCamera()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo", photo.name)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) startCamera() else finish()
    }

    private fun startCamera() {
        try {
            val future = ProcessCameraProvider.getInstance(this)
            future.addListener({
                try {
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                    imageCapture = ImageCapture.Builder().build()
                    future.get().run {
                        unbindAll()
                        bindToLifecycle(this@CameraActivity, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
                    }
                } catch (e: Exception) {
                    Log.e("CameraActivity", "No camera preview: " + e.message)
                    imageCapture = null
                    openSystemCamera()
                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            openSystemCamera()
        }
    }

    private fun capture() {
        val capture = imageCapture ?: return openSystemCamera()
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(photo).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    returnPhoto()
                }

                override fun onError(exception: ImageCaptureException) {
                    openSystemCamera()
                }
            })
    }

    private fun openSystemCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.darub.agent.provider", photo))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        try {
            startActivityForResult(intent, Codes.Request.OPEN_CAMERA_CUSTOM_FIELD_IMAGE)
        } catch (e: Exception) {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != Codes.Request.OPEN_CAMERA_CUSTOM_FIELD_IMAGE) return
        if (resultCode == RESULT_OK && photo.length() > 0) returnPhoto() else finish()
    }

    private fun returnPhoto() {
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        finish()
    }
}
