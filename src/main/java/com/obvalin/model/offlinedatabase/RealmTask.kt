package com.obvalin.model.offlinedatabase

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A cached task: task holds the Task as JSON. isPending marks a task with changes not yet synced.
 */
open class RealmTask : RealmObject() {
    @PrimaryKey
    var taskId: String? = null
    var task: String? = null
    var date: String? = null
    var pickupDeliveryRelationship: String? = null
    var isPending: Boolean = false
}
