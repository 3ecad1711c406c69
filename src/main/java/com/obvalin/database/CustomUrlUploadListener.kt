/*
 * Finishes the sync of one stored custom field once its file has been uploaded. On success the
 * field's own params, from getParamsAccordingToLevel with an empty string, are extended with the
 * uploaded URL as custom_url, plus the job, type, location and app_id. The request is then queued
 * to the custom-field update endpoint, with responseResolver taking the reply. On failure the
 * error is logged and the field's insertId goes to the realm updater.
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
 * Listener to sync a custom field with the uploaded file URL
 */

class CustomUrlUploadListener(private val savedCustomField: RealmCustomFields,
                              private val activity: Activity, private val jobId: String,
                              private val type: String, private val responseResolver: ResponseResolver<CommonResponse>,
                              private val updateRealm: RealmOperationsSendCustomFieldUpdateRealm) : AWSUploadListener {
    /**
     * On upload completed
     * @param url URL
     */
    override fun onUploaded(url: String) {
        // The builder starts from what the stored field itself contributes, and the request-wide
        // values are added on top of it below.
        val params = savedCustomField.getParamsAccordingToLevel(CommonParamJson.Builder(), "")
        params.add("access_token", Dependencies.getAccessToken(activity))
                .add("job_id", jobId)
                .add("custom_url", url)
                .add("type", type)
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .add("app_id", savedCustomField.insertId).build()

        // build() is called again here to get the map that is sent, and the request is queued, so
        // this method returns at once.
        RestClient.getApiInterface(activity).updateCustomFields(params.build().getMap()).enqueue(responseResolver)
    }

    /**
     * On upload failed
     * @param error Error
     */
    override fun onError(error: String) {
        Log.e(RealmOperations.TAG, "On Upload Error ::" + error)
        // The id given here is the same insertId sent as app_id on success.
        updateRealm.updateRealmCustomField(savedCustomField.insertId)
    }
}
