package com.obvalin.listener

interface AWSUploadListener {
    fun onUploaded(url: String)

    fun onError(error: String)
}
