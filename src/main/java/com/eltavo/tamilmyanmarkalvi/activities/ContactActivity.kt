/*
 * Shows the contact layout under an action bar titled "Contact" with an up arrow, and makes that
 * arrow act as the back button.
 */
package com.eltavo.tamilmyanmarkalvi.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.eltavo.tamilmyanmarkalvi.R

class ContactActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)

        // The `!!` throws if the activity's theme gives it no action bar.
        val supportActionBar = getSupportActionBar()!!
        supportActionBar.setTitle("Contact")
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
