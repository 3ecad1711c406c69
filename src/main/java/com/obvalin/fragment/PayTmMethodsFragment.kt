/*
 * Shows the user's saved payout method as one of three modes: 1 for the UPI panel, 2 for the bank
 * panel and 3 for the Paytm panel. It also lets the user switch, edit or delete that method. On
 * creation it registers itself with the host PayoutActivity, keeps the host as the delete callback
 * and fetches the saved details. The shared PayoutDetails field drives everything: setData copies
 * its transferMode into selectedMode, and setUnderLayVisibility checks the matching box and fills
 * one panel. Change buttons and unsaved mode picks open PayTmDetailsActivity for a result, passing
 * the mode number and the current details.
 */
package com.obvalin.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.obvalin.R
import com.obvalin.activities.PayTmDetailsActivity
import com.obvalin.activities.PayoutActivity
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Dependencies
import com.obvalin.listener.OnPayoutDelete
import com.obvalin.listener.PayoutMethodListener
import com.obvalin.model.PayoutDetails
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseFragmentX
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class PayTmMethodsFragment : BaseFragmentX(), PayoutMethodListener {

    /**
     * Null until the fetch succeeds or the host pushes details through payoutMethod;
     * setUnderLayVisibility dereferences it with !!, so it must be set before a panel is drawn.
     */
    var payoutDetails: PayoutDetails? = null
    /**
     * Starts at -1, which matches no mode, so before any details arrive every box click takes the
     * branch that opens the details screen.
     */
    private var selectedMode = -1
    private lateinit var mContext: Context
    lateinit var cbUpi: CheckBox
    lateinit var btnPaytmDelete: Button
    lateinit var btnUpiDelete: Button
    lateinit var btnBankDelete: Button
    lateinit var btnPaytmChange: Button
    lateinit var btnUpiChange: Button
    lateinit var btnBankChange: Button
    lateinit var vUpiUnderLay: LinearLayout
    lateinit var vBankDetailsUnderLay: LinearLayout
    lateinit var vPaytmUnderLay: LinearLayout
    lateinit var tvPaytmInfo1: TextView
    lateinit var tvPaytmInfo2: TextView
    lateinit var tvUpiInfo1: TextView
    lateinit var tvUpiInfo2: TextView
    lateinit var tvBankInfo1: TextView
    lateinit var tvBankInfo2: TextView
    lateinit var tvBankInfo3: TextView
    lateinit var cbBankDetails: CheckBox
    lateinit var cbPaytm: CheckBox
    /**
     * Assigned only in onCreateView when an activity is present; the delete success callback
     * relies on it having been set.
     */
    lateinit var onPayoutDelete: OnPayoutDelete

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the network call or the host listener.
         */
        @JvmStatic
        fun newInstance(): PayTmMethodsFragment {
            return PayTmMethodsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_paytm_methods, container, false)
        // Views must be bound before the fetch below, because its callbacks call setData, which
        // touches the lateinit views.
        initView(view)
        if (activity != null) {
            val payoutActivity = activity as PayoutActivity?
            payoutActivity?.OnPaymentMethodChangeListener(this)
            onPayoutDelete = activity as OnPayoutDelete
        }
        getPaytmDetails()
        return view
    }

    private fun initView(view: View) {
        vUpiUnderLay = view.findViewById(R.id.vUpiUnderLay)
        vBankDetailsUnderLay = view.findViewById(R.id.vBankDetailsUnderLay)
        vPaytmUnderLay = view.findViewById(R.id.vPaytmUnderLay)
        tvPaytmInfo1 = view.findViewById(R.id.tvPaytmInfo1)
        tvPaytmInfo2 = view.findViewById(R.id.tvPaytmInfo2)
        tvUpiInfo1 = view.findViewById(R.id.tvUpiInfo1)
        tvUpiInfo2 = view.findViewById(R.id.tvUpiInfo2)
        tvBankInfo1 = view.findViewById(R.id.tvBankInfo1)
        tvBankInfo2 = view.findViewById(R.id.tvBankInfo2)
        tvBankInfo3 = view.findViewById(R.id.tvBankInfo3)
        btnPaytmChange = view.findViewById(R.id.btnPaytmChange)
        btnPaytmDelete = view.findViewById(R.id.btnPaytmDelete)
        btnUpiChange = view.findViewById(R.id.btnUpiChange)
        btnUpiDelete = view.findViewById(R.id.btnUpiDelete)
        btnBankChange = view.findViewById(R.id.btnBankChange)
        btnBankDelete = view.findViewById(R.id.btnBankDelete)
        cbUpi = view.findViewById(R.id.rbUpi)
        cbBankDetails = view.findViewById(R.id.rbBankDetails)
        cbPaytm = view.findViewById(R.id.rbPaytm)

        // Each change button opens the same screen with the same request code and differs only in
        // the payout_mode it sends: 3 here, 2 for bank and 1 for UPI.
        btnPaytmChange.setOnClickListener {
            val extras = Bundle()
            extras.putInt("payout_mode", 3)
            extras.putParcelable("payment_details_data", payoutDetails)
            Transition.transitForResult(requireActivity(), PayTmDetailsActivity::class.java, Codes.Request.OPEN_PAYTM_DETAILS, extras)
        }
        btnBankChange.setOnClickListener {
            val extras = Bundle()
            extras.putInt("payout_mode", 2)
            extras.putParcelable("payment_details_data", payoutDetails)
            Transition.transitForResult(requireActivity(), PayTmDetailsActivity::class.java, Codes.Request.OPEN_PAYTM_DETAILS, extras)
        }
        btnUpiChange.setOnClickListener {
            val extras = Bundle()
            extras.putInt("payout_mode", 1)
            extras.putParcelable("payment_details_data", payoutDetails)
            Transition.transitForResult(requireActivity(), PayTmDetailsActivity::class.java, Codes.Request.OPEN_PAYTM_DETAILS, extras)
        }
        // All three delete buttons share one handler, since the request carries no mode.
        btnPaytmDelete.setOnClickListener {
            deletePaymentMethod()
        }
        btnUpiDelete.setOnClickListener {
            deletePaymentMethod()
        }
        btnBankDelete.setOnClickListener {
            deletePaymentMethod()
        }
    }

    /**
     * Sends only the access token. On success it tells the host, then refetches so the panels
     * reflect the server's new state; a failed delete leaves the screen unchanged.
     */
    private fun deletePaymentMethod() {
        val commonParams = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(requireActivity())).build()
        val call = RestClient.getApiInterface(activity).deletePayoutAccount(commonParams.map)
        call.enqueue(object : ResponseResolver<CommonResponse?>(activity, true, false) {
            override fun success(commonResponse: CommonResponse?) {
                onPayoutDelete.onPayoutDelete()
                // Reload the payout details after the account is removed
                getPaytmDetails()
            }

            override fun failure(error: APIError<*>?) {
            }
        })
    }

    /**
     * Both outcomes end in setData, so the checkbox listeners are attached even when the fetch
     * fails; in that case payoutDetails keeps its previous value.
     */
    private fun getPaytmDetails() {
        val commonParams = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(activity)).build()
        val call = RestClient.getApiInterface(activity).getPaytmDetails(commonParams.map)
        call.enqueue(object : ResponseResolver<CommonResponse?>(activity, true, false) {
            override fun success(commonResponse: CommonResponse?) {
                // Replaces the shared details with the server copy before redrawing.
                payoutDetails = commonResponse?.toResponseModel(PayoutDetails::class.java) as PayoutDetails
                setData()
            }

            override fun failure(error: APIError<*>?) {
                setData()
            }
        })
    }

    /**
     * Can run many times; setOnClickListener replaces earlier handlers rather than stacking them.
     * Example: transferMode 2 sets selectedMode to 2, checks the bank box and shows account, phone
     * and IFSC in the bank panel.
     */
    fun setData() {
        setListeners()
        if (payoutDetails != null) {
            selectedMode = payoutDetails!!.transferMode
            setUnderLayVisibility(payoutDetails!!.transferMode)
        }
    }

    private fun setListeners() {
        // The three box handlers mirror each other with modes 1, 2 and 3. For example, with
        // selectedMode 1, tapping the bank box clears the UPI and Paytm boxes. Because 1 is not 2,
        // it hides all panels and opens the details screen with payout_mode 2.
        cbUpi.setOnClickListener {
            val cb: CompoundButton = it as CompoundButton
            if (cb.isChecked) {
                cbBankDetails.isChecked = false
                cbPaytm.isChecked = false
                // A mode other than the saved one hides every panel and opens the details screen
                // for a result. Picking the saved mode just shows its panel again.
                if (selectedMode != 1) {
                    vUpiUnderLay.visibility = View.GONE
                    vBankDetailsUnderLay.visibility = View.GONE
                    vPaytmUnderLay.visibility = View.GONE
                    val extras = Bundle()
                    extras.putInt("payout_mode", 1)
                    extras.putParcelable("payment_details_data", payoutDetails)
                    Transition.transitForResult(requireActivity(), PayTmDetailsActivity::class.java, Codes.Request.OPEN_PAYTM_DETAILS, extras)
                } else setUnderLayVisibility(1)
            } else {
                // A tap on an already checked box unchecks it, and this line flips it back, so the
                // user cannot clear the selection by tapping the same box.
                cbUpi.isChecked = !cbUpi.isChecked
            }
        }
        cbBankDetails.setOnClickListener {
            val cb: CompoundButton = it as CompoundButton
            if (cb.isChecked) {
                cbUpi.isChecked = false
                cbPaytm.isChecked = false
                // Same rule as the UPI box: only a mode different from the saved one leaves this
                // screen.
                if (selectedMode != 2) {
                    vUpiUnderLay.visibility = View.GONE
                    vBankDetailsUnderLay.visibility = View.GONE
                    vPaytmUnderLay.visibility = View.GONE
                    val extras = Bundle()
                    extras.putInt("payout_mode", 2)
                    extras.putParcelable("payment_details_data", payoutDetails)
                    Transition.transitForResult(requireActivity(), PayTmDetailsActivity::class.java, Codes.Request.OPEN_PAYTM_DETAILS, extras)
                } else setUnderLayVisibility(2)
            } else {
                // Re-checks the bank box after a tap tried to uncheck it.
                cbBankDetails.isChecked = !cbBankDetails.isChecked
            }
        }
        cbPaytm.setOnClickListener {
            val cb: CompoundButton = it as CompoundButton
            if (cb.isChecked) {
                cbUpi.isChecked = false
                cbBankDetails.isChecked = false
                // Same rule for mode 3: an unsaved choice opens the details screen, and the saved
                // one redraws its panel.
                if (selectedMode != 3) {
                    vUpiUnderLay.visibility = View.GONE
                    vBankDetailsUnderLay.visibility = View.GONE
                    vPaytmUnderLay.visibility = View.GONE
                    val extras = Bundle()
                    extras.putInt("payout_mode", 3)
                    extras.putParcelable("payment_details_data", payoutDetails)
                    Transition.transitForResult(requireActivity(), PayTmDetailsActivity::class.java, Codes.Request.OPEN_PAYTM_DETAILS, extras)
                } else setUnderLayVisibility(3)
            } else {
                // Re-checks the Paytm box after a tap tried to uncheck it.
                cbPaytm.isChecked = !cbPaytm.isChecked
            }
        }
    }

    /**
     * Makes exactly one box checked and one panel visible for modes 1 to 3; any other value
     * changes nothing. It reads fields from payoutDetails, so callers must ensure it is non-null.
     */
    private fun setUnderLayVisibility(transferMode: Int) {
        when (transferMode) {
            1 -> {
                cbUpi.isChecked = true
                cbBankDetails.isChecked = false
                cbPaytm.isChecked = false
                vUpiUnderLay.visibility = View.VISIBLE
                vPaytmUnderLay.visibility = View.GONE
                vBankDetailsUnderLay.visibility = View.GONE
                // The UPI panel shows the phone number above the VPA.
                tvUpiInfo1.text = payoutDetails!!.beneficiaryPhoneNo
                tvUpiInfo2.text = payoutDetails!!.beneficiaryVPA
            }
            2 -> {
                cbUpi.isChecked = false
                cbBankDetails.isChecked = true
                cbPaytm.isChecked = false
                vBankDetailsUnderLay.visibility = View.VISIBLE
                vUpiUnderLay.visibility = View.GONE
                vPaytmUnderLay.visibility = View.GONE
                // The bank panel shows account number, phone number and IFSC, in that order.
                tvBankInfo1.text = payoutDetails!!.beneficiaryAccount
                tvBankInfo2.text = payoutDetails!!.beneficiaryPhoneNo
                tvBankInfo3.text = payoutDetails!!.beneficiaryIFSC
            }
            3 -> {
                cbUpi.isChecked = false
                cbBankDetails.isChecked = false
                cbPaytm.isChecked = true
                vPaytmUnderLay.visibility = View.VISIBLE
                vBankDetailsUnderLay.visibility = View.GONE
                vUpiUnderLay.visibility = View.GONE
                // A non-empty email replaces the name and phone pair and hides the second line.
                // Without an email, the second line is shown again in case an earlier draw hid it.
                if (!Utils.isEmpty(payoutDetails!!.beneficiaryEmail)) {
                    tvPaytmInfo1.text = payoutDetails!!.beneficiaryEmail
                    tvPaytmInfo2.visibility = View.GONE
                } else {
                    tvPaytmInfo1.text = payoutDetails!!.beneficiaryName
                    tvPaytmInfo2.text = payoutDetails!!.beneficiaryPhoneNo
                    tvPaytmInfo2.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Called by the host activity with new details, for example after the details screen returns.
     * If the value is null, setData only reattaches listeners and leaves selectedMode and the
     * panels as they were.
     */
    override fun payoutMethod(payoutDetails: PayoutDetails?) {
        this.payoutDetails = payoutDetails
        setData()
    }
}
