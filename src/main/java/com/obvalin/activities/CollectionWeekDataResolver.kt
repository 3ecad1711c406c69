/*
 * Fills CollectionActivity's weekly earnings chart from the week-data response. For a seven-day
 * request it sets the month and week headers, labels each bar, collects each day's collection
 * amount and derives the axis range. For any day count it then stores the week's totals, calls
 * graphUpdateAccordingToPager and re-enables touch. Failure clears loading and hides the shimmer.
 */
package com.obvalin.activities

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.obvalin.R
import com.obvalin.model.earningWallet.Data
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.DateUtils

/**
 * <h1>CollectionWeekDataResolver</h1>
 * Week data Response Resolver
 * @see ResponseResolver
 */
class CollectionWeekDataResolver(private val owner: CollectionActivity,private val  numberOfDays: Int, private val date: String) : ResponseResolver<CommonResponse>(owner, false,true) {
    @SuppressLint("SetTextI18n")
    override fun success(commonResponse: CommonResponse) {
        owner.shimmerFrameLayoutEarnings.visibility = View.GONE
        val data = commonResponse.toResponseModel(Data::class.java) as Data
        owner.week_hourly_earnings = 0.0

            if(numberOfDays==7) {
                // When the week spans two months, the header shows both month names joined by "/"
                // on two lines, with the start month first.
                if (DateUtils.getInstance().getMonthByDate(date) != DateUtils.getInstance()
                        .getMonthByDate(DateUtils.getInstance().getPostSixDate(date))
                ) {
                    owner.tvCurrentMonth.text = """
                            ${DateUtils.getInstance().getMonthByDate(date)}/
                            ${DateUtils.getInstance()
                            .getMonthByDate(DateUtils.getInstance().getPostSixDate(date))}
                            """.trimIndent()
                } else {
                    owner.tvCurrentMonth.text = DateUtils.getInstance().getMonthByDate(date)
                }
                owner.weekReportList = data.week_report
                // Report entries are matched to barDateList by position, so there must be at least
                // as many bar labels as report entries.
                for (i in owner.weekReportList.indices) {
                    val spannableStringbuilder = SpannableStringBuilder(
                        """
                            ${owner.weekReportList[i].day}
                            ${owner.weekReportList[i].date}
                            """.trimIndent()
                    )
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    // Only the first character of the label is bolded, which is the first
                    // character of the day text.
                    spannableStringbuilder.setSpan(boldSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    owner.barDateList!![i].text = spannableStringbuilder
                    owner.barCollectionValueList!!.add(owner.weekReportList[i].collection.amount)
                    // range is not reset here, so it ends as the larger of its earlier value and
                    // the week's highest collection amount.
                    if (owner.range < owner.barCollectionValueList!![i]) owner.range = owner.barCollectionValueList!![i]
                }
                // Rounding first makes the value whole, so stepping by 1 lands exactly on a
                // multiple of 100. For example, 237.4 rounds to 237, climbs to 300 and is divided
                // by 4 into 75 per axis step.
                owner.range = Math.round(owner.range).toDouble()
                while (owner.range % 100 != 0.0) {
                    owner.range = owner.range + 1
                }
                owner.range = owner.range / 4
                owner.setRange(owner.range)

                // Entries 0 and 6 are read as the first and last days, so this header assumes
                // seven report entries. The month and year come from the date six days after the
                // start.
                owner.tvCurrentWeek.text = owner.weekReportList[0].date + "-" +
                        owner.weekReportList[6].date + " " +
                        DateUtils.getInstance()
                            .getMonthByDate(DateUtils.getInstance().getPostSixDate(date)) + " " +
                        DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getPostSixDate(date))

                owner.layoutEarnings.visibility = View.VISIBLE

                val currentDay = DateUtils.getInstance().currentDay

                for (titleDate in owner.barDateList!!) {
                    // Drops the first two characters. With a one-character day such as M, a label
                    // of M, a line break, then 12 leaves 12 to compare with currentDay.
                    val weekDate = titleDate.text.toString().substring(2)
                    // Highlighting stops, leaving every label's current colour, when neither the
                    // week's start nor its end falls in the current year, or the week does not hold today.
                    if (DateUtils.getInstance().getYearByDate(date) != DateUtils.getInstance().getYearByDate(DateUtils.getInstance().todaysDate) &&
                        DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getPostSixDate(date)) != DateUtils.getInstance()
                            .getYearByDate(DateUtils.getInstance().todaysDate)||
                        DateUtils.getInstance().getMondayDate(date).take(10) != DateUtils.getInstance().getMondayDate(DateUtils.getInstance().todaysDate).take(10)
                    ) {
                        break
                    }
                    // Today's label gets text_color and every other label gets text_color_50.
                    if (weekDate == currentDay.toString()) {
                        titleDate.setTextColor(ContextCompat.getColor(owner, R.color.text_color))
                    } else if (weekDate != currentDay.toString()) {
                        titleDate.setTextColor(ContextCompat.getColor(owner, R.color.text_color_50))
                    }
                }
                // Records the start date of the week now shown.
                owner.currentMondayDate = date

            }
            // These steps run for every day count. Clearing FLAG_NOT_TOUCHABLE lets the window
            // accept touches again.
            owner.loading = false
            owner.taskWeekEarning=data.week_total_earning.toString()
            owner.taskWeekCollection=data.week_total_collection.toString()
            owner.graphUpdateAccordingToPager()
            owner.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    }

    override fun failure(error: APIError<*>?) {
        owner.loading = false
        owner.shimmerFrameLayoutEarnings.visibility = View.GONE
        // With an empty weekTaskList the earnings layout is hidden and touch is restored;
        // otherwise the earlier chart stays as it was.
        if (owner.weekTaskList.isEmpty()) {
            owner.layoutEarnings.visibility =View.GONE
            owner.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
