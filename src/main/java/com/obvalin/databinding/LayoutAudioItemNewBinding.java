/*
 * Gives typed references to the views of the layout_audio_item_new layout, which holds a player, a
 * recorder and an upload area. inflate builds the tree from that layout resource and optionally
 * attaches it to a parent. bind then looks up each child by ID and passes them to the private
 * constructor. A missing view throws a NullPointerException that names its ID, so every field of a
 * finished binding is set. The root of the layout must be a RelativeLayout.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.RecordButton;
import com.obvalin.plugin.RecordView;

/**
 * Immutable holder built only through bind; recordBtn and recordView use the app's own
 * RecordButton and RecordView classes, so the layout must declare those exact types.
 */
public final class LayoutAudioItemNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibStartPlayer;

  @NonNull
  public final ImageView ivDeleteAudio;

  @NonNull
  public final AppCompatImageView ivRecordIcon;

  @NonNull
  public final RecordButton recordBtn;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final RelativeLayout rlAudioPlayer;

  @NonNull
  public final RelativeLayout rlAudioRecorder;

  @NonNull
  public final RelativeLayout rlAudioUpload;

  @NonNull
  public final RelativeLayout rlStartPlayer;

  @NonNull
  public final SeekBar sbAudioProgress;

  @NonNull
  public final TextView tvAudioTimer;

  /**
   * Private so that only bind, after all lookups succeeded, can build an instance; this is what
   * keeps every field non-null.
   */
  private LayoutAudioItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibStartPlayer, @NonNull ImageView ivDeleteAudio,
      @NonNull AppCompatImageView ivRecordIcon, @NonNull RecordButton recordBtn,
      @NonNull RecordView recordView, @NonNull RelativeLayout rlAudioPlayer,
      @NonNull RelativeLayout rlAudioRecorder, @NonNull RelativeLayout rlAudioUpload,
      @NonNull RelativeLayout rlStartPlayer, @NonNull SeekBar sbAudioProgress,
      @NonNull TextView tvAudioTimer) {
    this.rootView = rootView;
    this.ibStartPlayer = ibStartPlayer;
    this.ivDeleteAudio = ivDeleteAudio;
    this.ivRecordIcon = ivRecordIcon;
    this.recordBtn = recordBtn;
    this.recordView = recordView;
    this.rlAudioPlayer = rlAudioPlayer;
    this.rlAudioRecorder = rlAudioRecorder;
    this.rlAudioUpload = rlAudioUpload;
    this.rlStartPlayer = rlStartPlayer;
    this.sbAudioProgress = sbAudioProgress;
    this.tvAudioTimer = tvAudioTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated layout root, never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static LayoutAudioItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_audio_item_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The type of each result is inferred from the variable it is assigned to, so a view declared in
   * XML with a different class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static LayoutAudioItemNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing breaks out of the block
    // and is reported by its resource name.
    @SuppressWarnings("SpellCheckingInspection")
    int id;
    missingId: {
      id = R.id.ibStartPlayer;
      ImageButton ibStartPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ibStartPlayer == null) {
        break missingId;
      }

      id = R.id.ivDeleteAudio;
      ImageView ivDeleteAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAudio == null) {
        break missingId;
      }

      id = R.id.ivRecordIcon;
      AppCompatImageView ivRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordIcon == null) {
        break missingId;
      }

      id = R.id.recordBtn;
      RecordButton recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      // The ID is record_view in snake case, unlike the other IDs here, while the field is named
      // recordView; search for record_view when changing the layout.
      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.rlAudioPlayer;
      RelativeLayout rlAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioPlayer == null) {
        break missingId;
      }

      id = R.id.rlAudioRecorder;
      RelativeLayout rlAudioRecorder = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioRecorder == null) {
        break missingId;
      }

      id = R.id.rlAudioUpload;
      RelativeLayout rlAudioUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioUpload == null) {
        break missingId;
      }

      id = R.id.rlStartPlayer;
      RelativeLayout rlStartPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlStartPlayer == null) {
        break missingId;
      }

      id = R.id.sbAudioProgress;
      SeekBar sbAudioProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbAudioProgress == null) {
        break missingId;
      }

      id = R.id.tvAudioTimer;
      TextView tvAudioTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTimer == null) {
        break missingId;
      }

      // The root is cast without any lookup; a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutAudioItemNewBinding((RelativeLayout) rootView, ibStartPlayer, ivDeleteAudio,
          ivRecordIcon, recordBtn, recordView, rlAudioPlayer, rlAudioRecorder, rlAudioUpload,
          rlStartPlayer, sbAudioProgress, tvAudioTimer);
    }
    // id still holds the last ID tried, which is the one that returned null, so the message names
    // exactly that view, for example one ending in ":id/sbAudioProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
