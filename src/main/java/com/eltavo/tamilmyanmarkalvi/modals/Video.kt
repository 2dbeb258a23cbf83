/*
 * One video entry; Gson fills each property from the JSON key with the same name.
 */
package com.eltavo.tamilmyanmarkalvi.modals

data class Video(
    val id: Int,
    val VideoTitle: String,
    val VideoImgUrl: String,
    val VideoUrl: String
)
