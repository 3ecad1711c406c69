/*
 * Handles the server reply to a custom-field submission by passing the confirmed insert ids to the
 * Realm updater, which deletes the matching local records. On success, the ids come from the
 * response's appId list, falling back to the response data or the parsed inserted id. On failure,
 * the error's appId is used, and a snackbar is shown when the parsed error says the job was
 * removed.
 */
package com.obvalin.database

import android.app.Activity
import android.util.Log
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

class RealmOperationsSendCustomFieldResponseResolver(
    private val activity: Activity,
    private val updateRealm: RealmOperationsSendCustomFieldUpdateRealm
) :
    ResponseResolver<CommonResponse>(activity) {
    override fun success(response: CommonResponse) {
        try {
            val appIds = response.appId
            // With no appId list, exactly one id is resolved: a String payload is taken as the id
            // itself, otherwise the body is parsed as UniversalPojo for insertedID.
            if (Utils.isEmpty(appIds)) {
                val id: String? = if (response.getDataObject() is String) {
                    response.data
                } else {
                    val model = response.toResponseModel(
                        UniversalPojo::class.java
                    ) as UniversalPojo
                    model.insertedID
                }
                Log.e(RealmOperations.TAG, "Api Success Insert ID :: $id")
                updateRealm.updateRealmCustomField(id)
            } else {
                for (appId in appIds) {
                    var id: String? = appId
                    // An empty entry in the list falls back to the same payload-derived id, so
                    // several empty entries each report that one id.
                    if (Utils.isEmpty(id)) {
                        id = if (response.getDataObject() is String) {
                            response.data
                        } else {
                            val model = response.toResponseModel(
                                UniversalPojo::class.java
                            )
                            model.insertedID
                        }
                    }
                    com.obvalin.utility.Log.e(RealmOperations.TAG, "Api Success Insert ID :: $id")
                    updateRealm.updateRealmCustomField(id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun failure(error: APIError<*>) {
        try {
            val model = error.toResponseModel(UniversalPojo::class.java)
            val appId = error.appId
            com.obvalin.utility.Log.e(RealmOperations.TAG, "Api Failure Insert ID :: $appId")
            updateRealm.updateRealmCustomField(appId)
            if (null != model && model.isJobRemoved) run { Utils.snackBar(activity, error.message) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
