/*
 * Binds the enter_verification_details layout, a RelativeLayout root holding an upload button, a
 * custom-fields container, a sign-in text and an included dropdown section. bind resolves the ids
 * in order. For the included section, it finds that section's view and hands it to
 * LayoutSignupTemplateDropdownBinding.bind, so the nested binding is built before the later
 * lookups run. The result exposes that section as its own binding object rather than as a bare
 * view.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

public final class EnterVerificationDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUploadDocuments;

  /**
   * Holds a nested binding instead of a view; the binding is built from the view with id
   * layoutTeams.
   */
  @NonNull
  public final LayoutSignupTemplateDropdownBinding layoutTeams;

  @NonNull
  public final LinearLayout llCustomFields;

  @NonNull
  public final TextView tvSignInText;

  private EnterVerificationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUploadDocuments, @NonNull LayoutSignupTemplateDropdownBinding layoutTeams,
      @NonNull LinearLayout llCustomFields, @NonNull TextView tvSignInText) {
    this.rootView = rootView;
    this.btnUploadDocuments = btnUploadDocuments;
    this.layoutTeams = layoutTeams;
    this.llCustomFields = llCustomFields;
    this.tvSignInText = tvSignInText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterVerificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterVerificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enter_verification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterVerificationDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnUploadDocuments;
      Button btnUploadDocuments = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadDocuments == null) {
        break missingId;
      }

      id = R.id.layoutTeams;
      // Typed as a plain View because it is only used as the view passed to the nested binding's
      // bind.
      View layoutTeams = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeams == null) {
        break missingId;
      }
      // Any error raised inside this nested bind is not caught here and does not go through the
      // missingId path, so its message comes from the nested binding.
      LayoutSignupTemplateDropdownBinding binding_layoutTeams = LayoutSignupTemplateDropdownBinding.bind(layoutTeams);

      id = R.id.llCustomFields;
      LinearLayout llCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (llCustomFields == null) {
        break missingId;
      }

      id = R.id.tvSignInText;
      TextView tvSignInText = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInText == null) {
        break missingId;
      }

      return new EnterVerificationDetailsBinding((RelativeLayout) rootView, btnUploadDocuments,
          binding_layoutTeams, llCustomFields, tvSignInText);
    }
    // Names whichever of btnUploadDocuments, layoutTeams, llCustomFields or tvSignInText was
    // looked up last and found null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
