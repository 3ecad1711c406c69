package com.obvalin

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obvalin.databinding.ActivityWebviewBinding
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition

/**
 * Shared key string. Senders and readers must use this constant so the keys match.
 */
const val IS_SUCCESS = "isSuccess"

/**
 * A payment or payout page (recharge_url, else url_webview) under the title header_webview. When
 * the page moves on to an address whose path ends in "success" or "failure" the screen closes
 * with RESULT_OK and IS_SUCCESS telling which; back leaves it with RESULT_CANCELED.
 */
open class WebviewActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra("header_webview")
        webView = WebView(this)
        binding.root.addView(webView, -1, -1)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                val path = Uri.parse(url).path ?: return
                if (path.endsWith("success") || path.endsWith("failure")) {
                    setResult(RESULT_OK, Intent().putExtra(IS_SUCCESS, path.endsWith("success")))
                    Transition.exit(this@WebviewActivity)
                }
            }
        }
        webView.loadUrl(intent.getStringExtra("recharge_url") ?: intent.getStringExtra("url_webview") ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else Transition.exit(this)
    }
}
