/*
 * Binds the activity_signup layout to a form of seven MaterialEditText inputs, a sign-up button, a
 * progress bar, a profile image area, a country-code row and four text views. The inflate
 * overloads create the tree from the layout resource and hand it to bind. bind resolves the
 * children in field order, takes the root itself as rlParent, and builds a binding only when every
 * lookup succeeds. A missing view ends the search at once with an exception naming its resource
 * ID.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final MaterialEditText metConfirmPassword;

  @NonNull
  public final MaterialEditText metEmail;

  @NonNull
  public final MaterialEditText metFirstName;

  @NonNull
  public final MaterialEditText metLastName;

  @NonNull
  public final MaterialEditText metPassword;

  @NonNull
  public final MaterialEditText metPhone;

  @NonNull
  public final MaterialEditText metUserName;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final RelativeLayout profileRl;

  @NonNull
  public final LinearLayout rlCountryCode;

  /**
   * Holds the same object as rootView. bind assigns it from the root itself rather than finding it
   * by ID.
   */
  @NonNull
  public final LinearLayout rlParent;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInText;

  @NonNull
  public final TextView tvTAndC;

  /**
   * Private, so only bind constructs instances. Adjacent parameters share types (seven
   * MaterialEditText, four TextView), so swapping two arguments in bind would still compile while
   * binding the wrong views.
   */
  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignUp,
      @NonNull ProgressBar loadingSpinner, @NonNull MaterialEditText metConfirmPassword,
      @NonNull MaterialEditText metEmail, @NonNull MaterialEditText metFirstName,
      @NonNull MaterialEditText metLastName, @NonNull MaterialEditText metPassword,
      @NonNull MaterialEditText metPhone, @NonNull MaterialEditText metUserName,
      @NonNull ImageView profileImg, @NonNull RelativeLayout profileRl,
      @NonNull LinearLayout rlCountryCode, @NonNull LinearLayout rlParent,
      @NonNull TextView tvCountryCode, @NonNull TextView tvSignIn, @NonNull TextView tvSignInText,
      @NonNull TextView tvTAndC) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.loadingSpinner = loadingSpinner;
    this.metConfirmPassword = metConfirmPassword;
    this.metEmail = metEmail;
    this.metFirstName = metFirstName;
    this.metLastName = metLastName;
    this.metPassword = metPassword;
    this.metPhone = metPhone;
    this.metUserName = metUserName;
    this.profileImg = profileImg;
    this.profileRl = profileRl;
    this.rlCountryCode = rlCountryCode;
    this.rlParent = rlParent;
    this.tvCountryCode = tvCountryCode;
    this.tvSignIn = tvSignIn;
    this.tvSignInText = tvSignInText;
    this.tvTAndC = tvTAndC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; a non-null parent still supplies
    // layout parameters. The manual addView below runs only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btnSignUp and loading_spinner are found but metConfirmPassword is absent, the
    // break fires with id equal to R.id.metConfirmPassword. The remaining lookups are skipped, and
    // only that ID is reported.
    missingId: {
      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      // The layout ID is snake_case while the field is camelCase. The constant must match the
      // layout's android:id exactly for the lookup to succeed.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // Each MaterialEditText lookup casts to com.obvalin.plugin.MaterialEditText. A view of
      // another class under this ID throws ClassCastException instead of the missing-ID exception.
      id = R.id.metConfirmPassword;
      MaterialEditText metConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (metConfirmPassword == null) {
        break missingId;
      }

      id = R.id.metEmail;
      MaterialEditText metEmail = ViewBindings.findChildViewById(rootView, id);
      if (metEmail == null) {
        break missingId;
      }

      id = R.id.metFirstName;
      MaterialEditText metFirstName = ViewBindings.findChildViewById(rootView, id);
      if (metFirstName == null) {
        break missingId;
      }

      id = R.id.metLastName;
      MaterialEditText metLastName = ViewBindings.findChildViewById(rootView, id);
      if (metLastName == null) {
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

      id = R.id.metUserName;
      MaterialEditText metUserName = ViewBindings.findChildViewById(rootView, id);
      if (metUserName == null) {
        break missingId;
      }

      id = R.id.profileImg;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profileRl;
      RelativeLayout profileRl = ViewBindings.findChildViewById(rootView, id);
      if (profileRl == null) {
        break missingId;
      }

      id = R.id.rlCountryCode;
      LinearLayout rlCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCountryCode == null) {
        break missingId;
      }

      // The root needs no lookup or null check because it is the view passed in. This cast throws
      // ClassCastException if the root is not a LinearLayout, and it runs before the remaining
      // lookups.
      LinearLayout rlParent = (LinearLayout) rootView;

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvSignInText;
      TextView tvSignInText = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInText == null) {
        break missingId;
      }

      id = R.id.tvTAndC;
      TextView tvTAndC = ViewBindings.findChildViewById(rootView, id);
      if (tvTAndC == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and rlParent fields both receive the same
      // LinearLayout, and getRoot() returns the same object as rlParent.
      return new ActivitySignupBinding((LinearLayout) rootView, btnSignUp, loadingSpinner,
          metConfirmPassword, metEmail, metFirstName, metLastName, metPassword, metPhone,
          metUserName, profileImg, profileRl, rlCountryCode, rlParent, tvCountryCode, tvSignIn,
          tvSignInText, tvTAndC);
    }
    // getResourceName converts the int ID back to its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
