/*
 * Models eligibility as a parcelable sealed type with two cases: an eligible case that carries
 * preferred networks, and one shared not-eligible instance. create chooses the case from a flag.
 * NotEligible writes one placeholder int, and its CREATOR reads that int back and returns the
 * shared instance, so unparcelling never yields a second object.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface NetworkEligibility : Parcelable {

    companion object {
        fun create(isEligible: Boolean, preferredNetworks: List<NetworkType>): NetworkEligibility {
            return when (isEligible) {
                true -> Eligible(preferredNetworks = preferredNetworks)
                // The preferredNetworks list is discarded in this case.
                false -> NotEligible.NOT_ELIGIBLE
            }
        }
    }

    @Parcelize
    data class Eligible(val preferredNetworks: List<NetworkType>) : NetworkEligibility

    /**
     * With a private constructor, NOT_ELIGIBLE is the only instance created in this code.
     */
    class NotEligible private constructor() : NetworkEligibility {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val NOT_ELIGIBLE = NotEligible()

            @JvmField
            val CREATOR: Parcelable.Creator<NotEligible> = object : Parcelable.Creator<NotEligible> {
                override fun createFromParcel(parcel: Parcel): NotEligible {
                    // This read consumes the int that writeToParcel wrote, keeping later parcel
                    // reads aligned.
                    parcel.readInt()
                    return NOT_ELIGIBLE
                }

                override fun newArray(size: Int): Array<NotEligible?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
