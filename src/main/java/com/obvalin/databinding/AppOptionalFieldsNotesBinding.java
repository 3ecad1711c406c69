/*
 * Binds a layout with a LinearLayout root and five required children: two LinearLayouts, one
 * RelativeLayout and two TextViews. inflate creates the tree and passes it on to bind. bind finds
 * each child, stops at the first one missing, and otherwise fills the private constructor. The
 * instance never changes after construction and only reads views; it sets nothing on them.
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

public final class AppOptionalFieldsNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ll is looked up by its own id like every other child. It is not the root, which is kept
   * separately in rootView.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final RelativeLayout rlAddNote;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvNotesRequired;

  private AppOptionalFieldsNotesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull LinearLayout llNotes, @NonNull RelativeLayout rlAddNote, @NonNull TextView tvNotes,
      @NonNull TextView tvNotesRequired) {
    this.rootView = rootView;
    this.ll = ll;
    this.llNotes = llNotes;
    this.rlAddNote = rlAddNote;
    this.tvNotes = tvNotes;
    this.tvNotesRequired = tvNotesRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOptionalFieldsNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOptionalFieldsNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and attachment happens only through addView below. Passing
    // true for attachToParent with a null parent therefore throws before bind is reached.
    View root = inflater.inflate(R.layout.app_optional_fields_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOptionalFieldsNotesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Five lookups run in a fixed order: ll, llNotes, rlAddNote, tvNotes, then tvNotesRequired. If
    // ll and tvNotes are both absent, only ll is reported. Once ll is restored, the next bind
    // fails on tvNotes, so layout errors surface one at a time.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llNotes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.rlAddNote;
      RelativeLayout rlAddNote = ViewBindings.findChildViewById(rootView, id);
      if (rlAddNote == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvNotesRequired;
      TextView tvNotesRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesRequired == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when all five children were found.
      return new AppOptionalFieldsNotesBinding((LinearLayout) rootView, ll, llNotes, rlAddNote,
          tvNotes, tvNotesRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
