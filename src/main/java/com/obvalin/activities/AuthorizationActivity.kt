/*
 * Shows a disclosure document in a WebView and collects a social security number and an electronic
 * signature, then posts them with the checkbox state to the server. onCreate binds every view
 * first, then wires the listeners, then applies localized text. The consent checkbox stays
 * disabled until the page reports it has finished loading. On success the shared fleet info is
 * marked authorized; on failure an alert is shown whose post-alert action clears authorization and
 * sets a registration status. Both paths save the fleet info and pass it to LoginDataParser.
 */
package com.obvalin.activities

import android.net.Uri
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.LoginDataParser
import com.obvalin.appdata.Restring
import com.obvalin.dialog.AlertDialog
import com.obvalin.plugin.MaterialEditText
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class AuthorizationActivity : BaseActivity() {
    
    lateinit var metSignature: MaterialEditText
    lateinit var metSSN: MaterialEditText
    
    lateinit var tvSSNLabel: TextView
    lateinit var tvSSNDescription: TextView
    lateinit var tvSignatureLabel: TextView
    lateinit var tvDisclosureHeader: TextView
    
    lateinit var cbAuthorization: AppCompatCheckBox
    lateinit var tvElectronicSignature: TextView
    lateinit var btnSubmit: Button
    
    
    lateinit var llBack: LinearLayout
    lateinit var tvLogout: TextView
    
    
    lateinit var webDocument: WebView
    lateinit var pbWebLoader: ProgressBar
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run before setListener and setStrings, because the lateinit view
        // properties are only assigned there and reading one earlier throws
        // UninitializedPropertyAccessException.
        setContentView(R.layout.activity_authorization)
        
        initView()
        setListener()
        setStrings()
    }
    
    private fun setStrings() {
        metSignature.setFloatingLabelText(Restring.getString(this, R.string.electronic_signature))
        metSignature.setHint(Restring.getString(this, R.string.electronic_signature))
    
        metSSN.setFloatingLabelText(Restring.getString(this, R.string.social_security_number))
        metSSN.setHint(Restring.getString(this, R.string.social_security_number))
    
        tvSSNLabel.text = Restring.getString(this, R.string.enter_your_social_security_number)
        tvSSNDescription.text = Restring.getString(this, R.string.ssn_details_description)
        tvSignatureLabel.text = Restring.getString(this, R.string.include_first_middle_name)
        tvDisclosureHeader.text = Restring.getString(this, R.string.authorization)
        cbAuthorization.text = Restring.getString(this, R.string.please_check_for_consumer_report)
        tvElectronicSignature.text = Restring.getString(this, R.string.electronic_signature)
    
        btnSubmit.text = Restring.getString(this, R.string.submit)
    }
    
    private fun setListener() {
        btnSubmit.setOnClickListener {
            if (validate()) {
                submitAuthorization()
            }
        }
    
        llBack.setOnClickListener { onBackPressed() }
        // Logging out is handed to appManager with this activity as context; nothing else here
        // reacts to it.
        tvLogout.setOnClickListener { appManager.askUserToLogout(this) }
    }
    
    override fun onBackPressed() {
        // super.onBackPressed is not called, so both the system back action and the llBack row
        // leave only through Transition.exit.
        Transition.exit(this)
    }
    
    private fun validate() : Boolean {
    
        // Branches are tried in order: when the SSN check reports empty, the method returns false
        // and the signature is never checked. The form passes only when neither check reports
        // empty.
        return when {
            Utils.isEmpty(metSSN, Restring.getString(this, R.string.ssn_can_not_be_empty)) -> false
            Utils.isEmpty(metSignature, Restring.getString(this, R.string.electronic_signature_can_not_be_empty)) -> false
            else -> true
        }
    }
    
    private fun initView() {
    
        metSignature = findViewById(R.id.metSignature)
        metSSN = findViewById(R.id.metSSN)
    
        tvSSNLabel = findViewById(R.id.tvSSNLabel)
        tvSSNDescription = findViewById(R.id.tvSSNDescription)
        tvSignatureLabel = findViewById(R.id.tvSignatureLabel)
        tvDisclosureHeader = findViewById(R.id.tvDisclosureHeader)
    
        cbAuthorization = findViewById(R.id.cbAuthorization)
        tvElectronicSignature = findViewById(R.id.tvElectronicSignature)
    
        btnSubmit = findViewById(R.id.btnSubmit)
    
        llBack = findViewById(R.id.llBack)
        tvLogout = findViewById(R.id.tvLogout)
    
        webDocument = findViewById(R.id.webDocument)
        pbWebLoader = findViewById(R.id.pbWebLoader)
    
        // Disabled here and enabled only in onPageFinished, so the checkbox cannot be ticked
        // before the document has loaded.
        cbAuthorization.isEnabled = false
    
        // ---------------------------------------------  WebView  --------------------------------------------- //
        val webSettings = webDocument.settings
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // JavaScript is turned on for every page this WebView loads, not just the document.
        webSettings.javaScriptEnabled = true
    
        // The URL is the third element of checkerDocumentUrl plus a company_name query. Uri.encode
        // percent-encodes the name, so a company called "A & B" is sent as "A%20%26%20B" and
        // cannot break the query.
        webDocument.loadUrl(appManager.fleetInfo.checkerDocumentUrl.third + "?company_name=" + Uri.encode(appManager.fleetInfo.companyName))
    
        // Until loading ends, the WebView is hidden and the progress bar is shown in its place.
        webDocument.visibility = GONE
        pbWebLoader.visibility = VISIBLE
        webDocument.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
            
                // Reverses the loading state set above and unlocks the consent checkbox.
                webDocument.visibility = VISIBLE
                pbWebLoader.visibility = GONE
                cbAuthorization.isEnabled = true
            }
        }
    
    }
    
    private fun submitAuthorization() {
        val params: CommonParams = CommonParams.Builder()
                .apply {
                
                    add("access_token", Dependencies.getAccessToken(this@AuthorizationActivity))
                    // Both fields are sent as typed, without trimming; validate only guards
                    // against them being empty.
                    add("signed_name", metSignature.text.toString())
                    add("ssn_number", metSSN.text.toString())
                    // The checkbox state goes to the server as an integer, 1 when checked and 0
                    // otherwise.
                    add("copy_requested", if (cbAuthorization.isChecked) 1 else 0)
                }
                .build()
    
        // Sends the built parameter map; the result comes back through the success or failure
        // override below.
        RestClient.getApiInterface(this).insertCheckerFleet(params.map)
                .enqueue(object : ResponseResolver<CommonResponse>(this@AuthorizationActivity, true, false) {
                    override fun success(commonResponse: CommonResponse) {
                        // The updated object is assigned back to appManager and then saved through
                        // Dependencies, so the in-memory and stored copies agree before the
                        // hand-off.
                        val fleetInfo = appManager.fleetInfo
                        fleetInfo.checkerAuthorization = 1
                        appManager.fleetInfo = fleetInfo
                        Dependencies.saveFleetInfo(this@AuthorizationActivity, fleetInfo)
            
                        // Hands the updated fleet info to LoginDataParser, the same call the
                        // failure path makes.
                        LoginDataParser(this@AuthorizationActivity).enBundleAndPassData(fleetInfo)
                    }
    
                    override fun failure(error: APIError<*>) {
                        AlertDialog.Builder(this@AuthorizationActivity).message(error.message)
                                .listener(object : AlertDialog.Listener {
                                    // Only runs from the alert's post-alert action. It sets
                                    // checkerAuthorization to 0 and registration_status to 6, then
                                    // saves and hands off the fleet info exactly as the success
                                    // path does.
                                    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                                        val fleetInfo = appManager.fleetInfo
                                        fleetInfo.checkerAuthorization = 0
                                        fleetInfo.registration_status = 6
                                        appManager.fleetInfo = fleetInfo
                                        Dependencies.saveFleetInfo(this@AuthorizationActivity, fleetInfo)
                
                                        LoginDataParser(this@AuthorizationActivity).enBundleAndPassData(fleetInfo)
                                    }
                                })
                                .build().show()
                    }
                })
    }
    
}
