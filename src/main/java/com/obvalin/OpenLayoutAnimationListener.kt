package com.obvalin

import android.animation.Animator
import android.view.View

/**
 * This class would get invoked while we open the view
 * with animation.
 */
class OpenLayoutAnimationListener(private val view: View?, private val activity: SettingsActivity) : Animator.AnimatorListener {

    /**
     * The view becomes visible at start so the animation can be seen. The other callbacks do
     * nothing, so it stays visible after a cancel.
     */
    override fun onAnimationStart(animator: Animator) {
        view!!.visibility = View.VISIBLE
        activity.vOverlay.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
