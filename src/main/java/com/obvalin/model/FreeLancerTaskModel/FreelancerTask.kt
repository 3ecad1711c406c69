package com.obvalin.model.FreeLancerTaskModel

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.obvalin.appdata.Dependencies
import com.obvalin.model.NewTask
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Utils

/**
 * An open-market job: its pickups and deliveries. The list screen sets timeForSorting and
 * distanceOfTaskFromUser before it sorts.
 */
class FreelancerTask {
    var pickups: ArrayList<NewTask> = ArrayList()
    var deliveries: ArrayList<NewTask> = ArrayList()
    @Transient
    var timeForSorting: String? = null
    @Transient
    var distanceOfTaskFromUser: LatLng? = null

    val isPickUpOnly: Boolean
        get() = pickups.isNotEmpty() && deliveries.isEmpty()
    val isDeliveryOnly: Boolean
        get() = deliveries.isNotEmpty() && pickups.isEmpty()
    val isPickupAndDelivery: Boolean
        get() = pickups.isNotEmpty() && deliveries.isNotEmpty()

    fun getTimeForSorting(context: Context): String {
        return DateUtils.getInstance().parseDateAs(Utils.assign(timeForSorting, "N/A")!!, Dependencies.getDateAndTimeFormat(context), context)
    }
}
