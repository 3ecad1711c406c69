/*
 * Shows the invoice for a finished ride as HTML in a WebView. The HTML comes from the Extras
 * parcelable in the launching intent, stored under the Extras class name. Both the intent extras
 * and that parcelable are force-unwrapped, so the activity must be started with them. The
 * on-screen back control and the system back both go to HomeActivity with the stored FleetInfo
 * instead of just finishing.
 */
package com.obvalin.activities

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.databinding.ActivityRideCompletedWebViewBinding
import com.obvalin.model.Extras
import com.obvalin.model.FleetInfo
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class RideCompletedWebView : BaseActivity(), OnClickListener {
    private lateinit var binding: ActivityRideCompletedWebViewBinding
    /**
     * Resource id of the back control, which onClick compares with the clicked view.
     */
    private val iBack = R.id.llBack
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRideCompletedWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webViewInvoice.settings.javaScriptEnabled = true
        val extras = this.intent.extras
        val mExtras = extras!!.getParcelable<Extras>(
            Extras::class.java.name
        )
        binding.tvTitle.text = Restring.getString(this, R.string.ride_completed)
        // With a null base URL the WebView treats the page as about:blank, so relative links in
        // the invoice HTML have no host to resolve against.
        binding.webViewInvoice.loadDataWithBaseURL(
            null,
            mExtras!!.invoice_html,
            "text/html",
            "utf-8",
            null
        )
        Utils.setOnClickListener(this, findViewById(iBack))
    }

    override fun onClick(view: View) {
        if (view.id == iBack) {
            performBackAction()
        }
    }

    /**
     * Bundles the FleetInfo held by Dependencies under the FleetInfo class name, which is the key
     * HomeActivity receives it by.
     */
    private fun performBackAction() {
        val bundle = Bundle()
        bundle.putParcelable(
            FleetInfo::class.java.name,
            Dependencies.getFleetInfo(this)
        )
        Transition.transit(this, HomeActivity::class.java, true, bundle)
    }

    /**
     * Overrides the default pop so system back takes the same route as the on-screen back control.
     */
    override fun onBackPressed() {
        performBackAction()
    }
}
