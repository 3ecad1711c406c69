/*
 * Plays one video, passed as a Uri extra under VIDEO_URI, in a VideoView with standard media
 * controls. The companion start function puts the Uri into the intent, and onCreate reads it back
 * under the same key, so the two keys must stay identical. Playback is paused in onPause and
 * started again in onResume, and the back row closes the screen.
 */
package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.obvalin.R
import com.obvalin.appdata.Restring

class VideoActivity : AppCompatActivity() {
    private lateinit var videoView: VideoView
    private lateinit var llBack: LinearLayout
    private lateinit var tvTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_chooser)
        videoView = findViewById(R.id.videoView)
        llBack = findViewById(R.id.llBack)
        tvTitle = findViewById(R.id.tvTitle)
        // The value is null if the activity is launched without the extra; the companion start
        // function always supplies it.
        val videoUri = intent.getParcelableExtra<Uri>("VIDEO_URI")
        videoView.setVideoURI(videoUri)
        val mediaController = MediaController(this)
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)

        // onResume also calls start right after onCreate, so start is called twice on the first
        // launch.
        videoView.start()
        setClick()
    }

    private fun setClick() {
        // The back row behaves like the system back key.
        llBack.setOnClickListener { super.onBackPressed() }
        tvTitle.text = Restring.getString(this, R.string.video)
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops playback while the screen is not in the foreground, and onResume
        // calls start again.
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.start()
    }

    companion object {
        fun start(activity: Activity, videoUri: Uri) {
            // Use this function to launch the screen so the extra key matches what onCreate reads.
            val intent = Intent(activity, VideoActivity::class.java)
            intent.putExtra("VIDEO_URI", videoUri)
            activity.startActivity(intent)
        }
    }

}
