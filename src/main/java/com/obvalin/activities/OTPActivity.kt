package com.obvalin.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.LoginDataParser
import com.obvalin.appdata.Restring
import com.obvalin.databinding.ActivityOtpBinding
import com.obvalin.model.AppNotification
import com.obvalin.model.FleetInfo
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Utils

/**
 * Verifies the phone number given at sign-up with the 4-digit code the server sent to it, then
 * routes the agent on by the registration status that the server returns.
 */
class OTPActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityOtpBinding
    private lateinit var fleetInfo: FleetInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fleetInfo = intent.extras!!.getParcelable(FleetInfo::class.java.name)!!
        binding.tvVerifyMobileTitle.text = Restring.getString(this, R.string.verify_mobile_number)
        binding.tvEnterOtpLabel.text = Restring.getString(this, R.string.enter_otp_text)
        binding.tvResendOTP.text = Restring.getString(this, R.string.resend_otp)
        binding.tvLogout.text = Restring.getString(this, R.string.logout)
        binding.btnVerify.text = Restring.getString(this, R.string.verify)
        val fields = listOf(binding.etOTP1, binding.etOTP2, binding.etOTP3, binding.etOTP4)
        // A typed digit moves the focus to the next box.
        for (i in 0 until fields.size - 1) {
            fields[i].addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrEmpty()) fields[i + 1].requestFocus()
                }
            })
        }
        Utils.setOnClickListener(this, binding.btnVerify, binding.tvResendOTP, binding.tvLogout)
    }

    override fun onClick(view: View) {
        when (view) {
            binding.btnVerify -> verifyOtp()
            binding.tvResendOTP -> resendOtp()
            binding.tvLogout -> appManager.askUserToLogout(this)
        }
    }

    private fun verifyOtp() {
        val otp = Utils.get(binding.etOTP1) + Utils.get(binding.etOTP2) + Utils.get(binding.etOTP3) + Utils.get(binding.etOTP4)
        if (otp.length < 4) {
            Utils.snackBar(this, Restring.getString(this, R.string.verification_code_field_required))
            return
        }
        val params = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this)).add("otp", otp).build()
        RestClient.getApiInterface(this).verifyOTP(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
            override fun success(commonResponse: CommonResponse) {
                val universalPojo = commonResponse.toResponseModel(UniversalPojo::class.java) as UniversalPojo
                fleetInfo.registration_status = universalPojo.registrationStatus
                proceed()
            }
        })
    }

    private fun resendOtp() {
        val params = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this)).build()
        RestClient.getApiInterface(this).resendOTP(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
            override fun success(commonResponse: CommonResponse) {
                Utils.snackBar(this@OTPActivity, commonResponse.message)
            }
        })
    }

    private fun proceed() {
        LoginDataParser(this).enBundleAndPassData(fleetInfo)
        finish()
    }

    /**
     * Push flag 15: the registration status changed on the server, e.g. the number was verified
     * there. May be called off the UI thread.
     */
    fun updateRegistrationStatus(appNotification: AppNotification) {
        runOnUiThread {
            fleetInfo.registration_status = appNotification.registration_status
            if (fleetInfo.registration_status != Constants.RegistrationStatus.OTP_PENDING) proceed()
        }
    }
}
