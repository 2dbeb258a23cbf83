/*
 * Binds a list of New items to RecyclerView rows, each showing the item's NewsTitle, created_at
 * and NewsDescription in three TextViews. The adapter keeps no state beyond the given list, and
 * rows have no click handling.
 */
package com.eltavo.tamilmyanmarkalvi.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.modals.New

class NewsAdapter(val context: Context?, val news: List<New>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.fragment_news_list_row,parent,false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return news.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val n = news[position]
        holder.itemView.findViewById<TextView>(R.id.newsTitle).text = n.NewsTitle
        // created_at is shown exactly as stored, with no date formatting.
        holder.itemView.findViewById<TextView>(R.id.newsDate).text = n.created_at
        holder.itemView.findViewById<TextView>(R.id.newsDescription).text = n.NewsDescription
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
