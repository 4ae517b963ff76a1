/*
 * Holds three optional strings and parcels them in the fixed order label, words, url.
 * createFromParcel reads them back in that same order, so both methods must change together.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

class WhatThreeWords(
    val label: String? = null,
    val words: String? = null,
    val url: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nulls are allowed here, and readString returns them as null on the other side.
        dest.writeString(label)
        dest.writeString(words)
        dest.writeString(url)
    }

    /**
     * This named companion object becomes the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<WhatThreeWords> {
        override fun createFromParcel(parcel: Parcel): WhatThreeWords {
            return WhatThreeWords(
                label = parcel.readString(),
                words = parcel.readString(),
                url = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WhatThreeWords?> {
            return arrayOfNulls(size)
        }
    }

}
