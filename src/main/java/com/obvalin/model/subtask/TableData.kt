package com.obvalin.model.subtask

/**
 * A table custom field's value: the columns (head) and the rows of cells (body). subHead and
 * other are kept as they came, so the table saves back unchanged.
 */
class TableData {
    var head: ArrayList<Head> = ArrayList()
    var subHead: Any? = null
    var body: ArrayList<ArrayList<Body>> = ArrayList()
    var other: Any? = null
}
