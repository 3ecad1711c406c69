package com.obvalin.model.offlinedatabase

import io.realm.RealmObject

open class RealmTaskStatuses : RealmObject() {
    var taskId: String? = null
}
