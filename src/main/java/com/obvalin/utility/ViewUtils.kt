/*
 * Helpers that check or set visibility, focus, input type, compound drawables and padding on
 * views. The vararg methods apply the same value to each view passed and do nothing when none is
 * given.
 */
package com.obvalin.utility

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull

object ViewUtils {

    fun isVisible(view: View): Boolean {
        return view.visibility == View.VISIBLE

    }

    fun isGone(view: View): Boolean {
        return view.visibility == View.GONE
    }

    fun isInVisible(view: View): Boolean {
        return view.visibility == View.INVISIBLE
    }

    fun isRTL(context: Context): Boolean {
        // Configuration reports View.LAYOUT_DIRECTION_RTL as 1 and LTR as 0.
        return context.resources.configuration.layoutDirection == 1
    }

    fun setCompoundDrawables(@DrawableRes start : Int,@DrawableRes top: Int,@DrawableRes end: Int,
                             @DrawableRes bottom: Int, vararg mViews: EditText) {
        mViews.forEach {
            it.let {
                // Relative drawables swap start and end sides in right-to-left layouts; a resource
                // id of 0 leaves that side empty.
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

            }
        }
    }
    fun setInputType(inputType : Int, vararg views: EditText){
        views.forEach {
            it.inputType = inputType

        }
    }
    fun setFocusableInTouchMode(isFocusable : Boolean, vararg views: View){
        views.forEach {
            it.isFocusableInTouchMode = isFocusable

        }
    }
    /**
     * Takes each side in dp and converts it with Utils.dpToPx, because View.setPadding expects
     * pixels.
     */
    fun setPadding(@NonNull mView: View, left: Int, top: Int, right: Int, bottom: Int) {
        val context = mView.context
        mView.setPadding(Utils.dpToPx(context, left.toFloat()), Utils.dpToPx(context, top.toFloat()), Utils.dpToPx(context, right.toFloat()), Utils.dpToPx(context, bottom.toFloat()))
    }

    fun show(vararg views: View) {
        views.forEach { it.visibility = View.VISIBLE }
    }

    fun hide(vararg views: View) {
        // GONE removes the views from layout space, unlike INVISIBLE, which isInVisible checks.
        views.forEach { it.visibility = View.GONE }
    }
}
