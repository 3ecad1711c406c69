package com.obvalin.activities

import com.obvalin.WebviewActivity

/**
 * A Stripe onboarding or verification page (url_webview, header_webview). Leaving it reports
 * RESULT_OK, which lets StripeActivity go on (request 539).
 */
class StripeWebviewActivity : WebviewActivity() {

    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
