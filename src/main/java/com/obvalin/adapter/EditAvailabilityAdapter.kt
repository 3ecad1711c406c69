/*
 * Shows one day's availability slots as tappable cells and flips each between its base status and
 * that status's selected form. The saved day is read from Prefs under "current_day_slots" at
 * construction and again by updateDay. After each tap, compare checks the current statuses against
 * that saved day index by index and tells EditScheduleActivity whether to show reset and save.
 * reset swaps in a new list and redraws. resetOnError copies statuses into the current list
 * without redrawing.
 */
package com.obvalin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.activities.EditScheduleActivity
import com.obvalin.appdata.Constants
import com.obvalin.model.availability.Day
import com.obvalin.model.availability.Slot
import com.obvalin.utility.Prefs

class EditAvailabilityAdapter(private val activity: EditScheduleActivity, var slots: ArrayList<Slot>) :
    RecyclerView.Adapter<EditAvailabilityAdapter.ViewHolder>() {
    /**
     * The saved baseline that taps are compared with; the !! makes construction throw if nothing
     * is stored under the key.
     */
    private var day: Day

    /**
     * Replaces the list reference, so later taps change Slot objects in the new list.
     */
    fun reset(actualSlots: ArrayList<Slot>) {
        slots = actualSlots
        notifyDataSetChanged()
    }

    /**
     * Refills the existing list in place and does not notify, so the caller must refresh the view
     * itself.
     */
    fun resetOnError(actualSlots: ArrayList<Slot>) {
        slots.clear()
        slots.addAll(actualSlots)
    }

    /**
     * Call after the stored day changes so that compare measures against the new baseline.
     */
    fun updateDay() {
        day = Prefs.with(activity).getObject("current_day_slots", Day::class.java)!!
    }

    init {
        day = Prefs.with(activity).getObject("current_day_slots", Day::class.java)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val taskView = inflater.inflate(R.layout.edit_availability_item, parent, false)
        return ViewHolder(taskView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val slot = slots[position]
        // The cell background and centre image are both taken from the status entry looked up by
        // the slot's code.
        viewHolder.rlChild.setBackgroundResource(Constants.AvailableStatus.getStatusByCode(slot.availableStatus).background)
        viewHolder.imgLock.setBackgroundResource(Constants.AvailableStatus.getStatusByCode(slot.availableStatus).centreImageBackground)

        // Taps flip AVAILABLE and AVAILABLE_SELECTED into each other, and UNAVAILABLE and
        // UNAVAILABLE_SELECTED likewise; any other status ignores the tap. The new status is
        // written onto the Slot, the list is redrawn, and compare runs.
        viewHolder.rlChild.setOnClickListener {
            when (Constants.AvailableStatus.getStatusByCode(slot.availableStatus)) {
                Constants.AvailableStatus.AVAILABLE -> {
                    slot.availableStatus = Constants.AvailableStatus.AVAILABLE_SELECTED.status
                    notifyDataSetChanged()
                    compare()
                }
                Constants.AvailableStatus.UNAVAILABLE -> {
                    slot.availableStatus = Constants.AvailableStatus.UNAVAILABLE_SELECTED.status
                    notifyDataSetChanged()
                    compare()
                }
                Constants.AvailableStatus.AVAILABLE_SELECTED -> {
                    slot.availableStatus = Constants.AvailableStatus.AVAILABLE.status
                    notifyDataSetChanged()
                    compare()
                }
                Constants.AvailableStatus.UNAVAILABLE_SELECTED -> {
                    slot.availableStatus = Constants.AvailableStatus.UNAVAILABLE.status
                    notifyDataSetChanged()
                    compare()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Loops over the baseline's slot count and reads slots by the same index, so the current list
     * needs at least that many entries. For example, with baseline [AVAILABLE, UNAVAILABLE] and
     * current [AVAILABLE_SELECTED, UNAVAILABLE], index 0 differs and reset/save is shown; tapping
     * back restores equality and hides it.
     */
    private fun compare() {
        var isEquals = true
        val slotCount = day.slots.size
        for (i in 0 until slotCount) {
            if (day.slots[i].availableStatus != slots[i].availableStatus) {
                isEquals = false
                break
            }
        }
        activity.setResetSaveVisibility(!isEquals)
    }

    override fun getItemCount(): Int {
        return slots.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlChild: RelativeLayout = itemView.findViewById(R.id.rlChild)
        val imgLock: ImageView = itemView.findViewById(R.id.imgLock)

    }

}
