/*
 * Describes one media item with up to three size variants and two flags, built directly, from a
 * Parcel or from the API model. getUrl picks the variant for a requested size, and mediaType
 * classifies the item; both use SpaceDetails enums. The parcel layout is three nullable strings
 * followed by two ints.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.data.models.ApiImage

class Image(
    val small: String?,
    val medium: String?,
    val large: String?,
    val isStreetView: Boolean,
    val isVideo: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                small = parcel.readString(),
                medium = parcel.readString(),
                large = parcel.readString(),
                isStreetView = parcel.readInt() != 0,
                isVideo = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    constructor(image: ApiImage) : this(
        small = image.small,
        medium = image.medium,
        large = image.large,
        isStreetView = image.isStreetView,
        isVideo = image.isVideo
    )

    fun getUrl(size: SpaceDetails.MediaSize): String? {
        // Returns the stored string for the requested size, which may be null when that variant is
        // absent; there is no fallback to another size.
        return when(size) {
            SpaceDetails.MediaSize.SMALL -> small
            SpaceDetails.MediaSize.LARGE -> large
            SpaceDetails.MediaSize.MEDIUM -> medium
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(small)
        parcel.writeString(medium)
        parcel.writeString(large)
        // The flags are written as 1 or 0 after the three strings, matching the two readInt calls
        // in createFromParcel.
        parcel.writeInt(if (isStreetView) 1 else 0)
        parcel.writeInt(if (isVideo) 1 else 0)
    }

    /**
     * Street view takes precedence over video when both flags are set; with neither set, the item
     * counts as a space image.
     */
    val mediaType: SpaceDetails.MediaType get() = when {
        isStreetView -> SpaceDetails.MediaType.STREET_VIEW
        isVideo -> SpaceDetails.MediaType.VIDEO
        else -> SpaceDetails.MediaType.SPACE_IMAGE
    }
}
