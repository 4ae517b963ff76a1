/*
 * Builds the NavDirections for each route out of the parking screen. The companion factories
 * return either a bare action or a data class whose arguments getter packs its fields into a new
 * Bundle under fixed keys. Most object fields are stored with putParcelable when their declared
 * class implements Parcelable, or otherwise with putSerializable. If neither applies, the getter
 * throws UnsupportedOperationException. The key strings must match the argument names the
 * destination reads, so renaming only one side breaks argument lookup.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceSheetInfo
import java.io.Serializable
import java.util.Date

/**
 * One NavDirections per navigation action out of the parking screen. Each pairs an action id from
 * the navigation graph with the Bundle of arguments it carries.
 */
class ParkingNavDirections {

    /**
     * Carries a single MppSpaceDetails; as a data class, two instances are equal when their
     * details are equal.
     */
    data class ToMppCheckout(
        val mppSpaceDetails: MppSpaceDetails
    ) : NavDirections {

        override val actionId: Int get() = R.id.toMppCheckout

        /**
         * A new Bundle is built on every read, so a caller that edits the returned Bundle does not
         * change this object or later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check is on the declared class, not the runtime object, so the same branch is
            // taken on every call for any value.
            if (Parcelable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
                result.putParcelable("mppSpaceDetails", this.mppSpaceDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MppSpaceDetails::class.java)) {
                result.putSerializable("mppSpaceDetails", this.mppSpaceDetails as Serializable)
            } else {
                // Reached only when MppSpaceDetails implements neither interface. The message
                // mentions Enum, but enums are Serializable and so take the branch above.
                throw UnsupportedOperationException(
                    MppSpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    }

    /**
     * The photo array and the position Int are passed as they are, with no check of position
     * against the array size.
     */
    data class ToPhotos(
        val photos: Array<SpaceDetails.Media>,
        val position: Int
    ) : NavDirections {

        override val actionId: Int get() = R.id.toPhotos

        override val arguments: Bundle get() {
            val result = Bundle()
            // There is no interface check here. The cast succeeds only if the array is a
            // Parcelable array at runtime, and the whole array is stored under the key photos.
            result.putParcelableArray("photos", this.photos as Array<Parcelable>)
            result.putInt("position", this.position)
            return result
        }

    }

    /**
     * popDestination is a plain Int written with putInt. The other three fields go through the
     * Parcelable/Serializable check, and each of them can throw.
     */
    data class ToSelectParking(
        val spaceDetails: SpaceDetails,

        val rentalDetails: RentalDetails,

        val popDestination: Int,

        val entryPoint: CashlessEntryPoint
    ) : NavDirections {

        override val actionId: Int get() = R.id.toSelectParking

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                result.putParcelable("spaceDetails", this.spaceDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
                result.putSerializable("spaceDetails", this.spaceDetails as Serializable)
            } else {
                throw UnsupportedOperationException(
                    SpaceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Each field is checked on its own, so a failure on rentalDetails is thrown after
            // spaceDetails has already been put into the Bundle that is then discarded.
            if (Parcelable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                result.putParcelable("rentalDetails", this.rentalDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RentalDetails::class.java)) {
                result.putSerializable("rentalDetails", this.rentalDetails as Serializable)
            } else {
                throw UnsupportedOperationException(
                    RentalDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putInt("popDestination", this.popDestination)
            // If CashlessEntryPoint is an enum that does not implement Parcelable, it lands in the
            // Serializable branch.
            if (Parcelable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
                result.putParcelable("entryPoint", this.entryPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CashlessEntryPoint::class.java)) {
                result.putSerializable("entryPoint", this.entryPoint as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CashlessEntryPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    }

    /**
     * endTime is the only nullable argument. isBookAgain and selectedMonthlyPlan get their
     * defaults from the companion factory, not from this constructor.
     */
    data class ToSpaceSheet(
        val spaceInfo: SpaceSheetInfo,
        val startTime: Date,
        val endTime: Date?,
        val isBookAgain: Boolean,
        val selectedMonthlyPlan: LtPlanType
    ) : NavDirections {

        override val actionId get() = R.id.toSpaceSheet

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
                result.putParcelable("spaceInfo", this.spaceInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SpaceSheetInfo::class.java)) {
                result.putSerializable("spaceInfo", this.spaceInfo as Serializable)
            } else {
                throw UnsupportedOperationException(
                    SpaceSheetInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // java.util.Date implements Serializable and not Parcelable, so startTime and endTime
            // are always written with putSerializable.
            if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                result.putParcelable("startTime", this.startTime as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                result.putSerializable("startTime", this.startTime as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                // The nullable casts let a null endTime through, and the Bundle then holds the key
                // endTime mapped to null.
                result.putParcelable("endTime", this.endTime as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                result.putSerializable("endTime", this.endTime as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    Date::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putBoolean("isBookAgain", this.isBookAgain)
            // If LtPlanType is an enum without Parcelable, the second branch writes it with
            // putSerializable.
            if (Parcelable::class.java.isAssignableFrom(LtPlanType::class.java)) {
                result.putParcelable("selectedMonthlyPlan", this.selectedMonthlyPlan as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LtPlanType::class.java)) {
                result.putSerializable("selectedMonthlyPlan", this.selectedMonthlyPlan as Serializable)
            }
            return result
        }

    }

    /**
     * Callers get the NavDirections interface back, so they never depend on which data class
     * carries the arguments.
     */
    companion object {

        /**
         * This action takes no arguments, so the library's ActionOnlyNavDirections, which holds
         * only the action id, is enough.
         */
        fun toFixedDestination(): NavDirections = ActionOnlyNavDirections(R.id.toFixedDestination)

        fun toMppCheckout(
            mppSpaceDetails: MppSpaceDetails
        ): NavDirections = ToMppCheckout(mppSpaceDetails)

        fun toPhotos(
            photos: Array<SpaceDetails.Media>,
            position: Int
        ): NavDirections = ToPhotos(photos, position)

        fun toSelectParking(
            spaceDetails: SpaceDetails,
            rentalDetails: RentalDetails,
            popDestination: Int,
            entryPoint: CashlessEntryPoint
        ): NavDirections = ToSelectParking(
            spaceDetails,
            rentalDetails,
            popDestination,
            entryPoint
        )

        /**
         * The defaults let most callers pass only the space and times. For example,
         * toSpaceSheet(info, start, null) yields no end time, isBookAgain false and
         * selectedMonthlyPlan LtPlanType.MON_SUN.
         */
        fun toSpaceSheet(
            spaceInfo: SpaceSheetInfo,
            startTime: Date,
            endTime: Date?,
            isBookAgain: Boolean = false,
            selectedMonthlyPlan: LtPlanType = LtPlanType.MON_SUN
        ): NavDirections = ToSpaceSheet(
            spaceInfo,
            startTime,
            endTime,
            isBookAgain,
            selectedMonthlyPlan
        )

    }
}
