/*
 * Holds final references to the views of the forgot-password layout, so callers can use the submit
 * button, the email field and two text views without looking them up. The inflate methods build
 * the tree and hand it to bind. bind resolves each required id once, in a fixed order, and throws
 * an error naming the first id it cannot find.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialEditText etEmail;

  @NonNull
  public final TextView tvForgotPasswordText;

  @NonNull
  public final TextView tvInformationText;

  private FragmentForgotPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull MaterialEditText etEmail, @NonNull TextView tvForgotPasswordText,
      @NonNull TextView tvInformationText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.tvForgotPasswordText = tvForgotPasswordText;
    this.tvInformationText = tvInformationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still gives the root layout params suited to
    // parent; the add happens separately below. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      MaterialEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tvForgotPasswordText;
      TextView tvForgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordText == null) {
        break missingId;
      }

      id = R.id.tvInformationText;
      TextView tvInformationText = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root of any other type throws
      // ClassCastException here.
      return new FragmentForgotPasswordBinding((RelativeLayout) rootView, btnSubmit, etEmail,
          tvForgotPasswordText, tvInformationText);
    }
    // getResourceName yields the full package:type/entry name, so the message shows the layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
