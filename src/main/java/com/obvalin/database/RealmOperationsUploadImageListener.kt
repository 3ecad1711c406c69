/*
 * Chains AWS uploads of a list of saved images one at a time and forwards each outcome to a
 * MultiImageUploadCallback.
 */
package com.obvalin.database

import android.app.Activity
import com.obvalin.listener.AWSUploadListener
import com.obvalin.model.offlinedatabase.CustomImageField.SavedImageField
import com.obvalin.utility.ImageUtils

class RealmOperationsUploadImageListener(
    private val callback: ImageUtils.MultiImageUploadCallback<SavedImageField>,
    private val savedImageField: SavedImageField,
    private val position: Int,
    private val savedImageFields: ArrayList<SavedImageField>,
    private val activity: Activity

) : AWSUploadListener {
    override fun onUploaded(url: String) {
        callback.imageUploadSuccess(url, savedImageField)
        // Each upload starts the next one at position + 1, and allImagesUploaded fires after the
        // last; with three images it fires after position 2. An error stops the chain at that
        // image.
        if ((position < savedImageFields.size - 1)) {
            RealmOperations.uploadMultipleImagesOnAws(
                activity,
                savedImageFields, position + 1,
                callback
            )
        } else callback.allImagesUploaded()
    }

    override fun onError(error: String) {
        callback.imageUploadError(error, savedImageField)
    }
}
