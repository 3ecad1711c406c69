/*
 * Shows a disclosure document in a WebView and requires the user to acknowledge it before moving
 * on to AuthorizationActivity. initView sets the localized texts and starts loading the document
 * with the acknowledgement checkbox disabled. When loading finishes, the WebViewClient swaps the
 * loader for the page and enables the checkbox. setListener lets Next proceed only when the box is
 * checked, and otherwise tints the box red and shows a snackbar. Checking the box restores the
 * normal tint.
 */
package com.obvalin.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton

import androidx.core.content.ContextCompat

import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.databinding.ActivityDisclosureBinding
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class DisclosureActivity : BaseActivity() {

    lateinit var binding: ActivityDisclosureBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisclosureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setListener()
    }

    private fun setListener() {
        binding.btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Next is never disabled, so the checked state is tested on each tap.
                if (binding.cbDisclosure.isChecked) {
                    Transition.startActivity(this@DisclosureActivity, AuthorizationActivity::class.java)
                } else {
                    binding.cbDisclosure.buttonTintList = ContextCompat.getColorStateList(
                        this@DisclosureActivity,
                        R.color.red
                    )
                    Utils.snackBar(this@DisclosureActivity, getString(R.string.please_acknowledge_to_proceed))
                }
            }

        })
        binding.llBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
        binding.tvLogout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                appManager.askUserToLogout(this@DisclosureActivity)
            }
        })
        // Only checking the box restores the normal tint, and unchecking leaves the current tint
        // until Next turns it red again.
        binding.cbDisclosure.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    binding.cbDisclosure.buttonTintList = ContextCompat.getColorStateList(
                        this@DisclosureActivity,
                        R.color.app_button_normal_color
                    )
                }
            }

        })
    }

    override fun onBackPressed() {
        // Back leaves through Transition.exit instead of the default finish.
        Transition.exit(this@DisclosureActivity)
    }

    private fun initView() {
        binding.tvDisclosureHeader.text = Restring.getString(this, R.string.disclosure)
        binding.cbDisclosure.text = Restring.getString(this, R.string.i_achknowlodge_receipt_of_the_disclosure)
        binding.btnNext.text = Restring.getString(this, R.string.next_text)
        binding.tvLogout.text = Restring.getString(this, R.string.logout)
        // Stays disabled until the page finishes loading, so the box cannot be ticked before the
        // document is shown.
        binding.cbDisclosure.isEnabled = false

        binding.webDocument.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webDocument.settings.javaScriptEnabled = true
        // Uri.encode percent-escapes the company name so it stays a single query value; for
        // example, "A & B" becomes "A%20%26%20B".
        binding.webDocument.loadUrl(appManager.getFleetInfo().checkerDocumentUrl.second + "?company_name=" + Uri.encode(appManager.getFleetInfo().companyName))
        binding.webDocument.visibility = View.GONE
        binding.pbWebLoader.visibility = View.VISIBLE
        binding.webDocument.webViewClient = object : WebViewClient() {
            // Runs when the page finishes loading, and the three assignments give the same result
            // if it runs more than once.
            override fun onPageFinished(view: WebView, url: String) {
                binding.webDocument.visibility = View.VISIBLE
                binding.pbWebLoader.visibility = View.GONE
                binding.cbDisclosure.isEnabled = true
            }
        }
    }
}
