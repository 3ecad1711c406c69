package com.obvalin.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.obvalin.R
import com.obvalin.listener.CalenderListener
import com.obvalin.model.FleetInfo
import com.obvalin.model.earnings.AgentMealData
import com.obvalin.model.earnings.HourlyEarningData
import com.obvalin.model.earnings.WeekTask
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Transition
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener {

    var barCollectionValueList: ArrayList<Double>? = null
    var barEarningValueList: ArrayList<Double>? = null
    private var fleetInfo: FleetInfo? = null
    var loading = false
    private var offset = 0
    var range = 0.0
    private var selectedView: View? = null
    lateinit var shimmerFrameLayout: ShimmerFrameLayout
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
    private lateinit var vTimeBar0: View
    private lateinit var vTimeBar1: View
    private lateinit var vTimeBar2: View
    private lateinit var vTimeBar3: View
    private lateinit var vTimeBar4: View
    private lateinit var vTimeBar5: View
    private lateinit var vTimeBar6: View
    private var numberOfDays = 7
    val weekTaskList = ArrayList<WeekTask>()
    private val hourlyEarningData = ArrayList<HourlyEarningData>()
    private var agentMealList = ArrayList<AgentMealData>()

    var currentMondayDate = ""
    private var currentSelectedDate = ""

    private fun openEarningScreen(openTabType: String) {
        val bundle = Bundle()
        bundle.putBoolean("isAgentHourlyEarningAddonEnabled", fleetInfo != null && fleetInfo!!.isAgentHourlyEarningAddonEnabled)
        bundle.putBoolean("isTaskEarningsEnable", fleetInfo != null && fleetInfo!!.isEarningsEnable)
        bundle.putBoolean("isMealEarningsEnable", fleetInfo != null && fleetInfo!!.isMealEarningEnable)
        bundle.putBoolean("isMealEarningsEnable", fleetInfo != null && fleetInfo!!.isMealEarningEnable)
        bundle.putString("earning_tab_type", openTabType)
        Transition.transitForResult(this, EarningsActivity::class.java, 534, bundle)
    }

    private fun openCollectionScreen() {
        startActivity(Intent(this, CollectionActivity::class.java))
    }

    private fun initBarUi() {
        ContextCompat.getColor(this, R.color.status_bar_color)
        val timeBarColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        val textColor = ContextCompat.getColor(this, R.color.text_color_50)
        val barColor = ContextCompat.getColor(this, R.color.status_bar_color)

        vBar0.setBackgroundColor(barColor)
        vBar1.setBackgroundColor(barColor)
        vBar2.setBackgroundColor(barColor)
        vBar3.setBackgroundColor(barColor)
        vBar4.setBackgroundColor(barColor)
        vBar5.setBackgroundColor(barColor)
        vBar6.setBackgroundColor(barColor)

        vTimeBar0.setBackgroundColor(timeBarColor)
        vTimeBar1.setBackgroundColor(timeBarColor)
        vTimeBar2.setBackgroundColor(timeBarColor)
        vTimeBar3.setBackgroundColor(timeBarColor)
        vTimeBar4.setBackgroundColor(timeBarColor)
        vTimeBar5.setBackgroundColor(timeBarColor)
        vTimeBar6.setBackgroundColor(timeBarColor)

        tvBarDate0.setTextColor(textColor)
        tvBarDate1.setTextColor(textColor)
        tvBarDate2.setTextColor(textColor)
        tvBarDate3.setTextColor(textColor)
        tvBarDate4.setTextColor(textColor)
        tvBarDate5.setTextColor(textColor)
        tvBarDate6.setTextColor(textColor)

        // The shimmer repeats indefinitely with no delay between cycles and is started
        // immediately, not on attach.
        shimmerFrameLayout.setAutoStart(false)
        shimmerFrameLayout.setDuration(1000)
        shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE)
        shimmerFrameLayout.setRepeatDelay(0)
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART)
        shimmerFrameLayout.setBaseAlpha(0.1f)
        shimmerFrameLayout.startShimmerAnimation()
    }

    /**
     * Taps are ignored while a load is in progress. The view tag toggles selection: 0 means
     * unselected, so a tap highlights that day, and any other value clears the selection. The tag
     * must be an Int and the view non-null, or this throws.
     */
    private fun updateList(view: View?) {
        if (!loading) {
            loading = true
            if (view!!.tag as Int == 0) {
                setBarUI(view)
                view.tag = 1
                selectedView = view
            } else {
                resetBar(view)
            }
        }
    }

    /**
     * Every bar, time bar and date label is greyed out first, so only the tapped day stays
     * highlighted after onSelectBar.
     */
    private fun setBarUI(view: View?) {
        loading = true

        val barColor = ContextCompat.getColor(this, R.color.bar_graph_unselected_color)
        val textColor = ContextCompat.getColor(this, R.color.text_color_50)
        vBar0.setBackgroundColor(barColor)
        vBar1.setBackgroundColor(barColor)
        vBar2.setBackgroundColor(barColor)
        vBar3.setBackgroundColor(barColor)
        vBar4.setBackgroundColor(barColor)
        vBar5.setBackgroundColor(barColor)
        vBar6.setBackgroundColor(barColor)

        vTimeBar0.setBackgroundColor(barColor)
        vTimeBar1.setBackgroundColor(barColor)
        vTimeBar2.setBackgroundColor(barColor)
        vTimeBar3.setBackgroundColor(barColor)
        vTimeBar4.setBackgroundColor(barColor)
        vTimeBar5.setBackgroundColor(barColor)
        vTimeBar6.setBackgroundColor(barColor)

        tvBarDate0.setTextColor(textColor)
        tvBarDate1.setTextColor(textColor)
        tvBarDate2.setTextColor(textColor)
        tvBarDate3.setTextColor(textColor)
        tvBarDate4.setTextColor(textColor)
        tvBarDate5.setTextColor(textColor)
        tvBarDate6.setTextColor(textColor)
        onSelectBar(view)
    }

    private fun onSelectBar(view: View?) {
        ContextCompat.getColor(this, R.color.action_bar_color)
        val highlightedBarTimeColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        val highlightedBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        view!!.setBackgroundColor(highlightedBarColor)

        // This depends on the bar layout: two levels up holds the day's column, whose child 1
        // holds the time bar at its own child 1. Changing the XML nesting breaks these casts.
        val tag_parent = view.parent.parent as LinearLayout
        val earningDataParent = tag_parent.getChildAt(1) as LinearLayout
        val earningDataView = earningDataParent.getChildAt(1)
        earningDataView.setBackgroundColor(highlightedBarTimeColor)

        // The column's parent carries the day offset from Monday as an Int tag, and its child 1 is
        // that day's date label.
        val dateParent = (view.parent.parent).parent as LinearLayout
        val barDate = dateParent.getChildAt(1) as TextView
        barDate.setTextColor(highlightedBarColor)
        // Selecting a day loads a single day starting at offset 0 instead of the whole week.
        numberOfDays = 1
        offset = 0
        /**
         * Used to disable all input interaction from the user.
         */
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        weekTaskList.clear()
        hourlyEarningData.clear()
        agentMealList.clear()
        // With no known Monday, the selected day cannot be resolved, so the current week is loaded
        // in full (7 days).
        if (currentMondayDate.isNotEmpty()) {
            val date = getSelectedDate(currentMondayDate, dateParent.tag as Int)
            getWeekData(date, numberOfDays, 0)

        } else {
            numberOfDays = 7
            getWeekData(DateUtils.instance.getMondayDate(DateUtils.instance.todaysDate), numberOfDays, 0)
        }

    }

    /**
     * Clears the selection and restores the whole-week view. The bar value lists must already
     * exist, or the `!!` throws.
     */
    private fun resetBar(view: View) {
        selectedView = null
        offset = 0
        loading = true
        barEarningValueList!!.clear()
        barCollectionValueList!!.clear()
        range = 0.0
        clearHeight()
        /**
         * Used to disable all input interaction from the user.
         */
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // Resetting the tag to 0 makes the next tap on this bar select it again.
        view.tag = 0
        numberOfDays = 7
        initBarUi()

        weekTaskList.clear()
        hourlyEarningData.clear()
        agentMealList.clear()
        if (currentMondayDate.isNotEmpty())
            getWeekData(currentMondayDate, numberOfDays, 1)
        else {
            getWeekData(DateUtils.instance.getMondayDate(DateUtils.instance.todaysDate), numberOfDays, 1)
        }
    }

    /**
     * Adds `value` days to dateString. For example, a Monday with value 3 gives the Thursday of
     * that week. Calendar.add carries the shift over month and year ends. Both the input and the
     * output use the English "yyyy-MM-dd hh:mm aa" format.
     */
    private fun getSelectedDate(dateString: String, value: Int): String {
        var outputDate: String = DateUtils.instance.todaysDate
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
            val sdf1 = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
            val date: Date = sdf1.parse(dateString)
            val current: Calendar = Calendar.getInstance()
            current.time = date
            current.add(Calendar.DATE, value)
            outputDate = sdf.format(current.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Side effect: the result is also stored as the current selected date.
        currentSelectedDate = outputDate
        return outputDate
    }

}
