/*
 * Parcelable holder of two optional button dimensions, written to and read from the parcel by
 * hand.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PrimaryButtonShape(
    val cornerRadiusDp: Float? = null,
    val borderStrokeWidthDp: Float? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable float is written as an int flag, 0 for null and 1 for present, followed by
        // the float only when it is present.
        if (cornerRadiusDp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(cornerRadiusDp)
        }

        if (borderStrokeWidthDp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(borderStrokeWidthDp)
        }
    }

    private object PrimaryButtonShapeCreator : Parcelable.Creator<PrimaryButtonShape> {
        /**
         * Reads must follow the write order exactly: the corner radius flag and value, then the
         * border width. For example, a null radius and a width of 2 read back as 0, then 1, then
         * 2.0.
         */
        override fun createFromParcel(parcel: Parcel) =
            PrimaryButtonShape(
                cornerRadiusDp = if (parcel.readInt() == 0) null else parcel.readFloat(),
                borderStrokeWidthDp = if (parcel.readInt() == 0) null else parcel.readFloat(),
            )

        override fun newArray(size: Int): Array<PrimaryButtonShape?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimaryButtonShape> = PrimaryButtonShapeCreator
    }
}
