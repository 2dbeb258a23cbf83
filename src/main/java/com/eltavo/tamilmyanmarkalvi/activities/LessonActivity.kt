/*
 * Lists the posts of one category. onCreate reads the category's name and id from the shared
 * DataExchange object, so both must be set before this activity starts. It titles the action bar
 * with the name and requests that category's posts through the Retrofit WebService. The request is
 * enqueued, so its callback runs later. Either outcome hides the progress bar; a failure only logs
 * its message, and a body fills the RecyclerView through a SingleCategoryPostAdapter.
 */
package com.eltavo.tamilmyanmarkalvi.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.eltavo.bluebooks.libby.Hybic
import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.adapters.SingleCategoryPostAdapter
import com.eltavo.tamilmyanmarkalvi.connector.DataExchange
import com.eltavo.tamilmyanmarkalvi.modals.Posts
import com.eltavo.tamilmyanmarkalvi.services.ServiceBuilder
import com.eltavo.tamilmyanmarkalvi.services.WebService

import kotlinx.android.synthetic.main.activity_lesson.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The posts of the category that CategoryAdapter recorded in DataExchange.
 */
class LessonActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson)

        val actionbar = supportActionBar
        // The `!!` throws if the theme gives this activity no action bar; the title is whatever
        // name an earlier screen left in DataExchange.
        actionbar!!.title = DataExchange.categoryName
        actionbar.setDisplayHomeAsUpEnabled(true)
        actionbar.setDisplayShowHomeEnabled(true)

        recyclerViewLesson.layoutManager = LinearLayoutManager(this)
        loadSingleCategoryPost(DataExchange.categoryId)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun loadSingleCategoryPost(categoryId: Int) {
        progressBarLesson.visibility = View.VISIBLE
        val service = ServiceBuilder.buildService(WebService::class.java)
        service.getSingleCategoryPost(categoryId).enqueue(object : Callback<Posts> {
            override fun onFailure(call: Call<Posts>, t: Throwable) {
                progressBarLesson.visibility = View.INVISIBLE
                // `t.message` may be null, in which case the logged text is the string "null".
                Hybic.logmsg(t.message.toString())
            }

            override fun onResponse(call: Call<Posts>, response: Response<Posts>) {
                progressBarLesson.visibility = View.INVISIBLE
                // Retrofit gives a null body for a non-2xx status, so an error answer, or a body
                // with no post list, returns here with the list left without an adapter.
                val posts = response.body()?.singlecatposts ?: return
                recyclerViewLesson.adapter = SingleCategoryPostAdapter(this@LessonActivity, posts)
            }
        })
    }
}
