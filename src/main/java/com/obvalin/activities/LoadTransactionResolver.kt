/*
 * Applies a wallet transaction result to the activity: on success the parsed WalletData goes to
 * setTransactionData, and on failure the no-data view is shown. Both paths first call
 * onWalletApiHitFinished and then hide the main progress bar, so the finished call is reported
 * whatever the outcome.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.model.WalletData
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class LoadTransactionResolver(private val viewAllActivity: ViewAllTransactionActivity) :
    ResponseResolver<CommonResponse>(viewAllActivity, false, true) {
    override fun success(commonResponse: CommonResponse) {
        val walletData = commonResponse.toResponseModel(WalletData::class.java) as WalletData
        viewAllActivity.apply {
            onWalletApiHitFinished()
            setTransactionData(walletData)
            binding.mProgressBar.visibility = View.GONE
        }
    }

    override fun failure(error: APIError<*>?) {
        viewAllActivity.apply {
            onWalletApiHitFinished()
            binding.llNoDataFound.visibility = View.VISIBLE
            binding.mProgressBar.visibility = View.GONE
        }
    }
}
