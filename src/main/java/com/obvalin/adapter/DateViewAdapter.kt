/*
 * Lists one date label per DateData, and when the schedule is in edit mode a tap opens
 * EditScheduleActivity for that day, expecting a result. The host must be a ScheduleActivity with
 * non-null availabilityData, because each bind casts the activity and dereferences that data. The
 * same row index selects both arrayListDates and availabilityData.days, so the two lists need to
 * line up by position.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.activities.EditScheduleActivity
import com.obvalin.activities.ScheduleActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.model.availability.DateData
import com.obvalin.model.availability.Day
import com.obvalin.utility.Transition

import java.util.ArrayList

class DateViewAdapter(private val activity: Activity, private val arrayListDates: ArrayList<DateData>) : RecyclerView.Adapter<DateViewAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater comes from the activity's system service rather than from the parent's
        // context.
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.date_view_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dateData = arrayListDates[position]
        holder.tvDate.text = dateData.date
        val scheduleActivity = activity as ScheduleActivity
        // A disabled TextView does not fire its click listener, so the tap below only has an
        // effect when availabilityData.isEdit is true.
        holder.tvDate.isEnabled = scheduleActivity.availabilityData!!.isEdit
        holder.tvDate.setOnClickListener {
            AppManager.getInstance().logFirebaseEvent("sched_date_selected")
            val bundle = Bundle()
            // The Day is read at click time, using the bound position and keyed by its class name,
            // so it reflects availabilityData as it is when the user taps.
            bundle.putSerializable(Day::class.java.name, scheduleActivity.availabilityData!!.days[position])
            // The result returns to ScheduleActivity under OPEN_EDIT_AVAILABILITY_ACTIVITY.
            Transition.transitForResult(scheduleActivity, EditScheduleActivity::class.java, Codes.Request.OPEN_EDIT_AVAILABILITY_ACTIVITY, bundle)

        }
    }

    override fun getItemCount(): Int {

        // The row count comes from arrayListDates alone, even though clicks also index into
        // availabilityData.days.
        return arrayListDates.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate = itemView.findViewById<View>(R.id.tvDate) as TextView
    }
}
