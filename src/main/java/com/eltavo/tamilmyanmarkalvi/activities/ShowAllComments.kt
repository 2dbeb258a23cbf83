/*
 * Shows the comments of one post, whose id is read from DataExchange.postId. The id is read once
 * when the screen is created, so it needs to hold the wanted post's id before this activity
 * starts. The request goes through WebService.getSingleComment, and its Comments result supplies
 * the singlecomments list that SingleCommentPostAdapter displays. The progress bar covers the time
 * the call is pending and is hidden on success and failure alike. The action-bar up arrow acts as
 * Back.
 */
package com.eltavo.tamilmyanmarkalvi.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.eltavo.bluebooks.libby.Hybic
import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.adapters.SingleCommentPostAdapter
import com.eltavo.tamilmyanmarkalvi.connector.DataExchange
import com.eltavo.tamilmyanmarkalvi.modals.Comments
import com.eltavo.tamilmyanmarkalvi.services.ServiceBuilder
import com.eltavo.tamilmyanmarkalvi.services.WebService

import kotlinx.android.synthetic.main.activity_show_all_comments.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowAllComments : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_all_comments)

        var supportActionBar=getSupportActionBar()!!
        supportActionBar.setTitle("Comments")
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setDisplayShowHomeEnabled(true)

        //load the comments for that post
        loadAllSingleComment(DataExchange.postId)
        //recyclerViewShowAllComments
        recyclerViewShowAllComments.apply {
            //set layout manager
            layoutManager = LinearLayoutManager(this@ShowAllComments)
        }
    }

    /**
     * Treats the up arrow as a Back press and returns true to mark the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }



    /**
     * Sends postId unchanged to the service and attaches the adapter only after an asynchronous
     * response arrives.
     */
    private fun  loadAllSingleComment(postId :Int){
        progressBarShowAllComments.visibility=View.VISIBLE
        val service = ServiceBuilder.buildService(WebService::class.java)
        val requestCall = service.getSingleComment(postId)
        requestCall.enqueue(object: Callback<Comments> {
            override  fun onFailure(call: Call<Comments>, t: Throwable) {
                progressBarShowAllComments.visibility=View.INVISIBLE
                // Failure is only logged, so the list stays empty.
                Hybic.logmsg(t.message.toString())
            }
            override  fun onResponse(call: Call<Comments>, response: Response<Comments>) {
                progressBarShowAllComments.visibility=View.INVISIBLE
                // If either the body or its singlecomments list is null, the method returns
                // without an adapter; the progress bar was already hidden on the line before.
                val comments = response.body()?.singlecomments ?: return

                recyclerViewShowAllComments.adapter= SingleCommentPostAdapter(this@ShowAllComments,comments)
            }
        })
    }
}
