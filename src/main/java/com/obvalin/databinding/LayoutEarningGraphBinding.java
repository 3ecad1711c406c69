/*
 * Binds the views of the layout_earning_graph layout resource to typed, final, non-null fields so
 * callers can reach them without looking each one up by ID. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up every required child in a fixed order and
 * fails on the first ID it cannot find. Only when every lookup succeeds does it call the private
 * constructor, which stores the references unchanged. The object holds no other state, so each
 * instance stays tied to the one view tree it was bound from.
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

public final class LayoutEarningGraphBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind fills it by
   * casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a lookup in bind
   * that returned non-null, so it is never null after construction.
   */
  @NonNull
  public final LinearLayout hourlyEarningHintLL;

  @NonNull
  public final TextView hourlyEarningHintTV;

  /**
   * First of five plain View fields, line1 through line5, each matched by its own ID. Unlike the
   * bar groups, this numbering starts at 1.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  /**
   * First of seven LinearLayout fields, llBar0 through llBar6. Index n here shares its suffix with
   * tvBarDateN, tvBarValueN and vBarN, but nothing in this class links them beyond the names.
   */
  @NonNull
  public final LinearLayout llBar0;

  @NonNull
  public final LinearLayout llBar1;

  @NonNull
  public final LinearLayout llBar2;

  @NonNull
  public final LinearLayout llBar3;

  @NonNull
  public final LinearLayout llBar4;

  @NonNull
  public final LinearLayout llBar5;

  @NonNull
  public final LinearLayout llBar6;

  /**
   * A single LinearLayout, separate from the seven indexed llBar containers and looked up under
   * its own ID.
   */
  @NonNull
  public final LinearLayout llBarRange;

  /**
   * The only RelativeLayout in the binding. It is held by type only, so code that changes it must
   * still treat it as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final TextView taskEarningHintTV;

  /**
   * First of seven LinearLayout fields, timeBar0LL through timeBar6LL. The suffix comes before the
   * LL here, unlike the llBarN fields.
   */
  @NonNull
  public final LinearLayout timeBar0LL;

  @NonNull
  public final LinearLayout timeBar1LL;

  @NonNull
  public final LinearLayout timeBar2LL;

  @NonNull
  public final LinearLayout timeBar3LL;

  @NonNull
  public final LinearLayout timeBar4LL;

  @NonNull
  public final LinearLayout timeBar5LL;

  @NonNull
  public final LinearLayout timeBar6LL;

  /**
   * First of seven TextView fields, tvBarDate0 through tvBarDate6, numbered 0 to 6 like llBarN.
   */
  @NonNull
  public final TextView tvBarDate0;

  @NonNull
  public final TextView tvBarDate1;

  @NonNull
  public final TextView tvBarDate2;

  @NonNull
  public final TextView tvBarDate3;

  @NonNull
  public final TextView tvBarDate4;

  @NonNull
  public final TextView tvBarDate5;

  @NonNull
  public final TextView tvBarDate6;

  /**
   * First of four TextView fields, tvBarRange1 through tvBarRange4. They are numbered 1 to 4 with
   * no 0, so code that loops over them must not assume the 0 to 6 range used by the bar groups.
   */
  @NonNull
  public final TextView tvBarRange1;

  @NonNull
  public final TextView tvBarRange2;

  @NonNull
  public final TextView tvBarRange3;

  @NonNull
  public final TextView tvBarRange4;

  /**
   * First of seven TextView fields, tvBarValue0 through tvBarValue6.
   */
  @NonNull
  public final TextView tvBarValue0;

  @NonNull
  public final TextView tvBarValue1;

  @NonNull
  public final TextView tvBarValue2;

  @NonNull
  public final TextView tvBarValue3;

  @NonNull
  public final TextView tvBarValue4;

  @NonNull
  public final TextView tvBarValue5;

  @NonNull
  public final TextView tvBarValue6;

  /**
   * A single TextView with no numbered siblings, bound between the tvBarValue and tvTimeBarValue
   * groups.
   */
  @NonNull
  public final TextView tvCurrentMonth;

  /**
   * First of seven TextView fields, tvTimeBarValue0 through tvTimeBarValue6, numbered 0 to 6 like
   * timeBarNLL.
   */
  @NonNull
  public final TextView tvTimeBarValue0;

  @NonNull
  public final TextView tvTimeBarValue1;

  @NonNull
  public final TextView tvTimeBarValue2;

  @NonNull
  public final TextView tvTimeBarValue3;

  @NonNull
  public final TextView tvTimeBarValue4;

  @NonNull
  public final TextView tvTimeBarValue5;

  @NonNull
  public final TextView tvTimeBarValue6;

  /**
   * This field and tvTotalPayout are single TextViews, each found under its own ID.
   */
  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalPayout;

  /**
   * First of seven plain View fields, vBar0 through vBar6. They are typed only as View, so code
   * needing layout-specific methods must cast them.
   */
  @NonNull
  public final View vBar0;

  @NonNull
  public final View vBar1;

  @NonNull
  public final View vBar2;

  @NonNull
  public final View vBar3;

  @NonNull
  public final View vBar4;

  @NonNull
  public final View vBar5;

  @NonNull
  public final View vBar6;

  /**
   * First of seven plain View fields, vTimeBar0 through vTimeBar6, which pair by suffix with
   * timeBarNLL and tvTimeBarValueN.
   */
  @NonNull
  public final View vTimeBar0;

  @NonNull
  public final View vTimeBar1;

  @NonNull
  public final View vTimeBar2;

  @NonNull
  public final View vTimeBar3;

  @NonNull
  public final View vTimeBar4;

  @NonNull
  public final View vTimeBar5;

  @NonNull
  public final View vTimeBar6;

  /**
   * Private, so the only caller is bind, and only after every lookup has returned non-null. That
   * is how the NonNull promise on each field is kept. Adding a field means adding a parameter
   * here, an assignment below and a matching lookup and argument in bind.
   */
  private LayoutEarningGraphBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hourlyEarningHintLL, @NonNull TextView hourlyEarningHintTV,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull LinearLayout llBar0, @NonNull LinearLayout llBar1,
      @NonNull LinearLayout llBar2, @NonNull LinearLayout llBar3, @NonNull LinearLayout llBar4,
      @NonNull LinearLayout llBar5, @NonNull LinearLayout llBar6, @NonNull LinearLayout llBarRange,
      @NonNull RelativeLayout rlLine, @NonNull TextView taskEarningHintTV,
      @NonNull LinearLayout timeBar0LL, @NonNull LinearLayout timeBar1LL,
      @NonNull LinearLayout timeBar2LL, @NonNull LinearLayout timeBar3LL,
      @NonNull LinearLayout timeBar4LL, @NonNull LinearLayout timeBar5LL,
      @NonNull LinearLayout timeBar6LL, @NonNull TextView tvBarDate0, @NonNull TextView tvBarDate1,
      @NonNull TextView tvBarDate2, @NonNull TextView tvBarDate3, @NonNull TextView tvBarDate4,
      @NonNull TextView tvBarDate5, @NonNull TextView tvBarDate6, @NonNull TextView tvBarRange1,
      @NonNull TextView tvBarRange2, @NonNull TextView tvBarRange3, @NonNull TextView tvBarRange4,
      @NonNull TextView tvBarValue0, @NonNull TextView tvBarValue1, @NonNull TextView tvBarValue2,
      @NonNull TextView tvBarValue3, @NonNull TextView tvBarValue4, @NonNull TextView tvBarValue5,
      @NonNull TextView tvBarValue6, @NonNull TextView tvCurrentMonth,
      @NonNull TextView tvTimeBarValue0, @NonNull TextView tvTimeBarValue1,
      @NonNull TextView tvTimeBarValue2, @NonNull TextView tvTimeBarValue3,
      @NonNull TextView tvTimeBarValue4, @NonNull TextView tvTimeBarValue5,
      @NonNull TextView tvTimeBarValue6, @NonNull TextView tvTotalEarnings,
      @NonNull TextView tvTotalPayout, @NonNull View vBar0, @NonNull View vBar1, @NonNull View vBar2,
      @NonNull View vBar3, @NonNull View vBar4, @NonNull View vBar5, @NonNull View vBar6,
      @NonNull View vTimeBar0, @NonNull View vTimeBar1, @NonNull View vTimeBar2,
      @NonNull View vTimeBar3, @NonNull View vTimeBar4, @NonNull View vTimeBar5,
      @NonNull View vTimeBar6) {
    // Stores each argument as given, without copying or checking. The stored references are the
    // live views inside the inflated tree.
    this.rootView = rootView;
    this.hourlyEarningHintLL = hourlyEarningHintLL;
    this.hourlyEarningHintTV = hourlyEarningHintTV;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.llBar0 = llBar0;
    this.llBar1 = llBar1;
    this.llBar2 = llBar2;
    this.llBar3 = llBar3;
    this.llBar4 = llBar4;
    this.llBar5 = llBar5;
    this.llBar6 = llBar6;
    this.llBarRange = llBarRange;
    this.rlLine = rlLine;
    this.taskEarningHintTV = taskEarningHintTV;
    this.timeBar0LL = timeBar0LL;
    this.timeBar1LL = timeBar1LL;
    this.timeBar2LL = timeBar2LL;
    this.timeBar3LL = timeBar3LL;
    this.timeBar4LL = timeBar4LL;
    this.timeBar5LL = timeBar5LL;
    this.timeBar6LL = timeBar6LL;
    this.tvBarDate0 = tvBarDate0;
    this.tvBarDate1 = tvBarDate1;
    this.tvBarDate2 = tvBarDate2;
    this.tvBarDate3 = tvBarDate3;
    this.tvBarDate4 = tvBarDate4;
    this.tvBarDate5 = tvBarDate5;
    this.tvBarDate6 = tvBarDate6;
    this.tvBarRange1 = tvBarRange1;
    this.tvBarRange2 = tvBarRange2;
    this.tvBarRange3 = tvBarRange3;
    this.tvBarRange4 = tvBarRange4;
    this.tvBarValue0 = tvBarValue0;
    this.tvBarValue1 = tvBarValue1;
    this.tvBarValue2 = tvBarValue2;
    this.tvBarValue3 = tvBarValue3;
    this.tvBarValue4 = tvBarValue4;
    this.tvBarValue5 = tvBarValue5;
    this.tvBarValue6 = tvBarValue6;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvTimeBarValue0 = tvTimeBarValue0;
    this.tvTimeBarValue1 = tvTimeBarValue1;
    this.tvTimeBarValue2 = tvTimeBarValue2;
    this.tvTimeBarValue3 = tvTimeBarValue3;
    this.tvTimeBarValue4 = tvTimeBarValue4;
    this.tvTimeBarValue5 = tvTimeBarValue5;
    this.tvTimeBarValue6 = tvTimeBarValue6;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalPayout = tvTotalPayout;
    this.vBar0 = vBar0;
    this.vBar1 = vBar1;
    this.vBar2 = vBar2;
    this.vBar3 = vBar3;
    this.vBar4 = vBar4;
    this.vBar5 = vBar5;
    this.vBar6 = vBar6;
    this.vTimeBar0 = vTimeBar0;
    this.vTimeBar1 = vTimeBar1;
    this.vTimeBar2 = vTimeBar2;
    this.vTimeBar3 = vTimeBar3;
    this.vTimeBar4 = vTimeBar4;
    this.vTimeBar5 = vTimeBar5;
    this.vTimeBar6 = vTimeBar6;
  }

  /**
   * Required by ViewBinding. The return type is narrowed to LinearLayout because bind already
   * performed that cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, so for the inflate overloads it is the root
    // the inflater produced.
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent. It delegates with a null parent and no
   * attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static LayoutEarningGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the attachToParent argument has no effect, and it is passed as false so
    // the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the branch below calls a method
   * on it.
   */
  @NonNull
  public static LayoutEarningGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. The parent is
    // still used to build the root's layout params, but attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_earning_graph, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. This runs before bind, so if bind then throws
      // for a missing view, the root has already been added.
      parent.addView(root);
    }
    // Lookup and validation are shared with callers that inflated the tree themselves and call
    // bind directly.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by ID, stopping at the first one absent. For
   * example, if the tree has everything up to line2 but no line3, the checks for
   * hourlyEarningHintLL through line2 pass and id becomes R.id.line3. The break then skips the
   * constructor, and the exception names line3 and no later ID.
   */
  @NonNull
  public static LayoutEarningGraphBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last attempted ID after a break
    // jumps past the block's end.
    int id;
    // A labeled block instead of nested ifs. Any break leaves the block and falls through to the
    // error path, and the success path leaves by the return inside it.
    missingId: {
      // The ID is set before each lookup so that, if this lookup fails, the error reports this
      // exact ID.
      id = R.id.hourlyEarningHintLL;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // ID. Its generic result is cast to the declared local type, so a view of a different class
      // under this ID throws ClassCastException here rather than reporting a missing ID.
      LinearLayout hourlyEarningHintLL = ViewBindings.findChildViewById(rootView, R.id.hourlyEarningHintLL);
      if (hourlyEarningHintLL == null) {
        break missingId;
      }

      id = R.id.hourlyEarningHintTV;
      TextView hourlyEarningHintTV = ViewBindings.findChildViewById(rootView, R.id.hourlyEarningHintTV);
      if (hourlyEarningHintTV == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, R.id.line4);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, R.id.line5);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.llBar0;
      LinearLayout llBar0 = ViewBindings.findChildViewById(rootView, R.id.llBar0);
      if (llBar0 == null) {
        break missingId;
      }

      id = R.id.llBar1;
      LinearLayout llBar1 = ViewBindings.findChildViewById(rootView, R.id.llBar1);
      if (llBar1 == null) {
        break missingId;
      }

      id = R.id.llBar2;
      LinearLayout llBar2 = ViewBindings.findChildViewById(rootView, R.id.llBar2);
      if (llBar2 == null) {
        break missingId;
      }

      id = R.id.llBar3;
      LinearLayout llBar3 = ViewBindings.findChildViewById(rootView, R.id.llBar3);
      if (llBar3 == null) {
        break missingId;
      }

      id = R.id.llBar4;
      LinearLayout llBar4 = ViewBindings.findChildViewById(rootView, R.id.llBar4);
      if (llBar4 == null) {
        break missingId;
      }

      id = R.id.llBar5;
      LinearLayout llBar5 = ViewBindings.findChildViewById(rootView, R.id.llBar5);
      if (llBar5 == null) {
        break missingId;
      }

      id = R.id.llBar6;
      LinearLayout llBar6 = ViewBindings.findChildViewById(rootView, R.id.llBar6);
      if (llBar6 == null) {
        break missingId;
      }

      // Looked up only after all seven llBarN containers, so if several IDs are missing, whichever
      // comes first in this sequence is the one reported.
      id = R.id.llBarRange;
      LinearLayout llBarRange = ViewBindings.findChildViewById(rootView, R.id.llBarRange);
      if (llBarRange == null) {
        break missingId;
      }

      // The local must be RelativeLayout to match the constructor parameter. If the view under
      // this ID is some other class, the cast fails.
      id = R.id.rlLine;
      RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, R.id.rlLine);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.taskEarningHintTV;
      TextView taskEarningHintTV = ViewBindings.findChildViewById(rootView, R.id.taskEarningHintTV);
      if (taskEarningHintTV == null) {
        break missingId;
      }

      id = R.id.timeBar0LL;
      LinearLayout timeBar0LL = ViewBindings.findChildViewById(rootView, R.id.timeBar0LL);
      if (timeBar0LL == null) {
        break missingId;
      }

      id = R.id.timeBar1LL;
      LinearLayout timeBar1LL = ViewBindings.findChildViewById(rootView, R.id.timeBar1LL);
      if (timeBar1LL == null) {
        break missingId;
      }

      id = R.id.timeBar2LL;
      LinearLayout timeBar2LL = ViewBindings.findChildViewById(rootView, R.id.timeBar2LL);
      if (timeBar2LL == null) {
        break missingId;
      }

      id = R.id.timeBar3LL;
      LinearLayout timeBar3LL = ViewBindings.findChildViewById(rootView, R.id.timeBar3LL);
      if (timeBar3LL == null) {
        break missingId;
      }

      id = R.id.timeBar4LL;
      LinearLayout timeBar4LL = ViewBindings.findChildViewById(rootView, R.id.timeBar4LL);
      if (timeBar4LL == null) {
        break missingId;
      }

      id = R.id.timeBar5LL;
      LinearLayout timeBar5LL = ViewBindings.findChildViewById(rootView, R.id.timeBar5LL);
      if (timeBar5LL == null) {
        break missingId;
      }

      id = R.id.timeBar6LL;
      LinearLayout timeBar6LL = ViewBindings.findChildViewById(rootView, R.id.timeBar6LL);
      if (timeBar6LL == null) {
        break missingId;
      }

      id = R.id.tvBarDate0;
      TextView tvBarDate0 = ViewBindings.findChildViewById(rootView, R.id.tvBarDate0);
      if (tvBarDate0 == null) {
        break missingId;
      }

      id = R.id.tvBarDate1;
      TextView tvBarDate1 = ViewBindings.findChildViewById(rootView, R.id.tvBarDate1);
      if (tvBarDate1 == null) {
        break missingId;
      }

      id = R.id.tvBarDate2;
      TextView tvBarDate2 = ViewBindings.findChildViewById(rootView, R.id.tvBarDate2);
      if (tvBarDate2 == null) {
        break missingId;
      }

      id = R.id.tvBarDate3;
      TextView tvBarDate3 = ViewBindings.findChildViewById(rootView, R.id.tvBarDate3);
      if (tvBarDate3 == null) {
        break missingId;
      }

      id = R.id.tvBarDate4;
      TextView tvBarDate4 = ViewBindings.findChildViewById(rootView, R.id.tvBarDate4);
      if (tvBarDate4 == null) {
        break missingId;
      }

      id = R.id.tvBarDate5;
      TextView tvBarDate5 = ViewBindings.findChildViewById(rootView, R.id.tvBarDate5);
      if (tvBarDate5 == null) {
        break missingId;
      }

      id = R.id.tvBarDate6;
      TextView tvBarDate6 = ViewBindings.findChildViewById(rootView, R.id.tvBarDate6);
      if (tvBarDate6 == null) {
        break missingId;
      }

      // The range group is looked up from 1 to 4, matching its field names. No tvBarRange0 is
      // requested.
      id = R.id.tvBarRange1;
      TextView tvBarRange1 = ViewBindings.findChildViewById(rootView, R.id.tvBarRange1);
      if (tvBarRange1 == null) {
        break missingId;
      }

      id = R.id.tvBarRange2;
      TextView tvBarRange2 = ViewBindings.findChildViewById(rootView, R.id.tvBarRange2);
      if (tvBarRange2 == null) {
        break missingId;
      }

      id = R.id.tvBarRange3;
      TextView tvBarRange3 = ViewBindings.findChildViewById(rootView, R.id.tvBarRange3);
      if (tvBarRange3 == null) {
        break missingId;
      }

      id = R.id.tvBarRange4;
      TextView tvBarRange4 = ViewBindings.findChildViewById(rootView, R.id.tvBarRange4);
      if (tvBarRange4 == null) {
        break missingId;
      }

      id = R.id.tvBarValue0;
      TextView tvBarValue0 = ViewBindings.findChildViewById(rootView, R.id.tvBarValue0);
      if (tvBarValue0 == null) {
        break missingId;
      }

      id = R.id.tvBarValue1;
      TextView tvBarValue1 = ViewBindings.findChildViewById(rootView, R.id.tvBarValue1);
      if (tvBarValue1 == null) {
        break missingId;
      }

      id = R.id.tvBarValue2;
      TextView tvBarValue2 = ViewBindings.findChildViewById(rootView, R.id.tvBarValue2);
      if (tvBarValue2 == null) {
        break missingId;
      }

      id = R.id.tvBarValue3;
      TextView tvBarValue3 = ViewBindings.findChildViewById(rootView, R.id.tvBarValue3);
      if (tvBarValue3 == null) {
        break missingId;
      }

      id = R.id.tvBarValue4;
      TextView tvBarValue4 = ViewBindings.findChildViewById(rootView, R.id.tvBarValue4);
      if (tvBarValue4 == null) {
        break missingId;
      }

      id = R.id.tvBarValue5;
      TextView tvBarValue5 = ViewBindings.findChildViewById(rootView, R.id.tvBarValue5);
      if (tvBarValue5 == null) {
        break missingId;
      }

      id = R.id.tvBarValue6;
      TextView tvBarValue6 = ViewBindings.findChildViewById(rootView, R.id.tvBarValue6);
      if (tvBarValue6 == null) {
        break missingId;
      }

      // Same pattern as every other step: set the ID, look it up, break on null.
      id = R.id.tvCurrentMonth;
      TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, R.id.tvCurrentMonth);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tvTimeBarValue0;
      TextView tvTimeBarValue0 = ViewBindings.findChildViewById(rootView, R.id.tvTimeBarValue0);
      if (tvTimeBarValue0 == null) {
        break missingId;
      }

      id = R.id.tvTimeBarValue1;
      TextView tvTimeBarValue1 = ViewBindings.findChildViewById(rootView, R.id.tvTimeBarValue1);
      if (tvTimeBarValue1 == null) {
        break missingId;
      }

      id = R.id.tvTimeBarValue2;
      TextView tvTimeBarValue2 = ViewBindings.findChildViewById(rootView, R.id.tvTimeBarValue2);
      if (tvTimeBarValue2 == null) {
        break missingId;
      }

      id = R.id.tvTimeBarValue3;
      TextView tvTimeBarValue3 = ViewBindings.findChildViewById(rootView, R.id.tvTimeBarValue3);
      if (tvTimeBarValue3 == null) {
        break missingId;
      }

      id = R.id.tvTimeBarValue4;
      TextView tvTimeBarValue4 = ViewBindings.findChildViewById(rootView, R.id.tvTimeBarValue4);
      if (tvTimeBarValue4 == null) {
        break missingId;
      }

      id = R.id.tvTimeBarValue5;
      TextView tvTimeBarValue5 = ViewBindings.findChildViewById(rootView, R.id.tvTimeBarValue5);
      if (tvTimeBarValue5 == null) {
        break missingId;
      }

      id = R.id.tvTimeBarValue6;
      TextView tvTimeBarValue6 = ViewBindings.findChildViewById(rootView, R.id.tvTimeBarValue6);
      if (tvTimeBarValue6 == null) {
        break missingId;
      }

      // Each lookup is independent, so reordering these steps changes only which missing ID is
      // reported first, not whether binding succeeds.
      id = R.id.tvTotalEarnings;
      TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, R.id.tvTotalEarnings);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tvTotalPayout;
      TextView tvTotalPayout = ViewBindings.findChildViewById(rootView, R.id.tvTotalPayout);
      if (tvTotalPayout == null) {
        break missingId;
      }

      id = R.id.vBar0;
      View vBar0 = ViewBindings.findChildViewById(rootView, R.id.vBar0);
      if (vBar0 == null) {
        break missingId;
      }

      id = R.id.vBar1;
      View vBar1 = ViewBindings.findChildViewById(rootView, R.id.vBar1);
      if (vBar1 == null) {
        break missingId;
      }

      id = R.id.vBar2;
      View vBar2 = ViewBindings.findChildViewById(rootView, R.id.vBar2);
      if (vBar2 == null) {
        break missingId;
      }

      id = R.id.vBar3;
      View vBar3 = ViewBindings.findChildViewById(rootView, R.id.vBar3);
      if (vBar3 == null) {
        break missingId;
      }

      id = R.id.vBar4;
      View vBar4 = ViewBindings.findChildViewById(rootView, R.id.vBar4);
      if (vBar4 == null) {
        break missingId;
      }

      id = R.id.vBar5;
      View vBar5 = ViewBindings.findChildViewById(rootView, R.id.vBar5);
      if (vBar5 == null) {
        break missingId;
      }

      id = R.id.vBar6;
      View vBar6 = ViewBindings.findChildViewById(rootView, R.id.vBar6);
      if (vBar6 == null) {
        break missingId;
      }

      id = R.id.vTimeBar0;
      View vTimeBar0 = ViewBindings.findChildViewById(rootView, R.id.vTimeBar0);
      if (vTimeBar0 == null) {
        break missingId;
      }

      id = R.id.vTimeBar1;
      View vTimeBar1 = ViewBindings.findChildViewById(rootView, R.id.vTimeBar1);
      if (vTimeBar1 == null) {
        break missingId;
      }

      id = R.id.vTimeBar2;
      View vTimeBar2 = ViewBindings.findChildViewById(rootView, R.id.vTimeBar2);
      if (vTimeBar2 == null) {
        break missingId;
      }

      id = R.id.vTimeBar3;
      View vTimeBar3 = ViewBindings.findChildViewById(rootView, R.id.vTimeBar3);
      if (vTimeBar3 == null) {
        break missingId;
      }

      id = R.id.vTimeBar4;
      View vTimeBar4 = ViewBindings.findChildViewById(rootView, R.id.vTimeBar4);
      if (vTimeBar4 == null) {
        break missingId;
      }

      id = R.id.vTimeBar5;
      View vTimeBar5 = ViewBindings.findChildViewById(rootView, R.id.vTimeBar5);
      if (vTimeBar5 == null) {
        break missingId;
      }

      // Last lookup. Reaching the next statement means all required views were found.
      id = R.id.vTimeBar6;
      View vTimeBar6 = ViewBindings.findChildViewById(rootView, R.id.vTimeBar6);
      if (vTimeBar6 == null) {
        break missingId;
      }

      // rootView itself is never looked up by ID. It is cast to LinearLayout here, so a root of
      // another class fails only after all child lookups have passed, and with ClassCastException
      // rather than the missing-ID error.
      return new LayoutEarningGraphBinding((LinearLayout) rootView, hourlyEarningHintLL,
          hourlyEarningHintTV, line1, line2, line3, line4, line5, llBar0, llBar1, llBar2, llBar3,
          llBar4, llBar5, llBar6, llBarRange, rlLine, taskEarningHintTV, timeBar0LL, timeBar1LL,
          timeBar2LL, timeBar3LL, timeBar4LL, timeBar5LL, timeBar6LL, tvBarDate0, tvBarDate1,
          tvBarDate2, tvBarDate3, tvBarDate4, tvBarDate5, tvBarDate6, tvBarRange1, tvBarRange2,
          tvBarRange3, tvBarRange4, tvBarValue0, tvBarValue1, tvBarValue2, tvBarValue3, tvBarValue4,
          tvBarValue5, tvBarValue6, tvCurrentMonth, tvTimeBarValue0, tvTimeBarValue1,
          tvTimeBarValue2, tvTimeBarValue3, tvTimeBarValue4, tvTimeBarValue5, tvTimeBarValue6,
          tvTotalEarnings, tvTotalPayout, vBar0, vBar1, vBar2, vBar3, vBar4, vBar5, vBar6, vTimeBar0,
          vTimeBar1, vTimeBar2, vTimeBar3, vTimeBar4, vTimeBar5, vTimeBar6);
    }
    // Reached only through a break, so id holds the failing lookup's ID. getResourceName turns it
    // into the package:type/entry form, for example something ending in id/line3 for the case
    // traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name. No partial binding is
    // returned, so callers either get every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
