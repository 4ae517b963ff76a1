/*
 * Driver details from the API, converted to the domain Driver model and written by hand as a
 * Parcelable.
 */
package com.welrivex.yourparkingspace.common.data.model

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.common.domain.Driver
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDriver(
    val name: String,
    @Json(name = "image_url") val imageUrl: String?,
    val vehicle: ApiDriverVehicle?,
    @Json(name = "phone_number") val phoneNumber: String?
) : Parcelable {

    /**
     * The optional vehicle is converted only when present, so a missing vehicle stays null in the
     * domain object.
     */
    fun toDriver() = Driver(
        name = name,
        imageUrl = imageUrl,
        vehicle = vehicle?.toDriverVehicle(),
        phoneNumber = phoneNumber
    )

    // region Parcelable
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(imageUrl)
        // Because the vehicle may be null, a 0 or 1 marker goes before it. The creator reads this
        // int to decide whether vehicle fields follow, so both sides must keep this layout.
        if (vehicle == null) dest.writeInt(0) else {
            dest.writeInt(1)
            vehicle.writeToParcel(dest, flags)
        }
        dest.writeString(phoneNumber)
    }

    class DriverParcelCreator : Parcelable.Creator<ApiDriver> {
        override fun createFromParcel(source: Parcel) = ApiDriver(
            source.readString()!!,
            source.readString(),
            source.readInt().let { if (it == 0) null else ApiDriverVehicle.CREATOR.createFromParcel(source) },
            source.readString()
        )

        override fun newArray(size: Int): Array<ApiDriver?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiDriver> = DriverParcelCreator()
    }
    // endregion
}
