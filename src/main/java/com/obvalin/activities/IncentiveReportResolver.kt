/*
 * Shows the first incentive record of a report response as a total on the activity and in its tab
 * adapter. When there is no record, an empty IncentiveData is shown instead.
 */
package com.obvalin.activities

import com.obvalin.model.incentive.IncentiveData
import com.obvalin.model.incentive.IncentiveResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

/**
 * Handles the incentive report response for AgentIncentivesActivity.
 **/
class IncentiveReportResolver(private val activity: AgentIncentivesActivity) : ResponseResolver<IncentiveResponse>(activity, true, true) {
    override fun success(commonResponse: IncentiveResponse?) {
        val incentiveData = if (!Utils.isEmpty(commonResponse?.data)) {
            commonResponse?.data!![0]
        } else {
            IncentiveData()
        }

        // The total is the base amount plus the per-task amount, for example 100 and 25 give 125.
        // It is shown right after the currency with no separator.
        val total = incentiveData.amount + incentiveData.perTaskAmount
        activity.tvTotalIncentives!!.text = incentiveData.currency + "" + total
        activity.adapter!!.notifyDataSetChanged(incentiveData)
    }

    override fun failure(error: APIError<*>?) {}


}
