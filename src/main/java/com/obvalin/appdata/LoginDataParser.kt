/*
 * Turns a login response into saved session state and then moves the user to the next screen.
 * parseLoginData validates the first fleet entry, stores the token, ids and feature flags through
 * Dependencies and AppManager, and then either shows an update popup or calls enBundleAndPassData
 * directly. enBundleAndPassData may first require terms acceptance, which updateFleetConsent sends
 * to the server. Otherwise it picks OTP, background check, verification, taxi, payout setup or
 * home from registration_status and the fleet flags. When the fleet has taxi tasks but none is
 * active, getTaskDetails asks the server for today's tasks before routing. Failures reach the
 * caller only through the activity's OnLoginFailedListener.
 */
package com.obvalin.appdata

import android.app.Activity
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.activities.BackgroundCheckActivity
import com.obvalin.activities.OTPActivity
import com.obvalin.activities.StripeActivity
import com.obvalin.activities.TaxiActivity
import com.obvalin.activities.VerificationActivity
import com.obvalin.dialog.AlertDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.dialog.ProgressDialog
import com.obvalin.dialog.TermsConditionDialog
import com.obvalin.listener.OnLoginFailedListener
import com.obvalin.model.FleetInfo
import com.obvalin.model.FullDayTaskData
import com.obvalin.model.LoginData
import com.obvalin.model.Popup
import com.obvalin.model.Task
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

/**
 * The activity serves as the Context for storage and network calls and as the origin of every
 * screen transition; the parser keeps no other state, so each call works only from the LoginData
 * or FleetInfo passed in.
 */
class LoginDataParser(private val activity: Activity) {

    private val TAG = javaClass.simpleName

    /**
     * Marks the user logged in before any validation, so an error reported below still leaves that
     * flag set. Only the first element of fleetInfo is read; an empty list throws inside the try
     * and is reported as JSON_PARSING, as is any exception thrown synchronously by the routing
     * that follows.
     */
    fun parseLoginData(loginData: LoginData) {
        val appManager = AppManager.getInstance()
        appManager.setLoggedIn(activity, true)
        try {
            val fleetInfo = loginData.fleetInfo[0]
            var popup: Popup? = loginData.popup
            // A popup without a title counts as no popup.
            if (popup?.title == null) {
                popup = null
            }
            // Each check reports its own error code and returns before anything is stored, so a
            // missing fleet or token never overwrites the saved id or token.
            if (fleetInfo == null) {
                throwLoginError(Codes.Error.NO_FLEET_INFO, "FleetInfo = null.")
                return
            }
            if (fleetInfo.access_token == null) {
                throwLoginError(Codes.Error.NO_ACCESS_TOKEN, "Access token not found in FleetInfo")
                return
            }

            // Stores identity and the whole FleetInfo before routing, because updateFleetConsent
            // and getTaskDetails later read the token back from Dependencies rather than from
            // fleetInfo.
            Dependencies.saveFleetId(activity, fleetInfo.fleet_id)
            Dependencies.saveAccessToken(activity, fleetInfo.access_token)
            AppManager.getInstance().fleetInfo = fleetInfo
            Dependencies.saveFleetInfo(activity, fleetInfo)

            // Clears any stored profile image. The numeric server flags become true only when
            // equal to 1, so 0, 2 or any other value turns routing, invoicing and caching off.
            Dependencies.saveUserProfileImage(null)
            appManager.setLocationMode(activity, fleetInfo.locationModeType)
            appManager.setRouting(activity, fleetInfo.routingStatus == 1)
            appManager.setInvoicingModule(activity, fleetInfo.invoicingModuleStatus == 1)
            appManager.setCaching(activity, fleetInfo.app_caching == 1)
            appManager.setUdpMode(activity, fleetInfo.isUdpEnable)

            // A titled popup replaces the normal flow; routing then continues only if the user
            // declines an optional update.
            if (null != popup) {
                analyseUpdate(popup, fleetInfo)
            } else {
                enBundleAndPassData(fleetInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throwLoginError(Codes.Error.JSON_PARSING, Restring.getString(activity, R.string.failed_to_extract_login_data))
        }

        // Reached after a completed flow or after the catch block, but not after the early returns
        // above; navigation may still be waiting on a dialog or a network call.
        Log.e(TAG, "LOGIN PHASE COMPLETED SUCCESSFULLY")
    }

    /**
     * Shows the server's update prompt. is_force is compared as the string "1"; any other value,
     * including null, gives the optional dialog.
     */
    private fun analyseUpdate(popup: Popup, fleetInfo: FleetInfo) {
        val title = popup.title
        val message = popup.text
        val url = popup.app_url
        if (popup.is_force == "1") {
            // The forced dialog has a single button that only opens the URL, so the login flow
            // never reaches enBundleAndPassData from here.
            AlertDialog.Builder(activity)
                .purpose(Codes.Purpose.FORCE_UPDATE)
                .title(title)
                .message(message)
                .button(R.string.update_text)
                .listener(object : AlertDialog.Listener {
                    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                        Utils.redirectUserToUrl(activity, url)
                    }
                })
                .build()
                .show()
        } else {
            OptionsDialog.Builder(activity)
                .purpose(Codes.Purpose.ASK_UPDATE)
                .title(title)
                .message(message)
                .positiveButton(R.string.update_text)
                .negativeButton(R.string.cancel_text)
                .listener(object : OptionsDialog.Listener {
                    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                        Utils.redirectUserToUrl(activity, url)
                    }

                    // Declining the optional update resumes the login flow as if no popup had been
                    // sent.
                    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                        enBundleAndPassData(fleetInfo)
                    }

                })
                .build()
                .show()
        }
    }

    /**
     * Errors are delivered only when the hosting activity implements OnLoginFailedListener;
     * otherwise they are dropped without any notice.
     */
    private fun throwLoginError(error: Int, message: String) {
        if (activity is OnLoginFailedListener) {
            activity.onLoginFailed(error, message)
        }
    }

    /**
     * Chooses the next screen for a validated fleet. It is public, so callers other than
     * parseLoginData can reach it. The order is: Crashlytics user id in release builds, then the
     * terms check, then a switch on registration_status.
     */
    fun enBundleAndPassData(fleetInfo: FleetInfo) {
        if (Config.isRelease()) {
            sendDataToFirebase(fleetInfo)
        }

        // Both showTermsAndConditions() and isTNCEnabled must be true; in that case no navigation
        // happens here, and the flow waits on the dialog.
        if (fleetInfo.showTermsAndConditions() && fleetInfo.isTNCEnabled) {
            showTermsAndCondition(fleetInfo)
        } else {
            when (fleetInfo.registration_status) {
                // registration_status 2 sends the user to OTP entry, with the FleetInfo parceled
                // under its class name.
                2 -> {
                    var bundle = Bundle()
                    bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                    Transition.transit(activity, OTPActivity::class.java, bundle)
                }

                1 -> {
                    // The background-check screen takes over only when Checkr is enabled,
                    // authorization is pending and signup_template_data is non-null and non-empty;
                    // it is opened without a bundle.
                    if (fleetInfo.isCheckrEnable && fleetInfo.isCheckerAuthorizationPending && fleetInfo.signup_template_data != null && !fleetInfo.signup_template_data.isEmpty()) {
                        Transition.transit(activity, BackgroundCheckActivity::class.java)
                        return
                    }

                    val appManager = AppManager.getInstance()
                    // is_available is converted with Utils.toInt and saved as the online status;
                    // the taxi condition below reads it back through getFleetStatus.
                    val fleetStatus = Utils.toInt(fleetInfo.is_available) == 1
                    appManager.setFleetStatus(activity, fleetStatus)
                    // Resuming a ride needs a taxi fleet, a STARTED or ARRIVED task in
                    // taxiTaskList and an online fleet. The bundle carries fleetInfo.taxiTask;
                    // getTaxiTask only decides whether this branch runs.
                    if (fleetInfo.isTaxiTask && null != getTaxiTask(fleetInfo) && appManager.getFleetStatus(activity)) {
                        val bundle = Bundle()
                        bundle.putBoolean("is_from_notification", true)
                        bundle.putParcelable(Task::class.java.name, fleetInfo.taxiTask)
                        Transition.transit(activity, TaxiActivity::class.java, bundle)
                    } else if (null != fleetInfo.taxiTaskList && !fleetInfo.taxiTaskList.isEmpty()) {
                        getTaskDetails(fleetInfo)
                    } else {
                        val bundle = Bundle()
                        bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                        bundle.putInt("button_type", 0)
                        bundle.putBoolean("is_first_time_home_open", true)

                        // The three payout checks are tried in order, and each leads to
                        // StripeActivity unless the user skipped Stripe Connect. For example,
                        // fleet_payout_details_required 2 with no skip opens Stripe, while any
                        // value other than 1 or 2 with isStripeConnect false falls through to
                        // HomeActivity. getTaskDetails repeats this same chain.
                        if (fleetInfo.isStripeConnect && fleetInfo.isBankInfoRequired && !Dependencies.isStripeConnectSkipped(activity)) {
                            Transition.transit(activity, StripeActivity::class.java, bundle)
                        } else if (fleetInfo.payout_object != null && fleetInfo.payout_object.fleet_payout_details_required == 1 && !Dependencies.isStripeConnectSkipped(activity)) {
                            Transition.transit(activity, StripeActivity::class.java, bundle)
                        } else if (fleetInfo.payout_object != null && fleetInfo.payout_object.fleet_payout_details_required == 2 && !Dependencies.isStripeConnectSkipped(activity)) {
                            Transition.transit(activity, StripeActivity::class.java, bundle)
                        } else {
                            Transition.transit(activity, HomeActivity::class.java, bundle)
                        }
                    }
                }

                // Statuses 4 and 7 apply the same background-check gate as status 1, then go to
                // verification.
                4, 7 -> {
                    if (fleetInfo.isCheckrEnable && fleetInfo.isCheckerAuthorizationPending && fleetInfo.signup_template_data != null && !fleetInfo.signup_template_data.isEmpty()) {
                        Transition.transit(activity, BackgroundCheckActivity::class.java)
                        return
                    }
                    val bundle = Bundle()
                    bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                    Transition.transit(activity, VerificationActivity::class.java, bundle)
                }

                else -> {
                    // Any other status, including 0, goes straight to verification without the
                    // background-check gate.
                    var bundle = Bundle()
                    bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                    Transition.transit(activity, VerificationActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * Returns the first task in list order whose status is STARTED or ARRIVED, or null when none
     * matches or the list is empty.
     */
    private fun getTaxiTask(fleetInfo: FleetInfo): Task? {
        for (task in fleetInfo.taxiTaskList) {
            val taskStatus = task.taskStatus
            if (taskStatus == Constants.TaskStatus.STARTED || taskStatus == Constants.TaskStatus.ARRIVED) {
                return task
            }
        }
        return null
    }

    /**
     * The dialog's only listener callback is the agree action, which records consent on the
     * server.
     */
    private fun showTermsAndCondition(fleetInfo: FleetInfo) {
        TermsConditionDialog.Builder(activity).button(R.string.agree_text).termUrl(fleetInfo.getTNCUrl()).listener(object : TermsConditionDialog.Listener {
            override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                updateFleetConsent(fleetInfo)
            }
        }).build().show()
    }

    /**
     * Sends terms_and_conditions = 1 with the stored access token. The enqueued callback receives
     * this fleetInfo, this parser and the activity, and it handles the result asynchronously.
     */
    private fun updateFleetConsent(fleetInfo: FleetInfo) {
        val commonParams = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(activity))
        commonParams.add("terms_and_conditions", 1)
        val call = RestClient.getApiInterface(activity).updateFleetConsent(commonParams.build().map)
        call.enqueue(UpdateFleetConsentCallback(fleetInfo, this, activity))
    }

    /**
     * Tags crash reports with the fleet id; any exception is swallowed so that crash reporting
     * cannot stop routing.
     */
    private fun sendDataToFirebase(fleetInfo: FleetInfo) {
        try {
            FirebaseCrashlytics.getInstance().setUserId(Utils.assign(fleetInfo.fleet_id))
        } catch (e: Exception) {
        }
    }

    /**
     * Requests the current day's tasks, then routes either to a resumed ride or to the payout/home
     * chain.
     */
    private fun getTaskDetails(fleetInfo: FleetInfo) {
        val commonParams = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(activity))
        commonParams.add("user_id", fleetInfo.user_id)
        commonParams.add("fleet_id", Utils.toInt(fleetInfo.fleet_id))
        // Only the text before the first space of todaysDate is sent, so a value of the form
        // "<date> <time>" becomes just "<date>".
        commonParams.add("date", DateUtils.getInstance().todaysDate.split(" ".toRegex()).toTypedArray()[0])
        commonParams.add("version", "v2")
        val call = RestClient.getApiInterface(activity).viewTaskForDate(commonParams.build().map)
        call.enqueue(object : ResponseResolver<CommonResponse>(activity, false, false) {

            override fun success(commonResponse: CommonResponse) {
                ProgressDialog.dismiss()
                try {
                    // The !! makes a null model throw, which lands in the catch below and falls
                    // back to the payout/home routing.
                    val fullDayTaskData = commonResponse.toResponseModel(FullDayTaskData::class.java)!!

                    // routed_tasks groups come before data groups, and all of them are flattened
                    // into one list; for example, routed_tasks [[A]] plus data [[B]] gives [A, B].
                    val taskLists = ArrayList<List<Task>>()
                    val tasks = ArrayList<Task>()
                    if (fullDayTaskData.routed_tasks != null && !fullDayTaskData.routed_tasks.isEmpty()) {
                        taskLists.addAll(fullDayTaskData.routed_tasks)
                    }
                    if (fullDayTaskData.data != null && !fullDayTaskData.data.isEmpty()) {
                        taskLists.addAll(fullDayTaskData.data)
                    }

                    for (taskList in taskLists) {
                        tasks.addAll(taskList)
                    }

                    // The ride is resumed only when the day has exactly one task and that task is
                    // an in-progress taxi task; with the two-task example above, the normal
                    // routing runs instead.
                    if (tasks.size == 1 && tasks[0].isTaxiTask && tasks[0].isInProgress) {
                        val bundle = Bundle()
                        bundle.putBoolean("is_from_notification", true)
                        bundle.putParcelable(Task::class.java.name, tasks[0])
                        Transition.transit(activity, TaxiActivity::class.java, bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                        bundle.putInt("button_type", 0)
                        bundle.putBoolean("is_first_time_home_open", true)
                        if (fleetInfo.isStripeConnect && fleetInfo.isBankInfoRequired && !Dependencies.isStripeConnectSkipped(activity)) {
                            Transition.transit(activity, StripeActivity::class.java, bundle)
                        } else if (fleetInfo.payout_object != null && fleetInfo.payout_object.fleet_payout_details_required == 1 && !Dependencies.isStripeConnectSkipped(activity)) {
                            Transition.transit(activity, StripeActivity::class.java, bundle)
                        } else if (fleetInfo.payout_object != null && fleetInfo.payout_object.fleet_payout_details_required == 2 && !Dependencies.isStripeConnectSkipped(activity)) {
                            Transition.transit(activity, StripeActivity::class.java, bundle)
                        } else {
                            Transition.transit(activity, HomeActivity::class.java, bundle)
                        }
                    }
                } catch (e: Exception) {
                    // A parsing failure still moves the user on, using the same payout/home
                    // choice.
                    val bundle = Bundle()
                    bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                    bundle.putInt("button_type", 0)
                    bundle.putBoolean("is_first_time_home_open", true)
                    if (fleetInfo.isStripeConnect && fleetInfo.isBankInfoRequired && !Dependencies.isStripeConnectSkipped(activity)) {
                        Transition.transit(activity, StripeActivity::class.java, bundle)
                    } else if (fleetInfo.payout_object != null && fleetInfo.payout_object.fleet_payout_details_required == 1 && !Dependencies.isStripeConnectSkipped(activity)) {
                        Transition.transit(activity, StripeActivity::class.java, bundle)
                    } else if (fleetInfo.payout_object != null && fleetInfo.payout_object.fleet_payout_details_required == 2 && !Dependencies.isStripeConnectSkipped(activity)) {
                        Transition.transit(activity, StripeActivity::class.java, bundle)
                    } else {
                        Transition.transit(activity, HomeActivity::class.java, bundle)
                    }
                }
            }

            // A request failure also falls back to the same routing, so the user leaves the login
            // screen whichever way the call ends.
            override fun failure(error: APIError<*>) {
                val bundle = Bundle()
                bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                bundle.putInt("button_type", 0)
                bundle.putBoolean("is_first_time_home_open", true)
                if (fleetInfo.isStripeConnect && fleetInfo.isBankInfoRequired && !Dependencies.isStripeConnectSkipped(activity)) {
                    Transition.transit(activity, StripeActivity::class.java, bundle)
                } else if (fleetInfo.payout_object != null && fleetInfo.payout_object.fleet_payout_details_required == 1 && !Dependencies.isStripeConnectSkipped(activity)) {
                    Transition.transit(activity, StripeActivity::class.java, bundle)
                } else if (fleetInfo.payout_object != null && fleetInfo.payout_object.fleet_payout_details_required == 2 && !Dependencies.isStripeConnectSkipped(activity)) {
                    Transition.transit(activity, StripeActivity::class.java, bundle)
                } else {
                    Transition.transit(activity, HomeActivity::class.java, bundle)
                }
            }
        })
    }
}
