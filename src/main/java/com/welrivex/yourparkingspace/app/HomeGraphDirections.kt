/*
 * Defines the navigation actions for two global destinations. Each data class holds its arguments
 * and packs them into a Bundle under fixed keys whenever navigation reads arguments. The companion
 * factories build these classes with the same defaults and return them as NavDirections.
 */
package com.welrivex.yourparkingspace.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

/**
 * With a private constructor, only the nested classes and the companion functions can be used.
 */
class HomeGraphDirections private constructor() {
  data class ActionGlobalSearchEntryFragment(
    val searchType: String = "Park",
    val searchText: String? = null,
    val showNearbyIdResults: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_searchEntryFragment

    /**
     * A new Bundle is built on every read. A null searchText is stored under its key as null.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("searchType", this.searchType)
        result.putString("searchText", this.searchText)
        result.putBoolean("showNearbyIdResults", this.showNearbyIdResults)
        return result
      }
  }

  data class ActionGlobalBookings(
    val singleBooking: Booking? = null,
    val isBookingActive: Boolean = false,
    val isExpressBooking: Boolean = false,
    val navigateToAmendBooking: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_bookings

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Whether Booking is Parcelable or Serializable is checked at runtime to pick the put
        // method. If Booking is neither, no singleBooking entry is written.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("singleBooking", this.singleBooking)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("singleBooking", this.singleBooking as Serializable?)
        }
        result.putBoolean("isBookingActive", this.isBookingActive)
        result.putBoolean("isExpressBooking", this.isExpressBooking)
        result.putBoolean("navigateToAmendBooking", this.navigateToAmendBooking)
        return result
      }
  }

  /**
   * The factory defaults match the data class defaults, for example searchType "Park" and false
   * for every flag.
   */
  companion object {
    public fun actionGlobalSearchEntryFragment(
      searchType: String = "Park",
      searchText: String? = null,
      showNearbyIdResults: Boolean = false
    ): NavDirections = ActionGlobalSearchEntryFragment(searchType, searchText, showNearbyIdResults)

    public fun actionGlobalBookings(
      singleBooking: Booking? = null,
      isBookingActive: Boolean = false,
      isExpressBooking: Boolean = false,
      navigateToAmendBooking: Boolean = false
    ): NavDirections = ActionGlobalBookings(singleBooking, isBookingActive, isExpressBooking,
        navigateToAmendBooking)
  }
}
