/*
 * Builds one Retrofit instance, with Gson conversion and an OkHttp client, when the object is
 * first used, and makes typed API proxies from it.
 */
package com.eltavo.tamilmyanmarkalvi.services

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceBuilder {

    /**
     * The host comes from the api.host system property, or a default; the trailing slash lets
     * relative paths like "cats" resolve under /public/api/.
     */
    private val BASE_URL = System.getProperty("api.host", "https://api.example") + "/public/api/"

    // Create OKhttp client
    private val okHttpClient = OkHttpClient.Builder()

    private val builder = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient.build())

    private val retrofit = builder.build()

    /**
     * For example, buildService(WebService::class.java) returns a proxy that sends the interface's
     * annotated requests.
     */
    fun <T> buildService(serviceType: Class<T>): T {
        return retrofit.create(serviceType)
    }
}
