/*
 * Holds six nullable Long values, read from the snake_case JSON keys named in its @Json
 * annotations through a generated Moshi adapter. It is Parcelable through the Parcelize plugin, so
 * it can be written into Android Parcels.
 */
package com.welrivex.yourparkingspace.data.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class LinkedLocations(
    @Json(name = "pre_book_st")
    val preBookShortTerm: Long?,

    @Json(name = "pre_book_lt")
    val preBookLongTerm: Long?,

    @Json(name = "book_now")
    val bookNow: Long?,

    @Json(name = "post_pay")
    val postPay: Long?,

    @Json(name = "post_pay_anpr")
    val postPayAnpr: Long?,

    @Json(name = "linked_site_id")
    val linkedSiteId: Long?
) : Parcelable
