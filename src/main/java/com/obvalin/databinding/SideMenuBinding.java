/*
 * Binds the views of the side_menu layout to typed fields so callers can reach each one without
 * doing their own lookups. The inflate overloads build the view tree from R.layout.side_menu and
 * pass its root to bind. bind searches that tree for fifty required ids in a fixed order and hands
 * the results to the private constructor. A binding exists only when every id was found; otherwise
 * the first missing one aborts with an exception that names it. The instance holds view references
 * and no other state, so after creation callers only read the public fields and getRoot.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
 * Instances are immutable: every field is final and set once in the constructor, and the
 * constructor is private, so the static factories are the only way to obtain one.
 */
public final class SideMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its LinearLayout type relies on the cast in bind, so
   * a layout whose root is another ViewGroup cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a descendant of rootView found by id in bind. The NonNull marks
   * hold because bind builds an instance only after all fifty lookups returned a view.
   */
  @NonNull
  public final Button btnCreateTaskSideMenu;

  @NonNull
  public final LinearLayout btnScanTasks;

  @NonNull
  public final LinearLayout btnScanValidateTask;

  @NonNull
  public final ImageView imgInAppLogo;

  @NonNull
  public final LinearLayout llAgentIncentives;

  @NonNull
  public final LinearLayout llAgentTagBasedIncentives;

  @NonNull
  public final LinearLayout llAgentWallet;

  /**
   * Typed RelativeLayout although its name starts like the LinearLayout fields. The type comes
   * from the matching local variable in bind, so changing this view's class in the layout means
   * changing both places.
   */
  @NonNull
  public final RelativeLayout llAnnouncement;

  @NonNull
  public final LinearLayout llAvailable;

  @NonNull
  public final LinearLayout llCapacityManagement;

  @NonNull
  public final LinearLayout llCloseMenu;

  @NonNull
  public final LinearLayout llDynamicMenuOptions;

  @NonNull
  public final LinearLayout llEarnings;

  @NonNull
  public final LinearLayout llHeatMaps;

  /**
   * Another RelativeLayout, like llAnnouncement and rlNotifications; the field type here and the
   * local variable type in bind must agree.
   */
  @NonNull
  public final RelativeLayout llHippoChat;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llMappr;

  @NonNull
  public final LinearLayout llPaymentPayout;

  @NonNull
  public final LinearLayout llPickerHome;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final RelativeLayout rlNotifications;

  @NonNull
  public final TextView tvAgentIncentives;

  @NonNull
  public final TextView tvAgentTagBasedIncentives;

  @NonNull
  public final TextView tvAgentWallet;

  @NonNull
  public final TextView tvAnnouncementChat;

  @NonNull
  public final TextView tvAnnouncementCount;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvCapacityManagement;

  @NonNull
  public final TextView tvEarning;

  @NonNull
  public final TextView tvHeatMaps;

  @NonNull
  public final TextView tvHippoChat;

  @NonNull
  public final TextView tvHippoChatCount;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMappr;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvNotificationsCount;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvPaymentDetails;

  @NonNull
  public final TextView tvPaymentPayout;

  @NonNull
  public final TextView tvPickerHome;

  @NonNull
  public final TextView tvScanTask;

  @NonNull
  public final TextView tvScanValidateTask;

  @NonNull
  public final TextView tvSchedules;

  @NonNull
  public final TextView tvSelectedPaymentMode;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvTutorialSideMenu;

  /**
   * Typed SwitchCompat, so checked-state calls are available without a cast. A view of any other
   * class under this id fails the cast in bind.
   */
  @NonNull
  public final SwitchCompat vFleetStatus;

  /**
   * Plain View type: any view class carrying this id satisfies the lookup, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View vPaymentDetails;

  /**
   * Private and called only from bind. The arguments are positional and many share the TextView or
   * LinearLayout type, so swapping two in the call still compiles and silently binds fields to the
   * wrong views. Keep this parameter order matching the argument order in bind.
   */
  private SideMenuBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreateTaskSideMenu,
      @NonNull LinearLayout btnScanTasks, @NonNull LinearLayout btnScanValidateTask,
      @NonNull ImageView imgInAppLogo, @NonNull LinearLayout llAgentIncentives,
      @NonNull LinearLayout llAgentTagBasedIncentives, @NonNull LinearLayout llAgentWallet,
      @NonNull RelativeLayout llAnnouncement, @NonNull LinearLayout llAvailable,
      @NonNull LinearLayout llCapacityManagement, @NonNull LinearLayout llCloseMenu,
      @NonNull LinearLayout llDynamicMenuOptions, @NonNull LinearLayout llEarnings,
      @NonNull LinearLayout llHeatMaps, @NonNull RelativeLayout llHippoChat,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llMappr,
      @NonNull LinearLayout llPaymentPayout, @NonNull LinearLayout llPickerHome,
      @NonNull LinearLayout llProfile, @NonNull RelativeLayout rlNotifications,
      @NonNull TextView tvAgentIncentives, @NonNull TextView tvAgentTagBasedIncentives,
      @NonNull TextView tvAgentWallet, @NonNull TextView tvAnnouncementChat,
      @NonNull TextView tvAnnouncementCount, @NonNull TextView tvAppName,
      @NonNull TextView tvAvailable, @NonNull TextView tvCapacityManagement,
      @NonNull TextView tvEarning, @NonNull TextView tvHeatMaps, @NonNull TextView tvHippoChat,
      @NonNull TextView tvHippoChatCount, @NonNull TextView tvHistory, @NonNull TextView tvMappr,
      @NonNull TextView tvNotifications, @NonNull TextView tvNotificationsCount,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvPaymentDetails,
      @NonNull TextView tvPaymentPayout, @NonNull TextView tvPickerHome,
      @NonNull TextView tvScanTask, @NonNull TextView tvScanValidateTask,
      @NonNull TextView tvSchedules, @NonNull TextView tvSelectedPaymentMode,
      @NonNull TextView tvSettings, @NonNull TextView tvSupport,
      @NonNull TextView tvTutorialSideMenu, @NonNull SwitchCompat vFleetStatus,
      @NonNull View vPaymentDetails) {
    // No checks happen here; bind, the only caller, guarantees that every value is non-null.
    this.rootView = rootView;
    this.btnCreateTaskSideMenu = btnCreateTaskSideMenu;
    this.btnScanTasks = btnScanTasks;
    this.btnScanValidateTask = btnScanValidateTask;
    this.imgInAppLogo = imgInAppLogo;
    this.llAgentIncentives = llAgentIncentives;
    this.llAgentTagBasedIncentives = llAgentTagBasedIncentives;
    this.llAgentWallet = llAgentWallet;
    this.llAnnouncement = llAnnouncement;
    this.llAvailable = llAvailable;
    this.llCapacityManagement = llCapacityManagement;
    this.llCloseMenu = llCloseMenu;
    this.llDynamicMenuOptions = llDynamicMenuOptions;
    this.llEarnings = llEarnings;
    this.llHeatMaps = llHeatMaps;
    this.llHippoChat = llHippoChat;
    this.llHistory = llHistory;
    this.llMappr = llMappr;
    this.llPaymentPayout = llPaymentPayout;
    this.llPickerHome = llPickerHome;
    this.llProfile = llProfile;
    this.rlNotifications = rlNotifications;
    this.tvAgentIncentives = tvAgentIncentives;
    this.tvAgentTagBasedIncentives = tvAgentTagBasedIncentives;
    this.tvAgentWallet = tvAgentWallet;
    this.tvAnnouncementChat = tvAnnouncementChat;
    this.tvAnnouncementCount = tvAnnouncementCount;
    this.tvAppName = tvAppName;
    this.tvAvailable = tvAvailable;
    this.tvCapacityManagement = tvCapacityManagement;
    this.tvEarning = tvEarning;
    this.tvHeatMaps = tvHeatMaps;
    this.tvHippoChat = tvHippoChat;
    this.tvHippoChatCount = tvHippoChatCount;
    this.tvHistory = tvHistory;
    this.tvMappr = tvMappr;
    this.tvNotifications = tvNotifications;
    this.tvNotificationsCount = tvNotificationsCount;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvPaymentDetails = tvPaymentDetails;
    this.tvPaymentPayout = tvPaymentPayout;
    this.tvPickerHome = tvPickerHome;
    this.tvScanTask = tvScanTask;
    this.tvScanValidateTask = tvScanValidateTask;
    this.tvSchedules = tvSchedules;
    this.tvSelectedPaymentMode = tvSelectedPaymentMode;
    this.tvSettings = tvSettings;
    this.tvSupport = tvSupport;
    this.tvTutorialSideMenu = tvTutorialSideMenu;
    this.vFleetStatus = vFleetStatus;
    this.vPaymentDetails = vPaymentDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; no view is created here.
    return rootView;
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no ViewGroup to generate LayoutParams from, so the root's
    // layout_ attributes are dropped until the caller adds the root somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams are generated from the root's layout_ attributes.
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // because the root is what bind must receive.
    View root = inflater.inflate(R.layout.side_menu, parent, false);
    // Attaching is done by hand after inflating. Passing attachToParent true with a null parent
    // throws a NullPointerException at addView.
    if (attachToParent) {
      // addView keeps the LayoutParams that inflate generated from parent, so the root retains its
      // XML sizing.
      parent.addView(root);
    }
    // Either returns a complete binding or throws. If it throws after addView, the root stays
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only on ones from inflate. Preconditions: rootView is
   * a LinearLayout and has a descendant for every id below. ViewBindings.findChildViewById
   * searches the children of rootView, so rootView's own id is never matched, and a root that is
   * not a ViewGroup makes every lookup return null.
   */
  @NonNull
  public static SideMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block, while full success
    // returns from inside it. The lines after the block therefore run only on failure, with id
    // holding the id that was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. When several views are missing,
      // only the earliest one in this order is reported.
      id = R.id.btnCreateTaskSideMenu;
      Button btnCreateTaskSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTaskSideMenu == null) {
        break missingId;
      }

      id = R.id.btnScanTasks;
      LinearLayout btnScanTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnScanTasks == null) {
        break missingId;
      }

      id = R.id.btnScanValidateTask;
      LinearLayout btnScanValidateTask = ViewBindings.findChildViewById(rootView, id);
      if (btnScanValidateTask == null) {
        break missingId;
      }

      id = R.id.imgInAppLogo;
      ImageView imgInAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgInAppLogo == null) {
        break missingId;
      }

      id = R.id.llAgentIncentives;
      LinearLayout llAgentIncentives = ViewBindings.findChildViewById(rootView, id);
      if (llAgentIncentives == null) {
        break missingId;
      }

      id = R.id.llAgentTagBasedIncentives;
      LinearLayout llAgentTagBasedIncentives = ViewBindings.findChildViewById(rootView, id);
      if (llAgentTagBasedIncentives == null) {
        break missingId;
      }

      id = R.id.llAgentWallet;
      LinearLayout llAgentWallet = ViewBindings.findChildViewById(rootView, id);
      if (llAgentWallet == null) {
        break missingId;
      }

      // findChildViewById casts its result to the variable's type without checking. A view with
      // this id that is not a RelativeLayout therefore throws ClassCastException here instead of
      // the missing-view exception.
      id = R.id.llAnnouncement;
      RelativeLayout llAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (llAnnouncement == null) {
        break missingId;
      }

      id = R.id.llAvailable;
      LinearLayout llAvailable = ViewBindings.findChildViewById(rootView, id);
      if (llAvailable == null) {
        break missingId;
      }

      id = R.id.llCapacityManagement;
      LinearLayout llCapacityManagement = ViewBindings.findChildViewById(rootView, id);
      if (llCapacityManagement == null) {
        break missingId;
      }

      id = R.id.llCloseMenu;
      LinearLayout llCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCloseMenu == null) {
        break missingId;
      }

      id = R.id.llDynamicMenuOptions;
      LinearLayout llDynamicMenuOptions = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicMenuOptions == null) {
        break missingId;
      }

      id = R.id.llEarnings;
      LinearLayout llEarnings = ViewBindings.findChildViewById(rootView, id);
      if (llEarnings == null) {
        break missingId;
      }

      id = R.id.llHeatMaps;
      LinearLayout llHeatMaps = ViewBindings.findChildViewById(rootView, id);
      if (llHeatMaps == null) {
        break missingId;
      }

      id = R.id.llHippoChat;
      RelativeLayout llHippoChat = ViewBindings.findChildViewById(rootView, id);
      if (llHippoChat == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llMappr;
      LinearLayout llMappr = ViewBindings.findChildViewById(rootView, id);
      if (llMappr == null) {
        break missingId;
      }

      id = R.id.llPaymentPayout;
      LinearLayout llPaymentPayout = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentPayout == null) {
        break missingId;
      }

      id = R.id.llPickerHome;
      LinearLayout llPickerHome = ViewBindings.findChildViewById(rootView, id);
      if (llPickerHome == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.rlNotifications;
      RelativeLayout rlNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifications == null) {
        break missingId;
      }

      // The TextView lookups start here; a view under any of these ids that is not a TextView
      // fails the same implicit cast.
      id = R.id.tvAgentIncentives;
      TextView tvAgentIncentives = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentIncentives == null) {
        break missingId;
      }

      id = R.id.tvAgentTagBasedIncentives;
      TextView tvAgentTagBasedIncentives = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentTagBasedIncentives == null) {
        break missingId;
      }

      id = R.id.tvAgentWallet;
      TextView tvAgentWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentWallet == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementChat;
      TextView tvAnnouncementChat = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementChat == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementCount;
      TextView tvAnnouncementCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementCount == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvCapacityManagement;
      TextView tvCapacityManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityManagement == null) {
        break missingId;
      }

      id = R.id.tvEarning;
      TextView tvEarning = ViewBindings.findChildViewById(rootView, id);
      if (tvEarning == null) {
        break missingId;
      }

      id = R.id.tvHeatMaps;
      TextView tvHeatMaps = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatMaps == null) {
        break missingId;
      }

      id = R.id.tvHippoChat;
      TextView tvHippoChat = ViewBindings.findChildViewById(rootView, id);
      if (tvHippoChat == null) {
        break missingId;
      }

      id = R.id.tvHippoChatCount;
      TextView tvHippoChatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHippoChatCount == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvMappr;
      TextView tvMappr = ViewBindings.findChildViewById(rootView, id);
      if (tvMappr == null) {
        break missingId;
      }

      id = R.id.tvNotifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tvNotificationsCount;
      TextView tvNotificationsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsCount == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvPaymentDetails;
      TextView tvPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.tvPaymentPayout;
      TextView tvPaymentPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPayout == null) {
        break missingId;
      }

      id = R.id.tvPickerHome;
      TextView tvPickerHome = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerHome == null) {
        break missingId;
      }

      id = R.id.tvScanTask;
      TextView tvScanTask = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTask == null) {
        break missingId;
      }

      id = R.id.tvScanValidateTask;
      TextView tvScanValidateTask = ViewBindings.findChildViewById(rootView, id);
      if (tvScanValidateTask == null) {
        break missingId;
      }

      id = R.id.tvSchedules;
      TextView tvSchedules = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedules == null) {
        break missingId;
      }

      id = R.id.tvSelectedPaymentMode;
      TextView tvSelectedPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tvTutorialSideMenu;
      TextView tvTutorialSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialSideMenu == null) {
        break missingId;
      }

      // A view under this id that is not a SwitchCompat or a subclass of it fails the implicit
      // cast here.
      id = R.id.vFleetStatus;
      SwitchCompat vFleetStatus = ViewBindings.findChildViewById(rootView, id);
      if (vFleetStatus == null) {
        break missingId;
      }

      // Typed View, so this lookup fails only when no descendant has the id, never because of the
      // view's class.
      id = R.id.vPaymentDetails;
      View vPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (vPaymentDetails == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups have succeeded. A ViewGroup root of another
      // class that holds every id therefore throws ClassCastException rather than the missing-view
      // exception.
      return new SideMenuBinding((LinearLayout) rootView, btnCreateTaskSideMenu, btnScanTasks,
          btnScanValidateTask, imgInAppLogo, llAgentIncentives, llAgentTagBasedIncentives,
          llAgentWallet, llAnnouncement, llAvailable, llCapacityManagement, llCloseMenu,
          llDynamicMenuOptions, llEarnings, llHeatMaps, llHippoChat, llHistory, llMappr,
          llPaymentPayout, llPickerHome, llProfile, rlNotifications, tvAgentIncentives,
          tvAgentTagBasedIncentives, tvAgentWallet, tvAnnouncementChat, tvAnnouncementCount,
          tvAppName, tvAvailable, tvCapacityManagement, tvEarning, tvHeatMaps, tvHippoChat,
          tvHippoChatCount, tvHistory, tvMappr, tvNotifications, tvNotificationsCount,
          tvOnlineStatus, tvPaymentDetails, tvPaymentPayout, tvPickerHome, tvScanTask,
          tvScanValidateTask, tvSchedules, tvSelectedPaymentMode, tvSettings, tvSupport,
          tvTutorialSideMenu, vFleetStatus, vPaymentDetails);
    }
    // getResourceName returns the package:type/entry form, so a missing tvAppName yields a message
    // ending in :id/tvAppName. If the id is absent from the resources as well, getResourceName
    // itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that wants to recover must catch that type. No
    // binding is built before the throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
