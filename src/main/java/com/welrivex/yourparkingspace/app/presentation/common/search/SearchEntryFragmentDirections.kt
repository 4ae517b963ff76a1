/*
 * Offers two navigation actions from the search entry screen, and each passes its arguments
 * unchanged to HomeGraphDirections. The private constructor leaves only the companion functions
 * usable.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.HomeGraphDirections
import com.welrivex.yourparkingspace.domain.models.Booking

class SearchEntryFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalBookings(
        singleBooking: Booking? = null,
        isBookingActive: Boolean = false,
    ): NavDirections = HomeGraphDirections.actionGlobalBookings(singleBooking, isBookingActive)

    /**
     * These defaults match SearchEntryFragmentArgs, so omitted arguments read back as "Park" and
     * null.
     */
    public fun actionGlobalSearchEntryFragment(searchType: String = "Park", searchText: String? =
        null): NavDirections = HomeGraphDirections.actionGlobalSearchEntryFragment(searchType,
        searchText)
  }
}
