/*
 * Keeps an offline copy of tasks in a Realm database and later pushes the offline changes to the
 * server. Each task is one RealmTask row, keyed by taskId, whose task column holds the task as a
 * JSON string; readers rebuild Task objects from it with Gson, and edits set isPending so
 * syncPendingTask picks the row up. Side tables hold status changes (PendingActions), table cells
 * (RealmSubTasks) and media or field edits (RealmCustomFields), which syncPendingTask and
 * sendCustomField turn into API requests whose responses go to separate resolver and listener
 * classes. State is shared across calls in the object: the progress dialog, the syncingFail flag
 * and totalHitCounts, which syncPendingTask sets before sendCustomField reads it. Methods open a
 * Realm instance per call instead of holding one.
 */
package com.obvalin.database

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.activities.TaxiActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.DataSyncingDialog
import com.obvalin.location.LocationUtils
import com.obvalin.model.ChildItem
import com.obvalin.model.CustomField
import com.obvalin.model.FleetInfo
import com.obvalin.model.Task
import com.obvalin.model.offlinedatabase.CustomImageField
import com.obvalin.model.offlinedatabase.PendingActions
import com.obvalin.model.offlinedatabase.RealmCustomFields
import com.obvalin.model.offlinedatabase.RealmTask
import com.obvalin.model.offlinedatabase.RealmTaskStatuses
import com.obvalin.model.subtask.RealmSubTasks
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.MultipartParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.utility.DateUtils
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Utils
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

object RealmOperations {

    val TAG = RealmOperations::class.java.name
    /**
     * Progress dialog shared by one sync run: showSyncDialog replaces it, dismissAlertDialog
     * closes it, and the no-fields branch of sendCustomField sets its progress through !!, so
     * showSyncDialog must have built one before that branch runs.
     */
    var dataSyncingDialog: DataSyncingDialog? = null
    var uniID:String = ""
    @JvmField
    var syncingFail:Boolean = false
    /**
     * Number of requests a sync run is expected to make: pending tasks plus every
     * RealmCustomFields row, as counted by getTotalHitCount. For example, 3 pending tasks and 5
     * stored custom-field rows give 8.
     */
    var totalHitCounts:Int = 0

    @JvmStatic
    fun getRealmInstance(context: Context): Realm? {
        try {
            // Realm.getDefaultInstance throws when Realm has not been initialised or has no
            // default configuration, which sends control to the setup path below.
            return Realm.getDefaultInstance()
        } catch (ignore: Exception) {
            try {
                Realm.init(context)
                // deleteRealmIfMigrationNeeded makes Realm drop the whole file when the schema no
                // longer matches, so after a model change all offline tasks and pending edits are
                // lost instead of migrated.
                val config = RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build()
                Realm.setDefaultConfiguration(config)
                return Realm.getDefaultInstance()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null

    }

    @JvmStatic
    fun updateRealmDatabase(context: Context, currentTask: Task?) {
        var realm = getRealmInstance(context)

        val realmTask = realm?.where(RealmTask::class.java)
                ?.equalTo("taskId", currentTask?.job_id)
                ?.findFirst()
        if (realmTask != null) {
            realm?.beginTransaction()
            // The stored string is later parsed as JSON by getTaskViaId and getPendingTasks, so
            // Task.toString has to produce the task's JSON form.
            realmTask.task = currentTask.toString()
            realmTask.isPending = true
            realm?.commitTransaction()
        } else {
            // insertTaskInDb opens and closes its own Realm instance while this one is still open,
            // and returns without storing anything when currentTask is null.
            insertTaskInDb(context, currentTask)
        }
        realm?.close()

    }

    @JvmStatic
    fun updateTaskIfExist(activity: Activity?, currentTask: Task?) {
        if (activity != null && currentTask != null) {
            val realm = getRealmInstance(activity)
            if (realm != null) {
                val realmTask = realm.where(RealmTask::class.java)
                        .equalTo("taskId", currentTask.job_id)
                        .findFirst()
                if (realmTask != null) {
                    try {
                        realm.beginTransaction()
                        realmTask.task = currentTask.toString()
                        realm.commitTransaction()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Cancelling the open transaction lets close() below run; Realm does not
                        // allow closing an instance that is still inside a transaction.
                        if (realm.isInTransaction) realm.cancelTransaction()
                    }

                }
                realm.close()
            }

        }
    }

    @JvmStatic
    fun getTaskViaId(context: Context, jobId: String?): Task? {
        val realm = getRealmInstance(context) ?: return null

        var task: Task? = null
        val realmTask = realm.where(RealmTask::class.java)
                .equalTo("taskId", jobId)
                .findFirst()
        if (realmTask != null) {
            task = Gson().fromJson(realmTask.task, Task::class.java)
        }
        realm.close()
        return task
    }

    @JvmStatic
    fun getRelatedTask(context: Context, currentTask: Task): ArrayList<Task>? {
        var tList: ArrayList<Task>? = null
        val realm = getRealmInstance(context) ?: return null
        val fleetInfo = AppManager.getInstance().fleetInfo
        val realmTaskList = realm.where(RealmTask::class.java)
                .findAll()

        if (Utils.isEmpty(realmTaskList)) {
            realm.close()
            return null
        } else {
            try {
                val jsonObject = JSONObject()
                val jsonArray = JSONArray()
                for (realmTask in realmTaskList) {
                    val jsonValue = realmTask.task
                    // Each row's JSON is parsed into an org.json object and collected into one
                    // array, so all tasks can be turned into a list with a single Gson call.
                    jsonArray.put(JSONObject(jsonValue))
                    Log.i("realm task", "==" + realmTask.task)
                }
                jsonObject.put("data", jsonArray)
                // The anonymous TypeToken subclass keeps the generic type ArrayList<Task> at
                // runtime, which Gson needs to build Task elements instead of maps.
                tList = Gson().fromJson(jsonObject.getJSONArray("data").toString(), object : TypeToken<ArrayList<Task>>() {

                }.type)
                tList = getParentTaskList(tList, currentTask)
                tList = getLinkTaskStatus(context, fleetInfo, tList)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        realm.close()
        return tList
    }

    /**
     * The group of currentTask among the given tasks, made as for the stored ones.
     */
    @JvmStatic
    fun getRelatedTask(context: Context, currentTask: Task, tasks: ArrayList<Task>): ArrayList<Task>? =
            getLinkTaskStatus(context, AppManager.getInstance().fleetInfo, getParentTaskList(tasks, currentTask))


    /**
     * Picks the tasks that belong with currentTask and are not completed. A routed currentTask
     * takes every incomplete routed task; any other takes the incomplete tasks whose
     * pickupDeliveryRelationship equals its own, ignoring case, e.g. current "R1" keeps "r1" and
     * drops "R2". Null or empty input gives an empty list.
     */
    private fun getParentTaskList(timeSortedTasksList: ArrayList<Task>?, currentTask: Task): ArrayList<Task> {
        val parentJobListTemp = ArrayList<Task>()
        if (timeSortedTasksList != null && !timeSortedTasksList.isEmpty()) {
            if (currentTask.isRoutedTask) {
                for (task in timeSortedTasksList) {
                    if (task.isRoutedTask) {
                        if (!task.isCompleted) {
                            parentJobListTemp.add(task)
                        }
                    }
                }
            } else {
                for (task in timeSortedTasksList) {
                    // Kotlin's nullable String.equals with ignoreCase treats two nulls as equal,
                    // so a current task without a relationship matches the other tasks without
                    // one.
                    if (currentTask.pickupDeliveryRelationship.equals(task.pickupDeliveryRelationship, ignoreCase = true)) {
                        if (!task.isCompleted) {
                            parentJobListTemp.add(task)
                        }
                    }
                }
            }
        }
        return parentJobListTemp
    }


    /**
     * Orders tasks into link groups and sets each task's linkedLineStatus; it empties allTaskList
     * in the process and returns a new flattened list. Routed tasks form one group placed first,
     * the rest are grouped by pickupDeliveryRelationship in order of first appearance and, for
     * sequential fleets, sorted by time inside each group. Null or empty input is returned as it
     * came.
     */
    private fun getLinkTaskStatus(context: Context, fleetInfo: FleetInfo?, allTaskList: ArrayList<Task>?): ArrayList<Task>? {
        var completedTasksList: ArrayList<Task>
        if (allTaskList != null && !allTaskList.isEmpty()) {
            if (fleetInfo != null) {
                // With isActiveTask set on the fleet, completed tasks are dropped before grouping,
                // so they get no link status.
                if (fleetInfo.isActiveTask) {
                    completedTasksList = ArrayList()
                    for (task in allTaskList) {
                        if (task.isCompleted) {
                            completedTasksList.add(task)
                        }
                    }
                    if (!completedTasksList.isEmpty()) {
                        allTaskList.removeAll(completedTasksList)
                    }
                }
            }
            val finalLinkTaskList = ArrayList<Task>()
            val datesWiseTaskList = ArrayList<ArrayList<Task>>()
            val roundTripsTasksList = ArrayList<Task>()
            for (task in allTaskList) {
                if (task.isRoutedTask) {
                    roundTripsTasksList.add(task)
                }
            }
            if (Utils.hasData(roundTripsTasksList)) {
                // Routed tasks are taken out of allTaskList here so the relationship grouping
                // below never sees them; they come back as their own group at index 0.
                for (tempTask in roundTripsTasksList) {
                    val size = allTaskList.size
                    for (j in 0 until size) {
                        val taskJ = allTaskList[j]
                        // Removal is by job_id and stops at the first match; the break is needed
                        // because removeAt shifts the later indices and the loop bound was taken
                        // before removing.
                        if (tempTask.job_id == taskJ.job_id) {
                            allTaskList.removeAt(j)
                            break
                        }
                    }
                }
            }

            // Each pass groups every task sharing the head task's relationship and removes them,
            // and the head always matches itself, so the list shrinks every pass. For A(r1),
            // B(r2), C(r1) the passes yield [A, C] and then [B].
            while (!allTaskList.isEmpty()) {
                val tempTasksList = ArrayList<Task>()
                val curPickupDeliveryId: String?
                curPickupDeliveryId = allTaskList[0].pickupDeliveryRelationship
                for (task in allTaskList) {
                    if (task.pickupDeliveryRelationship.equals(curPickupDeliveryId, ignoreCase = true)) {
                        tempTasksList.add(task)
                    }
                }
                if (!tempTasksList.isEmpty()) {
                    datesWiseTaskList.add(tempTasksList)
                    if (!tempTasksList.isEmpty()) {
                        for (task in tempTasksList) {
                            val size = allTaskList.size
                            for (p in 0 until size) {
                                val taskJ = allTaskList[p]
                                if (task.job_id == taskJ.job_id) {
                                    allTaskList.removeAt(p)
                                    break
                                }
                            }
                        }
                    }
                }
            }

            // The sequential-sort decision reads the fleet info from AppManager again instead of
            // using the fleetInfo parameter.
            val fleetInfo1 = AppManager.getInstance().fleetInfo
            if (fleetInfo1 != null) {
                if (fleetInfo1.isSequentialTask) {
                    val size = datesWiseTaskList.size
                    for (i in 0 until size) {
                        val tTaskList = datesWiseTaskList[i]
                        datesWiseTaskList[i] = getTimeSortedJobList(context, tTaskList)
                    }
                }
            }
            if (!roundTripsTasksList.isEmpty()) {
                // The routed group goes in front after the sort, so it keeps its stored order even
                // for sequential fleets.
                datesWiseTaskList.add(0, roundTripsTasksList)
            }
            for (tList in datesWiseTaskList) {
                val size = tList.size
                for (i in 0 until size) {
                    val t = tList[i]
                    // A group of one is ONLY_TASK; in a group of three the statuses are
                    // FIRST_TASK, NONE, LAST_TASK, which lets the list draw a line joining the
                    // first to the last.
                    if (tList.size == 1) {
                        t.linkedLineStatus = Constants.TASK_LINKING_STATUS.ONLY_TASK.status
                    }
                    // first task of link
                    else if (i == 0) {
                        t.linkedLineStatus = Constants.TASK_LINKING_STATUS.FIRST_TASK.status
                    }
                    // last task of link
                    else if (i == tList.size - 1) {
                        t.linkedLineStatus = Constants.TASK_LINKING_STATUS.LAST_TASK.status
                    }
                    else {
                        t.linkedLineStatus = Constants.TASK_LINKING_STATUS.NONE.status
                    }
                    finalLinkTaskList.add(t)
                }
            }
            return finalLinkTaskList

        } else {
            return allTaskList
        }
    }

    /**
     * Puts pickups before deliveries, each part sorted ascending by the time from
     * getTimeOfTaskForSorting. Any taskType other than DELIVERY counts as a pickup.
     */
    private fun getTimeSortedJobList(context: Context, taskList: List<Task>): ArrayList<Task> {
        val sortedTasksList = ArrayList<Task>()
        val pickupTaskList = ArrayList<Task>()
        val deliveryTaskList = ArrayList<Task>()
        for (task in taskList) {
            if (task.taskType == Constants.TaskType.DELIVERY) {
                deliveryTaskList.add(task)
            } else {
                pickupTaskList.add(task)
            }
        }
        // Times are parsed with the app's configured date-and-time pattern; Locale.ENGLISH keeps
        // month and day names parseable whatever the device language.
        val timeFormatter = SimpleDateFormat(Dependencies.getDateAndTimeFormat(context), Locale.ENGLISH)

        /**
         * Sorting the pickupTaskList by time
         */

        Collections.sort(pickupTaskList) { lhs, rhs ->
            var compareResult = 0
            try {
                val dateOne = timeFormatter.parse(lhs.getTimeOfTaskForSorting(context))
                val dateTwo = timeFormatter.parse(rhs.getTimeOfTaskForSorting(context))
                // A time that fails to parse leaves compareResult at 0, so that pair is treated as
                // equal and Collections.sort, being stable, keeps their incoming order.
                compareResult = dateOne.compareTo(dateTwo)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            compareResult
        }

        /**
         * Sorting the deliveryTaskList by time
         */

        Collections.sort(deliveryTaskList) { lhs, rhs ->
            var compareResult = 0
            try {
                val dateOne = timeFormatter.parse(lhs.getTimeOfTaskForSorting(context))
                val dateTwo = timeFormatter.parse(rhs.getTimeOfTaskForSorting(context))
                compareResult = dateOne.compareTo(dateTwo)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            compareResult
        }

        if (!pickupTaskList.isEmpty()) {
            sortedTasksList.addAll(pickupTaskList)
        }

        if (!deliveryTaskList.isEmpty()) {
            sortedTasksList.addAll(deliveryTaskList)
        }

        return sortedTasksList
    }

    /**
     * Adds a new row for the task, already marked pending, and does nothing for a null task or
     * when Realm is unavailable. A failed copy cancels the transaction so the instance can still
     * be closed.
     */
    private fun insertTaskInDb(context: Context, task: Task?) {
        if (task == null) {
            return
        }
        val realm = getRealmInstance(context) ?: return

        try {
            val realmTask = RealmTask()
            realmTask.task = task.toString()
            realmTask.isPending = true
            realmTask.pickupDeliveryRelationship = task.pickupDeliveryRelationship
            realmTask.taskId = task.job_id
            // The date stored here comes from the task itself, whereas saveTaskInDb writes one
            // caller-supplied date to every row.
            realmTask.date = task.dateAsString
            realm.beginTransaction()
            realm.copyToRealm(realmTask)
            realm.commitTransaction()
        } catch (e: Exception) {
            e.printStackTrace()
            if (realm.isInTransaction) realm.cancelTransaction()
        }
        realm.close()

    }

    /**
     * Queues a media item for sendCustomField as a new RealmCustomFields row; data is the local
     * file path that gets uploaded later. Each call creates a new row with a random UUID insertId,
     * which later goes out as app_id. If Realm cannot be opened the row is built but never stored.
     */
    fun insertImage(context: Context, customField: CustomField?, type: String?, jobId: String?, data: String?, serverInsertId: String?, caption: String?) {
        val customField1 = RealmCustomFields()
        customField1.jobId = Utils.assign(jobId)
        customField1.type = type
        customField1.data = data
        customField1.insertId = UUID.randomUUID().toString()
        customField1.serverInsertId = serverInsertId
        customField1.caption = caption
        customField?.let {
            customField1.label = it.label
            customField1.parentLabel = it.parentLabel
            customField1.childLabel = it.childLabel
            // The parent stub built by addConditionalLevel gets the same insertId as this row, so
            // both carry one identifier.
            addConditionalLevel(it, customField1, customField1.insertId)
            customField1.conditionalLevel = it.conditionalLevel
            customField1.data_type = it.data_type
        }
        val realm = getRealmInstance(context) ?: return
        realm.beginTransaction()
        realm.copyToRealm(customField1)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Looks up the row whose data equals this path. If one is found the item was never uploaded,
     * so deleting the row drops it from the queue. If none is found, a row with the caller's type
     * is stored instead, so sendCustomField later sends that type; type "image_deleted", for
     * example, goes out through deleteTaskDetail with serverInsertId as the id.
     */
    fun deleteImage(context: Context, data: String?, customField: CustomField?, type: String?, jobId: String?, serverInsertId: String?) {
        val realm = getRealmInstance(context)
        val customField1: RealmCustomFields?
        if (realm != null) {
            customField1 = realm.where(RealmCustomFields::class.java)
                    .equalTo("data", data)
                    .findFirst()
            if (customField1 != null) {
                realm.beginTransaction()
                customField1.deleteFromRealm()
                realm.commitTransaction()
            } else {
                insertImage(context, customField, type, jobId, data, serverInsertId, "")
            }
            realm.close()
        } else {
            insertImage(context, customField, type, jobId, data, serverInsertId, "")
        }
    }

    /**
     * Same as insertImage but without a caption; a null Realm means the row is silently not
     * stored.
     */
    fun insertAudio(context: Context, customField: CustomField?, type: String?, jobId: String?, data: String?, serverInsertId: String?) {
        val customField1 = RealmCustomFields()
        customField1.jobId = Utils.assign(jobId)
        customField1.type = type
        customField1.data = data
        customField1.insertId = UUID.randomUUID().toString()
        customField1.serverInsertId = serverInsertId
        customField?.let {
            customField1.label = it.label
            customField1.parentLabel = it.parentLabel
            customField1.childLabel = it.childLabel
            addConditionalLevel(it, customField1, customField1.insertId)
            customField1.conditionalLevel = it.conditionalLevel
            customField1.data_type = it.data_type
        }
        val realm = getRealmInstance(context)
        if (realm != null) {
            realm.beginTransaction()
            realm.copyToRealm(customField1)
            realm.commitTransaction()
            realm.close()
        }
    }


    /**
     * Mirrors deleteImage for audio, except that when Realm is unavailable nothing is recorded at
     * all.
     */
    fun deleteAudio(context: Context, data: String?, customField: CustomField?, type: String?, jobId: String?, serverInsertId: String?) {
        val realm = getRealmInstance(context)
        val customField1: RealmCustomFields?
        if (realm != null) {
            customField1 = realm.where(RealmCustomFields::class.java)
                    .equalTo("data", data)
                    .findFirst()
            if (customField1 != null) {
                realm.beginTransaction()
                customField1.deleteFromRealm()
                realm.commitTransaction()
            } else {
                insertAudio(context, customField, type, jobId, data, serverInsertId)
            }
            realm.close()
        }
    }

    /**
     * Replaces a job's signature row: the query matches on jobId alone, so the first stored row of
     * that job is removed whatever its type, and then insertImage adds a new row without field
     * labels or conditional level.
     */
    fun updateSignature(context: Context, type: String?, jobId: String?, data: String?, serverInsertId: String?) {
        val realm = getRealmInstance(context)
        if (realm != null) {
            val data1 = realm.where(RealmCustomFields::class.java)
                    .equalTo("jobId", jobId)
                    .findFirst()
            if (data1 != null) {
                realm.beginTransaction()
                data1.deleteFromRealm()
                realm.commitTransaction()
            }
            realm.close()
        }
        insertImage(context, null, type, jobId, data, serverInsertId, "")
    }

    /**
     * Upsert of one table cell identified by job, label, row and column: any existing cell row is
     * deleted, then insertSubTask writes the new value with a fresh timestamp. Delete and insert
     * run in two separate transactions.
     */
    fun updateSubTask(context: Context, label: String?, jobId: String?, data: String, row: String?, col: String?) {
        val realm = getRealmInstance(context)
        if (realm != null) {
            val data1 = realm.where(RealmSubTasks::class.java)
                    .equalTo("jobId", jobId)
                    .equalTo("label", label)
                    .equalTo("row", row)
                    .equalTo("col", col)
                    .findFirst()
            if (data1 != null) {
                realm.beginTransaction()
                data1.deleteFromRealm()
                realm.commitTransaction()
            }
            realm.close()
        }
        insertSubTask(context, label, jobId, data, row, col)
    }

    private fun insertSubTask(context: Context, label: String?, jobId: String?, data: String, row: String?, col: String?) {
        val realmObject = RealmSubTasks()
        realmObject.jobId = Utils.assign(jobId)
        realmObject.label = label
        realmObject.setValue(data)
        realmObject.row = row
        realmObject.col = col
        // UTC timestamp with milliseconds and a literal Z, the same pattern insertPendingAction
        // uses; it is sent as utc_timestamp in the tb_custom_field array.
        realmObject.setTimestamp(DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        val realm = getRealmInstance(context) ?: return

        realm.beginTransaction()
        realm.copyToRealm(realmObject)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Like insertImage but sets neither serverInsertId nor caption.
     */
    fun insertSignature(context: Context, customField: CustomField?, type: String?, jobId: String?, data: String?) {
        val customField1 = RealmCustomFields()
        customField1.jobId = Utils.assign(jobId)
        customField1.type = type
        customField1.data = data
        customField1.insertId = UUID.randomUUID().toString()
        customField?.let {
            customField1.label = it.label
            customField1.parentLabel = it.parentLabel
            customField1.childLabel = it.childLabel
            addConditionalLevel(it, customField1, customField1.insertId)
            customField1.conditionalLevel = it.conditionalLevel
            customField1.data_type = it.data_type
        }
        val realm = getRealmInstance(context) ?: return
        realm.beginTransaction()
        realm.copyToRealm(customField1)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Sends every queued RealmCustomFields row with a jobId, choosing the request by the row's
     * type. File types are first uploaded through AppManager.uploadFile and a listener that
     * carries on with the API call; the rest are enqueued directly. All requests share one
     * response resolver and one update callback, which hold the counters. With no rows it sets the
     * dialog to 100 and goes straight to refreshTasksFragment.
     */
    internal fun sendCustomField(activity: Activity, isPositive: Boolean, reason: String?) {
        val realm = getRealmInstance(activity)
        var customFields: RealmResults<RealmCustomFields>? = null
        if (realm != null) {
            // Rows with a null jobId are left out here, while getTotalHitCount counts them in
            // totalHitCounts.
            customFields = realm.where(RealmCustomFields::class.java)?.isNotNull("jobId")?.findAll()
        }

        // checks if any custom fields need to be synced
        if (customFields != null && customFields.size > 0) {
            // One-element arrays let the callback objects built below share and change the same
            // counts after this method has returned.
            val totalCustomFieldCount = intArrayOf(customFields.size)
            var uploadedCustomFieldCount = intArrayOf(0)


            Log.i(TAG, "Total Custom Fields :: " + totalCustomFieldCount[0])
            // Requests not made by this method, i.e. the task syncs; with totalHitCounts 8 and 5
            // queued fields it is 3.
            val singleHitCountAdd = totalHitCounts - totalCustomFieldCount[0]
            val updateRealmCallback = RealmOperationsSendCustomFieldUpdateRealm(activity, uploadedCustomFieldCount, singleHitCountAdd, totalCustomFieldCount, isPositive, reason)

            val responseResolver = RealmOperationsSendCustomFieldResponseResolver(activity, updateRealmCallback)

            val customFieldImages = HashMap<String, CustomImageField>()
            val customFieldImageListMap = HashMap<String, java.util.ArrayList<CustomImageField.SavedImageField>>()
            for (customField in customFields) {
                val value = customField.data
                val taskId = customField.jobId
                val label = Utils.assign(customField.parentLabel, customField.label)
                val type = customField.type

                val caption = customField.caption
                val childLabel = customField.childLabel
                val label1 = customField.label

                Log.e(TAG, type + " Api Inserted ID :: " + customField.insertId)
                // One-slot holder handed to the two image listeners that take it; the other
                // branches ignore it.
                val multipartParams = arrayOfNulls<MultipartParams>(1)

                when (type) {
                    "delete" -> {
                        // getParamsAccordingToLevel chooses the label keys for the field's
                        // conditional level and adds value; the chain below then appends auth,
                        // job, status, app_id and location.
                        val builder = customField.getParamsAccordingToLevel(CommonParamJson.Builder(), value)

                        builder.add("access_token", Dependencies.getAccessToken(activity))
                                .add("job_id", taskId)
                                .add("status", type)
                                .add("app_id", customField.insertId)
                                .add("lat", LocationUtils.getLATITUDE(activity))
                                .add("lng", LocationUtils.getLONGITUDE(activity))
                                .build()
                        RestClient.getApiInterface(activity).updateCustomFields(builder.build().map).enqueue(responseResolver)
                    }
                    "audio_added" -> {
                        // Audio files go to the task_audios folder; most other file types here use
                        // acknowledgement_images, documents use task_docs.
                        AppManager.getInstance().uploadFile(activity, value, "task_audios",
                                CustomUrlUploadListener(customField, activity, taskId, type, responseResolver, updateRealmCallback))
                    }
                    "Table" -> {
                        AppManager.getInstance().uploadFile(activity, value, "acknowledgement_images", TableSyncUploadListener(activity, taskId, responseResolver, updateRealmCallback, customField))
                    }
                    "signature_image_added", "image_added" -> {
                        AppManager.getInstance().uploadFile(activity, value, "acknowledgement_images", AddTaskDetailsUploadListener(multipartParams, activity, type, taskId, caption, customField, responseResolver, updateRealmCallback))
                    }
                    "custom_field_signature_added" -> {
                        AppManager.getInstance().uploadFile(activity, value, "acknowledgement_images", SignatureUploadListener(customField, activity, taskId, responseResolver, updateRealmCallback))
                    }
                    "custom_field_doc_added" -> {
                        AppManager.getInstance().uploadFile(activity, value, "task_docs",
                                DocumentUploadListener(customField, activity, taskId, caption, responseResolver, updateRealmCallback))
                    }

                    "custom_field_image_added" -> {
                        // No request is made for this type here: images are gathered per job and
                        // field label, e.g. two images for job 42 labelled "Photos" share key
                        // "42_Photos", a list of two entries and one CustomImageField, and are
                        // sent after the loop.
                        val customFieldImagePathlist: java.util.ArrayList<CustomImageField.SavedImageField>
                        // The first image of a key starts a new list; later ones append to the
                        // stored list.
                        customFieldImagePathlist = customFieldImageListMap[taskId + "_" + label1] ?: java.util.ArrayList()
                        customFieldImagePathlist.add(CustomImageField.SavedImageField(value, caption, customField.insertId, customField.serverInsertId))

                        customFieldImageListMap[taskId + "_" + label1] = customFieldImagePathlist
                        var customImageField = customFieldImages[taskId + "_" + label1]
                        if (customImageField == null) {
                            val builder = CommonParamJson.Builder()
                            customImageField = CustomImageField(builder)
                            // The chained result is discarded; the parameters reach the request
                            // only through the builder object that customImageField wraps. This
                            // runs once per key, so the parameters come from the first image's
                            // field and use an empty value.
                            customField.getParamsAccordingToLevel(builder, "").add("access_token", Dependencies.getAccessToken(activity))
                                    .add("job_id", taskId)
                                    .add("lat", LocationUtils.getLATITUDE(activity))
                                    .add("lng", LocationUtils.getLONGITUDE(activity))
                        }

                        customFieldImages[taskId + "_" + label1] = customImageField
                    }
                    "image_deleted" -> {
                        // Deletes the copy already on the server, addressed by serverInsertId, so
                        // no file upload is needed.
                        val mParams = CommonParams.Builder()
                                .add("access_token", Dependencies.getAccessToken(activity))
                                .add("type", "image_deleted")
                                .add("job_id", taskId)
                                .add("id", customField.serverInsertId)
                                .add("lat", LocationUtils.getLATITUDE(activity))
                                .add("lng", LocationUtils.getLONGITUDE(activity)).build()

                        RestClient.getApiInterface(activity).deleteTaskDetail(mParams.map).enqueue(responseResolver)
                    }

                    "signature_image_updated" -> {
                        AppManager.getInstance().uploadFile(activity, value, "acknowledgement_images", UpdateTaskDetailUploadListener(multipartParams, activity, type, taskId, customField, responseResolver, updateRealmCallback))
                    }
                    else -> {
                        Log.e(TAG, "Realm conditional level default case >>>>>: " + customField.conditionalLevel)

                        // Any other type is sent as one multipart request carrying the local file
                        // at value directly, with caption, app_id and the child and item labels.
                        val builder = MultipartParams.Builder()
                                .add("access_token", Dependencies.getAccessToken(activity))
                                .add("custom_field_label", label)
                                .add("job_id", taskId)
                                .addFile("custom_image", File(value))
                                .add("captions", caption)
                                .add("app_id", customField.insertId)
                                .add("lat", LocationUtils.getLATITUDE(activity))
                                .add("lng", LocationUtils.getLONGITUDE(activity))
                                .add("child_label", childLabel)
                                .add("item_label", label1)
                                .build()
                        RestClient.getApiInterface(activity).updateCustomFieldForFile(builder.map).enqueue(responseResolver)
                    }
                }
            }

            /*
            * Uploading multiple images to AWS
            * */


            for (key in customFieldImages.keys) {
                // Each batch is uploaded one image at a time on the main looper once all rows have
                // been scanned, so every image of the batch is already in the list. The URLs go
                // out in one request after the last upload.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // The !! holds because every key of customFieldImages was put into
                    // customFieldImageListMap in the same branch.
                    uploadMultipleImagesOnAws(activity, customFieldImageListMap[key]!!, 0,
                            RealmOperationsSendCustomFieldImageCallback(customFieldImages, key, activity, responseResolver, updateRealmCallback))
                }
            }

        } else {
            // Nothing to upload, so the run completes here; this line needs dataSyncingDialog to
            // be set.
            dataSyncingDialog!!.setProgress(100)
            refreshTasksFragment(activity, isPositive, reason)
        }
    }

    /**
     * Shows a fresh sync message on the UI thread, first dismissing any dialog still stored. The
     * OK button's listener does nothing.
     */
    private fun showSyncDialog(msg: String, activity: Activity) {
        activity.runOnUiThread {
            if (dataSyncingDialog != null) {
                dataSyncingDialog!!.dismiss()
            }
            dataSyncingDialog = DataSyncingDialog.Builder(activity)
                    .message(msg)
                    .button(R.string.ok_text)
                    .listener(object : DataSyncingDialog.Listener {
                        override fun onButtonClicked(dialog: DataSyncingDialog) {

                        }
                    })
                    .build()
            dataSyncingDialog!!.show()
        }

    }

    /**
     * Dismisses after 300 ms on the main looper; the field is read when the runnable runs, so it
     * closes whichever dialog is stored at that moment, and the field is not cleared.
     */
    private fun dismissAlertDialog() {
        if (dataSyncingDialog != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                dataSyncingDialog!!.dismiss()
            }, 300)
        }
    }

    @JvmStatic
    fun syncPendingTask(activity: Activity, isPositive: Boolean, reason: String?) {
        val taskList = getPendingTasks(activity)
        syncingFail = false

        // Shared by every resolver of this run, so failures of all tasks collect in one list.
        val faildedTaskList = ArrayList<String>()

        // Must be set before any response is handled, because sendCustomField uses it to work out
        // singleHitCountAdd.
        totalHitCounts = getTotalHitCount(activity)
        if (Utils.hasData(taskList)) {
            showSyncDialog(Restring.getString(activity, R.string.syncing_in_progress_please_wait_for_while), activity)
            val taskCount = intArrayOf(taskList!!.size)

            Log.i(TAG, "---->" + taskCount)
            val updatedTaskCount = intArrayOf(0)


            for (task in taskList) {
                try {
                    val statusesArr = getChangedStatusesArray(activity, task.job_id)
                    val customFieldArr = getUpdatableCustomFields(task)
                    Log.i(TAG, "---->" + getUpdatableCustomFields(task))
                    val notesArr = getNotes(task)
                    val barcodedataArr = getBarcodes(task)
                    val tableDataList = getTableData(activity, task)

                    // Request body shape: {access_token, fleet_id, job_id, data: {statuses,
                    // custom_field, notes, barcode, tb_custom_field}}, each of the five a JSON
                    // array.
                    val dataObj = JSONObject()
                    dataObj.put("statuses", statusesArr)
                    dataObj.put("custom_field", customFieldArr)
                    dataObj.put("notes", notesArr)
                    dataObj.put("barcode", barcodedataArr)
                    dataObj.put("tb_custom_field", tableDataList)
                    val jObjApi = JSONObject()
                    jObjApi.put("access_token", Dependencies.getAccessToken(activity))
                    jObjApi.put("fleet_id", Dependencies.getFleetId(activity))
                    jObjApi.put("job_id", task.job_id)
                    jObjApi.put("data", dataObj)

                    val parser = JsonParser()
                    // The org.json object is reparsed into a Gson JsonObject because
                    // updateOfflineData takes the Gson type.
                    val gsonObject = parser.parse(jObjApi.toString()) as JsonObject
                    Utils.logRequestBody(gsonObject)

                    RestClient.getApiInterface(activity).updateOfflineData(gsonObject).enqueue(RealmOperationsSyncPendingTaskResolver(activity, task, faildedTaskList, updatedTaskCount, taskCount, isPositive, reason))
                } catch (e: Exception) {
                    // An exception while building one task's body only skips that task; the loop
                    // goes on with the next.
                    e.printStackTrace()
                }

            }
        } else {
            refreshTasksFragment(activity, isPositive, reason)
        }
    }




    /**
     * Marks a synced task's custom fields as needing neither sync nor update, conditional children
     * included, and writes the task back only if a stored row exists. task must not be null
     * because of the !!.
     */
    internal fun updateCustomFieldStatus(activity: Activity, task: Task?) {
        if (task!!.hasCustomFields()) {
            for (customField in task.fields.getCustom_field()) {
                customField.setNeedsSync(false)
                customField.setNeedsUpdate(false)
                if (customField.data_type == "Conditional-Dropdown" ||
                        customField.data_type == "Conditional-Checkbox") {
                    updateConditionalStatus(customField)
                }
            }
            /*Updating current task that need sync of any customfield*/
            updateTaskIfExist(activity, task)
        }
    }

    /**
     * Clears the sync flags on every field in every child item and recurses into nested
     * conditional fields, so a field at any depth is reset.
     */
    private fun updateConditionalStatus(customField: CustomField) {
        if (Utils.hasData(customField.getChildItemList())) {
            val size = customField.getChildItemList().size
            for (i in 0 until size) {
                for (field in (customField.getChildItemList()[i] as ChildItem).getItems()) {
                    field.setNeedsUpdate(false)
                    field.setNeedsSync(false)
                    if (field.data_type == "Conditional-Dropdown" ||
                            field.data_type == "Conditional-Checkbox") {
                        updateConditionalStatus(field)
                    }
                }
            }
        }
    }

    /**
     * Returns the pending tasks as new Task objects, or null when none are pending, Realm is
     * unavailable or parsing throws.
     */
    internal fun getPendingTasks(activity: Activity): ArrayList<Task>? {

        try {
            val realm = getRealmInstance(activity)
            // use closes the Realm even when the return inside the block leaves the function
            // early, since the block is inlined.
            if (realm != null) realm.use {
                val realmTasks = realm.where(RealmTask::class.java)
                        .equalTo("isPending", true)
                        .findAll()

                if (realmTasks != null && realmTasks.size > 0) {
                    val jsonObject = JSONObject()
                    val jsonArray = JSONArray()
                    for (realmTask in realmTasks) {
                        jsonArray.put(JSONObject(realmTask.task))
                    }
                    jsonObject.put("data", jsonArray)

                    return Gson().fromJson(jsonObject.getJSONArray("data").toString(), object : TypeToken<ArrayList<Task>>() {

                    }.type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Builds the statuses array for one job from its PendingActions rows, leaving out those whose
     * intended status is NONE. Realm must be available, since it is dereferenced with !!.
     */
    private fun getChangedStatusesArray(context: Context, taskId: String): JSONArray {
        val realm = getRealmInstance(context)

        val statusesArr = JSONArray()
        val changedStatuses = realm!!.where(PendingActions::class.java).equalTo("jobId", taskId).findAll() ?: return statusesArr

        if (changedStatuses.size > 0) {
            for (changedStatus in changedStatuses) {
                try {
                    if (changedStatus.getIntendedStatus() != Constants.TaskStatus.NONE.value) {
                        val `object` = JSONObject()
                        // Each entry carries the status with the position and UTC time recorded by
                        // insertPendingAction and the optional reason, e.g. {job_status, latitude,
                        // longitude, utc_timestamp, reason}.
                        `object`.put("job_status", changedStatus.getIntendedStatus())
                        `object`.put("latitude", changedStatus.getLatitude())
                        `object`.put("longitude", changedStatus.getLongitude())

                        `object`.put("utc_timestamp", changedStatus.getTimeStamp())
                        `object`.put("reason", changedStatus.getReason())
                        statusesArr.put(`object`)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        realm.close()
        return statusesArr
    }

    /**
     * Collects the top-level custom fields to send. A field goes out when it is shown and either
     * needs sync or belongs to a completed task and needs update; audio, image and document types
     * are left out of this array. Conditional fields are searched for children even when the
     * parent itself is not sent.
     */
    private fun getUpdatableCustomFields(task: Task): JSONArray {
        val customFieldsList = JSONArray()
        try {
            if (task.hasCustomFields()) {
                for (customField in task.fields.getCustom_field()) {
                    Log.i("need Sync", "" + customField.isNeedsSync)
                    if (!Utils.isOrEqualTo(customField.data_type, "Audio", "Image", "Document", "DocumentWithExpiry")) {
                        if (customField.isShow && (customField.isNeedsSync || (task.isCompleted && customField.needsUpdate()))) {
                            // The chosen value is written back to fleet_data, so the in-memory
                            // task holds what was sent and getUpdatableConditionalFields sees it
                            // as the parent value.
                            val formDataValue = Utils.assign(customField.updatedValue, Utils.assign(customField.fleet_data, customField.data))
                            val `object` = JSONObject()
                            `object`.put("custom_field_label", Utils.assign(customField.parentLabel, customField.label))
                            `object`.put("data", formDataValue)
                            `object`.put("utc_timestamp", customField.updatedTimestamp)
                            customField.fleet_data = formDataValue
                            customFieldsList.put(`object`)
                        }

                        if (customField.data_type == "Conditional-Dropdown" ||
                                customField.data_type == "Conditional-Checkbox") {
                            getUpdatableConditionalFields(customField, task, customFieldsList)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return customFieldsList
    }

    /**
     * Adds qualifying children of a conditional field, recursing for nested conditionals. Children
     * are only checked when the parent has fleet_data.
     */
    private fun getUpdatableConditionalFields(customField: CustomField, task: Task, customFieldArray: JSONArray) {
        if (Utils.hasData(customField.fleet_data)) {
            val size = customField.getChildItemList().size
            for (i in 0 until size) {
                for (field in (customField.getChildItemList()[i] as ChildItem).getItems()) {
                    if (!Utils.isOrEqualTo(field.data_type, "Audio", "Image", "Document", "DocumentWithExpiry")) {
                        if (field.isShow && (field.isNeedsSync || (task.isCompleted && field.needsUpdate()))) {
                            val `object` = JSONObject()
                            val label = Utils.assign(field.parentLabel, field.label)
                            var formDataValue = Utils.assign(field.updatedValue, Utils.assign(field.fleet_data, field.data))
                            if (!Utils.isEmpty(formDataValue)) {
                                // Boolean-looking values are normalised to lower case, e.g. "TRUE"
                                // becomes "true"; other values pass unchanged.
                                if (formDataValue.equals("true", ignoreCase = true)) {
                                    formDataValue = "true"
                                } else if (formDataValue.equals("false", ignoreCase = true)) {
                                    formDataValue = "false"
                                }
                            }
                            // The label keys depend on the field's conditional level, so this
                            // helper writes them together with the data value.
                            field.getParamsAccordingToLevel(`object`, formDataValue)
                            try {
                                // The payload takes the child's own timestamp before the next line
                                // replaces it with the parent's; swapping the two lines would send
                                // the parent's time.
                                `object`.put("utc_timestamp", field.updatedTimestamp)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            field.updatedTimestamp = customField.updatedTimestamp
                            field.fleet_data = formDataValue
                            field.setNeedsUpdate(false)

                            customFieldArray.put(`object`)
                        }

                        if (field.data_type == "Conditional-Dropdown" ||
                                field.data_type == "Conditional-Checkbox") {
                            getUpdatableConditionalFields(field, task, customFieldArray)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends a sync run. HomeActivity records in syncingFail whether anything is still pending; for
     * reason "logout" it logs out only if nothing is pending, otherwise it refreshes home data.
     * Taxi and task-details screens get the pending state through performChangeTaskStatus on their
     * UI thread. Other activities only get the dialog dismissed.
     */
    internal fun refreshTasksFragment(activity: Activity, isPositive: Boolean, reason: String?) {
        dismissAlertDialog()
        if (activity is HomeActivity) {
            syncingFail = isPending(activity)
            // A null reason compares unequal to "logout" here, so it takes the refresh branch.
            if (reason.equals("logout", ignoreCase = true)) {
                if (!syncingFail) {
                    performLogoutAction(activity)
                }
            } else {
                AppManager.getInstance().refreshHomeData(activity, "home_refresh_realm_sync", 0)
            }
        } else if (activity is TaxiActivity) {
            activity.runOnUiThread {
                activity.performChangeTaskStatus(isPositive, reason, isPending(activity))
            }
        } else if (activity is TaskDetailsActivity) {
            activity.runOnUiThread {
                activity.performChangeTaskStatus(isPositive, reason, isPending(activity))
            }
        }
    }

    /**
     * Sends the logout request with the last known coordinates; the response is handled by
     * LogoutResolver.
     */
    private fun performLogoutAction(activity: Activity) {
        val lastLatLng: LatLng = LocationUtils.getLastLatLng(activity)
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("latitude", lastLatLng.latitude)
                .add("longitude", lastLatLng.longitude)
                .build()
        RestClient.getApiInterface(activity).fleetLogout(params.map).enqueue(LogoutResolver(activity))
    }

    @JvmStatic
    fun isPending(context: Context): Boolean {
        try {
            val realm = getRealmInstance(context) ?: return true
            val realmTask = realm.where(RealmTask::class.java)
                    .equalTo("isPending", true)
                    .findFirst()
            Log.i("Pending", "==" + realmTask)
            realm.close()
            return realmTask != null
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }

    /**
     * Removes a task and its table cells, pending actions and status rows in one transaction;
     * RealmCustomFields rows are kept. If no task row matches, the !! throws, the catch logs it
     * and the other three deletions are skipped, yet finally still commits and closes.
     */
    internal fun deleteTaskFromRealm(context: Context, taskId: String?) {
        val realm = getRealmInstance(context) ?: return

        try {
            realm.beginTransaction()
            realm.where(RealmTask::class.java).equalTo("taskId", taskId).findFirst()!!.deleteFromRealm()
            realm.where(RealmSubTasks::class.java).equalTo("jobId", taskId).findAll().deleteAllFromRealm()
            realm.where(PendingActions::class.java).equalTo("jobId", taskId).findAll().deleteAllFromRealm()
            realm.where(RealmTaskStatuses::class.java).equalTo("taskId", taskId).findAll().deleteAllFromRealm()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm.commitTransaction()
            realm.close()
        }
    }


    /**
     * Builds the notes array from history entries of type text_added, text_updated or text_deleted
     * whose id contains "offline", which marks changes still unsent.
     */
    private fun getNotes(task: Task): JSONArray {
        val notes = JSONArray()
        try {
            if (task.hasNotes()) {
                for (taskHistory in task.task_history) {
                    if (taskHistory.type == "text_added" || taskHistory.type == "text_updated" || taskHistory.type == "text_deleted") {

                        // For an update or delete the marker is stripped, so "offline123" becomes
                        // "123"; an added note gets a null id, and JSONObject.put with a null
                        // value leaves the id key out.
                        if (taskHistory.id.contains("offline")) {
                            // newly added notes are sent without an id
                            val ID =
                                    if (taskHistory.type == "text_added") null else taskHistory.id!!.replace("offline".toRegex(), "")

                            val `object` = JSONObject()
                            `object`.put("latitude", taskHistory.latitude)
                            `object`.put("longitude", taskHistory.longitude)
                            `object`.put("utc_timestamp", taskHistory.creation_datetime)
                            `object`.put("data", taskHistory.description)
                            `object`.put("type", taskHistory.type)
                            `object`.put("id", ID)

                            notes.put(`object`)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return notes
    }

    /**
     * Same as getNotes for the barcode_added, barcode_updated and barcode_deleted history entries.
     */
    private fun getBarcodes(task: Task): JSONArray {
        val barcodeArr = JSONArray()
        try {
            if (task.hasBarcode()) {
                for (taskHistory in task.task_history) {
                    if (taskHistory.type == "barcode_added" || taskHistory.type == "barcode_updated"
                            || taskHistory.type == "barcode_deleted") {

                        if (taskHistory.id.contains("offline")) {
                            // newly added barcodes are sent without an id
                            val ID = if (taskHistory.type == "barcode_added")
                                null
                            else taskHistory.id!!.replace("offline".toRegex(), "")

                            val `object` = JSONObject()
                            `object`.put("latitude", taskHistory.latitude)
                            `object`.put("longitude", taskHistory.longitude)
                            `object`.put("utc_timestamp", taskHistory.creation_datetime)
                            `object`.put("data", taskHistory.description)
                            `object`.put("type", taskHistory.type)
                            `object`.put("id", ID)

                            barcodeArr.put(`object`)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return barcodeArr
    }

    /**
     * Returns the first stored cell of the first shown Table field that has any, not the whole
     * table; getTableData returns all cells. If no such cell exists tableObj stays null and the
     * final !!, outside the try, throws, so it should only be called when a cell exists.
     */
    internal fun getTableDataForSync(context: Context, task: Task?): JSONObject {
        var tableObj: JSONObject? = null
        try {
            if (task!!.hasCustomFields()) {
                for (customField in task.fields.getCustom_field()) {
                    if (customField.isShow && "Table".equals(customField.data_type, ignoreCase = true)) {
                        val realm = getRealmInstance(context)
                        val subTaskList = realm?.where(RealmSubTasks::class.java)
                                ?.equalTo("jobId", task.job_id)
                                ?.equalTo("label", customField.label)
                                ?.findAll()
                        if (subTaskList != null) {
                            for (subTask in subTaskList) {
                                tableObj = JSONObject()
                                tableObj.put("row", subTask.row)
                                tableObj.put("col", subTask.col)
                                tableObj.put("custom_field_label", subTask.label)
                                tableObj.put("data", subTask.value)
                                tableObj.put("utc_timestamp", subTask.timestamp)
                                // A cell with an empty column gets flag 1; a null column does not
                                // match, since Kotlin's nullable equals returns false against a
                                // non-null string.
                                if (subTask.col.equals("", ignoreCase = true)) {
                                    tableObj.put("flag", 1)
                                }
                                realm?.close()
                                return tableObj
                            }
                        }
                        realm?.close()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return tableObj!!
    }

    /**
     * Collects every stored cell of every shown Table field of the task into the tb_custom_field
     * array, opening Realm once per table field. If Realm cannot be opened it returns the cells
     * gathered so far.
     */
    internal fun getTableData(context: Context, task: Task?): JSONArray {
        val tableDataList = JSONArray()
        try {
            if (task!!.hasCustomFields()) {
                for (customField in task.fields.getCustom_field()) {
                    if (customField.isShow && "Table".equals(customField.data_type, ignoreCase = true)) {
                        val realm = getRealmInstance(context) ?: return tableDataList
                        val subTaskList = realm.where(RealmSubTasks::class.java)
                                .equalTo("jobId", task.job_id)
                                .equalTo("label", customField.label)
                                .findAll()

                        if (subTaskList != null) {
                            for (subTask in subTaskList) {
                                val tableObj = JSONObject()
                                tableObj.put("row", subTask.row)
                                tableObj.put("col", subTask.col)
                                tableObj.put("custom_field_label", subTask.label)
                                tableObj.put("data", subTask.value)
                                tableObj.put("utc_timestamp", subTask.timestamp)
                                if (subTask.col.equals("", ignoreCase = true)) {
                                    tableObj.put("flag", 1)
                                }
                                tableDataList.put(tableObj)
                            }
                        }
                        realm.close()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return tableDataList
    }


    /**
     * Records a status change made offline, with reason, UTC time and the current LocationUtils
     * coordinates as strings, for getChangedStatusesArray to send during sync.
     */
    @JvmStatic
    fun insertPendingAction(context: Context, jobId: String?, intendedStatus: Int, reason: String?) {
        val pendingActions = PendingActions()
        pendingActions.jobId = Utils.assign(jobId)
        pendingActions.setIntendedStatus(intendedStatus)
        pendingActions.setReason(reason)
        pendingActions.setTimeStamp(DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        pendingActions.setLatitude(LocationUtils.LATITUDE.toString())
        pendingActions.setLongitude(LocationUtils.LONGITUDE.toString())
        val realm = getRealmInstance(context) ?: return
        realm.beginTransaction()
        realm.copyToRealm(pendingActions)
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Replaces the whole task table: all rows are deleted first, then each task is inserted in its
     * own transaction with the given date. isPending is not set here, unlike insertTaskInDb. A
     * null list leaves the table empty, and one failed insert does not stop the others.
     */
    @JvmStatic
    fun saveTaskInDb(context: Context, timeSortedTasksList: ArrayList<Task>?, date: String?) {
        var realm = getRealmInstance(context) ?: return

        try {
            realm.beginTransaction()
            realm.where(RealmTask::class.java).findAll().deleteAllFromRealm()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Committing in finally keeps the deletions that ran before any exception and ends the
            // transaction before the instance is closed.
            realm.commitTransaction()
            realm.close()
        }


        if (timeSortedTasksList == null) {
            return
        }

        realm = getRealmInstance(context) ?: return

        for (task in timeSortedTasksList) {
            val realmTask = RealmTask()
            realmTask.task = task.toString()
            realmTask.taskId = task.job_id
            realmTask.date = date
            realmTask.pickupDeliveryRelationship = task.pickupDeliveryRelationship
            try {
                realm.beginTransaction()
                realm.copyToRealm(realmTask)
                realm.commitTransaction()
            } catch (ex: Exception) {
                ex.printStackTrace()
                if (realm.isInTransaction) realm.cancelTransaction()
            }

        }
        realm.close()
    }

    /**
     * Wipes tasks, table cells, pending actions and status rows in one transaction; queued
     * RealmCustomFields rows are not among the tables cleared.
     */
    @JvmStatic
    fun clearOfflineData(context: Context) {
        val realm = getRealmInstance(context) ?: return

        try {
            realm.beginTransaction()
            realm.where(RealmTask::class.java).findAll().deleteAllFromRealm()
            realm.where(RealmSubTasks::class.java).findAll().deleteAllFromRealm()
            realm.where(PendingActions::class.java).findAll().deleteAllFromRealm()
            realm.where(RealmTaskStatuses::class.java).findAll().deleteAllFromRealm()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            realm.commitTransaction()
            realm.close()
        }


    }

    /**
     * Pending tasks plus all RealmCustomFields rows, including those without a jobId; e.g. 2
     * pending tasks and 4 rows give 6. Returns 0 when Realm is unavailable.
     */
    private fun getTotalHitCount(activity: Activity): Int {
        val realm = getRealmInstance(activity) ?: return 0


        val customFields = realm.where(RealmCustomFields::class.java).findAll()

        var totalTasks = 0
        // getPendingTasks is called twice, and each call reopens Realm and parses all pending rows
        // again.
        if (getPendingTasks(activity) != null) {
            val taskList = getPendingTasks(activity)
            totalTasks = taskList!!.size
        }
        val totalCustomFields = customFields?.size ?: 0

        realm.close()
        return totalTasks + totalCustomFields
    }


    /**
     * Attaches a parent stub to the row being stored. Conditional-Checkbox and
     * Conditional-Dropdown fields count one level lower than their own level. Effective level 1
     * copies the field's own labels, with its original level; level 2 copies its parent custom
     * field's labels and level. Any other level adds no stub. For example, a Conditional-Dropdown
     * at level 2 becomes 1 and gets a stub of its own labels with level 2, while a plain field at
     * level 2 gets its parent's labels.
     */
    private fun addConditionalLevel(customField: CustomField, realmCustomFields: RealmCustomFields, insertID: String) {
        val realmParentCustomField1: RealmCustomFields
        val realmParentCustomField2: RealmCustomFields
        var conditionalLevel: Int
        if (customField.getConditionalLevel() > 0 && (customField.data_type.equals("Conditional-Checkbox", ignoreCase = true) ||
                        customField.data_type.equals("Conditional-Dropdown", ignoreCase = true))) {
            conditionalLevel = customField.getConditionalLevel() - 1
        } else {
            conditionalLevel = customField.getConditionalLevel()
        }
        when (conditionalLevel) {
            1 -> {
                realmParentCustomField1 = RealmCustomFields()
                realmParentCustomField1.parentLabel = customField.parentLabel
                realmParentCustomField1.childLabel = customField.childLabel
                realmParentCustomField1.label = customField.label
                realmParentCustomField1.conditionalLevel = customField.getConditionalLevel()
                realmParentCustomField1.insertId = insertID
                realmCustomFields.parentCustomField = realmParentCustomField1
            }
            2 -> {
                realmParentCustomField2 = RealmCustomFields()
                realmParentCustomField2.parentLabel = customField.getParentCustomField().getParentLabel()
                realmParentCustomField2.childLabel = customField.getParentCustomField().getChildLabel()
                realmParentCustomField2.label = customField.getParentCustomField().getLabel()
                realmParentCustomField2.conditionalLevel = customField.getParentCustomField().getConditionalLevel()
                realmParentCustomField2.insertId = insertID
                realmCustomFields.parentCustomField = realmParentCustomField2
            }
            else -> {
            }
        }
    }


    /**
     * Uploads the image at position; RealmOperationsUploadImageListener goes on with the next one.
     * position must be a valid index into savedImageFields. Callers start at 0.
     */
    internal fun uploadMultipleImagesOnAws(activity: Activity, savedImageFields: ArrayList<CustomImageField.SavedImageField>, position: Int, multiImageUploadCallback: ImageUtils.MultiImageUploadCallback<CustomImageField.SavedImageField>) {
        // Batched custom-field images go to the task_images folder, while the other image types in
        // sendCustomField upload to acknowledgement_images.
        val field = savedImageFields[position]
        AppManager.getInstance().uploadFile(activity, field.imagePath, "task_images",
                RealmOperationsUploadImageListener(multiImageUploadCallback, field, position, savedImageFields, activity))
    }

}
