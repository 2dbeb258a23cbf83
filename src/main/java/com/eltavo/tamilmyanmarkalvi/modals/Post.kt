/*
 * Carries one post's fields; @Parcelize generates the Parcelable code so a Post can be passed in
 * an Intent or Bundle.
 */
package com.eltavo.tamilmyanmarkalvi.modals

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Post(
    val id: Int,
    val PostTitle: String,
    val CategoryId: Int,
    val PostDetails: String,
    val PostingDate: String,
    val UpdationDate: String,
    val PostImageUrl: String
) : Parcelable
