/*
 * Binds the settings screen's layout to typed view references. The inflate methods build the view
 * tree from R.layout.activity_settings and pass its root to bind. bind looks up each required view
 * by id and either builds one instance holding all of them or throws with the name of the first id
 * it cannot find. Seven included sub-layouts are wrapped in their own binding types by calling
 * each type's bind on the view that was found. Every field is final and set once through the
 * private constructor, so a binding that exists has no null view references.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * Instances come only from the static bind, directly or through inflate, because the constructor
 * is private. A maintainer adding a view must change the field list, the constructor and bind
 * together.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Holds the same object as rlParent: bind passes the root cast to RelativeLayout for both.
   * getRoot returns this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other five chk fields and switchDarkMode, this is typed as SwitchCompat. The lookup
   * in bind is generic and takes its type from the local variable, so the view with this id in the
   * layout must be a SwitchCompat or a subclass, or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat chkAlwaysOnNotifications;

  @NonNull
  public final SwitchCompat chkNavHelper;

  @NonNull
  public final SwitchCompat chkRepeatNotifications;

  @NonNull
  public final SwitchCompat chkToggleKeepScreenOn;

  @NonNull
  public final SwitchCompat chkToggleMapTraffic;

  @NonNull
  public final SwitchCompat chkTogglePowerSaver;

  /**
   * Each of the seven layoutSettings fields holds the result of a nested binding's bind, called on
   * the view found under the matching layout_settings id. This field does not hold that view
   * itself.
   */
  @NonNull
  public final LayoutLanguageBinding layoutSettingsLanguage;

  @NonNull
  public final LayoutMapStyleBinding layoutSettingsMapStyle;

  @NonNull
  public final LayoutNavigationAppBinding layoutSettingsNavigation;

  @NonNull
  public final LayoutRightsBinding layoutSettingsRight;

  @NonNull
  public final LayoutRingtoneBinding layoutSettingsRingtone;

  @NonNull
  public final LayoutVehicleInfoBinding layoutSettingsVehicle;

  @NonNull
  public final LayoutVibrationStyleBinding layoutSettingsVibration;

  /**
   * Declared as LinearLayout, unlike llChangeLanguage, llMapStyle and llSelectApp, which are
   * RelativeLayout. The declared type of each field must match the class of the view in the
   * layout, whatever its prefix says.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout llChangeLanguage;

  @NonNull
  public final RelativeLayout llMapStyle;

  @NonNull
  public final RelativeLayout llSelectApp;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlAlwaysOnNotifications;

  @NonNull
  public final RelativeLayout rlAutoStart;

  @NonNull
  public final RelativeLayout rlDarkMode;

  @NonNull
  public final RelativeLayout rlEditVehicle;

  @NonNull
  public final RelativeLayout rlNavHelper;

  /**
   * Set from the root view itself and not from a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlRepeatNotifications;

  @NonNull
  public final RelativeLayout rlRights;

  @NonNull
  public final RelativeLayout rlSendLogs;

  @NonNull
  public final RelativeLayout rlToggleKeepScreenOn;

  @NonNull
  public final RelativeLayout rlToggleMapTraffic;

  @NonNull
  public final RelativeLayout rlToggleNotificationSound;

  @NonNull
  public final RelativeLayout rlToggleNotificationVibrations;

  @NonNull
  public final RelativeLayout rlTogglePowerSaver;

  @NonNull
  public final SwitchCompat switchDarkMode;

  @NonNull
  public final TextView tvAdvancedLabel;

  @NonNull
  public final TextView tvAlwaysOnLabel;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAutoStart;

  @NonNull
  public final TextView tvChangeLanguage;

  @NonNull
  public final TextView tvDarkMode;

  @NonNull
  public final TextView tvExerciseRights;

  @NonNull
  public final TextView tvLanguageLabel;

  @NonNull
  public final TextView tvMapStyle;

  @NonNull
  public final TextView tvMapStyleLabel;

  @NonNull
  public final TextView tvNavigationApp;

  @NonNull
  public final TextView tvNavigationHelper;

  @NonNull
  public final TextView tvNavigationLabel;

  @NonNull
  public final TextView tvNotificationText;

  @NonNull
  public final TextView tvNotificationVibrations;

  @NonNull
  public final TextView tvNotificationsTone;

  @NonNull
  public final TextView tvNotificationsToneText;

  @NonNull
  public final TextView tvPowerSaver;

  @NonNull
  public final TextView tvRepeatLabel;

  @NonNull
  public final TextView tvSendLogs;

  @NonNull
  public final TextView tvShowTraffic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToggleKeepScreenOn;

  @NonNull
  public final TextView tvVehicleLabel;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final TextView tvVibrationLabel;

  /**
   * The last three fields are typed as plain View. Any view class under these ids satisfies them,
   * and callers get no subclass methods without a cast.
   */
  @NonNull
  public final View vNavHelperSeperator;

  @NonNull
  public final View vOverlay;

  @NonNull
  public final View vVehicleIcon;

  /**
   * Takes every view as a separate argument in the same order as the field declarations. Many
   * arguments share a type, so swapping two of them still compiles and silently wires a field to
   * the wrong view. Only bind calls it, after every lookup has returned non-null.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat chkAlwaysOnNotifications, @NonNull SwitchCompat chkNavHelper,
      @NonNull SwitchCompat chkRepeatNotifications, @NonNull SwitchCompat chkToggleKeepScreenOn,
      @NonNull SwitchCompat chkToggleMapTraffic, @NonNull SwitchCompat chkTogglePowerSaver,
      @NonNull LayoutLanguageBinding layoutSettingsLanguage,
      @NonNull LayoutMapStyleBinding layoutSettingsMapStyle,
      @NonNull LayoutNavigationAppBinding layoutSettingsNavigation,
      @NonNull LayoutRightsBinding layoutSettingsRight,
      @NonNull LayoutRingtoneBinding layoutSettingsRingtone,
      @NonNull LayoutVehicleInfoBinding layoutSettingsVehicle,
      @NonNull LayoutVibrationStyleBinding layoutSettingsVibration, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout llChangeLanguage, @NonNull RelativeLayout llMapStyle,
      @NonNull RelativeLayout llSelectApp, @NonNull RelativeLayout rlActionBar,
      @NonNull RelativeLayout rlAlwaysOnNotifications, @NonNull RelativeLayout rlAutoStart,
      @NonNull RelativeLayout rlDarkMode, @NonNull RelativeLayout rlEditVehicle,
      @NonNull RelativeLayout rlNavHelper, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlRepeatNotifications, @NonNull RelativeLayout rlRights,
      @NonNull RelativeLayout rlSendLogs, @NonNull RelativeLayout rlToggleKeepScreenOn,
      @NonNull RelativeLayout rlToggleMapTraffic,
      @NonNull RelativeLayout rlToggleNotificationSound,
      @NonNull RelativeLayout rlToggleNotificationVibrations,
      @NonNull RelativeLayout rlTogglePowerSaver, @NonNull SwitchCompat switchDarkMode,
      @NonNull TextView tvAdvancedLabel, @NonNull TextView tvAlwaysOnLabel,
      @NonNull TextView tvAppVersion, @NonNull TextView tvAutoStart,
      @NonNull TextView tvChangeLanguage, @NonNull TextView tvDarkMode,
      @NonNull TextView tvExerciseRights, @NonNull TextView tvLanguageLabel,
      @NonNull TextView tvMapStyle, @NonNull TextView tvMapStyleLabel,
      @NonNull TextView tvNavigationApp, @NonNull TextView tvNavigationHelper,
      @NonNull TextView tvNavigationLabel, @NonNull TextView tvNotificationText,
      @NonNull TextView tvNotificationVibrations, @NonNull TextView tvNotificationsTone,
      @NonNull TextView tvNotificationsToneText, @NonNull TextView tvPowerSaver,
      @NonNull TextView tvRepeatLabel, @NonNull TextView tvSendLogs,
      @NonNull TextView tvShowTraffic, @NonNull TextView tvTitle,
      @NonNull TextView tvToggleKeepScreenOn, @NonNull TextView tvVehicleLabel,
      @NonNull TextView tvVehicleName, @NonNull TextView tvVibrationLabel,
      @NonNull View vNavHelperSeperator, @NonNull View vOverlay, @NonNull View vVehicleIcon) {
    // All fields are final, so each must be assigned exactly once here. A field added to the class
    // without an assignment here is a compile error.
    this.rootView = rootView;
    this.chkAlwaysOnNotifications = chkAlwaysOnNotifications;
    this.chkNavHelper = chkNavHelper;
    this.chkRepeatNotifications = chkRepeatNotifications;
    this.chkToggleKeepScreenOn = chkToggleKeepScreenOn;
    this.chkToggleMapTraffic = chkToggleMapTraffic;
    this.chkTogglePowerSaver = chkTogglePowerSaver;
    this.layoutSettingsLanguage = layoutSettingsLanguage;
    this.layoutSettingsMapStyle = layoutSettingsMapStyle;
    this.layoutSettingsNavigation = layoutSettingsNavigation;
    this.layoutSettingsRight = layoutSettingsRight;
    this.layoutSettingsRingtone = layoutSettingsRingtone;
    this.layoutSettingsVehicle = layoutSettingsVehicle;
    this.layoutSettingsVibration = layoutSettingsVibration;
    this.llBack = llBack;
    this.llChangeLanguage = llChangeLanguage;
    this.llMapStyle = llMapStyle;
    this.llSelectApp = llSelectApp;
    this.rlActionBar = rlActionBar;
    this.rlAlwaysOnNotifications = rlAlwaysOnNotifications;
    this.rlAutoStart = rlAutoStart;
    this.rlDarkMode = rlDarkMode;
    this.rlEditVehicle = rlEditVehicle;
    this.rlNavHelper = rlNavHelper;
    this.rlParent = rlParent;
    this.rlRepeatNotifications = rlRepeatNotifications;
    this.rlRights = rlRights;
    this.rlSendLogs = rlSendLogs;
    this.rlToggleKeepScreenOn = rlToggleKeepScreenOn;
    this.rlToggleMapTraffic = rlToggleMapTraffic;
    this.rlToggleNotificationSound = rlToggleNotificationSound;
    this.rlToggleNotificationVibrations = rlToggleNotificationVibrations;
    this.rlTogglePowerSaver = rlTogglePowerSaver;
    this.switchDarkMode = switchDarkMode;
    this.tvAdvancedLabel = tvAdvancedLabel;
    this.tvAlwaysOnLabel = tvAlwaysOnLabel;
    this.tvAppVersion = tvAppVersion;
    this.tvAutoStart = tvAutoStart;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvDarkMode = tvDarkMode;
    this.tvExerciseRights = tvExerciseRights;
    this.tvLanguageLabel = tvLanguageLabel;
    this.tvMapStyle = tvMapStyle;
    this.tvMapStyleLabel = tvMapStyleLabel;
    this.tvNavigationApp = tvNavigationApp;
    this.tvNavigationHelper = tvNavigationHelper;
    this.tvNavigationLabel = tvNavigationLabel;
    this.tvNotificationText = tvNotificationText;
    this.tvNotificationVibrations = tvNotificationVibrations;
    this.tvNotificationsTone = tvNotificationsTone;
    this.tvNotificationsToneText = tvNotificationsToneText;
    this.tvPowerSaver = tvPowerSaver;
    this.tvRepeatLabel = tvRepeatLabel;
    this.tvSendLogs = tvSendLogs;
    this.tvShowTraffic = tvShowTraffic;
    this.tvTitle = tvTitle;
    this.tvToggleKeepScreenOn = tvToggleKeepScreenOn;
    this.tvVehicleLabel = tvVehicleLabel;
    this.tvVehicleName = tvVehicleName;
    this.tvVibrationLabel = tvVibrationLabel;
    this.vNavHelperSeperator = vNavHelperSeperator;
    this.vOverlay = vOverlay;
    this.vVehicleIcon = vVehicleIcon;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * This suits a root passed straight to an activity's content view.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. When a parent is given, the inflater still uses
    // it to create the root's layout params. Attaching is done separately afterwards, so the
    // returned root is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Runs before bind, so the root is already in the parent when the lookups happen. If bind then
    // throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes this throw, so inflate can fail with a NullPointerException even
    // though the inflation itself succeeded.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a RelativeLayout. It is cast without a check, and a
   * different class throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The first view that is missing leaves the block with its id, which is then reported.
    int id;
    // The only return is inside the block, so the code after it runs only when a lookup breaks
    // out. Each new lookup must assign id before its null check, or the error would name the id
    // checked just before it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both tvTitle
      // and vOverlay were absent, only tvTitle would be reported, because it is checked first.
      id = R.id.chkAlwaysOnNotifications;
      // The lookup searches the root's descendants through its children, not the root itself. That
      // is why rlParent is not found this way.
      SwitchCompat chkAlwaysOnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (chkAlwaysOnNotifications == null) {
        break missingId;
      }

      id = R.id.chkNavHelper;
      SwitchCompat chkNavHelper = ViewBindings.findChildViewById(rootView, id);
      if (chkNavHelper == null) {
        break missingId;
      }

      id = R.id.chkRepeatNotifications;
      SwitchCompat chkRepeatNotifications = ViewBindings.findChildViewById(rootView, id);
      if (chkRepeatNotifications == null) {
        break missingId;
      }

      id = R.id.chkToggleKeepScreenOn;
      SwitchCompat chkToggleKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (chkToggleKeepScreenOn == null) {
        break missingId;
      }

      id = R.id.chkToggleMapTraffic;
      SwitchCompat chkToggleMapTraffic = ViewBindings.findChildViewById(rootView, id);
      if (chkToggleMapTraffic == null) {
        break missingId;
      }

      id = R.id.chkTogglePowerSaver;
      SwitchCompat chkTogglePowerSaver = ViewBindings.findChildViewById(rootView, id);
      if (chkTogglePowerSaver == null) {
        break missingId;
      }

      // The included layout is first found as a plain View. Its null check works like every other
      // lookup and breaks with this id.
      id = R.id.layout_settings_language;
      View layoutSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsLanguage == null) {
        break missingId;
      }
      // Runs only after the null check above. A view missing inside the included layout is handled
      // by that binding's own bind, not by this block's id, so any error it raises names an id
      // from the included layout.
      LayoutLanguageBinding binding_layoutSettingsLanguage = LayoutLanguageBinding.bind(layoutSettingsLanguage);

      id = R.id.layout_settings_map_style;
      View layoutSettingsMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsMapStyle == null) {
        break missingId;
      }
      LayoutMapStyleBinding binding_layoutSettingsMapStyle = LayoutMapStyleBinding.bind(layoutSettingsMapStyle);

      id = R.id.layout_settings_navigation;
      View layoutSettingsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsNavigation == null) {
        break missingId;
      }
      LayoutNavigationAppBinding binding_layoutSettingsNavigation = LayoutNavigationAppBinding.bind(layoutSettingsNavigation);

      id = R.id.layout_settings_right;
      View layoutSettingsRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsRight == null) {
        break missingId;
      }
      LayoutRightsBinding binding_layoutSettingsRight = LayoutRightsBinding.bind(layoutSettingsRight);

      id = R.id.layout_settings_ringtone;
      View layoutSettingsRingtone = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsRingtone == null) {
        break missingId;
      }
      LayoutRingtoneBinding binding_layoutSettingsRingtone = LayoutRingtoneBinding.bind(layoutSettingsRingtone);

      id = R.id.layout_settings_vehicle;
      View layoutSettingsVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsVehicle == null) {
        break missingId;
      }
      LayoutVehicleInfoBinding binding_layoutSettingsVehicle = LayoutVehicleInfoBinding.bind(layoutSettingsVehicle);

      id = R.id.layout_settings_vibration;
      View layoutSettingsVibration = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsVibration == null) {
        break missingId;
      }
      LayoutVibrationStyleBinding binding_layoutSettingsVibration = LayoutVibrationStyleBinding.bind(layoutSettingsVibration);

      // Assigning to a LinearLayout local fixes the cast the generic lookup performs. If the
      // layout put another class under this id, the failure would be a ClassCastException here,
      // not a missing-id error.
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llChangeLanguage;
      RelativeLayout llChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llChangeLanguage == null) {
        break missingId;
      }

      id = R.id.llMapStyle;
      RelativeLayout llMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (llMapStyle == null) {
        break missingId;
      }

      id = R.id.llSelectApp;
      RelativeLayout llSelectApp = ViewBindings.findChildViewById(rootView, id);
      if (llSelectApp == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.rlAlwaysOnNotifications;
      RelativeLayout rlAlwaysOnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rlAlwaysOnNotifications == null) {
        break missingId;
      }

      id = R.id.rlAutoStart;
      RelativeLayout rlAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoStart == null) {
        break missingId;
      }

      id = R.id.rlDarkMode;
      RelativeLayout rlDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDarkMode == null) {
        break missingId;
      }

      id = R.id.rlEditVehicle;
      RelativeLayout rlEditVehicle = ViewBindings.findChildViewById(rootView, id);
      if (rlEditVehicle == null) {
        break missingId;
      }

      id = R.id.rlNavHelper;
      RelativeLayout rlNavHelper = ViewBindings.findChildViewById(rootView, id);
      if (rlNavHelper == null) {
        break missingId;
      }

      // No id is set and no null check is needed, because the root was supplied by the caller.
      // This cast and the one in the return below both require the root to be a RelativeLayout.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rlRepeatNotifications;
      RelativeLayout rlRepeatNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeatNotifications == null) {
        break missingId;
      }

      id = R.id.rlRights;
      RelativeLayout rlRights = ViewBindings.findChildViewById(rootView, id);
      if (rlRights == null) {
        break missingId;
      }

      id = R.id.rlSendLogs;
      RelativeLayout rlSendLogs = ViewBindings.findChildViewById(rootView, id);
      if (rlSendLogs == null) {
        break missingId;
      }

      id = R.id.rlToggleKeepScreenOn;
      RelativeLayout rlToggleKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (rlToggleKeepScreenOn == null) {
        break missingId;
      }

      id = R.id.rlToggleMapTraffic;
      RelativeLayout rlToggleMapTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rlToggleMapTraffic == null) {
        break missingId;
      }

      id = R.id.rlToggleNotificationSound;
      RelativeLayout rlToggleNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (rlToggleNotificationSound == null) {
        break missingId;
      }

      id = R.id.rlToggleNotificationVibrations;
      RelativeLayout rlToggleNotificationVibrations = ViewBindings.findChildViewById(rootView, id);
      if (rlToggleNotificationVibrations == null) {
        break missingId;
      }

      id = R.id.rlTogglePowerSaver;
      RelativeLayout rlTogglePowerSaver = ViewBindings.findChildViewById(rootView, id);
      if (rlTogglePowerSaver == null) {
        break missingId;
      }

      // The dark-mode switch is looked up after the rl containers, following the alphabetical
      // order of field names used throughout. Its position only changes which id is reported when
      // several are missing.
      id = R.id.switchDarkMode;
      SwitchCompat switchDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDarkMode == null) {
        break missingId;
      }

      // The tv lookups below all assign to TextView locals. Each id must resolve to a TextView or
      // subclass, and the cast is checked at assignment.
      id = R.id.tvAdvancedLabel;
      TextView tvAdvancedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedLabel == null) {
        break missingId;
      }

      id = R.id.tvAlwaysOnLabel;
      TextView tvAlwaysOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlwaysOnLabel == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAutoStart;
      TextView tvAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStart == null) {
        break missingId;
      }

      id = R.id.tvChangeLanguage;
      TextView tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tvDarkMode;
      TextView tvDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDarkMode == null) {
        break missingId;
      }

      id = R.id.tvExerciseRights;
      TextView tvExerciseRights = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseRights == null) {
        break missingId;
      }

      id = R.id.tvLanguageLabel;
      TextView tvLanguageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageLabel == null) {
        break missingId;
      }

      id = R.id.tvMapStyle;
      TextView tvMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStyle == null) {
        break missingId;
      }

      id = R.id.tvMapStyleLabel;
      TextView tvMapStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStyleLabel == null) {
        break missingId;
      }

      id = R.id.tvNavigationApp;
      TextView tvNavigationApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationApp == null) {
        break missingId;
      }

      id = R.id.tvNavigationHelper;
      TextView tvNavigationHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationHelper == null) {
        break missingId;
      }

      id = R.id.tvNavigationLabel;
      TextView tvNavigationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationLabel == null) {
        break missingId;
      }

      id = R.id.tvNotificationText;
      TextView tvNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationText == null) {
        break missingId;
      }

      id = R.id.tvNotificationVibrations;
      TextView tvNotificationVibrations = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationVibrations == null) {
        break missingId;
      }

      id = R.id.tvNotificationsTone;
      TextView tvNotificationsTone = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsTone == null) {
        break missingId;
      }

      id = R.id.tvNotificationsToneText;
      TextView tvNotificationsToneText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsToneText == null) {
        break missingId;
      }

      id = R.id.tvPowerSaver;
      TextView tvPowerSaver = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSaver == null) {
        break missingId;
      }

      id = R.id.tvRepeatLabel;
      TextView tvRepeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatLabel == null) {
        break missingId;
      }

      id = R.id.tvSendLogs;
      TextView tvSendLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvSendLogs == null) {
        break missingId;
      }

      id = R.id.tvShowTraffic;
      TextView tvShowTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTraffic == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToggleKeepScreenOn;
      TextView tvToggleKeepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleKeepScreenOn == null) {
        break missingId;
      }

      id = R.id.tvVehicleLabel;
      TextView tvVehicleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleLabel == null) {
        break missingId;
      }

      id = R.id.tvVehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tvVibrationLabel;
      TextView tvVibrationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrationLabel == null) {
        break missingId;
      }

      // The id keeps the field's spelling. The name in R, the layout id and this field must stay
      // identical for the lookup to compile and succeed.
      id = R.id.vNavHelperSeperator;
      View vNavHelperSeperator = ViewBindings.findChildViewById(rootView, id);
      if (vNavHelperSeperator == null) {
        break missingId;
      }

      id = R.id.vOverlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every id checked above was found
      // and every nested bind returned without throwing.
      id = R.id.vVehicleIcon;
      View vVehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vVehicleIcon == null) {
        break missingId;
      }

      // The arguments are in constructor parameter order. The seven included layouts pass the
      // nested binding objects, not the raw views found for them.
      return new ActivitySettingsBinding((RelativeLayout) rootView, chkAlwaysOnNotifications,
          chkNavHelper, chkRepeatNotifications, chkToggleKeepScreenOn, chkToggleMapTraffic,
          chkTogglePowerSaver, binding_layoutSettingsLanguage, binding_layoutSettingsMapStyle,
          binding_layoutSettingsNavigation, binding_layoutSettingsRight,
          binding_layoutSettingsRingtone, binding_layoutSettingsVehicle,
          binding_layoutSettingsVibration, llBack, llChangeLanguage, llMapStyle, llSelectApp,
          rlActionBar, rlAlwaysOnNotifications, rlAutoStart, rlDarkMode, rlEditVehicle, rlNavHelper,
          rlParent, rlRepeatNotifications, rlRights, rlSendLogs, rlToggleKeepScreenOn,
          rlToggleMapTraffic, rlToggleNotificationSound, rlToggleNotificationVibrations,
          rlTogglePowerSaver, switchDarkMode, tvAdvancedLabel, tvAlwaysOnLabel, tvAppVersion,
          tvAutoStart, tvChangeLanguage, tvDarkMode, tvExerciseRights, tvLanguageLabel, tvMapStyle,
          tvMapStyleLabel, tvNavigationApp, tvNavigationHelper, tvNavigationLabel,
          tvNotificationText, tvNotificationVibrations, tvNotificationsTone,
          tvNotificationsToneText, tvPowerSaver, tvRepeatLabel, tvSendLogs, tvShowTraffic, tvTitle,
          tvToggleKeepScreenOn, tvVehicleLabel, tvVehicleName, tvVibrationLabel, vNavHelperSeperator,
          vOverlay, vVehicleIcon);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns it into a readable name such as package:id/tvTitle. This call itself throws if the id
    // has no resource name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the message "Missing required view with ID: "
    // followed by that name. Callers of bind or inflate see this exception type for any missing
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
