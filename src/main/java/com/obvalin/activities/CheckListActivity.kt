/*
 * Shows a custom field's checklist in a list and returns the field, with its checklist serialized
 * again, to the calling screen. init reads the field, the task and the edit flag from saved state
 * or intent extras. setAdapter then parses the checklist JSON through getChecklist and binds it to
 * a CheckListAdapter. Both the back button and the system back press go through performBackAction.
 * It will not leave while the adapter reports status true; otherwise it writes the list back into
 * the field and finishes with RESULT_OK. onSaveInstanceState stores the same three values under
 * the same keys that init reads.
 */
package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvalin.R
import com.obvalin.adapter.CheckListAdapter
import com.obvalin.model.CustomField
import com.obvalin.model.CustomFieldCheckListItem
import com.obvalin.model.Task
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class CheckListActivity : BaseActivity(), View.OnClickListener {

    private lateinit var rvCheckList: RecyclerView
    private var checkListAdapter: CheckListAdapter? = null


    private val TAG = CheckListActivity::class.java.name

    var currentTaskCustomField: CustomField? = null
        private set

    var currentTask: Task? = null
        private set
    /**
     * This is the same list instance passed to the adapter, so performBackAction serializes
     * whatever state this list holds when the screen is left.
     */
    private var checkListItems: ArrayList<CustomFieldCheckListItem>? = null
    private var isEditTask: Boolean = false
    private val iBack = R.id.llBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_list)
        init(savedInstanceState)
    }

    override fun onClick(v: View) {
        when (v.id) {
            iBack -> {
                performBackAction()
            }
        }
    }

    private fun init(savedInstanceState: Bundle?) {
        Log.e(TAG, "init")

        // Saved state takes precedence over intent extras, so after recreation the values written
        // by onSaveInstanceState are used instead of the original launch arguments.
        var bundle: Bundle? = savedInstanceState
        if (bundle == null) {
            bundle = intent.extras
        }

        if (bundle != null) {
            // The keys are the class names, matching both onSaveInstanceState and the extra put
            // into the result in performBackAction.
            currentTaskCustomField = bundle!!.getParcelable(CustomField::class.java.name)
            currentTask = bundle!!.getParcelable(Task::class.java.name)
            isEditTask = bundle!!.getBoolean("is_edit_task")
        }
        val tvTitle: TextView = findViewById(R.id.tvTitle)
        findViewById<View>(iBack).setOnClickListener(this)
        rvCheckList = findViewById(R.id.rvCheckList)
        rvCheckList.setLayoutManager(LinearLayoutManager(this))
        setAdapter()
        tvTitle.text = (currentTaskCustomField!!.getLabelName(this))
    }

    fun performBackAction() {
        if (checkListAdapter != null) {
            // While status is true the screen stays open and only a snackbar is shown, so no
            // result is sent in the middle of an update.
            if (checkListAdapter!!.status) {
                Utils.snackBar(
                    this,
                    getString(R.string.please_wait_while_updating_data_text),
                    findViewById(R.id.rlParent), 2
                )
                return
            }
        }
        // Serializing with the explicit list TypeToken produces the same JSON shape that
        // getChecklist parses.
        val checkListItemsString = Gson().toJson(
            checkListItems,
            object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type
        )
        currentTaskCustomField!!.setData(checkListItemsString)
        val intent = Intent()
        val bundleData = Bundle()
        bundleData.putParcelable(CustomField::class.java.name, currentTaskCustomField)
        Log.e(
            TAG,
            "CustomField Sent: " + currentTaskCustomField
        )
        intent.putExtras(bundleData)
        // Returning RESULT_OK with the field under its class-name key lets the caller read the
        // updated checklist from the result.
        setResult(Activity.RESULT_OK, intent)
        Transition.exit(this)
    }

    override fun onBackPressed() {
        performBackAction()
    }


    /**
     * to load data in the adapter
     */
    private fun setAdapter() {
        try {

            checkListItems = getChecklist(currentTaskCustomField)
            if (checkListItems != null) {
                checkListAdapter =
                    CheckListAdapter(this, checkListItems!!, isEditTask, currentTaskCustomField!!)
                rvCheckList.setAdapter(checkListAdapter)
            }
        } catch (e: Exception) {
            // On a parse error the list stays unbound and checkListAdapter stays null, so
            // performBackAction does not wait on an adapter.
            e.printStackTrace()
            Utils.snackBar(this, getString(R.string.parse_problem), findViewById(R.id.rlParent), 0)
        }

    }

    private fun getChecklist(customField: CustomField?): ArrayList<CustomFieldCheckListItem> {
        Log.e(TAG, "CustomField: $customField")
        Log.e(TAG, "CustomField Data: " + customField!!.data)
        val checklistItems: ArrayList<CustomFieldCheckListItem>
        // fleet_data takes precedence only when it is non-null and non-empty; for example, a
        // fleet_data of null or "" falls back to data.
        if (customField.fleet_data == null) {
            checklistItems = Gson().fromJson(
                customField.data,
                object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type
            )
        } else {
            if (customField.fleet_data!!.equals("", true)){
                checklistItems = Gson().fromJson(customField.data, object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type)
            }else{
                checklistItems = Gson().fromJson(customField.fleet_data, object : TypeToken<ArrayList<CustomFieldCheckListItem>>() {}.type)
            }
        }
        return checklistItems
    }

    //Save state of current activity
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(Task::class.java.name, currentTask)
        outState.putParcelable(CustomField::class.java.name, currentTaskCustomField)
        outState.putBoolean("is_edit_task", isEditTask)
        super.onSaveInstanceState(outState)
    }

}
