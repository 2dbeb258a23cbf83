/*
 * Shows a list of Admob records in a RecyclerView, one row per element, with each row's single
 * TextView set to the record's Banner value. The ViewHolder holds no view references, so the
 * TextView is looked up again on every bind.
 */
package com.eltavo.tamilmyanmarkalvi.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.modals.Admob

class AdmobAdapter(val context: Context?, val ads: List<Admob>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.activity_admob_list_row,parent,false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ads.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val admob = ads[position]
        // The text is replaced on each bind, so a recycled row never keeps an earlier banner.
        holder.itemView.findViewById<TextView>(R.id.ttt).text = admob.Banner

    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
