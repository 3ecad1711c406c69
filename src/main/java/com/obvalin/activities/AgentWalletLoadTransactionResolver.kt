/*
 * Handles the wallet transaction response. Both paths first call onWalletApiHitFinished. Success
 * then parses WalletData and passes it to setTransactionData, while failure swaps the shimmer for
 * the no-data view.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.model.WalletData
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

internal class AgentWalletLoadTransactionResolver(val activity: AgentWalletActivity) :
    ResponseResolver<CommonResponse>(activity, false, true) {


    override fun success(commonResponse: CommonResponse) {
        val walletData = commonResponse.toResponseModel(WalletData::class.java) as WalletData
        activity.onWalletApiHitFinished()
        activity.setTransactionData(walletData)
    }

    override fun failure(error: APIError<*>?) {
        activity.onWalletApiHitFinished()
        activity.shimmerFrameLayout.visibility = View.GONE
        activity.llNoDataFound.visibility = View.VISIBLE

    }
}
