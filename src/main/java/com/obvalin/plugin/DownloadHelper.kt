/*
 * Fetches a URL into a local file and reports the outcome to an OnDownloadListener. All the work
 * starts from the constructor. An existing file is reported as complete at once, and an offline
 * device only gets a snackbar with no callback. Otherwise an inner AsyncTask copies the response
 * body in the background, then calls complete or failed on the main thread.
 */
package com.obvalin.plugin

import android.app.Activity
import android.os.AsyncTask
import android.util.Log
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.listener.OnDownloadListener
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Utils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadHelper(activity: Activity, private val downloadUrl: String, private val outputFilePath: String, onDownloadListener: OnDownloadListener) {
    private val onDownloadListener: OnDownloadListener

    init {
        this.onDownloadListener = onDownloadListener
        val file = File(outputFilePath)
        if (file.exists()) {
            onDownloadListener.onDownloadComplete(file)
            Log.e(TAG, "File Already Available")
        } else {
            if (!NetworkUtils.isDeviceOnline(activity)) {
                Utils.snackBar(activity, Restring.getString(activity, R.string.not_connected_to_internet_text), 0)
            } else {
                // onPostExecute is delivered through the main looper. When this object is built on
                // the main thread, the start callback below therefore runs before complete or
                // failed.
                DownloadingTask().execute()
                onDownloadListener.onDownloadStartListener()
            }
        }
    }

    private inner class DownloadingTask : AsyncTask<Void, Void, Void>() {
        var outputFile: File? = null
        override fun doInBackground(vararg params: Void?): Void? {
            try {
                val url = URL(downloadUrl)
                val httpConnection: HttpURLConnection = url.openConnection() as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                // A non-OK status is only logged. For codes of 400 and up, reading inputStream
                // throws, and the catch turns that into a failure.
                if (httpConnection.responseCode != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + httpConnection.responseCode
                            + " " + httpConnection.responseMessage)
                }
                outputFile = File(outputFilePath)
                if (!outputFile!!.exists()) {
                    outputFile!!.createNewFile()
                    Log.e(TAG, "File Created")
                }
                val output: FileOutputStream = FileOutputStream(outputFile)
                try {
                    httpConnection.inputStream.use { inputStream ->
                        val buffer = ByteArray(1024)
                        var bufferLength = 0 //used to store a temporary size of the buffer
                        // read returns up to 1024 bytes, or -1 at the end. Only the count read is
                        // written, so a final 300-byte chunk writes 300 bytes.
                        while (inputStream.read(buffer).also { bufferLength = it } != -1) {
                            output.write(buffer, 0, bufferLength)
                        }
                    }
                } finally {
                    // Closing and disconnecting here runs even when the copy throws, before the
                    // outer catch handles it.
                    output.close()
                    httpConnection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The partial file is deleted so the existence check in the constructor does not
                // take it for a finished download next time. outputFile is still null when the
                // error came before it was set.
                outputFile?.delete()
                outputFile = null
                Log.e(TAG, "Download Error Exception " + e.message)
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            try {
                // A non-null outputFile is the success signal set in doInBackground.
                if (outputFile != null) {
                    onDownloadListener.onDownloadComplete(outputFile!!)
                    Log.e(TAG, "Download Success")
                } else {
                    Log.e(TAG, "Download Failed")
                    onDownloadListener.onDownloadFailed()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception thrown from the listener's own completion handler is turned into a
                // failure callback as well.
                onDownloadListener.onDownloadFailed()
                Log.e(TAG, "Download Failed with Exception - "
                        + e.localizedMessage)

            }

            super.onPostExecute(result)
        }

    }

    companion object {
        private val TAG = DownloadingTask::class.java.simpleName
    }
}
