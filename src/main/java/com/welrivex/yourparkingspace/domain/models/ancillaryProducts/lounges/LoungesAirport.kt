/*
 * Parcels an airport's code, name and list of lounge terminals so the airport can be passed
 * between Android components. The list is written as a count followed by each terminal, and
 * createFromParcel uses that count to rebuild that many entries in order.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LoungesAirport (
    val code: String = "",
    val name: String = "",
    val airportLoungeTerminals: List<AirportLoungeTerminal> = listOf(),
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LoungesAirport> {
        override fun createFromParcel(parcel: Parcel): LoungesAirport {
            val code = parcel.readString()
            val name = parcel.readString()

            // The count must be read before the terminals. A size of 3 decodes three terminals one
            // after another, and a size of 0 gives an empty list.
            val size = parcel.readInt() // int that stores the size of the list
            val loungeList = List(size) { parcelableCreator<AirportLoungeTerminal>().createFromParcel(parcel) }

            return LoungesAirport(
                code!!,
                name!!,
                loungeList
            )
        }

        override fun newArray(size: Int): Array<LoungesAirport?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)

        // Write the size of the lounge list
        dest.writeInt(airportLoungeTerminals.size)

        airportLoungeTerminals.forEach {
            it.writeToParcel(dest, flags)
        }
    }

}
