/*
 * Runs the settings screen: it reads the stored preferences through AppManager, shows them as
 * switches and summary rows, and writes every change straight back to AppManager. The order of
 * calls matters: init calls initData before binding any views, because the summary texts
 * dereference the navigation app and map style that initData looks up, and render then fills the
 * vehicle section from the FleetInfo in the saved state or the intent. Choice panels (vehicle,
 * ringtone, language, vibration, navigation app, map style, rights) slide up over a shared
 * overlay. They slide down again on a selection, on back or on an overlay tap. Vehicle edits,
 * fleet rights, the language list and translations go to the server through RestClient with
 * resolver callbacks. When no panel is open and no vehicle save is pending, back returns the
 * FleetInfo and a map-style-changed flag as the activity result.
 */
package com.obvalin

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.obvalin.adapter.LanguageAdapter
import com.obvalin.adapter.RightsAdapter
import com.obvalin.adapter.RingtoneAdapter
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Constants.AppLanguage
import com.obvalin.appdata.Constants.MapStyleApps
import com.obvalin.appdata.Constants.NavigationApps
import com.obvalin.appdata.Constants.TransportType
import com.obvalin.appdata.Constants.VibrationLevel
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Keys
import com.obvalin.appdata.Restring
import com.obvalin.dialog.TextInputDialog
import com.obvalin.model.FleetInfo
import com.obvalin.plugin.MaterialEditText
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.AutoStartPermissionHelper
import com.obvalin.utility.Transition
import com.obvalin.utility.UiManager
import com.obvalin.utility.Utils

import java.io.File
import java.util.ArrayList

/**
 * One View.OnClickListener serves every row registered in init, and onClick picks the action by
 * view id. The adapter interfaces bring in the callbacks onLanguageSelected,
 * closeNotificationSoundChooser and onFleetRightSelected.
 */
class SettingsActivity : BaseActivity(), View.OnClickListener,
    LanguageAdapter.LanguageSelected, RingtoneAdapter.RingtoneSelected, RightsAdapter.OnItemListener {

    /**
     * The layout ids are held in vals so that the when in onClick can compare v.id against them,
     * next to the R.id values it uses directly.
     */
    private val iBack = R.id.llBack
    private val iToggleMapTraffic = R.id.rlToggleMapTraffic
    private val iChangeNavigationApp = R.id.llSelectApp
    private val iToggleNotificationSound = R.id.rlToggleNotificationSound
    private val iToggleNotificationVibrations = R.id.rlToggleNotificationVibrations
    private val iChangeLanguage = R.id.llChangeLanguage
    private val iTogglePowerSaver = R.id.rlTogglePowerSaver
    private val iToggleDarkMode = R.id.rlDarkMode
    private val iRepeatNotifications = R.id.rlRepeatNotifications
    private val iNavHelper = R.id.rlNavHelper
    private val iChangeMapStyle = R.id.llMapStyle
    private val irlGoogleMap = R.id.rlGoogleMap
    private val irlWaze = R.id.rlWaze
    private val irlGis = R.id.rlGis
    private val irlMapIndia = R.id.rlMapIndia

    /**
     * The code of the vehicle type chosen in the picker, set only by manageIconUI. saveVehicleInfo
     * compares it with the stored transport_type to see whether the type changed. Its internal
     * visibility makes it reachable from other classes of the module.
     */
    internal var selectedVehicleType: Int = 0
    /**
     * The name and small icon of the picked type; closeVehicleInfo copies them onto the summary
     * row before the save is sent.
     */
    private var selectedVehicleName: String? = null
    private var selectedVehicleIcon: Int = 0
    /**
     * In-memory copies of the stored toggles. Each click in onClick flips one and passes the new
     * value to changeSetting, so the field, the stored value and the switch stay equal.
     */
    private var mapTraffic: Boolean = false
    private var keepScreenOn: Boolean = false
    private var powerSaving: Boolean = false
    private var repeatNotifications: Boolean = false
    private var alwaysOnNotifications: Boolean = false
    private var isDarkModeEnabled: Boolean = false
    /**
     * Becomes true once saveVehicleInfo finds a change and sends editProfile, and goes back to
     * false in onVehicleInfoChange or initData. While it is true, performBackAction shows a wait
     * message instead of finishing.
     */
    private var isVehicleInfoSaving: Boolean = false
    /**
     * An index into vibrationLevels. rlLongVibration stores 0 and rlSystemVibration stores 1.
     */
    private var vibrationLevel: Int = 0
    /**
     * Either 0 or 1; it is returned to the caller under "map_style_changed". It becomes 1 only
     * when closeMapStyleSelector stores a style that differs from the saved one.
     */
    private var isMapStyleChanged: Int = 0
    /**
     * The ringtone preview player, created in ringtone and released by stopMediaPlayer. At most
     * one instance exists, because each new preview stops and releases the previous one first.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var notificationTone: String? = null

    /**
     * Built on first access, when the activity context is ready for getMessage, with one label per
     * VibrationLevel in declaration order. The stored level is therefore used directly as an
     * index: with two levels, index 1 gives the second constant's message, and a stored value of 2
     * or more would throw ArrayIndexOutOfBoundsException.
     */
    private val vibrationLevels: Array<String?> by lazy {
        val levels = VibrationLevel.values()
        Array(levels.size) {
            levels[it].getMessage(this)
        }
    }

    private lateinit var appManagerInstance: AppManager
    private lateinit var tvVehicleName: TextView
    private lateinit var vVehicleIcon: View
    private lateinit var chkToggleMapTraffic: SwitchCompat
    private lateinit var chkToggleKeepScreenOn: SwitchCompat
    private lateinit var chkNavHelper: SwitchCompat
    private lateinit var chkTogglePowerSaver: SwitchCompat
    private lateinit var chkRepeatNotifications: SwitchCompat
    private lateinit var chkAlwaysOnNotifications: SwitchCompat
    /**
     * Nullable because the rows are only touched through safe calls, for visibility and click
     * registration.
     */
    private var rlAutoStart: RelativeLayout? = null
    private var rlSendLogs: RelativeLayout? = null
    /**
     * Derived in initData from stored codes. init dereferences navigationApp and mapStyleApp with
     * !!, so both lookups must return non-null before any view text is set.
     */
    private var navigationApp: NavigationApps? = null
    private var mapStyleApp: MapStyleApps? = null
    private var language: AppLanguage? = null
    private lateinit var tvNotificationVibrations: TextView
    private lateinit var tvNotificationsTone: TextView
    private lateinit var etModel: MaterialEditText
    private lateinit var etLicensePlate: MaterialEditText
    private lateinit var etColor: MaterialEditText
    private var btnSubmitVehicleType: Button? = null
    private lateinit var tvNavigationApp: TextView
    private lateinit var tvMapStyleApp: TextView
    /**
     * The internal views in this block are reachable from other classes of the module, not only
     * from this activity.
     */
    internal lateinit var tvChangeLanguage: TextView
    private lateinit var layoutVibrationSetting: View
    internal lateinit var layoutLanguageSetting: View
    private lateinit var layoutVehicleSetting: View
    private lateinit var layoutRingtoneSetting: View
    internal lateinit var layoutRights: View

    private lateinit var layoutNavigationAppSetting: View
    private lateinit var layoutMapStyleSetting: View
    private lateinit var switchDarkMode: SwitchCompat

    internal lateinit var rvLanguageList: RecyclerView
    private lateinit var rvRingtoneList: RecyclerView
    private lateinit var rvRights: RecyclerView
    internal lateinit var vOverlay: View

    private lateinit var tvGoogleMap: TextView
    private lateinit var tvWaze: TextView
    private lateinit var tvGis: TextView
    private lateinit var tvMapMyIndia: TextView
    private lateinit var tvLightMap: TextView
    private lateinit var tvDarkMap: TextView
    private lateinit var imageLightMap: ImageView
    private lateinit var imageDarkMap: ImageView
    private lateinit var imageGoogleMap: ImageView
    private lateinit var imageWaze: ImageView
    private lateinit var imageGiS: ImageView
    private lateinit var imageMapMyIndia: ImageView
    private lateinit var imageSystem: ImageView
    private lateinit var imageLong: ImageView

    private lateinit var rlFoot: RelativeLayout
    private lateinit var rlCycle: RelativeLayout
    private lateinit var rlScooter: RelativeLayout
    private lateinit var rlFlatTruck: RelativeLayout
    private lateinit var rlPickup: RelativeLayout
    private lateinit var rlContainer: RelativeLayout
    private lateinit var rlBike: RelativeLayout
    private lateinit var rlCar: RelativeLayout
    private lateinit var rlVan: RelativeLayout
    private lateinit var rlJetSky: RelativeLayout
    private lateinit var rlTrucke: RelativeLayout
    private lateinit var imgFoot: ImageView
    private lateinit var imgCycle: ImageView
    private lateinit var imgScooter: ImageView
    private lateinit var imgBike: ImageView
    private lateinit var imgFlatTruck: ImageView
    private lateinit var imgPickup: ImageView
    private lateinit var imgContainer: ImageView
    private lateinit var imgCar: ImageView
    private lateinit var imgTruck: ImageView
    private lateinit var imgVan: ImageView
    private lateinit var imgJetSky: ImageView

    @JvmField
    internal var fleetInfo: FleetInfo? = null

    /**
     * The incoming layout id is ignored, and activity_settings is always passed to
     * BaseActivity.init. initData has to run before the lookups below, because several summary
     * texts come from the fields it fills.
     */
    override fun init(layoutResourceId: Int) {
        super.init(R.layout.activity_settings)
        initData()
        // A newly built screen starts with no map style change to report.
        isMapStyleChanged = 0

        // Vibration settings views
        val layoutLongVibration = findViewById<RelativeLayout>(R.id.rlLongVibration)
        val layoutSystemVibration = findViewById<RelativeLayout>(R.id.rlSystemVibration)

        layoutNavigationAppSetting = findViewById(R.id.layout_settings_navigation)
        layoutMapStyleSetting = findViewById(R.id.layout_settings_map_style)
        val llNavigationApp = findViewById<RelativeLayout>(irlGoogleMap)
        val llWaze = findViewById<RelativeLayout>(irlWaze)
        val llGis = findViewById<RelativeLayout>(irlGis)
        val llMapIndia = findViewById<RelativeLayout>(irlMapIndia)
        imageLightMap = findViewById(R.id.imageLightMap)
        imageDarkMap = findViewById(R.id.imageDarkMap)
        imageGoogleMap = findViewById(R.id.imageGoogleMap)
        imageWaze = findViewById(R.id.imageWaze)
        imageGiS = findViewById(R.id.imageGiS)
        imageMapMyIndia = findViewById(R.id.imageMapMyIndia)
        tvLightMap = findViewById(R.id.tvLightMap)
        tvDarkMap = findViewById(R.id.tvDarkMap)
        tvGoogleMap = findViewById(R.id.tvGoogleMap)
        switchDarkMode = findViewById(R.id.switchDarkMode)
        tvWaze = findViewById(R.id.tvWaze)
        tvGis = findViewById(R.id.tvGis)
        tvMapMyIndia = findViewById(R.id.tvMapMyIndia)
        val rlDarkMap = findViewById<RelativeLayout>(R.id.rlDarkMap)
        val rlLightMap = findViewById<RelativeLayout>(R.id.rlLightMap)

        // vehicle
        imgFoot = findViewById(R.id.imgFoot)
        imgCycle = findViewById(R.id.imgCycle)
        imgScooter = findViewById(R.id.imgScooter)
        imgBike = findViewById(R.id.imgBike)
        imgFlatTruck = findViewById(R.id.imgFlatTruck)
        imgPickup = findViewById(R.id.imgPickup)
        imgContainer = findViewById(R.id.imgContainer)
        imgCar = findViewById(R.id.imgCar)
        imgTruck = findViewById(R.id.imgTruck)
        imgVan = findViewById(R.id.imgVan)
        imgJetSky = findViewById(R.id.imgJetSky)
        etModel = findViewById(R.id.etModel)
        etLicensePlate = findViewById(R.id.etLicensePlate)
        etColor = findViewById(R.id.etColor)
        rlFoot = findViewById(R.id.rlFoot)
        rlCycle = findViewById(R.id.rlCycle)
        rlScooter = findViewById(R.id.rlScooter)
        rlFlatTruck = findViewById(R.id.rlFlatTruck)
        rlPickup = findViewById(R.id.rlPickup)
        rlContainer = findViewById(R.id.rlContainer)
        rlBike = findViewById(R.id.rlBike)
        rlCar = findViewById(R.id.rlCar)
        rlVan = findViewById(R.id.rlVan)
        rlJetSky = findViewById(R.id.rlJetSky)
        rlTrucke = findViewById(R.id.rlTrucke)

        rvLanguageList = findViewById(R.id.rvLanguage)
        rvRingtoneList = findViewById(R.id.rvRingtone)
        rvRights = findViewById(R.id.settings_rv_rights)
        btnSubmitVehicleType = findViewById(R.id.btnSubmitVehicleType)
        imageLong = findViewById(R.id.imageLong)
        imageSystem = findViewById(R.id.imageSystem)
        layoutVibrationSetting = findViewById(R.id.layout_settings_vibration)
        layoutLanguageSetting = findViewById(R.id.layout_settings_language)
        layoutVehicleSetting = findViewById(R.id.layout_settings_vehicle)
        layoutRingtoneSetting = findViewById(R.id.layout_settings_ringtone)
        vOverlay = findViewById(R.id.vOverlay)
        val rlEditVehicle = findViewById<RelativeLayout>(R.id.rlEditVehicle)
        vVehicleIcon = findViewById(R.id.vVehicleIcon)
        tvVehicleName = findViewById(R.id.tvVehicleName)
        val rlToggleMapTraffic = findViewById<RelativeLayout>(iToggleMapTraffic)
        val rlToggleKeepScreenOn = findViewById<RelativeLayout>(R.id.rlToggleKeepScreenOn)
        chkToggleMapTraffic = findViewById(R.id.chkToggleMapTraffic)
        chkToggleKeepScreenOn = findViewById(R.id.chkToggleKeepScreenOn)

        val rlChangeNavigationApp = findViewById<RelativeLayout>(iChangeNavigationApp)
        tvNavigationApp = findViewById(R.id.tvNavigationApp)
        // Throws if NavigationApps.getNavigationApp returned null for the stored code.
        tvNavigationApp.text = Restring.getString(this, navigationApp!!.res)

        val rlChangeMapStyle = findViewById<RelativeLayout>(iChangeMapStyle)
        layoutRights = findViewById(R.id.layout_settings_right)

        tvMapStyleApp = findViewById(R.id.tvMapStyle)
        tvMapStyleApp.text = Restring.getString(this, mapStyleApp!!.styleName)

        val rlToggleNotificationSound = findViewById<RelativeLayout>(iToggleNotificationSound)
        tvNotificationsTone = findViewById(R.id.tvNotificationsTone)
        // Shows the stored tone name, with the localized default_text given to Utils.assign as the
        // alternative.
        tvNotificationsTone.text = Utils.assign(
            notificationTone,
            Restring.getString(this, R.string.default_text)
        )

        val rlToggleNotificationVibrations =
            findViewById<RelativeLayout>(iToggleNotificationVibrations)
        tvNotificationVibrations = findViewById(R.id.tvNotificationVibrations)
        // The level read in initData selects the label; see vibrationLevels for the valid range.
        tvNotificationVibrations.text = vibrationLevels[vibrationLevel]

        val rlChangeLanguage = findViewById<RelativeLayout>(iChangeLanguage)
        tvChangeLanguage = findViewById(R.id.tvChangeLanguage)
        // With no matching language the safe call yields null, and the TextView then shows empty
        // text.
        tvChangeLanguage.text = language?.langName

        val rlTogglePowerSaver = findViewById<RelativeLayout>(iTogglePowerSaver)
        chkTogglePowerSaver = findViewById(R.id.chkTogglePowerSaver)

        val rlNavHelper = findViewById<RelativeLayout>(iNavHelper)
        chkNavHelper = findViewById(R.id.chkNavHelper)
        val vNavHelperSeparator = findViewById<View>(R.id.vNavHelperSeperator)

        chkRepeatNotifications = findViewById(R.id.chkRepeatNotifications)
        chkAlwaysOnNotifications = findViewById(R.id.chkAlwaysOnNotifications)

        val rlRepeatNotifications = findViewById<RelativeLayout>(iRepeatNotifications)
        val rlAlwaysOnNotifications = findViewById<RelativeLayout>(R.id.rlAlwaysOnNotifications)

        val tvAppVersion = findViewById<TextView>(R.id.tvAppVersion)
        tvAppVersion.text =
            Restring.getString(this, R.string.version_text) + " " + Dependencies.getAppVersionName(
                this
            )

        val llBack = findViewById<LinearLayout>(iBack)

        rlSendLogs = findViewById(R.id.rlSendLogs)
        rlAutoStart = findViewById(R.id.rlAutoStart)

		// The send-logs row is always hidden. The auto-start row appears only when
		// AutoStartPermissionHelper reports that the permission screen is available on this
		// device.
		rlSendLogs?.visibility = View.GONE
		rlAutoStart?.visibility = if (AutoStartPermissionHelper.getInstance()
				.isAutoStartPermissionAvailable(this)) View.VISIBLE else View.GONE

        // Registers this activity as the click listener of every tappable row, panel choice and
        // edit field, so onClick is the single dispatcher. The vehicle type tiles are not in this
        // list; they reach onSelectVehicleType instead.
        Utils.setOnClickListener(this, rlEditVehicle, rlToggleMapTraffic, rlToggleKeepScreenOn,
            rlChangeNavigationApp, rlChangeMapStyle, rlToggleNotificationSound,
            rlToggleNotificationVibrations, rlChangeLanguage, rlTogglePowerSaver,
            rlRepeatNotifications, rlAlwaysOnNotifications, llBack, rlNavHelper,
            layoutLongVibration, layoutSystemVibration, btnSubmitVehicleType, etColor, etLicensePlate,
            etModel, vOverlay, llNavigationApp, llWaze, llGis, llMapIndia,
            rlDarkMap, rlLightMap, findViewById<View>(R.id.rlRights),
            rlSendLogs, rlAutoStart, findViewById<View>(R.id.rlDarkMode))

        // The switches are set from the loaded fields before any OnCheckedChangeListener is
        // attached. These assignments therefore neither tint the tracks nor change the theme; the
        // blocks below do the first tint by hand.
        chkToggleMapTraffic.isChecked = mapTraffic
        chkToggleKeepScreenOn.isChecked = keepScreenOn
        chkTogglePowerSaver.isChecked = powerSaving
        chkRepeatNotifications.isChecked = repeatNotifications
        switchDarkMode.isChecked = isDarkModeEnabled
        chkAlwaysOnNotifications.isChecked = alwaysOnNotifications

        // The navigation helper row is always shown; only its switch state varies.
        rlNavHelper.visibility = View.VISIBLE
        vNavHelperSeparator.visibility = View.VISIBLE
        // The navigation helper switch reflects the system overlay permission, not a stored
        // setting. It is read again when the overlay permission request returns.
        chkNavHelper.isChecked = Settings.canDrawOverlays(this)

        // Checked switches get a green track through an SRC_IN filter, which replaces the track's
        // own colour. Unchecked switches keep their default track until their listener first runs.
        if (chkToggleMapTraffic.isChecked) {
            val icon1: Drawable? = chkToggleMapTraffic.trackDrawable
            if (icon1 != null) {
                icon1.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN)
            }
        }
        if (chkToggleKeepScreenOn.isChecked) {
            val icon1: Drawable? = chkToggleKeepScreenOn.trackDrawable
            if (icon1 != null) {
                icon1.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN)
            }
        }
        if (chkTogglePowerSaver.isChecked) {
            val icon1: Drawable? = chkTogglePowerSaver.trackDrawable
            if (icon1 != null) {
                icon1.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN)
            }
        }

        if (chkNavHelper.isChecked) {
            val icon1: Drawable? = chkNavHelper.trackDrawable
            if (icon1 != null) {
                icon1.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN)
            }
        }

        if (chkRepeatNotifications.isChecked) {
            val icon1: Drawable? = chkRepeatNotifications.trackDrawable
            if (icon1 != null) {
                icon1.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN)
            }
        }

        if (switchDarkMode.isChecked) {
            val icon1: Drawable? = switchDarkMode.trackDrawable
            if (icon1 != null) {
                icon1.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN)
            }
        }

        if (chkAlwaysOnNotifications.isChecked) {
            val icon1: Drawable? = chkAlwaysOnNotifications.trackDrawable
            if (icon1 != null) {
                icon1.colorFilter =
                    PorterDuffColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_IN)
            }
        }

        // From here on, every state change tints the track: green when checked, separator colour
        // when not. The listener fires for user drags and also when changeSetting assigns
        // isChecked after a row tap, so both paths recolour the track.
        chkToggleMapTraffic.setOnCheckedChangeListener { buttonView, isChecked ->
            if (chkToggleMapTraffic.isChecked) {
                val icon1 = chkToggleMapTraffic.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.green),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                val icon1 = chkToggleMapTraffic.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.separator),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

        // Same tinting rule as the traffic switch, applied to the keep-screen-on switch.
        chkToggleKeepScreenOn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (chkToggleKeepScreenOn.isChecked) {
                val icon1 = chkToggleKeepScreenOn.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.green),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                val icon1 = chkToggleKeepScreenOn.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.separator),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
        // Same tinting rule, applied to the power saver switch.
        chkTogglePowerSaver.setOnCheckedChangeListener { buttonView, isChecked ->
            if (chkTogglePowerSaver.isChecked) {
                val icon1 = chkTogglePowerSaver.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.green),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                val icon1 = chkTogglePowerSaver.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.separator),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

        // Same tinting rule, applied to the navigation helper switch. onActivityResult sets its
        // state from the overlay permission, so the colour follows the permission too.
        chkNavHelper.setOnCheckedChangeListener { buttonView, isChecked ->
            if (chkNavHelper.isChecked) {
                val icon1 = chkNavHelper.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.green),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                val icon1 = chkNavHelper.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.separator),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

        // Same tinting rule, applied to the repeat notifications switch.
        chkRepeatNotifications.setOnCheckedChangeListener { buttonView, isChecked ->
            if (chkRepeatNotifications.isChecked) {
                val icon1 = chkRepeatNotifications.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.green),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                val icon1 = chkRepeatNotifications.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.separator),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

        // Besides tinting, this switch changes the app theme. Because the listener is attached
        // after the initial isChecked assignment, opening the screen never triggers a theme
        // change; only later changes do.
        switchDarkMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (switchDarkMode.isChecked) {
                val icon1 = switchDarkMode.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.green),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                // Handler() binds to the looper of the calling thread, here the main thread, and
                // UiManager.changeAppTheme runs 150 ms after the tint is applied.
                Handler().postDelayed(
                    { UiManager.changeAppTheme(AppCompatDelegate.MODE_NIGHT_YES) },
                    150
                )
            } else {
                val icon1 = switchDarkMode.trackDrawable
                if (icon1 != null) {
                    icon1.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@SettingsActivity, R.color.separator),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                // Turning the switch off posts MODE_NIGHT_NO with the same 150 ms delay.
                Handler().postDelayed(
                    { UiManager.changeAppTheme(AppCompatDelegate.MODE_NIGHT_NO) },
                    150
                )
            }
        }

		// Same tinting rule, applied to the always-on notifications switch.
		chkAlwaysOnNotifications.setOnCheckedChangeListener { _, _ ->
			if (chkAlwaysOnNotifications.isChecked) {
				val icon1 = chkAlwaysOnNotifications.trackDrawable
				if (icon1 != null) {
					icon1.colorFilter = PorterDuffColorFilter(
						ContextCompat.getColor(this@SettingsActivity, R.color.green),
						PorterDuff.Mode.SRC_IN
					)
				}
			} else {
				val icon1 = chkAlwaysOnNotifications.trackDrawable
				if (icon1 != null) {
					icon1.colorFilter = PorterDuffColorFilter(
						ContextCompat.getColor(this@SettingsActivity, R.color.separator),
						PorterDuff.Mode.SRC_IN
					)
				}
			}
		}

        // Reads the vibration level again from storage. Level 0 marks the long row; any other
        // value marks the system row.
        vibrationLevel = appManagerInstance.getNotificationVibration(this)
        // A stored code outside 0 to 3 matches no branch below, so none of the four navigation
        // markers is changed from its layout state.
        val selectedNavigationApp: Int = appManagerInstance.getNavigationApp(this)
        if (vibrationLevel == 0) {
            imageLong.setImageResource(R.drawable.ic_right_traingle_blue)
            imageSystem.setImageResource(R.drawable.ic_right_triangle_black)
        } else {
            imageSystem.setImageResource(R.drawable.ic_right_traingle_blue)
            imageLong.setImageResource(R.drawable.ic_right_triangle_black)
        }
        // 0: Google Maps, 1: Waze, 2: GIS, 3: MapMyIndia
        when (selectedNavigationApp) {
            0 -> {
                imageGoogleMap.setImageResource(R.drawable.ic_right_traingle_blue)
                imageWaze.setImageResource(R.drawable.ic_right_triangle_black)
                imageGiS.setImageResource(R.drawable.ic_right_triangle_black)
                imageMapMyIndia.setImageResource(R.drawable.ic_right_triangle_black)
            }
            2 -> {
                imageGiS.setImageResource(R.drawable.ic_right_traingle_blue)
                imageGoogleMap.setImageResource(R.drawable.ic_right_triangle_black)
                imageWaze.setImageResource(R.drawable.ic_right_triangle_black)
                imageMapMyIndia.setImageResource(R.drawable.ic_right_triangle_black)
            }
            1 -> {
                imageWaze.setImageResource(R.drawable.ic_right_traingle_blue)
                imageGoogleMap.setImageResource(R.drawable.ic_right_triangle_black)
                imageGiS.setImageResource(R.drawable.ic_right_triangle_black)
                imageMapMyIndia.setImageResource(R.drawable.ic_right_triangle_black)
            }
            3 -> {
                imageMapMyIndia.setImageResource(R.drawable.ic_right_traingle_blue)
                imageGoogleMap.setImageResource(R.drawable.ic_right_triangle_black)
                imageWaze.setImageResource(R.drawable.ic_right_triangle_black)
                imageGiS.setImageResource(R.drawable.ic_right_triangle_black)
            }
        }
        // Style 0 marks the light map row; any other value marks the dark one.
        val selectedMapStyleApp = appManagerInstance.getMapStyleApp(this)
        if (selectedMapStyleApp == 0) {
            imageLightMap.setImageResource(R.drawable.ic_right_traingle_blue)
            imageDarkMap.setImageResource(R.drawable.ic_right_triangle_black)
        } else {
            imageLightMap.setImageResource(R.drawable.ic_right_triangle_black)
            imageDarkMap.setImageResource(R.drawable.ic_right_traingle_blue)
        }

        // The labels are filled last, after all views are bound.
        setStrings()
    }

    /**
     * Fills every fixed label, hint and button text through Restring.getString instead of relying
     * on the layout text. The navigation and map style labels set here are later copied into the
     * summary rows and the analytics bundles by the selector close methods.
     */
    private fun setStrings() {
        (findViewById<TextView>(R.id.tvTitle)).text = Restring.getString(this, R.string.settings)
        (findViewById<TextView>(R.id.tvVehicleLabel)).text =
                Restring.getString(this, R.string.vehicle)
        (findViewById<TextView>(R.id.tvNotificationText)).text =
                Restring.getString(this, R.string.notifications_text)
        (findViewById<TextView>(R.id.tvNotificationsToneText)).text =
                Restring.getString(this, R.string.notifications_tone_text)
        (findViewById<TextView>(R.id.tvVibrationLabel)).text =
                Restring.getString(this, R.string.vibrations_text)
        (findViewById<TextView>(R.id.tvRepeatLabel)).text =
                Restring.getString(this, R.string.repeat_text)
        (findViewById<TextView>(R.id.tvAlwaysOnLabel)).text =
            Restring.getString(this, R.string.always_on)
        (findViewById<TextView>(R.id.tvAdvancedLabel)).text =
                Restring.getString(this, R.string.advanced_text)
        (findViewById<TextView>(R.id.tvLanguageLabel)).text =
                Restring.getString(this, R.string.language_text)
        (findViewById<TextView>(R.id.tvNavigationLabel)).text =
                Restring.getString(this, R.string.navigation)
        (findViewById<TextView>(R.id.tvMapStyleLabel)).text =
                Restring.getString(this, R.string.map_style)
        (findViewById<TextView>(R.id.tvShowTraffic)).text =
                Restring.getString(this, R.string.show_traffic_text)
        (findViewById<TextView>(R.id.tvPowerSaver)).text =
                Restring.getString(this, R.string.power_saving_mode_text)
        (findViewById<TextView>(R.id.tvExerciseRights)).text =
                Restring.getString(this, R.string.exercise_your_rights)
        (findViewById<TextView>(R.id.tvNavigationHelper)).text =
                Restring.getString(this, R.string.nav_helper_text)
        (findViewById<TextView>(R.id.tvChooseLanguage)).text =
                Restring.getString(this, R.string.choose_language)
        (findViewById<TextView>(R.id.tvChooseMapStyleLabel)).text =
            Restring.getString(this, R.string.choose_map_style)
        // closeMapStyleSelector copies these two labels into tvMapStyleApp and the event bundle,
        // so the summary shows the same localized text as the panel.
        tvLightMap.text =
            Restring.getString(this, R.string.day_view)
        tvDarkMap.text =
            Restring.getString(this, R.string.night_view)
        (findViewById<TextView>(R.id.tvChooseNavigationMap)).text =
            Restring.getString(this, R.string.choose_navigation_map)
        (findViewById<TextView>(R.id.tvGoogleMap)).text =
            Restring.getString(this, R.string.google_map)
        (findViewById<TextView>(R.id.tvWaze)).text =
            Restring.getString(this, R.string.waze)
        (findViewById<TextView>(R.id.tvGis)).text =
            Restring.getString(this, R.string.gis)
        (findViewById<TextView>(R.id.tvMapMyIndia)).text =
            Restring.getString(this, R.string.mapMyIndia)
        (findViewById<TextView>(R.id.tvChooseExerciseRights)).text =
                Restring.getString(this, R.string.exercise_your_rights)
        (findViewById<TextView>(R.id.tvChooseRingtone)).text =
                Restring.getString(this, R.string.choose_notifications_ringtone)
        (findViewById<TextView>(R.id.tvChooseVehicleType)).text =
            Restring.getString(this, R.string.choose_vehicle_type)
        // The floating label and the hint receive the same localized string for each field.
        etModel?.setFloatingLabelText(Restring.getString(this, R.string.model_text))
        etLicensePlate?.setFloatingLabelText(Restring.getString(this, R.string.license_plate_text))
        etColor?.setFloatingLabelText(Restring.getString(this, R.string.color_text))
        etModel?.hint = Restring.getString(this, R.string.model_text)
        etLicensePlate?.hint = Restring.getString(this, R.string.license_plate_text)
        etColor?.hint = Restring.getString(this, R.string.color_text)
        btnSubmitVehicleType?.text = Restring.getString(this, R.string.submit)
        (findViewById<TextView>(R.id.tvChooseVibrationStyle)).text =
            Restring.getString(this, R.string.choose_vibration_style)
        (findViewById<TextView>(R.id.tvSystemVibration)).text =
            Restring.getString(this, R.string.system_text)
        (findViewById<TextView>(R.id.tvLongVibrartion)).text =
            Restring.getString(this, R.string.long_text)
    }

    /**
     * The saved instance state is preferred over the intent extras, and FleetInfo is looked for
     * under its class name. That key must match the one used by onSaveInstanceState and
     * performBackAction.
     */
    override fun render(savedInstanceState: Bundle?) {
        @Suppress("NAME_SHADOWING") var savedInstanceState = savedInstanceState
        if (savedInstanceState == null) {
            savedInstanceState = intent.extras
        }
        if (savedInstanceState != null) {
            fleetInfo = savedInstanceState.getParcelable(FleetInfo::class.java.name)
        }

        // Without a FleetInfo the vehicle section stays unfilled. Later actions that need it (the
        // vehicle picker, the rights list, saving) require it to be set.
        fleetInfo?: return

        // The stored transport_type is parsed with 0 given as the fallback argument and mapped to
        // a TransportType.
        val transportType = Utils.toInt(fleetInfo?.transport_type, 0)
        val vehicleType = TransportType.getTransportTypeByCode(transportType)

        manageIconUI(vehicleType)

        // These writes run after manageIconUI and put the stored values back into all three
        // fields, including fields that manageIconUI cleared and hid for the walking or cycling
        // types.
        etModel?.setText(Utils.assign(fleetInfo?.transport_desc))
        etColor?.setText(Utils.assign(fleetInfo?.color))
        etLicensePlate?.setText(Utils.assign(fleetInfo?.license))

        // Builds the vehicle summary row from the stored profile.
        onVehicleInfoChange()
    }

    /**
     * Copies every stored preference into the fields that init and onClick use, and clears the
     * saving flag. The stored language code is dereferenced with !!, so a missing code throws
     * here.
     */
    private fun initData() {
        isVehicleInfoSaving = false
        // Caches the activity's appManager, so the lateinit field is set before any other method
        // reads it.
        appManagerInstance = appManager
        mapTraffic = appManagerInstance.getSetting(this, Keys.Setting.TRAFFIC_ON_MAP)
        keepScreenOn = appManagerInstance.getSetting(this, Keys.Setting.KEEP_SCREEN_ON)
        powerSaving = appManagerInstance.getSetting(this, Keys.Setting.POWER_SAVING)
        repeatNotifications = appManagerInstance.getSetting(this, Keys.Setting.REPEAT_NOTIFICATIONS)
        isDarkModeEnabled = UiManager.isDarkModeEnabled()
        alwaysOnNotifications = appManagerInstance.getSetting(this, Keys.Setting.ALWAYS_ON_NOTIFICATIONS)
        // The tone name is assigned only when one is stored; otherwise notificationTone keeps its
        // current value.
        if (appManagerInstance.getNotificationToneName(this) != null) {
            notificationTone = appManagerInstance.getNotificationToneName(this)
        }
        vibrationLevel = appManagerInstance.getNotificationVibration(this)
        val languageCode = appManagerInstance.getLanguage(this)
        language = AppLanguage.getLanguageByCode(languageCode!!)
        navigationApp = NavigationApps.getNavigationApp(appManagerInstance.getNavigationApp(this))
        mapStyleApp = MapStyleApps.getMapStyleApp(appManagerInstance.getMapStyleApp(this))
    }


    /**
     * Logs the hardware back press, then follows the same path as the toolbar back button.
     */
    override fun onBackPressed() {
        appManager.logFirebaseEvent("action_settings_android_back")
        performBackAction()
    }

    /**
     * Closes at most one panel per press, checking them in a fixed order: vehicle, ringtone,
     * language, vibration, navigation app, map style, rights. If no panel is visible, the screen
     * may finish only when no vehicle save is pending. Every path except the pending-save return
     * also stops the ringtone preview.
     */
    private fun performBackAction() {
        if (layoutVehicleSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutVehicleSetting)
        } else if (layoutRingtoneSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutRingtoneSetting)
        } else if (layoutLanguageSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutLanguageSetting)
        } else if (layoutVibrationSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutVibrationSetting)
        } else if (layoutNavigationAppSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutNavigationAppSetting)
        } else if (layoutMapStyleSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutMapStyleSetting)
        } else if (layoutRights.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutRights)
        } else {
            // Leaving while editProfile is still running is refused with a two-argument-length
            // snackbar on rlParent. The flag is cleared only in onVehicleInfoChange.
            if (isVehicleInfoSaving) {
                Utils.snackBar(this, Restring.getString(this, R.string.please_wait_while_updating_data_text),
                    findViewById<View>(R.id.rlParent), 2)
                return
            } else {
                // The result carries the possibly edited FleetInfo and the map style flag (0 or 1)
                // back to the caller.
                val bundle = Bundle()
                bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
                bundle.putInt("map_style_changed", isMapStyleChanged)
                setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
                Transition.exit(this)
            }
        }
        stopMediaPlayer()
    }

    override fun onClick(v: View) {
        // The keyboard is hidden for every tap first. The edit-field branches below then reopen it
        // for the tapped field.
        Utils.hideSoftKeyboard(this)
        when (v.id) {
            R.id.rlEditVehicle -> openVehicleInfo()
            iBack -> {
                appManager.logFirebaseEvent("action_settings_back")
                performBackAction()
            }
            // Every toggle row follows the same pattern: flip the field, store it and sync the
            // switch through changeSetting (whose listener recolours the track), then log the new
            // value.
            iToggleMapTraffic -> {
                mapTraffic = !mapTraffic
                changeSetting(Keys.Setting.TRAFFIC_ON_MAP, chkToggleMapTraffic, mapTraffic)
                logEvent("hamburger_settings_map_show_traffic", mapTraffic)
            }
            R.id.rlToggleKeepScreenOn -> {
                keepScreenOn = !keepScreenOn
                // Keep-screen-on is also applied to this activity at once, through the AppManager
                // singleton, before the setting is stored.
                AppManager.getInstance().keepScreenOnSetting(keepScreenOn, this)
                changeSetting(Keys.Setting.KEEP_SCREEN_ON, chkToggleKeepScreenOn, keepScreenOn)
                logEvent("keep_screen_on_setting", keepScreenOn)
            }
            iToggleNotificationSound -> {
                appManager.logFirebaseEvent("setting_notifications_tone")
                openNotificationSoundChooser()
            }
            iToggleNotificationVibrations -> openVibrationLevelSelector()
            iChangeLanguage -> openLanguageSelector()
            iChangeNavigationApp -> openNavigationAppSelector()
            iChangeMapStyle -> openMapStyleSelector()
            iTogglePowerSaver -> {
                powerSaving = !powerSaving
                changeSetting(Keys.Setting.POWER_SAVING, chkTogglePowerSaver, powerSaving)
                logEvent("hamburger_settings_battery_power_saving", powerSaving)
            }
            // The dark mode row only flips and stores the flag. Setting the switch in
            // changeSetting fires its listener, which performs the delayed theme change.
            iToggleDarkMode -> {
                isDarkModeEnabled = !isDarkModeEnabled
                logEvent("hamburger_settings_dark_mode", isDarkModeEnabled)
                changeSetting(Keys.Setting.DARK_MODE, switchDarkMode, isDarkModeEnabled)
            }
            iRepeatNotifications -> {
                repeatNotifications = !repeatNotifications
                logEvent("setting_notifications_repeat", repeatNotifications)
                changeSetting(Keys.Setting.REPEAT_NOTIFICATIONS, chkRepeatNotifications, repeatNotifications)
            }

			R.id.rlAlwaysOnNotifications -> {
				alwaysOnNotifications = !alwaysOnNotifications
				logEvent("setting_notifications_always_on", alwaysOnNotifications)
				changeSetting(Keys.Setting.ALWAYS_ON_NOTIFICATIONS, chkAlwaysOnNotifications, alwaysOnNotifications)
			}
            // Opens the system overlay permission screen. The switch is updated later, in
            // onActivityResult, rather than here.
            iNavHelper -> openOverlayPermission()
            // The system row stores level 1 and the long row stores level 0.
            R.id.rlSystemVibration -> selectVibrationLevel(1)
            R.id.rlLongVibration -> selectVibrationLevel(0)
            // Submitting closes the vehicle panel and then sends any changes.
            R.id.btnSubmitVehicleType -> closeVehicleInfo()
            R.id.etColor -> Utils.showSoftKeyboard(this, etColor)
            R.id.etModel -> Utils.showSoftKeyboard(this, etModel)
            R.id.etLicensePlate -> Utils.showSoftKeyboard(this, etLicensePlate)
            // A tap on the dimmed overlay closes the topmost panel, using the same order as back,
            // but never finishes the screen.
            R.id.vOverlay -> closeOverlayLayout()
            // Each navigation row passes its fixed code, 0 to 3, which is also the value stored by
            // setNavigationApp.
            irlGoogleMap -> closeNavigationAppSelector(0)
            irlWaze -> closeNavigationAppSelector(1)
            irlGis -> closeNavigationAppSelector(2)
            irlMapIndia -> closeNavigationAppSelector(3)

            R.id.rlLightMap -> closeMapStyleSelector(0)
            R.id.rlDarkMap -> closeMapStyleSelector(1)
            R.id.rlRights -> openRightsSelector()
			R.id.rlSendLogs -> sendLogFiles()
			R.id.rlAutoStart -> AutoStartPermissionHelper.getInstance().getAutoStartPermission(this)
        }
    }

    /**
     * The package URI sends the user straight to this app's entry in the overlay settings. Any
     * exception while starting it is swallowed, and the switch then keeps its current state.
     */
    private fun openOverlayPermission() {
        try {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            // The result is handled in onActivityResult
            startActivityForResult(intent, Codes.Request.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
            // The slide transition is applied only after the settings screen has been started.
            overridePendingTransition(R.anim.right_in, R.anim.left_out)
        } catch (ignored: Exception) {
        }
    }

    /**
     * A new RightsAdapter is built from fleetInfo.fleetRights each time the panel opens, so the
     * list always reflects the current profile. fleetInfo must not be null here.
     */
    private fun openRightsSelector() {
        rvRights.layoutManager = LinearLayoutManager(this)
        rvRights.adapter = RightsAdapter(this, fleetInfo!!.fleetRights)
        openLayoutWithAnimation(layoutRights)
    }

    /**
     * Sends an analytics event whose only parameter is the new boolean under "selected".
     */
    private fun logEvent(event: String, param: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("selected", param)
        appManager.logFirebaseEvent(event, bundle)
    }

    private fun openVibrationLevelSelector() {
        openLayoutWithAnimation(layoutVibrationSetting)
        appManager.logFirebaseEvent("hamburger_settings_vibration")
    }

    /**
     * Marks the chosen row, updates the summary text, stores the level, logs its label and closes
     * the panel. For example, rlSystemVibration gives level 1: imageSystem gets the blue marker,
     * the summary shows vibrationLevels[1], and 1 is stored.
     */
    private fun selectVibrationLevel(level: Int) {
        vibrationLevel = level
        if (level == 0) {
            imageLong.setImageResource(R.drawable.ic_right_traingle_blue)
            imageSystem.setImageResource(R.drawable.ic_right_triangle_black)
        } else {
            imageSystem.setImageResource(R.drawable.ic_right_traingle_blue)
            imageLong.setImageResource(R.drawable.ic_right_triangle_black)
        }
        tvNotificationVibrations.text = vibrationLevels[level]
        appManagerInstance.setNotificationVibration(this, level)
        val bundle = Bundle()
        bundle.putString("Selected Vibration level", vibrationLevels[level])
        appManager.logFirebaseEvent("hamburger_settings_vibration_selected", bundle)
        closeLayoutWithAnimation(layoutVibrationSetting)
    }

    /**
     * No panel is opened here; this only starts the language list request.
     */
    private fun openLanguageSelector() {
        getAllLanguages()
    }

    /**
     * A translation request is made only when the name and the code are both non-null; otherwise
     * the selection is ignored.
     */
    override fun onLanguageSelected(languageName: String?, languageCode: String?) {
        if (languageName != null && languageCode != null) {
            getTranslation(languageName, languageCode)
        }
    }

    private fun openNavigationAppSelector() {
        openLayoutWithAnimation(layoutNavigationAppSetting)
        appManager.logFirebaseEvent("hamburger_settings_navigaton")
    }

    /**
     * Marks the chosen row, copies its localized label into the summary, stores the code and logs
     * the label. For example, code 1 marks imageWaze, copies tvWaze.text and stores 1. A code
     * outside 0 to 3 stores nothing, but the event is still logged with an empty bundle and the
     * panel still closes.
     */
    private fun closeNavigationAppSelector(navigationAppCode: Int) {
        val bundle = Bundle()
        when (navigationAppCode) {
            2 -> {
                imageGiS.setImageResource(R.drawable.ic_right_traingle_blue)
                imageGoogleMap.setImageResource(R.drawable.ic_right_triangle_black)
                imageWaze.setImageResource(R.drawable.ic_right_triangle_black)
                imageMapMyIndia.setImageResource(R.drawable.ic_right_triangle_black)
                tvNavigationApp.text = tvGis.text
                appManagerInstance.setNavigationApp(this, navigationAppCode)
                bundle.putString("selected_app:", "" + tvGis.text)
            }
            1 -> {
                imageWaze.setImageResource(R.drawable.ic_right_traingle_blue)
                imageGoogleMap.setImageResource(R.drawable.ic_right_triangle_black)
                imageGiS.setImageResource(R.drawable.ic_right_triangle_black)
                imageMapMyIndia.setImageResource(R.drawable.ic_right_triangle_black)
                tvNavigationApp.text = tvWaze.text
                appManagerInstance.setNavigationApp(this, navigationAppCode)
                bundle.putString("selected_app:", "" + tvWaze.text)
            }
            0 -> {
                imageGoogleMap.setImageResource(R.drawable.ic_right_traingle_blue)
                imageWaze.setImageResource(R.drawable.ic_right_triangle_black)
                imageGiS.setImageResource(R.drawable.ic_right_triangle_black)
                imageMapMyIndia.setImageResource(R.drawable.ic_right_triangle_black)
                tvNavigationApp.text = tvGoogleMap.text
                appManagerInstance.setNavigationApp(this, navigationAppCode)
                bundle.putString("selected_app:", "" + tvGoogleMap.text)
            }
            3 -> {
                imageMapMyIndia.setImageResource(R.drawable.ic_right_traingle_blue)
                imageGiS.setImageResource(R.drawable.ic_right_triangle_black)
                imageGoogleMap.setImageResource(R.drawable.ic_right_triangle_black)
                imageWaze.setImageResource(R.drawable.ic_right_triangle_black)
                tvNavigationApp.text = tvMapMyIndia.text
                appManagerInstance.setNavigationApp(this, navigationAppCode)
                bundle.putString("selected_app:", "" + tvMapMyIndia.text)
            }
        }
        appManager.logFirebaseEvent("hamburger_settings_navigation_selected", bundle)
        closeLayoutWithAnimation(layoutNavigationAppSetting)
    }

    private fun openMapStyleSelector() {
        appManager.logFirebaseEvent("hamburger_settings_map_style")
        openLayoutWithAnimation(layoutMapStyleSetting)
    }

    /**
     * For example, with style 0 stored, tapping rlDarkMap passes 1: the dark row is marked, 1 is
     * stored, the summary shows tvDarkMap.text, and the flag becomes 1. When the tapped style is
     * already stored, nothing runs, and the panel is not closed either.
     */
    private fun closeMapStyleSelector(mapStyleCode: Int) {
        val bundle = Bundle()
        // Picking the style that is already active changes nothing
        if (appManagerInstance.getMapStyleApp(this) != mapStyleCode) {
            if (mapStyleCode == 0) {
                if (imageLightMap != null) {
                    imageLightMap.setImageResource(R.drawable.ic_right_traingle_blue)
                }
                if (imageDarkMap != null) {
                    imageDarkMap.setImageResource(R.drawable.ic_right_triangle_black)
                }
                appManagerInstance.setMapStyleApp(this, mapStyleCode)
                bundle.putString("selected_app:", "" + tvLightMap.text)
                tvMapStyleApp.text = tvLightMap.text
            } else {
                if (imageLightMap != null) {
                    imageLightMap.setImageResource(R.drawable.ic_right_triangle_black)
                }
                if (imageDarkMap != null) {
                    imageDarkMap.setImageResource(R.drawable.ic_right_traingle_blue)
                }
                bundle.putString("selected_app:", "" + tvDarkMap.text)
                appManagerInstance.setMapStyleApp(this, mapStyleCode)
                tvMapStyleApp.text = tvDarkMap.text
            }
            // Marks the change so that performBackAction reports map_style_changed as 1 to the
            // caller.
            isMapStyleChanged = 1
            appManager.logFirebaseEvent("hamburger_settings_map_style_selected", bundle)
            closeLayoutWithAnimation(layoutMapStyleSetting)
        }
    }

    /**
     * A new RingtoneAdapter is attached each time the chooser opens.
     */
    private fun openNotificationSoundChooser() {
        rvRingtoneList.layoutManager = LinearLayoutManager(this)
        rvRingtoneList.adapter = RingtoneAdapter(this)
        openLayoutWithAnimation(layoutRingtoneSetting)
    }

    /**
     * Updates the tone summary with the chosen name, closes the panel and stops any preview that
     * is still playing.
     */
    override fun closeNotificationSoundChooser(ringtoneName: String?) {
        tvNotificationsTone.text = Utils.assign(
            ringtoneName,
            Restring.getString(this, R.string.default_text)
        )
        closeLayoutWithAnimation(layoutRingtoneSetting)
        stopMediaPlayer()
    }

    /**
     * Stores the value first, then sets the switch. Assigning isChecked fires that switch's
     * listener, which handles the tint and, for dark mode, the theme change.
     */
    private fun changeSetting(setting: Keys.Setting, chkIndicator: SwitchCompat, isEnabled: Boolean) {
        appManagerInstance.saveSetting(this, setting, isEnabled)
        chkIndicator.isChecked = isEnabled
    }

    /**
     * resultCode is not consulted for the overlay request. The switch simply mirrors
     * Settings.canDrawOverlays after the user returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Codes.Request.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            chkNavHelper.isChecked = Settings.canDrawOverlays(this)
        }
    }

    /**
     * Rebuilds the summary row from the stored fleetInfo, not from the picker selection. Type code
     * 0 hides the icon; any other code shows its small icon. This is also the only place, besides
     * initData, that clears isVehicleInfoSaving.
     */
    internal fun onVehicleInfoChange() {

        val transportType0 = Utils.toInt(fleetInfo!!.transport_type, 0)
        val type = TransportType.getTransportTypeByCode(transportType0)
        
        if (type.code == 0) {
            vVehicleIcon.visibility = View.GONE
        } else {
            vVehicleIcon.visibility = View.VISIBLE
            vVehicleIcon.setBackgroundResource(type.smallIconResourceId)
        }
        tvVehicleName.visibility = View.VISIBLE
        tvVehicleName.text = Restring.getString(this, type.textResourceId)

        isVehicleInfoSaving = false
    }

    /**
     * Stores fleetInfo under the class-name key that render reads back after a recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(FleetInfo::class.java.name, fleetInfo)
        super.onSaveInstanceState(outState)
    }

    /**
     * The panel and the overlay become visible when the 400 ms slide starts, so the slide can be
     * seen. When the slide ends, the picker is reset to the stored transport type, which discards
     * any tile picked during an earlier opening.
     */
    private fun openVehicleInfo() {
        val animator = YoYo.with(Techniques.SlideInUp)
            .withListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    layoutVehicleSetting.visibility = View.VISIBLE
                    vOverlay.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {

                    val transportType0 = Utils.toInt(fleetInfo!!.transport_type, 0)
                    manageIconUI(TransportType.getTransportTypeByCode(transportType0))

                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            .duration(400)
        animator.playOn(layoutVehicleSetting)
    }

    /**
     * The summary row shows the picked name and icon at once, before the request is sent. An icon
     * id of 0 clears the background, but visibility is raised only for a non-zero icon. The save
     * runs after the panel starts closing.
     */
    private fun closeVehicleInfo() {
        Utils.hideSoftKeyboard(this)

        tvVehicleName.visibility = View.VISIBLE
        tvVehicleName.text = selectedVehicleName

        vVehicleIcon.setBackgroundResource(selectedVehicleIcon)
        if (selectedVehicleIcon != 0) {
            vVehicleIcon.visibility = View.VISIBLE
        }
        closeLayoutWithAnimation(layoutVehicleSetting)

        saveVehicleInfo()
    }

    /**
     * Resets every tile, records the picked type, name and icon, and then fills or blanks the
     * fields. SELECT and FOOT hide all three fields. BICYCLE hides model and plate but keeps
     * colour. Every other listed type keeps all three fields and focuses model. For example, with
     * CAR stored, picking BIKE blanks the fields, highlights the bike tile and opens the keyboard
     * on model.
     */
    private fun manageIconUI(type: TransportType) {
        resetVehicleIconUI()
        selectedVehicleType = type.code
        selectedVehicleIcon = type.smallIconResourceId
        selectedVehicleName = Restring.getString(this, type.textResourceId)

		val transportType0 = Utils.toInt(fleetInfo!!.transport_type, 0)
		val fleetType = TransportType.getTransportTypeByCode(transportType0)

        // The stored values are restored only when the picked type is the stored one. Switching to
        // any other type starts from empty fields.
        if (type == fleetType) {
            etColor?.setText(Utils.assign(fleetInfo!!.color))
            etModel?.setText(Utils.assign(fleetInfo!!.transport_desc))
            etLicensePlate?.setText(Utils.assign(fleetInfo!!.license))
        } else {
            etColor?.setText("")
            etModel?.setText("")
            etLicensePlate?.setText("")
        }

        // This runs after the fields have been filled, so the SELECT, FOOT and BICYCLE branches
        // blank the fields they hide even when the picked type matches the stored one.
        when (type) {
            TransportType.SELECT -> {
                etColor.setText("")
                etModel.setText("")
                etLicensePlate.setText("")
                Utils.setVisibility(View.GONE, etColor, etModel, etLicensePlate)
                Utils.hideSoftKeyboard(this, etModel, etColor, etLicensePlate)
            }
            TransportType.FOOT -> {
                imgFoot.setBackgroundResource(R.drawable.walk_large_selected)
                rlFoot.setBackgroundResource(R.drawable.green_rounded_border)
                etColor.visibility = View.GONE
                etColor.setText("")
                etModel.setText("")
                etLicensePlate.setText("")
                etModel.visibility = View.GONE
                etLicensePlate.visibility = View.GONE
                Utils.hideSoftKeyboard(this, etModel, etColor, etLicensePlate)
            }
            TransportType.BICYCLE -> {
                etModel.setText("")
                etLicensePlate.setText("")
                rlCycle.setBackgroundResource(R.drawable.green_rounded_border)
                etModel.visibility = View.GONE
                etLicensePlate.visibility = View.GONE
                imgCycle.setBackgroundResource(R.drawable.cycle_large_selected)
                Utils.showSoftKeyboard(this, etColor)
            }
            TransportType.SCOOTER -> {
                rlScooter.setBackgroundResource(R.drawable.green_rounded_border)
                imgScooter.setBackgroundResource(R.drawable.scooter_large_selected)
                Utils.showSoftKeyboard(this, etModel)
            }
            TransportType.BIKE -> {
                rlBike.setBackgroundResource(R.drawable.green_rounded_border)
                imgBike.setBackgroundResource(R.drawable.bike_large_selected)
                Utils.showSoftKeyboard(this, etModel)
            }
            TransportType.FLAT_TRUCK -> {
                rlFlatTruck.setBackgroundResource(R.drawable.green_rounded_border)
                imgFlatTruck.setBackgroundResource(R.drawable.flat_truck_vehicle_selected)
                Utils.showSoftKeyboard(this, etModel)
            }
            TransportType.PICKUP -> {
                rlPickup.setBackgroundResource(R.drawable.green_rounded_border)
                imgPickup.setBackgroundResource(R.drawable.pick_n_drop_vehicle_selected)
                Utils.showSoftKeyboard(this, etModel)
            }
            TransportType.CONTAINER -> {
                rlContainer.setBackgroundResource(R.drawable.green_rounded_border)
                imgContainer.setBackgroundResource(R.drawable.container_vehicle_new_selected)
                Utils.showSoftKeyboard(this, etModel)
            }
            TransportType.CAR -> {
                rlCar.setBackgroundResource(R.drawable.green_rounded_border)
                imgCar.setBackgroundResource(R.drawable.car_large_selected)
                Utils.showSoftKeyboard(this, etModel)
            }
            TransportType.VAN -> {
                rlVan.setBackgroundResource(R.drawable.green_rounded_border)
                imgVan.setBackgroundResource(R.drawable.ic_mini_van_white)
                Utils.showSoftKeyboard(this, etModel)
            }
            TransportType.TRUCK -> {
                rlTrucke.setBackgroundResource(R.drawable.green_rounded_border)
                imgTruck.setBackgroundResource(R.drawable.truck_large_selected)
                Utils.showSoftKeyboard(this, etModel)
            }
            TransportType.JETSKY -> {
                rlJetSky.setBackgroundResource(R.drawable.green_rounded_border)
                imgJetSky.setBackgroundResource(R.drawable.ic_jetsky_white)
                Utils.showSoftKeyboard(this, etModel)
            }
            else -> {}
        }
    }

    /**
     * Gives every tile the grey border and its unselected icon, and shows all three fields again,
     * so that manageIconUI only has to mark the one chosen tile.
     */
    private fun resetVehicleIconUI() {
        rlFoot.setBackgroundResource(R.drawable.grey_rounded_border)
        rlCycle.setBackgroundResource(R.drawable.grey_rounded_border)
        rlScooter.setBackgroundResource(R.drawable.grey_rounded_border)
        rlFlatTruck.setBackgroundResource(R.drawable.grey_rounded_border)
        rlPickup.setBackgroundResource(R.drawable.grey_rounded_border)
        rlContainer.setBackgroundResource(R.drawable.grey_rounded_border)
        rlBike.setBackgroundResource(R.drawable.grey_rounded_border)
        rlVan.setBackgroundResource(R.drawable.grey_rounded_border)
        rlJetSky.setBackgroundResource(R.drawable.grey_rounded_border)
        rlCar.setBackgroundResource(R.drawable.grey_rounded_border)
        rlTrucke.setBackgroundResource(R.drawable.grey_rounded_border)
        imgCar.setBackgroundResource(R.drawable.car_large)
        imgBike.setBackgroundResource(R.drawable.bike_large)
        imgFlatTruck.setBackgroundResource(R.drawable.flat_truck_vehicle)
        imgPickup.setBackgroundResource(R.drawable.pick_n_drop_vehicle)
        imgContainer.setBackgroundResource(R.drawable.container_vehicle_new)
        imgScooter.setBackgroundResource(R.drawable.scooter_large)
        imgCycle.setBackgroundResource(R.drawable.cycle_large)
        imgFoot.setBackgroundResource(R.drawable.walk_large)
        imgVan.setBackgroundResource(R.drawable.ic_mini_van_black)
        imgJetSky.setBackgroundResource(R.drawable.ic_jetsky_black)
        imgTruck.setBackgroundResource(R.drawable.truck_large)
        etColor.visibility = View.VISIBLE
        etModel.visibility = View.VISIBLE
        etLicensePlate.visibility = View.VISIBLE
        etLicensePlate.visibility = View.VISIBLE
        etColor.visibility = View.VISIBLE
        etModel.visibility = View.VISIBLE
        etColor.clearFocus()
    }

    /**
     * Returns without a request when the type and all three texts equal the stored profile. For
     * example, with CAR and model "A" stored, picking BICYCLE with colour "red" counts as a type
     * change: model and plate are cleared, and the request sends the bicycle code, an empty
     * description and plate, and "red".
     */
    internal fun saveVehicleInfo() {
        // The stored transport_type is parsed with 0 as the fallback, the same way as in render.
        val isTransportTypeChanged = selectedVehicleType != Utils.toInt(fleetInfo!!.transport_type, 0)
        val isModelChanged = Utils.get(etModel) != Utils.assign(fleetInfo!!.transport_desc)
        val isColorChanged = Utils.get(etColor) != Utils.assign(fleetInfo!!.color)
        val isLicensePlateChanged = Utils.get(etLicensePlate) != Utils.assign(fleetInfo!!.license)

        if (!isTransportTypeChanged && !isModelChanged
            && !isColorChanged && !isLicensePlateChanged) {
            return
        }

        // From here on the screen refuses to finish until onVehicleInfoChange runs.
        isVehicleInfoSaving = true

        // The fields hidden for the picked type are cleared here so that their values are not
        // sent. render and manageIconUI can leave stored values in fields that are hidden.
        if ((TransportType.getTransportTypeByCode(selectedVehicleType)) == (TransportType.SELECT)
            || (TransportType.getTransportTypeByCode(selectedVehicleType)) == (TransportType.FOOT)
        ) {
            etLicensePlate.setText("")
            etModel.setText("")
            etColor.setText("")
        } else if ((TransportType.getTransportTypeByCode(selectedVehicleType)) == (TransportType.BICYCLE)) {
            etLicensePlate.setText("")
            etModel.setText("")
        }

        val licencePlate = Utils.get(etLicensePlate)
        val color = Utils.get(etColor)
        val model = Utils.get(etModel)

        // timezone is the negated result of getTimeZoneInMinutes, so 330 would be sent as -330.
        val commonParams = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("timezone", (-Dependencies.getTimeZoneInMinutes()))
            .add("device_type", Dependencies.getDeviceType(this))
            .add("device_token", Dependencies.getDeviceToken(this))
            .add("transport_type", selectedVehicleType)
            .add("transport_desc", model)
            .add("license", licencePlate)
            .add("color", color)
            .build()

        // The request runs asynchronously. VehicleInfoResolver receives the activity and the
        // values that were sent.
        RestClient.getApiInterface(this)
            .editProfile(commonParams.map)
            .enqueue(VehicleInfoResolver(this, model, color, licencePlate))
    }

    /**
     * Takes a View, the signature used by layout android:onClick handlers. Tapping the tile that
     * is already selected does nothing, except for the cycle tile: it always calls manageIconUI,
     * and opens the keyboard on colour only when switching to it.
     */
    fun onSelectVehicleType(view: View) {
        when (view.id) {
            R.id.rlFoot -> if (selectedVehicleType != TransportType.FOOT.code) {
                manageIconUI(TransportType.FOOT)
            }
            R.id.rlCycle -> {
                if (selectedVehicleType != TransportType.BICYCLE.code) {
                    Utils.showSoftKeyboard(this, etColor)
                }
                manageIconUI(TransportType.BICYCLE)
            }
            R.id.rlBike -> if (selectedVehicleType != TransportType.BIKE.code) {
                manageIconUI(TransportType.BIKE)
            }
            R.id.rlScooter -> if (selectedVehicleType != TransportType.SCOOTER.code) {
                manageIconUI(TransportType.SCOOTER)
            }
            R.id.rlContainer -> if (selectedVehicleType != TransportType.CONTAINER.code) {
                manageIconUI(TransportType.CONTAINER)
            }
            R.id.rlPickup -> if (selectedVehicleType != TransportType.PICKUP.code) {
                manageIconUI(TransportType.PICKUP)
            }
            R.id.rlFlatTruck -> if (selectedVehicleType != TransportType.FLAT_TRUCK.code) {
                manageIconUI(TransportType.FLAT_TRUCK)
            }
            R.id.rlCar -> if (selectedVehicleType != TransportType.CAR.code) {
                manageIconUI(TransportType.CAR)
            }
            R.id.rlTrucke -> if (selectedVehicleType != TransportType.TRUCK.code) {
                manageIconUI(TransportType.TRUCK)
            }
            R.id.rlVan -> if (selectedVehicleType != TransportType.VAN.code) {
                manageIconUI(TransportType.VAN)
            }
            R.id.rlJetSky -> if (selectedVehicleType != TransportType.JETSKY.code) {
                manageIconUI(TransportType.JETSKY)
            }
            else -> {}
        }
    }

    /**
     * Slides the panel down over 400 ms. The overlay and the panel are hidden only when the slide
     * ends, so both stay visible while it plays.
     */
    internal fun closeLayoutWithAnimation(layoutView: View?) {
        val yoyo = YoYo.with(Techniques.SlideOutDown)
        yoyo.withListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                vOverlay.visibility = View.GONE
                layoutView!!.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        }).duration(400).playOn(layoutView)
    }

    /**
     * Slides the panel up over 400 ms. Unlike openVehicleInfo, the show and hide work is left to
     * OpenLayoutAnimationListener, which receives the view and this activity.
     */
    internal fun openLayoutWithAnimation(view: View) {
        YoYo.with(Techniques.SlideInUp)
            .withListener(OpenLayoutAnimationListener(view, this))
            .duration(400)
            .playOn(view)
    }

    /**
     * Closes the first visible panel in the same order as performBackAction and always stops the
     * ringtone preview, even when no panel was open.
     */
    private fun closeOverlayLayout() {
        if (layoutVehicleSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutVehicleSetting)
        } else if (layoutRingtoneSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutRingtoneSetting)
        } else if (layoutLanguageSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutLanguageSetting)
        } else if (layoutVibrationSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutVibrationSetting)
        } else if (layoutNavigationAppSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutNavigationAppSetting)
        } else if (layoutMapStyleSetting.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutMapStyleSetting)
        } else if (layoutRights.visibility == View.VISIBLE) {
            closeLayoutWithAnimation(layoutRights)
        }
        stopMediaPlayer()
    }


    /**
     * Slides the rights panel down. When the slide ends, it hides the panel and the overlay, then
     * opens a reason dialog. The selected right value goes to FleetRightsDialogListener.
     */
    override fun onFleetRightSelected(value: Int) {
        val yoyo = YoYo.with(Techniques.SlideOutDown)
        yoyo.withListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                vOverlay.visibility = View.GONE
                layoutRights.visibility = View.GONE
                TextInputDialog.Builder(this@SettingsActivity)
                    .hint(Restring.getString(this@SettingsActivity, R.string.add_a_reason_text))
                    .positiveButton(Restring.getString(this@SettingsActivity, R.string.submit))
                    .negativeButton(Restring.getString(this@SettingsActivity, R.string.discard_text))
                    .listener(FleetRightsDialogListener(this@SettingsActivity, value))
                    .build()
                    .show()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        }).duration(400).playOn(layoutRights)
    }

    /**
     * Sends the typed reason as comments and the selected right as right_type. The result is
     * handled asynchronously by FleetRightsResolver.
     */
    internal fun submitFleetRights(reason: String, value: Int) {
        val commonParams = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("comments", reason)
            .add("right_type", value)
            .build()

        RestClient.getApiInterface(this)
            .submitFleetRight(commonParams.map)
            .enqueue(FleetRightsResolver(this))
    }

    /**
     * Requests the language list with offering set to 1. AllLanguagesResolver handles the
     * response.
     */
    private fun getAllLanguages() {
        val params = CommonParams.Builder()
            .add("offering", 1)
            .build()

        RestClient.getApiInterface(this)
            .getAllLanguages(params.map)
            .enqueue(AllLanguagesResolver(this))
    }

    /**
     * Requests translations for the chosen code. The name and code are passed on to
     * TranslationResolver.
     */
    private fun getTranslation(languageName: String, languageCode: String) {
        val params = CommonParams.Builder()
            .add("app_type", 0)
            .add("offering", 1)
            .add("lang", languageCode)
            .build()

        RestClient.getApiInterface(this)
            .getTranslations(params.map)
            .enqueue(TranslationResolver(this, languageCode, languageName))
    }

	/**
	 * Shares every file in the log directory as a multi-file plain-text send intent, with the
	 * agent's fleet id in the subject. Any exception, including one from FileProvider, ends in a
	 * generic error snackbar.
	 */
	private fun sendLogFiles() {
		try {
			Utils.hideSoftKeyboard(this)
			val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			val directory = Utils.getDirectory(Constants.FileType.LOG_FILE)
			// Returns silently when the log directory is null or File.listFiles returns null,
			// which it does for a path that is not a directory or cannot be read. An empty
			// directory still opens the chooser, with an empty stream list.
			val listFiles: Array<File>? = directory?.listFiles()?: return
			emailIntent.type = "text/plain"
			val addressee = arrayOf("first.recipient@mail.example", "second.recipient@mail.example")
			emailIntent.putExtra(Intent.EXTRA_EMAIL, addressee)
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, ("Location Logs :: Agent ID :: " + Dependencies.getFleetId(this)))
			// Grants the receiving app read access to the content URIs, which the plain file paths
			// would not give.
			emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			val uris = ArrayList<Uri>()
			for (file in listFiles!!) {
				// FileProvider.getUriForFile throws IllegalArgumentException if the authority or
				// the file location does not match a declared provider path. The catch below
				// handles that.
				val uri = FileProvider.getUriForFile(this, "com.darub.agent.provider", file)
				uris.add(uri)
			}
			emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
			startActivity(Intent.createChooser(emailIntent, "Send mail using..."))
		} catch (e: Exception) {
		    Utils.snackBar(this, Restring.getString(this, R.string.some_error_occurred))
			e.printStackTrace()
		}
	}

	/**
	 * Raises the music stream to half of its maximum when it is below that, so the preview can be
	 * heard. With a maximum of 15, integer division gives 7: a volume of 5 becomes 7, and 7 or
	 * more is left alone. Flag 0 shows no volume UI.
	 */
	private fun setVolumeSetting(context: Context): AudioManager {
		val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

		try {
			val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
			val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

			if (currentVolume < maxVolume / 2) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (maxVolume / 2), 0)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

		return audioManager
	}

    /**
     * Shows the chosen name at once, raises the volume, then plays the sound URI on the main
     * looper. Playback happens in a posted task, after any earlier preview is stopped, so only one
     * preview plays at a time.
     */
    fun ringtone(ringtoneName: String?, sound: String, context: Context) {
		try {
            tvNotificationsTone.text = Utils.assign(
                ringtoneName,
                Restring.getString(this, R.string.default_text)
            )
			setVolumeSetting(context)
			Handler(Looper.getMainLooper())
				.post {
					try {
						stopMediaPlayer()
						// If MediaPlayer.create returns null, for example for a URI it cannot
						// play, the !! on the next line throws and the inner catch prints it.
						mediaPlayer = MediaPlayer.create(context, Uri.parse(sound))
						mediaPlayer!!.start()
					} catch (ignored: Exception) {
						ignored.printStackTrace()
					}
				}
        } catch (ignored: Exception){
            ignored.printStackTrace()
        }
    }

	/**
	 * Stops the ringtone preview whenever the activity leaves the foreground.
	 */
	override fun onPause() {
		super.onPause()
		stopMediaPlayer()
	}

	/**
	 * The player is stopped while it is playing, then released and cleared, so a later preview
	 * creates a new one.
	 */
	private fun stopMediaPlayer() {
		if (mediaPlayer?.isPlaying == true) mediaPlayer!!.stop()
		mediaPlayer?.release()
		mediaPlayer = null
	}
}
