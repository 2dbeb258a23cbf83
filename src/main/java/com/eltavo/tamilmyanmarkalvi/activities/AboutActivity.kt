/*
 * Shows a list of About pages, fetched from the web service, in a RecyclerView, with an up arrow
 * in the action bar that acts as Back. onCreate starts the asynchronous request before it sets the
 * layout manager. This order works because Retrofit's Android callback runs later on the main
 * thread, and only that callback attaches the adapter. The progress bar is visible while the
 * request is pending and is hidden on both success and failure.
 */
package com.eltavo.tamilmyanmarkalvi.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.eltavo.bluebooks.libby.Hybic
import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.adapters.AboutAdapter
import com.eltavo.tamilmyanmarkalvi.modals.About
import com.eltavo.tamilmyanmarkalvi.services.ServiceBuilder
import com.eltavo.tamilmyanmarkalvi.services.WebService

import kotlinx.android.synthetic.main.activity_about.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        var supportActionBar=getSupportActionBar()!!
        supportActionBar.setTitle("About")
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setDisplayShowHomeEnabled(true)
        loadAllPage()
        //recyclerViewAbout
        recyclerViewAbout.apply {
            //set layout manager
            layoutManager = LinearLayoutManager(this@AboutActivity)
        }
    }


    /**
     * Treats the action-bar up arrow as a Back press and returns true to mark the navigation as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun loadAllPage(){
        progressBarAbout.visibility=View.VISIBLE
        val service = ServiceBuilder.buildService(WebService::class.java)
        val requestCall = service.getAllPages()
        requestCall.enqueue(object: Callback<List<About>> {
            override  fun onFailure(call: Call<List<About>>, t: Throwable) {
                // Failure is only logged, so the list stays empty; toString turns a null message
                // into the text "null".
                Hybic.logmsg(t.message.toString())
                progressBarAbout.visibility=View.INVISIBLE
            }
            override  fun onResponse(call: Call<List<About>>, response: Response<List<About>>) {
                // The progress bar is hidden before the body is checked, so it also disappears
                // when the body is null.
                progressBarAbout.visibility=View.INVISIBLE
                // The response body must be a JSON array of About.
                val pages = response.body() ?: return
                recyclerViewAbout.adapter=AboutAdapter(this@AboutActivity,pages)

            }
        })
    }

}
