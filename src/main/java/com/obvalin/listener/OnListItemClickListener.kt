package com.obvalin.listener

interface OnListItemClickListener {
    fun onListItemSelected(position: Int, value: Int)
}
