/*
 * Carries one lounge's card details, including an optional image, a gallery, info and a duration,
 * between Android components by flattening them into a Parcel. writeToParcel emits the fields in a
 * fixed sequence and CREATOR reads them back in that same sequence, so the two must change
 * together.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges

import android.os.Parcel
import android.os.Parcelable

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ExtraLoungeInformation

data class LoungeCardData(
    val terminal: String,
    val code: String,
    val name: String,
    val headline: String,
    val mainImage: String?,
    val gallery: ExtraLoungeInformation.Gallery,
    val information: ExtraLoungeInformation.Info,
    val duration: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LoungeCardData> {
        /**
         * The first four strings go through !!, so a null in any of them throws here, and only
         * mainImage may come back null. Gallery and Info are read inline with no presence marker,
         * so both are always expected.
         */
        override fun createFromParcel(parcel: Parcel): LoungeCardData {
            return LoungeCardData(
                parcel.readString()!!, //$terminal
                parcel.readString()!!, //$code
                parcel.readString()!!, //$name
                parcel.readString()!!, //$headline
                parcel.readString(), //mainImage
                ExtraLoungeInformation.Gallery.CREATOR.createFromParcel(parcel),
                ExtraLoungeInformation.Info.CREATOR.createFromParcel(parcel),
                parcel.readInt(), // $duration
            )
        }

        override fun newArray(size: Int): Array<LoungeCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(terminal)
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(headline)
        dest.writeString(mainImage)
        gallery.writeToParcel(dest, flags)
        information.writeToParcel(dest, flags)
        dest.writeInt(duration)
    }
}
