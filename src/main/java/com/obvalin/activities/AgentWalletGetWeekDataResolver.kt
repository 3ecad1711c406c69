/*
 * Applies a weekly earnings-and-collection response to the earnings section of
 * AgentWalletActivity. On success with a seven-day request, it fills the month and week labels,
 * the per-day bar labels and value lists, derives the graph's step size and colours today's label.
 * For any day count, it then stores the week totals, updates the graph for page index updateGraph
 * and lets the window take touches again. Failure clears the loading flag and the shimmer, and
 * hides the section only when weekTaskList is empty.
 */
package com.obvalin.activities

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvalin.R
import com.obvalin.model.earningWallet.Data
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils

/**
 *
 * Class used to resolve the weekly earnings and collection data of the agent
 *
 */

internal class AgentWalletGetWeekDataResolver/**
 * Response resolver.
 *
 * @param activity     the activity
 * @param numberOfDays the number of days
 * @param date         the date
 * @param updateGraph  the graph index
 */
(
        private val activity: AgentWalletActivity,
        private val numberOfDays: Int, private val date: String,
        private val updateGraph: Int)

    : ResponseResolver<CommonResponse>(activity, false, true) {


    override fun success(commonResponse: CommonResponse) {

        activity.shimmerFrameLayoutEarnings.visibility = View.GONE
        val data: Data = commonResponse.toResponseModel(Data::class.java) as Data
        activity.week_hourly_earnings = 0.0
        // Only a seven-day request refreshes the labels, bars, range and currentMondayDate; other
        // lengths skip straight to the totals and the graph update below.
        if (numberOfDays == 7) {
            // getPostSixDate gives the week's last day, and when that day falls in another month
            // the label names both months.
            if (DateUtils.getInstance().getMonthByDate(date) != DateUtils.getInstance()
                            .getMonthByDate(DateUtils.getInstance().getPostSixDate(date))) {
                // trimIndent drops the blank first and last lines and the shared indent, so the
                // label becomes the first month, a slash, a line break and then the second month.
                activity.tvCurrentMonth.text =
                        ("\n                            " + DateUtils.getInstance().getMonthByDate(date) +
                                "/\n                            " + DateUtils.getInstance().getMonthByDate(DateUtils.getInstance().getPostSixDate(date)) +
                                "\n                            ").trimIndent()
            } else {
                activity.tvCurrentMonth.text = DateUtils.getInstance().getMonthByDate(date)
            }




            activity.weekReportList = data.week_report


            /*
             * Iterate over dates
             */
            for (i in activity.weekReportList.indices) {
                // After trimIndent the label is the day name, a line break and the date; the span
                // below bolds only its first character.
                val message = SpannableStringBuilder(("\n" +
                        "    " + activity.weekReportList[i].getDay() + "\n" +
                        "    " + activity.weekReportList[i].getDate() + "\n" + "    ").trimIndent())
                message.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                (activity.barDateList!!.get(i) as TextView).setText(message)
                // Values are appended, and get(i) below reads back the entry at the same index, so
                // entry i of each list belongs to bar i.
                activity.barEarningValueList!!.add(activity.weekReportList[i].earning.amount)
                activity.barCollectionValueList!!.add(activity.weekReportList[i].collection.amount)

                /*
                 *Calculate graph range
                 */
                if (activity.range < activity.barEarningValueList!!.get(i).toDouble()) {
                    activity.range = activity.barEarningValueList!!.get(i).toDouble()
                }
                if (activity.range < activity.barCollectionValueList!!.get(i).toDouble()) {
                    activity.range = activity.barCollectionValueList!!.get(i).toDouble()
                }
            }

            // Round the range up to a multiple of 100 and split it into four steps
            activity.range = Math.round(activity.range).toDouble()
            // For example, a peak of 237.6 rounds to 238, climbs to 300 and gives a step of 75; a
            // peak of 0 stays 0 and gives a step of 0.
            while (activity.range % 100 != 0.0) {
                activity.range = activity.range + 1
            }
            activity.range = activity.range / 4
            activity.setRange(activity.range)

            // Index 6 needs a report of at least seven days; the month and year come from the
            // week's last day, so a week spanning two years is labelled with the later one.
            activity.tvCurrentWeek.setText(activity.weekReportList[0].getDate() + "-" +
                    activity.weekReportList[6].getDate() + " " + DateUtils.getInstance().getMonthByDate(
                    DateUtils.getInstance().getPostSixDate(date)) + " " + DateUtils.getInstance().getYearByDate(
                    DateUtils.getInstance().getPostSixDate(date)))


            activity.layoutEarnings.visibility = View.VISIBLE
            val currentDay: Int = DateUtils.getInstance().getCurrentDay()
            // Highlight today's bar when the shown week holds today
            for (i in activity.barDateList!!.indices) {
                // Dropping two characters leaves the date only when the day name is one character
                // long; for example, "M\n12" becomes "12".
                val day: String =(activity.barDateList!!.get(i) as TextView).text.toString().substring(2)
                // The test does not depend on i, so either every label is recoloured or the loop
                // breaks on the first one; it passes when the shown week's Monday, compared by its
                // first ten characters, matches this week's Monday and either end of the week lies
                // in the current year.
                if ((DateUtils.getInstance().getYearByDate(date) == DateUtils.getInstance()
                                .getYearByDate(DateUtils.getInstance().getTodaysDate()) || DateUtils.getInstance()
                                .getYearByDate(DateUtils.getInstance().getPostSixDate(date)) == DateUtils.getInstance()
                                .getYearByDate(DateUtils.getInstance().getTodaysDate())) && DateUtils.getInstance().getMondayDate(date).take(10) == DateUtils.getInstance().getMondayDate(DateUtils.getInstance().todaysDate).take(10)) {
                    // currentDay is compared as text, so today's label gets text_color and the
                    // other days get text_color_50.
                    if (day == currentDay.toString()) {
                        (activity.barDateList!!.get(i) as TextView).setTextColor(ContextCompat.getColor(
                                activity, R.color.text_color))
                    } else {
                        (activity.barDateList!!.get(i) as TextView).setTextColor(ContextCompat.getColor(
                                activity, R.color.text_color_50))
                    }
                }
                else{
                    break
                }
            }
            // currentMondayDate is stored only for seven-day requests.
            activity.currentMondayDate = date

        }
        activity.loading = false
        activity.layoutEarnings.visibility = View.VISIBLE

        /*
         * Set overall week earnings and collection.
         */
        activity.taskWeekEarning= data.week_total_earning.toString()
        activity.taskWeekCollection=data.week_total_collection.toString()

        // The graph update runs after the lists, range and totals are set, whatever the day count.
        activity.graphUpdateAccordingToPager(updateGraph)

        // Clearing FLAG_NOT_TOUCHABLE lets the window receive touch events again.
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun failure(error: APIError<*>?) {
        activity.loading = false
        activity.shimmerFrameLayoutEarnings.visibility = View.GONE
        // With no week tasks held, the section is hidden and touches are re-enabled; otherwise the
        // existing content stays shown and the window flag is left unchanged.
        if (activity.weekTaskList.isEmpty()) {
            activity.layoutEarnings.visibility = View.GONE
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

}
