/*
 * Carries the body of a reservation request. Moshi turns it into JSON, using snake_case keys where
 * @Json names them, and a hand-written Parcelable implementation lets it travel in Android
 * parcels. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order and
 * format. Each nullable number, list or user is preceded by a 1/0 presence flag, booleans are
 * written as ints, and lists are written as a size followed by each element.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter=true)
data class ReservationRequest(
    val start: String? = null,
    val end: String? = null,
    @Json(name = "interval_count")
    val intervalCount: Int? = null,
    @Json(name = "vehicle_id")
    val vehicleId: Long? = null,
    val reservations: List<Session>? = null,
    @Json(name = "voucher_id")
    val voucherId: Int? = null,
    @Json(name = "book_now")
    val bookNow: Boolean = false,
    @Json(name = "terms_and_conditions_accepted")
    val termsAccepted: Boolean = true,
    @Json(name = "skip_availability")
    val skipAvailability: Boolean = false,
    @Json(name = "skip_rounding")
    val skipRounding: Boolean = false,
    @Json(name = "pay_by_phone")
    val payByPhone: Boolean = false,
    val express: Boolean = false,
    val user: User? = null,
    val products: List<ApiRequestProductVariant> = emptyList(),
    @Json(name = "season_plan")
    val seasonPlan: String? = null,
): Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReservationRequest> = object :
            Parcelable.Creator<ReservationRequest> {
            override fun createFromParcel(parcel: Parcel): ReservationRequest {
                // Arguments are read positionally in writeToParcel's order, and the readInt in
                // each if consumes the presence flag first. For example, an intervalCount of 3
                // arrives as 1 then 3, while null arrives as a lone 0.
                return ReservationRequest(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else ArrayList<Session>().also {
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                // Each Session is rebuilt via parcelableCreator, mirroring the
                                // per-element writeToParcel calls on the write side.
                                it.add(parcelableCreator<Session>().createFromParcel(parcel))
                            }
                        },
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                        ArrayList<ApiRequestProductVariant>().also {
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                it.add(parcelableCreator<ApiRequestProductVariant>().createFromParcel(parcel))
                            }
                        },
                        parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ReservationRequest?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Returns 0, so the parcel is marked as holding no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(end)
        // A 0 marks null; otherwise 1 is written, then the value, so the reader knows whether a
        // value follows.
        if (intervalCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(intervalCount)
        }
        if (vehicleId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(vehicleId)
        }
        // The list is written as flag, size, and then each Session in turn.
        if (reservations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reservations.size)
            reservations.forEach { it.writeToParcel(parcel, flags) }
        }
        if (voucherId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voucherId)
        }
        parcel.writeInt(if (bookNow) 1 else 0)
        parcel.writeInt(if (termsAccepted) 1 else 0)
        parcel.writeInt(if (skipAvailability) 1 else 0)
        parcel.writeInt(if (skipRounding) 1 else 0)
        parcel.writeInt(if (payByPhone) 1 else 0)
        parcel.writeInt(if (express) 1 else 0)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        parcel.writeInt(products.size)
        products.forEach { it.writeToParcel(parcel, flags) }
        // seasonPlan is written last because createFromParcel reads it last; writeString accepts
        // null itself.
        parcel.writeString(seasonPlan)
    }
}
