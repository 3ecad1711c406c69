/*
 * Plays an audio clip for an activity. startPlayAudio hands the source to DownloadHelper, and its
 * callbacks play either the downloaded local file or, if the download fails, the original input
 * path, but only while the app is in the foreground. One MediaPlayer is created lazily and shared
 * by every method. startPlay and stopPlay queue their work on AsyncTask's executor and take the
 * object lock there, so preparing and releasing never overlap. The getters read the player without
 * the lock and turn its state errors into 0 or false.
 */
package com.obvalin.plugin

import android.app.Activity
import android.media.MediaPlayer
import android.os.AsyncTask
import com.obvalin.activities.EditTaskActivity
import com.obvalin.activities.TaskDetailsActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.listener.OnAudioListener
import com.obvalin.listener.OnDownloadListener
import com.obvalin.utility.Log
import java.io.File

class AudioPlayer constructor(activity: Activity) {
    private val TAG = AudioPlayer::class.java.name
    /**
     * Volatile so the unlocked getters see an instance that the background threads have assigned
     * or set to null.
     */
    @Volatile private var mediaPlayer: MediaPlayer? = null
    private val activity: Activity

    init {
        this.activity = activity
    }

    fun startPlayAudio(playerCurrentPosition: Int, inputPath: String, outputPath: String, completionListener: MediaPlayer.OnCompletionListener, onAudioListener: OnAudioListener?) {
        // DownloadHelper acts in its constructor. If outputPath already exists, onDownloadComplete
        // runs before this call returns and onDownloadStartListener is never called. If the device
        // is offline, none of these callbacks run.
        DownloadHelper(activity, inputPath, outputPath, object : OnDownloadListener {
            override fun onDownloadStartListener() {
                val disPlayStatus: Boolean = (AppManager.getInstance().getAppStatus() == Constants.AppStatus.IN_FOREGROUND)
                if (disPlayStatus) {
                    onAudioListener!!.onStartListener()
                }
            }

            override fun onDownloadComplete(outputFile: File?) {
                val disPlayStatus: Boolean = (AppManager.getInstance().getAppStatus() == Constants.AppStatus.IN_FOREGROUND)
                if (disPlayStatus) {
                    val outputFilePath: String = outputFile!!.absolutePath
                    startPlay(playerCurrentPosition, outputFilePath, onAudioListener, completionListener)
                }
                // Reported whether or not playback began, so the caller learns when a download
                // finished while the app was in the background.
                onAudioListener?.onStatusListener(disPlayStatus)
            }

            override fun onDownloadFailed() {
                val disPlayStatus: Boolean = (AppManager.getInstance().getAppStatus() == Constants.AppStatus.IN_FOREGROUND)
                if (disPlayStatus) {
                    // The download URL itself goes to the player, so a failed download falls back
                    // to streaming from inputPath.
                    startPlay(playerCurrentPosition, inputPath, onAudioListener, completionListener)
                }
                onAudioListener?.onStatusListener(disPlayStatus)
            }
        })
    }

    /**
     * The player calls run later on a background thread, under the same lock as stopPlay.
     */
    @Synchronized
    private fun startPlay(playerCurrentPosition: Int, audioSavePathInDevice: String, onAudioListener: OnAudioListener?, completionListener: MediaPlayer.OnCompletionListener) {
        // AsyncTask.execute runs the block on the default serial executor, so starts and stops run
        // one at a time in the order they were requested. The inner lock also keeps reset() on
        // other threads out.
        AsyncTask.execute { synchronized(this@AudioPlayer) {
            try {
                if (null == mediaPlayer) {
                    mediaPlayer = MediaPlayer()
                }
                // A request made while audio is already playing is dropped: the current clip keeps
                // going and the new path and position are ignored.
                if (!mediaPlayer!!.isPlaying) {
                    // reset returns a reused player to the Idle state, the only state in which
                    // setDataSource is allowed.
                    mediaPlayer!!.reset()
                    Log.e(TAG, audioSavePathInDevice)
                    mediaPlayer!!.setDataSource(audioSavePathInDevice)
                    mediaPlayer!!.prepare()
                    // Seeks to the saved position in milliseconds before starting, e.g. 15000
                    // resumes 15 seconds in.
                    mediaPlayer!!.seekTo(playerCurrentPosition)
                    mediaPlayer!!.start()

                    // Only these two activity types get the completion listener and the started
                    // callback; in any other activity playback starts without them.
                    if (activity is TaskDetailsActivity) {
                        mediaPlayer!!.setOnCompletionListener(completionListener)
                        onAudioListener?.onMediaPlayerStarted()
                    }

                    if (activity is EditTaskActivity) {
                        mediaPlayer!!.setOnCompletionListener(completionListener)
                        onAudioListener?.onMediaPlayerStarted()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (activity is TaskDetailsActivity) {
                    mediaPlayer?.setOnCompletionListener(completionListener)
                }

                if (activity is EditTaskActivity) {
                    mediaPlayer?.setOnCompletionListener(completionListener)
                }
            }
        } }
    }

    @Synchronized
    fun stopPlay() {
        AsyncTask.execute { synchronized(this@AudioPlayer) {
            try {
                if (null != mediaPlayer && null != mediaPlayer) {
                    // Only a playing player is stopped and released. Setting it to null makes the
                    // next startPlay build a fresh MediaPlayer.
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.stop()
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } }
    }

    /**
     * Stop the player if it is playing
     */

    @Synchronized
    fun reset() {
        // Unlike stopPlay, this runs on the calling thread and keeps the instance, which the next
        // startPlay resets and reuses.
        try {
            if (null != mediaPlayer && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Read without the lock, so the main thread never waits for a prepare() in progress.
    val isAudioPlaying: Boolean
        get() = try { mediaPlayer?.isPlaying == true } catch (e: IllegalStateException) { false }


    /**
     * @return the media file total length
     */
    val duration: Int
        get() {
            try {
                // MediaPlayer reports -1 when no duration is available; that case, a null player
                // and a state error all give 0.
                if (null != mediaPlayer && mediaPlayer!!.duration != -1) {
                    return mediaPlayer!!.duration
                }
            } catch (e: Exception) {
                return 0
            }

            return 0
        }

    /**
     * @return the playing audio position
     */
    val currentPosition: Int
        get() {
            try {
                return if (null != mediaPlayer) {
                    mediaPlayer!!.currentPosition
                } else 0
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }

        }

    /**
     * change or update the playing audio position
     */
    fun setCurrentPosition(progress: Int) {
        try {
            // Does nothing when no player exists. A seek in a state that does not allow it throws,
            // and the error is only printed.
            mediaPlayer?.seekTo(progress)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
