package com.obvalin.activities

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obvalin.R
import com.obvalin.listener.CalenderListener
import com.obvalin.model.DateTasks
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AgentWalletActivity : BaseActivity(), View.OnClickListener, CalenderListener {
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
    var range: Double = 0.0


    private var numberOfDays = 7

    @SuppressLint("SetTextI18n")
    private fun setEarningValues(earningBarValues: ArrayList<Double>?) {
        // The list must be non-null and hold at least seven values. Indices 0 to 6 map, in order,
        // to the seven bar and label pairs.
        animate(earningBarValues!![0], vBar0, findViewById<TextView>(R.id.tvM1Price))
        animate(earningBarValues[1], vBar1, findViewById<TextView>(R.id.tvT1Price))
        animate(earningBarValues[2], vBar2, findViewById<TextView>(R.id.tvW1Price))
        animate(earningBarValues[3], vBar3, findViewById<TextView>(R.id.tvTH1Price))
        animate(earningBarValues[4], vBar4, findViewById<TextView>(R.id.tvF1Price))
        animate(earningBarValues[5], vBar5, findViewById<TextView>(R.id.tvS1Price))
        animate(earningBarValues[6], vBar6, findViewById<TextView>(R.id.tvSU1Price))
    }

    @SuppressLint("SetTextI18n")
    private fun setCollectionValues(collectionBarValues: ArrayList<Double>?) {

        // Same rule as the earning bars: non-null, with at least seven values for indices 0 to 6.
        animate(collectionBarValues!![0], vTimeBar0, findViewById<TextView>(R.id.tvM2Price))
        animate(collectionBarValues[1], vTimeBar1, findViewById<TextView>(R.id.tvT2Price))
        animate(collectionBarValues[2], vTimeBar2, findViewById<TextView>(R.id.tvW2Price))
        animate(collectionBarValues[3], vTimeBar3, findViewById<TextView>(R.id.tvTH2Price))
        animate(collectionBarValues[4], vTimeBar4, findViewById<TextView>(R.id.tvF2Price))
        animate(collectionBarValues[5], vTimeBar5, findViewById<TextView>(R.id.tvS2Price))
        animate(collectionBarValues[6], vTimeBar6, findViewById<TextView>(R.id.tvSU2Price))
    }

    @SuppressLint("SetTextI18n")
    private fun animate(targetValue: Double, barView: View, barValue: TextView?) {
        barValue!!.visibility = View.VISIBLE
        barValue.text = targetValue.toString()
        var height = getHeight(targetValue)
        // Caps the bar at the 147dp track height, so values above range * 4 all draw the same full
        // bar.
        if (height > Utils.dpToPx(this, 147F)) {
            height = Utils.dpToPx(this, 147F)
        }
        // Grows the bar from 0 to its target height. Its layout height is rewritten on every
        // animation frame.
        val anim = ValueAnimator.ofInt(0, height)
        anim.addUpdateListener { valueAnimator ->
            val `val` = valueAnimator.animatedValue as Int
            val layoutParams = barView.layoutParams
            layoutParams.height = `val`
            barView.layoutParams = layoutParams
        }
        anim.startDelay = 200
        anim.duration = 500
        anim.start()
    }

    /**
     * Bar height in px is earning * 147 / (range * 4) dp, so an earning of range * 4 fills the
     * full 147dp bar. For example, range 50 and earning 100 give 73.5dp. Zero or negative earnings
     * give height 0.
     */
    private fun getHeight(earning: Double): Int {
        var height = 0
        if (earning > 0) {
            height = (Utils.dpToPx(this, (((100 * earning / (range * 4)) * 147) / 100).toFloat()))
        }
        return height
    }

    fun changeDateFormat(currentFormat: String, requiredFormat: String, dateString: String): String {
        var result = ""
        // Empty or unparseable input yields an empty string rather than an exception.
        if (dateString.isEmpty()) {
            return ""
        }
        var formatterOld: SimpleDateFormat? = null
        var formatterNew: SimpleDateFormat? = null
        var date: Date? = null
        formatterOld = SimpleDateFormat(currentFormat, Locale.getDefault())
        formatterNew = SimpleDateFormat(requiredFormat, Locale.getDefault())

        try {
            date = formatterOld.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (date != null) {
            result = formatterNew.format(date)
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful result for request 504, reloads transactions and the seven-day data
        // starting from getMondayDate of today.
        if (requestCode == 504) {
            if (resultCode == Activity.RESULT_OK) {
                loadTransaction(false)
                getWeekData(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().todaysDate), numberOfDays, 1)
            }
        }
    }

    override fun updateCalender(dateTasks: DateTasks) {
    }

}
