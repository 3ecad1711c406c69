/*
 * Shows or hides the filter panel alongside its animation. When showing, the panel is made visible
 * as the animation starts so it can be seen animating in. When hiding, it is removed from layout
 * only after the animation ends.
 */
package com.obvalin.activities

import android.animation.Animator
import android.view.View

class FiltersLayoutListener(private val isShow: Boolean, private val activity: FreeLancerTaskActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (isShow) {
            activity.binding.vFreelancerFilter.llFilter.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!isShow) {
            activity.binding.vFreelancerFilter.llFilter.visibility = View.GONE
        }
    }

    /**
     * A cancelled hide never reaches onAnimationEnd here, so the panel stays visible.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
