/*
 * Updates an existing task detail once its image has been uploaded. On success it builds form
 * params that name the detail by the stored field's serverInsertId and carry the uploaded URL, an
 * empty text, the type, job and location. It stores them in the first slot of the caller's array
 * and queues them to the update-task-detail endpoint, with responseResolver taking the reply. On
 * failure the error is logged and the same serverInsertId goes to the realm updater.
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
 * Listener to update a task detail once the image is uploaded
 */

class UpdateTaskDetailUploadListener(private val param: Array<MultipartParams?>,
                                     private val activity: Activity,
                                     private val type: String,
                                     private val jobId: String,
                                     private val savedCustomField: RealmCustomFields,
                                     private val responseResolver: ResponseResolver<CommonResponse>,
                                     private val updateRealm: RealmOperationsSendCustomFieldUpdateRealm) : AWSUploadListener {
    /**
     * On upload completed
     * @param url URL
     */
    override fun onUploaded(url: String) {
        // The detail is addressed by id, the server-side id, rather than by app_id, and the params
        // go into param[0], so the caller's array needs at least one slot.
        param[0] = MultipartParams.Builder().add("access_token", Dependencies.getAccessToken(activity))
                .add("type", type).add("text", "").add("job_id", jobId).add("id",
                        savedCustomField.serverInsertId).add("image", url)
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity)).build()
        // The !! relies on the assignment just above, and the call is queued without waiting for a
        // reply.
        RestClient.getApiInterface(activity).updateTaskDetail(param[0]!!.map).enqueue(responseResolver)

    }

    /**
     * On upload failed
     * @param error Error
     */
    override fun onError(error: String) {
        Log.e(RealmOperations.TAG, "On Upload Error ::" + error)
        // The id given here is the same serverInsertId sent as id on success.
        updateRealm.updateRealmCustomField(savedCustomField.serverInsertId)
    }
}
