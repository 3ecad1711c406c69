package com.obvalin.activities

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.obvalin.R
import com.obvalin.listener.CalenderListener
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Utils

/**
 * Weekly earnings screen with a seven-bar graph for earnings and one for time, plus week totals.
 */
class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener {
    private lateinit var tvNextWeek: ImageView
    private lateinit var tvPreWeek: ImageView
    lateinit var tvCurrentWeek: TextView
    lateinit var shimmerFrameLayoutEarnings: ShimmerFrameLayout
    private lateinit var llBack: LinearLayout
    var barDateList: ArrayList<TextView>? = null
    lateinit var barEarningValueList: ArrayList<Double>
    lateinit var barCollectionValueList: ArrayList<Double>
    lateinit var tvCurrentMonth: TextView
    private lateinit var tvBarDate0: TextView
    private lateinit var tvBarDate1: TextView
    private lateinit var tvBarDate2: TextView
    private lateinit var tvBarDate3: TextView
    private lateinit var tvBarDate4: TextView
    private lateinit var tvBarDate5: TextView
    private lateinit var tvBarDate6: TextView
    private lateinit var vBar0: View
    private lateinit var vBar1: View
    private lateinit var vBar2: View
    private lateinit var vBar3: View
    private lateinit var vBar4: View
    private lateinit var vBar5: View
    private lateinit var vBar6: View
    private lateinit var tvBarValue0: TextView
    private lateinit var tvBarValue1: TextView
    private lateinit var tvBarValue2: TextView
    private lateinit var tvBarValue3: TextView
    private lateinit var tvBarValue4: TextView
    private lateinit var tvBarValue5: TextView
    private lateinit var tvBarValue6: TextView
    private lateinit var llBar0: LinearLayout
    private lateinit var llBar1: LinearLayout
    private lateinit var llBar2: LinearLayout
    private lateinit var llBar3: LinearLayout
    private lateinit var llBar4: LinearLayout
    private lateinit var llBar5: LinearLayout
    private lateinit var llBar6: LinearLayout
    private lateinit var tvTimeBarValue0: TextView
    private lateinit var tvTimeBarValue1: TextView
    private lateinit var tvTimeBarValue2: TextView
    private lateinit var tvTimeBarValue3: TextView
    private lateinit var tvTimeBarValue4: TextView
    private lateinit var tvTimeBarValue5: TextView
    private lateinit var tvTimeBarValue6: TextView
    private lateinit var vTimeBar0: View
    private lateinit var vTimeBar1: View
    private lateinit var vTimeBar2: View
    private lateinit var vTimeBar3: View
    private lateinit var vTimeBar4: View
    private lateinit var vTimeBar5: View
    private lateinit var vTimeBar6: View
    private lateinit var tvBarRange1: TextView
    private lateinit var tvBarRange2: TextView
    private lateinit var tvBarRange3: TextView
    private lateinit var tvBarRange4: TextView
    private lateinit var appBarLayout: AppBarLayout

    /*Earnings Graph*/
    private lateinit var tvTotalEarningValue: TextView
    private lateinit var tvTotalCollectionValue: TextView
    lateinit var layoutEarnings: CoordinatorLayout
    /**
     * Both totals start at "0.0" so the graph can be drawn as zero before any week data is stored.
     */
    var taskWeekCollection: String? = "0.0"
    var taskWeekEarning: String? = "0.0"

    /**
     * Binds the graph views, so it must run after the content view holding these ids is set. A
     * missing id leaves null in a non-null property and fails here.
     */
    private fun initEarningIds() {
        // The lists are created anew on every call, so calling this again drops any bar data
        // already held.
        barDateList = ArrayList()
        barEarningValueList = ArrayList()
        barCollectionValueList = ArrayList()
        layoutEarnings = findViewById(R.id.coordinator_layout_earnings)
        vBar0 = findViewById(R.id.vBar0)
        vBar1 = findViewById(R.id.vBar1)
        vBar2 = findViewById(R.id.vBar2)
        vBar3 = findViewById(R.id.vBar3)
        vBar4 = findViewById(R.id.vBar4)
        vBar5 = findViewById(R.id.vBar5)
        vBar6 = findViewById(R.id.vBar6)
        appBarLayout = findViewById(R.id.app_bar)
        llBar0 = findViewById(R.id.llBar0)
        llBar1 = findViewById(R.id.llBar1)
        llBar2 = findViewById(R.id.llBar2)
        llBar3 = findViewById(R.id.llBar3)
        llBar4 = findViewById(R.id.llBar4)
        llBar5 = findViewById(R.id.llBar5)
        llBar6 = findViewById(R.id.llBar6)
        tvCurrentMonth = findViewById(R.id.tvCurrentMonth)
        tvBarDate0 = findViewById(R.id.tvBarDate0)
        tvBarDate1 = findViewById(R.id.tvBarDate1)
        tvBarDate2 = findViewById(R.id.tvBarDate2)
        tvBarDate3 = findViewById(R.id.tvBarDate3)
        tvBarDate4 = findViewById(R.id.tvBarDate4)
        tvBarDate5 = findViewById(R.id.tvBarDate5)
        tvBarDate6 = findViewById(R.id.tvBarDate6)
        // Index i of barDateList is bar i, from tvBarDate0 to tvBarDate6. Code that fills the
        // dates by position relies on this order.
        barDateList!!.add(tvBarDate0)
        barDateList!!.add(tvBarDate1)
        barDateList!!.add(tvBarDate2)
        barDateList!!.add(tvBarDate3)
        barDateList!!.add(tvBarDate4)
        barDateList!!.add(tvBarDate5)
        barDateList!!.add(tvBarDate6)
        tvBarValue0 = findViewById(R.id.tvBarValue0)
        tvBarValue1 = findViewById(R.id.tvBarValue1)
        tvBarValue2 = findViewById(R.id.tvBarValue2)
        tvBarValue3 = findViewById(R.id.tvBarValue3)
        tvBarValue4 = findViewById(R.id.tvBarValue4)
        tvBarValue5 = findViewById(R.id.tvBarValue5)
        tvBarValue6 = findViewById(R.id.tvBarValue6)
        tvBarRange1 = findViewById(R.id.tvBarRange1)
        tvBarRange2 = findViewById(R.id.tvBarRange2)
        tvBarRange3 = findViewById(R.id.tvBarRange3)
        tvBarRange4 = findViewById(R.id.tvBarRange4)
        tvPreWeek = findViewById(R.id.tvPreWeek)
        tvNextWeek = findViewById(R.id.tvNextWeek)
        tvTotalEarningValue = findViewById(R.id.tvTotalEarningsValue)
        tvTotalCollectionValue = findViewById(R.id.tvTotalCollectionValue)
        shimmerFrameLayoutEarnings = findViewById(R.id.shimmer_view_earnings)
        tvTimeBarValue0 = findViewById(R.id.tvTimeBarValue0)
        tvTimeBarValue0 = findViewById(R.id.tvTimeBarValue0)
        tvTimeBarValue1 = findViewById(R.id.tvTimeBarValue1)
        tvTimeBarValue2 = findViewById(R.id.tvTimeBarValue2)
        tvTimeBarValue3 = findViewById(R.id.tvTimeBarValue3)
        tvTimeBarValue4 = findViewById(R.id.tvTimeBarValue4)
        tvTimeBarValue5 = findViewById(R.id.tvTimeBarValue5)
        tvTimeBarValue6 = findViewById(R.id.tvTimeBarValue6)
        vTimeBar0 = findViewById(R.id.vTimeBar0)
        vTimeBar1 = findViewById(R.id.vTimeBar1)
        vTimeBar2 = findViewById(R.id.vTimeBar2)
        vTimeBar3 = findViewById(R.id.vTimeBar3)
        vTimeBar4 = findViewById(R.id.vTimeBar4)
        vTimeBar5 = findViewById(R.id.vTimeBar5)
        vTimeBar6 = findViewById(R.id.vTimeBar6)
        tvPreWeek = findViewById(R.id.tvPreWeek)
        tvCurrentWeek = findViewById(R.id.tvCurrentWeek)
        tvNextWeek = findViewById(R.id.tvNextWeek)
        llBack = findViewById(R.id.llBack)
        // This activity handles clicks for back, both week arrows and all seven bar containers.
        Utils.setOnClickListener(this, llBack, tvPreWeek, tvNextWeek, llBar0, llBar1, llBar2, llBar3, llBar4, llBar5, llBar6)
    }

    /**
     * Draws the week from the current earning and collection lists and the week totals. The lists
     * are lateinit, so initEarningIds must have run first.
     */
    internal fun graphUpdateAccordingToPager(updateGraph: Int) {
        // The bars are filled before the totals, so a bad total string still leaves the bars
        // drawn.
        setEarningValues(barEarningValueList)
        setCollectionValues(barCollectionValueList)
        // Both totals are parsed from strings, so a null value throws here and a non-numeric
        // string throws NumberFormatException. Round-tripping through Double normalises the text
        // before formatting, e.g. "7" becomes 7.0 and then "7.0".
        val totalCollection: Double = taskWeekCollection!!.toDouble()
        val totalEarning: Double = taskWeekEarning!!.toDouble()
        tvTotalCollectionValue.text = Utils.convertToTwoDecimal(totalCollection.toString())
        tvTotalEarningValue.text = Utils.convertToTwoDecimal(totalEarning.toString())
    }
}
