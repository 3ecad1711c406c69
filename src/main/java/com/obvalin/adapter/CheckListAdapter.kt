/*
 * Shows one custom field's checklist items as checkboxes and saves the whole list each time one is
 * toggled. A click updates the item's check flag, raises hitCount and calls performSaveAction,
 * which turns the full list into JSON with Gson. In edit-task mode that JSON is written straight
 * into the activity's current task custom field. Otherwise it is cached to Realm through
 * updateDatabase or sent with updateCustomFields, with a progress bar shown and the checkbox
 * disabled until the reply arrives. The host must be a CheckListActivity whose currentTask and
 * currentTaskCustomField are set.
 */
package com.obvalin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvalin.R
import com.obvalin.activities.CheckListActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.database.RealmOperations
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.CustomFieldCheckListItem
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import java.util.ArrayList

class CheckListAdapter(activity: Activity, private val checkListItems: ArrayList<CustomFieldCheckListItem>,
                       private val isEditTask: Boolean, private val customField: CustomField) : androidx.recyclerview.widget.RecyclerView.Adapter<CheckListAdapter.ViewHolder>() {
    private val TAG = "CheckListAdapter"
    internal val activity: CheckListActivity
    internal var event: Constants.ActionEvent? = null
    /**
     * Counts saves still pending. It rises on each click and falls when a network reply arrives or
     * updateDatabase stores the list; for example, two quick toggles while online leave it at 2
     * until both replies come back.
     */
    internal var hitCount = 0


    init {
        // The cast throws ClassCastException if the adapter is built with any other Activity type.
        this.activity = activity as CheckListActivity
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_checklist_item, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val checkListItem = checkListItems[position]
        holder.cbCheckListItem.text = checkListItem.value
        holder.cbCheckListItem.isChecked = checkListItem.check
        Log.i("getCheck", "==" + position + " " + checkListItem.check)
        // Whether the box can be toggled comes from the current task for this field and mode, so
        // currentTask must not be null here.
        holder.cbCheckListItem.isEnabled = activity.currentTask!!.isEditable(customField, isEditTask)
        // The listener is set again on every bind, so it always acts on the item now shown in this
        // holder.
        holder.cbCheckListItem.setOnClickListener { v ->
            Log.i("onClick", "==" + holder.cbCheckListItem.isChecked)
            hitCount++
            checkListItem.setCheck("" + holder.cbCheckListItem.isChecked)
            performSaveAction(v, holder.pbCheckList, holder.cbCheckListItem, checkListItem)
        }
    }

    override fun getItemCount(): Int {
        return checkListItems.size
    }

    private fun performSaveAction(view: View, progressBar: ProgressBar, cbCheckListItem: AppCompatCheckBox, checkListItem: CustomFieldCheckListItem) {
        // The whole list is serialized rather than only the toggled item, so every save carries
        // the full checklist.
        val checkListJson = Gson().toJson(checkListItems, object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type)
        Log.e(TAG, "performSaveAction: $checkListJson")
        // In edit-task mode nothing is sent, and hitCount is cleared at once because no reply will
        // follow.
        if (isEditTask) {
            event = Constants.ActionEvent.SUCCESSFUL
            val currentTaskCustomField = activity.currentTaskCustomField!!
            currentTaskCustomField.fleet_data = checkListJson
            currentTaskCustomField.updatedValue = checkListJson
            currentTaskCustomField.isNeedsUpdate = false
            hitCount = 0
        } else {
            // Offline-capable tasks are stored locally instead of being sent right away
            if (AppManager.getInstance().isCachingRequiredForTask(activity))
                updateDatabase(checkListJson)
            else {
                event = Constants.ActionEvent.UPDATING
                progressBar.visibility = View.VISIBLE
                view.isEnabled = false
                // The request map starts from the field's own level-specific params with the JSON
                // as the value, then adds the token, job and current location.
                val paramsBuilder = customField.getParamsAccordingToLevel(CommonParamJson.Builder(), checkListJson)
                paramsBuilder.add("access_token", Dependencies.getAccessToken(activity))
                        .add("job_id", activity.currentTask!!.job_id)
                        .add("lat", LocationUtils.getLATITUDE(activity))
                        .add("lng", LocationUtils.getLONGITUDE(activity))

                val call = RestClient.getApiInterface(activity).updateCustomFields(paramsBuilder.build().getMap())
                call.enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
                    override fun success(commonResponse: CommonResponse) {
                        event = Constants.ActionEvent.SUCCESSFUL
                        val currentTaskCustomField = activity.currentTaskCustomField!!
                        // The list as it stands now, so an older reply arriving last keeps later toggles.
                        val latestJson = Gson().toJson(checkListItems, object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type)
                        currentTaskCustomField.fleet_data = latestJson
                        currentTaskCustomField.updatedValue = latestJson
                        currentTaskCustomField.isNeedsUpdate = false
                        hitCount--
                        progressBar.visibility = View.GONE
                        view.isEnabled = true
                        RealmOperations.updateTaskIfExist(activity, activity.currentTask)
                    }

                    override fun failure(error: APIError<*>) {
                        progressBar.visibility = View.GONE
                        view.isEnabled = true
                        // With no cached fallback, the box and the model are both flipped back.
                        // Since the click already inverted the state, negating it restores the
                        // value from before the click.
                        if (AppManager.getInstance().isCachingRequiredForTask(activity) && Codes.StatusCode.get(error.statusCode) == Codes.StatusCode.NETWORK_ERROR)
                            // On a network error for a task that needs caching, the change is kept
                            // locally instead of being undone; updateDatabase lowers hitCount.
                            updateDatabase(checkListJson)
                        else {
                            hitCount--
                            // Revert the checkbox to its previous state
                            checkListItem.setCheck("" + !cbCheckListItem.isChecked)
                            cbCheckListItem.isChecked = !cbCheckListItem.isChecked
                        }
                    }

                })
            }
        }
    }

    /**
     * True while any save is still pending.
     */
    val status: Boolean
        get() = hitCount > 0


    /**
     * Stores the JSON on the current custom field, marks it as needing sync with a UTC timestamp,
     * and lowers hitCount. It then puts the field back into the task's custom_field list and saves
     * the task to Realm.
     */
    internal fun updateDatabase(checkListJson: String) {
        event = Constants.ActionEvent.SUCCESSFUL
        val currentTaskCustomField = activity.currentTaskCustomField!!
        currentTaskCustomField.fleet_data = checkListJson
        currentTaskCustomField.updatedValue = checkListJson
        currentTaskCustomField.isNeedsUpdate = false
        currentTaskCustomField.isNeedsSync = true
        currentTaskCustomField.updatedTimestamp = DateUtils.instance.getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        hitCount--

        val customFields = activity.currentTask!!.fields.custom_field
        for (i in 0 until customFields.size) {
            val customField = customFields[i]
            // Fields are matched by label, and only the first match is replaced.
            if (customField.label == currentTaskCustomField.label) {
                customFields[i] = currentTaskCustomField
                Log.e(TAG, "CustomField Changed")
                break
            }
        }

        RealmOperations.updateRealmDatabase(activity, activity.currentTask)
    }

    /**
     * Holds the checkbox and its per-row progress bar, which performSaveAction shows and hides
     * around a network save.
     */
    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val cbCheckListItem: AppCompatCheckBox
        val pbCheckList: ProgressBar

        init {
            cbCheckListItem = itemView.findViewById(R.id.cbCheckListItem)
            pbCheckList = itemView.findViewById(R.id.pbCheckList)
        }
    }


}
