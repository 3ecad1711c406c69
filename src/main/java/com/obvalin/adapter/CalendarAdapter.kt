/*
 * Renders a month-style grid of DateInfo cells as a BaseAdapter, turning each cell's day number,
 * task counts and selection state into text, colours and a dot. getView reuses or inflates a cell,
 * records its position on the holder and hands it to render, which styles the cell and installs
 * its click listener. render and the click handlers share tvPreviousItem and
 * isPreviousItemTodayDate, so each new selection can clear the previous highlight without
 * redrawing the grid. Selections and task data flow back through the CalenderListener, whose
 * behaviour branches on whether it is a HomeActivity, a FreeLancerTaskActivity or neither.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.activities.FreeLancerTaskActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Restring
import com.obvalin.dialog.AlertDialog
import com.obvalin.listener.CalenderListener
import com.obvalin.model.DateInfo
import com.obvalin.utility.Log
import com.obvalin.utility.UiManager
import com.obvalin.utility.Utils
import java.util.Locale

/**
 * The listener is cast to Activity on construction, so any CalenderListener passed in must also be
 * an Activity or construction throws ClassCastException.
 */
class CalendarAdapter(private val calenderListener: CalenderListener, private val dateInfoList: ArrayList<DateInfo>) : BaseAdapter() {

    private val mActivity: Activity = calenderListener as Activity
    /**
     * When true, a tap selects a date even before its task data has loaded, and only
     * onDateSelected is called, without updateCalender.
     */
    private var isFromPickerHomeService: Boolean = false
    private var mContext: Context? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Remember the last highlighted day TextView and whether it is today, so the next tap can
     * clear its oval while leaving today's accent text colour intact.
     */
    private var isPreviousItemTodayDate: Boolean = false
    private var tvPreviousItem: TextView? = null

    fun setIsFromPickerHome(isFromPickerHomeService: Boolean) {
        this.isFromPickerHomeService = isFromPickerHomeService
    }

    override fun getCount(): Int {
        return dateInfoList.size
    }

    override fun getItem(position: Int): Any {
        return dateInfoList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * mContext is refreshed from parent on every call, and render depends on it, so render must
     * only run after this assignment.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        var holder: ViewHolder?
        mContext = parent?.context
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_date_item, parent, false)
            holder = ViewHolder()
            holder.tvDay = view!!.findViewById(R.id.tvDay)
            holder.imgDot = view.findViewById(R.id.imgDotPickup)
            holder.rlDateItem = view.findViewById(R.id.rlDateItem)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder?
        }
        // Storing the position on the holder is what lets render read the right DateInfo when a
        // recycled view is bound to a new cell.
        holder!!.position = position
        render(holder)
        return view
    }

    private fun render(holder: ViewHolder) {
        val dateInfo = dateInfoList[holder.position]
        val dateItem = dateInfo.dateItem
        val dateTasks = dateInfo.dateTasks        //DateTasks for the specific date

        // show dot if any task in current date
        if (mActivity is HomeActivity) {
            // incomplete_tasks is a numeric string; for example "3" shows the accent dot and "0"
            // clears it, and other screens never show a dot.
            if (dateTasks?.incomplete_tasks != null && dateTasks.incomplete_tasks.toInt() > 0) {
                holder.imgDot.setImageResource(R.drawable.accent_color_oval)
            } else {
                holder.imgDot.setImageDrawable(null)
            }
        } else {
            holder.imgDot.setImageDrawable(null)
        }

        //seting calender item
        if (calenderListener != null) {
            // The selected date is re-highlighted on every bind, its tasks are pushed to the
            // listener again, and it becomes the previous item for the next tap.
            if (calenderListener.isDateSelected(dateItem)) {
                holder.tvDay.background = ContextCompat.getDrawable(mContext!!, R.drawable.black_20_color_oval)
                if(UiManager.isDarkModeEnabled()){
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))
                }
                else{
                    holder.tvDay.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
                }

                if (dateTasks != null) {
                    calenderListener.updateCalender(dateTasks)
                }
                tvPreviousItem = holder.tvDay
                isPreviousItemTodayDate = dateItem.isTodayDate
            } else {
                holder.tvDay.background = null
                holder.tvDay.setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color))
            }
        } else {
            holder.tvDay.background = null
            holder.tvDay.setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color))
        }


        // Extra cells are disabled and made invisible, so they keep their grid slot but can
        // neither be seen nor tapped.
        if (dateInfo.isExtra) {
            holder.tvDay.setTextColor(Color.LTGRAY)
            holder.rlDateItem.isEnabled = false
            holder.tvDay.visibility = View.INVISIBLE
        } else {
            holder.rlDateItem.isEnabled = true
            if (dateTasks != null) {
                if (dateTasks.total_tasks != "0") {
                    holder.rlDateItem.isEnabled = true

                }
                alertDialog?.dismiss()
                holder.tvDay.visibility = View.VISIBLE
            } else {
                holder.tvDay.visibility = View.VISIBLE
            }

        }
        // A new listener is set on every bind, capturing this cell's dateItem and dateTasks, so a
        // recycled view always acts for its current date.
        holder.rlDateItem.setOnClickListener { v ->

            /*
            * Only today's date can be picked on the home screen when create_return_task is set
            * */
            if ((mActivity is HomeActivity) && AppManager.getInstance().fleetInfo.create_return_task == 1 && !dateItem.isTodayDate) {
                // On the home screen with create_return_task equal to 1, a tap on any date other
                // than today only shows this snackbar.
                Utils.snackBar(mActivity, "You are not authorized to perform this action.", 2)
            } else {

                /*---------------Action of free lancer home service-----------*/
                if (calenderListener is FreeLancerTaskActivity) {
                    // Clear the earlier highlight; its text colour is reset only if it was not
                    // today, because today keeps the accent colour.
                    if (tvPreviousItem != null) {
                        tvPreviousItem!!.background = null
                        if (!isPreviousItemTodayDate){
                            tvPreviousItem!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color))

                        }
                    }

                    tvPreviousItem = holder.tvDay
                    isPreviousItemTodayDate = dateItem.isTodayDate
                    holder.tvDay.background = ContextCompat.getDrawable(mContext!!, R.drawable.black_20_color_oval)

                    // Today's date is skipped here so its accent text colour survives being
                    // selected.
                    if (!dateItem.isTodayDate){
                        if(UiManager.isDarkModeEnabled()){
                            holder.tvDay.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))
                        }
                        else{
                            holder.tvDay.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
                        }
                    }
                    calenderListener.onDateSelected(dateItem.selectedDate)
                } else {
                    // Outside the freelancer screen, a date can be selected only once its tasks
                    // are loaded, or in picker mode where no task data is needed.
                    if (dateTasks != null || isFromPickerHomeService) {

                        if (tvPreviousItem != null) {
                            tvPreviousItem!!.background = null
                            if (!isPreviousItemTodayDate){
                                tvPreviousItem!!.setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color))

                            }
                        }
                        tvPreviousItem = holder.tvDay
                        isPreviousItemTodayDate = dateItem.isTodayDate
                        holder.tvDay.background = ContextCompat.getDrawable(mContext!!, R.drawable.black_20_color_oval)
                        if (!dateItem.isTodayDate){
                            if(UiManager.isDarkModeEnabled()){
                                holder.tvDay.setTextColor(ContextCompat.getColor(mContext!!, R.color.black))
                            }
                            else{
                                holder.tvDay.setTextColor(ContextCompat.getColor(mContext!!, R.color.white))
                            }
                        }
                        // Picker mode reports only the date; otherwise the loaded tasks are also
                        // pushed, which is safe because dateTasks is non-null whenever the picker
                        // flag is false here.
                        if(isFromPickerHomeService){
                            calenderListener.onDateSelected(dateItem.selectedDate)
                        }
                        else{
                            calenderListener.onDateSelected(dateItem.selectedDate)
                            calenderListener.updateCalender(dateTasks!!)
                        }

                    } else {
                        // Reached when the date's tasks have not loaded yet, so the user gets a
                        // wait message instead of a selection.
                        var msg = ""
                        if (mActivity is HomeActivity) {
                            msg = if (AppManager.getInstance().isEnglishLanguage(mContext)) {
                                val task_ = Restring.getString(mContext, R.string.fetching)
                                val task : String = AppManager.getInstance().callTaskas(mContext)
                                // The task term is lowercased with the app's own language rather
                                // than the device locale before it is joined into the message.
                                val tasks_ = task.toLowerCase(Locale(AppManager.getInstance().getLanguage(mContext)))
                                val wait = Restring.getString(mContext, R.string.please_wait_text)
                                "$task_ $tasks_....$wait"
                            } else {
                                Restring.getString(mContext, R.string.fetching_task_please_wait)
                            }
                        } else {
                            msg = mActivity.getString(R.string.fetching_transaction_please_wait)
                        }

                        Utils.snackBar(mActivity, msg, 2)
                    }
                }
            }
        }
        // The day number is formatted with the default locale, so digits follow the device's
        // number style.
        holder.tvDay.text = String.format(Locale.getDefault(), "%d", dateItem.day)

        // This runs last so today's accent text colour overrides any colour set above, including
        // the selected white or black.
        if (dateItem.isTodayDate) {
            holder.tvDay.setTextColor(ContextCompat.getColor(mContext!!, R.color.accent))
        }
        Log.e("date: ", dateItem.day.toString())
    }

    /**
     * Kept in the cell view's tag so getView can skip findViewById when a view is recycled.
     */
    private class ViewHolder {

        var position: Int = 0
        lateinit var tvDay: TextView
        lateinit var imgDot: ImageView
        lateinit var rlDateItem: RelativeLayout
    }
}
