/*
 * Immutable screen state for extending a parking session, from the booked duration and price to a
 * chosen duration and its quoted price.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.models.Currency
import java.util.Date

data class MppExtendSessionState(
  val locationId: String,
  val locationName: String,
  val siteId: String,
  val start: Date,
  val end: Date,
  val bookedDurationMins: Int,
  val paidPrice: Double,
  val selectedDurationMins: Int,
  val updatedPrice: Double,
  val maxDurationMins: Int = 480,
  val durationInterval: Int = 30,
  val loading: Boolean = false,
  val quoteLoading: Boolean = false,
  val quoteError: Boolean = false,
  val tariffLoading: Boolean = false,
  val currency: Currency?) {
  /**
   * Extra cost of the extension, for example 12.5 updated minus 10.0 paid gives 2.5. It is
   * negative if the new price is lower.
   */
  val priceDifference get() = updatedPrice - paidPrice
  /**
   * True while any of the three loading flags is set.
   */
  val isBusy: Boolean get() = quoteLoading || tariffLoading || loading
}
