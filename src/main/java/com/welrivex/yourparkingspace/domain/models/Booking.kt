/*
 * Booking model that derives, from raw fields, what screens need: rental type, whether the vehicle
 * can be edited, start windows, a cleaned payment date, rental details and an analytics item.
 * Booking is parcelled by hand. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order, with a 0/1 flag in front of each nullable nested model, the status and
 * the interval count. Two extension functions convert between the request status enums and
 * BookingStatus.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import java.util.Date
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

data class Booking(
    val id: Long = 0,
    val mppId: String? = null,
    val mppBooking: Boolean = false,
    val status: BookingStatus? = null,
    val value: String? = null,
    val price: String? = null,
    val serviceFee: String? = null,
    val pricePaidWithServiceFee: String? = null,
    val currency: Currency? = null,
    val start: Date? = null,
    val end: Date? = null,
    val createdAt: String? = null,
    val duration: Duration? = null,
    val hasReview: Boolean = false,
    val reviewRequired: Boolean = false,
    val postBookingInfo: String? = null,
    val access: Access? = null,
    val showLandlord: Boolean = false,
    val barcode: String? = null,
    val cancelledAt: String? = null,
    val term: String? = null,
    val billingIntervalCount: Int? = null,
    val nextBillingDate: String? = null,
    val isPayByMobile: Boolean = false,
    val qrCode: String? = null,
    val advert: Advert? = null,
    val vehicle: Vehicle? = null,
    val space: Space? = null,
    val states: States? = null,
    val mppQuoteId: String? = null
) : Parcelable {

    /**
     * Airport spaces only test the 48-hour window and ignore status and mppBooking; a null start
     * counts as outside the window, so editing is allowed. Other bookings need mppBooking to be
     * false, ACTIVE status, and either a monthly term or an end still in the future; a null end
     * gives false.
     */
    val vehicleEditingAllowed: Boolean
        get() = if (space?.airportSpace == true) {
            // airport spaces can only be edited until 48 hours before the start
            !startsWithin48Hours
        } else !mppBooking &&
                status == BookingStatus.ACTIVE &&
                (rentalType == RentalType.MONTHLY ||
                        end?.after(Date()) ?: false)

    /**
     * Computed once when the instance is built, not on each read; falls back to Locale.UK when
     * currency is null.
     */
    val locale = currency?.toJavaLocale() ?: Locale.UK

    val cancelled: Boolean
        get() = status == BookingStatus.CANCELLED

    /**
     * True when start is now or earlier; a null start gives false.
     */
    val hasStarted: Boolean
        get() = start != null && !start.after(Date())

    /**
     * Computed once at construction, this removes the first letter and the character after it. For
     * "15th" the first letter is at index 2, so indices 2..3 are removed and "15" remains; a value
     * with no letters, like the one in the example, is returned unchanged.
     */
    val nextPaymentDate: String? = nextBillingDate?.let {
        val startPos = it.indexOfFirst { char -> char.isLetter() }
        if (startPos != -1) {
            it.removeRange(IntRange(startPos, startPos + 1))
        } else {
            it
        }
    }

    /**
     * Only the exact term "one-off" counts as hourly; any other term, null included, counts as
     * monthly.
     */
    val rentalType: RentalType
        get() = if (term == "one-off") {
            RentalType.HOURLY
        } else {
            RentalType.MONTHLY
        }

    /**
     * Each return null exits the getter, so the result is null when start is null or when
     * pricePaidWithServiceFee or serviceFee is null or not a number. The price used is the one
     * that includes the fee, and a missing interval count becomes 1.
     */
    val rentalDetails: RentalDetails?
        get() = RentalDetails(
            type = rentalType,
            startTime = start ?: return null,
            endTime = end,
            price = pricePaidWithServiceFee?.toDoubleOrNull() ?: return null,
            serviceFee = serviceFee?.toDoubleOrNull() ?: return null,
            intervalCount = billingIntervalCount ?: 1
        )

    /**
     * 48 * 60 * 60 * 1000 is 172,800,000 ms, so this is true from 48 hours before start onward,
     * including after start has passed; a null start gives false.
     */
    val startsWithin48Hours: Boolean
        get() = start != null && start.time - 48 * 60 * 60 * 1000 <= Date().time

    /**
     * With hours = 2 and a start 90 minutes ahead, now + 7,200,000 ms reaches start.time, so the
     * result is true; starts already in the past also give true.
     */
    fun startsWithin(hours: Int): Boolean {
        return start != null && ((Date().time + hours * 60 * 60 * 1000) >= start.time)
    }

    /**
     * Name and id come from spaceDetails, not the booking. price excludes the service fee and
     * becomes null if it cannot be parsed. currency falls back to an empty string, and the
     * on-street flag mirrors mppBooking.
     */
    fun toBookingAnalyticItem(
        isShortTerm: Boolean,
        spaceDetails: SpaceDetails
    ): BookingAnalyticItem {
        return BookingAnalyticItem(
            name = spaceDetails.title,
            id = spaceDetails.id.toString(),
            price = price?.toDoubleOrNull(),
            currency = currency?.value ?: "",
            _isShortTerm = isShortTerm,
            _isOnStreet = mppBooking,
            _intervalCount = billingIntervalCount ?: 1
        )
    }

    /**
     * Joins id and mppId as text; a null mppId appears as "null", so id 5 gives "5null".
     */
    val uuid: String
        get() = "$id$mppId"

    /**
     * Fields are written in constructor order; booleans become 1 or 0, and nullable strings and
     * Dates are written directly without a flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(mppId)
        parcel.writeInt(if (mppBooking) 1 else 0)
        if (status == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeString(value)
        parcel.writeString(price)
        parcel.writeString(serviceFee)
        parcel.writeString(pricePaidWithServiceFee)
        if (currency == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
        parcel.writeString(createdAt)
        if (duration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            duration.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hasReview) 1 else 0)
        parcel.writeInt(if (reviewRequired) 1 else 0)
        parcel.writeString(postBookingInfo)
        if (access == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            access.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (showLandlord) 1 else 0)
        parcel.writeString(barcode)
        parcel.writeString(cancelledAt)
        parcel.writeString(term)
        if (billingIntervalCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The flag keeps a null count distinct from a real 0.
            parcel.writeInt(billingIntervalCount)
        }
        parcel.writeString(nextBillingDate)
        parcel.writeInt(if (isPayByMobile) 1 else 0)
        parcel.writeString(qrCode)
        if (advert == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            advert.writeToParcel(parcel, flags)
        }
        if (vehicle == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            vehicle.writeToParcel(parcel, flags)
        }
        if (space == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            space.writeToParcel(parcel, flags)
        }
        if (states == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            states.writeToParcel(parcel, flags)
        }
        parcel.writeString(mppQuoteId)
    }

    override fun describeContents() = 0

    /**
     * Reads each value by position, in the order writeToParcel wrote it, and a 0 flag becomes
     * null; Duration, Access and Advert use parcelableCreator, and the other models use their
     * CREATOR fields.
     */
    class Creator : Parcelable.Creator<Booking> {
        override fun createFromParcel(parcel: Parcel) = Booking(
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else BookingStatus.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Duration>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Access>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Advert>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Vehicle.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Space.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else States.CREATOR.createFromParcel(parcel),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<Booking?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Booking> = Creator()

        /**
         * The deprecated Date constructor counts the year from 1900 and the month from 0, and uses
         * the local time zone; start and end are four hours apart on one day. Fields left unset
         * keep their defaults, so rentalDetails is null here and rentalType is monthly.
         */
        val example: Booking = Booking(
            id = 12345,
            start = Date(122, 11, 12, 2, 0),
            end = Date(122, 11, 12, 6, 0),
            nextBillingDate = "12/12/2022",
            vehicle = Vehicle(
                id = 0,
                vrn = "AK45 234",
                default = true
            ),
            space = Space(
                title = "King's Avenue, SW4",
            ),
        )
    }
}

/**
 * Never yields CANCELLED; each of the two Mpp statuses maps to the BookingStatus of the same name.
 */
fun MppBookingRequestStatus.toBookingStatus() = when (this) {
    MppBookingRequestStatus.ACTIVE -> BookingStatus.ACTIVE
    MppBookingRequestStatus.COMPLETED -> BookingStatus.COMPLETED
}

/**
 * UPCOMING has no Mpp counterpart and maps to null, so the return type is nullable.
 */
fun UserBookingsRequestStatus.toMppBookingRequestStatus() = when (this) {
    UserBookingsRequestStatus.ACTIVE_STARTED -> MppBookingRequestStatus.ACTIVE
    UserBookingsRequestStatus.UPCOMING -> null
    UserBookingsRequestStatus.PAST -> MppBookingRequestStatus.COMPLETED
}
