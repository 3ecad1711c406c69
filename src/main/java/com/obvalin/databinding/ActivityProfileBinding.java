/*
 * Binds the views of the activity_profile layout to typed fields so calling code can reach each
 * child without its own lookups. Instances come only from the static methods. Either inflate call
 * turns the layout resource into a view tree and hands its root to bind, and bind can also take a
 * tree inflated elsewhere. bind looks up each required child id in a fixed order and throws at the
 * first one that is absent; otherwise it passes all found views to the private constructor. The
 * resulting object holds final references only, so it reflects the tree as it was when bound and
 * never looks views up again.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

/**
 * Each public field is final and marked non-null; the guarantee rests on bind, which refuses to
 * build an instance while any looked-up view is missing.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind stores the same object
   * in rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnDoneEditing;

  @NonNull
  public final TextView deleteAccTv;

  /**
   * Typed as a plain TextView, so only TextView methods are reachable without a cast; the same
   * holds for etPlanName, etPlanValidity and etTaskCount.
   */
  @NonNull
  public final TextView etPlanDescription;

  @NonNull
  public final TextView etPlanName;

  @NonNull
  public final TextView etPlanValidity;

  @NonNull
  public final TextView etTaskCount;

  @NonNull
  public final AppCompatImageView imgLeftPassword;

  @NonNull
  public final AppCompatImageView imgLeftPhone;

  @NonNull
  public final AppCompatImageView imgLeftTeam;

  @NonNull
  public final AppCompatImageView imgLeftUser;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final AppCompatImageView imgRightLockPassword;

  @NonNull
  public final AppCompatImageView imgRightLockPhone;

  @NonNull
  public final AppCompatImageView imgRightLockTeam;

  @NonNull
  public final AppCompatImageView imgRightLockUser;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDeleteAcc;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNewPassword;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPlanDescription;

  @NonNull
  public final LinearLayout llPlanName;

  @NonNull
  public final LinearLayout llPlanValidity;

  /**
   * Found under the resource id ll_rating_view, so the field name and the id in the layout are
   * spelled differently.
   */
  @NonNull
  public final LinearLayout llRatingView;

  @NonNull
  public final LinearLayout llRetypePassword;

  @NonNull
  public final LinearLayout llTaskCount;

  @NonNull
  public final LinearLayout llTeams;

  /**
   * Found under the resource id loading_spinner rather than a camel-case id matching the field.
   */
  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView logout;

  /**
   * Declared as the project's MaterialEditText, as are the other met fields; if the layout
   * declares a different class under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialEditText metEmail;

  @NonNull
  public final MaterialEditText metName;

  @NonNull
  public final MaterialEditText metNewPassword;

  @NonNull
  public final MaterialEditText metPassword;

  @NonNull
  public final MaterialEditText metPhone;

  @NonNull
  public final MaterialEditText metRetypePassword;

  @NonNull
  public final MaterialEditText metTeam;

  @NonNull
  public final AppCompatImageView profileImg;

  @NonNull
  public final RelativeLayout profileRl;

  /**
   * Found under the resource id rating_bar; the layout must declare an AppCompatRatingBar or a
   * subclass for the typed assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlActionBar;

  /**
   * Never looked up by id: bind fills it by casting the root itself, so this field and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlProfileEdit;

  @NonNull
  public final RelativeLayout rlSignupdetails;

  @NonNull
  public final ScrollView scrollProfile;

  @NonNull
  public final Spinner spnTeams;

  @NonNull
  public final TextView tvAccountDetails;

  @NonNull
  public final TextView tvAdditionalInfo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContactAdmin;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditLabel;

  @NonNull
  public final TextView tvMaxTaskLabel;

  @NonNull
  public final TextView tvProfileTitle;

  @NonNull
  public final TextView tvSubscriptionLabel;

  /**
   * Private, so instances come only from bind after every argument has been checked for null. The
   * parameters follow the field order, and bind passes them by position, so adding a view means
   * editing the fields, this list, the assignments and bind's call together.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDeleteAccount,
      @NonNull Button btnDoneEditing, @NonNull TextView deleteAccTv,
      @NonNull TextView etPlanDescription, @NonNull TextView etPlanName,
      @NonNull TextView etPlanValidity, @NonNull TextView etTaskCount,
      @NonNull AppCompatImageView imgLeftPassword, @NonNull AppCompatImageView imgLeftPhone,
      @NonNull AppCompatImageView imgLeftTeam, @NonNull AppCompatImageView imgLeftUser,
      @NonNull AppCompatImageView imgRightArrow, @NonNull AppCompatImageView imgRightLockPassword,
      @NonNull AppCompatImageView imgRightLockPhone, @NonNull AppCompatImageView imgRightLockTeam,
      @NonNull AppCompatImageView imgRightLockUser, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llDeleteAcc,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llNewPassword, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llPlanDescription, @NonNull LinearLayout llPlanName,
      @NonNull LinearLayout llPlanValidity, @NonNull LinearLayout llRatingView,
      @NonNull LinearLayout llRetypePassword, @NonNull LinearLayout llTaskCount,
      @NonNull LinearLayout llTeams, @NonNull ProgressBar loadingSpinner, @NonNull TextView logout,
      @NonNull MaterialEditText metEmail, @NonNull MaterialEditText metName,
      @NonNull MaterialEditText metNewPassword, @NonNull MaterialEditText metPassword,
      @NonNull MaterialEditText metPhone, @NonNull MaterialEditText metRetypePassword,
      @NonNull MaterialEditText metTeam, @NonNull AppCompatImageView profileImg,
      @NonNull RelativeLayout profileRl, @NonNull AppCompatRatingBar ratingBar,
      @NonNull RelativeLayout rlActionBar, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlProfileEdit, @NonNull RelativeLayout rlSignupdetails,
      @NonNull ScrollView scrollProfile, @NonNull Spinner spnTeams,
      @NonNull TextView tvAccountDetails, @NonNull TextView tvAdditionalInfo,
      @NonNull TextView tvCancel, @NonNull TextView tvContactAdmin, @NonNull TextView tvEdit,
      @NonNull TextView tvEditLabel, @NonNull TextView tvMaxTaskLabel,
      @NonNull TextView tvProfileTitle, @NonNull TextView tvSubscriptionLabel) {
    // Plain reference copies; nothing here detaches, replaces or releases the views, so they stay
    // in their tree.
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnDoneEditing = btnDoneEditing;
    this.deleteAccTv = deleteAccTv;
    this.etPlanDescription = etPlanDescription;
    this.etPlanName = etPlanName;
    this.etPlanValidity = etPlanValidity;
    this.etTaskCount = etTaskCount;
    this.imgLeftPassword = imgLeftPassword;
    this.imgLeftPhone = imgLeftPhone;
    this.imgLeftTeam = imgLeftTeam;
    this.imgLeftUser = imgLeftUser;
    this.imgRightArrow = imgRightArrow;
    this.imgRightLockPassword = imgRightLockPassword;
    this.imgRightLockPhone = imgRightLockPhone;
    this.imgRightLockTeam = imgRightLockTeam;
    this.imgRightLockUser = imgRightLockUser;
    this.llBack = llBack;
    this.llBottom = llBottom;
    this.llDeleteAcc = llDeleteAcc;
    this.llEdit = llEdit;
    this.llLogout = llLogout;
    this.llNewPassword = llNewPassword;
    this.llPassword = llPassword;
    this.llPlanDescription = llPlanDescription;
    this.llPlanName = llPlanName;
    this.llPlanValidity = llPlanValidity;
    this.llRatingView = llRatingView;
    this.llRetypePassword = llRetypePassword;
    this.llTaskCount = llTaskCount;
    this.llTeams = llTeams;
    this.loadingSpinner = loadingSpinner;
    this.logout = logout;
    this.metEmail = metEmail;
    this.metName = metName;
    this.metNewPassword = metNewPassword;
    this.metPassword = metPassword;
    this.metPhone = metPhone;
    this.metRetypePassword = metRetypePassword;
    this.metTeam = metTeam;
    this.profileImg = profileImg;
    this.profileRl = profileRl;
    this.ratingBar = ratingBar;
    this.rlActionBar = rlActionBar;
    this.rlParent = rlParent;
    this.rlProfileEdit = rlProfileEdit;
    this.rlSignupdetails = rlSignupdetails;
    this.scrollProfile = scrollProfile;
    this.spnTeams = spnTeams;
    this.tvAccountDetails = tvAccountDetails;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvCancel = tvCancel;
    this.tvContactAdmin = tvContactAdmin;
    this.tvEdit = tvEdit;
    this.tvEditLabel = tvEditLabel;
    this.tvMaxTaskLabel = tvMaxTaskLabel;
    this.tvProfileTitle = tvProfileTitle;
    this.tvSubscriptionLabel = tvSubscriptionLabel;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which holds because bind cast the
   * root to that type before building the instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call; the parent may be null only when attachToParent
   * is false, because addView is invoked on it otherwise.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a non-null parent only supplies layout
    // parameters for the root, and the returned view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout, which bind needs; a true flag
    // with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is missing the exception is thrown even
    // though the view has already joined the parent's hierarchy.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout containing every required id, whether it
   * came from inflate or was inflated elsewhere.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Labelled block: a break leaves it before the return, so the code after the block runs only
    // when some lookup failed, and a complete sequence returns from inside.
    missingId: {
      // Lookups run in field order and stop at the first miss: if both btnDeleteAccount and
      // tvCancel were absent, only btnDeleteAccount's id would be reported. The variable id always
      // holds the id most recently tried.
      id = R.id.btnDeleteAccount;
      // findChildViewById returns null when no view below the root carries the id. Its generic
      // result is cast to the declared type on assignment, so a view of another class fails with
      // ClassCastException rather than breaking out to the missing-view error.
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnDoneEditing;
      Button btnDoneEditing = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneEditing == null) {
        break missingId;
      }

      id = R.id.deleteAccTv;
      TextView deleteAccTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccTv == null) {
        break missingId;
      }

      id = R.id.etPlanDescription;
      TextView etPlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (etPlanDescription == null) {
        break missingId;
      }

      id = R.id.etPlanName;
      TextView etPlanName = ViewBindings.findChildViewById(rootView, id);
      if (etPlanName == null) {
        break missingId;
      }

      id = R.id.etPlanValidity;
      TextView etPlanValidity = ViewBindings.findChildViewById(rootView, id);
      if (etPlanValidity == null) {
        break missingId;
      }

      id = R.id.etTaskCount;
      TextView etTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (etTaskCount == null) {
        break missingId;
      }

      id = R.id.imgLeftPassword;
      AppCompatImageView imgLeftPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftPassword == null) {
        break missingId;
      }

      id = R.id.imgLeftPhone;
      AppCompatImageView imgLeftPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftPhone == null) {
        break missingId;
      }

      id = R.id.imgLeftTeam;
      AppCompatImageView imgLeftTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftTeam == null) {
        break missingId;
      }

      id = R.id.imgLeftUser;
      AppCompatImageView imgLeftUser = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftUser == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.imgRightLockPassword;
      AppCompatImageView imgRightLockPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgRightLockPassword == null) {
        break missingId;
      }

      id = R.id.imgRightLockPhone;
      AppCompatImageView imgRightLockPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgRightLockPhone == null) {
        break missingId;
      }

      id = R.id.imgRightLockTeam;
      AppCompatImageView imgRightLockTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgRightLockTeam == null) {
        break missingId;
      }

      id = R.id.imgRightLockUser;
      AppCompatImageView imgRightLockUser = ViewBindings.findChildViewById(rootView, id);
      if (imgRightLockUser == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDeleteAcc;
      LinearLayout llDeleteAcc = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAcc == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llNewPassword;
      LinearLayout llNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (llNewPassword == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.llPlanDescription;
      LinearLayout llPlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (llPlanDescription == null) {
        break missingId;
      }

      id = R.id.llPlanName;
      LinearLayout llPlanName = ViewBindings.findChildViewById(rootView, id);
      if (llPlanName == null) {
        break missingId;
      }

      id = R.id.llPlanValidity;
      LinearLayout llPlanValidity = ViewBindings.findChildViewById(rootView, id);
      if (llPlanValidity == null) {
        break missingId;
      }

      // The id spelling must match the layout resource, not the local or field name; renaming the
      // field does not change which view is found.
      id = R.id.ll_rating_view;
      LinearLayout llRatingView = ViewBindings.findChildViewById(rootView, id);
      if (llRatingView == null) {
        break missingId;
      }

      id = R.id.llRetypePassword;
      LinearLayout llRetypePassword = ViewBindings.findChildViewById(rootView, id);
      if (llRetypePassword == null) {
        break missingId;
      }

      id = R.id.llTaskCount;
      LinearLayout llTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (llTaskCount == null) {
        break missingId;
      }

      id = R.id.llTeams;
      LinearLayout llTeams = ViewBindings.findChildViewById(rootView, id);
      if (llTeams == null) {
        break missingId;
      }

      // As with ll_rating_view, the resource entry uses underscores, so a failure here reports the
      // name loading_spinner.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.metEmail;
      MaterialEditText metEmail = ViewBindings.findChildViewById(rootView, id);
      if (metEmail == null) {
        break missingId;
      }

      id = R.id.metName;
      MaterialEditText metName = ViewBindings.findChildViewById(rootView, id);
      if (metName == null) {
        break missingId;
      }

      id = R.id.metNewPassword;
      MaterialEditText metNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (metNewPassword == null) {
        break missingId;
      }

      id = R.id.metPassword;
      MaterialEditText metPassword = ViewBindings.findChildViewById(rootView, id);
      if (metPassword == null) {
        break missingId;
      }

      id = R.id.metPhone;
      MaterialEditText metPhone = ViewBindings.findChildViewById(rootView, id);
      if (metPhone == null) {
        break missingId;
      }

      id = R.id.metRetypePassword;
      MaterialEditText metRetypePassword = ViewBindings.findChildViewById(rootView, id);
      if (metRetypePassword == null) {
        break missingId;
      }

      id = R.id.metTeam;
      MaterialEditText metTeam = ViewBindings.findChildViewById(rootView, id);
      if (metTeam == null) {
        break missingId;
      }

      id = R.id.profileImg;
      AppCompatImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profileRl;
      RelativeLayout profileRl = ViewBindings.findChildViewById(rootView, id);
      if (profileRl == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      // The root is the container itself, so there is no lookup and no break. A root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      // Lookups resume after the root cast and search below the root like the earlier ones.
      id = R.id.rlProfileEdit;
      RelativeLayout rlProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileEdit == null) {
        break missingId;
      }

      id = R.id.rlSignupdetails;
      RelativeLayout rlSignupdetails = ViewBindings.findChildViewById(rootView, id);
      if (rlSignupdetails == null) {
        break missingId;
      }

      id = R.id.scrollProfile;
      ScrollView scrollProfile = ViewBindings.findChildViewById(rootView, id);
      if (scrollProfile == null) {
        break missingId;
      }

      id = R.id.spnTeams;
      Spinner spnTeams = ViewBindings.findChildViewById(rootView, id);
      if (spnTeams == null) {
        break missingId;
      }

      id = R.id.tvAccountDetails;
      TextView tvAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDetails == null) {
        break missingId;
      }

      id = R.id.tvAdditionalInfo;
      TextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContactAdmin;
      TextView tvContactAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvContactAdmin == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEditLabel;
      TextView tvEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditLabel == null) {
        break missingId;
      }

      id = R.id.tvMaxTaskLabel;
      TextView tvMaxTaskLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTaskLabel == null) {
        break missingId;
      }

      id = R.id.tvProfileTitle;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      // Last lookup; passing it means every required child was found, so the constructor call
      // below receives no nulls.
      id = R.id.tvSubscriptionLabel;
      TextView tvSubscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionLabel == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView
      // parameter, so it is the same object as rlParent.
      return new ActivityProfileBinding((RelativeLayout) rootView, btnDeleteAccount,
          btnDoneEditing, deleteAccTv, etPlanDescription, etPlanName, etPlanValidity, etTaskCount,
          imgLeftPassword, imgLeftPhone, imgLeftTeam, imgLeftUser, imgRightArrow,
          imgRightLockPassword, imgRightLockPhone, imgRightLockTeam, imgRightLockUser, llBack,
          llBottom, llDeleteAcc, llEdit, llLogout, llNewPassword, llPassword, llPlanDescription,
          llPlanName, llPlanValidity, llRatingView, llRetypePassword, llTaskCount, llTeams,
          loadingSpinner, logout, metEmail, metName, metNewPassword, metPassword, metPhone,
          metRetypePassword, metTeam, profileImg, profileRl, ratingBar, rlActionBar, rlParent,
          rlProfileEdit, rlSignupdetails, scrollProfile, spnTeams, tvAccountDetails,
          tvAdditionalInfo, tvCancel, tvContactAdmin, tvEdit, tvEditLabel, tvMaxTaskLabel,
          tvProfileTitle, tvSubscriptionLabel);
    }
    // getResourceName gives the full package:type/entry form of the id. For example, a missing
    // llBack would be reported as "com.obvalin:id/llBack", which identifies the layout entry more
    // clearly than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partially bound object. The message shown would read "Missing required view with ID:
    // com.obvalin:id/llBack" in the example above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
