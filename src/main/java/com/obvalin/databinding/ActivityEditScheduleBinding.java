/*
 * Wraps the edit schedule layout so callers reach its views through typed fields instead of
 * repeated id lookups. Callers either inflate the layout through one of the two inflate overloads
 * or hand an already inflated view to bind, and both paths end in bind. bind looks up twenty-four
 * child views by id and builds the object only when all of them exist. If any lookup fails it
 * throws a NullPointerException naming the missing id, so a returned object never carries a null
 * view. The root itself is exposed through getRoot, as ViewBinding requires.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.customview.ScrollViewForCalender;
import com.obvalin.customview.ScrollViewForHoursView;

public final class ActivityEditScheduleBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it is given to RelativeLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once in the constructor from a lookup in bind, which refuses to
   * construct the object if any lookup returned null, so these fields hold non-null views for the
   * object's life.
   */
  @NonNull
  public final RecyclerView availabilityRecyclerView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView hourRecyclerView;

  @NonNull
  public final ScrollViewForHoursView hoursScrollView;

  @NonNull
  public final ImageView imgPointingArrow;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBelowBar;

  @NonNull
  public final LinearLayout llMonthView;

  @NonNull
  public final LinearLayout llSaveReset;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlOverlay;

  @NonNull
  public final RelativeLayout rlRepeat;

  @NonNull
  public final ScrollViewForCalender scrollViewForCalander;

  @NonNull
  public final SwitchCompat switchAvailablity;

  @NonNull
  public final TextView tvAvailableLabel;

  @NonNull
  public final TextView tvBusyLabel;

  @NonNull
  public final TextView tvConfirmUnAvailable;

  @NonNull
  public final TextView tvFullDayAvailability;

  @NonNull
  public final TextView tvMarkAvailable;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnavailableLabel;

  /**
   * Private so that bind is the only way to build an instance, which keeps the guarantee that no
   * view argument is null.
   */
  private ActivityEditScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView availabilityRecyclerView, @NonNull Button btnReset,
      @NonNull Button btnSave, @NonNull RecyclerView hourRecyclerView,
      @NonNull ScrollViewForHoursView hoursScrollView, @NonNull ImageView imgPointingArrow,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBelowBar,
      @NonNull LinearLayout llMonthView, @NonNull LinearLayout llSaveReset,
      @NonNull RelativeLayout rlActionBar, @NonNull RelativeLayout rlOverlay,
      @NonNull RelativeLayout rlRepeat, @NonNull ScrollViewForCalender scrollViewForCalander,
      @NonNull SwitchCompat switchAvailablity, @NonNull TextView tvAvailableLabel,
      @NonNull TextView tvBusyLabel, @NonNull TextView tvConfirmUnAvailable,
      @NonNull TextView tvFullDayAvailability, @NonNull TextView tvMarkAvailable,
      @NonNull TextView tvMessage, @NonNull TextView tvRepeat, @NonNull TextView tvTitle,
      @NonNull TextView tvUnavailableLabel) {
    this.rootView = rootView;
    this.availabilityRecyclerView = availabilityRecyclerView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.hourRecyclerView = hourRecyclerView;
    this.hoursScrollView = hoursScrollView;
    this.imgPointingArrow = imgPointingArrow;
    this.llBack = llBack;
    this.llBelowBar = llBelowBar;
    this.llMonthView = llMonthView;
    this.llSaveReset = llSaveReset;
    this.rlActionBar = rlActionBar;
    this.rlOverlay = rlOverlay;
    this.rlRepeat = rlRepeat;
    this.scrollViewForCalander = scrollViewForCalander;
    this.switchAvailablity = switchAvailablity;
    this.tvAvailableLabel = tvAvailableLabel;
    this.tvBusyLabel = tvBusyLabel;
    this.tvConfirmUnAvailable = tvConfirmUnAvailable;
    this.tvFullDayAvailability = tvFullDayAvailability;
    this.tvMarkAvailable = tvMarkAvailable;
    this.tvMessage = tvMessage;
    this.tvRepeat = tvRepeat;
    this.tvTitle = tvTitle;
    this.tvUnavailableLabel = tvUnavailableLabel;
  }

  /**
   * Returns the view bind was called with, already typed as RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a screen with no container: inflates without a parent and without attaching, as when
   * the result is passed to setContentView.
   */
  @NonNull
  public static ActivityEditScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout and binds its views in one step; attachToParent adds the new root to parent
   * only after inflation.
   */
  @NonNull
  public static ActivityEditScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the inflater would otherwise
    // return the parent rather than the layout's root, and bind needs that root; parent is still
    // passed so the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.activity_edit_schedule, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, whether it came from inflate or from
   * elsewhere; the view passed must be the layout root itself, since its descendants are searched
   * and it is cast to RelativeLayout.
   */
  @NonNull
  public static ActivityEditScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if btnReset and tvTitle were
    // both absent only btnReset would be reported; restoring one missing view can let the next one
    // surface on a later run.
    missingId: {
      // Ids come from the layout resource, so availability_recycler_view in the layout maps to the
      // field availabilityRecyclerView; findChildViewById returns null rather than throwing when
      // no descendant carries the id.
      id = R.id.availability_recycler_view;
      RecyclerView availabilityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.hour_recycler_view;
      RecyclerView hourRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hourRecyclerView == null) {
        break missingId;
      }

      id = R.id.hoursScrollView;
      ScrollViewForHoursView hoursScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hoursScrollView == null) {
        break missingId;
      }

      id = R.id.imgPointingArrow;
      ImageView imgPointingArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPointingArrow == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llBelowBar;
      LinearLayout llBelowBar = ViewBindings.findChildViewById(rootView, id);
      if (llBelowBar == null) {
        break missingId;
      }

      id = R.id.llMonthView;
      LinearLayout llMonthView = ViewBindings.findChildViewById(rootView, id);
      if (llMonthView == null) {
        break missingId;
      }

      id = R.id.llSaveReset;
      LinearLayout llSaveReset = ViewBindings.findChildViewById(rootView, id);
      if (llSaveReset == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.rlOverlay;
      RelativeLayout rlOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rlOverlay == null) {
        break missingId;
      }

      id = R.id.rlRepeat;
      RelativeLayout rlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeat == null) {
        break missingId;
      }

      id = R.id.scrollViewForCalander;
      ScrollViewForCalender scrollViewForCalander = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewForCalander == null) {
        break missingId;
      }

      id = R.id.switchAvailablity;
      SwitchCompat switchAvailablity = ViewBindings.findChildViewById(rootView, id);
      if (switchAvailablity == null) {
        break missingId;
      }

      id = R.id.tvAvailableLabel;
      TextView tvAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLabel == null) {
        break missingId;
      }

      id = R.id.tvBusyLabel;
      TextView tvBusyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBusyLabel == null) {
        break missingId;
      }

      id = R.id.tvConfirmUnAvailable;
      TextView tvConfirmUnAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmUnAvailable == null) {
        break missingId;
      }

      id = R.id.tvFullDayAvailability;
      TextView tvFullDayAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvFullDayAvailability == null) {
        break missingId;
      }

      id = R.id.tvMarkAvailable;
      TextView tvMarkAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAvailable == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnavailableLabel;
      TextView tvUnavailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityEditScheduleBinding((RelativeLayout) rootView, availabilityRecyclerView,
          btnReset, btnSave, hourRecyclerView, hoursScrollView, imgPointingArrow, llBack, llBelowBar,
          llMonthView, llSaveReset, rlActionBar, rlOverlay, rlRepeat, scrollViewForCalander,
          switchAvailablity, tvAvailableLabel, tvBusyLabel, tvConfirmUnAvailable,
          tvFullDayAvailability, tvMarkAvailable, tvMessage, tvRepeat, tvTitle, tvUnavailableLabel);
    }
    // id still holds the last id assigned, which is the one whose lookup failed; getResourceName
    // turns it into a readable package:type/entry name such as package:id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so that the @NonNull contract of bind and both inflate
    // overloads holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
