/*
 * Holds direct references to the views of the authorization layout, so callers reach them through
 * fields instead of repeated lookups. The two inflate methods build the view tree and hand its
 * root to bind. bind looks up each required child by id and stops at the first one that is absent;
 * otherwise it passes every view to the private constructor. The root is a RelativeLayout, exposed
 * both through getRoot and as rlParent, and instances cannot be changed after construction.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class ActivityAuthorizationBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and reached through getRoot; rlParent holds the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbAuthorization;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final MaterialEditText metSSN;

  @NonNull
  public final MaterialEditText metSignature;

  @NonNull
  public final ProgressBar pbWebLoader;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDisclosureHeader;

  @NonNull
  public final TextView tvElectronicSignature;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvSSNDescription;

  @NonNull
  public final TextView tvSSNLabel;

  @NonNull
  public final TextView tvSignatureLabel;

  @NonNull
  public final WebView webDocument;

  /**
   * Private so that every instance comes from bind, which has already checked that no argument is
   * null; the constructor only stores the references.
   */
  private ActivityAuthorizationBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull AppCompatCheckBox cbAuthorization, @NonNull LinearLayout llBack,
      @NonNull MaterialEditText metSSN, @NonNull MaterialEditText metSignature,
      @NonNull ProgressBar pbWebLoader, @NonNull RelativeLayout rlActionBar,
      @NonNull RelativeLayout rlParent, @NonNull ScrollView scrollView,
      @NonNull TextView tvDisclosureHeader, @NonNull TextView tvElectronicSignature,
      @NonNull TextView tvLogout, @NonNull TextView tvSSNDescription, @NonNull TextView tvSSNLabel,
      @NonNull TextView tvSignatureLabel, @NonNull WebView webDocument) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAuthorization = cbAuthorization;
    this.llBack = llBack;
    this.metSSN = metSSN;
    this.metSignature = metSignature;
    this.pbWebLoader = pbWebLoader;
    this.rlActionBar = rlActionBar;
    this.rlParent = rlParent;
    this.scrollView = scrollView;
    this.tvDisclosureHeader = tvDisclosureHeader;
    this.tvElectronicSignature = tvElectronicSignature;
    this.tvLogout = tvLogout;
    this.tvSSNDescription = tvSSNDescription;
    this.tvSSNLabel = tvSSNLabel;
    this.tvSignatureLabel = tvSignatureLabel;
    this.webDocument = webDocument;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout's own root rather
    // than the parent. Passing parent still lets the root's layout parameters be built for that
    // container type.
    View root = inflater.inflate(R.layout.activity_authorization, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Each lookup assigns id before searching, so after a break id names exactly the first missing
    // view, and views listed later are not checked. Example: if btnSubmit and cbAuthorization are
    // found but llBack is not, the block exits with id equal to R.id.llBack, and the message
    // carries that resource's name.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbAuthorization;
      AppCompatCheckBox cbAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (cbAuthorization == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.metSSN;
      MaterialEditText metSSN = ViewBindings.findChildViewById(rootView, id);
      if (metSSN == null) {
        break missingId;
      }

      id = R.id.metSignature;
      MaterialEditText metSignature = ViewBindings.findChildViewById(rootView, id);
      if (metSignature == null) {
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

      // The root itself becomes rlParent by cast instead of lookup, because findChildViewById
      // searches only below rootView. If rootView is not a RelativeLayout, this throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDisclosureHeader;
      TextView tvDisclosureHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclosureHeader == null) {
        break missingId;
      }

      id = R.id.tvElectronicSignature;
      TextView tvElectronicSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvElectronicSignature == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvSSNDescription;
      TextView tvSSNDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSSNDescription == null) {
        break missingId;
      }

      id = R.id.tvSSNLabel;
      TextView tvSSNLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSSNLabel == null) {
        break missingId;
      }

      id = R.id.tvSignatureLabel;
      TextView tvSignatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureLabel == null) {
        break missingId;
      }

      id = R.id.webDocument;
      WebView webDocument = ViewBindings.findChildViewById(rootView, id);
      if (webDocument == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView and rlParent are passed as the
      // same object.
      return new ActivityAuthorizationBinding((RelativeLayout) rootView, btnSubmit, cbAuthorization,
          llBack, metSSN, metSignature, pbWebLoader, rlActionBar, rlParent, scrollView,
          tvDisclosureHeader, tvElectronicSignature, tvLogout, tvSSNDescription, tvSSNLabel,
          tvSignatureLabel, webDocument);
    }
    // Turns the numeric id into its resource name so the error is readable; only the first missing
    // view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
