/*
 * Gson fills singlecatposts from the JSON "data" array, one Post per element.
 */
package com.eltavo.tamilmyanmarkalvi.modals

import com.google.gson.annotations.SerializedName

class Posts(
    @SerializedName("data")
    val singlecatposts: List<Post>
)
