/*
 * Holds an airport code with an optional terminal, parsed by Moshi and passed between Android
 * components as a Parcelable written by hand.
 */
package com.welrivex.yourparkingspace.common.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAirport(val code: String, val terminal: String?) : Parcelable {

    // region Parcelable
    override fun describeContents() = 0
    /**
     * Fields are written in the same order the creator reads them. Changing one order without the
     * other would swap code and terminal.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(terminal)
    }

    class AirportParcelCreator : Parcelable.Creator<ApiAirport> {
        override fun createFromParcel(source: Parcel) = ApiAirport(
            source.readString()!!,
            source.readString()
        )

        override fun newArray(size: Int): Array<ApiAirport?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiAirport> = AirportParcelCreator()
    }
    // endregion
}
