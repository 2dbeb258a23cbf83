/*
 * Shows a read-only list of comments. Each Comment's name, date and text are bound into the three
 * text views of an inflated row. Rows have no click handling, and the holder adds no fields.
 */
package com.eltavo.tamilmyanmarkalvi.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.modals.Comment
import kotlinx.android.synthetic.main.activity_single_comment_post_list_rows.view.*

class SingleCommentPostAdapter(val context: Context, val singlecatscomment:List<Comment>):
RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_single_comment_post_list_rows,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount() = singlecatscomment.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       val comment = singlecatscomment[position]
        // Every field is overwritten on each bind, so a recycled row shows nothing left over from
        // an earlier comment.
        holder.itemView.TvName.text = comment.name
        holder.itemView.TvCommentDate.text = comment.PostingDate
        holder.itemView.TvComment.text = comment.comment
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
