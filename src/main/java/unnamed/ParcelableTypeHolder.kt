/*
 * Parcels a MoreInfoType by writing only its constant name, and restores it with valueOf.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class ParcelableTypeHolder(val type: MoreInfoType) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableTypeHolder> {
        override fun createFromParcel(parcel: Parcel): ParcelableTypeHolder {
            // Expects exactly the single string written by writeToParcel. A null or unknown name
            // throws instead of producing a holder.
            return ParcelableTypeHolder(MoreInfoType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ParcelableTypeHolder?> {
            return arrayOfNulls(size)
        }
    }
}
