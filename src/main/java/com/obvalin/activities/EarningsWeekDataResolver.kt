/*
 * Takes the reply to a request for one week of earnings and writes the result into
 * EarningsActivity's shared fields and views. success builds per-day hourly and meal lists when
 * those add-ons are on, tags each group of week tasks and appends them, and for a seven-day
 * request fills the bar labels, the month and week captions and the chart step. Each of these
 * paths raises the activity's range to the largest value it sees. After that it stores the week
 * total and offset, refreshes the graph and the adapter, and lets the window take touches again.
 * failure hides the loading shimmer and shows the empty screen only when no tasks have been loaded
 * yet.
 */
package com.obvalin.activities

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.model.earningWallet.AgentMealData
import com.obvalin.model.earningWallet.Earnings
import com.obvalin.model.earningWallet.HourlyEarningData
import com.obvalin.model.earningWallet.WeekTask
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils

/**
 * date is the first day of the requested week. numberOfDays decides whether the week labels and
 * chart scale are rebuilt, and updateGraph is passed unchanged to graphUpdateAccordingToPager.
 */
internal class EarningsWeekDataResolver (private val earningsActivity: EarningsActivity, private val date:String, private val numberOfDays:Int, private val updateGraph:Int): ResponseResolver<CommonResponse>(earningsActivity, false, true){

    override fun success(commonResponse: CommonResponse) {
        earningsActivity.shimmerFrameLayout.visibility = View.GONE
        val earnings: Earnings = commonResponse.toResponseModel(Earnings::class.java) as Earnings
        // The total is reset first, so an absent week_hourly_earnings or a disabled add-on leaves
        // no total from an earlier week.
        earningsActivity.week_hourly_earnings = 0.0
        if (earningsActivity.isAgentHourlyEarningAddonEnabled) {
            if (earnings.week_hourly_earnings != null)
                earningsActivity.week_hourly_earnings =
                    earnings.week_hourly_earnings.earnings;

            // Each week_report entry gets a date: the first takes date and each later one the next
            // day, so entry i is i days after date.
            var formattedDate = date;
            // The list is cleared so that index i here matches week_report index i, which the
            // range check below relies on.
            earningsActivity.hourlyEarningData.clear()
            for (i in earnings.week_report.indices) {
                earningsActivity.hourlyEarningData.add(
                    HourlyEarningData(
                        formattedDate,
                        earnings.week_report[i].hourly_earnings_data.onDutyTime,
                        earnings.week_report[i].hourly_earnings_data.earnings))
                formattedDate = DateUtils.getInstance().getNextDate(formattedDate);

                // range only grows here. With daily earnings of 40, 120 and 80 it ends at 120 or
                // higher, and it later sets the chart scale.
                if (earningsActivity.range < earningsActivity.hourlyEarningData[i].earning)
                    earningsActivity.range = earningsActivity.hourlyEarningData[i].earning;


            }

        }

        // This does the same reset, dating and range update as the hourly block, but for meal
        // counts and amounts.
        earningsActivity.totalAgentMealEarning = 0.0
        if (earningsActivity.isMealEarningsEnable) {
            if (earnings.week_agent_meals != null)
                earningsActivity.totalAgentMealEarning =
                    earnings.week_agent_meals.amount;

            var formattedDate = date;
            earningsActivity.agentMealList.clear()
            for (i in earnings.week_report.indices) {
                earningsActivity.agentMealList.add(
                    AgentMealData(
                        formattedDate,
                        earnings.week_report[i].agent_meals_data.mealsEaten,
                        earnings.week_report[i].agent_meals_data.amount))
                formattedDate = DateUtils.getInstance().getNextDate(formattedDate);

                if (earningsActivity.range < earningsActivity.agentMealList[i].amount)
                    earningsActivity.range = earningsActivity.agentMealList[i].amount;


            }

        }

        // Each inner list is one group of linked tasks. A lone task is marked ONLY_TASK, the first
        // of several FIRST_TASK and the last LAST_TASK, while middle tasks keep the status they
        // arrived with. weekTaskList is appended to and is not cleared here.
        for (list in earnings.week_tasks) {
            for (i in list.indices) {
                val weekTask: WeekTask = list[i]

                if (list.size == 1) {
                    weekTask.linkedLineStatus =
                        Constants.TASK_LINKING_STATUS.ONLY_TASK.status
                } else if (i == 0) {
                    weekTask.linkedLineStatus =
                        Constants.TASK_LINKING_STATUS.FIRST_TASK.status
                } else if (i == list.size - 1) {
                    weekTask.linkedLineStatus =
                        Constants.TASK_LINKING_STATUS.LAST_TASK.status
                }
                earningsActivity.weekTaskList.add(list[i])
            }
        }

        // Labels and chart scale are rebuilt only for a seven-day request. The code below reads
        // weekReportList[0] and [6] and indexes barDateList, so it needs seven report entries and
        // at least as many bar labels.
        if (numberOfDays == 7) {
            // getPostSixDate gives the week's last day. If that day is in the same month as date,
            // one month name is shown; otherwise both names are shown on two lines, with a slash
            // after the first.
            if (DateUtils.getInstance().getMonthByDate(date) == DateUtils.getInstance().getMonthByDate(
                    DateUtils.getInstance().getPostSixDate(date)
                )
            ) {
                earningsActivity.tvCurrentMonth.text = DateUtils.getInstance().getMonthByDate(date)
            } else {
                earningsActivity.tvCurrentMonth.text = """
                            ${DateUtils.getInstance().getMonthByDate(date)}/
                            ${DateUtils.getInstance().getMonthByDate(
                    DateUtils.getInstance().getPostSixDate(date)
                )}
                            """.trimIndent()
            }
            earningsActivity.weekReportList = earnings.week_report
            for (i in 0 until earningsActivity.weekReportList.size) {
                // Each label is the day on one line and the date on the next, and only the first
                // character is made bold.
                val sb = """
                         ${earningsActivity.weekReportList[i].day}
                         ${earningsActivity.weekReportList[i].date}
                     """.trimIndent()
                val spannable: Spannable = SpannableStringBuilder(sb)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                earningsActivity.barDateList!![i]!!.setText(spannable)
                // barValueList is appended to with one total per day, and those totals also feed
                // range.
                earningsActivity.barValueList!!.add(earningsActivity.weekReportList[i].total)
                if (earningsActivity.range < earningsActivity.barValueList!![i]) earningsActivity.range =
                    earningsActivity.barValueList!![i]
            }

            // chart range: the highest value rounded up to a multiple of 100, split into 4 steps
            earningsActivity.range = Math.round(earningsActivity.range).toDouble()
            // For example, 237.4 rounds to 237 and steps up to 300, which gives 75 per step. A
            // range of 0 stays 0.
            while (earningsActivity.range % 100 != 0.0) {
                earningsActivity.range++
            }
            earningsActivity.range = earningsActivity.range / 4
            earningsActivity.setRange(earningsActivity.range)
            // The week caption is the first and seventh report dates, then the month and year of
            // the week's last day.
            earningsActivity.tvCurrentWeek.text =
                "${earningsActivity.weekReportList[0].date}-${earningsActivity.weekReportList[6].date} ${DateUtils.getInstance()
                .getMonthByDate(
                    DateUtils.getInstance().getPostSixDate(date)
                )} ${DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getPostSixDate(date))}"
            earningsActivity.layoutEarnings.visibility = View.VISIBLE
            val currentDay: Int = DateUtils.getInstance().currentDay
            // Today's day number gets full text color and other labels get the 50% color. This
            // happens only when the shown week holds today; otherwise the loop stops and the
            // colors stay as they were.
            for (i in earningsActivity.barDateList!!.indices) {
                // substring(2) drops the day character and the line break, which leaves the date
                // number to compare with currentDay.
                val dateOf: String = earningsActivity.barDateList!![i]!!.text.toString().substring(2)
                // The year test passes when either end of the shown week falls in the current
                // year.
                if (DateUtils.getInstance().getYearByDate(date) == DateUtils.getInstance()
                        .getYearByDate(
                            DateUtils.getInstance().todaysDate
                        )
                    || DateUtils.getInstance().getYearByDate(
                        DateUtils.getInstance().getPostSixDate(date)
                    ) == DateUtils.getInstance()
                        .getYearByDate(DateUtils.getInstance().todaysDate)
                ) {
                    // This is the same-week test: the Monday of date and the Monday of today must
                    // match in their first ten characters.
                    if (DateUtils.getInstance().getMondayDate(date).take(10) == DateUtils.getInstance().getMondayDate(DateUtils.getInstance().todaysDate).take(10)) {
                        if (dateOf == currentDay.toString()) {
                            earningsActivity.barDateList!![i]!!.setTextColor(
                                ContextCompat.getColor(  earningsActivity,
                                    R.color.text_color
                                )
                            )
                        } else {
                            earningsActivity.barDateList!![i]!!.setTextColor(
                                ContextCompat.getColor(  earningsActivity,
                                    R.color.text_color_50
                                )
                            )
                        }
                    } else break
                } else break
            }
            earningsActivity.currentMondayDate = date
        }
        // These steps run for every request length, including ones that skipped the seven-day
        // block.
        earningsActivity.loading = false
        earningsActivity.taskWeekEarning = earnings.week_total
        earningsActivity.graphUpdateAccordingToPager(updateGraph)
        earningsActivity.offset = earnings.offset
        earningsActivity.adapter!!.notifyDataSetChanged(
            earningsActivity.weekTaskList,
            earningsActivity.hourlyEarningData,
            earningsActivity.agentMealList
        )
        // The window takes touches again once the data is in place.
        earningsActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun failure(error: APIError<*>) {
        earningsActivity.loading = false
        earningsActivity.shimmerFrameLayout.visibility = View.GONE
        // After a failed load, tasks from an earlier week stay on screen. Only when none are
        // loaded does the empty screen replace the earnings layout and touches come back.
        if (earningsActivity.weekTaskList.isEmpty()) {
            earningsActivity.showNoTaskScreen()
            earningsActivity.layoutEarnings.visibility = View.GONE
            earningsActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        // The adapter is refreshed with whatever lists the activity holds, on either branch.
        earningsActivity.adapter!!.notifyDataSetChanged(
            earningsActivity.weekTaskList,
            earningsActivity.hourlyEarningData,
            earningsActivity.agentMealList
        )
    }
}
