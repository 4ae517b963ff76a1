/*
 * Sealed set of resource bundles for the search screen, one object per mode, each giving a
 * background colour, a thumbnail colour, a hint string and a title string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.models

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.welrivex.yourparkingspace.R

sealed class SearchScreenStyle(
    @ColorRes val backgroundColorRes: Int,
    @ColorRes val thumbnailColorRes: Int,
    @StringRes val hintTextRes: Int,
    @StringRes val titleTextRes: Int
) {

    object Park : SearchScreenStyle(
        backgroundColorRes = R.color.primary2DC98A,
        thumbnailColorRes = R.color.primary52F2B2,
        hintTextRes = com.welrivex.yourparkingspace.app.R.string.park_search_default_text,
        titleTextRes = com.welrivex.yourparkingspace.app.R.string.search_parking_title
    )

    object Charge : SearchScreenStyle(
        backgroundColorRes = R.color.secondary44B8F3,
        thumbnailColorRes = R.color.neutral8AA4B3,
        hintTextRes = com.welrivex.yourparkingspace.app.R.string.charge_search_default_text,
        titleTextRes = com.welrivex.yourparkingspace.app.R.string.search_for_ev_chargers_title
    )
}
