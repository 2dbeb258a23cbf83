/*
 * Same setup as the general builder, but rooted at the comment-creation path so relative paths
 * resolve beneath it.
 */
package com.eltavo.tamilmyanmarkalvi.services

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceBuilderComment {
    /**
     * The trailing slash keeps "create.php" from replacing the last path segment when Retrofit
     * resolves it.
     */
    private val BASE_URL = System.getProperty("api.host", "https://api.example") + "/insertcomment/api/createcomment/"

    // Create OKhttp client
    private val okHttpClient = OkHttpClient.Builder()

    private val builder = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient.build())

    private val retrofit = builder.build()

    /**
     * Proxies made here share this object's single client.
     */
    fun <T> buildService(serviceType: Class<T>): T {
        return retrofit.create(serviceType)
    }
}
