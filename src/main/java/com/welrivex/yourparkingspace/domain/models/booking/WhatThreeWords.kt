/*
 * Carries a location's what3words label, words and link as three nullable strings. They are
 * parcelled in declaration order and read back in that same order.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

class WhatThreeWords(
    val label: String? = null,
    val words: String? = null,
    val url: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(words)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WhatThreeWords> {
        /**
         * Space reads this inline after its presence flag. Any field added here must be added to
         * both methods in the same order, or every later field in Space would be read from the
         * wrong position.
         */
        override fun createFromParcel(parcel: Parcel): WhatThreeWords {
            return WhatThreeWords(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WhatThreeWords?> {
            return arrayOfNulls(size)
        }
    }

}
