/*
 * Wraps the activity_ride_completed_web_view layout, exposing its back area, action bar, title
 * text and WebView as typed final fields on a LinearLayout root. The inflate overloads build the
 * view tree and delegate to bind. bind checks each required child in turn and either returns a
 * fully populated binding or throws, naming the first absent ID.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityRideCompletedWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webViewInvoice;

  private ActivityRideCompletedWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlActionBar, @NonNull TextView tvTitle,
      @NonNull WebView webViewInvoice) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlActionBar = rlActionBar;
    this.tvTitle = tvTitle;
    this.webViewInvoice = webViewInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRideCompletedWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideCompletedWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. When a parent is given it still
    // shapes the layout parameters, and the manual addView below runs only when requested; that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ride_completed_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRideCompletedWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: if llBack, rlActionBar and tvTitle are found but webViewInvoice is not, id holds
    // R.id.webViewInvoice when the break fires, and that resource's name goes into the message.
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webViewInvoice;
      WebView webViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (webViewInvoice == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a root of another type
      // surfaces as ClassCastException rather than the missing-ID exception.
      return new ActivityRideCompletedWebViewBinding((LinearLayout) rootView, llBack, rlActionBar,
          tvTitle, webViewInvoice);
    }
    // getResourceName turns the int ID back into its package:type/entry name, so the message names
    // the layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
