/*
 * Vehicle details for a driver, with vrm required and colour, make and model optional, convertible
 * to the domain DriverVehicle and written by hand as a Parcelable.
 */
package com.welrivex.yourparkingspace.common.data.model

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.common.domain.DriverVehicle
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDriverVehicle(
    val vrm: String,
    val colour: String?,
    val make: String?,
    val model: String?
) : Parcelable {

    fun toDriverVehicle() = DriverVehicle(
        vrm = vrm,
        colour = colour,
        make = make,
        model = model
    )

    // region Parcelable
    override fun describeContents() = 0
    /**
     * ApiDriver writes these four strings inline in its own parcel right after its vehicle marker,
     * so this order must match the reads in the creator below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vrm)
        dest.writeString(colour)
        dest.writeString(make)
        dest.writeString(model)
    }

    class DriverVehicleParcelCreator : Parcelable.Creator<ApiDriverVehicle> {
        /**
         * A null vrm read from the parcel throws here, because the constructor needs a non-null
         * value.
         */
        override fun createFromParcel(source: Parcel) = ApiDriverVehicle(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<ApiDriverVehicle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiDriverVehicle> = DriverVehicleParcelCreator()
    }
    // endregion
}
