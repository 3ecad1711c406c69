/*
 * Reacts to the end of a file upload for one stored custom field and then adds it as a task
 * detail. On success it builds form params that carry the uploaded file's URL with the job, type,
 * caption and device location, and stores them in the first slot of the caller's array. It then
 * queues them to the add-task-details endpoint, and responseResolver handles the reply. On failure
 * it logs the error and passes the field's insertId to the realm updater.
 */
package com.obvalin.database

import android.app.Activity

import com.obvalin.appdata.Dependencies
import com.obvalin.listener.AWSUploadListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.offlinedatabase.RealmCustomFields
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.MultipartParams
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.Log

/**
 * Listener to add task details once the image is uploaded
 */

class AddTaskDetailsUploadListener(private val param: Array<MultipartParams?>,
                                   private val activity: Activity,
                                   private val type: String,
                                   private val jobId: String,
                                   private val caption: String,
                                   private val savedCustomField: RealmCustomFields,
                                   private val responseResolver: ResponseResolver<CommonResponse>,
                                   private val updateRealm: RealmOperationsSendCustomFieldUpdateRealm) : AWSUploadListener {
    /**
     * On upload completed
     * @param url URL
     */
    override fun onUploaded(url: String) {
        // The params go into param[0], a slot in an array the caller passed in, so the array needs
        // at least one slot; app_id carries the stored field's local insertId.
        param[0] = MultipartParams.Builder().add("access_token", Dependencies.getAccessToken(activity))
                .add("type", type).add("job_id", jobId).add("extra_fields", caption).add("image", url)
                .add("app_id", savedCustomField.insertId).add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity)).build()
        // The !! relies on the assignment just above; the call is queued, so onUploaded returns
        // before any reply reaches responseResolver.
        RestClient.getApiInterface(activity).addTaskDetails(param[0]!!.map).enqueue(responseResolver)
    }

    /**
     * On upload failed
     * @param error Error
     */
    override fun onError(error: String) {
        Log.e(RealmOperations.TAG, "On Upload Error ::$error")
        // The insertId handed over here is the same one sent as app_id on success.
        updateRealm.updateRealmCustomField(savedCustomField.insertId)
    }
}
