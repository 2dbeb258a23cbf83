/*
 * Sends a new comment as a form-encoded POST to create.php, and Gson parses the reply as
 * ErrorMessager.
 */
package com.eltavo.tamilmyanmarkalvi.services

import com.eltavo.tamilmyanmarkalvi.modals.ErrorMessager
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WebServiceComment {
    @FormUrlEncoded
    @POST("create.php")
    fun newComment(
        @Field("postId") postId : Int,
        @Field("name") name:String,
        @Field("email") email : String,
        @Field("comment") comment : String,
        @Field("status") status: Int): Call<ErrorMessager>
}
