/*
 * Wraps the comment list that Gson reads from the JSON field named "data".
 */
package com.eltavo.tamilmyanmarkalvi.modals

import com.google.gson.annotations.SerializedName

 class Comments(@SerializedName("data") val singlecomments:List<Comment>)
