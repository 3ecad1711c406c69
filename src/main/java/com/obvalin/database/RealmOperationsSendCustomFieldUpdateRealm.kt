/*
 * Deletes synced custom-field records from Realm and tracks sync progress for a batch of such
 * deletions. Each call runs an async transaction that removes the records whose insertId or
 * serverInsertId equals the given id. On either completion path the shared hitsCount counter
 * advances and the progress dialog is updated. Once the counter reaches size[0], the tasks
 * fragment is refreshed. hitsCount and size are single-element arrays, so every callback built
 * around them sees the same values.
 */
package com.obvalin.database

import android.app.Activity
import com.obvalin.model.offlinedatabase.RealmCustomFields
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import io.realm.Realm

class RealmOperationsSendCustomFieldUpdateRealm(
    private val activity: Activity, private val hitsCount: IntArray,
    private val nonImagesHitCount: Int, private val size: IntArray, private val isPositive: Boolean, private val reason: String?
) {

    fun updateRealmCustomField(id: String?) {
        try {
            val realm = RealmOperations.getRealmInstance(activity) ?: return
            realm.executeTransactionAsync({ realm1: Realm ->
                if (Utils.hasData(id)) {
                    var results = realm1.where(RealmCustomFields::class.java)
                        .equalTo("insertId", id).or()
                        .equalTo("serverInsertId", id).findAll()
                    if (results != null && results.size > 0) {
                        for (realmCustomFields in results) {
                            realmCustomFields.deleteFromRealm()
                        }
                        Log.e(RealmOperations.TAG, "Delete 1 Realm :: Exit :: $id")
                    } else {
                        Log.e(RealmOperations.TAG, "Not Found 1 Realm :: Exit :: $id")
                        // Retry with the id stripped of a trailing ".0"
                        if (id!!.endsWith(".0")) {
                            // Example: "42.0" becomes "42" by dropping the last two characters.
                            val idTemp: String = id.substring(0, id.length - 2)
                            results = realm1.where(RealmCustomFields::class.java)
                                .equalTo("insertId", idTemp).or()
                                .equalTo("serverInsertId", idTemp).findAll()
                            if (results != null && results.size > 0) {
                                for (realmCustomFields in results) {
                                    realmCustomFields.deleteFromRealm()
                                }
                                Log.e(RealmOperations.TAG, "Delete 2 Realm :: Exit :: $idTemp")
                            } else {
                                Log.e(RealmOperations.TAG, "Not Found 2 Realm :: Exit :: $idTemp")
                            }
                        }
                    }
                }
            }, {
                Log.e(RealmOperations.TAG, "Realm Success")
                hitsCount[0] = hitsCount[0] + 1
                val total = nonImagesHitCount + hitsCount[0]
                // Progress is non-image hits plus hits so far, measured against the global total;
                // for example, 3 non-image hits plus 2 here out of 10 gives 50.
                RealmOperations.dataSyncingDialog!!.setProgress(((total).toDouble() / RealmOperations.totalHitCounts * 100).toInt())
                if (hitsCount[0] >= size[0]) {
                    RealmOperations.refreshTasksFragment(activity, isPositive, reason)
                }
            }
            ) { error: Throwable ->
                Log.e(RealmOperations.TAG, "Realm Error :: " + error.message)
                // The error path counts the same as success, so a failed deletion never stalls the
                // refresh.
                hitsCount[0] = hitsCount[0] + 1
                val total = nonImagesHitCount + hitsCount[0]
                RealmOperations.dataSyncingDialog!!.setProgress(((total).toDouble() / RealmOperations.totalHitCounts * 100).toInt())
                if (hitsCount[0] >= size[0]) {
                    RealmOperations.refreshTasksFragment(activity, isPositive, reason)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
