package com.obvalin.listener

import com.obvalin.model.NewTask

interface OnJobStatusChangedListener {
    fun changeJobStatus(isAccept: Boolean, task: NewTask?, position: Int)
}
