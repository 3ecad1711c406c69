package com.obvalin.listener

import java.io.File

interface OnDownloadListener {
    fun onDownloadStartListener()

    fun onDownloadComplete(outputFile: File?)

    fun onDownloadFailed()
}
