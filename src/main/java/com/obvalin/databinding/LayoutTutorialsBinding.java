/*
 * Gives typed access to the tutorial overlay in the layout_tutorials layout. The overlay holds a
 * new-order button, several arrow and icon images, indicator and slide containers, a sample task
 * row, and text views for each tutorial step plus skip and next. inflate turns the layout resource
 * into views and passes the root to bind. bind looks up thirty children by id in a fixed order and
 * casts the root to RelativeLayout partway through. Only when every lookup succeeds does it call
 * the private constructor. The root is stored twice, as rootView and as rlTutorialsParent, so code
 * that changes one of them changes the view behind both.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.DividerView;

public final class LayoutTutorialsBinding implements ViewBinding {
  /**
   * Holds the same object as rlTutorialsParent, because bind passes one cast reference for both
   * constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTutorialNewOrder;

  @NonNull
  public final ImageView imgDotPickup;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final ImageView imgSlide;

  @NonNull
  public final ImageView imgTutorialCalendarArrow;

  @NonNull
  public final ImageView imgTutorialFilter;

  @NonNull
  public final ImageView imgTutorialFilterArrow;

  @NonNull
  public final ImageView imgTutorialMenu;

  @NonNull
  public final ImageView imgTutorialMenuArrow;

  @NonNull
  public final ImageView imgTutorialNewTaskArrow;

  @NonNull
  public final ImageView imgTutorialSlideArrow;

  @NonNull
  public final ImageView imgTutorialTaskArrow;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llIndicators;

  @NonNull
  public final LinearLayout llTutorialSlide;

  @NonNull
  public final RelativeLayout rlBottomTutorial;

  @NonNull
  public final RelativeLayout rlTask;

  /**
   * Not found by id: bind assigns the cast root view here, so this field and getRoot() return the
   * identical RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlTutorialsParent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDateTutorials;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final TextView tvTimeAndType;

  @NonNull
  public final TextView tvTutorialCalender;

  @NonNull
  public final TextView tvTutorialFilter;

  @NonNull
  public final TextView tvTutorialMenu;

  @NonNull
  public final TextView tvTutorialNewTask;

  @NonNull
  public final TextView tvTutorialSkip;

  @NonNull
  public final TextView tvTutorialSwipe;

  @NonNull
  public final TextView tvTutorialTaskDetail;

  @NonNull
  public final TextView tvTutorialsNext;

  /**
   * Typed as the app's own DividerView, so the view under R.id.vSeparator must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final DividerView vSeparator;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind calls it
   * only after every lookup has returned non-null. It takes the root in two positions, first as
   * rootView and again as rlTutorialsParent.
   */
  private LayoutTutorialsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTutorialNewOrder, @NonNull ImageView imgDotPickup,
      @NonNull ImageView imgRightArrow, @NonNull ImageView imgSlide,
      @NonNull ImageView imgTutorialCalendarArrow, @NonNull ImageView imgTutorialFilter,
      @NonNull ImageView imgTutorialFilterArrow, @NonNull ImageView imgTutorialMenu,
      @NonNull ImageView imgTutorialMenuArrow, @NonNull ImageView imgTutorialNewTaskArrow,
      @NonNull ImageView imgTutorialSlideArrow, @NonNull ImageView imgTutorialTaskArrow,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llIndicators,
      @NonNull LinearLayout llTutorialSlide, @NonNull RelativeLayout rlBottomTutorial,
      @NonNull RelativeLayout rlTask, @NonNull RelativeLayout rlTutorialsParent,
      @NonNull TextView tvAddress, @NonNull TextView tvDateTutorials,
      @NonNull TextView tvTaskStatus, @NonNull TextView tvTimeAndType,
      @NonNull TextView tvTutorialCalender, @NonNull TextView tvTutorialFilter,
      @NonNull TextView tvTutorialMenu, @NonNull TextView tvTutorialNewTask,
      @NonNull TextView tvTutorialSkip, @NonNull TextView tvTutorialSwipe,
      @NonNull TextView tvTutorialTaskDetail, @NonNull TextView tvTutorialsNext,
      @NonNull DividerView vSeparator) {
    this.rootView = rootView;
    this.btnTutorialNewOrder = btnTutorialNewOrder;
    this.imgDotPickup = imgDotPickup;
    this.imgRightArrow = imgRightArrow;
    this.imgSlide = imgSlide;
    this.imgTutorialCalendarArrow = imgTutorialCalendarArrow;
    this.imgTutorialFilter = imgTutorialFilter;
    this.imgTutorialFilterArrow = imgTutorialFilterArrow;
    this.imgTutorialMenu = imgTutorialMenu;
    this.imgTutorialMenuArrow = imgTutorialMenuArrow;
    this.imgTutorialNewTaskArrow = imgTutorialNewTaskArrow;
    this.imgTutorialSlideArrow = imgTutorialSlideArrow;
    this.imgTutorialTaskArrow = imgTutorialTaskArrow;
    this.llBottom = llBottom;
    this.llIndicators = llIndicators;
    this.llTutorialSlide = llTutorialSlide;
    this.rlBottomTutorial = rlBottomTutorial;
    this.rlTask = rlTask;
    this.rlTutorialsParent = rlTutorialsParent;
    this.tvAddress = tvAddress;
    this.tvDateTutorials = tvDateTutorials;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTimeAndType = tvTimeAndType;
    this.tvTutorialCalender = tvTutorialCalender;
    this.tvTutorialFilter = tvTutorialFilter;
    this.tvTutorialMenu = tvTutorialMenu;
    this.tvTutorialNewTask = tvTutorialNewTask;
    this.tvTutorialSkip = tvTutorialSkip;
    this.tvTutorialSwipe = tvTutorialSwipe;
    this.tvTutorialTaskDetail = tvTutorialTaskDetail;
    this.tvTutorialsNext = tvTutorialsNext;
    this.vSeparator = vSeparator;
  }

  /**
   * Returns the RelativeLayout the fields were resolved under; the same reference is also
   * available as rlTutorialsParent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached view with no container layout parameters;
    // the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is hard-coded to false, so the view is never added
    // here even when attachToParent is true; parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_tutorials, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent reaches this line and throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind then searches under the new root, so it is the layout file that must contain every
    // required id.
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // A null from any lookup breaks out of this block past the return. id is reassigned before
    // each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.btnTutorialNewOrder;
      // The generic return type makes this assignment a cast: if R.id.btnTutorialNewOrder names a
      // view that is not a Button, ClassCastException is thrown instead of the missing-view error.
      Button btnTutorialNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorialNewOrder == null) {
        break missingId;
      }

      id = R.id.imgDotPickup;
      ImageView imgDotPickup = ViewBindings.findChildViewById(rootView, id);
      if (imgDotPickup == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      ImageView imgSlide = ViewBindings.findChildViewById(rootView, id);
      if (imgSlide == null) {
        break missingId;
      }

      id = R.id.imgTutorialCalendarArrow;
      ImageView imgTutorialCalendarArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialCalendarArrow == null) {
        break missingId;
      }

      id = R.id.imgTutorialFilter;
      ImageView imgTutorialFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialFilter == null) {
        break missingId;
      }

      id = R.id.imgTutorialFilterArrow;
      ImageView imgTutorialFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialFilterArrow == null) {
        break missingId;
      }

      id = R.id.imgTutorialMenu;
      ImageView imgTutorialMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialMenu == null) {
        break missingId;
      }

      id = R.id.imgTutorialMenuArrow;
      ImageView imgTutorialMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialMenuArrow == null) {
        break missingId;
      }

      id = R.id.imgTutorialNewTaskArrow;
      ImageView imgTutorialNewTaskArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialNewTaskArrow == null) {
        break missingId;
      }

      id = R.id.imgTutorialSlideArrow;
      ImageView imgTutorialSlideArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialSlideArrow == null) {
        break missingId;
      }

      id = R.id.imgTutorialTaskArrow;
      ImageView imgTutorialTaskArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialTaskArrow == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llIndicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      id = R.id.llTutorialSlide;
      LinearLayout llTutorialSlide = ViewBindings.findChildViewById(rootView, id);
      if (llTutorialSlide == null) {
        break missingId;
      }

      id = R.id.rlBottomTutorial;
      RelativeLayout rlBottomTutorial = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTutorial == null) {
        break missingId;
      }

      id = R.id.rlTask;
      RelativeLayout rlTask = ViewBindings.findChildViewById(rootView, id);
      if (rlTask == null) {
        break missingId;
      }

      // The root is cast only after the first seventeen lookups have succeeded. If
      // btnTutorialNewOrder through rlTask are all present but the root is not a RelativeLayout,
      // ClassCastException is thrown before tvAddress is searched for. If any of those seventeen
      // is missing, the missing-view error is thrown first.
      RelativeLayout rlTutorialsParent = (RelativeLayout) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDateTutorials;
      TextView tvDateTutorials = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTutorials == null) {
        break missingId;
      }

      id = R.id.tvTaskStatus;
      TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tvTimeAndType;
      TextView tvTimeAndType = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndType == null) {
        break missingId;
      }

      id = R.id.tvTutorialCalender;
      TextView tvTutorialCalender = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialCalender == null) {
        break missingId;
      }

      id = R.id.tvTutorialFilter;
      TextView tvTutorialFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialFilter == null) {
        break missingId;
      }

      id = R.id.tvTutorialMenu;
      TextView tvTutorialMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialMenu == null) {
        break missingId;
      }

      id = R.id.tvTutorialNewTask;
      TextView tvTutorialNewTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialNewTask == null) {
        break missingId;
      }

      id = R.id.tvTutorialSkip;
      TextView tvTutorialSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialSkip == null) {
        break missingId;
      }

      id = R.id.tvTutorialSwipe;
      TextView tvTutorialSwipe = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialSwipe == null) {
        break missingId;
      }

      id = R.id.tvTutorialTaskDetail;
      TextView tvTutorialTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTaskDetail == null) {
        break missingId;
      }

      id = R.id.tvTutorialsNext;
      TextView tvTutorialsNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialsNext == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      // The last lookup in the sequence. Its result is cast to DividerView, so a plain View under
      // this id fails here even though every other view was found.
      DividerView vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. rlTutorialsParent is passed both
      // as the root and in its own position, which is why the two fields hold the same object.
      return new LayoutTutorialsBinding(rlTutorialsParent, btnTutorialNewOrder, imgDotPickup,
          imgRightArrow, imgSlide, imgTutorialCalendarArrow, imgTutorialFilter,
          imgTutorialFilterArrow, imgTutorialMenu, imgTutorialMenuArrow, imgTutorialNewTaskArrow,
          imgTutorialSlideArrow, imgTutorialTaskArrow, llBottom, llIndicators, llTutorialSlide,
          rlBottomTutorial, rlTask, rlTutorialsParent, tvAddress, tvDateTutorials, tvTaskStatus,
          tvTimeAndType, tvTutorialCalender, tvTutorialFilter, tvTutorialMenu, tvTutorialNewTask,
          tvTutorialSkip, tvTutorialSwipe, tvTutorialTaskDetail, tvTutorialsNext, vSeparator);
    }
    // Example: if everything up to tvTimeAndType exists but tvTutorialCalender is absent, id holds
    // R.id.tvTutorialCalender and the message ends in "<package>:id/tvTutorialCalender". Only the
    // first missing view is reported, so a layout missing several ids needs repeated runs to find
    // each one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
