package com.obvalin.customview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.obvalin.R
import com.obvalin.activities.EditTaskActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.database.RealmOperations
import com.obvalin.databinding.LayoutCustomFieldCheckboxBinding
import com.obvalin.listener.CustomViewListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

/**
 * A checkbox custom field. A tap saves "true" or "false" to the task.
 */
class CustomFieldCheckBox(private val customViewListener: CustomViewListener) : CustomField.Listener {
    private val activity = customViewListener as Activity
    private val isEditTask = customViewListener is EditTaskActivity
    private val task: Task = customViewListener.currentTask
    private val binding = LayoutCustomFieldCheckboxBinding.inflate(LayoutInflater.from(activity))
    private lateinit var customField: CustomField
    private var event: Constants.ActionEvent? = null
    private var checked = false

    override fun render(instance: CustomField): View {
        customField = instance
        instance.listener = this
        binding.tvCustomFieldLabel.text = instance.getLabelName(activity)
        val value = Utils.assign(instance.fleet_data, instance.data)
        if (value.isEmpty() && instance.isMandatory) {
            instance.needsUpdate = true
            instance.updatedValue = ""
        }
        checked = value.equals("true", ignoreCase = true)
        showState()
        binding.rlCheckbox.isEnabled = task.isEditable(instance, isEditTask)
        binding.rlCheckbox.setOnClickListener {
            checked = !checked
            event = Constants.ActionEvent.UPDATING
            binding.rlCheckbox.isEnabled = false
            binding.vProgress.visibility = View.VISIBLE
            saveCustomFieldValue(customViewListener, task, customField, checked.toString()) { saved ->
                event = if (saved) Constants.ActionEvent.SUCCESSFUL else Constants.ActionEvent.FAILED
                if (!saved) checked = !checked
                binding.rlCheckbox.isEnabled = true
                binding.vProgress.visibility = View.GONE
                showState()
            }
        }
        return binding.root
    }

    private fun showState() {
        binding.vCheckbox.setImageResource(if (checked) R.drawable.custom_field_check_icon else R.drawable.custom_field_uncheck_icon)
        binding.tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
    }

    override fun getItemView(): View = binding.root

    override fun getStatus(): Constants.ActionEvent? = event

    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    override fun getView(): Any = this
}

/**
 * Saves one value of a custom field: on the edit-task screen it is only kept in the field (the
 * task edit sends it), otherwise it goes out with update_custom_fields, or into the offline store
 * when caching is on or the failure calls for it. done tells whether the value was kept.
 */
internal fun saveCustomFieldValue(customViewListener: CustomViewListener, task: Task, customField: CustomField, data: String, done: (Boolean) -> Unit) {
    val activity = customViewListener as Activity
    val keep = { cached: Boolean ->
        customField.fleet_data = data
        customField.data = data
        customField.updatedValue = data
        customField.needsUpdate = false
        if (cached) {
            customField.needsSync = true
            customField.updatedTimestamp = DateUtils.getInstance().getTodayDateInUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            RealmOperations.updateRealmDatabase(activity, task)
        } else if (customViewListener !is EditTaskActivity) {
            RealmOperations.updateTaskIfExist(activity, task)
        }
        done(true)
    }
    if (customViewListener is EditTaskActivity) return keep(false)
    if (AppManager.getInstance().isCachingRequiredForTask(activity)) return keep(true)
    val builder = customField.getParamsAccordingToLevel(CommonParamJson.Builder(), data)
        .add("access_token", Dependencies.getAccessToken(activity))
        .add("job_id", task.job_id)
        .add("lat", LocationUtils.getLATITUDE(activity))
        .add("lng", LocationUtils.getLONGITUDE(activity))
    RestClient.getApiInterface(activity).updateCustomFields(builder.build().map).enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
        override fun success(commonResponse: CommonResponse) {
            keep(false)
        }

        override fun failure(error: APIError<*>) {
            if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) keep(true) else done(false)
            if (error.toResponseModel(UniversalPojo::class.java)?.isJobRemoved == true) customViewListener.onTaskDeleted(error.message)
        }
    })
}
