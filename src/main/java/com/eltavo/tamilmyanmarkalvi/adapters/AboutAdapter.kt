/*
 * Binds a list of About records to RecyclerView rows, one row per element, each showing three of
 * the record's text fields. The plain ViewHolder holds no view references, so the TextViews are
 * looked up again on every bind.
 */
package com.eltavo.tamilmyanmarkalvi.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.modals.About

class AboutAdapter(val context: Context?, val abouts: List<About>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.activity_about_list_row,parent,false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return abouts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val about = abouts[position]
        // PageTitle goes into the view named aboutVersion, so that line of the row shows the page
        // title.
        holder.itemView.findViewById<TextView>(R.id.aboutTitle).text = about.PageName
        holder.itemView.findViewById<TextView>(R.id.aboutVersion).text = about.PageTitle
        holder.itemView.findViewById<TextView>(R.id.aboutDescription).text = about.Description
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
