/*
 * Builds one side-menu row from a DynamicMenuOptions and, when the row is tapped, opens
 * DynamicSideMenuWebView for result with request code 539, passing the option's URL and name.
 */
package com.obvalin.customview

import android.app.Activity
import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.obvalin.R
import com.obvalin.activities.DynamicSideMenuWebView
import com.obvalin.model.DynamicMenuOptions
import com.obvalin.utility.Transition

class DynamicSideMenuView(private val context: Activity) : View.OnClickListener {
    private var dynamicMenuOptions: DynamicMenuOptions? = null
    private var view: View? = null
    private var tvLabel: TextView? = null
    private var llDynamicMenuOptions: LinearLayout? = null

    init {
        view = (context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).
                inflate(R.layout.side_menu_item, null)
        tvLabel = view!!.findViewById(R.id.tvLabel)
        llDynamicMenuOptions = view!!.findViewById(R.id.llDynamicMenuOptions)
    }

    fun render(dynamicMenuOptions: DynamicMenuOptions): View {
        this.dynamicMenuOptions = dynamicMenuOptions
        tvLabel?.text = dynamicMenuOptions.getName()
        // The click listener is attached only here, so openWebView can rely on dynamicMenuOptions
        // having been set by render.
        llDynamicMenuOptions!!.setOnClickListener(this)
        return view!!
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.llDynamicMenuOptions -> openWebView()
        }
    }

    private fun openWebView() {
        val bundle = Bundle()
        // The web view receives the URL under url_webview and the option's name under
        // header_webview; the name is the same text shown in the row.
        bundle.putString("url_webview", dynamicMenuOptions!!.getUrl())
        bundle.putString("header_webview", dynamicMenuOptions!!.getName())
        Transition.transitForResult(context, DynamicSideMenuWebView::class.java, 539, bundle)
    }
}
