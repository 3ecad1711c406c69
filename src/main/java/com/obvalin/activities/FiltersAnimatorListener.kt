/*
 * Shows or hides the wallet filter panel around its animation, with isShow choosing the direction
 * for each instance. When showing, the panel becomes visible and the search field takes focus with
 * the keyboard up as the animation starts. When hiding, the panel, focus and keyboard are cleared
 * after the animation ends.
 */
package com.obvalin.activities

import android.animation.Animator
import android.view.View
import com.obvalin.appdata.AppManager
import com.obvalin.utility.Utils

class FiltersAnimatorListener(private val isShow: Boolean, private val viewAllActivity: ViewAllTransactionActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        if (isShow) viewAllActivity.binding.walletFilter.llAgentWalletFilter.visibility = View.VISIBLE
        // Focus and keyboard are requested only when showing; on close, onAnimationEnd clears
        // them.
        if (isShow) with(viewAllActivity.binding.walletFilter.etSearch) {
            requestFocus()
            Utils.showSoftKeyboard(viewAllActivity, this)
        }
    }

    /**
     * Hiding waits for the end so the panel stays visible while it animates out. A cancelled
     * animation does not reach this code, so the panel stays visible then.
     */
    override fun onAnimationEnd(animator: Animator) {
        if (!isShow) {
            // The close_filter event is logged only on the hide path.
            AppManager.getInstance().logFirebaseEvent("close_filter")
            viewAllActivity.binding.walletFilter.llAgentWalletFilter.visibility = View.GONE
            with(viewAllActivity.binding.walletFilter.etSearch) {
                clearFocus()
                viewAllActivity.toggleFilter()
                Utils.hideSoftKeyboard(viewAllActivity, this)
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
