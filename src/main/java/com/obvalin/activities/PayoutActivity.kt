/*
 * Hosts a two-tab pager showing payout history and payment methods, and tracks the selected
 * transfer mode. The mode starts from the launching intent. It changes when a details screen
 * returns updated payout details and resets when a payout is deleted. Whenever the screen closes,
 * by back or by the close button, the mode is returned to the caller under payout_mode with
 * RESULT_OK.
 */
package com.obvalin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.obvalin.R
import com.obvalin.adapter.PayTmPayoutAdapter
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Restring
import com.obvalin.listener.OnPayoutDelete
import com.obvalin.listener.PayoutMethodListener
import com.obvalin.model.PayoutDetails
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class PayoutActivity : BaseActivity(), View.OnClickListener, OnPayoutDelete {
    private lateinit var vpPaytm: ViewPager
    private lateinit var tbPaytm: TabLayout
    private var payTmPayoutAdapter: PayTmPayoutAdapter? = null
    /**
     * -1 means no method is selected. It stays -1 when the screen opens without extras and returns
     * to -1 after onPayoutDelete.
     */
    private var selectedMethod = -1
    /**
     * Set through OnPaymentMethodChangeListener. onActivityResult dereferences it with !!, so it
     * must be registered before an updated details result arrives, or a NullPointerException is
     * thrown.
     */
    private var payoutMethodListener: PayoutMethodListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paytm_payout)
        intent.extras?.let {
            // If extras exist but lack transferMode, getInt yields 0, not -1.
            selectedMethod = it.getInt("transferMode")
        }
        vpPaytm = findViewById(R.id.paytm_payout_view_pager)
        tbPaytm = findViewById(R.id.tabPaytmPayout)
        Utils.setOnClickListener(this, findViewById<LinearLayout>(R.id.llCloseMenu))
        setupAdapter()
    }

    private fun setupAdapter() {
        // The null check makes repeat calls do nothing, so the pager and tabs are wired only once.
        if (payTmPayoutAdapter == null) {
            val title = arrayOf(Restring.getString(this, R.string.history), Restring.getString(this, R.string.payment_method))
            payTmPayoutAdapter = PayTmPayoutAdapter(title, supportFragmentManager)
            vpPaytm.adapter = payTmPayoutAdapter
            tbPaytm.setupWithViewPager(vpPaytm)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llCloseMenu -> performBackAction()
        }
    }

    override fun onBackPressed() {
        performBackAction()
    }

    private fun performBackAction() {
        val bundle = Bundle()
        // The caller always gets the current mode back, including -1 after a delete.
        bundle.putInt("payout_mode", selectedMethod)
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        Transition.exit(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only details screen results that carry is_data_updated are applied.
        if (resultCode == RESULT_OK && requestCode == Codes.Request.OPEN_PAYTM_DETAILS && data != null) {
            data.extras?.let {
                // Results without is_data_updated, or with it false, leave the mode unchanged.
                if (it.getBoolean("is_data_updated", false)) {
                    it.getParcelable<PayoutDetails>("payout_mode")?.let { payout ->
                        selectedMethod = payout.transferMode
                        payoutMethodListener!!.payoutMethod(payout)
                    }
                }
            }
        }
    }

    fun OnPaymentMethodChangeListener(payoutMethodListener: PayoutMethodListener) {
        this.payoutMethodListener = payoutMethodListener
    }

    override fun onPayoutDelete() {
        selectedMethod = -1
    }
}
