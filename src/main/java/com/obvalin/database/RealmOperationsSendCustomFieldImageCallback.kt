/*
 * Collects the outcome of one custom field's image uploads and then submits that field to the
 * server. Successes accumulate into the CustomImageField stored under key. The final callback
 * turns that accumulated state into request params and enqueues them with resolver. An upload
 * error goes straight to the Realm updater.
 */
package com.obvalin.database

import android.app.Activity
import com.obvalin.model.offlinedatabase.CustomImageField
import com.obvalin.model.offlinedatabase.CustomImageField.SavedImageField
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log

class RealmOperationsSendCustomFieldImageCallback(
    private val imageFields: java.util.HashMap<String, CustomImageField>,
    private val key: String,
    private val activity: Activity,
    private val resolver: ResponseResolver<CommonResponse>,
    private val updateRealm: RealmOperationsSendCustomFieldUpdateRealm
) :
    ImageUtils.MultiImageUploadCallback<SavedImageField> {

    override fun imageUploadSuccess(url: String?, any: SavedImageField) {
        // The !! throws if the map has no entry for key, so the entry has to exist before any
        // upload reports back.
        val fields = imageFields[key]!!
        fields.add(url!!, any.caption, any.insertId)
        imageFields[key] = fields
    }

    override fun allImagesUploaded() {
        val fields = imageFields[key]!!
        val params = fields.paramsBuilder.add("custom_url", fields.images)
            .add("captions", fields.captions).add("app_id", fields.appIds).build()
        RestClient.getApiInterface(activity).updateCustomFields(params.map).enqueue(resolver)
    }

    override fun imageUploadError(error: String?, any: SavedImageField) {
        Log.e(RealmOperations.TAG, "On Upload Error ::$error")
        updateRealm.updateRealmCustomField(any.serverInsertId)
    }
}
