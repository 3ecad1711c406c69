package com.obvalin.activities

import android.animation.Animator
import android.view.View
import com.obvalin.appdata.AppManager
import com.obvalin.utility.Utils

/**
 * This class is used to manage filters animation for agent wallet screen.
 */

internal class AgentWalletFiltersAnimationListener/**
 * Constructor.
 *
 * @param isShow   whether the filter is being shown or hidden.
 * @param activity the activity
 */
(private val isShow: Boolean, private val activity: AgentWalletActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        if (isShow) {
            // Shown at the start so the opening animation is visible; focus and keyboard are
            // requested only when showing.
            activity.llFilter.visibility = View.VISIBLE
            activity.etSearch!!.requestFocus()
            Utils.showSoftKeyboard(activity, activity.etSearch)
        }
    }

    override fun onAnimationEnd(animator: Animator) {

        // On hide, the filter stays visible until the animation ends. A cancelled animation still
        // reaches this method, because Animator calls onAnimationEnd after onAnimationCancel.
        if (!isShow) {
            AppManager.getInstance().logFirebaseEvent("close_filter")
            activity.llFilter.visibility = View.GONE
            activity.etSearch.clearFocus()
            activity.toggleFilter()
            Utils.hideSoftKeyboard(activity, activity.etSearch)
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
