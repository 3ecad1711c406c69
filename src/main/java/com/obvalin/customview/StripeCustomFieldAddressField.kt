/*
 * Shows one Stripe field as a MaterialEditText and reports every change to the host activity as a
 * key and full-text pair through OnStripeListener.onCustomFieldUpdated. The watcher is attached in
 * init, before render, so render's setText already reports the default value; that is why render
 * sets stripeField before calling it.
 */
package com.obvalin.customview

import android.app.Activity
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.listener.OnStripeListener
import com.obvalin.model.kycdetails.StripeCustomField
import com.obvalin.plugin.MaterialEditText
import com.obvalin.utility.Utils

class StripeCustomFieldAddressField(private val activity: Activity) : TextWatcher, StripeCustomField.StripeCustomFieldListener {

    private val view: View = LayoutInflater.from(activity).inflate(R.layout.custom_field_stripe_address_field, null)
    private val metAddressField:MaterialEditText = view.findViewById(R.id.metAddressField)
    /**
     * The constructor throws ClassCastException unless the activity implements OnStripeListener.
     */
    private val listener: OnStripeListener = activity as OnStripeListener
    private var stripeField: StripeCustomField? = null


    init {
        metAddressField.addTextChangedListener(this)
    }

    fun render(stripeFields:StripeCustomField):View{

        stripeField = stripeFields

        // Required fields show a hint with Utils.asterisk appended and parsed as HTML, while the
        // floating label stays the plain label.
        if (stripeFields.isRequired){
            metAddressField.hint = Html.fromHtml(activity.getString(stripeFields.labelRes) + Utils.asterisk)
            metAddressField.floatingLabelText = activity.getString(stripeFields.labelRes)
        }else{
            metAddressField.hint = activity.getString(stripeFields.labelRes)
            metAddressField.floatingLabelText = activity.getString(stripeFields.labelRes)
        }

        // The last-4 SSN input is held to 4 characters twice: maxCharacters drives the counter and
        // a LengthFilter rejects longer text.
        if (stripeFields.key == Constants.StripeField.SSN_LAST_4.id) {
            metAddressField.maxCharacters = 4
            metAddressField.inputType = InputType.TYPE_CLASS_NUMBER
            metAddressField.filters = arrayOf(InputFilter.LengthFilter(4))
        }
        if (stripeFields.key == Constants.StripeField.PERSONAL_ID_NUMBER.id) {
            metAddressField.inputType = InputType.TYPE_CLASS_NUMBER
        }
        if (stripeFields.key == Constants.StripeField.EMAIL.id) {
            metAddressField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        if (stripeFields.key == Constants.StripeField.PHONE_NUMBER.id) {
            metAddressField.inputType = InputType.TYPE_CLASS_NUMBER
        }

        metAddressField.setText(Utils.assign(stripeFields.defaultValue))

        return view
    }

    override fun afterTextChanged(s: Editable) {
        // Needs render to have run and the field to have a key, or the !! throws; the whole text
        // is sent, not just the change.
        listener.onCustomFieldUpdated(stripeField!!.key!!,s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Returns this row object, not its inflated View.
     */
    override fun getView(): Any {
        return this
    }
}
