/*
 * Writes an ApiLeadPassenger's four strings to a Parcel in a fixed order, and createFromParcel
 * reads them back in that same order. Changing either side alone would swap fields.
 */
package com.welrivex.yourparkingspace.common.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiLeadPassenger(
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "email_address") val email: String,
    @Json(name = "phone_number") val mobile: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(mobile)
    }

    /**
     * Naming the companion CREATOR makes it compile to the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<ApiLeadPassenger> {
        override fun createFromParcel(parcel: Parcel): ApiLeadPassenger {
            // The !! turns a null string read into a NullPointerException, because the constructor
            // accepts only non-null values.
            return ApiLeadPassenger(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ApiLeadPassenger?> {
            return arrayOfNulls(size)
        }
    }
}
