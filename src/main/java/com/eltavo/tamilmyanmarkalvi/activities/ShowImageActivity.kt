package com.eltavo.tamilmyanmarkalvi.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.squareup.picasso.Picasso
import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.connector.DataExchange

import kotlinx.android.synthetic.main.activity_show_image.*

/**
 * The image of the post that SinglePostActivity shows, on a screen of its own.
 */
class ShowImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_image)
        Picasso.get().load(DataExchange.postImageUrl).into(showImage)
    }
}
