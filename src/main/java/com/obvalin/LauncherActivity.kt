/*
 * Runs the app's entry screen: it picks a login path, shows the splash, sign-in and
 * forgot-password fragments in one container, and reports progress in a status snackbar. onResume
 * asks for phone, notification and location permissions and starts the location fetcher. On first
 * run it calls resolveAction, which either shows splash then sign-in or logs in with the saved
 * access token. Both login paths first compute a LoginStatus and send a request only on SUCCESS.
 * Location, token and dialog callbacks retry through performLoginAction, and loginMode,
 * loginStatus, currentScreen and the added flags are saved so a recreated activity can rebuild its
 * fragments and pending login.
 */
package com.obvalin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.snackbar.Snackbar
import com.sydedex.HippoNotificationConfig
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.LoginDataParser
import com.obvalin.appdata.Restring
import com.obvalin.dialog.OptionsDialog
import com.obvalin.fcm.FCMTokenInterface
import com.obvalin.fcm.MyFirebaseInstanceId
import com.obvalin.fcm.MyFirebaseMessagingService
import com.obvalin.fragment.launcher.ForgotPasswordFragment
import com.obvalin.fragment.launcher.LoginFragment
import com.obvalin.fragment.launcher.SplashFragment
import com.obvalin.listener.AdvertisingIDListener
import com.obvalin.location.LocationAccess
import com.obvalin.location.LocationFetcher
import com.obvalin.location.LocationUtils
import com.obvalin.model.LoginData
import com.obvalin.model.Translation
import com.obvalin.model.userdata.RuleDefinationLocal
import com.obvalin.model.userdata.RuleDefinition
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Log
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Prefs
import com.obvalin.utility.RootChecker
import com.obvalin.utility.Transition
import com.obvalin.utility.UiManager
import com.obvalin.utility.Utils

/**
 * Acts as its own click listener for the back bar and retry button, as the location listener for
 * LocationFetcher, and as the callback for device token delivery, so all of these re-enter the
 * login flow through the same fields.
 */
class LauncherActivity : BaseActivity(), View.OnClickListener, LocationFetcher.OnLocationChangedListener, FCMTokenInterface {

    /**
     * Set in initID; every show method dereferences it with !!, so none of them may run before
     * initID.
     */
    private var manager: FragmentManager? = null

    /**
     * Shown next to btnRefresh only when a failure left loginStatus at NO_INTERNET; a retry tap,
     * an invalid token or an expired billing plan hide it.
     */
    internal lateinit var imgNoInternet: ImageView

    internal lateinit var btnRefresh: Button

    /**
     * Visible only while the forgot-password screen is up; performBackAction reads this visibility
     * to decide whether back returns to sign-in or counts toward exiting.
     */
    private lateinit var llBack: LinearLayout

    /**
     * Kept from the last loginViaEmailPassword call so performLoginAction can resend the same
     * credentials on retry; success saves it lowercased.
     */
    internal var email: String? = null

    private var password: String? = null

    /**
     * The single indefinite status snackbar; displayStatus changes its text while it is shown and
     * builds a new one only when it is absent or hidden.
     */
    internal var snackbar: Snackbar? = null

    /**
     * Set by each show method to the screen just displayed; null until the first one runs, and
     * restored after recreation so that screen can be shown again.
     */
    private var currentScreen: Constants.LaunchScreen? = null

    /**
     * Holds the evaluateLoginStatus result, then IN_PROGRESS while a request is out, and FAILED or
     * NO_INTERNET after a failed response. Location and token callbacks retry only when it holds
     * the matching waiting value.
     */
    internal var loginStatus: Constants.LoginStatus? = null

    /**
     * NONE until a login path sets ACCESS_TOKEN or CREDENTIALS; performLoginAction does nothing
     * while it is NONE or null.
     */
    internal var loginMode: Constants.LoginMode? = null

    /**
     * Read from storage in resolveAction and reused by performLoginAction, so a retry sends the
     * same token.
     */
    private var accessToken: String? = null

    private var location: Location? = null

    /**
     * Resource ids compared in onClick to tell the back bar from the retry button.
     */
    private val iBack = R.id.llBack

    private val iRefresh = R.id.btnRefresh

    /**
     * Set at the start of resolveAction so onResume resolves the launch action once per activity;
     * it is saved, so a recreated activity restores it instead of resolving again.
     */
    private var isActionResolved: Boolean = false

    /**
     * These three flags record whether each fragment is already in the container, so the show
     * methods add it once and afterwards only show or hide it. They are saved because the fragment
     * manager restores the fragments themselves.
     */
    private var isSplashScreenAdded: Boolean = false

    private var isSignInScreenAdded: Boolean = false

    private var isForgotPasswordScreenAdded: Boolean = false

    /**
     * Created on the first start with location permission, reconnected on later starts, and
     * destroyed on pause and after the first usable fix.
     */
    private var locationFetcher: LocationFetcher? = null

    /**
     * True while the go-to-settings dialog is open; it stops onResume from asking for permissions
     * again and stops a second copy of the dialog.
     */
    private var isPermissionDialogShowing: Boolean = false

    /**
     * Stops the background-location explainer dialog from stacking on repeated checks; only
     * loginViaEmailPassword clears it.
     */
    private var isLocationDialogVisible: Boolean = false

    /**
     * Time of the last back press that showed the exit hint. A second press within 2000 ms exits,
     * and the initial 0 makes the first press always show the hint.
     */
    private var lastTimeStamp: Long = 0

    private val TAG = "LauncherActivity"

    /**
     * Debounce flag for taps on the back bar; delayClickable clears it for 500 ms after each
     * accepted tap.
     */
    var forgotPasswordClickable = true

    /**
     * The package: URI targets the system prompt at this app, so the user is asked to exempt this
     * package and no other.
     */
    private fun openBatteryOptimizationSettings() {
        val intent = (Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
        intent.data = Uri.parse("package:" + packageName)
        startActivity(intent)
    }

    /**
     * Returns true only when the app is already exempt from battery optimizations. Otherwise it
     * shows the dialog and returns false at once without waiting for the answer, so callers fail
     * this attempt and the user must try again after granting.
     */
    private fun batteryPermission(): Boolean {
        val powerManager = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
            AlertDialog.Builder(this)
                .setTitle("Battery Optimization Disable Required")
                .setMessage("This app requires you to ignore battery optimizations. Would you like to open the settings?")
                .setPositiveButton("Open Settings") { dialog, _ ->
                    openBatteryOptimizationSettings()
                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .show()
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any stored agent payment type before a new login; a successful response stores it
        // again only when it carries a non-empty value.
        AppManager.getInstance().clearAgentPaymentType(this)
        // When this activity is not the task root, another activity already sits below it in the
        // task. The launcher then only forwards its extras to the push handler, if the saved flag
        // allows, and finishes without building its UI.
        if (!isTaskRoot) {
            if (Prefs.with(this).getBoolean("last_hippo_success", false)) {
                Dependencies.hippoBundle = intent.extras
                HippoNotificationConfig.handleHippoPushNotification(
                    this,
                    Dependencies.hippoBundle
                )
            }
            finish()
            return
        }
        // initID must run before setStrings, because btnRefresh is a lateinit view that initID
        // assigns.
        setContentView(R.layout.activity_launcher)
        // The launch extras are kept in Dependencies for use after login.
        Dependencies.hippoBundle = intent.extras
        UiManager.configureAppTheme()
        initID()
        setStrings()
        // Updates the security provider asynchronously. Both callbacks are empty, so the result is
        // ignored and login does not wait for it.
        installProvider()
        setTokenCallBack()

    }

    private fun installProvider() {

        try {
            ProviderInstaller.installIfNeededAsync(this, object : ProviderInstaller.ProviderInstallListener {
                override fun onProviderInstalled() {
                }

                override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setStrings() {
        // Restring supplies the label, so a downloaded translation can take the place of the
        // resource text.
        btnRefresh.text = Restring.getString(this, R.string.retry_text)
    }

    private fun initID() {
        // LocationUtils is initialised before anything else here, so later calls such as
        // getLastLatLng and isGPSEnabled can run.
        LocationUtils.init(this)
        manager = supportFragmentManager
        loginMode = Constants.LoginMode.NONE
        llBack = findViewById(iBack)
        llBack.setOnClickListener(this)
        btnRefresh = findViewById(iRefresh)
        imgNoInternet = findViewById(R.id.imgNoInternet)
        btnRefresh.setOnClickListener(this)
    }

    /**
     * Registers for token delivery only when Play Services are available; checkPlayServices may
     * show its own resolution dialog. Posted notifications are cleared on every launch.
     */
    private fun setTokenCallBack() {
        Log.e(TAG, "init")
        Log.e(TAG, "currentTimeMillis=" + System.currentTimeMillis())

        if (checkPlayServices()) {
            MyFirebaseInstanceId.setCallback(this, this)
        }
        MyFirebaseMessagingService.clearNotification(this)

    }

    override fun onClick(v: View) {
        Log.e(TAG, "onClick")

        when (v.id) {

            iBack -> {

                // Taps within 500 ms of the last accepted back tap are dropped, so a double tap
                // cannot run the back action twice.
                if (!forgotPasswordClickable)
                    return
                delayClickable()

                performBackAction()

            }

            iRefresh -> {
                // The retry controls are hidden before retrying; onLoginFailed shows them again if
                // this attempt fails too.
                btnRefresh.visibility = View.INVISIBLE
                imgNoInternet.visibility = View.INVISIBLE
                performLoginAction()
            }

        }

    }

    /**
     * Disables back taps at once and re-enables them after 500 ms through a Handler bound to the
     * calling thread's looper.
     */
    fun delayClickable() {
        Handler().postDelayed({
            forgotPasswordClickable = true
        }, 500)

        forgotPasswordClickable = false
    }

    /**
     * While the forgot-password screen is up, back returns to sign-in with the reverse animation.
     * Otherwise back needs two presses within 2000 ms to exit: a press at 10000 ms shows the hint,
     * one at 11500 ms (gap 1500) exits, and one at 12500 ms (gap 2500) shows the hint again.
     */
    private fun performBackAction() {
        Log.e(TAG, "performBackAction")

        if (llBack.visibility == View.VISIBLE) {

            // Passing the forgot-password fragment makes showSignInScreen remove it and clear its
            // added flag rather than just hide it.
            showSignInScreen(ForgotPasswordFragment.getInstance(null), false)
        } else {
            getAppManager().logFirebaseEvent("sign_in_view_android_back")

            val timeStamp = System.currentTimeMillis()

            if (timeStamp - lastTimeStamp > 2000) {

                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.tap_again_to_exit_text),
                    findViewById(R.id.rlParent),
                    2
                )

                lastTimeStamp = timeStamp
            } else {
                Transition.exit(this)
            }
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {

        // Everything needed to rebuild the fragments and any pending login goes into the bundle
        // before super saves the view and fragment state.
        savedInstanceState.putBoolean(IS_ACTION_RESOLVED, isActionResolved)
        savedInstanceState.putSerializable(CURRENT_SCREEN, currentScreen)
        savedInstanceState.putBoolean(IS_SPLASH_SCREEN_ADDED, isSplashScreenAdded)
        savedInstanceState.putBoolean(IS_SIGN_IN_SCREEN_ADDED, isSignInScreenAdded)
        savedInstanceState.putBoolean(
            IS_FORGOT_PASSWORD_SCREEN_ADDED,
            isForgotPasswordScreenAdded
        )
        savedInstanceState.putSerializable(LOGIN_MODE, loginMode)
        savedInstanceState.putSerializable(LOGIN_STATUS, loginStatus)

        Log.e(TAG, "$loginStatus, $loginMode")

        super.onSaveInstanceState(savedInstanceState)

    }

    /**
     * Restores the login fields, redraws the status snackbar, and re-shows the saved screen. It
     * runs before onResume, so when the launch action was never resolved, onResume will still call
     * resolveAction.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Log.e(TAG, "onRestoreInstanceState")

        isActionResolved = savedInstanceState.getBoolean(IS_ACTION_RESOLVED, false)
        currentScreen =
            savedInstanceState.getSerializable(CURRENT_SCREEN) as Constants.LaunchScreen?
        isSplashScreenAdded = savedInstanceState.getBoolean(IS_SPLASH_SCREEN_ADDED, false)
        isSignInScreenAdded = savedInstanceState.getBoolean(IS_SIGN_IN_SCREEN_ADDED, false)
        isForgotPasswordScreenAdded =
            savedInstanceState.getBoolean(IS_FORGOT_PASSWORD_SCREEN_ADDED, false)
        loginMode = savedInstanceState.getSerializable(LOGIN_MODE) as Constants.LoginMode?
        loginStatus = savedInstanceState.getSerializable(LOGIN_STATUS) as Constants.LoginStatus?
        displayStatus()
        Log.e(TAG, "$loginStatus, $loginMode, $currentScreen")
        Log.e(
            TAG,
            "onRestoreInstanceState: SPLASH($isSplashScreenAdded), LOGIN($isSignInScreenAdded), FORGOT($isForgotPasswordScreenAdded)"
        )

        try {
            // The fragment manager brings back the old fragment objects. Each one is handed to its
            // class's setInstance or instance field, which the show methods read back, so they act
            // on the restored fragments.
            supportFragmentManager.fragments.let { fragments ->
                for (fragment in fragments) {
                    if (fragment is LoginFragment) {
                        LoginFragment.setInstance(fragment)
                    } else if (fragment is SplashFragment) {
                        SplashFragment.instance = fragment
                    } else if (fragment is ForgotPasswordFragment) {
                        ForgotPasswordFragment.setInstance(fragment)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        when (currentScreen) {
            Constants.LaunchScreen.SPLASH -> showSplashScreen()
            // Restoring LOGIN passes the splash fragment so that showSignInScreen hides it under
            // the sign-in screen.
            Constants.LaunchScreen.LOGIN -> showSignInScreen(SplashFragment.instance, true)
            Constants.LaunchScreen.FORGOT_PASSWORD -> showForgotPasswordScreen(
                ForgotPasswordFragment.getInstance(null)
            )
            else -> {}
        }

        // Runs the queued show transactions now, so the fragment state is settled before a login
        // is retried.
        manager!!.executePendingTransactions()

        if (!isActionResolved) {
            // performLoginAction does nothing while the restored loginMode is NONE or null.
            performLoginAction()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            Log.d("ss", "------onResume" + isPermissionDialogShowing)
            // While the settings dialog is open, permission prompts are skipped so the user is not
            // asked again over it.
            if (!isPermissionDialogShowing) {
                checkIMEIPermissions()
                checkNotificationPermissions()
                startLocationFetcher()
            }
            // resolveAction sets isActionResolved itself, so later resumes skip it.
            if (!isActionResolved)
                resolveAction()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun startLocationFetcher() {
        // checkLocationPermissions may prompt and return false; the fetcher then starts later,
        // from onRequestPermissionsResult once the location request is granted.
        if (!checkLocationPermissions())
            return
        if (locationFetcher == null)
            locationFetcher = LocationFetcher(this, 1000, 2, this)
        else
            locationFetcher!!.connect()
    }

    private fun checkNotificationPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip this
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationPermission: Array<String> = arrayOf(
                Manifest.permission.POST_NOTIFICATIONS
            )

            getAppManager().askUserToGrantPermission(
                this, notificationPermission, Restring.getString(
                    this,
                    R.string.please_grant_permission_notification_text
                ), Codes.Permission.REQUEST_PERMISSION_NOTIFICATIONS
            )
        }
    }

    /**
     * On API 29 and up with coarse location missing, an explainer dialog is shown first and false
     * is returned; the real request is made from its Allow button. Otherwise the result of
     * askUserToGrantPermission is returned, and callers treat true as permission to continue.
     */
    private fun checkLocationPermissions(): Boolean {

        val locationPermissions: Array<String> = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            !getAppManager().isPermissionGranted(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            if (isLocationDialogVisible) {
                return false
            }
            // Set before the dialog is shown, so repeated checks from onResume return false
            // instead of opening more dialogs.
            isLocationDialogVisible = true
            AlertDialog.Builder(this)
                .setTitle(R.string.location_permission_necessary)
                .setMessage(getString(R.string.app_name) + " " + getString(R.string.background_location_permission))
                .setPositiveButton(
                    Restring.getString(
                        this, R.string.allow
                    )
                ) { _, _ ->
                    getAppManager().askUserToGrantPermission(
                        this, locationPermissions, Restring.getString(
                            this,
                            R.string.please_grant_permission_location_text
                        ), Codes.Permission.LOCATION
                    )
                }.setCancelable(false)
                .show()
            return false
        }

        return getAppManager().askUserToGrantPermission(
            this, locationPermissions, Restring.getString(
                this,
                R.string.please_grant_permission_location_text
            ), Codes.Permission.LOCATION
        )
    }

    /**
     * Callers treat a false result as a failed login, so a login cannot go on without
     * READ_PHONE_STATE.
     */
    private fun checkIMEIPermissions(): Boolean {
        val imeiPermission: Array<String> = arrayOf(
            Manifest.permission.READ_PHONE_STATE
        )

        return getAppManager().askUserToGrantPermission(
            this,
            imeiPermission,
            Restring.getString(this, R.string.please_grant_permission_phone_text),
            Codes.Permission.READ_PHONE_STATE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e(TAG, "onRequestPermissionsResult: $requestCode")

        // The platform delivers empty arrays when a request is interrupted, so there is nothing to
        // act on.
        if (permissions.isEmpty()) {
            return
        }

        // Check if all permissions were granted
        if (grantResults.isNotEmpty()) {
            // On the first denied result, each requested permission is sorted: a rationale is
            // still allowed, it is granted, or it can no longer be asked for. Only the last case
            // leads to the settings dialog. The method then returns, so the fetcher start below
            // needs every result granted.
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // Permission denied

                    var showDialog = false

                    for (permission in permissions) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this, permission
                            )
                        ) {
                            // User denied the permission, but didn't select "Don't ask again"

                            Log.e("denied", "" + permission)

                        } else if (ActivityCompat.checkSelfPermission(
                                this, permission
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {

                            Log.e("allowed", "" + permission)

                        } else {
                            // Reached when the permission is neither granted nor eligible for a
                            // rationale, which the code treats as permanently refused.
                            showDialog = true
                            Log.e("set to never ask again", "" + permission)
                        }
                    }

                    if (showDialog) {
                        if (!isPermissionDialogShowing) {

                            val builder: AlertDialog.Builder = AlertDialog.Builder(this)

                            val titleResId: Int
                            val messageResId: Int

                            // On API 33 and up the dialog also names notifications, since that
                            // permission is requested from this screen too.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                titleResId = R.string.location_notification_permission_necessary
                                messageResId = R.string.location_notification_permission_message
                            } else {
                                titleResId = R.string.location_permission_necessary
                                messageResId = R.string.location_permission_message
                            }

                            builder.setTitle(
                                Restring.getString(
                                    this, titleResId
                                )
                            ).setMessage(
                                Restring.getString(
                                    this, messageResId
                                )
                            ).setPositiveButton(
                                Restring.getString(
                                    this, R.string.go_to_settings_text
                                )
                            ) { _, _ ->
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                                        "package", this.packageName, null
                                    )
                                )
                                // NEW_TASK opens the app-details settings screen in its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                isPermissionDialogShowing = false
                            }.setNegativeButton(
                                Restring.getString(
                                    this, R.string.cancel_text
                                )
                            ) { _, _ ->
                                isPermissionDialogShowing = false
                            }.setCancelable(false).create().show()
                            // Set after show; the dialog cannot be cancelled, so its two buttons
                            // are the only exits and both clear the flag.
                            isPermissionDialogShowing = true
                        }
                    }
                    return
                }
            }
        }

        // The location fetcher starts only after the location request is granted.
        if (requestCode == Codes.Permission.LOCATION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationFetcher()
        }
    }

    override fun onPause() {
        super.onPause()
        // Location updates stop whenever the activity leaves the foreground; onResume restarts
        // them through startLocationFetcher.
        locationFetcher?.destroy()
    }

    /**
     *
     * Resolve log in action, decide which action should be performed
     */
    private fun resolveAction() {
        // Marked first so that an onResume during this work does not start a second resolution.
        isActionResolved = true
        Log.e(TAG, "resolveAction")
        accessToken = Dependencies.getAccessToken(this)
        // Without a stored token the user must sign in. The manual_logout extra goes straight to
        // sign-in; any other launch shows the splash for 1000 ms first. If reading the extras
        // throws, it goes straight to sign-in.
        if (Utils.isEmpty(accessToken)) {
            val bundle = intent.extras
            if (bundle != null) {
                try {
                    if (bundle.getBoolean("manual_logout", false)) {
                        showSignInScreen(SplashFragment.instance, true)
                    } else {
                        showSplashScreen()
                        Handler().postDelayed({
                            showSignInScreen(
                                SplashFragment.instance,
                                true
                            )
                        }, 1000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showSignInScreen(SplashFragment.instance, true)
                }
            } else {
                showSplashScreen()
                Handler(Looper.getMainLooper()).postDelayed({
                    showSignInScreen(
                        SplashFragment.instance,
                        true
                    )
                }, 1000)
            }
        } else {
            loginViaAccessToken(accessToken)

        }
    }


    /**
     *
     * Login with the access token received in last session
     */
    private fun loginViaAccessToken(accessToken: String?) {

        Log.e(TAG, "loginViaAccessToken")
        // The splash stays up during a token login. The status is evaluated without the network
        // check so the offline cached path below can still run.
        showSplashScreen()
        loginMode = Constants.LoginMode.ACCESS_TOKEN
        loginStatus = evaluateLoginStatus(false)
        displayStatus()
        // Both checks must pass, and batteryPermission runs only when location passes. Either
        // refusal counts as a failed login.
        if (checkLocationPermissions() && batteryPermission()) {

            if (!checkIMEIPermissions()) {
                onLoginFailed()
                return
            }

            // An invalid version code stops the login without any failure message or retry button.
            if (isVersionInvalid()) return

            // With caching enabled and no network, the last saved login data is parsed with no
            // server call; if nothing was saved, nothing further happens.
            if (getAppManager().isCachingEnable(this@LauncherActivity) && !NetworkUtils.isDeviceOnline(
                    this@LauncherActivity
                )
            ) {
                val data = Dependencies.getLoginData(this@LauncherActivity)
                if (data != null)
                    LoginDataParser(this@LauncherActivity).parseLoginData(data)

            } else {


                // The request is sent only on SUCCESS. For other statuses the snackbar shows the
                // reason and a later callback, such as a location fix or a token, calls
                // performLoginAction again.
                if (loginStatus == Constants.LoginStatus.SUCCESS) {

                    val builder = CommonParams.Builder()
                        .add(
                            "device_type",
                            java.lang.Integer.toString(Dependencies.getDeviceType(this@LauncherActivity))
                        )
                        .add("access_token", accessToken)
                        .add("device_token", Dependencies.getDeviceToken(this@LauncherActivity))
                        .add("latitude", LocationUtils.getLastLatLng(this@LauncherActivity).latitude).add(
                            "longitude",
                            LocationUtils.getLastLatLng(this@LauncherActivity).longitude
                        ).add("app_version", Dependencies.getAppVersionCode(this@LauncherActivity))
                        .add(
                            "device_os",
                            Dependencies.getDeviceOSVersion() + ", Rooted: " + RootChecker.getStatusOfRootedDevice()
                        )
                        .add(
                            "imei_number",
                            Dependencies.getDeviceId(this)
                        )
                        .add("store_version", Dependencies.getAppVersionName(this@LauncherActivity))
                        .add("bat_lvl", Utils.getBatteryLevel(this@LauncherActivity)).add("version", "v2")
                        .add("apk_validation", 1).add("api_version", "v1")
                    // The advertising ID is added asynchronously, and the request is built and
                    // sent only from its success callback. Making the resolver there is what sets
                    // loginStatus to IN_PROGRESS.
                    Dependencies.getAdvertisingIDWithParam(
                        this@LauncherActivity,
                        builder,
                        object : AdvertisingIDListener {
                            override fun onSuccess(builder: CommonParams.Builder?) {
                                RestClient.getApiInterface(this@LauncherActivity).fleetAccessTokenLogin(
                                    builder?.build()?.map
                                ).enqueue(
                                    getResponseResolver(
                                        true
                                    )
                                )
                            }
                        })


                }
            }

        } else {
            onLoginFailed()
        }

    }

    /**
     * Shows, updates or hides the status snackbar according to the log in status
     */
    internal fun displayStatus() {

        // On the splash with a festival theme active, the status snackbar is neither shown nor
        // dismissed.
        if (currentScreen == Constants.LaunchScreen.SPLASH && Constants.FestivalTheme.getTheme() != Constants.FestivalTheme.NONE) {
            return
        }

        // A null status yields an empty message, which goes to the dismiss branch.
        val statusDescription = loginStatus?.getMessage(this) ?: ""

        // The snackbar shows any non-empty message unless the login screen is up with IN_PROGRESS
        // or SUCCESS. For example, LOGIN with IN_PROGRESS dismisses it, SPLASH with IN_PROGRESS
        // shows it, and LOGIN with NO_INTERNET shows it.
        if (!statusDescription.equals("", ignoreCase = true) && (currentScreen != Constants.LaunchScreen.LOGIN || loginStatus != Constants.LoginStatus.IN_PROGRESS && loginStatus != Constants.LoginStatus.SUCCESS)) {

            val current = snackbar
            if (current != null) {
                // A snackbar already on screen only gets new text, so repeated status changes do
                // not stack snackbars.
                if (current.isShown) {
                    current.setText(statusDescription)
                    return
                }
            }
            try {
                snackbar = Snackbar.make(
                    window.decorView.findViewById(android.R.id.content),
                    statusDescription, Snackbar.LENGTH_INDEFINITE
                )

                val snackbarView = snackbar!!.view
                val txtSnackBar =
                    snackbarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                // Up to three centred lines, light text on a translucent dark background, so
                // longer status messages stay readable.
                txtSnackBar.maxLines = 3
                txtSnackBar.gravity = Gravity.CENTER_HORIZONTAL
                txtSnackBar.textAlignment = View.TEXT_ALIGNMENT_CENTER

                txtSnackBar.setTextAppearance(
                    this, R.style.CustomTextAppearance_Light
                )

                txtSnackBar.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.white
                    )
                )
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.black_30
                    )
                )
                snackbar!!.show()

            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else {

            val current = snackbar
            if (current != null) {
                if (current.isShown) {
                    current.dismiss()
                }
            }

        }

    }


    /**
     * Creating the resolver sets IN_PROGRESS, and it is created as the request is enqueued. That
     * value makes evaluateLoginStatus and fleetLoginViaEmailPassword refuse to start another
     * request, and in this code only failure replaces it.
     */
    private fun getResponseResolver(
        isLoginViaAccessToken: Boolean
    ): ResponseResolver<CommonResponse> {

        Log.e(TAG, "getResponseResolver")

        loginStatus = Constants.LoginStatus.IN_PROGRESS
        displayStatus()

        return object : ResponseResolver<CommonResponse>(this, false, true) {


            override fun success(commonResponse: CommonResponse) {
                if (loginMode == Constants.LoginMode.CREDENTIALS) {
                    // Only credential logins save credentials; email was set by
                    // loginViaEmailPassword, and it is stored lowercased.
                    getAppManager().saveCredentials(this@LauncherActivity, email!!.lowercase())
                }
                val data = commonResponse.toResponseModel(LoginData::class.java) as LoginData

                // The data is saved before parsing, so the cached offline path can reuse it.
                // setTranslation ends in parseLoginData on every path.
                Dependencies.saveLoginData(this@LauncherActivity, data)

                setTranslation(isLoginViaAccessToken, Dependencies.getStringLocale(this@LauncherActivity), data)

                // Payment type, export flag and action rules all come from the first fleet entry.
                val fleet_actions = data.fleetInfo[0].fleet_actions
                val fleetinfo = data.fleetInfo[0]
                val agentPaymentType = fleetinfo?.agentPaymentType
                if (agentPaymentType != null) {
                    if (agentPaymentType.isNotEmpty()) {
                        getAppManager().setAgentPaymentType(
                            this@LauncherActivity,
                            agentPaymentType
                        )
                    }
                }
                // Each action is stored under both its actionType and its exportBarcode, and a
                // later action overwrites an earlier one with the same key. With A(type 1, barcode
                // 5) and B(type 5, barcode 2), the map becomes {1:A, 5:B, 2:B}.
                val map = HashMap<Int, RuleDefinition>()
                val ruleDefinationLocal = RuleDefinationLocal()
                if (fleet_actions != null) {
                    for (s in fleet_actions.indices) {
                        map[fleet_actions[s].actionType] = fleet_actions[s]
                        map[fleet_actions[s].exportBarcode] = fleet_actions[s]
                    }
                    if (fleet_actions.isNotEmpty()) {
                        // The export-barcode setting comes from the first action alone.
                        if (fleet_actions[0].isExportBardCode) {
                            Dependencies.saveExportBarCodeType(this@LauncherActivity, true)
                        } else {
                            Dependencies.saveExportBarCodeType(this@LauncherActivity, false)
                        }
                    }
                    ruleDefinationLocal.setMapActionType(map)
                }
                if (ruleDefinationLocal.getMapActionType() != null && ruleDefinationLocal.getMapActionType().size > 0) {
                    Dependencies.saveActionType(this@LauncherActivity, ruleDefinationLocal)
                } else {
                    Dependencies.saveActionType(this@LauncherActivity, ruleDefinationLocal)
                }

            }

            override fun failure(error: APIError<*>) {

                // FAILED is the default, and the status code then picks the handling. Because it
                // is not IN_PROGRESS, a retry can evaluate the status again.
                loginStatus = Constants.LoginStatus.FAILED

                when (Codes.StatusCode[error.statusCode]) {

                    // A network failure falls back to cached login data when caching is on; with
                    // no cache, it shows the retry dialog, the no-internet snackbar and the
                    // failure controls.
                    Codes.StatusCode.NETWORK_ERROR -> {
                        loginStatus = Constants.LoginStatus.NO_INTERNET
                        if (getAppManager().isCachingEnable(this@LauncherActivity)) {
                            val data = Dependencies.getLoginData(this@LauncherActivity)
                            if (data != null)
                                LoginDataParser(this@LauncherActivity).parseLoginData(data)
                            else {
                                showRetryDialog()
                                displayStatus()
                                onLoginFailed(error.statusCode)
                            }
                        } else {
                            showRetryDialog()
                            displayStatus()
                            onLoginFailed(error.statusCode)
                        }

                    }

                    // An expired billing plan with saved data offers retry or logout in a dialog
                    // instead of the retry button; with no saved data it dismisses the snackbar
                    // and fails normally.
                    Codes.StatusCode.BILLING_PLAN_EXPIRED -> {

                        if (Dependencies.getLoginData(this@LauncherActivity) != null) {
                            btnRefresh.visibility = View.GONE
                            imgNoInternet.visibility = View.GONE

                            OptionsDialog.Builder(this@LauncherActivity)
                                .message(error.message)
                                .positiveButton(Restring.getString(this@LauncherActivity, R.string.retry_text))
                                .negativeButton(Restring.getString(this@LauncherActivity, R.string.logout))
                                .listener(object : OptionsDialog.Listener {
                                    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                                        performLoginAction()
                                    }

                                    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                                        performLogoutAction(this@LauncherActivity)
                                    }
                                }).build().show()

                        } else {
                            if (snackbar != null) {
                                val current = snackbar
                                if (current!!.isShown) {
                                    current.dismiss()
                                }
                            }
                            onLoginFailed((error.statusCode))
                        }


                    }

                    else -> {
                        if (snackbar != null) {

                            val current = snackbar
                            if (current!!.isShown) {
                                current.dismiss()
                            }

                        }

                        onLoginFailed(error.statusCode)

                    }

                }


            }
        }

    }

    /**
     * Sends the stored token and last location; the local session is cleared only when the server
     * call succeeds, and a failed call leaves everything as it was.
     */
    internal fun performLogoutAction(activity: Activity) {
        val latLng = LocationUtils.getLastLatLng(activity)
        val params = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(activity))
            .add("latitude", latLng.latitude).add("longitude", latLng.longitude).build()
        RestClient.getApiInterface(activity).fleetLogout(params.map)
            .enqueue(object : ResponseResolver<CommonResponse>(this@LauncherActivity, true, true) {

                override fun success(commonResponse: CommonResponse) {
                    getAppManager().invalidateSession(activity, false)
                }

                override fun failure(error: APIError<*>) {
                }
            })
    }

    internal fun showRetryDialog() {

        // No dialog on the splash; there, onLoginFailed shows the retry button instead.
        if (currentScreen == Constants.LaunchScreen.SPLASH) {
            return
        }

        OptionsDialog.Builder(this)
            .message(R.string.error_login_request_unsuccessful_text)
            .positiveButton(R.string.retry_text)
            .negativeButton(R.string.cancel_text)
            .listener(object : OptionsDialog.Listener {
                override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                    performLoginAction()
                }

                override fun performNegativeAction(purpose: Int, backpack: Bundle?) {

                }
            }).build().show()

    }

    /**
     * Used for failures that have no server response, passing status code 0.
     */
    private fun onLoginFailed() {
        onLoginFailed(0)
    }

    /**
     * In credential mode the login fragment gets its controls back. Otherwise an invalid access
     * token sends the user to sign-in without a retry button. Any other failure shows the retry
     * button, plus the no-internet image when the status is NO_INTERNET.
     */
    @SuppressLint("Range")
    fun onLoginFailed(statusCode: Int) {
        Log.e(TAG, "onLoginFailed")

        if (loginMode == Constants.LoginMode.CREDENTIALS) {

            LoginFragment.getInstance()?.manageVisibilityAccess(false)

        } else {
            if (Codes.StatusCode[statusCode] == Codes.StatusCode.INVALID_ACCESS_TOKEN) {
                btnRefresh.visibility = View.GONE
                imgNoInternet.visibility = View.GONE
                if (currentScreen != Constants.LaunchScreen.LOGIN) {
                    showSignInScreen(
                        SplashFragment.instance,
                        true
                    )
                }
            } else {
                btnRefresh.visibility = View.VISIBLE

                if (loginStatus == Constants.LoginStatus.NO_INTERNET) {
                    imgNoInternet.visibility = View.VISIBLE
                }
            }
        }


    }


    /**
     *
     * Log in using email and password
     */
    fun loginViaEmailPassword(email: String?, password: String?) {

        Log.e(TAG, "fleetLoginViaEmailPassword")

        // Cleared so the location explainer can appear again for this attempt. The credentials are
        // stored so later retries can reuse them.
        isLocationDialogVisible = false
        loginMode = Constants.LoginMode.CREDENTIALS
        this.email = email
        this.password = password

        // Passing true makes the check require a network connection and show its own retry dialog
        // when offline.
        loginStatus = evaluateLoginStatus(true)
        Log.i("loginStatus", "==" + loginStatus!!.getMessage(this))

        displayStatus()

        if (checkLocationPermissions() && batteryPermission()) {
            if (!checkIMEIPermissions()) {
                onLoginFailed()
                return
            }

            if (loginStatus == Constants.LoginStatus.SUCCESS) {

                fleetLoginViaEmailPassword(email, password)

            }

        } else {
            onLoginFailed()
        }


    }

    /**
     *
     * Log in using email and password
     */
    private fun fleetLoginViaEmailPassword(email: String?, password: String?) {
        // Stops a duplicate request while one is still pending.
        if (loginStatus == Constants.LoginStatus.IN_PROGRESS) {
            return
        }
        if (isVersionInvalid()) return

        // The login fragment is told a request is starting; onLoginFailed tells it the request is
        // over.
        LoginFragment.getInstance()?.manageVisibilityAccess(true)

        val commonParams = CommonParams.Builder().add("email", email).add("password", password)
            .add("device_type", Dependencies.getDeviceType(this).toString())
            .add("device_token", Dependencies.getDeviceToken(this))
            .add("latitude", LocationUtils.getLastLatLng(this).latitude)
            .add("longitude", LocationUtils.getLastLatLng(this).longitude)
            .add("app_version", Dependencies.getAppVersionCode(this))
            .add("device_os", Dependencies.getDeviceOSVersion() + ", Rooted: " + RootChecker.getStatusOfRootedDevice())
            .add(
                "imei_number",
                Dependencies.getDeviceId(this)
            )
            .add("store_version", Dependencies.getAppVersionName(this))
            .add("bat_lvl", Utils.getBatteryLevel(this)).add("version", "v2")
            .add("apk_validation", 1).add("api_version", "v1")
        // As in the token path, the request is built and enqueued only once the advertising ID
        // callback supplies the finished builder.
        Dependencies.getAdvertisingIDWithParam(this, commonParams, object : AdvertisingIDListener {
            override fun onSuccess(builder: CommonParams.Builder?) {
                RestClient.getApiInterface(this@LauncherActivity).fleetLogin(builder?.build()?.map)
                    .enqueue(getResponseResolver(false))


            }
        })
    }

    /**
     *
     * Evaluate the log in status of application on basis of internet, access token etc
     */
    private fun evaluateLoginStatus(isInternetRequired: Boolean): Constants.LoginStatus {

        Log.e(TAG, "evaluateLoginStatus")

        if (loginStatus == Constants.LoginStatus.IN_PROGRESS) {
            return Constants.LoginStatus.IN_PROGRESS
        }
        // Only credential logins require the network here; the token path instead has its offline
        // cache fallback.
        if (isInternetRequired) {
            if (!NetworkUtils.isDeviceOnline(this)) {
                OptionsDialog.Builder(this)
                    .message(Constants.StatusDescription.NO_INTERNET.getMessage(this))
                    .positiveButton(R.string.retry_text)
                    .negativeButton(R.string.cancel_text)
                    .listener(object : OptionsDialog.Listener {
                        override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                            performLoginAction()
                        }

                        override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                            onLoginFailed()
                        }
                    }).build().show()
                return Constants.LoginStatus.NO_INTERNET
            }
        }
        if (!checkPlayServices()) {
            return Constants.LoginStatus.PLAY_SERVICES_UNAVAILABLE
        }

        if (RootChecker.isDeviceRooted(this, true)) {
            return Constants.LoginStatus.ROOTED_DEVICE_FOUND
        }

        // With no device token yet, it registers for one again after 500 ms; onTokenReceived then
        // retries the login.
        if (Utils.isEmpty(Dependencies.getDeviceToken(this))) {
            Handler().postDelayed({
                MyFirebaseInstanceId.setCallback(
                    this@LauncherActivity,
                    this@LauncherActivity
                )
            }, 500)
            return Constants.LoginStatus.NO_DEVICE_TOKEN
        }

        // With GPS off, the accuracy dialog is shown and the login waits; onActivityResult handles
        // the location access result.
        if (!LocationUtils.isGPSEnabled(this)) {
            LocationAccess.showImproveAccuracyDialog(this)
            return Constants.LoginStatus.GPS_DISABLED
        }

        // Either coordinate being exactly 0.0 counts as no location yet.
        return if (LocationUtils.LATITUDE == 0.0 || LocationUtils.LONGITUDE == 0.0) {
            Constants.LoginStatus.WAITING_FOR_LOCATIONS
        } else {
            Constants.LoginStatus.SUCCESS
        }
    }

    /**
     * Going forward adds the login fragment once and slides it in from the right; going back uses
     * the reverse animation. A splash passed in is hidden and kept; a forgot-password fragment is
     * removed and its flag cleared, so it is added again next time.
     */
    fun showSignInScreen(currentFragment: Fragment?, isForward: Boolean) {
        Log.e(TAG, "showSignInScreen($isSignInScreenAdded)")

        val transaction = manager!!.beginTransaction()
        if (isForward) {
            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out)
            if (!isSignInScreenAdded) {
                isSignInScreenAdded = true

                transaction.add(FRAGMENT_CONTAINER, LoginFragment.getInstance()!!)
            }
        } else {
            transaction.setCustomAnimations(R.anim.left_in, R.anim.right_out)
        }
        if (currentFragment != null) {
            if (currentFragment is SplashFragment) {
                try {
                    transaction.hide(currentFragment)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (currentFragment is ForgotPasswordFragment) {
                isForgotPasswordScreenAdded = false
                transaction.remove(currentFragment)
            }
        } else if (isSignInScreenAdded) {
            // With no fragment passed, the login fragment is hidden and then shown again in the
            // same transaction.
            transaction.hide(LoginFragment.getInstance()!!)
        }


        transaction.show(LoginFragment.getInstance()!!)
        // commitAllowingStateLoss lets this run from delayed handlers and during restore after
        // state is saved, at the cost that the change can be lost if the state is restored again.
        transaction.commitAllowingStateLoss()

        currentScreen = Constants.LaunchScreen.LOGIN
        llBack.visibility = View.GONE
    }

    /**
     * Adds the splash once and shows it with no animation; it does not hide other fragments.
     */
    private fun showSplashScreen() {
        Log.e(TAG, "showSplashScreen")

        val transaction = manager!!.beginTransaction()
        if (!isSplashScreenAdded) {
            isSplashScreenAdded = true
            transaction.add(FRAGMENT_CONTAINER, SplashFragment.instance!!)
        }
        transaction.show(SplashFragment.instance!!)
        transaction.commitAllowingStateLoss()

        currentScreen = Constants.LaunchScreen.SPLASH

    }

    /**
     * Hides both the login and splash fragments with !!, so both instances must exist before this
     * screen opens. It shows the back bar and removes the status snackbar.
     */
    fun showForgotPasswordScreen(forgotPasswordFragment: ForgotPasswordFragment?) {
        Log.e(TAG, "showForgotPasswordScreen")
        val transaction = manager!!.beginTransaction()
        transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out)

        transaction.hide(LoginFragment.getInstance()!!)
        transaction.hide(SplashFragment.instance!!)
        if (!isForgotPasswordScreenAdded) {
            isForgotPasswordScreenAdded = true
            transaction.add(FRAGMENT_CONTAINER, forgotPasswordFragment!!)
        }
        transaction.show(forgotPasswordFragment!!)
        transaction.commitAllowingStateLoss()

        currentScreen = Constants.LaunchScreen.FORGOT_PASSWORD
        llBack.visibility = View.VISIBLE
        if (snackbar != null) {
            val current = snackbar
            if (current!!.isShown) {
                current.dismiss()
            }
        }

    }

    override fun onLocationChanged(location: Location?, priority: Int) {

        Log.e(TAG, "onLocationChanged" + LocationUtils.isMockLocation(this, location))

        // Null fixes and fixes at exactly (0, 0) are ignored and do not end the fetcher.
        if (location == null || location.latitude == 0.0 && location.longitude == 0.0) {
            return
        }

        LocationUtils.saveLocation(this, location)
        LocationUtils.saveGoodLocation(this, location)

        // Only a login waiting on a location is retried. A mock location shows a settings prompt
        // instead of logging in.
        if (loginStatus === Constants.LoginStatus.WAITING_FOR_LOCATIONS) {

            if (LocationUtils.isMockLocation(this, location)) {
                val mockLocationText =
                    (Restring.getString(this, R.string.fake_locations_text) + " " + Restring.getString(
                        this,
                        R.string.app_name
                    ) + ". " + Restring.getString(
                        this,
                        R.string.mock_locations_setting_path
                    ))
                askUserToDisableSettings(this, mockLocationText)
            } else {
                performLoginAction()
            }
        }
        // Updates stop after the first usable fix; onResume starts them again.
        if (locationFetcher !== null) {
            locationFetcher!!.destroy()
        }
    }

    /**
     * The button opens the development settings screen without asking for a result.
     */
    private fun askUserToDisableSettings(activity: Activity, message: String) {
        com.obvalin.dialog.AlertDialog.Builder(activity).message(message)
            .button(Restring.getString(this, R.string.go_to_settings_text))
            .listener(object : com.obvalin.dialog.AlertDialog.Listener {
                override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                    // Mock locations are turned off in the developer options
                    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                }
            })
            .build().show()
    }

    /**
     *
     * Decide whether to start log in via credentials or access token on basis of log in mode
     */
    internal fun performLoginAction() {
        Log.e(TAG, "performLoginAction")

        when (loginMode) {
            Constants.LoginMode.ACCESS_TOKEN -> loginViaAccessToken(
                accessToken
            )
            Constants.LoginMode.CREDENTIALS -> loginViaEmailPassword(
                email, password
            )
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e(TAG, "onActivityResult: $resultCode")
        super.onActivityResult(requestCode, resultCode, data)

        // For the location access request, success restarts location updates and the login. A refusal re-shows the
        // accuracy dialog on the splash screen and fails the login elsewhere.
        when (requestCode) {
            Codes.Request.LOCATION_ACCESS_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    startLocationFetcher()
                    performLoginAction()
                } else if (currentScreen === Constants.LaunchScreen.SPLASH) {
                    LocationAccess.showImproveAccuracyDialog(this)
                } else {

                    onLoginFailed()
                }
            }

            // Returning from the developer settings screen retries the login, which checks again
            // for a mock location.
            Codes.Request.OPEN_DEVELOPER_SETTINGS -> performLoginAction()

        }
    }

    /**
     * System back goes through the same double-press exit rule, but not through the 500 ms tap
     * debounce.
     */
    override fun onBackPressed() {
        performBackAction()
    }

    /**
     * The token is always saved. The login is retried only when it was waiting for the token, and
     * on the UI thread because the retry updates views and fragments.
     */
    override fun onTokenReceived(token: String) {
        Log.e(TAG, "onDeviceTokenReceived")
        Dependencies.saveDeviceToken(this@LauncherActivity, token)
        Log.i("loginStatus", "===$loginStatus")
        if (loginStatus === Constants.LoginStatus.NO_DEVICE_TOKEN) {
            runOnUiThread { performLoginAction() }
        }
    }

    /**
     * Each failure registers for a new token again, unless the activity is finishing.
     */
    override fun onFailure() {
        if (isFinishing) {
            return
        }
        runOnUiThread {
            MyFirebaseInstanceId.setCallback(
                this@LauncherActivity,
                this@LauncherActivity
            )
        }
    }

    /**
     * Any result other than SUCCESS returns false. Errors the user can fix show the Play Services
     * dialog with a request code; the rest show a not-supported snackbar.
     */
    private fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                val dialog = googleAPI.getErrorDialog(
                    this, result,
                    Codes.Request.REQ_CODE_PLAY_SERVICES_RESOLUTION
                )
                dialog?.show()
            } else {
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.error_device_not_supported),
                    0
                )
            }
            return false
        }
        return true
    }


    /**
     * Clears the stored location reference and logs; any exception is only logged.
     */
    override fun destroy() {
        try {
            location = null
            android.util.Log.e("location", "destroy")

        } catch (e: Exception) {
            android.util.Log.e("e", "=" + e)
        }
    }

    internal fun setTranslation(isLoginViaAccessToken: Boolean, languageCode: String, result: LoginData) {

        // Translations are refetched at most once per 24 hours (24 * 60 * 60 * 1000 = 86,400,000
        // ms), and only for access-token logins. Credential logins always refetch. Each path ends
        // in parseLoginData, so the login goes on whether or not the fetch runs or succeeds.
        if (System.currentTimeMillis() - Dependencies.getLastLanguageUpdateTime(this) <= 24 * 60 * 60 * 1000 && isLoginViaAccessToken) {
            LoginDataParser(this).parseLoginData(result)
            return
        }

        // The language comes from the stored locale, passed in by the caller.
        val params = CommonParams.Builder().add("app_type", 0).add("offering", 1).add(
            "lang", languageCode
        ).build()

        RestClient.getApiInterface(this).getTranslations(params.map)
            .enqueue(object : ResponseResolver<CommonResponse>(this, false, false) {
                override fun success(commonResponse: CommonResponse) {
                    val data = commonResponse.toResponseModel(Translation::class.java) as Translation
                    AppManager.getInstance().setLanguageStrings(this@LauncherActivity, data, languageCode)
                    LoginDataParser(this@LauncherActivity).parseLoginData(result)
                    // The timestamp is updated only after a successful fetch, so a failed fetch is
                    // tried again on the next token login.
                    Dependencies.setLastLanguageUpdateTime(this@LauncherActivity, System.currentTimeMillis())
                }

                override fun failure(error: APIError<*>) {
                    LoginDataParser(this@LauncherActivity).parseLoginData(result)
                }

            })
    }

    /**
     * A version code of 0 counts as invalid, and callers then stop the login without any message.
     */
    private fun isVersionInvalid(): Boolean {
        return Dependencies.getAppVersionCode(this) == 0L
    }

    /**
     * FRAGMENT_CONTAINER is the container all three screens are added to; the string keys name the
     * saved-state entries written in onSaveInstanceState and read in onRestoreInstanceState.
     */
    companion object {

        private val FRAGMENT_CONTAINER = R.id.flContainer

        private const val IS_ACTION_RESOLVED = "is_action_resolved"
        private const val CURRENT_SCREEN = "current_screen"
        private const val IS_SPLASH_SCREEN_ADDED = "is_splash_screen_added"
        private const val IS_SIGN_IN_SCREEN_ADDED = "is_sign_in_screen_added"
        private const val IS_FORGOT_PASSWORD_SCREEN_ADDED =
            "is_forgot_password_screen_added"
        private const val LOGIN_MODE = "login_mode"
        private const val LOGIN_STATUS = "login_status"


    }


}
