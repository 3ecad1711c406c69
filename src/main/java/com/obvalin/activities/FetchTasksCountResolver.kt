/*
 * Fills the activity's calendar cells with per-date task data from the response, then hides the
 * calendar spinner and refreshes the adapter. On failure it hides the spinner and calls
 * manageCalenderVisibility(true). The requested month and year are fixed at construction so that
 * late replies can be detected.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.model.DateTasks
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class FetchTasksCountResolver(
    private val viewAllActivity: ViewAllTransactionActivity,
    private val requestedMonth: Int,
    private val requestedYear: Int
) :
    ResponseResolver<CommonResponse>(viewAllActivity, false, true) {
    override fun success(commonResponse: CommonResponse) {
        // A reply whose month or year no longer matches the activity is dropped, for example a
        // reply for March that arrives after the user moved to April. In that case the spinner is
        // left as it is.
        if (
            viewAllActivity.month == requestedMonth && viewAllActivity.year == requestedYear
        ) {
            val result = commonResponse.toResponseModel(Array<DateTasks>::class.java)
            // i advances only on non-extra cells, so the results map to the real dates in order:
            // with two leading extra cells, cell 2 gets result[0]. The result must have at least
            // as many entries as there are non-extra cells, or indexing throws.
            var i = 0
            for (data in viewAllActivity.dateInfoList!!) {
                if (!data.isExtra) {
                    data.dateTasks = result[i++]
                }
            }
            viewAllActivity.apply {
                binding.layoutCalendarView.pbLoadingCalendar.visibility = View.GONE
                calendarAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun failure(error: APIError<*>) {
        viewAllActivity.apply {
            binding.layoutCalendarView.pbLoadingCalendar.visibility = View.GONE
            manageCalenderVisibility(true)
        }
    }
}
