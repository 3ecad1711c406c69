/*
 * Gives typed access to the views of the activity_dynamic_web_view layout: a RelativeLayout root
 * with a title bar, a close control, a shimmer placeholder, a swipe-to-refresh container and a
 * WebView. The inflate overloads create the root, attach it if asked, and pass it to bind. bind
 * resolves six child IDs in field order and throws on the first one that is missing. A finished
 * binding never changes which views it points to.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvalin.R;

public final class ActivityDynamicWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCloseMenu;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Found by R.id.shimmer_view_container; the field name is the camel-case form of that snake_case
   * ID.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final WebView webViewInvoice;

  private ActivityDynamicWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCloseMenu, @NonNull RelativeLayout rlTitleBar,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvLabel,
      @NonNull WebView webViewInvoice) {
    this.rootView = rootView;
    this.llCloseMenu = llCloseMenu;
    this.rlTitleBar = rlTitleBar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeContainer = swipeContainer;
    this.tvLabel = tvLabel;
    this.webViewInvoice = webViewInvoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get layout params suited to it, while attach stays false;
    // attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view turns into a break out of this block. id is set before each search so the
    // code after the block can name the view that failed.
    missingId: {
      id = R.id.llCloseMenu;
      LinearLayout llCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCloseMenu == null) {
        break missingId;
      }

      id = R.id.rlTitleBar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.webViewInvoice;
      WebView webViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (webViewInvoice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException, after all six children were found.
      return new ActivityDynamicWebViewBinding((RelativeLayout) rootView, llCloseMenu, rlTitleBar,
          shimmerViewContainer, swipeContainer, tvLabel, webViewInvoice);
    }
    // For example, a layout without webViewInvoice passes the first five lookups and then reports
    // the resource name of R.id.webViewInvoice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
