/*
 * Shows videos in a two-column grid. onViewCreated starts loadAllVideos and then gives the
 * RecyclerView a GridLayoutManager, and the request's success callback attaches a VideoAdapter
 * over the returned list. Each view lookup goes through the fragment's nullable view with safe
 * calls, so a callback that runs after the view is gone changes nothing. newInstance stores two
 * strings in the arguments bundle, which onCreate reads back. onButtonPressed forwards a Uri to
 * the listener when one is set.
 */
package com.eltavo.tamilmyanmarkalvi.fragments

import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.ProgressBar

import com.eltavo.bluebooks.libby.Hybic
import com.eltavo.tamilmyanmarkalvi.R
import com.eltavo.tamilmyanmarkalvi.adapters.VideoAdapter
import com.eltavo.tamilmyanmarkalvi.modals.Video
import com.eltavo.tamilmyanmarkalvi.services.ServiceBuilder
import com.eltavo.tamilmyanmarkalvi.services.WebService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [VideoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VideoFragment : Fragment() {
    /**
     * Both stay null when the fragment has no arguments bundle or the keys are absent.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var listener: VideoFragment.OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment was created without newInstance; the let block is
        // then skipped.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //load all videos then
        loadAllVideos()
        // The layout manager is attached right after the request is enqueued; the grid is
        // configured before the response callback sets the adapter.
        this.view?.findViewById<RecyclerView>(R.id.recyclerViewVideos)?.apply {
            layoutManager = GridLayoutManager(this@VideoFragment.context, 2)
        }
    }

    private fun loadAllVideos() {
        // Shown before the request; each callback sets it back to INVISIBLE.
        view?.findViewById<ProgressBar>(R.id.progressBarVideos)?.visibility = View.VISIBLE
        val service = ServiceBuilder.buildService(WebService::class.java)
        val call = service.getAllVideos()
        call.enqueue(object : Callback<List<Video>> {
            override fun onFailure(call: Call<List<Video>>, t: Throwable) {
                // A Throwable without a message logs "null" through toString on the nullable
                // message.
                Hybic.logmsg(t.message.toString())
                view?.findViewById<ProgressBar>(R.id.progressBarVideos)?.visibility =
                    View.INVISIBLE
            }

            override fun onResponse(call: Call<List<Video>>, response: Response<List<Video>>) {
                // Hidden first, so the bar goes away even when a null body makes the method return
                // early.
                view?.findViewById<ProgressBar>(R.id.progressBarVideos)?.visibility =
                    View.INVISIBLE
                // The body is the JSON array of videos that VideoAdapter shows.
                val result = response.body() ?: return
                view?.findViewById<RecyclerView>(R.id.recyclerViewVideos)?.apply {
                    // The adapter gets the whole list as returned, in its original order.
                    adapter = VideoAdapter(this@VideoFragment.context, result)
                }
            }
        })
    }

    /**
     * Does nothing when no listener is set.
     */
    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    /**
     * Receives interaction events from this fragment.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {

        /**
         * Lets Java callers write VideoFragment.newInstance(...) without going through Companion.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VideoFragment().apply {
                // The values go in the arguments bundle rather than straight into the fields, so
                // onCreate can restore them when the framework recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    lateinit var mediaController: MediaController
    var str_url = "https://videos.example/Anirudh_Ravichander_-_Aaluma_Doluma_(Asian_Network_Live_2017).mp4"

}
