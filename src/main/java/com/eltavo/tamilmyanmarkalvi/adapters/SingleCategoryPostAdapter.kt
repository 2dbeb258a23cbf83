/*
 * Fills each list row with one post's title, date, details and image. Tapping a row opens
 * SinglePostActivity and copies that post's fields into the shared DataExchange object. The click
 * listener is set again on every bind, so a recycled row always carries the listener for the post
 * it now shows.
 */
package com.eltavo.tamilmyanmarkalvi.adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.activities.SinglePostActivity
import com.eltavo.tamilmyanmarkalvi.connector.DataExchange
import com.eltavo.tamilmyanmarkalvi.modals.Post
import kotlinx.android.synthetic.main.activity_single_category_post_list_rows.view.*

class SingleCategoryPostAdapter(val context: Context,val singlecatspost:List<Post>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // RecyclerView to attach it.
        val view = LayoutInflater.from(context).inflate(R.layout.activity_single_category_post_list_rows,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount() = singlecatspost.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView only passes positions from 0 up to getItemCount minus one, so this index
        // stays in range while the list is unchanged.
        val post = singlecatspost[position]
        holder.itemView.TvTitle.text = post.PostTitle
        holder.itemView.TvDate.text = post.PostingDate
        holder.itemView.TvDetails.text = post.PostDetails
        // Picasso fetches the image in the background and sets it into TvImage once it has loaded.
        Picasso.get().load(post.PostImageUrl).into(holder.itemView.TvImage)

        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context,SinglePostActivity::class.java)
                context.startActivity(intent)
                // The post travels through DataExchange fields rather than Intent extras. These
                // writes run just after startActivity, inside the same click handler.
                DataExchange.postId = post.id
                DataExchange.postTitle = post.PostTitle
                DataExchange.postingDate = post.PostingDate
                DataExchange.postImageUrl = post.PostImageUrl
                DataExchange.postDetails = post.PostDetails
            }

        })
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        }
}
