package com.obvalin.model

/**
 * Saved task-list filters. taskSorting holds a Constants.TaskSortingFilter code, taskStatus the
 * Constants.TaskStatus values to show (all when empty).
 */
class Filters {
    var taskSorting: Int = 0
    var keyword: String? = null
    var taskStatus: ArrayList<Int> = ArrayList()
}
