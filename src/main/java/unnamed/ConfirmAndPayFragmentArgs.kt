/*
 * Rebuilds the confirm-and-pay screen's navigation arguments from a Bundle by reading the ten keys
 * one at a time in constructor order, then building the object in one call. Every key except
 * quoteExpiryParams must be present, otherwise an IllegalArgumentException names the missing key;
 * quoteExpiryParams falls back to null. Object values are fetched with Bundle.get and cast, after
 * a reflective check that the declared type is Parcelable or Serializable. spaceDetails,
 * vehicleSelectionDetails, bookingQuote and reservationRequest also reject a stored null, while
 * shortTermParkingSessions, longTermParkingDetails and promoCode accept one.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import java.io.Serializable

/**
 * As a data class holding an Array, equals and hashCode compare shortTermParkingSessions by array
 * identity, so two instances with equal session contents in separate arrays are not equal.
 */
data class ConfirmAndPayFragmentArgs(
	val spaceDetails: SpaceDetails,
	val vehicleSelectionDetails: VehicleSelectionDetails,
	val shortTermParkingSessions: Array<ShortTermSession>?,
	val longTermParkingDetails: LongTermParkingDetails?,
	val bookingQuote: BookingQuote,
	val promoCode: String?,
	val isLoggedIn: Boolean,
	val reservationRequest: ReservationRequest,
	val popToDestination: Int,
	val quoteExpiryParams: UberQuoteExpiryParams?
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ConfirmAndPayFragmentArgs {
			// Set before any read because the bundle may unparcel its contents lazily on first
			// access and needs a class loader that can see these model classes.
			bundle.setClassLoader(ConfirmAndPayFragmentArgs::class.java.classLoader)
			val __spaceDetails : SpaceDetails?
			if (bundle.containsKey("spaceDetails")) {
				// The check tests the declared class, not the stored value, so it gives the same
				// answer on every call and only a type implementing neither interface reaches the
				// throw.
				if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
						Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
					__spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
				} else {
					throw UnsupportedOperationException(SpaceDetails::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// A present key holding null is treated like a bad value rather than a missing
				// one, so callers get a distinct message for each case.
				if (__spaceDetails == null) {
					throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
			}
			val __vehicleSelectionDetails : VehicleSelectionDetails?
			if (bundle.containsKey("vehicleSelectionDetails")) {
				if (Parcelable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)
						|| Serializable::class.java.isAssignableFrom(VehicleSelectionDetails::class.java)) {
					__vehicleSelectionDetails = bundle.get("vehicleSelectionDetails") as VehicleSelectionDetails?
				} else {
					throw UnsupportedOperationException(VehicleSelectionDetails::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__vehicleSelectionDetails == null) {
					throw IllegalArgumentException("Argument \"vehicleSelectionDetails\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"vehicleSelectionDetails\" is missing and does not have an android:defaultValue")
			}
			// The key is required even though its value may be null: absent throws,
			// present-with-null yields a null array.
			val __shortTermParkingSessions : Array<ShortTermSession>?
			if (bundle.containsKey("shortTermParkingSessions")) {
				// The Parcelable[] is copied into a typed ShortTermSession array element by
				// element; any element of another type fails the cast with a ClassCastException.
				__shortTermParkingSessions = bundle.getParcelableArray("shortTermParkingSessions")?.map { parcel ->
					parcel as ShortTermSession
				}?.toTypedArray()
			} else {
				throw IllegalArgumentException("Required argument \"shortTermParkingSessions\" is missing and does not have an android:defaultValue")
			}
			// Unlike spaceDetails there is no null check after the read, so a stored null passes
			// through as a null longTermParkingDetails.
			val __longTermParkingDetails : LongTermParkingDetails?
			if (bundle.containsKey("longTermParkingDetails")) {
				if (Parcelable::class.java.isAssignableFrom(LongTermParkingDetails::class.java) ||
						Serializable::class.java.isAssignableFrom(LongTermParkingDetails::class.java)) {
					__longTermParkingDetails =
							bundle.get("longTermParkingDetails") as LongTermParkingDetails?
				} else {
					throw UnsupportedOperationException(LongTermParkingDetails::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"longTermParkingDetails\" is missing and does not have an android:defaultValue")
			}
			val __bookingQuote : BookingQuote?
			if (bundle.containsKey("bookingQuote")) {
				if (Parcelable::class.java.isAssignableFrom(BookingQuote::class.java) ||
						Serializable::class.java.isAssignableFrom(BookingQuote::class.java)) {
					__bookingQuote = bundle.get("bookingQuote") as BookingQuote?
				} else {
					throw UnsupportedOperationException(BookingQuote::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__bookingQuote == null) {
					throw IllegalArgumentException("Argument \"bookingQuote\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"bookingQuote\" is missing and does not have an android:defaultValue")
			}
			// getString yields null when the stored value is null, which is accepted since
			// promoCode is nullable, but the key itself must still exist.
			val __promoCode : String?
			if (bundle.containsKey("promoCode")) {
				__promoCode = bundle.getString("promoCode")
			} else {
				throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
			}
			val __isLoggedIn : Boolean
			if (bundle.containsKey("isLoggedIn")) {
				// Presence is checked first, so the default false from getBoolean only appears if
				// the stored value is not a boolean.
				__isLoggedIn = bundle.getBoolean("isLoggedIn")
			} else {
				throw IllegalArgumentException("Required argument \"isLoggedIn\" is missing and does not have an android:defaultValue")
			}
			val __reservationRequest : ReservationRequest?
			if (bundle.containsKey("reservationRequest")) {
				if (Parcelable::class.java.isAssignableFrom(ReservationRequest::class.java) ||
						Serializable::class.java.isAssignableFrom(ReservationRequest::class.java)) {
					__reservationRequest = bundle.get("reservationRequest") as ReservationRequest?
				} else {
					throw UnsupportedOperationException(ReservationRequest::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__reservationRequest == null) {
					throw IllegalArgumentException("Argument \"reservationRequest\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"reservationRequest\" is missing and does not have an android:defaultValue")
			}
			val __popToDestination : Int
			if (bundle.containsKey("popToDestination")) {
				// As with isLoggedIn, getInt returns 0 only when the key holds a non-int value,
				// because absence was already rejected.
				__popToDestination = bundle.getInt("popToDestination")
			} else {
				throw IllegalArgumentException("Required argument \"popToDestination\" is missing and does not have an android:defaultValue")
			}
			// The only optional key: its absence does not throw, it falls through to null.
			val __quoteExpiryParams : UberQuoteExpiryParams?
			if (bundle.containsKey("quoteExpiryParams")) {
				if (Parcelable::class.java.isAssignableFrom(UberQuoteExpiryParams::class.java) ||
						Serializable::class.java.isAssignableFrom(UberQuoteExpiryParams::class.java)) {
					__quoteExpiryParams = bundle.get("quoteExpiryParams") as UberQuoteExpiryParams?
				} else {
					throw UnsupportedOperationException(UberQuoteExpiryParams::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__quoteExpiryParams = null
			}
			// Arguments are positional, so their order must match the constructor's parameter
			// order; swapping the two nullable object types would fail to compile, but reordering
			// same-typed values would not.
			return ConfirmAndPayFragmentArgs(__spaceDetails, __vehicleSelectionDetails,
					__shortTermParkingSessions, __longTermParkingDetails, __bookingQuote,
					__promoCode, __isLoggedIn, __reservationRequest, __popToDestination,
					__quoteExpiryParams)
		}
	}
}
