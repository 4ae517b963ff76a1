/*
 * Makes a card element configuration parcelable by handing all parcel work to its nested
 * brand-choice value. Writing stores only the eligible flag as a single int. Reading rebuilds that
 * flag and wraps it in a new configuration. The outer CREATOR reads through
 * CardBrandChoice.CREATOR, so both sides must keep the same field order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class MobileCardElementConfig(
    val cardBrandChoice: CardBrandChoice,
) : ParcelableConfig {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        cardBrandChoice.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    data class CardBrandChoice(val eligible: Boolean) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Booleans are stored as 1 or 0. Reading treats any nonzero int as true.
            dest.writeInt(if (eligible) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CardBrandChoice> {
                override fun createFromParcel(source: Parcel): CardBrandChoice {
                    return CardBrandChoice(source.readInt() != 0)
                }

                override fun newArray(size: Int) = arrayOfNulls<CardBrandChoice>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MobileCardElementConfig> {
            override fun createFromParcel(source: Parcel): MobileCardElementConfig {
                // Reads nothing itself; the nested creator consumes the single int the writer
                // emitted.
                return MobileCardElementConfig(
                    CardBrandChoice.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MobileCardElementConfig>(size)
        }
    }
}
