/*
 * Holds one category that the lessons list shows: id, name, description.
 */
package com.eltavo.tamilmyanmarkalvi.modals

data class Category(
    val id: Int,
    val CategoryName: String,
    val Description: String
)
