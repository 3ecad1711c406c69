/*
 * Renders one signup custom field of type Conditional-Dropdown or Conditional-Checkbox, and below
 * it the child fields that belong to the current choice. render fills the label, wires either a
 * Spinner or a tap-to-toggle image, and shows the children for the saved value. Each later
 * selection or tap writes the new value back into the same CustomField (fleet_data, updatedValue,
 * data, needsUpdate) and calls a child adapter, which finds the matching ChildItem and rebuilds
 * llConditionalFields through setView. render must run before any selection callback or click,
 * because every handler dereferences the stored field with !!.
 */
package com.obvalin.customview

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvalin.R
import com.obvalin.activities.VerificationActivity
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Restring
import com.obvalin.model.ChildItem
import com.obvalin.model.CustomField
import com.obvalin.utility.Utils

class SignupTemplateConditionalView(activity: Activity) : CustomField.Listener,
    AdapterView.OnItemSelectedListener {
    /**
     * The cast runs at construction, so any Activity other than VerificationActivity throws
     * ClassCastException here rather than later.
     */
    private val activity: VerificationActivity = activity as VerificationActivity
    private val view: View
    private val rlDropDownParent: RelativeLayout
    private val spnCustomFieldValues: Spinner
    private val tvDropDownValue: TextView
    private val vDownArrow: ImageView
    private val tvLabel: TextView
    private val llConditionalFields: LinearLayout
    /**
     * Stays null until render or reflect sets it, and every method below uses !!, so calling them
     * first throws NullPointerException.
     */
    private var customField: CustomField? = null
    /**
     * Spinner index to restore: index 0 is the select_text placeholder, so dropdown entry i sits
     * at position i + 1.
     */
    private var lastPosition = 0
    private var builder: SpannableStringBuilder? = null

    init {
        val layoutInflater =
            activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // No parent is passed to inflate, so the caller must add the returned view to its own
        // container.
        view = layoutInflater.inflate(R.layout.layout_signup_conditional_template, null)
        rlDropDownParent = view.findViewById(R.id.rlDropDownParent)
        spnCustomFieldValues = view.findViewById(R.id.spnCustomFieldValues)
        tvDropDownValue = view.findViewById(R.id.tvDropDownValue)
        vDownArrow = view.findViewById(R.id.vDownArrow)
        tvLabel = view.findViewById(R.id.tvLabel)
        llConditionalFields = view.findViewById(R.id.llConditionalFields)
    }

    override fun getItemView(): View {
        return view
    }

    override fun render(instance: CustomField): View {
        customField = instance
        customField!!.setListener(this)
        // Only the exact strings Conditional-Dropdown and Conditional-Checkbox get a branch below;
        // any other type leaves the layout unfilled apart from the read-only lock.
        val dataType: String = Utils.assign(customField!!.data_type, "text")
        val fleetData: String = Utils.assign(customField!!.fleet_data)
        // The label gets a red asterisk for mandatory fields, e.g. label "Vehicle" becomes
        // "Vehicle*" with the span covering index 7 to 8.
        builder = SpannableStringBuilder()
        builder!!.append(instance.getLabelName(activity))
        if (customField!!.isMandatory) {
            val start = builder!!.length
            builder!!.append("*")
            val end = builder!!.length
            builder!!.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (dataType == "Conditional-Dropdown") {
            tvLabel.text = builder
            tvDropDownValue.text = Restring.getString(activity, R.string.select_text)
            vDownArrow.setImageResource(R.drawable.custom_field_dropdown)
            val dropDownItemArrayList = customField!!.dropdown
            if (dropDownItemArrayList != null) {
                // Example: dropdown values " Car" and "Bike" give items [select_text, "Car",
                // "Bike"]; saved fleetData "bike" matches entry 1 case-insensitively after
                // trimming, so lastPosition becomes 2. If several entries match, the last one
                // wins.
                val items = Array(dropDownItemArrayList.size + 1) { "" }
                items[0] = Restring.getString(activity, R.string.select_text)
                for (i in dropDownItemArrayList.indices) {
                    items[i + 1] = dropDownItemArrayList[i].value.trim { it <= ' ' }
                    if (fleetData.trim { it <= ' ' }.equals(dropDownItemArrayList[i].value.trim { it <= ' ' }, ignoreCase = true)) {
                        lastPosition = i + 1
                    }
                }
                // An empty saved value on a mandatory field is flagged as needing an update, with
                // an empty updatedValue, before the user picks anything.
                if (fleetData.equals("", ignoreCase = true)) {
                    if (customField!!.isMandatory) {
                        customField!!.setNeedsUpdate(true)
                        customField!!.updatedValue = ""
                    }
                }
                // Child fields for the saved value are built before the adapter is attached, so
                // they appear even before the spinner reports a selection.
                if (fleetData.isNotEmpty()) {
                    setDropDownChildAdapter(fleetData)
                }
                val dropDownAdapter =
                    ArrayAdapter(activity, R.layout.layout_custom_field_drop_down_list_item, items)
                spnCustomFieldValues.adapter = dropDownAdapter
                spnCustomFieldValues.onItemSelectedListener = this
                // Restoring the selection can trigger onItemSelected. For position 0, that runs
                // its reset branch, which clears fleet_data and marks the field as needing an
                // update.
                spnCustomFieldValues.setSelection(lastPosition)
                tvDropDownValue.hint = Restring.getString(activity, R.string.select_text)
                // The whole row forwards taps to the spinner so its popup opens, except on
                // read-only fields.
                rlDropDownParent.setOnClickListener {
                    if (!customField!!.isReadOnly) {
                        spnCustomFieldValues.performClick()
                    }
                }
            }
            // This runs even when dropdown is null. It replaces the placeholder set above with
            // text that Utils.assign chooses from fleet_data, data and updatedValue.
            val result = Utils.assign(customField!!.fleet_data, customField!!.data)
            tvDropDownValue.text = Utils.assign(result, customField!!.updatedValue)
        } else if (dataType == "Conditional-Checkbox") {
            tvLabel.visibility = View.GONE
            // The checked state comes only from data, compared case-insensitively with "true".
            val isChecked = instance.data.equals("true", ignoreCase = true)
            // The tag holds the current drawable id so the click handler can tell checked from
            // unchecked without reading the CustomField.
            vDownArrow.tag = if (isChecked) R.drawable.custom_field_check_icon else R.drawable.custom_field_uncheck_icon
            vDownArrow.setImageResource(
                if (isChecked) R.drawable.custom_field_check_icon else R.drawable.custom_field_uncheck_icon
            )
            tvDropDownValue.setTextColor(
                ContextCompat.getColor(
                    activity,
                    if (isChecked) R.color.text_color else R.color.text_color_30
                )
            )
            // For checkboxes, the label is shown beside the box in tvDropDownValue, and tvLabel is
            // hidden.
            tvDropDownValue.text = builder
            if (isChecked) {
                setCheckBoxChildAdapter("true")
            } else {
                setCheckBoxChildAdapter("false")
            }
            rlDropDownParent.setOnClickListener {
                if (!customField!!.isReadOnly) {
                    // Unchecking stores an empty string, not "false", in both data and fleet_data,
                    // while checking stores "true". In both cases the child fields are rebuilt for
                    // the new state.
                    if (vDownArrow.tag == R.drawable.custom_field_check_icon) {
                        vDownArrow.tag = R.drawable.custom_field_uncheck_icon
                        vDownArrow.setImageResource(R.drawable.custom_field_uncheck_icon)
                        tvDropDownValue.setTextColor(ContextCompat.getColor(activity, R.color.text_color_30))
                        customField!!.data = ""
                        customField!!.fleet_data = ""
                        setCheckBoxChildAdapter("false")
                        Log.e("onClick: ", customField!!.data + "")
                    } else {
                        vDownArrow.tag = R.drawable.custom_field_check_icon
                        vDownArrow.setImageResource(R.drawable.custom_field_check_icon)
                        tvDropDownValue.setTextColor(ContextCompat.getColor(activity, R.color.text_color))
                        customField!!.data = "true"
                        customField!!.fleet_data = "true"
                        setCheckBoxChildAdapter("true")
                        Log.e("onClick: ", customField!!.data + "")
                    }
                }
            }
        }
        // The lock icon replaces the arrow or checkbox image. Only tvDropDownValue's listener is
        // cleared, so the row listeners above keep their own isReadOnly checks.
        if (customField!!.isReadOnly) {
            tvDropDownValue.isFocusableInTouchMode = false
            tvDropDownValue.setOnClickListener(null)
            spnCustomFieldValues.isEnabled = false
            vDownArrow.setImageResource(R.drawable.ic_icon_lock_field)
        }
        return view
    }

    /**
     * Only swaps the reference without re-rendering, so the visible views keep showing the old
     * field's values.
     */
    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    override fun getStatus(): Constants.ActionEvent? {
        return null
    }

    override fun getView(): Any {
        return this
    }

    /**
     * Positions are shifted by one for the placeholder, e.g. position 2 maps to dropdown[1]. The
     * displayed text is trimmed, but fleet_data and updatedValue keep the untrimmed value.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position != 0) {
            customField!!.setNeedsUpdate(false)
            val dropDownItemArrayList = customField!!.dropdown!!
            tvDropDownValue.text = dropDownItemArrayList[position - 1].value.trim { it <= ' ' }
            customField!!.fleet_data = dropDownItemArrayList[position - 1].value
            customField!!.updatedValue = dropDownItemArrayList[position - 1].value
            setDropDownChildAdapter(dropDownItemArrayList[position - 1].value)
        } else {
            // Choosing the placeholder resets the stored values and flags the field, which matters
            // for mandatory checks.
            lastPosition = position
            customField!!.fleet_data = ""
            customField!!.updatedValue = ""
            tvDropDownValue.text = Restring.getString(activity, R.string.select_text)
            customField!!.setNeedsUpdate(true)
        }
    }

    /**
     * Picks the last ChildItem whose value equals the selection ignoring case and renders its
     * fields. If no child matches, the child area is emptied. If the field has no child items at
     * all, it returns false and leaves existing child views in place.
     */
    private fun setDropDownChildAdapter(selection: String): Boolean {
        if (Utils.hasData(customField!!.childItemList as List<*>?)) {
            var childModel: ChildItem? = null
            for (item in customField!!.childItemList) {
                if (item.value.equals(selection, ignoreCase = true)) {
                    childModel = item
                }
            }
            if (childModel != null) {
                val customFieldArrayList = childModel.items
                val customFieldLabel = customField!!.label
                setView(customFieldArrayList, customFieldLabel, selection)
            } else {
                llConditionalFields.removeAllViews()
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Entry 0 is used when its value matches the selection, and otherwise entry 1 regardless of
     * its value. This expects at least two child items whenever the selection differs from the
     * first one.
     */
    private fun setCheckBoxChildAdapter(selection: String) {
        if (Utils.hasData(customField!!.childItemList as List<*>?)) {
            if (customField!!.childItemList[0].value.equals(selection, ignoreCase = true)) {
                val customFieldArrayList = customField!!.childItemList[0].items
                val customFieldLabel = customField!!.label
                setView(customFieldArrayList, customFieldLabel, selection)
            } else {
                val customFieldArrayList = customField!!.childItemList[1].items
                val customFieldLabel = customField!!.label
                setView(customFieldArrayList, customFieldLabel, selection)
            }
        }
    }

    /**
     * Nothing to do here: clearing a choice goes through position 0 in onItemSelected.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
    /**
     * Rebuilds the child area from scratch on each call. Hidden children are skipped, and shown
     * ones inherit isReadableFromProfile from this parent before their own renderer is chosen by
     * data_type.
     */
    private fun setView(
        customFieldArrayList: ArrayList<CustomField>, customFieldLabel: String,
        selection: String
    ) {
        llConditionalFields.removeAllViews()
        for (i in customFieldArrayList.indices) {
            if (customFieldArrayList[i].isShow) {
                customFieldArrayList[i].isReadableFromProfile = customField!!.isReadableFromProfile
                var itemView: View? = null
                when (customFieldArrayList[i].data_type) {
                    "Number", "Telephone", "URL", "Date", "Text", "Email", "Date-Future", "Datetime-Past", "Datetime-Future", "Barcode", "Date-Today", "Date-Past", "Date-Time" -> itemView =
                        SignupTemplateTextView(activity).render(customFieldArrayList[i])
                    "Image" -> itemView =
                        SignupTemplateImageView(activity).render(customFieldArrayList[i])
                    "Dropdown" -> itemView =
                        SignupTemplateDropDown(activity).render(customFieldArrayList[i])
                    "Signature" ->                 // SIGNATURE FIELD
                        itemView = SignupFieldSignature(activity).render(customFieldArrayList[i])
                    "Checkbox" -> itemView =
                        SignupTemplateCheckbox(activity).render(customFieldArrayList[i])
                    "Table" -> {
                    }
                    "Document", "DocumentWithExpiry" -> itemView =
                        SignupTemplateDocumentView(activity).render(customFieldArrayList[i])
                    "Checklist" -> itemView =
                        SignupTemplateChecklist(activity).render(customFieldArrayList[i])
                    "Conditional-Dropdown", "Conditional-Checkbox" -> {
                        // A nested conditional gets its own fresh instance with its own child
                        // area, so nesting depth follows the depth of the field data.
                        val conditionalView =
                            SignupTemplateConditionalView(activity)
                        itemView = conditionalView.render(customFieldArrayList[i])
                    }
                    else -> {
                        // Unsupported field types are not rendered and must not block submission
                        customFieldArrayList[i].setRequired("0")
                    }
                }
                // itemView stays null for Table and for unsupported types, so nothing is added for
                // them.
                if (itemView != null) {
                    llConditionalFields.addView(itemView)
                }
            }
        }
    }
}
