/*
 * Gives typed access to the views of the activity_disclosure layout: a button, a checkbox, a
 * progress bar, a WebView, two text views and the layouts around them. Both inflate overloads end
 * in bind, which looks up each required child by ID and throws an exception naming the first one
 * it cannot find. When every lookup succeeds, bind returns one object whose final fields keep
 * pointing at the same views. The root RelativeLayout is private and is reached only through
 * getRoot.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class ActivityDisclosureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatCheckBox cbDisclosure;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final ProgressBar pbWebLoader;

  @NonNull
  public final RelativeLayout rlActionBar;

  /**
   * Not found by ID: bind assigns the root itself here, so rlParent and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvDisclosureHeader;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final WebView webDocument;

  private ActivityDisclosureBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull AppCompatCheckBox cbDisclosure, @NonNull LinearLayout llBack,
      @NonNull ProgressBar pbWebLoader, @NonNull RelativeLayout rlActionBar,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvDisclosureHeader,
      @NonNull TextView tvLogout, @NonNull WebView webDocument) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbDisclosure = cbDisclosure;
    this.llBack = llBack;
    this.pbWebLoader = pbWebLoader;
    this.rlActionBar = rlActionBar;
    this.rlParent = rlParent;
    this.tvDisclosureHeader = tvDisclosureHeader;
    this.tvLogout = tvLogout;
    this.webDocument = webDocument;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params for that
    // parent but is attached only by the addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisclosureBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break out of this labeled block
    // leaves id holding the view that was not found, and checking stops at the first gap.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbDisclosure;
      AppCompatCheckBox cbDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (cbDisclosure == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.pbWebLoader;
      ProgressBar pbWebLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbWebLoader == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      // The root is not among the children it searches, so it is cast rather than looked up; a
      // root of another type throws ClassCastException here.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvDisclosureHeader;
      TextView tvDisclosureHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclosureHeader == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.webDocument;
      WebView webDocument = ViewBindings.findChildViewById(rootView, id);
      if (webDocument == null) {
        break missingId;
      }

      return new ActivityDisclosureBinding((RelativeLayout) rootView, btnNext, cbDisclosure, llBack,
          pbWebLoader, rlActionBar, rlParent, tvDisclosureHeader, tvLogout, webDocument);
    }
    // Reached only through a break. For example, if tvLogout is absent, the six earlier lookups
    // succeed, id still holds R.id.tvLogout, and the message ends with a name like
    // package:id/tvLogout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
