/*
 * Shows a web document from the fleet info's document URL, with the company name added as a query
 * parameter, and lets the user continue to DisclosureActivity only after ticking an
 * acknowledgement checkbox. onCreate inflates the layout and logs an analytics event. It then
 * calls initView, which binds the views, sets the localized texts and starts loading the page, and
 * then setListener, which wires the clicks. The checkbox stays disabled until the WebViewClient
 * reports that the page has finished loading, and the same callback swaps the progress bar for the
 * web view. Tapping Next while the box is unchecked tints the box red and shows a snackbar.
 */
package com.obvalin.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Restring
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class BackgroundCheckActivity : BaseActivity() {

    /**
     * These are assigned in initView, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llBack: LinearLayout
    lateinit var webDocument: WebView
    lateinit var pbWebLoader: ProgressBar
    lateinit var tvLogout: TextView
    lateinit var btnNext: Button
    lateinit var cbDisclosure: AppCompatCheckBox
    lateinit var tvDisclosureHeader: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclosure)
        AppManager.getInstance().logFirebaseEvent("open_checkr_authorization")
        // initView must run before setListener because the listeners are attached to views that
        // initView assigns.
        initView()
        setListener()
    }

    /**
     * Method to set click listener
     */
    private fun setListener() {
        btnNext.setOnClickListener {
            // The box can only become checked after the page has loaded, because it is disabled
            // until onPageFinished runs.
            if (cbDisclosure.isChecked)
                Transition.startActivity(this@BackgroundCheckActivity, DisclosureActivity::class.java)
            else {
                // The red tint stays until the checked-change listener below restores the normal
                // color.
                cbDisclosure.buttonTintList = ContextCompat.getColorStateList(this@BackgroundCheckActivity, R.color.red)
                Utils.snackBar(this@BackgroundCheckActivity, getString(R.string.please_acknowledge_to_proceed))
            }
        }
        tvLogout.setOnClickListener { appManager.askUserToLogout(this@BackgroundCheckActivity) }
        cbDisclosure.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                cbDisclosure.buttonTintList = ContextCompat.getColorStateList(this@BackgroundCheckActivity, R.color.app_button_normal_color)
        }
    }

    /**
     * Method to init view
     */
    private fun initView() {
        llBack = findViewById(R.id.llBack)
        webDocument = findViewById(R.id.webDocument)
        pbWebLoader = findViewById(R.id.pbWebLoader)
        tvLogout = findViewById(R.id.tvLogout)
        btnNext = findViewById(R.id.btnNext)
        cbDisclosure = findViewById(R.id.cbDisclosure)
        tvDisclosureHeader = findViewById(R.id.tvDisclosureHeader)
        tvDisclosureHeader.text = Restring.getString(this, R.string.background_check)
        cbDisclosure.text = Restring.getString(this, R.string.i_achknowledge_receipt_of_the_summary)
        btnNext.text = Restring.getString(this, R.string.next_text)

        // The back control is hidden, which leaves Next and logout as this screen's visible
        // actions.
        llBack.visibility = View.GONE
        cbDisclosure.isEnabled = false

        webDocument?.settings?.let {
            it.cacheMode = WebSettings.LOAD_DEFAULT
            it.javaScriptEnabled = true
        }
        // Only the first element of checkerDocumentUrl is used. Uri.encode escapes the name so
        // that, for example, "A & B" becomes A%20%26%20B and cannot break the query string.
        webDocument.loadUrl("${appManager.fleetInfo.checkerDocumentUrl.first}?company_name=${Uri.encode(appManager.fleetInfo.companyName)}")
        Log.e("Url", "Check Url :: " + webDocument.url)
        // The web view stays hidden behind the progress bar until onPageFinished swaps their
        // visibility.
        webDocument?.visibility = View.GONE
        pbWebLoader?.visibility = View.VISIBLE
        // The acknowledgement can only be given once the document has loaded
        webDocument.webViewClient = object : WebViewClient() {
            // This callback runs on the UI thread when a page load ends, so it can change the
            // views directly.
            override fun onPageFinished(view: WebView, url: String) {
                webDocument?.visibility = View.VISIBLE
                pbWebLoader?.visibility = View.GONE
                cbDisclosure.isEnabled = true
            }
        }
    }
}
