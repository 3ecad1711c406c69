/*
 * Hosts a camera barcode scanner next to a text field for typing a code by hand, and returns a
 * code to the calling activity. onCreate wires the views, hands the DecoratedBarcodeView to a
 * CaptureManager and starts decoding. The lifecycle callbacks then forward resume, pause, destroy
 * and state saving to that manager, which depends on them to run the camera. A typed code goes
 * back through the Done button under the "SCAN_RESULT" extra, while close and back end the
 * activity with RESULT_OK and an intent that has no extras.
 */
package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.utility.Utils

@Suppress("DEPRECATION")
class CustomScannerActivity : Activity(), View.OnClickListener, TextWatcher {
    //Variables
    private var capture: CaptureManager? = null
    /**
     * Layout ids are kept as fields so the same values serve both findViewById in onCreate and the
     * when-branches in onClick.
     */
    private val iClose = R.id.llClose
    private val iDone = R.id.btnDone

    //Views
    private lateinit var barcodeScannerView: DecoratedBarcodeView
    private lateinit var etBarcode: EditText
    private lateinit var btnDone: Button

    //Life cycle callback methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_scanner)

        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner)

        etBarcode = findViewById(R.id.etBarcode)
        // Registered before any text is typed, so afterTextChanged controls the Done button from
        // the first keystroke.
        etBarcode.addTextChangedListener(this)
        btnDone = findViewById(iDone)
        etBarcode.hint = Restring.getString(this, R.string.enter_manually_here)
        btnDone.text = Restring.getString(this, R.string.ok_text)

        //Initialize the capture for scanning barcode
        capture = CaptureManager(this, barcodeScannerView).apply {
            // Reads scan options from the launching intent and, after a recreation, the state
            // stored by onSaveInstanceState.
            initializeFromIntent(intent, savedInstanceState)
        }

        //Start capturing the barcode to scan
        capture?.decode()
        Utils.setOnClickListener(this, findViewById(iClose), btnDone)
    }

    override fun onResume() {
        super.onResume()
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets the first chance at each key, and only keys it does not consume
        // reach the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    //Click evens Callback methods

    override fun onClick(v: View) {
        when (v.id) {
            iClose -> performBackAction()
            iDone -> {
                val intent = Intent()
                val bundle = Bundle()

                // Add a string to the bundle
                bundle.putString("SCAN_RESULT", etBarcode.text.toString())

                // Add the bundle to the intent
                intent.putExtras(bundle)

                // Set the result of the activity
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // Done is shown only while the field holds text: typing "A" makes it visible and deleting
        // back to "" hides it again, so an empty code cannot be sent this way.
        btnDone.visibility = if (editable.toString().isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        performBackAction()
    }

    private fun performBackAction() {
        setResult(RESULT_OK, Intent())
        finish()
    }

}
