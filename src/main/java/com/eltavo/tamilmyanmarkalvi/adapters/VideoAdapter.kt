/*
 * Lists videos as rows with a thumbnail and a title. Tapping a row opens VideoActivity and stores
 * that video's URL and title in DataExchange for the next screen. The context is nullable, and the
 * click path uses a safe call on it.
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
import com.eltavo.tamilmyanmarkalvi.activities.VideoActivity
import com.eltavo.tamilmyanmarkalvi.connector.DataExchange
import com.eltavo.tamilmyanmarkalvi.modals.Video
import kotlinx.android.synthetic.main.adapter_video_list_row.view.*

class VideoAdapter(val context: Context?,val videos:List<Video>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_video_list_row,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = videos[position]

        // The !! assertions throw a NullPointerException if the synthetic lookup finds no
        // videoImage or videoName in the row.
        Picasso.get().load(video.VideoImgUrl).into(holder.itemView.videoImage!!)
        holder.itemView.videoName!!.text = video.VideoTitle

        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context,VideoActivity::class.java)
                // If context is null, no activity starts, but the DataExchange fields below are
                // still written.
                context?.startActivity(intent)
                DataExchange.videoUrl = video.VideoUrl
                DataExchange.videoTitle = video.VideoTitle
            }
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
