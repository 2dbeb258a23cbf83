/*
 * Shows one post whose title, image, details and date are read from the shared DataExchange
 * object, and lets the reader open all comments, open the image, or submit a new comment. onCreate
 * fills the views and wires three click listeners. The submit listener checks the three input
 * fields in order, then sends the comment through a Retrofit service built by
 * ServiceBuilderComment. The request runs asynchronously with enqueue, and the form is cleared
 * straight away rather than in the callback. DataExchange must already hold the post fields when
 * this activity is created.
 */
package com.eltavo.tamilmyanmarkalvi.activities

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.eltavo.bluebooks.libby.Hybic
import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.connector.DataExchange
import com.eltavo.tamilmyanmarkalvi.modals.ErrorMessager
import com.eltavo.tamilmyanmarkalvi.services.ServiceBuilderComment
import com.eltavo.tamilmyanmarkalvi.services.WebServiceComment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SinglePostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_post)
        // supportActionBar is null when the theme supplies no action bar, and the !! below would
        // then throw.
        val actionbar = supportActionBar
        //set actionbar title
        actionbar!!.title = DataExchange.postTitle
        //set back button
        actionbar.setDisplayHomeAsUpEnabled(true)
        actionbar.setDisplayShowHomeEnabled(true)



        val actTitle = findViewById<TextView>(R.id.Title)
        actTitle.text = DataExchange.postTitle

        // Picasso loads the image off the main thread and sets it into the ImageView when it
        // arrives; the same view also opens ShowImageActivity below.
        Picasso.get().load(DataExchange.postImageUrl).into(findViewById<ImageView>(R.id.Image))
        val actDetail = findViewById<TextView>(R.id.Details)
        actDetail.text = DataExchange.postDetails

        val actDate = findViewById<TextView>(R.id.PostDate)
        actDate.text = DataExchange.postingDate

        findViewById<Button>(R.id.btn_showallcomments).setOnClickListener {
            // Neither Intent carries extras, so the started activity receives nothing from this
            // screen through the Intent itself.
            Intent(this, ShowAllComments::class.java).also { startActivity(it) }
        }

        findViewById<ImageView>(R.id.Image).setOnClickListener {
            Intent(this, ShowImageActivity::class.java).also { startActivity(it) }
        }

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val name = findViewById<EditText>(R.id.commentname).text.toString()
            val email = findViewById<EditText>(R.id.commentemail).text.toString()
            // Only the comment text is trimmed: a name of a single space passes the check below,
            // while a comment of only spaces counts as empty.
            val details: String = findViewById<EditText>(R.id.commentdetails).text.trim().toString()


            // Checks run in order and stop at the first empty field, so only that field gets the
            // error and the focus.
            if(name.equals("")){
                findViewById<EditText>(R.id.commentname).setError("Name required")
                findViewById<EditText>(R.id.commentname).requestFocus()
            }else if(email.equals("")){
                findViewById<EditText>(R.id.commentemail).setError("Email required")
                findViewById<EditText>(R.id.commentemail).requestFocus()
            }else if(details.equals("")) {
                findViewById<EditText>(R.id.commentdetails).setError("Comment required")
                findViewById<EditText>(R.id.commentdetails).requestFocus()
            }else{

                val service  =  ServiceBuilderComment.buildService(WebServiceComment::class.java)
                service.newComment(
                    DataExchange.postId,
                    name,
                    email,
                    details,
                    1

                ).enqueue(
                    object : Callback<ErrorMessager> {
                        override fun onFailure(call:
                                               Call<ErrorMessager>, t:
                                               Throwable) {
                            // On a network or conversion failure the message is only logged; the
                            // user is shown nothing.
                            Hybic.logmsg(t.message.toString())
                        }

                        override fun onResponse(call:
                                                Call<ErrorMessager>, response:
                                                Response<ErrorMessager>) {
                        }
                    }
                )

                // enqueue returns at once, so these clears run before the server answers and
                // happen whether the request succeeds or fails.
                findViewById<EditText>(R.id.commentname).text.clear()
                findViewById<EditText>(R.id.commentemail).text.clear()
                findViewById<EditText>(R.id.commentdetails).text.clear()
            }
        }
    }

    /**
     * The action bar's up arrow acts like the back button; returning true marks the event as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
