package com.obvalin.model.incentive

import com.google.gson.annotations.SerializedName

/**
 * The agent's incentive plan and earnings for a period: bulk targets pay once a number of tasks
 * is reached, the per-task target pays for each task from startFromTask on.
 */
class IncentiveData(
    val amount: Double = 0.0,
    @SerializedName("per_task_amount")
    val perTaskAmount: Double = 0.0,
    val currency: String = "",
    @SerializedName("completed_tasks")
    val completedTasks: Int = 0,
    @SerializedName("plan_info")
    val planInfo: PlanInfo? = null,
    @SerializedName("weekly_report")
    val weeklyReport: ArrayList<WeeklyReport>? = null
) {
    class PlanInfo(
        @SerializedName("bulk_task_target")
        val bulkTaskTarget: ArrayList<BulkTaskTarget> = ArrayList(),
        @SerializedName("pertask_target")
        val pertaskTarget: PerTaskTarget? = null
    )

    class BulkTaskTarget(
        @SerializedName("target_task")
        val targetTask: String = "0",
        val incentive: String = "0"
    )

    class PerTaskTarget(
        val incentive: Double = 0.0,
        @SerializedName("start_from_task")
        val startFromTask: Int = 0
    )

    class WeeklyReport(val incentives: Int = 0, val date: String = "", val tasks: Int = 0)
}
