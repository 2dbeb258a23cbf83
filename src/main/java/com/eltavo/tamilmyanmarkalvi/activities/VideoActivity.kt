/*
 * Plays the video whose URL and title come from DataExchange in a VideoView with standard media
 * controls, showing a progress bar until the player is prepared. onCreate sets up the action bar,
 * shows the progress bar and calls playVideo, which starts playback and attaches the controller
 * and the prepared listener. An options menu item switches the requested screen orientation
 * between portrait and landscape.
 */
package com.eltavo.tamilmyanmarkalvi.activities

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView

import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.connector.DataExchange

class VideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        val actionbar = supportActionBar
        //set actionbar title
        actionbar!!.title = DataExchange.videoTitle
        //set back button
        actionbar.setDisplayHomeAsUpEnabled(true)
        actionbar.setDisplayShowHomeEnabled(true)

        findViewById<ProgressBar>(R.id.progressBarVideoView).visibility = View.VISIBLE
        playVideo()
    }

    /**
     * Created in playVideo and anchored to the VideoView so the controls appear over it; as
     * lateinit, reading it before playVideo runs throws.
     */
    lateinit var mediaController: MediaController
    private fun playVideo() {
        findViewById<VideoView>(R.id.videoView).setVideoPath(DataExchange.videoUrl)
        findViewById<VideoView>(R.id.videoView).start()
        mediaController = MediaController(this)
        mediaController.setAnchorView(findViewById<VideoView>(R.id.videoView))
        findViewById<VideoView>(R.id.videoView).setMediaController(mediaController)

        // hide the progress bar once the video is ready to play
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                findViewById<ProgressBar>(R.id.progressBarVideoView).visibility = View.INVISIBLE
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu, menu)
        return true

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return if (item.itemId == R.id.rotate) {
            // Any orientation other than landscape, including an undefined one, requests
            // landscape, so each tap flips between the two.
            val orientation = getResources().getConfiguration().orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
            // Returning true consumes the rotate item; every other item goes to the default
            // handling.
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
