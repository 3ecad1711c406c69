/*
 * Records audio to a file named by an id, and can open a picker for existing audio. getAudioFile
 * builds the path and keeps it in AudioSavePathInDevice, which resumeRecorder later reuses.
 * mediaRecorderReady releases any previous recorder and configures a new one for that path. The
 * expected order is startRecording, then any pause/resume pairs, then stopRecording, which
 * releases the recorder even when stop fails. Errors at each step are printed and the call returns
 * normally.
 */
package com.obvalin.plugin

import android.app.Activity
import android.content.Intent
import android.media.MediaRecorder
import android.os.Build
import com.obvalin.appdata.Constants
import com.obvalin.utility.Utils
import java.io.File

class AudioRecorder(private val activity: Activity) {
    private val TAG = AudioRecorder::class.java.name
    private var mediaRecorder: MediaRecorder? = null
    private var AudioSavePathInDevice: String? = null
    private var isFirstTime = true

    private fun mediaRecorderReady(uniqueId: String) {
        // Releasing first leaves only one recorder alive. The source, then format, then file and
        // encoder calls follow the state order MediaRecorder requires.
        releaseMediaRecorder()
        mediaRecorder = MediaRecorder()
        mediaRecorder!!.setAudioEncodingBitRate(65536)
        mediaRecorder!!.setAudioChannels(2)
        mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
        mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        // getAudioFile sees a non-null recorder here, so it only builds the path and does not call
        // back into this method.
        mediaRecorder!!.setOutputFile(getAudioFile(uniqueId))
        mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
    }

    fun pickAudio(readFileRequestCode: Int) {
        val intent = Intent()
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "audio/*"
        // The chosen document comes back to the activity's onActivityResult under
        // readFileRequestCode.
        activity.startActivityForResult(intent, readFileRequestCode)
    }


    /**
     * Initialise the recorder class and start the media recording service
     *
     * @param uniqueId the unique id of task or task name
     */
    fun startRecording(uniqueId: String) {
        try {
            // A fresh recorder is built on each call, so a recorder left prepared by
            // prepareRecorder is released and replaced.
            mediaRecorderReady(uniqueId)
            mediaRecorder!!.prepare()
            mediaRecorder!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Pauses the recorder (API 24+); older devices stop it, and resume then records the file anew.
     */
    fun pauseRecording(uniqueId: String) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mediaRecorder!!.pause() else mediaRecorder!!.stop()
            isFirstTime = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun stopRecording(uniqueId: String) {
        try {
            // stop throws if the recorder was not started or nothing was recorded; the finally
            // block still releases it.
            mediaRecorder!!.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            isFirstTime = true
            releaseMediaRecorder()
        }
    }

    fun resumeRecorder() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mediaRecorder!!.resume()
            } else {
                // After the stop done by pauseRecording on older devices, the recorder is back in
                // its initial state and must be configured again. It writes to the path last set
                // by getAudioFile.
                mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
                mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                mediaRecorder!!.setAudioEncodingBitRate(65536)
                mediaRecorder!!.setAudioChannels(2)
                mediaRecorder!!.setOutputFile(AudioSavePathInDevice)
                mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                mediaRecorder!!.prepare()
                mediaRecorder!!.start()
            }
            isFirstTime = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun releaseMediaRecorder() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder!!.release()
                mediaRecorder = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun prepareRecorder(uniqueId: String) {
        // With no recorder yet, getAudioFile also creates and prepares one through
        // mediaRecorderReady.
        AudioSavePathInDevice = getAudioFile(uniqueId)
        try {
            val file = File(AudioSavePathInDevice)
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getAudioFile(uniqueId: String): String {
        val newAudioName: String
        val fileRootPath = Utils.getDirectory(Constants.FileType.AUDIO_FILE)
        // For uniqueId "42" this gives the audio directory followed by "/42.mp3".
        newAudioName = fileRootPath.toString() + File.separator + uniqueId + ".mp3"
        AudioSavePathInDevice = newAudioName
        try {
            if (!File(AudioSavePathInDevice).exists()) {
                File(AudioSavePathInDevice).createNewFile()
            }
            if (mediaRecorder == null) {
                mediaRecorderReady(uniqueId)
                mediaRecorder!!.prepare()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return AudioSavePathInDevice!!
    }

}
