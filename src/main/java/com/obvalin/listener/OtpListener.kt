package com.obvalin.listener

import com.obvalin.model.Task

interface OtpListener {
    fun onOtpSuccess(task: Task?)

    fun onOtpFailure()
}
