package com.eltavo.tamilmyanmarkalvi.connector

/**
 * Process-wide mutable values shared between screens, kept until overwritten and starting at 1 or
 * empty strings.
 */
object DataExchange {
    var categoryId:Int = 1
    var categoryName:String=""

    var postId:Int=1
    var postTitle:String=""
    var postImageUrl:String=""
    var postDetails:String=""
    var postingDate:String=""

    var videoUrl:String=""
    var videoTitle:String=""
}
