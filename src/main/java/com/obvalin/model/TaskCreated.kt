package com.obvalin.model

import com.google.android.gms.maps.model.LatLng
import com.obvalin.appdata.Constants

/**
 * A task entered on the create-task screen before it is sent.
 */
class TaskCreated {
    var address: String? = null
    var name: String? = null
    var latlng: LatLng? = null
    var phone: String? = null
    var templateName: String? = null
    var description: String? = null
    var date: String? = null
    var endDate: String? = null
    var email: String? = null
    var linkedLineStatus: Int = 0
    val linkedStatus: Int
        get() = linkedLineStatus
    var taskType: Constants.TaskType = Constants.TaskType.NONE
        private set

    /**
     * Takes a Constants.AddNewTaskLayoutType value.
     */
    fun setTaskType(layoutType: Int) {
        taskType = when (layoutType) {
            Constants.AddNewTaskLayoutType.APPOINTMENT -> Constants.TaskType.APPOINTMENT
            Constants.AddNewTaskLayoutType.FOS -> Constants.TaskType.MOBILE_WORKFORCE
            Constants.AddNewTaskLayoutType.PICKUP -> Constants.TaskType.PICK_UP
            Constants.AddNewTaskLayoutType.DELIVERY -> Constants.TaskType.DELIVERY
            else -> Constants.TaskType.NONE
        }
    }
}
