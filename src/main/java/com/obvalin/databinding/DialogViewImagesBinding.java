/*
 * Wraps the dialog_view_images layout in a holder of typed final fields. Its RelativeLayout root
 * holds a back control, an action bar, a title and a ViewPager of images. Inflating goes through
 * bind, which resolves each id beneath the root in order and fails fast on the first one not
 * found, so code using the fields never sees null.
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
import androidx.viewpager.widget.ViewPager;

import com.obvalin.R;

public final class DialogViewImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpImages;

  /**
   * Called only from bind after every lookup has succeeded, so each argument has already been
   * checked for null.
   */
  private DialogViewImagesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlActionBar, @NonNull TextView tvTitle, @NonNull ViewPager vpImages) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlActionBar = rlActionBar;
    this.tvTitle = tvTitle;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewImagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // llBack and rlActionBar are each looked up from the root on their own. The ids only need to
    // exist somewhere below the root, not in any particular nesting.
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

      id = R.id.vpImages;
      ViewPager vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      return new DialogViewImagesBinding((RelativeLayout) rootView, llBack, rlActionBar, tvTitle,
          vpImages);
    }
    // Reached only through a break, when id holds the lookup that failed; the thrown
    // NullPointerException carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
