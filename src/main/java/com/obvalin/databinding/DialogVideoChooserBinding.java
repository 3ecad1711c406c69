/*
 * Gives typed access to the dialog_video_chooser layout: a RelativeLayout root with a title and
 * two buttons, one for camera and one for gallery. The static inflate overloads build the tree and
 * hand it to bind, which checks that each of the three ids resolves under the root before it
 * constructs the holder. The fields are final, so a binding always reflects the views found at
 * bind time.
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

public final class DialogVideoChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final TextView tvTitle;

  private DialogVideoChooserBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCamera,
      @NonNull Button btnGallery, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. The root is added by hand afterwards, so
    // bind receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_video_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoChooserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block exits on the first null lookup and skips the later ids. If btnGallery is
    // absent, tvTitle is never searched and the error names btnGallery.
    missingId: {
      id = R.id.btnCamera;
      Button btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      Button btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVideoChooserBinding((RelativeLayout) rootView, btnCamera, btnGallery,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
