/*
 * Builds the row for one checkbox or dropdown custom field on the verification screen and keeps
 * the field's stored values in step with what the user taps. render must run first: it keeps the
 * CustomField, works out dataType from data_type and sets up the row. The click and item-selection
 * callbacks then read those fields through non-null assertions. For a checkbox, the current state
 * lives in the icon's tag, and each tap flips the tag along with the field's data, fleet_data and
 * input strings. For a dropdown, a tap opens the spinner and the chosen item's value is written to
 * data.
 */
package com.obvalin.customview

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obvalin.R
import com.obvalin.activities.VerificationActivity
import com.obvalin.appdata.Restring
import com.obvalin.model.CustomField
import com.obvalin.model.CustomFieldDropDownItem
import com.obvalin.utility.Utils

/**this is handle checkbox,dropdown type of custom fields*/
class SignupTemplateCheckbox(private val verificationActivity: VerificationActivity) : OnClickListener, AdapterView.OnItemSelectedListener {
    private val TAG = "SignupTemplateCheckbox"
    private val view: View
    private val tvPlaceHolder: TextView
    private val vCustomFieldIcon: ImageView
    private val spnCustomFieldValues: Spinner
    private var customField: CustomField? = null
    /**
     * Holds the result of Utils.assign on data_type; only the values "Checkbox" and "Dropdown"
     * lead to any behaviour in render and onClick.
     */
    private var dataType: String? = null
    private var lastPosition = 0

    init {
        // Inflated with no parent, so whoever receives the view from render has to attach it.
        view = (verificationActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_signup_template_checkbox, null)
        tvPlaceHolder = view.findViewById(R.id.tvPlaceHolder)
        vCustomFieldIcon = view.findViewById(R.id.vCustomFieldIcon)
        spnCustomFieldValues = view.findViewById(R.id.spnCustomFieldValues)
    }

    fun render(customField: CustomField): View {
        this.customField = customField
        dataType = Utils.assign(customField.data_type, "", "text")
        val ssb = SpannableStringBuilder()
        ssb.append(customField.getLabelName(verificationActivity))
        // Mandatory fields get a red asterisk after the label, e.g. "Insured" becomes "Insured*"
        // with only the last character coloured.
        if (customField.isMandatory) {
            val start = ssb.length
            ssb.append("*")
            val end = ssb.length
            ssb.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (dataType == "Checkbox") {
            val checked = customField.data.equals("true", ignoreCase = true)
            // The drawable id is also stored as the tag because onClick compares the tag, not the
            // background, to decide which way to toggle.
            vCustomFieldIcon.tag = if (checked) R.drawable.custom_field_check_icon else R.drawable.custom_field_uncheck_icon
            vCustomFieldIcon.setBackgroundResource(if (checked) R.drawable.custom_field_check_icon else R.drawable.custom_field_uncheck_icon)
            tvPlaceHolder.setTextColor(ContextCompat.getColor(verificationActivity, if (checked) R.color.text_color else R.color.text_color_30))
            tvPlaceHolder.text = ssb
        }
        // Read-only fields get no click listener, so taps on the row neither toggle the checkbox
        // nor open the spinner.
        if (!customField.isReadOnly) {
            Utils.setOnClickListener(this, view.findViewById(R.id.rlParent))
        }
        return view
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rlParent -> {
                if (dataType == "Dropdown") {
                    spnCustomFieldValues.performClick()
                } else if (dataType == "Checkbox") {
                    // A tag equal to the checked drawable means checked; any other tag, including
                    // none, counts as unchecked and the tap switches it to checked.
                    if (vCustomFieldIcon.tag == R.drawable.custom_field_check_icon) {
                        vCustomFieldIcon.tag = R.drawable.custom_field_uncheck_icon
                        vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_uncheck_icon)
                        tvPlaceHolder.setTextColor(ContextCompat.getColor(verificationActivity, R.color.text_color_30))
                        // All three value fields get the same string, so whichever one is read
                        // later sees the new state.
                        customField!!.data = "false"
                        customField!!.fleet_data = "false"
                        customField!!.input = "false"
                        Log.e("onClick: ", "" + customField!!.data)
                    } else {
                        vCustomFieldIcon.tag = R.drawable.custom_field_check_icon
                        vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_check_icon)
                        tvPlaceHolder.setTextColor(ContextCompat.getColor(verificationActivity, R.color.text_color))
                        customField!!.data = "true"
                        customField!!.fleet_data = "true"
                        customField!!.input = "true"
                        Log.e("onClick: ", "" + customField!!.data)
                    }
                }
            }
        }
    }

    /**
     * Maps the spinner position to the dropdown entry one index lower, e.g. position 3 stores
     * dropdown[2].value, then shows that value in the label, or the localized select text when it
     * is empty.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position 0 is the "select" placeholder, so dropdown items are shifted by one
        customField!!.data = if (position == 0) "" else (customField!!.dropdown[position - 1] as CustomFieldDropDownItem).value
        tvPlaceHolder.text = if (customField!!.data.toString().isEmpty()) Restring.getString(verificationActivity, R.string.select_text) else customField!!.data.toString()
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
