/*
 * Holds an address with a space id and a booking id, and makes it Parcelable by hand, writing and
 * reading the three fields in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class SpaceBooking(
    val address: String,
    val spaceId: Long,
    val bookingId: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeLong(spaceId)
        out.writeLong(bookingId)
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<SpaceBooking> {
        /**
         * Reads the fields in the order writeToParcel wrote them; the !! assumes the address
         * string was written non-null.
         */
        override fun createFromParcel(parcel: Parcel): SpaceBooking {
            return SpaceBooking(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SpaceBooking?> {
            return arrayOfNulls(size)
        }
    }
}
