/*
 * Shows the splash layout, then after SPLASH_TIME_OUT milliseconds opens MainActivity and finishes
 * itself, so pressing Back from the main screen does not return to the splash.
 */
package com.eltavo.tamilmyanmarkalvi

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity

class SplashScreenActivity : AppCompatActivity() {

    //Delay before the main screen opens
    private val SPLASH_TIME_OUT: Long = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        Handler().postDelayed({
            startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
            finish()
        }, SPLASH_TIME_OUT)

    }
}
