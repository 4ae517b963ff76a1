/*
 * Carries the outcome of a social sign-in, a required token plus optional email and names, across
 * Android Parcel boundaries. writeToParcel and CREATOR handle the four strings in the same fixed
 * order, so a change to one must be mirrored in the other.
 */
package com.welrivex.yourparkingspace.auth.presentation.models

import android.os.Parcel
import android.os.Parcelable

class SocialResult(
        val token: String,

        val email: String?,

        val firstName: String?,
        val lastName: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialResult> = object : Parcelable.Creator<SocialResult> {
            override fun createFromParcel(source: Parcel): SocialResult = SocialResult(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<SocialResult?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(token)
            writeString(email)
            writeString(firstName)
            writeString(lastName)
        }
    }

}
