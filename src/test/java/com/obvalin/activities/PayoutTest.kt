package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.fragment.PayTmHistoryFragment
import com.obvalin.fragment.PayTmMethodsFragment
import com.obvalin.model.FleetInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The payout screens, opened for the signed-in seed agent with the extras Home's side menu item (llPaymentPayout)
 * gives them, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class PayoutTest {
    private val state get() = Device.server.state
    private val agent get() = state.getAsJsonObject("fleet_info")

    @Before
    fun keep() {
        Device.prepare()
    }

    private fun payout(method: Int?): StripeActivity {
        agent.add("payout_object", method?.let { JsonObject().apply { addProperty("payout_method", it) } } ?: JsonNull.INSTANCE)
        val extras = Bundle().apply {
            putParcelable(FleetInfo::class.java.name, Device.signIn())
            putBoolean("is_from_side_menu", true)
            putInt("button_type", 1)
        }
        return Robolectric.buildActivity(StripeActivity::class.java, Intent().putExtras(extras)).setup().get()
    }

    private fun paytm(): PayoutActivity {
        agent.addProperty("paytm", 1)
        Device.signIn()
        return Robolectric.buildActivity(PayoutActivity::class.java, Intent().putExtra("transferMode", 0)).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.shows(text: String) = assertTrue(text, Device.waitFor { Device.texts(this).contains(text) })
    private fun saved(method: String) = Device.waitFor { state.getAsJsonObject("payouts")?.has(method) == true }

    @Test
    fun aStripeAccountRegisteredShowsAsRegisteredOnReloadAndIsDeleted() {
        agent.addProperty("stripe_connect", 1)
        agent.addProperty("bank_info_required", 1)
        val stripe = payout(null)
        stripe.type(R.id.metFirstName, "Ada")
        stripe.type(R.id.metLastName, "Rivers")
        stripe.onDateSet(DatePicker(stripe), 1990, 4, 12)
        stripe.type(R.id.metAccountNumber, "000123456789")
        stripe.click(R.id.cbStripeTnC)
        stripe.click(R.id.btnSubmit)
        stripe.shows("Please enter the routing number of your bank")

        stripe.type(R.id.metRoutingNumber, "110000000")
        stripe.click(R.id.btnSubmit)
        assertTrue(saved("0"))
        assertEquals("usd", state.getAsJsonObject("payouts").getAsJsonObject("0").getAsJsonObject("bank_details").get("currency").asString)

        val again = payout(null)
        again.shows("Unverified")
        assertEquals("XXXX-XXXX-XXXX-6789", again.metAccountNumber.text.toString())
        assertEquals("Ada", again.metFirstName.text.toString())
        again.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        assertTrue(Device.waitFor { !state.getAsJsonObject("payouts").has("0") })
    }

    @Test
    fun aPaypalPayoutIsSavedAndShownOnReload() {
        val paypal = payout(1)
        paypal.type(R.id.metFirstName, "Ada")
        paypal.type(R.id.metLastName, "Rivers")
        paypal.type(R.id.etPaypalPayoutId, "ada.rivers")
        paypal.click(R.id.btnSubmit)
        paypal.shows("Please enter the email of your PayPal account")
        paypal.type(R.id.etPaypalPayoutId, "ada@example.com")
        paypal.click(R.id.btnSubmit)
        assertTrue(saved("1"))

        val again = payout(1)
        assertTrue(Device.waitFor { again.etPaypalPayoutId.text.toString() == "ada@example.com" })
        assertEquals("Rivers", again.metLastName.text.toString())
    }

    @Test
    fun aPaystackBankPickedFromTheListIsSavedThenDeleted() {
        val paystack = payout(2)
        val bank = paystack.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView)!!
        assertTrue(Device.waitFor { paystack.clSearchBankName.isShown })
        bank.setText("Zen")
        assertTrue(Device.waitFor { bank.adapter.count == 1 })
        bank.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        bank.listSelection = 0
        shadowOf(Looper.getMainLooper()).idle()
        bank.performCompletion()
        paystack.type(R.id.metFirstName, "Ada")
        paystack.type(R.id.metLastName, "Rivers")
        paystack.type(R.id.metAccountNumber, "0123456789")
        paystack.click(R.id.btnSubmit)
        assertTrue(saved("2"))
        assertEquals("057", state.getAsJsonObject("payouts").getAsJsonObject("2").get("bank_code").asString)

        val again = payout(2)
        assertTrue(Device.waitFor { again.ivDelete.isShown })
        assertEquals("Zenith Bank", again.autoCompleteTextView.text.toString())
        again.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        assertTrue(Device.waitFor { !state.getAsJsonObject("payouts").has("2") })
    }

    @Test
    fun paytmUpiDetailsAreSaved() {
        val payout = paytm()
        val methods = payout.supportFragmentManager.fragments.filterIsInstance<PayTmMethodsFragment>().single()
        assertTrue(Device.waitFor { methods.cbUpi.hasOnClickListeners() })
        methods.cbUpi.performClick()
        val details = Device.next() as PayTmDetailsActivity
        details.type(R.id.metUpiPhoneNumber, "9876543210")
        details.type(R.id.metUpiVpa, "ada.okbank")
        details.click(R.id.btnSavePaymentDetails)
        details.shows("Please enter a valid VPA, e.g. name@bank")
        details.type(R.id.metUpiVpa, "ada@okbank")
        details.click(R.id.btnSavePaymentDetails)
        assertTrue(Device.waitFor { details.isFinishing })
        assertEquals("ada@okbank", state.getAsJsonObject("paytm_account").get("beneficiaryVPA").asString)

        shadowOf(payout).receiveResult(shadowOf(payout).nextStartedActivityForResult.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        assertTrue(methods.vUpiUnderLay.isShown)
        assertEquals("ada@okbank", methods.tvUpiInfo2.text.toString())
        methods.btnUpiDelete.performClick()
        assertTrue(Device.waitFor { !state.has("paytm_account") })
    }

    @Test
    fun paytmTransfersAreListedByWeek() {
        val history = paytm().supportFragmentManager.fragments.filterIsInstance<PayTmHistoryFragment>().single()
        assertTrue(Device.waitFor { history.transferList.map { it.jobId } == listOf("3001") })
        history.tv_frag_PaytmPreWeek.performClick()
        assertTrue(Device.waitFor { history.tv_frag_PaytmNoTaskView.isShown && history.transferList.isEmpty() })
    }

    @Test
    fun theHistoryPagesThroughTheServersTransfers() {
        val transfers = state.getAsJsonArray("transfers")
        repeat(22) { transfers.add(JsonObject().apply { addProperty("job_id", "${4000 + it}"); addProperty("payout_method", 1); addProperty("creation_datetime", "2024-05-01 10:00:00") }) }
        val stripe = payout(1)
        stripe.click(R.id.tvSkip)
        val history = Device.next() as StripeHistoryActivity
        val list = history.findViewById<RecyclerView>(R.id.rvStripeHistory)!!
        assertTrue(Device.waitFor { list.adapter!!.itemCount == 20 })
        list.scrollToPosition(17)
        assertTrue(Device.waitFor { list.adapter!!.itemCount == 24 })
        assertEquals("4021", history.transferList.last().jobId)
    }
}
