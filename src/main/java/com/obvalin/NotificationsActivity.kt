/*
 * Shows the fleet's push notifications in a list and lets the user refresh them or clear them all.
 * initData finds the views and sets the listeners. getNotifications then posts the access token
 * and fleet id and, on success, puts in a new adapter or hides the list when nothing came back.
 * Pull-to-refresh, the task-status callback and a successful clear all lead back to
 * getNotifications, so the list is reloaded from the server rather than edited in place. Leaving
 * by the back button or the close view sets RESULT_OK and finishes with a slide-down animation.
 */
package com.obvalin

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.obvalin.adapter.NotificationsAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.dialog.TaskNotificationDialog
import com.obvalin.model.NotificationData
import com.obvalin.model.NotificationDatum
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity

class NotificationsActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TaskNotificationDialog.Listener {

    lateinit var rvNotificationsList: RecyclerView
    lateinit var srlRefreshNotification: SwipeRefreshLayout
    lateinit var tvClearNotifications: TextView
    lateinit var tvMessage: TextView
    private var appManagerInstance: AppManager? = null
    private val appNotificationsList = ArrayList<NotificationDatum>()
    /**
     * View ids are kept as fields so the when branches in onClick can match on them. They must
     * stay the same as the ids passed to findViewById in initData, or taps will do nothing.
     */
    private val iClearNotifications = R.id.tvClearNotifications
    private val iClose = R.id.llCloseMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    private fun initData() {
        appManagerInstance = getAppManager()
        srlRefreshNotification = findViewById(R.id.srlRefreshNotification)
        tvClearNotifications = findViewById(iClearNotifications)
        tvClearNotifications.setOnClickListener(this)
        tvMessage = findViewById(R.id.tvMessage)
        rvNotificationsList = findViewById(R.id.rvNotificationsList)
        rvNotificationsList.layoutManager = LinearLayoutManager(this)
        // Starts with an empty adapter so the list has one before the first response arrives; each
        // successful load replaces it rather than updating it.
        rvNotificationsList.adapter = getAdapter()
        srlRefreshNotification.setOnRefreshListener(this)
        findViewById<LinearLayout>(iClose).setOnClickListener(this)
        // The request runs asynchronously, so setStrings below runs first. A later success
        // callback then overwrites the label that setStrings gives tvClearNotifications.
        getNotifications()
        setMessage()
        setStrings()
    }

    private fun setStrings() {
        tvClearNotifications.text = Restring.getString(this, R.string.clear_all_text)
        findViewById<TextView>(R.id.tvNotificationText).text = Restring.getString(this, R.string.notifications_text)
    }

    private fun setMessage() {}

    private fun getAdapter(): androidx.recyclerview.widget.RecyclerView.Adapter<*> {
        return NotificationsAdapter(this, ArrayList())
    }

    private fun askUserToClearAllNotifications() {
        // Clearing happens only from the positive button; cancelling leaves the list as it is.
        OptionsDialog.Builder(this).message(R.string.clear_all_notifications_text).positiveButton(R.string.clear_text).negativeButton(R.string.cancel_text).listener(object : OptionsDialog.Listener {
            override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                clearAllNotifications()
            }

            override fun performNegativeAction(purpose: Int, backpack: Bundle?) {

            }
        }).build().show()
    }

    override fun onRefresh() {
        getNotifications()
    }

    override fun onBackPressed() {
        performBackAction()
    }

    private fun performBackAction() {
        // The caller gets RESULT_OK whichever way the screen is closed, by back press or by the
        // close view.
        setResult(RESULT_OK)
        finish()
        // Runs after finish, so the exit keeps the screen below in place and slides this one down.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down)
    }

    override fun onClick(view: View) {
        when (view.id) {
            iClearNotifications -> askUserToClearAllNotifications()
            iClose -> performBackAction()
        }
    }

    /**
     * Called by TaskNotificationDialog when a task's status changes; reloading picks up whatever
     * the server now returns.
     */
    override fun onTaskStatusChanged(purpose: Int, backpack: Bundle?) {
        getNotifications()
    }

    private fun getNotifications() {
        val params = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("fleet_id", Dependencies.getFleetId(this))
            .add("flag", "all")
            .build()

        RestClient.getApiInterface(this)
                .viewAllPushNotifications(params.map)
                .enqueue(object : ResponseResolver<NotificationData>(this@NotificationsActivity, false, true) {
                    override fun success(commonResponse: NotificationData) {
                        // The spinner is stopped in both success and failure, so a pull-to-refresh
                        // does not stay spinning.
                        srlRefreshNotification.isRefreshing = false
                        val responseData = commonResponse.data
                        // An empty result shows the no-notifications text and blanks the clear
                        // label. A non-empty result empties the message and restores the label.
                        tvMessage.text = Restring.getString(this@NotificationsActivity, if (responseData.data.isEmpty()) R.string.no_notifications_for_now else R.string.empty)
                        tvClearNotifications.text = Restring.getString(this@NotificationsActivity, if (responseData.data.isEmpty()) R.string.empty else R.string.clear_all_text)
                        if (responseData.data.isNotEmpty()) {
                            val notificationsList = responseData.data as ArrayList<NotificationDatum>
                            // Each load builds a new adapter over the response list instead of
                            // changing the current one.
                            val notificationsAdapter = NotificationsAdapter(this@NotificationsActivity, notificationsList)
                            rvNotificationsList.visibility = View.VISIBLE
                            rvNotificationsList.adapter = notificationsAdapter
                        } else {
                            rvNotificationsList.visibility = View.GONE
                        }
                    }

                    override fun failure(error: APIError<*>) {
                        // On failure the list and both texts stay as they were.
                        srlRefreshNotification.isRefreshing = false
                    }
                })
    }

    private fun clearAllNotifications() {
        val params = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("fleet_id", Dependencies.getFleetId(this))
            .add("job_id", "")
            .build()

        RestClient.getApiInterface(this)
                .clearAllNotifications(params.map)
                .enqueue(object : ResponseResolver<CommonResponse>(this@NotificationsActivity, true, true) {
                    override fun success(commonResponse: CommonResponse) {
                        // Reloading after the server clears lets the screen show the empty state
                        // from the server's answer.
                        onRefresh()
                    }

                    // A failed clear leaves the shown list unchanged.
                    override fun failure(error: APIError<*>) {
                    }
                })
    }
}
