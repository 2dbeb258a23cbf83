/*
 * Holds ad settings: one value per ad format, plus a matching ID string for each.
 */
package com.eltavo.tamilmyanmarkalvi.modals

class Admob(
    val id: Int,
    val Banner: String,
    val Interstitial: String,
    val Native: String,
    val Rewarded: String,
    val Other: String,
    val BannerID: String,
    val InterstitialID: String,
    val NativeID: String,
    val RewardedID: String,
    val OtherID: String
)
