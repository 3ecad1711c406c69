package com.obvalin.appdata

import android.content.Context
import com.obvalin.model.userdata.RuleDefinition

object AccessControl {

    private fun getTaskRules(context: Context): RuleDefinition? {
        return getAccessControlRules(context, 1)
    }

    fun getAgentRules(context: Context): RuleDefinition? {
        return getAccessControlRules(context, 2)
    }

    private fun getScheduleRules(context: Context): RuleDefinition? {
        return getAccessControlRules(context, 7)
    }

    /**
     * The only lookup behind the task, agent and schedule getters, keyed 1, 2 and 7 respectively.
     * It yields null when Dependencies has no action types or the map has no entry for that key.
     * Callers treat that null as "no rules".
     */
    private fun getAccessControlRules(context: Context, actionType: Int): RuleDefinition? {
        val ruleDefinationLocal = Dependencies.getActionType(context)
        return ruleDefinationLocal?.mapActionType?.get(actionType)
    }

    /**
     * access controls for create task
     * @return the create action of the task rules, or the fleet's create task setting when no task rules exist
     */
    @JvmStatic
    fun isCreateTask(context: Context): Boolean {
        val rules = getTaskRules(context)
        // The fleet setting is read only when this expression is null. Present task rules decide
        // on their own, so a false create flag stays false. The fleetInfo null check keeps a
        // missing fleet from throwing, and in that case the result is false.
        return rules?.isCreate
                ?: (AppManager.getInstance().fleetInfo != null
                        && AppManager.getInstance().fleetInfo.isCreateTaskEnable)
    }


    /**
     * access control for update task
     * @return true only when user settings contains update task action, otherwise false
     */
    @JvmStatic
    fun isUpdateTask(context: Context): Boolean {
        val rules = getTaskRules(context)
        return rules?.isUpdate ?: false
    }

    /**
     * access controls for update custom field
     * @return true only when task settings contains update custom field action
     */
    fun isUpdateCustomField(context: Context): Boolean {
        val rules = getTaskRules(context)
        return rules?.isUpdateCustomField ?: false
    }

    /**
     * access controls for update profile
     * @return true only when user settings contains update profile action
     */
    fun isUpdateProfilePic(context: Context): Boolean {
        val rules = getAgentRules(context)
        return rules?.isUpdateProfilePic ?: false
    }

    /**
     * access controls for account deletion
     * @return true only when user settings disable account deletion
     */
    fun isDisableAccountDeletion(context: Context): Boolean {
        val rules = getAgentRules(context)
        return rules?.isDisableAccountDelete ?: false
    }

    /**
     * access controls for profile update
     * @return true only when user settings contains update action on agent profile
     */
    fun isUpdateProfileData(context: Context): Boolean {
        val rules = getAgentRules(context)
        return rules?.isUpdate ?: false
    }

    /**
     * access controls for schedule view
     * @return the read action of the schedule rules, or the fleet's view schedule setting when no schedule rules exist
     */
    @JvmStatic
    fun isReadSchedule(context: Context): Boolean {
        val rules = getScheduleRules(context)
        // Uses the same fallback as isCreateTask, but with the fleet's view schedule flag.
        return rules?.isRead
                ?: (AppManager.getInstance().fleetInfo != null
                        && AppManager.getInstance().fleetInfo.isViewSchedule)
    }

    /**
     * access controls for create update schedule
     * @return the update action of the schedule rules, or [defaultValue] when no schedule rules exist
     */
    fun isUpdateSchedule(context: Context, defaultValue: Boolean): Boolean {
        val rules = getScheduleRules(context)
        // Lets each caller pick the answer for when no schedule rules are configured.
        return rules?.isUpdate ?: defaultValue
    }

    /**
     * access controls for change job status
     * @return true only when user settings contains change job status action
     */
    @JvmStatic
    fun isChangeJobStatus(context: Context): Boolean {
        val rules = getTaskRules(context)
        return rules?.isChangeJobStatus ?: false
    }

    /**
     * Reads the export flag from the task rules. isExportBarCode instead returns the bar code type
     * setting from Dependencies.
     */
    @JvmStatic
    fun isExportBardCodeStatus(context: Context): Boolean {
        val rules = getTaskRules(context)
        return rules?.isExportBardCode ?: false
    }

    /**
     * access controls for create unassigned task
     * @return true only when task settings contains create unassigned task action
     */
    fun isCreateUnassignedTask(context: Context): Boolean {
        val rules = getTaskRules(context)
        return rules?.isCreateUnassignedTask() ?: false
    }

    /**
     * access controls for Export Bar Code
     * @return the bar code type setting of the dependencies
     */
    @JvmStatic
    fun isExportBarCode(context: Context): Boolean {
        return Dependencies.getBarCodeType(context)
    }

    /**
     * access controls for route optimization
     * @return true only when task settings contains route optimization action
     */
    @JvmStatic
    fun isRouteOptim(context: Context): Boolean {
        val rules = getTaskRules(context)
        // Only the exact value 1 enables route optimization. Any other value, or missing task
        // rules, gives false.
        return rules?.optimize_route == 1
    }
}
