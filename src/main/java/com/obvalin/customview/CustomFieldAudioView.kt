package com.obvalin.customview

import android.Manifest
import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.SeekBar
import com.google.gson.Gson
import com.obvalin.R
import com.obvalin.activities.EditTaskActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.database.RealmOperations
import com.obvalin.databinding.LayoutAudioItemNewBinding
import com.obvalin.databinding.LayoutCustomFieldAudioBinding
import com.obvalin.listener.AWSUploadListener
import com.obvalin.listener.CustomViewListener
import com.obvalin.listener.OnAudioListener
import com.obvalin.location.LocationUtils
import com.obvalin.model.CustomField
import com.obvalin.model.Task
import com.obvalin.model.UniversalPojo
import com.obvalin.plugin.AudioPlayer
import com.obvalin.plugin.AudioRecorder
import com.obvalin.retrofit2.CommonParamJson
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils
import java.io.File

/**
 * An audio custom field. The mic button starts and stops a recording, which is uploaded to
 * task_audios and saved to the task as custom_url (or queued as "audio_added" while offline). A
 * saved clip plays with a seek bar and can be deleted.
 */
class CustomFieldAudioView(private val customViewListener: CustomViewListener) : CustomField.Listener, OnAudioListener {
    private val activity = customViewListener as Activity
    private val isEditTask = customViewListener is EditTaskActivity
    private val task: Task = customViewListener.currentTask
    private val binding = LayoutCustomFieldAudioBinding.inflate(LayoutInflater.from(activity))
    private val audio = LayoutAudioItemNewBinding.inflate(LayoutInflater.from(activity), binding.llAudio, true)
    private val audioPlayer = AudioPlayer(activity)
    private val audioRecorder = AudioRecorder(activity)
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var customField: CustomField
    private var event: Constants.ActionEvent? = null
    private var audioPath = ""
    private var recordingPath: String? = null
    private var playerPosition = 0

    private val progressUpdater = object : Runnable {
        override fun run() {
            audio.sbAudioProgress.max = audioPlayer.duration
            audio.sbAudioProgress.progress = audioPlayer.currentPosition
            audio.tvAudioTimer.text = DateUtils.formatElapsedTime(audioPlayer.currentPosition / 1000L)
            if (audioPlayer.isAudioPlaying) handler.postDelayed(this, 500)
        }
    }

    override fun render(instance: CustomField): View {
        customField = instance
        instance.listener = this
        binding.tvCustomFieldLabel.text = instance.getLabelName(activity)
        val value = Utils.assign(instance.fleet_data, instance.data)
        audioPath = if (value.startsWith("[")) Gson().fromJson(value, Array<String>::class.java).firstOrNull().orEmpty() else value
        audio.recordBtn.setOnClickListener { if (recordingPath == null) startRecording() else stopRecording() }
        audio.ibStartPlayer.setOnClickListener { if (audioPlayer.isAudioPlaying) stopAudioPlayer(false) else play() }
        audio.ivDeleteAudio.setOnClickListener { delete() }
        audio.sbAudioProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    playerPosition = progress
                    audioPlayer.setCurrentPosition(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        showState()
        return binding.root
    }

    private fun showState() {
        val editable = task.isEditable(customField, isEditTask)
        val busy = event == Constants.ActionEvent.UPLOADING || event == Constants.ActionEvent.DELETING
        val recording = if (recordingPath != null) View.VISIBLE else View.GONE
        audio.rlAudioPlayer.visibility = if (audioPath.isNotEmpty()) View.VISIBLE else View.GONE
        audio.ivDeleteAudio.visibility = if (editable && !busy) View.VISIBLE else View.GONE
        audio.rlAudioRecorder.visibility = if (audioPath.isEmpty() && editable) View.VISIBLE else View.GONE
        audio.recordView.visibility = recording
        audio.ivRecordIcon.visibility = recording
        audio.rlAudioUpload.visibility = if (busy) View.VISIBLE else View.GONE
        binding.tvRequired.visibility = if (task.isShowRequired(customField, isEditTask)) View.VISIBLE else View.GONE
    }

    private fun chronometer() = audio.recordView.getChildAt(0) as? Chronometer

    private fun startRecording() {
        if (!AppManager.getInstance().askUserToGrantPermission(activity, Manifest.permission.RECORD_AUDIO, null, Codes.Permission.READ_AUDIO_FILE)) return
        customViewListener.stopPlayer()
        val id = task.job_id + "_" + System.currentTimeMillis()
        recordingPath = Utils.getDirectory(Constants.FileType.AUDIO_FILE).toString() + File.separator + id + ".mp3"
        audioRecorder.startRecording(id)
        chronometer()?.run {
            base = SystemClock.elapsedRealtime()
            start()
        }
        showState()
    }

    private fun stopRecording() {
        audioRecorder.stopRecording("")
        chronometer()?.stop()
        val path = recordingPath!!
        recordingPath = null
        audioPath = path
        event = Constants.ActionEvent.UPLOADING
        showState()
        if (AppManager.getInstance().isCachingRequiredForTask(activity)) return cache(path)
        AppManager.getInstance().uploadFile(activity, path, Constants.AWSFolder.TASK_AUDIOS, object : AWSUploadListener {
            override fun onUploaded(url: String) {
                RestClient.getApiInterface(activity).updateCustomFields(params("").add("custom_url", url).build().map)
                    .enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
                        override fun success(commonResponse: CommonResponse) {
                            saved(url)
                            RealmOperations.updateTaskIfExist(activity, task)
                        }

                        override fun failure(error: APIError<*>) {
                            if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) cache(path) else failed(error.message)
                            checkTaskRemoved(error)
                        }
                    })
            }

            override fun onError(error: String) {
                if (AppManager.getInstance().isCachingRequiredForTask(activity)) cache(path) else failed(error)
            }
        })
    }

    private fun params(data: String) = customField.getParamsAccordingToLevel(CommonParamJson.Builder(), data)
        .add("access_token", Dependencies.getAccessToken(activity))
        .add("job_id", task.job_id)
        .add("lat", LocationUtils.getLATITUDE(activity))
        .add("lng", LocationUtils.getLONGITUDE(activity))

    private fun checkTaskRemoved(error: APIError<*>) {
        if (error.toResponseModel(UniversalPojo::class.java)?.isJobRemoved == true) customViewListener.onTaskDeleted(error.message)
    }

    private fun saved(value: String) {
        customField.fleet_data = value
        customField.data = value
        customField.needsUpdate = value.isEmpty() && customField.isMandatory
        audioPath = value
        event = Constants.ActionEvent.SUCCESSFUL
        showState()
    }

    private fun cache(path: String) {
        RealmOperations.insertAudio(activity, customField, "audio_added", task.job_id, path, "")
        saved(path)
        RealmOperations.updateRealmDatabase(activity, task)
    }

    private fun failed(message: String?) {
        audioPath = ""
        event = Constants.ActionEvent.FAILED
        showState()
        Utils.snackBar(activity, message)
    }

    private fun delete() {
        stopAudioPlayer(true)
        val url = audioPath
        val offline = {
            RealmOperations.deleteAudio(activity, url, customField, "delete", task.job_id, url)
            saved("")
            RealmOperations.updateRealmDatabase(activity, task)
        }
        if (AppManager.getInstance().isCachingRequiredForTask(activity)) return offline()
        event = Constants.ActionEvent.DELETING
        showState()
        RestClient.getApiInterface(activity).updateCustomFields(params(url).add("status", "delete").build().map)
            .enqueue(object : ResponseResolver<CommonResponse>(activity, false, true) {
                override fun success(commonResponse: CommonResponse) {
                    saved("")
                    RealmOperations.updateTaskIfExist(activity, task)
                }

                override fun failure(error: APIError<*>) {
                    if (AppManager.getInstance().isCachingRequiredForTask(activity, error.statusCode)) offline() else {
                        event = Constants.ActionEvent.FAILED
                        showState()
                    }
                    checkTaskRemoved(error)
                }
            })
    }

    private fun play() {
        customViewListener.stopPlayer()
        customViewListener.setCustomFieldPosition(customField)
        val localPath = if (audioPath.startsWith("http")) Utils.getDirectory(Constants.FileType.AUDIO_FILE).toString() + File.separator + Uri.parse(audioPath).lastPathSegment else audioPath
        audioPlayer.startPlayAudio(playerPosition, audioPath, localPath,
            activity as? MediaPlayer.OnCompletionListener ?: MediaPlayer.OnCompletionListener { stopAudioPlayer(true) }, this)
    }

    fun getAudioPlayer(): AudioPlayer = audioPlayer

    /**
     * Stops playback; a reset starts the next play from the beginning, otherwise it resumes.
     */
    fun stopAudioPlayer(isReset: Boolean) {
        playerPosition = if (isReset) 0 else audioPlayer.currentPosition
        audioPlayer.stopPlay()
        handler.removeCallbacks(progressUpdater)
        audio.ibStartPlayer.setImageResource(R.drawable.ic_play)
        if (isReset) {
            audio.sbAudioProgress.progress = 0
            audio.tvAudioTimer.text = DateUtils.formatElapsedTime(0)
        }
    }

    override fun onStartListener() {
        activity.runOnUiThread { audio.rlAudioUpload.visibility = View.VISIBLE }
    }

    override fun onStatusListener(status: Boolean) {
        activity.runOnUiThread { audio.rlAudioUpload.visibility = View.GONE }
    }

    override fun onMediaPlayerStarted() {
        activity.runOnUiThread {
            audio.ibStartPlayer.setImageResource(R.drawable.ic_pause)
            handler.post(progressUpdater)
        }
    }

    override fun getItemView(): View = binding.root

    override fun getStatus(): Constants.ActionEvent? = event

    override fun reflect(customField: CustomField) {
        this.customField = customField
    }

    override fun getView(): Any = this
}
