/*
 * Fetches a list of Admob entries from the web service and shows them in a RecyclerView through
 * AdmobAdapter. onCreate sets the layout manager before it starts the request, and the response
 * callback then attaches the adapter. Failures are only logged, which leaves the list empty. No
 * progress indicator is shown while the request is pending.
 */
package com.eltavo.tamilmyanmarkalvi.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.eltavo.bluebooks.libby.Hybic
import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.adapters.AdmobAdapter
import com.eltavo.tamilmyanmarkalvi.modals.Admob
import com.eltavo.tamilmyanmarkalvi.services.ServiceBuilder
import com.eltavo.tamilmyanmarkalvi.services.WebService

import kotlinx.android.synthetic.main.activity_admob.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdmobActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admob)

        recyclerViewAdmob.apply {
            //set layout manager
            layoutManager = LinearLayoutManager(this@AdmobActivity)
        }

        loadAllAds()
    }

    //load all admob display
    private fun loadAllAds(){

        val service = ServiceBuilder.buildService(WebService::class.java)
        val requestCall = service.getAllAds()
        requestCall.enqueue(object: Callback<List<Admob>> {
            override  fun onFailure(call: Call<List<Admob>>, t: Throwable) {
                // toString turns a null throwable message into the text "null", so the log call
                // never receives null.
                Hybic.logmsg(t.message.toString())
            }
            override  fun onResponse(call: Call<List<Admob>>, response: Response<List<Admob>>) {
                // The response body must be a JSON array, passed to AdmobAdapter as Admob.
                val ads = response.body() ?: return
                // A null body has already returned above; here the RecyclerView is looked up
                // again, and the adapter is set only if the view is found.
                val rview=findViewById<RecyclerView>(R.id.recyclerViewAdmob)
                if(rview!=null) {
                    rview.adapter = AdmobAdapter(this@AdmobActivity, ads)
                }
            }
        })
    }
}
