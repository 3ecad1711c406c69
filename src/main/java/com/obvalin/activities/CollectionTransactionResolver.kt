/*
 * Handles the transaction-list response for CollectionActivity. Success hides the progress bar,
 * clears isApiHitInProgress and passes the parsed WalletData to setTransactionData. Failure ends
 * the wallet call through onWalletApiHitFinished and hides the loading views.
 */
package com.obvalin.activities

import android.view.View
import com.obvalin.model.WalletData
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

class CollectionTransactionResolver(private val owner: CollectionActivity) : ResponseResolver<CommonResponse>(owner, false, true) {

    override fun success(commonResponse: CommonResponse) {
        owner.mProgressBar!!.visibility = View.GONE

        owner.isApiHitInProgress = false
        val data = commonResponse.toResponseModel(WalletData::class.java) as WalletData
        owner.setTransactionData(data)

    }

    /**
     * Failure shows the no-data view only when no transactions have been shown yet.
     */
    override fun failure(error: APIError<*>?) {

            owner.onWalletApiHitFinished()

        owner.shimmerFrameLayout.visibility = View.GONE
        // A null adapter counts as zero items, so the no-data view also appears when nothing was
        // ever bound.
        if ((owner.rvTransactionList.adapter?.itemCount ?: 0) == 0) {
            owner.llNoDataFound.visibility = View.VISIBLE
            owner.rvTransactionList.visibility = View.GONE
        }
        owner.mProgressBar!!.visibility = View.GONE

    }
}
