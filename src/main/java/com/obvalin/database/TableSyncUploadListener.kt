package com.obvalin.database

import android.app.Activity
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.obvalin.appdata.Dependencies
import com.obvalin.listener.AWSUploadListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.ImageText
import com.obvalin.model.offlinedatabase.RealmCustomFields
import com.obvalin.model.subtask.Body
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError

/**
 * Listener to sync table custom fields
 */
class TableSyncUploadListener(private val activity: Activity, private val jobId: String,
                              private val responseResolver: ResponseResolver<CommonResponse>,
                              private val updateRealm: RealmOperationsSendCustomFieldUpdateRealm,
                              private val savedCustomField: RealmCustomFields) : AWSUploadListener {
    /**
     * On upload completed
     * @param url URL
     */
    override fun onUploaded(url: String) {
        // If this task is no longer pending (an earlier upload of its table took it), nothing is
        // sent and the row is done, so the sync can finish.
        val pendingTasks = RealmOperations.getPendingTasks(activity)
        var customFieldLabel = ""
        if (pendingTasks != null && pendingTasks.any { it.job_id == jobId }) {
            try {
                // Only this listener's task is read, as job_id says whose table is sent
                var arrayList: ArrayList<ArrayList<Body>>? = null
                for (task in pendingTasks.filter { it.job_id == jobId }) {
                    val rows = ArrayList<ArrayList<Body>>()
                    // getTableDataForSync is called up to four times per task. A task for which it
                    // returns null is skipped and leaves the previous arrayList in place.
                    if (RealmOperations.getTableDataForSync(activity, task) != null) {
                        if (RealmOperations.getTableDataForSync(activity, task).has("custom_field_label")) {
                            // The label of the task's first stored cell is sent.
                            customFieldLabel = RealmOperations.getTableDataForSync(activity,
                                    task).getString("custom_field_label")
                        }
                        // "data" must hold a JSON array of rows, each a JSON array of cells, and
                        // each cell is parsed as a Body.
                        val jsonArray = JsonParser().parse(RealmOperations.getTableDataForSync(activity,
                                task)["data"].toString()).asJsonArray
                        for (i in 0 until jsonArray.size()) {
                            val list1 = jsonArray[i].asJsonArray
                            val list = ArrayList<Body>()
                            for (j in 0 until list1.size()) {
                                val element = list1[j]
                                val body = Gson().fromJson(element, Body::class.java)
                                try {
                                    if (body != null && body.`val` != null && body.`val`.toString().isNotEmpty()) {
                                        val gson = Gson()
                                        var dataString = gson.toJson(body.`val`)

                                        // A serialized value that is a one-item list is unwrapped. For
                                        // example, a one-item list [{"a":1}] becomes {"a":1} so it
                                        // can be read as a single object.
                                        if (body.`val`.toString().contains("[")) {
                                            val parsed = JsonParser().parse(dataString)
                                            if (parsed.isJsonArray && parsed.asJsonArray.size() == 1) {
                                                dataString = gson.toJson(parsed.asJsonArray[0])
                                            }
                                        }

                                        if (dataString.isNotEmpty()) {
                                            // Only the cell holding this upload's local file is
                                            // rewritten. Its text is set to the uploaded URL, and
                                            // it becomes the cell's only value.
                                            if (dataString.contains("{")) {
                                                val imageText = gson.fromJson(dataString, ImageText::class.java)
                                                if (imageText.text == savedCustomField.data) {
                                                    imageText.text = url
                                                    val list1 = ArrayList<ImageText>()
                                                    list1.add(imageText)
                                                    body.`val` = list1
                                                }
                                            }
                                        }
                                    }
                                    list.add(body)
                                } catch (e: JsonSyntaxException) {
                                    e.printStackTrace()
                                    list.add(body)
                                }

                            }
                            rows.add(list)

                        }
                        // Each row is sent as its own inner list. For example, a table of 2
                        // rows by 3 cells is sent as two lists of 3 cells.
                        arrayList = rows
                    }
                }
                Log.d("dataPart", Gson().toJson(arrayList))
                // "flag" is always sent as 1 for a table sync.
                val paramToSend = CommonParams.Builder()
                        .add("access_token", Dependencies.getAccessToken(activity))
                        .add("custom_field_label", customFieldLabel)
                        .add("data", Gson().toJson(arrayList))
                        .add("job_id", jobId)
                        .add("flag", 1)
                        .add("lat", LocationUtils.getLATITUDE(activity))
                        .add("lng", LocationUtils.getLONGITUDE(activity)).build()
                Log.d("sentParams", Gson().toJson(paramToSend))
                // The local task, the one whose table was sent, is deleted only once the server
                // has taken the table, and so is this upload's row (the reply names no row); a
                // failure keeps both for the next sync.
                RestClient.getApiInterface(activity).updateTableFields(paramToSend.map).enqueue(object : ResponseResolver<CommonResponse>(activity) {
                    override fun success(t: CommonResponse) {
                        RealmOperations.deleteTaskFromRealm(activity, jobId)
                        updateRealm.updateRealmCustomField(savedCustomField.insertId)
                    }

                    override fun failure(error: APIError<*>) = responseResolver.failure(error)
                })
                RealmOperations.uniID = ""

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else updateRealm.updateRealmCustomField(savedCustomField.insertId)
    }

    /**
     * On upload failed
     * @param error Error
     */
    override fun onError(error: String) {
        // Failure passes serverInsertId to updateRealm.
        com.obvalin.utility.Log.e(RealmOperations.TAG, "On Upload Error ::$error")
        updateRealm.updateRealmCustomField(savedCustomField.serverInsertId)
    }
}
