/*
 * Shows one of three fragments (news, lessons or video) in the frame mainframelayout, and lets the
 * user switch between them either from a spinner or from three buttons. Every switch replaces the
 * frame's fragment with a new instance and repaints the three buttons, so only the active one gets
 * its highlighted drawable and the other two fall back to btn_round. onCreate sets up the spinner,
 * the buttons, and the image links to the contact and about screens. It then shows a short toast
 * when neither a WIFI nor a MOBILE network reports being connected.
 */
package com.eltavo.tamilmyanmarkalvi

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast

import com.eltavo.tamilmyanmarkalvi.activities.AboutActivity
import com.eltavo.tamilmyanmarkalvi.activities.ContactActivity
import com.eltavo.tamilmyanmarkalvi.fragments.LessonsFragment
import com.eltavo.tamilmyanmarkalvi.fragments.NewsFragment
import com.eltavo.tamilmyanmarkalvi.fragments.VideoFragment

class MainActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Spinner positions 0, 1 and 2 follow this array's order and map to the news, lessons and
     * video branches in onItemSelected, so reordering the entries changes which fragment each one
     * opens.
     */
    var list_of_items = arrayOf("Home", "Lesson", "Video")
    /**
     * Each branch replaces the frame's content with a new fragment tagged with its class's simple
     * name, then highlights the matching button; a position above 2 changes nothing.
     */
    override fun onItemSelected(arg0: AdapterView<*>, arg1: View?, position: Int, l: Long) {
        if (position == 0) {
            // Only this branch checks that the frame exists; if findViewById returns null, neither
            // the fragment nor the buttons change.
            if (findViewById<FrameLayout>(R.id.mainframelayout) != null) {
                val fragment = NewsFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.mainframelayout, fragment, fragment.javaClass.simpleName)
                    .commit()
                findViewById<Button>(R.id.btn_home).setBackgroundResource(R.drawable.btn_roundhome)
                findViewById<Button>(R.id.btn_lessons).setBackgroundResource(R.drawable.btn_round)
                findViewById<Button>(R.id.btn_video).setBackgroundResource(R.drawable.btn_round)
            }
        } else if (position == 1) {
            val fragment = LessonsFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainframelayout, fragment, fragment.javaClass.simpleName).commit()
            findViewById<Button>(R.id.btn_home).setBackgroundResource(R.drawable.btn_round)
            findViewById<Button>(R.id.btn_lessons).setBackgroundResource(R.drawable.btn_roundlessons)
            findViewById<Button>(R.id.btn_video).setBackgroundResource(R.drawable.btn_round)
        } else if (position == 2) {
            val fragment = VideoFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainframelayout, fragment, fragment.javaClass.simpleName).commit()
            findViewById<Button>(R.id.btn_home).setBackgroundResource(R.drawable.btn_round)
            findViewById<Button>(R.id.btn_lessons).setBackgroundResource(R.drawable.btn_round)
            findViewById<Button>(R.id.btn_video).setBackgroundResource(R.drawable.btn_roundvideo)

        }
    }

    /**
     * Clearing the selection leaves the current fragment and button colours as they are.
     */
    override fun onNothingSelected(arg0: AdapterView<*>) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val spinner = findViewById<Spinner>(R.id.spinner)
        spinner.onItemSelectedListener = this
        // The adapter shows list_of_items using the platform's simple spinner layouts, one for the
        // closed view and one for the dropdown rows.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list_of_items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        findViewById<ImageView>(R.id.imgMessage).setOnClickListener {
            startActivity(Intent(this, ContactActivity::class.java))
        }

        findViewById<ImageView>(R.id.about).setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }

        // The buttons repeat the spinner branches but do not change the spinner's selection, so
        // after a button tap the spinner can still show a different entry than the fragment on
        // screen.
        findViewById<Button>(R.id.btn_home).setOnClickListener {
            val fragment = NewsFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainframelayout, fragment, fragment.javaClass.simpleName).commit()
            findViewById<Button>(R.id.btn_home).setBackgroundResource(R.drawable.btn_roundhome)
            findViewById<Button>(R.id.btn_lessons).setBackgroundResource(R.drawable.btn_round)
            findViewById<Button>(R.id.btn_video).setBackgroundResource(R.drawable.btn_round)
        }

        // The network check only warns the user; the spinner and buttons stay active whatever it
        // returns.
        if (!haveNetwork()) {
            Toast.makeText(this, "Need Internet Connection!", Toast.LENGTH_SHORT).show()
        }



        findViewById<Button>(R.id.btn_lessons).setOnClickListener {
            val fragment = LessonsFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainframelayout, fragment, fragment.javaClass.simpleName).commit()
            findViewById<Button>(R.id.btn_home).setBackgroundResource(R.drawable.btn_round)
            findViewById<Button>(R.id.btn_lessons).setBackgroundResource(R.drawable.btn_roundlessons)
            findViewById<Button>(R.id.btn_video).setBackgroundResource(R.drawable.btn_round)

        }

        findViewById<Button>(R.id.btn_video).setOnClickListener {
            val fragment = VideoFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainframelayout, fragment, fragment.javaClass.simpleName).commit()
            findViewById<Button>(R.id.btn_home).setBackgroundResource(R.drawable.btn_round)
            findViewById<Button>(R.id.btn_lessons).setBackgroundResource(R.drawable.btn_round)
            findViewById<Button>(R.id.btn_video).setBackgroundResource(R.drawable.btn_roundvideo)
        }
    }

    /**
     * Scans every entry from allNetworkInfo and returns true if any entry whose type name is
     * "WIFI" or "MOBILE" is connected; for example, WIFI disconnected and MOBILE connected gives
     * true. Entries of any other type name are ignored, so a connection of another type counts as
     * no network here.
     */
    private fun haveNetwork(): Boolean {
        var have_WIFI = false
        var have_MobileData = false
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.allNetworkInfo
        for (netInfo in info) {
            if (netInfo.typeName == "WIFI") if (netInfo.isConnected) have_WIFI =
                true
            if (netInfo.typeName == "MOBILE") if (netInfo.isConnected) have_MobileData =
                true
        }
        return have_MobileData || have_WIFI
    }



}
