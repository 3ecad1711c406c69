/*
 * Shows a labelled group of Stripe address inputs, one StripeCustomFieldAddressField row per
 * StripeCustomField, in list order. Each row reports its own edits to the activity, so this class
 * only keeps the list it was given.
 */
package com.obvalin.customview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.obvalin.R
import com.obvalin.model.kycdetails.StripeCustomField

import java.util.ArrayList

class StripeCustomFieldAddress(private val activity: Activity) {

    private val view: View = LayoutInflater.from(activity).inflate(R.layout.custom_field_stripe_address,null)
    private val tvCustomFieldLabel:TextView = view.findViewById(R.id.tvCustomFieldLabel)
    private val llStripeAddressFields:LinearLayout = view.findViewById(R.id.llStripeAddressFields)

    private var stripeFields: ArrayList<StripeCustomField>? = null

    fun render(label:String?, stripeFields: ArrayList<StripeCustomField>):View{

        // Clears the rows from any earlier render so that calling render again does not duplicate
        // them; the same container view is returned each time.
        llStripeAddressFields.removeAllViews()
        tvCustomFieldLabel.text=label
        this.stripeFields = stripeFields
        stripeFields.forEach { field ->
            val stripeCustomFieldAddressField = StripeCustomFieldAddressField(activity)
            val fieldView = stripeCustomFieldAddressField.render(field)
            llStripeAddressFields.addView(fieldView)
        }
        return view
    }
}
