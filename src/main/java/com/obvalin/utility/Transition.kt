package com.obvalin.utility

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obvalin.R

object Transition {
    /**
     * To redirect form one activity to another
     * @param fromContext : Referring activity
     * @param toClass  : Class which is to be redirected
     * @param isBack   : Boolean status
     */
    @JvmOverloads
    fun transit(fromContext: Activity, toClass: Class<*>, isBack: Boolean = false, extras: Bundle? = null) {
        val intent = Intent(fromContext, toClass)
        if (extras != null) {
            intent.putExtras(extras)
        }
        fromContext.startActivity(intent)
        // The caller is finished right after launching, so it does not stay on the back stack.
        fromContext.finish()
        val animIn: Int
        val animOut: Int
        if (isBack) {
            animIn = R.anim.left_in
            animOut = R.anim.right_out
        } else {
            animIn = R.anim.right_in
            animOut = R.anim.left_out
        }
        // This must follow startActivity and finish to apply to this switch. isBack reverses the
        // slide direction used for forward navigation.
        fromContext.overridePendingTransition(animIn, animOut)
    }

    /**
     * To redirect form one activity to another
     * @param fromContext : Referring activity
     * @param toClass  : Class which is to be redirected
     * @param extra    : Extras to be added to the intend
     */
    fun transit(fromContext: Activity, toClass: Class<*>, extra: String) {
        val extras = Bundle()
        // The string names a boolean extra set to true. For example, transit(a, B::class.java,
        // "flag") gives B the extra flag=true and finishes a.
        extras.putBoolean(extra, true)
        transit(fromContext, toClass, false, extras)
    }

    /**
     * To redirect form one activity to another and add some extra data to the intend
     * @param fromContext : Referring activity
     * @param toClass  : Class which is to be redirected
     * @param extras   : Extra data to be added to the intend
     */
    @JvmStatic
    fun transit(fromContext: Activity, toClass: Class<*>, extras: Bundle?) {
        transit(fromContext, toClass, false, extras)
    }

    /**
     * To redirect form one activity to another and add some extra data to the intend and wait for returned result
     * @param fromContext : Referring activity
     * @param toClass  : Class which is to be redirected
     * @param requestCode   : Request code for the intend
     * @param extras   : Extra data to be added to the intend
     */
    @JvmOverloads
    fun transitForResult(fromContext: Activity, toClass: Class<*>, requestCode: Int, extras: Bundle?, animateSlow: Boolean = true) {
        val intent = Intent(fromContext, toClass)
        if (extras != null) {
            intent.putExtras(extras)
        }
        // The caller is not finished, so it stays alive to receive the result for requestCode.
        fromContext.startActivityForResult(intent, requestCode)
        // Passing false uses the fast variants of the same forward slide.
        if (animateSlow) {
            fromContext.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        } else {
            fromContext.overridePendingTransition(R.anim.right_in_fast, R.anim.left_out_fast)
        }
    }

    /**
     * To close the referring activity with a back animation
     * @param fromContext : Referring activity
     */
    fun exit(fromContext: Activity) {
        // Always uses the back slide, whatever the layout direction. The two-argument exit mirrors
        // it for right-to-left layouts.
        fromContext.finish()
        fromContext.overridePendingTransition(R.anim.left_in, R.anim.right_out)
    }

    /**
     * To close the referring activity, animating by direction and layout direction
     * @param fromContext : Referring activity
     */
    fun exit(fromContext: Activity, isBack: Boolean) {
        fromContext.finish()
        // In right-to-left layouts the slide directions are mirrored, so back uses the forward
        // pair and forward uses the back pair.
        if (isBack) {
            if (ViewUtils.isRTL(fromContext)) {
                fromContext.overridePendingTransition(R.anim.right_in, R.anim.left_out)
            } else {
                fromContext.overridePendingTransition(R.anim.left_in, R.anim.right_out)
            }
        } else {
            if (ViewUtils.isRTL(fromContext)) {
                fromContext.overridePendingTransition(R.anim.left_in, R.anim.right_out)
            } else {
                fromContext.overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
        }
    }

    @JvmOverloads
    fun startActivity(fromContext: Activity, toClass: Class<*>, bundle : Bundle? = null) {
        val intent = Intent(fromContext, toClass)
        if(bundle != null) {
            intent.putExtras(bundle)
        }
        // Unlike transit, this leaves the caller running on the back stack.
        fromContext.startActivity(intent)

        fromContext.overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }
}
