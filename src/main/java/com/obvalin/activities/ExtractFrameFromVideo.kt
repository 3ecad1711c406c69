/*
 * Grabs a frame from a remote video to use as the snapshot image, and makes tapping that image
 * open the video. The views are touched only on the main dispatcher.
 */
package com.obvalin.activities

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TaskDetailsActivity.extractFrameFromVideo(videoUrl: String) {
    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
        mediaMetadataRetriever.setDataSource(videoUrl, HashMap())
        // The time is in microseconds, so 1000000 takes the frame at the one-second mark.
        val bitmap = mediaMetadataRetriever.getFrameAtTime(1000000)
        withContext(Dispatchers.Main) {
            imgSnapshot?.setImageBitmap(bitmap)
            imgSnapshot?.setOnClickListener {
                VideoActivity.start(this@extractFrameFromVideo, Uri.parse(videoUrl))
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    } finally {
        mediaMetadataRetriever.release()
        withContext(Dispatchers.Main) {
            clProgress?.visibility = View.GONE
        }
    }
}
