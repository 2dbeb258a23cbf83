/*
 * Lists categories in a RecyclerView and opens LessonActivity when a row is tapped. Tapping
 * records the chosen category's id and name in the shared DataExchange object, which carries the
 * selection instead of Intent extras.
 */
package com.eltavo.tamilmyanmarkalvi.adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.activities.LessonActivity
import com.eltavo.tamilmyanmarkalvi.connector.DataExchange
import com.eltavo.tamilmyanmarkalvi.modals.Category

class CategoryAdapter(val context: Context?, val cats: List<Category>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.adapter_categorylistrow,parent,false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cats.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val category = cats[position]
        holder.itemView.findViewById<TextView>(R.id.categoryname).text = category.CategoryName
        // startActivity only schedules the launch, so the DataExchange fields written after it are
        // set before LessonActivity is created; with a null context nothing starts but the fields
        // are still written.
        holder.itemView.setOnClickListener {
            val intent = Intent(context,LessonActivity::class.java)
            context?.startActivity(intent)
            DataExchange.categoryId = category.id
            DataExchange.categoryName = category.CategoryName
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}
