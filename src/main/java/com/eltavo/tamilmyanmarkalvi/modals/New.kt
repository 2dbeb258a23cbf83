/*
 * Holds one news item: id, title, description text and creation time.
 */
package com.eltavo.tamilmyanmarkalvi.modals

data class New(
    val id: Int,
    val NewsTitle: String,
    val NewsDescription: String,
    val created_at: String
)
