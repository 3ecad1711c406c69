/*
 * Keeps the app's device and session settings in one singleton. Most methods are save/get pairs
 * that read and write a single key through Prefs, and typed objects such as login data and filters
 * are stored with save and read back with getObject and their class. Fleet information lives
 * inside the stored login data, so saveLoginData has to run before getFleetInfo or saveFleetInfo
 * can return or update it. The time-format helpers read that fleet data. A few values are held
 * only in memory on the object, and the advertising ID is stored before its listener is notified.
 */
package com.obvalin.appdata

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.core.app.ActivityCompat

import com.obvalin.dialog.AlertDialog
import com.obvalin.listener.AdvertisingIDListener
import com.obvalin.model.Filters
import com.obvalin.model.FleetInfo
import com.obvalin.model.LoginData
import com.obvalin.model.userdata.RuleDefinationLocal
import com.obvalin.retrofit2.CommonParams
import com.obvalin.utility.AndroidAdvertisingIDUtil
import com.obvalin.utility.Log
import com.obvalin.utility.Prefs
import com.obvalin.utility.Utils

import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object Dependencies {
    @JvmStatic
    var userProfileImagePath: ByteArray? = null
        private set
    /**
     * Used as the default by isSignupEnabled, so signup counts as enabled until setSignupEnable
     * stores false.
     */
    const val isSignupAvailable = true
    private const val DEVICE_APP_CODE_VERSION = 5047
    const val ANDROID = 4324
    private const val DEVICE_APP_CODE_NAME = "5.0.47"

    // Prefs Key
    private const val DEVICE_TOKEN = "obvalin_device_token"
    /**
     * Each key is shared by one save and one get method, so renaming a key string leaves values
     * written under the old name unreachable.
     */
    private const val ACCESS_TOKEN = "obvalin_access_token"
    private const val DEVICE_TYPE = "device_type"
    private const val SIGNUP_ENABLE = "signup_enable"
    private const val LAST_TIME_IN_MILLIS = "last_time_in_millis"
    private const val ADVERTISING_ID = "advertising_id"
    private const val FLEET_ID = "fleet_id"
    private const val LOGIN_DATA = "login_data"
    private const val FILTERS = "filters_home"
    private const val FREELANCE_FILTER = "filters_freelance"
    private const val STRIPE_CONNECT_SKIPPED = "skip_stripe_connect"
    private const val EXPORT_BARCODE_TYPE = "export_barcode"
    private const val IS_MISSION_ENABLED = "is_mission_enabled"
    private const val ACTION_TYPE = "action_type"
    private const val LAST_RESTART_TIME = "last_restart_time"
    private const val FIRST_LOGIN = "first_login_v2"
    private const val USER_ACTIVITY_STATUS = "user_activity_status"
    private const val LOCATION_FILTER_LAST_TIME = "location_filter_last_time"
    @JvmStatic
    var hippoBundle: Bundle? = null
    private const val ACCESS_TOKEN_ENABLE = "access_token_enable"
    private const val POOL_ENABLE = "pool_enable"
    /**
     * Starts false on every process start and is changed only through saveApiPrintEnabled, because
     * the setter is private.
     */
    var isApiPrintEnabled = false
        private set


    @JvmStatic
    fun getAccessToken(context: Context?): String {
        // A null context returns an empty string instead of reaching Prefs, so callers without a
        // context get no token rather than a crash.
        return if (context == null) {
            ""
        } else {
            Prefs.with(context).getString(ACCESS_TOKEN, "")!!
        }
    }

    @JvmStatic
    fun saveAccessToken(context: Context, accessToken: String?) {
        Prefs.with(context).save(ACCESS_TOKEN, accessToken)
    }

    fun getDeviceType(context: Context): Int {
        // When no type has been saved, the ANDROID constant is returned.
        return Prefs.with(context).getInt(DEVICE_TYPE, ANDROID)
    }

    fun saveDeviceType(context: Context, deviceType: Int) {
        Prefs.with(context).save(DEVICE_TYPE, deviceType)
    }

    fun setSignupEnable(context: Context, isSignupEnable: Boolean) {
        Prefs.with(context).save(SIGNUP_ENABLE, isSignupEnable)
    }

    fun isSignupEnabled(context: Context): Boolean {
        return Prefs.with(context).getBoolean(SIGNUP_ENABLE, isSignupAvailable)
    }

    fun getLastRefreshTime(context: Context): Long {
        // Returns 0 when no refresh time has ever been saved.
        return Prefs.with(context).getLong(LAST_TIME_IN_MILLIS, 0)
    }

    @JvmStatic
    fun saveLastRefreshTime(context: Context, lastTime: Long) {
        Prefs.with(context).save(LAST_TIME_IN_MILLIS, lastTime)
    }

    @JvmStatic
    fun getDeviceToken(context: Context): String? {
        // Returns an empty string, not null, when no device token has been stored.
        return Prefs.with(context).getString(DEVICE_TOKEN, "")
    }

    fun saveDeviceToken(context: Context, deviceToken: String?) {
        Prefs.with(context).save(DEVICE_TOKEN, deviceToken)
    }

    fun getDeviceName(): String {
        // Concatenating with an empty string turns the manufacturer into a non-null String before
        // it reaches Utils.capitaliseWords; the model is then appended after a single space.
        return Utils.capitaliseWords("" + Build.MANUFACTURER) + " " + Build.MODEL
    }

    fun getDeviceOSVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getDeviceId(activity: Activity): String {
        // This text is the result whenever either permission check fails or the lookup below
        // throws.
        var deviceId = "Permission not granted"
        // The permission is checked twice, first through AppManager and then directly with
        // ActivityCompat; the method goes on only if both report it granted.
        if (!(AppManager.getInstance()
                .isPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE))
        ) {
            return deviceId
        }
        try {
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return deviceId
            }
            val telephonyManager =
                activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Resets to empty so a failed IMEI read, swallowed by the inner catch, falls through
            // to the Android ID fallback.
            deviceId = ""
            try {
                deviceId = telephonyManager.imei
            } catch (ignored: Exception) {
            }
            Log.e("imei", "=$deviceId")
            // Fall back to the Android ID when the IMEI is unavailable
            if (Utils.isEmpty(deviceId)) {
                deviceId =
                    Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
            }
            // If both the IMEI and the Android ID came back empty, the caller gets "Not Found"
            // rather than an empty string.
            deviceId = if (Utils.isEmpty(deviceId)) "Not Found" else deviceId
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception outside the inner IMEI read gives the same result as a denied
            // permission.
            deviceId = "Permission not granted"
        }
        return deviceId
    }

    fun getAppVersionCode(context: Activity): Long {
        // Starts at 5047, so if the package lookup throws, the value still matches the check below
        // and is returned unchanged.
        var deviceCode = 5047.toLong()
        try {
            deviceCode =
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any installed code other than 5047 shows a dialog whose action finishes the activity.
        // The method returns 0 at once, without waiting for the dialog, so callers must handle 0.
        if (deviceCode != 5047.toLong()) {
            AlertDialog.Builder(context)
                .message("Version Code is Invalid")
                .listener(object : AlertDialog.Listener {
                    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                        context.finish()
                    }
                })
                .build()
                .show()
            deviceCode = 0
        }
        return deviceCode
    }

    @JvmStatic
    fun getAppVersionName(context: Context): String {
        return try {
            // Only NameNotFoundException is caught here, and in that case the hard-coded name
            // "5.0.47" is returned.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "5.0.47"
        }
    }

    @JvmStatic
    fun getTimeZoneInMinutes(): Long
        {
            // The offset is read at the current instant, so daylight saving time is included. For
            // example, 19800000 ms / 60000 gives 330, and -18000000 ms gives -300.
            val tz = TimeZone.getDefault()
            val cal = GregorianCalendar.getInstance(tz)
            val offsetInMillis = tz.getOffset(cal.timeInMillis).toLong()
            return offsetInMillis / 60000
        }

    fun saveAdvertisingID(context: Context, advertisingID: String?) {
        Prefs.with(context).save(ADVERTISING_ID, advertisingID)
    }

    fun getAdvertisingID(context: Context): String? {
        return Prefs.with(context).getString(ADVERTISING_ID, null)
    }

    fun getAdvertisingIDWithParam(
        context: Context,
        commonParams: CommonParams.Builder?,
        advertisingIDListener: AdvertisingIDListener?
    ) {
        // When the util reports an ID, it is written to Prefs first, so a listener that calls
        // getAdvertisingID sees the new value. With a null listener the ID is still saved.
        val util = object : AndroidAdvertisingIDUtil() {
            override fun onAdvertisingIDFetched(advertisingID: String?) {
                saveAdvertisingID(context, advertisingID)
                advertisingIDListener?.onSuccess(commonParams)
            }
        }
        util.getID(context)
    }

    @JvmStatic
    fun getFleetInfo(context: Context?): FleetInfo? {
        var fleetInfo: FleetInfo? = null
        // Only the first fleet entry is returned. Login data is read and deserialized twice, once
        // for the null check and once for use.
        if (context != null && getLoginData(context) != null) {
            val loginData = getLoginData(context)
            fleetInfo = loginData!!.fleetInfo[0]
        }
        return fleetInfo
    }

    fun saveFleetInfo(context: Context, fleetInfo: FleetInfo) {
        val loginData = getLoginData(context)
        // Replaces the whole fleet list with a one-item list holding the given fleet, so
        // getFleetInfo returns it afterwards. Login data must already be stored, or the !! below
        // throws.
        val list: MutableList<FleetInfo> = ArrayList()
        list.add(fleetInfo)
        loginData!!.fleetInfo = list
        saveLoginData(context, loginData)
    }

    @JvmStatic
    fun saveFleetId(context: Context, fleetId: String?) {
        Prefs.with(context).save(FLEET_ID, fleetId)
    }

    @JvmStatic
    fun getFleetId(context: Context): String? {
        return Prefs.with(context).getString(FLEET_ID, null)
    }

    @JvmStatic
    fun saveLoginData(context: Context, loginData: LoginData?) {
        Prefs.with(context).save(LOGIN_DATA, loginData)
    }

    fun getLoginData(context: Context): LoginData? {
        // Returns null when nothing has been saved under the key; saveLoginData with null is the
        // counterpart that stores null.
        return Prefs.with(context).getObject(LOGIN_DATA, LoginData::class.java)
    }

    @JvmStatic
    fun getFilters(context: Context): Filters? {
        return Prefs.with(context).getObject(FILTERS, Filters::class.java)
    }

    @JvmStatic
    fun saveFilters(context: Context, filters: Filters?) {
        Prefs.with(context).save(FILTERS, filters)
    }

    /**
     * Stored under a separate key from saveFilters, so home filters and freelance filters never
     * overwrite each other.
     */
    fun saveFreelanceFilters(context: Context, filters: Filters?) {
        Prefs.with(context).save(FREELANCE_FILTER, filters)
    }

    fun getFreeLanceFilters(context: Context): Filters? {
        return Prefs.with(context).getObject(FREELANCE_FILTER, Filters::class.java)
    }

    @JvmStatic
    fun getLocale(context: Context): Locale {
        val langId = AppManager.getInstance().getLanguage(context)
        // Builds a language-only Locale from the app's language setting, with no country; Locale
        // lowercases the code, so "EN" becomes "en".
        return Locale(langId)
    }

    @JvmStatic
    fun getStringLocale(context: Context): String {
        return Locale(AppManager.getInstance().getLanguage(context)).toString()
    }

    fun isStripeConnectSkipped(context: Context): Boolean {
        return Prefs.with(context).getBoolean(STRIPE_CONNECT_SKIPPED, false)
    }

    @JvmStatic
    fun setStripeConnectSkipped(context: Context, skipStripeConnect: Boolean) {
        Prefs.with(context).save(STRIPE_CONNECT_SKIPPED, skipStripeConnect)
    }

    /**
     * Returns "android" whatever the context.
     */
    fun getChannel(context: Context): String {
        return "android"
    }

    @JvmStatic
    fun getDateFormat(context: Context): String {
        // The date format is taken from AppManager's fleet info, while getTimeFormat reads the
        // fleet from the stored login data.
        return Utils.assign(
            AppManager.getInstance().getFleetInfo(context).date_format,
            "dd-MMM-yy"
        )
            .replace('D', 'd')
            .replace('Y', 'y')
    }

    @JvmStatic
    fun getTimeFormat(context: Context): String {
        // Falls back to a 12-hour pattern, for which is24HourFormat returns false.
        return Utils.assign(getFleetInfo(context)?.time_format, "hh:mm aa")
    }

    @JvmStatic
    fun getDateAndTimeFormat(context: Context): String {
        // The joined string always contains at least the separating space, so it is never null or
        // empty when handed to Utils.assign.
        return Utils.assign(
            getDateFormat(context) + " " + getTimeFormat(context),
            "dd MMM, yyyy'T'hh:mm aa"
        )
    }

    @JvmStatic
    fun is24HourFormat(context: Context): Boolean {
        val timeFormat: String = getTimeFormat(context)
        // In SimpleDateFormat, 'H' is the 0-23 hour, so "HH:mm" gives true and "hh:mm aa" gives
        // false.
        return timeFormat.contains("H")
    }

    fun saveActionType(context: Context, ruleDefinitionLocal: RuleDefinationLocal?) {
        Prefs.with(context).save(ACTION_TYPE, ruleDefinitionLocal)
    }

    fun getActionType(context: Context): RuleDefinationLocal? {
        return Prefs.with(context).getObject(ACTION_TYPE, RuleDefinationLocal::class.java)
    }

    fun setLastLanguageUpdateTime(context: Context, time: Long) {
        Prefs.with(context).save(LAST_RESTART_TIME, time)
    }

    fun getLastLanguageUpdateTime(context: Context): Long {
        return Prefs.with(context).getLong(LAST_RESTART_TIME, 0L)
    }

    fun setFirstLogin(context: Context, input: Boolean) {
        Prefs.with(context).save(FIRST_LOGIN, input)
    }

    fun isFirstLogin(context: Context): Boolean {
        // Unlike the other boolean getters, no default is passed here, so the result for a missing
        // key depends on Prefs.
        return Prefs.with(context).getBoolean(FIRST_LOGIN)
    }

    fun saveActivityStillStatus(context: Context, isStill: Boolean) {
        Prefs.with(context).save(USER_ACTIVITY_STATUS, isStill)
    }

    fun getActivityStillStatus(context: Context): Boolean {
        return Prefs.with(context).getBoolean(USER_ACTIVITY_STATUS, false)
    }

    fun getLastLocationFilterTime(context: Context): Long {
        // Before the first save, the default is the current time, so time measured since the last
        // filter starts at about zero instead of counting from the epoch.
        return Prefs.with(context).getLong(LOCATION_FILTER_LAST_TIME, System.currentTimeMillis())
    }

    fun saveLastLocationFilterTime(context: Context, time: Long) {
        Prefs.with(context).save(LOCATION_FILTER_LAST_TIME, time)
    }

    fun saveUserProfileImage(userProfileImagePath: ByteArray?) {
        this.userProfileImagePath = userProfileImagePath
    }

    @JvmStatic
    fun saveApiPrintEnabled(isEnable: Boolean) {
        isApiPrintEnabled = isEnable
    }

    fun saveExportBarCodeType(context: Context, isEnable: Boolean) {
        Prefs.with(context).save(EXPORT_BARCODE_TYPE, isEnable)
    }

    @JvmStatic
    fun getBarCodeType(context: Context): Boolean {
        // False until saveExportBarCodeType stores a value.
        return Prefs.with(context).getBoolean(EXPORT_BARCODE_TYPE, false)
    }

    @JvmStatic
    fun saveAccessTokenEnabled(context: Context, isEnable: Boolean) {
        Prefs.with(context).save(ACCESS_TOKEN_ENABLE, isEnable)
    }

    @JvmStatic
    fun isAccessTokenEnabled(context: Context): Boolean {
        // False until saveAccessTokenEnabled stores true; this key is separate from the token
        // itself.
        return Prefs.with(context).getBoolean(ACCESS_TOKEN_ENABLE, false)
    }

    @JvmStatic
    fun savePoolingEnabledForAnyTask(context: Context, isEnable: Boolean) {
        Prefs.with(context).save(POOL_ENABLE, isEnable)
    }

    @JvmStatic
    fun isPoolingEnabledForAnyTask(context: Context): Boolean {
        // False until savePoolingEnabledForAnyTask stores true.
        return Prefs.with(context).getBoolean(POOL_ENABLE, false)
    }

    @JvmStatic
    fun saveMissionBulkAssignmentEnabled(context: Context, isEnabled: Boolean) {
        Prefs.with(context).save(IS_MISSION_ENABLED, isEnabled)
    }

    @JvmStatic
    fun getMissionBulkAssignmentEnabled(context: Context): Boolean {
        // False until saveMissionBulkAssignmentEnabled stores true.
        return Prefs.with(context).getBoolean(IS_MISSION_ENABLED, false)
    }

}
