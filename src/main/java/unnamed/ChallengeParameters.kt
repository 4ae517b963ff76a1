/*
 * Holds five nullable challenge strings and makes them Parcelable by hand so they can be passed
 * between Android components. writeToParcel writes the fields in a fixed sequence, and the
 * companion CREATOR reads them back in that same sequence into a new instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ChallengeParameters(
    var threeDsServerTransactionId: String? = null,
    var acsTransactionId: String? = null,
    var acsRefNumber: String? = null,
    var acsSignedContent: String? = null,
    var threeDSRequestorAppURL: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order is the parcel format: createFromParcel must read the same five strings in
     * the same order, or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(threeDsServerTransactionId)
        writeString(acsTransactionId)
        writeString(acsRefNumber)
        writeString(acsSignedContent)
        writeString(threeDSRequestorAppURL)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeParameters> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                ChallengeParameters(
                    threeDsServerTransactionId = readString(),
                    acsTransactionId = readString(),
                    acsRefNumber = readString(),
                    acsSignedContent = readString(),
                    threeDSRequestorAppURL = readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ChallengeParameters>(size)
        }
    }
}
