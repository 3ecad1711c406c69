/*
 * Downloads a PDF through the system DownloadManager. Callers build the intent with
 * getDownloadService, which packs the source URL, destination folder and job id as extras. The
 * service reads them back on its worker thread, deletes any older copy and enqueues a download
 * request. If setting up the request throws, the user is sent to the source URL instead.
 */
package com.obvalin.services

import android.app.DownloadManager
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.utility.FileUtils
import com.obvalin.utility.Utils

import java.io.File

import kotlin.jvm.JvmStatic

class DownloadService : IntentService("DownloadService") {

    override fun onHandleIntent(intent: Intent?) {
        // All three extras are required. A missing one throws here, outside the catch in
        // startDownload.
        val downloadPath = intent!!.getStringExtra("download_path")!!
        val destinationPath = intent.getStringExtra("destination_path")!!
        val fileName = intent.getStringExtra("file_name")!!
        startDownload(downloadPath, destinationPath, fileName)
    }


    private fun startDownload(downloadPath: String, destinationPath: String, fileName: String) {
        var file: File
        try {
            // The deleted file sits under the app's data directory, while the download is written
            // to the public directory named by destinationPath. Both use fileName plus .pdf.
            file = File(AppManager.getObvalinDataDir().toString() + destinationPath + File.separator + fileName + ".pdf")
            FileUtils.getInstance().deleteFile(file)
            val url = Uri.parse(downloadPath)
            val request = DownloadManager.Request(url)
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setTitle(getString(R.string.export_task) + " : " + fileName)
            request.setVisibleInDownloadsUi(true)
            request.setDestinationInExternalPublicDir(destinationPath, fileName + ".pdf")

            val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            manager?.enqueue(request)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback opens the download URL using the activity AppManager currently holds.
            Utils.redirectUserToUrl(AppManager.getInstance().activity, downloadPath)
        }

    }

    companion object {
        @JvmStatic
        fun getDownloadService(context: Context, source: String, destination: String, jobId: String): Intent {
            return Intent(context, DownloadService::class.java)
                    .putExtra("download_path", source)
                    .putExtra("destination_path", destination)
                    .putExtra("file_name", jobId)
        }
    }
}
