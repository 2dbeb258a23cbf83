/*
 * Loads the lesson categories and shows them in a vertical list. onViewCreated gives the
 * RecyclerView a linear layout manager, then calls load, which requests all categories from the
 * web service. When the list arrives, load wraps it in a CategoryAdapter. The progress bar shown
 * before the request is hidden by whichever callback runs, so a failed request leaves an empty
 * list with only a log line.
 */
package com.eltavo.tamilmyanmarkalvi.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.eltavo.bluebooks.libby.Hybic
import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.adapters.CategoryAdapter
import com.eltavo.tamilmyanmarkalvi.modals.Category
import com.eltavo.tamilmyanmarkalvi.services.ServiceBuilder
import com.eltavo.tamilmyanmarkalvi.services.WebService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The Lesson tab: the categories; a tap opens the posts of one (CategoryAdapter).
 */
class LessonsFragment : Fragment() {

    /**
     * Only inflates the layout; the list and the request are set up in onViewCreated, once the
     * view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lessons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before load starts, so the RecyclerView can lay out rows as
        // soon as the callback attaches an adapter.
        view.findViewById<RecyclerView>(R.id.recyclerViewLessons).layoutManager = LinearLayoutManager(context)
        load(view)
    }

    private fun load(view: View) {
        // The progress bar stays visible until one of the two callbacks hides it.
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBarLessons)
        progressBar.visibility = View.VISIBLE
        val service = ServiceBuilder.buildService(WebService::class.java)
        service.getAllCategory().enqueue(object : Callback<List<Category>> {
            override fun onFailure(call: Call<List<Category>>, t: Throwable) {
                // A Throwable with no message logs the text "null", because toString is called on
                // the nullable message.
                Hybic.logmsg(t.message.toString())
                // INVISIBLE hides the bar but keeps its layout space.
                progressBar.visibility = View.INVISIBLE
            }

            override fun onResponse(call: Call<List<Category>>, response: Response<List<Category>>) {
                progressBar.visibility = View.INVISIBLE
                // A null body, as Retrofit returns for a non-success status, returns early before
                // any adapter is set, so the list stays empty.
                view.findViewById<RecyclerView>(R.id.recyclerViewLessons).adapter = CategoryAdapter(context, response.body() ?: return)
            }
        })
    }
}
