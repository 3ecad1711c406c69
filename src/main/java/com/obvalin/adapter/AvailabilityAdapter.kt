package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.activities.EditScheduleActivity
import com.obvalin.activities.ScheduleActivity
import com.obvalin.appdata.AccessControl
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.model.availability.AvailabilityCustomData
import com.obvalin.model.availability.Day
import com.obvalin.utility.Transition

/**
 * Adapter over availabilityList. Each row paints one status dot per entry of that row's
 * availabilityCustomDatas, and a tap opens that row's day for editing.
 */
class AvailabilityAdapter(private val activity: Activity, private var availabilityList: ArrayList<AvailabilityCustomData>) : RecyclerView.Adapter<AvailabilityAdapter.ViewHolder>() {


    /**
     * Updates day list
     *
     */
    fun updateList(availabilityList: ArrayList<AvailabilityCustomData>) {
        // Keeps the passed list by reference instead of copying it, then rebinds every row.
        this.availabilityList = availabilityList
        notifyDataSetChanged()
    }


    /*
    * Viewholder for recycler view items
    * */
    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llParent : RelativeLayout = itemView.findViewById(R.id.llParent)
        var vStatus : View = itemView.findViewById(R.id.vStatus)
        var vStatus2 : View = itemView.findViewById(R.id.vStatus2)
        var vStatus3: View = itemView.findViewById(R.id.vStatus3)
        var vStatus4 : View = itemView.findViewById(R.id.vStatus4)
        val defaultBackgrounds = arrayOf(vStatus.background, vStatus2.background, vStatus3.background, vStatus4.background)
    }


    /**
     * Creates a new viewHolder when none exists.
     *
     * @param parent The new view will be added to this container.
     * @param viewType of the view
     * @return newly created ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.availability_item, parent, false)
        // setMinimumWidth takes pixels, so this floor does not scale with screen density.
        view.minimumWidth = 600
        return ViewHolder(view)
    }

    /**
     * Fills up the data to list items
     *
     * @param vH ViewHolder
     * @param position of the element in the list
     */
    override fun onBindViewHolder(vH: ViewHolder, position: Int) {

        val availabilityCustomData = availabilityList[position]
        val availabilityCustomDatas = availabilityCustomData.availabilityCustomDatas
        var view : View? = null
        listOf(vH.vStatus, vH.vStatus2, vH.vStatus3, vH.vStatus4).forEachIndexed { j, dot ->
            dot.background = vH.defaultBackgrounds[j]
        }
        // Entries 0 to 3 map in order to the four status dots vStatus to vStatus4.
        for(i in 0 until availabilityCustomDatas.size){
            when(i){
                0 -> view = vH.vStatus
                1 -> view = vH.vStatus2
                2 -> view = vH.vStatus3
                3 -> view = vH.vStatus4
            }
            // Status codes other than the three below leave the dot's background at its
            // inflated default.
            when (Constants.AvailableStatus.getStatusByCode(availabilityCustomDatas[i].availableStatus)) {
                Constants.AvailableStatus.AVAILABLE -> {
                        view!!.setBackgroundResource(R.drawable.available_oval)
                }
                Constants.AvailableStatus.UNAVAILABLE ->
                        view!!.setBackgroundResource(R.drawable.unavailable_oval)


                Constants.AvailableStatus.BUSY ->
                        view!!.setBackgroundResource(R.drawable.busy_oval)

                else -> {}
            }

        }

        /*
        * List item click listener
        * */
        vH.llParent.setOnClickListener {
            // Requires the hosting activity to be a ScheduleActivity with non-null availability
            // data, otherwise the cast or the !! throws.
            if (AccessControl.isUpdateSchedule(activity, (activity as ScheduleActivity).availabilityData!!.isEdit)){
                AppManager.getInstance().logFirebaseEvent("sched_date_selected")
                val bundle = Bundle()
                var index = position

                // Wraps the row position onto the days list. For example, with NO_OF_DAYS = 7,
                // position 9 maps to index 2.
                if (index >= activity.NO_OF_DAYS){
                    index %= activity.NO_OF_DAYS
                }

                bundle.putSerializable(Day::class.java.name, activity.availabilityData!!.days[index])
                // The result comes back to the activity's onActivityResult.
                Transition.transitForResult(activity, EditScheduleActivity::class.java, Codes.Request.OPEN_EDIT_AVAILABILITY_ACTIVITY, bundle)
            }

        }
    }

    /**
     * Returns count of items to the adapter
     * @return size of the list
     */
    override fun getItemCount() = availabilityList.size


}
