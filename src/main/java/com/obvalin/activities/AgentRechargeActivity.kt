/*
 * Lets an agent choose a recharge payment method, enter an amount and pay through a web page, or
 * make a transfer when the stored agent payment type is Transfer. onCreate reads the payment type
 * and launch balance, then getData fetches the payment methods; only a successful fetch fills the
 * list, sets the currency label and attaches the amount watcher. The action button runs
 * checkForSelection, then addMoney, which asks the server for a redirect URL and opens
 * WebviewActivity for a result. onActivityResult switches to the success panel, after which the
 * same button leaves the screen with RESULT_OK.
 */
package com.obvalin.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvalin.R
import com.obvalin.WebviewActivity
import com.obvalin.adapter.RechargeWalletAdapter
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.databinding.AcitvityAgentRechargeBinding
import com.obvalin.model.FleetInfo
import com.obvalin.model.InitateRechargeWallet
import com.obvalin.model.RechargeWallet
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

class AgentRechargeActivity : BaseActivity(), View.OnClickListener {
    private var fleetInfo: FleetInfo? = null
    private var walletBalance = 0
    /**
     * Set only by setSuccessUi; performBackAction reads it to decide whether the caller receives
     * RESULT_OK.
     */
    private var isPaymentDone = false
    /**
     * Chooses the heading and which success texts setSuccessUi shows.
     */
    private var paymentType = ""
    /**
     * Written only through paymentMethodSelected; until then the amount checks in
     * checkForSelection are never reached.
     */
    private var paymentMethodSelected = false
    lateinit var binding: AcitvityAgentRechargeBinding
    /**
     * Sent as the payment_method parameter in addMoney; stays 0 until a method is selected.
     */
    private var paymentIdSelected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcitvityAgentRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fleetInfo = Dependencies.getFleetInfo(this)
        val string = appManager.getAgentPaymentType(this)
        // Falls back to "Transfer" when no agent payment type is stored.
        paymentType = if (!Utils.isEmpty(string)) string!! else "Transfer"
        binding.headerCommonTvHeading.text = paymentType
        // The success panel stays hidden until a payment result reports success.
        binding.clSuccessFull.visibility = View.GONE
        walletBalance = intent.getIntExtra("wallet_balance", 0)
        getData()

        Utils.setOnClickListener(
            this,
            binding.tvAdd500,
            binding.tvAdd600,
            binding.tvAdd700,
            binding.tvAdd800,
            binding.tvAddingFunds,
            binding.icBack
        )
    }

    fun setPaymentMethodData(paymentMethods: Array<RechargeWallet>?) {
        // A null array becomes an empty array, so the adapter always receives a non-null list.
        binding.rvPaymentMethods.adapter = RechargeWalletAdapter(this, paymentMethods ?: arrayOf())
        binding.rvPaymentMethods.layoutManager = LinearLayoutManager(this)
    }


    fun setListener() {
        // The watcher only changes the action button's background; validation happens later in
        // checkForSelection.
        binding.tvMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or non-numeric text parses as 0. For example, "" and "12.5" both give 0
                // and the unselected background, although checkForSelection parses "12.5" as a
                // valid Double.
                val enteredNumber = s.toString().toIntOrNull() ?: 0
                if (enteredNumber > 0) {
                    binding.tvAddingFunds.setBackgroundResource(R.drawable.bg_adding_money_selected)

                } else
                    binding.tvAddingFunds.setBackgroundResource(R.drawable.bg_adding_money_unselected)

            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun getData() {
        val commonParams = CommonParams.Builder().add(
            "access_token", Dependencies.getAccessToken(this)
        ).build()

        RestClient.getApiInterface(this).getRechargePaymentMethods(commonParams.map)
            .enqueue(object : ResponseResolver<CommonResponse>(
                this@AgentRechargeActivity, true, true
            ) {
                override fun success(commonResponse: CommonResponse) {
                    val paymentMethods =
                        commonResponse.toResponseModel<Array<RechargeWallet>?>(
                            Array<RechargeWallet>::class.java
                        )
                    setPaymentMethodData(paymentMethods)
                    // The currency label comes from the first method; with an empty or null result
                    // the label keeps its layout text.
                    if (paymentMethods != null && paymentMethods.isNotEmpty())
                        binding.tvRupee.text = paymentMethods[0].currency
                    // Attached only here, after a successful fetch; getData runs once from
                    // onCreate, so a single watcher is added.
                    setListener()

                }

                // On failure the list stays empty and no watcher is attached.
                override fun failure(error: APIError<*>) {}
            })
    }

    private fun addMoney() {
        Utils.hideSoftKeyboard(
            this, binding.tvMoney
        )
        val commonParams = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("payment_method", paymentIdSelected)
            .add("amount", binding.tvMoney.text.toString())
            .build()

        RestClient.getApiInterface(this).initRechargePayment(commonParams.map)
            .enqueue(object : ResponseResolver<CommonResponse>(
                this@AgentRechargeActivity,
                true,
                true
            ) {
                override fun success(commonResponse: CommonResponse) {
                    val detailWallet = commonResponse.toResponseModel(
                        InitateRechargeWallet::class.java
                    )
                    val intent = Intent(this@AgentRechargeActivity,
                        WebviewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("is_for_recharge", true)
                    bundle.putString("header_webview", getString(R.string.wallet))
                    // The server-provided redirect URL is the page WebviewActivity loads for
                    // payment.
                    bundle.putString("recharge_url", detailWallet.redirectURL)
                    bundle.putBoolean("isPaymentScreen", true)
                    intent.putExtras(bundle)
                    // The request code must match the check in onActivityResult, or the payment
                    // outcome is ignored.
                    startActivityForResult(intent, Codes.Request.WEBVIEW_RESULT)


                }

                override fun failure(error: APIError<*>) {}
            })
    }

    /**
     * Public setter that replaces both selection fields together, so the flag and the id always
     * describe the same choice.
     */
    fun paymentMethodSelected(paymentMethodSelected: Boolean, paymentIdSelected: Int) {
        this.paymentMethodSelected = paymentMethodSelected
        this.paymentIdSelected = paymentIdSelected
    }


    /**
     * Runs its checks in order: a payment method is selected, the amount is above zero, and, for
     * Transfer, the amount is within the balance. The first failing check shows a toast and stops,
     * so addMoney runs only when all pass.
     */
    fun checkForSelection() {
        if (!paymentMethodSelected) {
            Utils.hideSoftKeyboard(this, binding.tvMoney)
            Toast.makeText(this,
                Restring.getString(this, R.string.please_select_payment_method), Toast.LENGTH_SHORT
            ).show()
            return
        }

        val enteredAmount = binding.tvMoney.text.toString().trim().toDoubleOrNull() ?: 0.0
        if (enteredAmount <= 0) {
            Toast.makeText(
                this, Restring.getString(this, R.string.please_add_amount), Toast.LENGTH_SHORT
            ).show()
            return
        }

        // This reads the stored payment type again instead of using paymentType. The balance comes
        // from the launch intent and defaults to 0.0. For example, with a balance of 500.0 and an
        // entered amount of 600, the insufficient-balance toast appears.
        if (appManager.getAgentPaymentType(this).equals("Transfer", ignoreCase = true) && enteredAmount > intent.getDoubleExtra("wallet_balance", 0.0)) {
            Toast.makeText(
                this,
                Restring.getString(this, R.string.insufficient_wallet_balance),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        addMoney()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK with an isSuccess extra of true reaches setSuccessUi. RESULT_OK with no
        // data or no extras shows nothing.
        if (requestCode == Codes.Request.WEBVIEW_RESULT) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val extras = data.extras
                    if (extras != null) {
                        val isSuccess = extras.getBoolean("isSuccess", false)
                        if (isSuccess) {
                            Toast.makeText(
                                this, Restring.getString(this, R.string.recharge_successfull),
                                Toast.LENGTH_SHORT
                            ).show()
                            setSuccessUi()
                        } else {
                            Toast.makeText(
                                this,
                                Restring.getString(this, R.string.recharge_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(
                    this,
                    Restring.getString(this, R.string.recharge_cancelled),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun setSuccessUi() {
        // The type comparison ignores case, so "transfer" also hides the subtitle.
        if (paymentType.equals("Transfer", ignoreCase = true)) {
            binding.tvSuccess.setText(R.string.transferred_Successfully)
            binding.tvSuccessSub.visibility = View.GONE
        } else {
            binding.tvSuccess.setText(R.string.wallet_recharged)
            binding.tvSuccessSub.setText(R.string.wallet_recharged_sub)
        }
        // From here, performBackAction returns RESULT_OK, and tvAddingFunds, now labelled
        // go_to_home, exits instead of validating.
        isPaymentDone = true
        binding.clPaymentData.visibility = View.GONE
        binding.clSuccessFull.visibility = View.VISIBLE
        binding.tvAddingFunds.setText(R.string.go_to_home)
    }

    private fun incrementAmount(amount: Int) {
        val amountString = binding.tvMoney.text.toString()
        // Non-numeric or empty text counts as 0 before the step amount is added.
        val amount1 = (amountString.toIntOrNull() ?: 0) + amount
        // The cap keeps the total at four digits. For example, 9500 + 500 = 10000 exceeds 9999, so
        // the toast shows and the field keeps 9500.
        if (amount1 <= 9999) {
            binding.tvMoney.setText(amount1.toString())
        } else {
            Toast.makeText(
                this, "Amount cannot exceed 4 digits", Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.ic_back -> performBackAction()
            R.id.tvAddingFunds -> {
                // Whether the success panel is visible decides the button's role: exit after a
                // successful payment, validate and pay before it.
                if (binding.clSuccessFull.visibility == View.VISIBLE) performBackAction()
                else
                    checkForSelection()
            }

            R.id.tvAdd500 -> {
                incrementAmount(500)
            }

            R.id.tvAdd600 -> {
                incrementAmount(600)
            }

            R.id.tvAdd700 -> {
                incrementAmount(700)
            }

            R.id.tvAdd800 -> {
                incrementAmount(800)
            }
        }
    }

    private fun performBackAction() {
        // Without a completed payment no result is set, so the caller gets the default result.
        if (isPaymentDone)
            setResult(RESULT_OK)
        Transition.exit(this@AgentRechargeActivity)
    }

}
