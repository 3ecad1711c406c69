package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.WebviewActivity
import com.obvalin.appdata.AppManager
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
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale

/** The agent wallet (7.3) and the screens it opens (7.4 to 7.6), opened as Home's side menu opens it, the seed agent signed in. */
@RunWith(RobolectricTestRunner::class)
class AgentWalletActivityTest {
    private val server = Device.server
    private val transactions get() = server.state.getAsJsonObject("wallet").getAsJsonArray("transactions").map { it.asJsonObject }

    @Before
    fun signIn() {
        val f = Device.signIn()
        AppManager.getInstance().setAgentPaymentType(Device.app, f.agentPaymentType)
    }

    private fun open(): AgentWalletActivity {
        val f = AppManager.getInstance().fleetInfo
        val intent = Intent(Device.app, AgentWalletActivity::class.java).putExtra(FleetInfo::class.java.name, f)
            .putExtra("isAgentHourlyEarningAddonEnabled", f.isAgentHourlyEarningAddonEnabled).putExtra("isAgentMealEarningAddonEnabled", f.isMealEarningEnable)
        val w = Robolectric.buildActivity(AgentWalletActivity::class.java, intent).setup().get()
        assertTrue(Device.waitFor { (w.findViewById<RecyclerView>(R.id.rvTransactionList).adapter?.itemCount ?: 0) > 0 })
        return w
    }

    private fun today(keep: (JsonObject) -> Boolean = { true }) =
        transactions.filter { it.get("creation_datetime").asString.startsWith(LocalDate.now().toString()) && keep(it) }.sortedByDescending { it.get("creation_datetime").asString }

    private fun balance(wallet: Int) = transactions.filter { it.get("wallet_type").asInt == wallet }
        .sumOf { it.get("amount").asDouble * if (it.get("transaction_type").asInt == 1) -1 else 1 }

    /** The reference ids of the rows the list shows. */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvOrderId).text.toString() }
    }

    private fun refs(list: List<JsonObject>) = list.map { it.get("reference_id").asString }

    private fun money(v: Double) = String.format(Locale.US, "%.2f", v)

    /** A finger's tap at the centre of [v] as it lies on the screen. */
    private fun tap(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheBalanceAndTodaysTransactionsAndAWalletFilterNarrowsThem() {
        val w = open()
        assertEquals(money(balance(1)), w.findViewById<TextView>(R.id.tvWalletBalanceValue).text)
        assertEquals(refs(today()).take(5), rows(w.findViewById(R.id.rvTransactionList)))
        w.findViewById<View>(R.id.llFilterIcon).performClick()
        w.findViewById<View>(R.id.rl_filter_wallet_wallet).performClick()
        w.findViewById<View>(R.id.btnApplyFilter).performClick()
        assertTrue(Device.waitFor { rows(w.findViewById(R.id.rvTransactionList)).size < 5 })
        assertEquals(refs(today { it.get("wallet_type").asInt == 1 }), rows(w.findViewById(R.id.rvTransactionList)))
    }

    @Test
    fun viewAllListsEveryTransactionOfTheDayAndSearchesByReference() {
        val w = open()
        // The screen may still be loading its list again when the first rows have come: View all is waited for.
        w.findViewById<View>(R.id.tvViewAll).also { v -> assertTrue(Device.waitFor { v.isShown }) }.performClick()
        val all = Device.next()!!
        val list = all.findViewById<RecyclerView>(R.id.rvTransactionList)
        assertTrue(Device.waitFor { rows(list).size == today().size })
        assertEquals(refs(today()), rows(list))
        all.findViewById<View>(R.id.llFilterIcon).performClick()
        all.findViewById<EditText>(R.id.etSearch).setText("meal")
        all.findViewById<View>(R.id.btnApplyFilter).performClick()
        assertTrue(Device.waitFor { rows(list) == listOf("MEAL-0001") })
    }

    @Test
    fun aDayBarTapShowsThatDayAndBackClosesTheOpenFilterFirst() {
        val w = open()
        val day = LocalDate.now().dayOfWeek.value - 1
        val bar = w.findViewById<View>(listOf(R.id.vBar0, R.id.vBar1, R.id.vBar2, R.id.vBar3, R.id.vBar4, R.id.vBar5, R.id.vBar6)[day])
        w.findViewById<View>(listOf(R.id.llBar0, R.id.llBar1, R.id.llBar2, R.id.llBar3, R.id.llBar4, R.id.llBar5, R.id.llBar6)[day]).performClick()
        assertTrue(Device.waitFor { bar.tag == 1 && w.findViewById<View>(R.id.coordinator_layout_earnings).isShown })
        Device.waitFor(1) { false }
        w.findViewById<View>(R.id.llFilterIcon).performClick()
        w.onBackPressed()
        assertFalse(w.isFinishing)
        assertTrue(Device.waitFor { !w.findViewById<View>(R.id.ll_agent_wallet_filter).isShown })
    }

    @Test
    fun collectionShowsTheWeeksCashCollected() {
        val w = open()
        w.findViewById<View>(R.id.llEarnings).performClick()
        val c = Device.next() as CollectionActivity
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        val cash = transactions.filter { it.get("wallet_type").asInt == 1 && it.get("transaction_type").asInt == 1 &&
                LocalDate.parse(it.get("creation_datetime").asString.take(10)) in monday..monday.plusDays(6) }
        assertTrue(Device.waitFor { c.currentMondayDate.isNotEmpty() && c.findViewById<RecyclerView>(R.id.rvTransactionList).adapter != null })
        assertEquals(money(cash.sumOf { it.get("amount").asDouble }), c.findViewById<TextView>(R.id.tvTotalEarnings).text)
        val shown = rows(c.findViewById(R.id.rvTransactionList))
        assertTrue(shown.containsAll(refs(today { it.get("wallet_type").asInt == 1 })))
        assertTrue(refs(transactions.filter { it.get("wallet_type").asInt == 1 }).containsAll(shown))
        c.weekReportList.forEach { Parcel.obtain().writeParcelable(it, 0) } // a day's report, earning and all, can go in an intent
    }

    @Test
    fun aTopUpPaidOnThePaymentPageRaisesTheBalanceByItsAmount() {
        val w = open()
        val before = balance(1)
        w.findViewById<View>(R.id.tvRecharge).also { assertTrue(it.isShown) }.performClick()
        val rechargeIntent = shadowOf(w).nextStartedActivityForResult.intent
        val r = Device.next() as AgentRechargeActivity
        assertTrue(Device.waitFor { r.binding.rvPaymentMethods.adapter?.itemCount == 1 })
        r.binding.rvPaymentMethods.measure(0, 0); r.binding.rvPaymentMethods.layout(0, 0, 1080, 1000)
        // The agent types the amount into the field and taps the pay button, both shown with their words.
        assertEquals("Amount", r.binding.tvMoney.hint.toString())
        tap(r.binding.tvMoney)
        "500".forEach { r.binding.tvMoney.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString("KEYCODE_$it"), 0)) }
        assertEquals("500", r.binding.tvMoney.text.toString())
        assertEquals("Add funds", r.binding.tvAddingFunds.text.toString())
        tap(r.binding.tvAddingFunds)
        assertTrue(Device.waitFor { shadowOf(r).peekNextStartedActivityForResult() != null })
        val pageIntent = shadowOf(r).nextStartedActivityForResult
        assertEquals(568, pageIntent.requestCode)
        val page = Robolectric.buildActivity(WebviewActivity::class.java, pageIntent.intent).setup().get()
        val web = (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        val url = shadowOf(web).lastLoadedUrl
        val http = HttpClient.newHttpClient()
        assertTrue(http.send(HttpRequest.newBuilder(URI(url)).build(), HttpResponse.BodyHandlers.ofString()).body().contains("500"))
        // The page's Pay button: it posts the payment, then goes to the success address.
        val ref = pageIntent.intent.getStringExtra("recharge_url")!!.substringAfterLast('/').removeSuffix(".html")
        http.send(HttpRequest.newBuilder(URI(server.url() + "agent_payment")).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("reference_id=$ref&result=success")).build(), HttpResponse.BodyHandlers.ofString())
        shadowOf(web).webViewClient.onPageStarted(web, server.url() + "agent_payment/success", null)
        assertTrue(page.isFinishing)
        shadowOf(r).receiveResult(pageIntent.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(before + 500, balance(1), 0.001)
        assertTrue(r.binding.clSuccessFull.isShown)
        r.binding.tvAddingFunds.performClick()
        shadowOf(w).receiveResult(rechargeIntent, shadowOf(r).resultCode, null)
        assertTrue(Device.waitFor { w.findViewById<TextView>(R.id.tvWalletBalanceValue).text == money(before + 500) })
        assertEquals(Activity.RESULT_OK, shadowOf(r).resultCode)
    }
}
