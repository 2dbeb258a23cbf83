/*
 * Holds one page record: its id, name, title and description text.
 */
package com.eltavo.tamilmyanmarkalvi.modals

data class About(
    val id: Int,
    val PageName: String,
    val PageTitle: String,
    val Description: String
)
