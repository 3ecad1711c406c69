package com.obvalin.activities

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.model.Extras
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class InvoiceWebView : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ride_completed_web_view)
        val webView = findViewById<WebView>(R.id.webViewInvoice)
        // The Extras parcelable must be stored under its class name. If it is missing, the !! on
        // the next line throws.
        val data = intent.extras?.getParcelable<Extras>(Extras::class.java.name)
        // Scripts run only in the invoice as sent; text decoded from escaped HTML runs none.
        webView.getSettings().javaScriptEnabled = !needsDecoding(data!!.invoice_html)
        webView.loadDataWithBaseURL(null,getFormattedData(data!!.invoice_html),"text/html", "utf-8",null)
        Utils.setOnClickListener(this, findViewById(iBack))
        findViewById<TextView>(R.id.tvTitle).text = Restring.getString(this, R.string.view_invoice)
    }

    override fun onClick(v: View) {
        if (v.id == iBack) {
            performBackAction()
        }
    }


    /**
     * Property initialisers run at construction, so this id is already set when onCreate uses it.
     */
    private val iBack: Int = R.id.llBack

    override fun onBackPressed() {
        performBackAction()
    }

    /**
     * A string with no raw tags and at least one escaped entity is treated as escaped HTML.
     */
    private fun needsDecoding(htmlString: String): Boolean {
        val htmlEntities = listOf("&lt;", "&gt;", "&amp;", "&quot;", "&apos;")
        return !htmlString.contains("<") && htmlEntities.any { htmlString.contains(it) }
    }

    /**
     * Escaped input such as "&lt;b&gt;" is decoded by Html.fromHtml into "<b>". It is then wrapped
     * in a full page with a viewport tag so the WebView parses it as markup. Unescaped input is
     * passed through unchanged.
     */
    private fun getFormattedData(data: String): String {
        return if (!needsDecoding(data)) {
            data
        } else {
            """
    <!DOCTYPE html>
    <html>
    <head>
        <meta charset="UTF-8">
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
        <title>Invoice</title>
    </head>
    <body>
        ${Html.fromHtml(data, 0)}
    </body>
    </html>
""".trimIndent()
        }
    }

    /**
     * Back always reports RESULT_OK with an empty bundle.
     */
    private fun performBackAction() {
        val bundle = Bundle()
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        Transition.exit(this)
    }
}
