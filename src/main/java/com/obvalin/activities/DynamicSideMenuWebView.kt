package com.obvalin.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obvalin.databinding.ActivityDynamicWebViewBinding
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition

/**
 * Shows a web page inside the app: the terms link (url_webview) or a page that the admin added to
 * the side menu, under its name (header_webview).
 */
class DynamicSideMenuWebView : BaseActivity() {

    private lateinit var binding: ActivityDynamicWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvLabel.text = intent.getStringExtra("header_webview")
        binding.webViewInvoice.settings.javaScriptEnabled = true
        // Links open in this view; the shimmer runs while a page loads.
        binding.webViewInvoice.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.shimmerViewContainer.visibility = View.VISIBLE
                binding.shimmerViewContainer.startShimmerAnimation()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.shimmerViewContainer.stopShimmerAnimation()
                binding.shimmerViewContainer.visibility = View.GONE
                binding.swipeContainer.isRefreshing = false
            }
        }
        binding.swipeContainer.setOnRefreshListener { binding.webViewInvoice.reload() }
        binding.llCloseMenu.setOnClickListener { onBackPressed() }
        binding.webViewInvoice.loadUrl(intent.getStringExtra("url_webview") ?: "")
    }

    override fun onBackPressed() {
        if (binding.webViewInvoice.canGoBack()) {
            binding.webViewInvoice.goBack()
            return
        }
        setResult(RESULT_OK)
        Transition.exit(this)
    }
}
