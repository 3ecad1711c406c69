/*
 * Sends a signature custom field to the server once its image has been uploaded. On success the
 * field's own params, from getParamsAccordingToLevel, are extended with the uploaded URL as
 * custom_signature, an empty data value, the job, location and app_id. The request is queued to
 * the custom-field update endpoint for responseResolver. On failure the error is logged and an id
 * goes to the realm updater.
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
 * Listener to sync a signature custom field
 */

class SignatureUploadListener(private val savedCustomField: RealmCustomFields,
                              private val activity: Activity, private val jobId: String,
                              private val responseResolver: ResponseResolver<CommonResponse>,
                              private val updateRealm: RealmOperationsSendCustomFieldUpdateRealm) : AWSUploadListener {
    /**
     * On upload completed
     * @param url URL
     */
    override fun onUploaded(url: String) {
        val builder = CommonParamJson.Builder()
        // The stored field seeds the builder, and the lines below add the request-wide values.
        val params = savedCustomField.getParamsAccordingToLevel(builder, "")

        // data is sent as an empty string, and the signature travels only as the uploaded URL.
        params.add("access_token", Dependencies.getAccessToken(activity))
                .add("job_id", jobId)
                .add("data", "")
                .add("custom_signature", url)
                .add("app_id", savedCustomField.insertId)
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity)).build()

        // The request is queued, so any reply reaches responseResolver after this method returns.
        RestClient.getApiInterface(activity).updateCustomFields(params.build().getMap()).enqueue(responseResolver)
    }

    /**
     * On upload failed
     * @param error Error
     */
    override fun onError(error: String) {
        Log.e(RealmOperations.TAG, "On Upload Error ::" + error)
        // On failure the field's serverInsertId goes to the updater, not the insertId sent as
        // app_id on success.
        updateRealm.updateRealmCustomField(savedCustomField.serverInsertId)
    }
}
