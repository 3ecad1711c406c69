/*
 * Holds final references to the views of the login layout: a sign-in Button, two MaterialEditText
 * fields and five TextViews, under a ScrollView root. Callers obtain an instance from inflate,
 * which passes the fresh tree to bind, or from bind on a tree they already hold. bind looks up all
 * eight ids in field order and throws naming the first absent one, so the fields are never null
 * once constructed. The binding keeps no state beyond these references and the root returned by
 * getRoot.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * bind casts the given root to ScrollView, so the layout's top element must be a ScrollView or a
   * subclass.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final MaterialEditText etEmail;

  /**
   * Typed to the app's MaterialEditText, as is etEmail; the layout elements with these ids must be
   * that class or a subclass.
   */
  @NonNull
  public final MaterialEditText etPassword;

  @NonNull
  public final TextView tvAppVersionName;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvSignInText;

  @NonNull
  public final TextView tvSignUp;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnSignIn,
      @NonNull MaterialEditText etEmail, @NonNull MaterialEditText etPassword,
      @NonNull TextView tvAppVersionName, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvServerName, @NonNull TextView tvSignInText, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.tvAppVersionName = tvAppVersionName;
    this.tvForgotPassword = tvForgotPassword;
    this.tvServerName = tvServerName;
    this.tvSignInText = tvSignInText;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root layout params suited to parent,
    // while attaching is left to the check below. That check requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order; the first null result skips the remaining ones and jumps to the
    // error code below the block.
    missingId: {
      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      MaterialEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      MaterialEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvAppVersionName;
      TextView tvAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvServerName;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tvSignInText;
      TextView tvSignInText = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInText == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Reached only when all eight views are found; a root that is not a ScrollView throws
      // ClassCastException at this cast.
      return new FragmentLoginBinding((ScrollView) rootView, btnSignIn, etEmail, etPassword,
          tvAppVersionName, tvForgotPassword, tvServerName, tvSignInText, tvSignUp);
    }
    // getResourceName expands the failing id into its package:type/entry name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
