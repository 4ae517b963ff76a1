/*
 * Provides the search screen's navigation actions by passing each call, with its arguments
 * unchanged, to HomeGraphDirections. The private constructor leaves the companion as the only way
 * in, and the default values match those in SearchFragmentArgs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.HomeGraphDirections
import com.welrivex.yourparkingspace.domain.models.booking.Booking

class SearchFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSearchEntryFragment(
      searchType: String = "Park",
      searchText: String? = null,
      showNearbyIdResults: Boolean = false,
    ): NavDirections = HomeGraphDirections.actionGlobalSearchEntryFragment(searchType, searchText,
        showNearbyIdResults)

    /**
     * By default no single booking is passed and all three flags are false.
     */
    fun actionGlobalBookings(
      singleBooking: Booking? = null,
      isBookingActive: Boolean = false,
      isExpressBooking: Boolean = false,
      navigateToAmendBooking: Boolean = false,
    ): NavDirections = HomeGraphDirections.actionGlobalBookings(singleBooking, isBookingActive,
        isExpressBooking, navigateToAmendBooking)
  }
}
