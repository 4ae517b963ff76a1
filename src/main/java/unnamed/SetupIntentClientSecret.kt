/*
 * Wraps a SetupIntent client secret string, checks on request that it is not blank, and lets
 * Android parcel it as one string.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.security.InvalidParameterException

data class SetupIntentClientSecret(
    override val value: String
) : ClientSecret() {
    override fun validate() {
        // isBlank also rejects whitespace-only values such as "  ", not only empty ones.
        if (value.isBlank()) {
            throw InvalidParameterException(
                "The SetupIntent client_secret cannot be an empty string."
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<SetupIntentClientSecret> {
        override fun createFromParcel(parcel: Parcel): SetupIntentClientSecret {
            // Reads the single string that writeToParcel wrote; a null there throws through the !!
            // operator.
            return SetupIntentClientSecret(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SetupIntentClientSecret?> {
            return arrayOfNulls(size)
        }
    }
}
