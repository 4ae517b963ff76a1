/*
 * Ties a variant key that gets prominent display to the string resource used as its title.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

import androidx.annotation.StringRes
import unnamed.R

enum class ProminentVariants(
    val key: String,
    @StringRes val labelRes: Int
) {
    UBER_PARK_AND_GO("park-and-go-uber", R.string.title_airport_rides)
}
