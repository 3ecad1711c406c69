/*
 * Resolves an update to an existing signature, and both outcomes first call decreaseHitCount with
 * the request's unique id. Success stores the returned inserted id, updates the signature with it,
 * records the event and saves the current task through the app manager. It also updates the stored
 * copy through RealmOperations.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.database.RealmOperations
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class UpdateSignatureOptionalFieldResolver(private val activity: TaskDetailsActivity, private val uniqueId: String) : ResponseResolver<CommonResponse>(activity, false, true) {
    override fun success(commonResponse: CommonResponse) {
        activity.decreaseHitCount(uniqueId)
        val universalPojo = commonResponse.toResponseModel(UniversalPojo::class.java)
        activity.signatureInsertedId = universalPojo.insertedID
        activity.updateSignature(activity.signatureInsertedId)
        activity.itemAdded("signature_image_updated")
        activity.appManager.setCurrentTask(activity.currentTask)
        RealmOperations.updateTaskIfExist(activity, activity.currentTask)
    }

    public override fun failure(error: APIError<*>) {
        activity.decreaseHitCount(uniqueId)
        if (activity.appManager.isCachingRequiredForTask(activity, error.statusCode)) {
            activity.cacheUpdateSignatureOptionalField()
        }
        // These view resets run whether or not the update was cached, unlike the add-signature
        // resolver, which skips them when caching.
        activity.rlSignatureImage!!.isEnabled = true
        activity.rlSignatureProgress!!.visibility = View.GONE
        activity.rlSignatureImage!!.visibility = View.GONE
    }
}
