/*
 * Gives every screen a shared base that runs each activity through the same setup and tracks which
 * screen was last resumed, so the application can tell when that screen is destroyed. onCreate
 * calls init and then render, which subclasses override to set their layout and restore state.
 * Lifecycle callbacks update the static currentClass and BaseApplication.isKillState and forward
 * resume and pause to the AppManager singleton. Touch dispatch can block input while the fleet
 * setting flags overlay touches, and a single progress dialog is built lazily and reused by
 * showLoading and hideLoading.
 */
package com.obvalin.structure

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Restring
import com.obvalin.plugin.ProgressWheel
import com.obvalin.utility.Log
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.ObvalinExceptionHandler
import com.obvalin.utility.Utils

abstract class BaseActivity : AppCompatActivity() {
    private val TAG = BaseActivity::class.java.name

    private var progressDialog: Dialog? = null
    private var tvProgress: TextView? = null
    private var snackbar: Snackbar? = null

    companion object {
        /**
         * Held in the companion, so it is shared by every BaseActivity subclass and names the
         * class of the activity resumed most recently.
         */
        private var currentClass: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each created activity installs this handler as the process-wide default, replacing
        // whatever handler was installed before it.
        Thread.setDefaultUncaughtExceptionHandler(ObvalinExceptionHandler.getInstance(this))
        // With 0 the base init skips setContentView, so a subclass must override init to set its
        // own layout before render runs.
        init(0)
        render(savedInstanceState)
    }

    protected open fun init(layoutResourceId: Int) {
        if (layoutResourceId > 0) setContentView(layoutResourceId)
    }

    protected open fun render(savedInstanceState: Bundle?) {
    }

    /**
     * Renames the property getter on the JVM so it does not clash with the explicit
     * getAppManager() function below, which has the same signature.
     */
    @get:JvmName("appManager")
    val appManager: AppManager
        get() = AppManager.getInstance()

    fun getAppManager() = appManager

    override fun onResume() {
        super.onResume()

        BaseApplication.isKillState = false

        currentClass = componentName.className

        appManager.resume(this)
    }

    override fun onPause() {
        super.onPause()
        appManager.pause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Marks a kill state only when the activity being destroyed is the one resumed last;
        // destroying an older screen in the back stack leaves the flag alone.
        if (currentClass != null && currentClass == componentName.className) {
            BaseApplication.isKillState = true
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {

        try {
            // Don't block touch events if coming from the FCM (notification)
            // 'Notification Items will work
            if (AppManager.getInstance().isFirebasePush) {
                // The flag is cleared at once, so the overlay check is skipped for one dispatched
                // event only.
                AppManager.getInstance().isFirebasePush = false
                return super.dispatchTouchEvent(event)
            }
            // This indicates overlay is being touched
            if (event != null && appManager.fleetInfo != null && (appManager.fleetInfo.isBlockOverlay && event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN)) {
                Log.e(TAG, "Overlay Touch")
                if (snackbar == null) {
                    val rootView: View = window.decorView
                    val warning: String = Restring.getString(this, R.string.please_disable_external_overlay_apps)
                    // The agent_en text is used as a regex, and every match in the warning is
                    // swapped for the fleet's own term from getCallFleetAs.
                    val agentRegex = getString(R.string.agent_en).toRegex()

                    // The snackbar is built once and kept in the field, so later overlay touches
                    // reuse it rather than creating new views.
                    snackbar = Snackbar.make(rootView, agentRegex.replace(warning, appManager.fleetInfo.getCallFleetAs(this)), Snackbar.LENGTH_LONG).setDuration(2000)
                    /*Show snackbar for 2 seconds*/

                    snackbar!!.view.run {
                        findViewById<TextView>(com.darub.agent.R.id.snackbar_text).run {
                            maxLines = 3
                            gravity = Gravity.CENTER_HORIZONTAL
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                            setTextAppearance(this@BaseActivity, R.style.CustomTextAppearance_Light)
                            setTextColor(ContextCompat.getColor(this@BaseActivity, R.color.white))
                        }
                        setBackgroundColor(ContextCompat.getColor(this@BaseActivity, R.color.snackbar_bg_color_error))
                    }
                }

                // Repeated blocked touches do not restart the snackbar while it is still on
                // screen.
                if (!snackbar!!.isShown) {
                    snackbar!!.show()
                }
                // Returning false without calling super keeps the event from reaching any view in
                // the window.
                return false
            } else {
                return super.dispatchTouchEvent(event)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception: " + e.message)
            e.printStackTrace()
            // A failure while handling the event also drops the touch rather than dispatching it.
            return false
        }

    }

    fun checkInternet(): Boolean {
        // When the device is offline, the user gets a snackbar and the method returns false, so
        // callers can return early before starting network work.
        return if (NetworkUtils.isDeviceOnline(this)) {
            true
        } else {
            Utils.snackBar(this, R.string.not_connected_to_internet_text)
            false
        }
    }

    fun showLoading(message: String = Restring.getString(this, R.string.loading_text)) {
        try {
            // After the first call only the message and wheel visibility change; spin(), the dim
            // setting and the non-cancelable flags come from the first build.
            if (progressDialog != null) {
                progressDialog!!.findViewById<ProgressWheel>(R.id.progress_wheel).visibility = View.VISIBLE
                tvProgress!!.text = message
                progressDialog!!.show()
            } else {
                progressDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
                progressDialog!!.setContentView(R.layout.dialog_progress)
                tvProgress = progressDialog!!.findViewById(R.id.tvProgress)
                tvProgress!!.text = message
                val mProgressWheel = progressDialog!!.findViewById<View>(R.id.progress_wheel) as ProgressWheel
                mProgressWheel.spin()
                val dialogWindow = progressDialog!!.window!!
                val wlp = dialogWindow.attributes!!
                wlp.dimAmount = 0.6f
                // dimAmount only has an effect together with FLAG_DIM_BEHIND, which darkens the
                // screen behind the dialog by 60 percent.
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // Neither back nor an outside tap closes the dialog, so hideLoading is the only
                // way this code dismisses it.
                progressDialog!!.setCancelable(false)
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Exception: " + e.message)
        }
    }

    fun hideLoading() {
        // The dialog is kept after dismissal so the next showLoading can show it again.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                try {
                    progressDialog!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun onFragmentInitialized() {

    }
}
