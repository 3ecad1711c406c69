/*
 * Resolves a signature upload from the task details screen, and both outcomes first call
 * decreaseHitCount with the upload's unique id. Success stores the server's inserted id on the
 * activity, adds the signature with it and records the event. It then saves the current task
 * through the app manager and hides the progress view. Failure either caches the upload or hides
 * the progress and image views and makes the image clickable again. A response marking the job
 * removed then goes to onTaskDeleted.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Log

class SignatureOptionalFieldResolver(private val activity: TaskDetailsActivity, private val uniqueId: String) : ResponseResolver<CommonResponse>(activity, false, true) {
    override fun success(commonResponse: CommonResponse) {
        activity.decreaseHitCount(uniqueId)
        val universalPojo = commonResponse.toResponseModel(UniversalPojo::class.java)
        activity.signatureInsertedId = universalPojo.insertedID
        Log.e("Signature Inserted Id", "" + activity.signatureInsertedId)
        activity.addSignature(activity.signatureInsertedId)
        activity.itemAdded("signature_image_added")
        activity.appManager.setCurrentTask(activity.currentTask)
        activity.reloadRelatedTask = true
        activity.rlSignatureProgress!!.visibility = View.GONE
    }

    public override fun failure(error: APIError<*>) {
        activity.decreaseHitCount(uniqueId)
        // In the caching branch the progress and image views are left as they are.
        if (activity.appManager.isCachingRequiredForTask(activity, error.statusCode)) {
            activity.cacheSignatureOptionalField()
        } else {
            activity.rlSignatureProgress!!.visibility = View.GONE
            activity.rlSignatureImage!!.visibility = View.GONE
            activity.rlSignatureImage!!.isClickable = true
        }
        val commonResponse = error.toResponseModel(UniversalPojo::class.java)
        if (commonResponse != null && commonResponse.isJobRemoved) {
            val message = error.message
            activity.onTaskDeleted(message)
            return
        }
    }
}
