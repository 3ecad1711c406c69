/*
 * Shows a list of image strings in a full-screen translucent dialog with a swipeable pager, a page
 * counter in the header and a header bar that can be toggled. The nested Builder fills the private
 * fields, then build() calls init(), which creates the Dialog, wires the pager and the back
 * handling, and returns the same instance for show(). Paging keeps currentItem and the counter
 * text in step. Both the back control and a cancel report purpose and backpack to the Listener.
 * Once dismiss() runs, the Dialog reference is cleared, so the instance cannot be shown again.
 */
package com.obvalin.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.obvalin.R
import com.obvalin.adapter.ViewAddedImagesAdapter
import com.obvalin.appdata.Restring
import com.obvalin.utility.Log
import com.obvalin.utility.Utils

class AddImagesDialog {

    /**
     * Created in init() and stays null if init() fails before the Dialog exists. dismiss() sets it
     * back to null, after which show() does nothing.
     */
    private var mDialog: Dialog? = null
    private var activity: Activity? = null
    private var listener: Listener? = null

    /**
     * purpose and backpack are never read by the dialog itself; they are handed back unchanged to
     * Listener.onBackPressed so the caller can tell which request is returning.
     */
    private var purpose: Int = 0
    private var backpack: Bundle? = null

    private var imagesList: ArrayList<String> = ArrayList()
    /**
     * Starting page from the Builder; the page-change listener then overwrites it with each
     * selected page.
     */
    private var currentItem: Int = 0
    private var title: String? = null
    private var captionList: ArrayList<String>? = null
    // UI
    private var tvTitle: TextView? = null
    private var rlActionBar: RelativeLayout? = null

    /**
     * Called from the back control and from a cancel such as the back key, since the dialog is
     * cancelable.
     */
    interface Listener {
        fun onBackPressed(purpose: Int, backpack: Bundle?)
    }

    private fun init(): AddImagesDialog {
        // Any exception, including the one from activity!! when no Activity was supplied, is only
        // logged. This instance is still returned, so callers may get one whose show() does
        // nothing.
        try {
            mDialog = Dialog(activity!!, android.R.style.Theme_Translucent_NoTitleBar)
            mDialog!!.setContentView(R.layout.dialog_view_images)
            mDialog!!.window!!.attributes.dimAmount = 0.60f
            mDialog!!.window!!.attributes.windowAnimations = R.style.CustomDialogStyle
            mDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            mDialog!!.setCancelable(true)

            tvTitle = mDialog!!.findViewById(R.id.tvTitle)
            // The counter written by inflateIndicators just below goes into this same view.
            tvTitle?.text = title
            rlActionBar = mDialog!!.findViewById(R.id.rlActionBar)
            // dismiss() runs before the callback, so the listener sees the dialog already closed.
            // The cancel path below reports the same way but leaves mDialog set.
            mDialog!!.findViewById<View>(R.id.llBack).setOnClickListener {
                dismiss()
                listener?.onBackPressed(purpose, backpack)
            }
            mDialog!!.setOnCancelListener { listener?.onBackPressed(purpose, backpack) }
            inflateIndicators(currentItem)
            val vpImages: ViewPager = mDialog!!.findViewById(R.id.vpImages)
            vpImages.adapter = ViewAddedImagesAdapter(activity!!, imagesList, captionList)
            // Set after the adapter is attached, because ViewPager ignores a current item while it
            // has no adapter.
            vpImages.currentItem = currentItem

            vpImages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Keeps the counter and currentItem matched to the image now on screen.
                override fun onPageSelected(position: Int) {
                    inflateIndicators(position)
                    currentItem = position
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })

        } catch (e: Exception) {
            Log.e(TAG, "init(): $e")
        }

        return this
    }

    /**
     * Builds the header from a zero-based position: position 2 with 5 images gives "3", the
     * of_text string and "5". Nothing is written when no Activity is held, since the string lookup
     * needs one.
     */
    private fun inflateIndicators(position: Int) {
        if (activity != null) {
            val text = (position + 1).toString() + " " + Restring.getString(activity!!, R.string.of_text) + " " + imagesList.size
            tvTitle!!.text = text
        }
    }

    /**
     * Does nothing if init() could not create the Dialog, if no Activity was given, or if
     * dismiss() already cleared it. Errors from Dialog.show() are only printed.
     */
    fun show() {
        if (activity != null && mDialog != null) {
            try {
                mDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Only the back control calls this. mDialog is cleared only when the dialog was showing and
     * dismissed without error.
     */
    private fun dismiss() {
        if (activity != null && mDialog != null && mDialog!!.isShowing) {
            try {
                mDialog!!.dismiss()
                mDialog = null
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * When not zoomed, each call flips the action bar between VISIBLE and GONE; when zoomed, it is
     * always hidden. rlActionBar must already have been found by init().
     */
    fun setHeaderVisibility(isZoomed: Boolean) {
        if (!isZoomed) rlActionBar!!.visibility = if (rlActionBar!!.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        else rlActionBar!!.visibility = if (isZoomed) View.GONE else View.VISIBLE
    }

    /**
     * Collects settings into one AddImagesDialog; setters may be called in any order before
     * build().
     */
    class Builder {
        private val viewImagesDialog: AddImagesDialog

        /**
         * An Activity implementing Listener becomes the listener; a later listener() call replaces
         * it.
         */
        constructor(activity: Activity?) {
            viewImagesDialog = AddImagesDialog()
            viewImagesDialog.activity = activity
            if (activity is Listener) {
                viewImagesDialog.listener = activity
            }
        }

        /**
         * Uses the Fragment's host Activity, which is null when the Fragment is not attached. A
         * Fragment implementing Listener becomes the listener.
         */
        constructor(fragment: Fragment) {
            viewImagesDialog = AddImagesDialog()
            viewImagesDialog.activity = fragment.activity
            if (fragment is Listener) {
                viewImagesDialog.listener = fragment
            }
        }

        fun title(title: String?): Builder {
            viewImagesDialog.title = title
            return this
        }

        fun purpose(purpose: Int): Builder {
            viewImagesDialog.purpose = purpose
            return this
        }

        fun position(currentItem: Int): Builder {
            viewImagesDialog.currentItem = currentItem
            return this
        }

        fun listener(listener: Listener?): Builder {
            viewImagesDialog.listener = listener
            return this
        }

        fun backpack(backpack: Bundle?): Builder {
            viewImagesDialog.backpack = backpack
            return this
        }

        fun images(imagesList: ArrayList<String>): Builder {
            viewImagesDialog.imagesList = imagesList
            return this
        }

        fun caption(imageListCaption: ArrayList<String>?): Builder {
            viewImagesDialog.captionList = imageListCaption
            return this
        }

        /**
         * Passes the current title and the view_images_text string to Utils.assign before init(),
         * so title() has to be called before this.
         */
        fun build(): AddImagesDialog {
            viewImagesDialog.title = Utils.assign(viewImagesDialog.title, Restring.getString(viewImagesDialog.activity, R.string.view_images_text))
            return viewImagesDialog.init()
        }

    }

    companion object {

        private val TAG = "AddImagesDialog"
    }
}
