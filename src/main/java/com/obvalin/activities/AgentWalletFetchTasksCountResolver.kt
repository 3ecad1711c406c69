package com.obvalin.activities

import android.view.View
import com.obvalin.model.DateTasks
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Log

/**
 * Resolves the task counts of the calendar month shown in the agent wallet screen.
 *
 * @param activity the activity
 * @param month    the month the request was made for
 * @param year     the year the request was made for
 */
internal class AgentWalletFetchTasksCountResolver(
        private val activity: AgentWalletActivity,
        private val month: Int, private val year: Int)

    : ResponseResolver<CommonResponse>(activity, false, true) {


    override fun success(commonResponse: CommonResponse) {

        // Ignore responses for a month that is no longer displayed
        if (activity.month == month && activity.year == year) {
            // Entries are matched in order to the dates not flagged isExtra. The response must
            // hold at least one entry per such date, or the indexing below throws.
            val dateTasks = commonResponse.toResponseModel(Array<DateTasks>::class.java)
            var i = 0
            for (dateInfo in activity.dateInfoList!!) {
                // Dates flagged isExtra get no entry and do not advance the index.
                if (!dateInfo.isExtra) {
                    dateInfo.dateTasks = dateTasks[i++]
                }
            }


            activity.pbLoadingCalendar.visibility = View.GONE

            activity.calendarAdapter!!.notifyDataSetChanged()
        }

    }

    override fun failure(error: APIError<*>) {
        Log.e(activity.TAG, "viewTasksForMonth -> error: " + error.getMessage())

        // Like success, failure only updates the views if the month is still displayed.
        if (activity.month == month && activity.year == year) {
            activity.pbLoadingCalendar.visibility = View.GONE
            activity.manageCalenderVisibility(true)
        }
    }


}
