/*
 * Carries a single string id across a Parcel and implements ParcelableConfig. writeToParcel writes
 * only the id, and CREATOR reads it back in that same order to rebuild an equal instance.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ConsumerPaymentDetailsShare(
    val id: String,
) : ParcelableConfig {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsumerPaymentDetailsShare> {

            override fun createFromParcel(parcel: Parcel): ConsumerPaymentDetailsShare {
                return ConsumerPaymentDetailsShare(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ConsumerPaymentDetailsShare?> {
                return arrayOfNulls(size)
            }
        }
    }
}
