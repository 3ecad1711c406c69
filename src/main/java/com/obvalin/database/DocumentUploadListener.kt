/*
 * Sends a document custom field to the server once its file has been uploaded. On success the
 * field's own params, from getParamsAccordingToLevel, are extended with is_doc set to 1, the
 * caption, the job, location and app_id, and the uploaded URL as custom_url. The request is then
 * queued to the custom-field update endpoint for responseResolver to handle. On failure the error
 * is logged and the field's insertId goes to the realm updater.
 */
package com.obvalin.database

import android.app.Activity

import com.obvalin.appdata.Dependencies
import com.obvalin.listener.AWSUploadListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.offlinedatabase.RealmCustomFields
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.Log

/**
 * Listener to sync a document custom field
 */

class DocumentUploadListener(private val savedCustomField: RealmCustomFields, private val activity: Activity,
                             private val jobId: String?, private val caption: String?,
                             private val responseResolver: ResponseResolver<CommonResponse>,
                             private val updateRealm: RealmOperationsSendCustomFieldUpdateRealm) : AWSUploadListener {
    /**
     * On upload completed
     * @param url URL
     */
    override fun onUploaded(url: String) {
        val params = savedCustomField.getParamsAccordingToLevel(CommonParamJson.Builder(), "")
        // jobId and caption are nullable and are passed to add as they are; is_doc 1 is what sets
        // this request apart from the plain custom-URL one.
        params.add("access_token", Dependencies.getAccessToken(activity)).add("job_id", jobId).add("is_doc", 1)
                .add("captions", caption)
                .add("app_id", savedCustomField.insertId)
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .add("custom_url", url).build()
        // The map comes from a second build() call, and the request is queued without waiting for
        // the reply.
        RestClient.getApiInterface(activity).updateCustomFields(params.build().getMap()).enqueue(responseResolver)
    }

    /**
     * On upload failed
     * @param error Error
     */
    override fun onError(error: String) {
        Log.e(RealmOperations.TAG, "On Upload Error ::$error")
        // The same insertId sent as app_id on success is used here.
        updateRealm.updateRealmCustomField(savedCustomField.insertId)
    }
}
