/*
 * Declares the GET endpoints relative to the creating Retrofit's base URL; each method returns an
 * unrun Call, and Gson maps the response body to the declared type.
 */
package com.eltavo.tamilmyanmarkalvi.services

import com.eltavo.tamilmyanmarkalvi.modals.About
import com.eltavo.tamilmyanmarkalvi.modals.Admob
import com.eltavo.tamilmyanmarkalvi.modals.Category
import com.eltavo.tamilmyanmarkalvi.modals.Comments
import com.eltavo.tamilmyanmarkalvi.modals.New
import com.eltavo.tamilmyanmarkalvi.modals.Posts
import com.eltavo.tamilmyanmarkalvi.modals.Video
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface WebService {

    @GET("cats")
    fun getAllCategory(): Call<List<Category>>

    @GET("news")
    fun getAllNews(): Call<List<New>>

    @GET("ads")
    fun getAllAds(): Call<List<Admob>>

    @GET("pages")
    fun getAllPages(): Call<List<About>>

    @GET("videos")
    fun getAllVideos(): Call<List<Video>>

    /**
     * {id} is replaced by the argument, so id 3 requests post/singlecat/3; the reply is an object
     * whose "data" array holds the posts.
     */
    @GET("post/singlecat/{id}")
    fun getSingleCategoryPost(@Path("id") id: Int) : Call<Posts>

    /**
     * Uses the same path substitution; the body is parsed as Comments.
     */
    @GET("post/singlecomment/{id}")
    fun getSingleComment(@Path("id") id: Int) :Call<Comments>

}
