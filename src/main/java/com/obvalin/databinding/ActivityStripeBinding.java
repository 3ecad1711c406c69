/*
 * Wraps one inflated activity_stripe layout and holds a typed, non-null reference to each required
 * view, so callers can use fields instead of looking views up by id. Control enters through either
 * inflate overload, which inflates the layout resource, and then passes to bind. bind looks up
 * each view under the root in a fixed order and hands all of them to the private constructor. If
 * any id cannot be found, bind throws a NullPointerException naming the first missing one, so a
 * binding that is returned never holds a null view. The root must be a RelativeLayout, and it also
 * serves as rlParent.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;
import com.obvalin.plugin.MaterialEditText;

public final class ActivityStripeBinding implements ViewBinding {
  /**
   * The inflated layout's outermost view, returned by getRoot(). It is the same object that is
   * stored in rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor, so a binding always points
   * at the views of the hierarchy it was built from. Re-inflating the layout needs a new binding.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbStripeTnC;

  @NonNull
  public final ConstraintLayout clSearchBankName;

  /**
   * Typed as MaterialEditText, like the met-prefixed fields, even though its prefix differs.
   * Callers get the project's MaterialEditText API on it.
   */
  @NonNull
  public final MaterialEditText etPaypalPayoutId;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCountryAndCurrency;

  @NonNull
  public final LinearLayout llRequiredFields;

  @NonNull
  public final LinearLayout llStripeTnc;

  @NonNull
  public final MaterialEditText metAccountNumber;

  @NonNull
  public final MaterialEditText metAddress;

  @NonNull
  public final MaterialEditText metAdminstrativeArea;

  @NonNull
  public final MaterialEditText metBankCode;

  @NonNull
  public final MaterialEditText metBusinessName;

  @NonNull
  public final MaterialEditText metBusinessPhoneNumber;

  @NonNull
  public final MaterialEditText metCity;

  @NonNull
  public final MaterialEditText metCountry;

  @NonNull
  public final MaterialEditText metFirstName;

  @NonNull
  public final MaterialEditText metIndividualEmail;

  @NonNull
  public final MaterialEditText metIndividualPhoneNo;

  @NonNull
  public final MaterialEditText metLastName;

  @NonNull
  public final MaterialEditText metPostalCode;

  @NonNull
  public final MaterialEditText metRoutingNumber;

  @NonNull
  public final MaterialEditText metTaxId;

  @NonNull
  public final MaterialEditText metUPIId;

  @NonNull
  public final RelativeLayout rlAccountParent;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final RelativeLayout rlCountryParent;

  @NonNull
  public final RelativeLayout rlCurrencyParent;

  @NonNull
  public final RelativeLayout rlDateOf;

  @NonNull
  public final RelativeLayout rlDateOfBirth;

  @NonNull
  public final RelativeLayout rlDropDown;

  @NonNull
  public final RelativeLayout rlDropDownAccountType;

  /**
   * Not looked up by id. bind fills this by casting the root itself, so it is the same instance as
   * rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spnAccountType;

  @NonNull
  public final Spinner spnCountry;

  @NonNull
  public final Spinner spnCurrency;

  @NonNull
  public final TextView tvAccountTypeValue;

  /**
   * The name is used exactly as it appears in the layout id. Renaming the field would also require
   * renaming R.id.tvAccountTypeabel so that bind still finds the view.
   */
  @NonNull
  public final TextView tvAccountTypeabel;

  @NonNull
  public final TextView tvBankDetailsLabel;

  @NonNull
  public final TextView tvCountryLabel;

  @NonNull
  public final TextView tvCountryValue;

  @NonNull
  public final TextView tvCurrencyLabel;

  @NonNull
  public final TextView tvCurrencyValue;

  @NonNull
  public final TextView tvDateOfBirth;

  @NonNull
  public final TextView tvDateOfBirthLabel;

  @NonNull
  public final TextView tvJobStatus;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStripeTitle;

  @NonNull
  public final TextView tvStripeTnc1;

  /**
   * An ImageView despite its v prefix.
   */
  @NonNull
  public final ImageView vDownArrow;

  /**
   * Private, so bind is the only way to build a binding. It stores each argument unchanged and
   * relies on bind having already rejected nulls, because no check happens here.
   */
  private ActivityStripeBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull Button btnSubmit,
      @NonNull AppCompatCheckBox cbStripeTnC, @NonNull ConstraintLayout clSearchBankName,
      @NonNull MaterialEditText etPaypalPayoutId, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llCountryAndCurrency,
      @NonNull LinearLayout llRequiredFields, @NonNull LinearLayout llStripeTnc,
      @NonNull MaterialEditText metAccountNumber, @NonNull MaterialEditText metAddress,
      @NonNull MaterialEditText metAdminstrativeArea, @NonNull MaterialEditText metBankCode,
      @NonNull MaterialEditText metBusinessName, @NonNull MaterialEditText metBusinessPhoneNumber,
      @NonNull MaterialEditText metCity, @NonNull MaterialEditText metCountry,
      @NonNull MaterialEditText metFirstName, @NonNull MaterialEditText metIndividualEmail,
      @NonNull MaterialEditText metIndividualPhoneNo, @NonNull MaterialEditText metLastName,
      @NonNull MaterialEditText metPostalCode, @NonNull MaterialEditText metRoutingNumber,
      @NonNull MaterialEditText metTaxId, @NonNull MaterialEditText metUPIId,
      @NonNull RelativeLayout rlAccountParent, @NonNull RelativeLayout rlActionBar,
      @NonNull RelativeLayout rlCountryParent, @NonNull RelativeLayout rlCurrencyParent,
      @NonNull RelativeLayout rlDateOf, @NonNull RelativeLayout rlDateOfBirth,
      @NonNull RelativeLayout rlDropDown, @NonNull RelativeLayout rlDropDownAccountType,
      @NonNull RelativeLayout rlParent, @NonNull ScrollView scrollView,
      @NonNull Spinner spnAccountType, @NonNull Spinner spnCountry, @NonNull Spinner spnCurrency,
      @NonNull TextView tvAccountTypeValue, @NonNull TextView tvAccountTypeabel,
      @NonNull TextView tvBankDetailsLabel, @NonNull TextView tvCountryLabel,
      @NonNull TextView tvCountryValue, @NonNull TextView tvCurrencyLabel,
      @NonNull TextView tvCurrencyValue, @NonNull TextView tvDateOfBirth,
      @NonNull TextView tvDateOfBirthLabel, @NonNull TextView tvJobStatus, @NonNull TextView tvSkip,
      @NonNull TextView tvStripeTitle, @NonNull TextView tvStripeTnc1, @NonNull ImageView vDownArrow) {
    // Kept private and exposed only through getRoot(), which satisfies the ViewBinding contract.
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.btnSubmit = btnSubmit;
    this.cbStripeTnC = cbStripeTnC;
    this.clSearchBankName = clSearchBankName;
    this.etPaypalPayoutId = etPaypalPayoutId;
    this.ivDelete = ivDelete;
    this.llBack = llBack;
    this.llCountryAndCurrency = llCountryAndCurrency;
    this.llRequiredFields = llRequiredFields;
    this.llStripeTnc = llStripeTnc;
    this.metAccountNumber = metAccountNumber;
    this.metAddress = metAddress;
    this.metAdminstrativeArea = metAdminstrativeArea;
    this.metBankCode = metBankCode;
    this.metBusinessName = metBusinessName;
    this.metBusinessPhoneNumber = metBusinessPhoneNumber;
    this.metCity = metCity;
    this.metCountry = metCountry;
    this.metFirstName = metFirstName;
    this.metIndividualEmail = metIndividualEmail;
    this.metIndividualPhoneNo = metIndividualPhoneNo;
    this.metLastName = metLastName;
    this.metPostalCode = metPostalCode;
    this.metRoutingNumber = metRoutingNumber;
    this.metTaxId = metTaxId;
    this.metUPIId = metUPIId;
    this.rlAccountParent = rlAccountParent;
    this.rlActionBar = rlActionBar;
    this.rlCountryParent = rlCountryParent;
    this.rlCurrencyParent = rlCurrencyParent;
    this.rlDateOf = rlDateOf;
    this.rlDateOfBirth = rlDateOfBirth;
    this.rlDropDown = rlDropDown;
    this.rlDropDownAccountType = rlDropDownAccountType;
    // Assigned the same reference as rootView, because bind passes the cast root for both
    // parameters.
    this.rlParent = rlParent;
    this.scrollView = scrollView;
    this.spnAccountType = spnAccountType;
    this.spnCountry = spnCountry;
    this.spnCurrency = spnCurrency;
    this.tvAccountTypeValue = tvAccountTypeValue;
    this.tvAccountTypeabel = tvAccountTypeabel;
    this.tvBankDetailsLabel = tvBankDetailsLabel;
    this.tvCountryLabel = tvCountryLabel;
    this.tvCountryValue = tvCountryValue;
    this.tvCurrencyLabel = tvCurrencyLabel;
    this.tvCurrencyValue = tvCurrencyValue;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvDateOfBirthLabel = tvDateOfBirthLabel;
    this.tvJobStatus = tvJobStatus;
    this.tvSkip = tvSkip;
    this.tvStripeTitle = tvStripeTitle;
    this.tvStripeTnc1 = tvStripeTnc1;
    this.vDownArrow = vDownArrow;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout through a covariant return.
   * Callers can use it directly, for example as the activity's content view, without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when there is no parent, such as setting an activity's content view.
   */
  @NonNull
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the layout_ attributes on the layout's root element have no
    // parent LayoutParams to be resolved against.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise the addView call below throws
   * a NullPointerException before bind runs. When it is false, parent may be null, or it may be
   * given only so the root gets matching LayoutParams.
   */
  @NonNull
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated layout root rather
    // than parent. bind needs that root as its argument.
    View root = inflater.inflate(R.layout.activity_stripe, parent, false);
    // Attaching is done by hand after inflation, so the same root reference can be both added to
    // the parent and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces from here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Checks an already inflated hierarchy. The argument must be the layout's RelativeLayout root,
   * and every required id must exist among its descendants. On success each field is non-null. On
   * failure nothing is constructed and an exception names the first missing id in lookup order.
   */
  @NonNull
  public static ActivityStripeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labeled block stands in for a goto. Any failed lookup breaks out to the error path below
    // it, and the only normal exit from the block is the return at its end. So reaching the code
    // after the block always means some lookup returned null.
    missingId: {
      // ViewBindings.findChildViewById searches only the descendants of rootView, not rootView
      // itself. The first view checked is therefore a child, not the root.
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      // Lookups run strictly in this order. If several ids are missing, only the earliest one is
      // reported, and the lookups after it are skipped.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbStripeTnC;
      AppCompatCheckBox cbStripeTnC = ViewBindings.findChildViewById(rootView, id);
      if (cbStripeTnC == null) {
        break missingId;
      }

      id = R.id.clSearchBankName;
      ConstraintLayout clSearchBankName = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBankName == null) {
        break missingId;
      }

      id = R.id.etPaypalPayoutId;
      // findChildViewById is generic, so the cast to MaterialEditText happens at this assignment.
      // A view with this id but a different class throws a ClassCastException here instead of the
      // NullPointerException used for missing ids.
      MaterialEditText etPaypalPayoutId = ViewBindings.findChildViewById(rootView, id);
      if (etPaypalPayoutId == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llCountryAndCurrency;
      LinearLayout llCountryAndCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCountryAndCurrency == null) {
        break missingId;
      }

      id = R.id.llRequiredFields;
      LinearLayout llRequiredFields = ViewBindings.findChildViewById(rootView, id);
      if (llRequiredFields == null) {
        break missingId;
      }

      id = R.id.llStripeTnc;
      LinearLayout llStripeTnc = ViewBindings.findChildViewById(rootView, id);
      if (llStripeTnc == null) {
        break missingId;
      }

      // Each met field follows the same pattern: record the id, look it up, break out on null.
      // Adding a field means adding such a triple and a matching constructor argument in the same
      // position.
      id = R.id.metAccountNumber;
      MaterialEditText metAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (metAccountNumber == null) {
        break missingId;
      }

      id = R.id.metAddress;
      MaterialEditText metAddress = ViewBindings.findChildViewById(rootView, id);
      if (metAddress == null) {
        break missingId;
      }

      id = R.id.metAdminstrativeArea;
      MaterialEditText metAdminstrativeArea = ViewBindings.findChildViewById(rootView, id);
      if (metAdminstrativeArea == null) {
        break missingId;
      }

      id = R.id.metBankCode;
      MaterialEditText metBankCode = ViewBindings.findChildViewById(rootView, id);
      if (metBankCode == null) {
        break missingId;
      }

      id = R.id.metBusinessName;
      MaterialEditText metBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (metBusinessName == null) {
        break missingId;
      }

      id = R.id.metBusinessPhoneNumber;
      MaterialEditText metBusinessPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (metBusinessPhoneNumber == null) {
        break missingId;
      }

      id = R.id.metCity;
      MaterialEditText metCity = ViewBindings.findChildViewById(rootView, id);
      if (metCity == null) {
        break missingId;
      }

      id = R.id.metCountry;
      MaterialEditText metCountry = ViewBindings.findChildViewById(rootView, id);
      if (metCountry == null) {
        break missingId;
      }

      id = R.id.metFirstName;
      MaterialEditText metFirstName = ViewBindings.findChildViewById(rootView, id);
      if (metFirstName == null) {
        break missingId;
      }

      id = R.id.metIndividualEmail;
      MaterialEditText metIndividualEmail = ViewBindings.findChildViewById(rootView, id);
      if (metIndividualEmail == null) {
        break missingId;
      }

      id = R.id.metIndividualPhoneNo;
      MaterialEditText metIndividualPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (metIndividualPhoneNo == null) {
        break missingId;
      }

      id = R.id.metLastName;
      MaterialEditText metLastName = ViewBindings.findChildViewById(rootView, id);
      if (metLastName == null) {
        break missingId;
      }

      id = R.id.metPostalCode;
      MaterialEditText metPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (metPostalCode == null) {
        break missingId;
      }

      id = R.id.metRoutingNumber;
      MaterialEditText metRoutingNumber = ViewBindings.findChildViewById(rootView, id);
      if (metRoutingNumber == null) {
        break missingId;
      }

      id = R.id.metTaxId;
      MaterialEditText metTaxId = ViewBindings.findChildViewById(rootView, id);
      if (metTaxId == null) {
        break missingId;
      }

      id = R.id.metUPIId;
      MaterialEditText metUPIId = ViewBindings.findChildViewById(rootView, id);
      if (metUPIId == null) {
        break missingId;
      }

      // The rl-prefixed containers are required like any other view. A layout variant that leaves
      // one out fails the whole bind.
      id = R.id.rlAccountParent;
      RelativeLayout rlAccountParent = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountParent == null) {
        break missingId;
      }

      id = R.id.rlActionBar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.rlCountryParent;
      RelativeLayout rlCountryParent = ViewBindings.findChildViewById(rootView, id);
      if (rlCountryParent == null) {
        break missingId;
      }

      id = R.id.rlCurrencyParent;
      RelativeLayout rlCurrencyParent = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrencyParent == null) {
        break missingId;
      }

      id = R.id.rlDateOf;
      RelativeLayout rlDateOf = ViewBindings.findChildViewById(rootView, id);
      if (rlDateOf == null) {
        break missingId;
      }

      id = R.id.rlDateOfBirth;
      RelativeLayout rlDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (rlDateOfBirth == null) {
        break missingId;
      }

      id = R.id.rlDropDown;
      RelativeLayout rlDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlDropDown == null) {
        break missingId;
      }

      id = R.id.rlDropDownAccountType;
      RelativeLayout rlDropDownAccountType = ViewBindings.findChildViewById(rootView, id);
      if (rlDropDownAccountType == null) {
        break missingId;
      }

      // The root view is cast instead of looked up, because findChildViewById would not match the
      // root's own id. If rootView is not a RelativeLayout, this throws a ClassCastException, but
      // only after every earlier lookup has succeeded. A missing earlier view is still reported
      // first as a NullPointerException.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      // Lookups resume after the root cast, so a missing scrollView is reported with its own id
      // and not with the root's id.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The three Spinner lookups use the same generic cast as the other lookups. An id that names
      // a non-Spinner view fails with a ClassCastException here.
      id = R.id.spnAccountType;
      Spinner spnAccountType = ViewBindings.findChildViewById(rootView, id);
      if (spnAccountType == null) {
        break missingId;
      }

      id = R.id.spnCountry;
      Spinner spnCountry = ViewBindings.findChildViewById(rootView, id);
      if (spnCountry == null) {
        break missingId;
      }

      id = R.id.spnCurrency;
      Spinner spnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spnCurrency == null) {
        break missingId;
      }

      // The text views are found only by id. No text or visibility is read or changed while
      // binding.
      id = R.id.tvAccountTypeValue;
      TextView tvAccountTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeValue == null) {
        break missingId;
      }

      id = R.id.tvAccountTypeabel;
      TextView tvAccountTypeabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeabel == null) {
        break missingId;
      }

      id = R.id.tvBankDetailsLabel;
      TextView tvBankDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBankDetailsLabel == null) {
        break missingId;
      }

      id = R.id.tvCountryLabel;
      TextView tvCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      id = R.id.tvCountryValue;
      TextView tvCountryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryValue == null) {
        break missingId;
      }

      id = R.id.tvCurrencyLabel;
      TextView tvCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.tvCurrencyValue;
      TextView tvCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tvDateOfBirth;
      TextView tvDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tvDateOfBirthLabel;
      TextView tvDateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirthLabel == null) {
        break missingId;
      }

      id = R.id.tvJobStatus;
      TextView tvJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJobStatus == null) {
        break missingId;
      }

      // For example, if tvSkip is absent, id still holds R.id.tvSkip when the break runs. The
      // lookups for tvStripeTitle, tvStripeTnc1 and vDownArrow never happen, and the error names
      // tvSkip.
      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStripeTitle;
      TextView tvStripeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStripeTitle == null) {
        break missingId;
      }

      id = R.id.tvStripeTnc1;
      TextView tvStripeTnc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStripeTnc1 == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every local passed to the constructor below is
      // non-null.
      id = R.id.vDownArrow;
      ImageView vDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (vDownArrow == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the MaterialEditText and TextView runs, so swapping two of them would still
      // compile but would leave fields pointing at the wrong views. The root is cast again here,
      // which cannot fail because the cast for rlParent has already passed.
      return new ActivityStripeBinding((RelativeLayout) rootView, autoCompleteTextView, btnSubmit,
          cbStripeTnC, clSearchBankName, etPaypalPayoutId, ivDelete, llBack,
          llCountryAndCurrency, llRequiredFields, llStripeTnc, metAccountNumber, metAddress,
          metAdminstrativeArea, metBankCode, metBusinessName, metBusinessPhoneNumber, metCity,
          metCountry, metFirstName, metIndividualEmail, metIndividualPhoneNo, metLastName,
          metPostalCode, metRoutingNumber, metTaxId, metUPIId, rlAccountParent, rlActionBar,
          rlCountryParent, rlCurrencyParent, rlDateOf, rlDateOfBirth, rlDropDown,
          rlDropDownAccountType, rlParent, scrollView, spnAccountType, spnCountry, spnCurrency,
          tvAccountTypeValue, tvAccountTypeabel, tvBankDetailsLabel, tvCountryLabel,
          tvCountryValue, tvCurrencyLabel, tvCurrencyValue, tvDateOfBirth, tvDateOfBirthLabel,
          tvJobStatus, tvSkip, tvStripeTitle, tvStripeTnc1, vDownArrow);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into the full package:type/entry form, for example the package name followed by
    // id/tvSkip, which is more readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, which signals a
    // missing required view. The message prefix is fixed, so code matching on it must keep this
    // exact text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
