/*
 * Holds one comment; @Parcelize generates its Parcelable code for passing it in Bundles.
 */
package com.eltavo.tamilmyanmarkalvi.modals

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class Comment(
    val id: Int,
    val name: String,
    val email: String,
    val comment: String,
    val PostingDate: String
):Parcelable
