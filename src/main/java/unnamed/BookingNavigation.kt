/*
 * Builds navigation actions for two global destinations, a bookings screen and a search entry
 * screen. The companion factories pass their defaulted arguments straight into the two
 * NavDirections classes. Each class reports a fixed action id and packs its fields into a Bundle
 * under string keys when asked for arguments. Equality, hashing and toString cover every
 * constructor field, so two actions built from the same values compare equal.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

class BookingNavigation {

    companion object {
        /**
         * Every parameter is optional, so a call with no arguments yields an action with a null
         * booking and three false flags.
         */
        fun createGlobalBookings(
            singleBooking: Booking? = null,
            isBookingActive: Boolean = false,
            isExpressBooking: Boolean = false,
            navigateToAmendBooking: Boolean = false
        ): NavDirections {
            return ActionGlobalBookings(
                singleBooking,
                isBookingActive,
                isExpressBooking,
                navigateToAmendBooking
            )
        }

        /**
         * These defaults match those of ActionGlobalSearchEntryFragment, so a call with no
         * arguments gives an action equal to one built from that class's own defaults.
         */
        fun createSearchEntry(
            searchType: String = "Park",
            searchText: String? = null,
            showNearbyIdResults: Boolean = false,
            rental: RentalType = RentalType.HOURLY,
            ltPlan: LtPlanType = LtPlanType.MON_SUN,
            fromHowCanWeHelp: Boolean = false
        ): NavDirections {
            return ActionGlobalSearchEntryFragment(
                searchType,
                searchText,
                showNearbyIdResults,
                rental,
                ltPlan,
                fromHowCanWeHelp
            )
        }
    }

    /**
     * Fields are public and all of them take part in equals, hashCode and the argument bundle.
     */
    class ActionGlobalSearchEntryFragment(
        val searchType: String = "Park",
        val searchText: String? = null,
        val showNearbyIdResults: Boolean = false,
        val rental: RentalType = RentalType.HOURLY,
        val ltPlan: LtPlanType = LtPlanType.MON_SUN,
        val fromHowCanWeHelp: Boolean = false

    ) : NavDirections {

        /**
         * The id comes from the generated R class and is the same for every instance, whatever its
         * arguments.
         */
        override fun getActionId(): Int = R.id.action_global_searchEntryFragment

        override fun getArguments(): Bundle {
            // A new Bundle is built on each call, so changing a returned bundle does not affect
            // this action or later calls.
            return Bundle().also {

                it.putString("searchType", searchType)
                // A null searchText is stored as a null entry under its key rather than left out.
                it.putString("searchText", searchText)
                it.putBoolean("showNearbyIdResults", showNearbyIdResults)

                // The check runs against the enum class at runtime. Parcelable is tried first,
                // Serializable second, and if RentalType is neither, no "rental" key is written.
                if (Parcelable::class.java.isAssignableFrom(RentalType::class.java)) {
                    it.putParcelable("rental", rental as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RentalType::class.java)) {
                    it.putSerializable("rental", rental)
                }

                // Same Parcelable-then-Serializable choice as for rental, with the same result of
                // no key if neither applies.
                if (Parcelable::class.java.isAssignableFrom(LtPlanType::class.java)) {
                    it.putParcelable("ltPlan", ltPlan as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LtPlanType::class.java)) {
                    it.putSerializable("ltPlan", ltPlan)
                }

                it.putBoolean("fromHowCanWeHelp", fromHowCanWeHelp)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalSearchEntryFragment) return false

            if (searchType != other.searchType) return false
            if (searchText != other.searchText) return false
            if (showNearbyIdResults != other.showNearbyIdResults) return false
            if (rental != other.rental) return false
            if (ltPlan != other.ltPlan) return false
            if (fromHowCanWeHelp != other.fromHowCanWeHelp) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier hash over exactly the fields equals compares, so equal
         * actions hash alike. A null searchText contributes 0.
         */
        override fun hashCode(): Int {
            var result = searchType.hashCode()
            result = 31 * result + (searchText?.hashCode() ?: 0)
            result = 31 * result + showNearbyIdResults.hashCode()
            result = 31 * result + rental.hashCode()
            result = 31 * result + ltPlan.hashCode()
            result = 31 * result + fromHowCanWeHelp.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionGlobalSearchEntryFragment(searchType=$searchType, searchText=$searchText, showNearbyIdResults=$showNearbyIdResults, rental=$rental, ltPlan=$ltPlan, fromHowCanWeHelp=$fromHowCanWeHelp)"
        }


    }

    /**
     * Fields are private, so they are reachable only through the bundle, equals, hashCode and
     * toString.
     */
    class ActionGlobalBookings(
        private val singleBooking: Booking? = null,
        private val isBookingActive: Boolean = false,
        private val isExpressBooking: Boolean = false,
        private val navigateToAmendBooking: Boolean = false
    ) : NavDirections {

        override fun getActionId(): Int = R.id.action_global_bookings

        override fun getArguments(): Bundle {
            return Bundle().also {
                // Same runtime type check as the search action. A null singleBooking is still
                // written, as a null entry, on whichever branch applies.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    it.putParcelable("singleBooking", singleBooking)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    it.putSerializable("singleBooking", singleBooking as Serializable?)
                }
                it.putBoolean("isBookingActive", isBookingActive)
                it.putBoolean("isExpressBooking", isExpressBooking)
                it.putBoolean("navigateToAmendBooking", navigateToAmendBooking)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalBookings) return false

            if (singleBooking != other.singleBooking) return false
            if (isBookingActive != other.isBookingActive) return false
            if (isExpressBooking != other.isExpressBooking) return false
            if (navigateToAmendBooking != other.navigateToAmendBooking) return false
            return true
        }

        override fun hashCode(): Int {
            // Worked example with all defaults: result starts at 0, and false hashes to 1237 on
            // the JVM. That gives 1237, then 31*1237+1237 = 39584, then 31*39584+1237 = 1228341.
            var result = singleBooking?.hashCode() ?: 0
            result = 31 * result + isBookingActive.hashCode()
            result = 31 * result + isExpressBooking.hashCode()
            result = 31 * result + navigateToAmendBooking.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionGlobalBookings(singleBooking=$singleBooking, isBookingActive=$isBookingActive, isExpressBooking=$isExpressBooking, navigateToAmendBooking=$navigateToAmendBooking)"
        }
    }

}
