/*
 * Holds a user's email, mobile, vehicle and marketing consent, which defaults to true. Moshi maps
 * it to JSON, and hand-written Parcelable code carries it between Android components.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class User(
    val email: String,
    val mobile: String,
    val vehicle: ExpressVehicle,

    @Json(name = "marketing_consent_given")
    val marketingConsentGiven: Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must equal the read order in createFromParcel. The vehicle is written
     * inline, so the reader uses ExpressVehicle's creator directly. The flag goes out as int 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(mobile)
        vehicle.writeToParcel(parcel, flags)
        (if (marketingConsentGiven) 1 else 0).run { parcel.writeInt(this) }
    }

    class Creator : Parcelable.Creator<User> {

        /**
         * readString()!! throws if a null string was stored, and any nonzero int reads back as
         * true.
         */
        override fun createFromParcel(parcel: Parcel): User = User(
            parcel.readString()!!,
            parcel.readString()!!,
            parcelableCreator<ExpressVehicle>().createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

}
