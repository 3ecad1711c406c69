/*
 * Binds the app_optional_field_earning layout, a LinearLayout root holding a RelativeLayout and a
 * TextView, to typed fields. inflate creates the tree and delegates to bind, which looks up both
 * ids in order and throws with the name of the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class AppOptionalFieldEarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlViewEarnings;

  @NonNull
  public final TextView tvTotalEarnings;

  private AppOptionalFieldEarningBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlViewEarnings, @NonNull TextView tvTotalEarnings) {
    this.rootView = rootView;
    this.rlViewEarnings = rlViewEarnings;
    this.tvTotalEarnings = tvTotalEarnings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOptionalFieldEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOptionalFieldEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; otherwise parent, which may be null, only
    // informs the root's layout params.
    View root = inflater.inflate(R.layout.app_optional_field_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOptionalFieldEarningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two checks: if rlViewEarnings is absent, id stays R.id.rlViewEarnings and
    // tvTotalEarnings is never looked up.
    missingId: {
      id = R.id.rlViewEarnings;
      RelativeLayout rlViewEarnings = ViewBindings.findChildViewById(rootView, id);
      if (rlViewEarnings == null) {
        break missingId;
      }

      id = R.id.tvTotalEarnings;
      TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException here.
      return new AppOptionalFieldEarningBinding((LinearLayout) rootView, rlViewEarnings,
          tvTotalEarnings);
    }
    // The id kept from the failed step becomes a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
