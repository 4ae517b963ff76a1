/*
 * Carries the details shown for one parking space and moves them through a Parcel. writeToParcel
 * and createFromParcel must walk the fields in exactly the same order. Nullable values are
 * preceded by an int flag (0 means absent), and lists are preceded by their size. Nested models
 * such as Reviews, Distance, Feature, Currency and SeasonPricing write their own parts inline
 * through their own writeToParcel and CREATOR.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class SpaceSheetInfo(
    val id: Long = 0L,
    var price: Double? = null,
    var serviceFee: Double? = null,
    val airportSpace: Boolean = false,
    val reviews: Reviews,
    val quoteFromThirdPartyProvider: Boolean,
    val distance: Distance? = null,
    val features: List<Feature>,
    val currency: Currency,
    val ltPricingType: String,
    val ltSeasonPricing: List<SeasonPricing> = emptyList(),
    val availableFrom: Date? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpaceSheetInfo> {
            // Each read consumes exactly what the matching write produced. A flag of 0 for price
            // means no double follows, so the next int read is the serviceFee flag.
            override fun createFromParcel(parcel: Parcel): SpaceSheetInfo {
                return SpaceSheetInfo(
                    id = parcel.readLong(),
                    price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    serviceFee = if (parcel.readInt() == 0 ) null else parcel.readDouble(),
                    airportSpace = parcel.readInt() != 0,
                    reviews = Reviews.CREATOR.createFromParcel(parcel),
                    quoteFromThirdPartyProvider = parcel.readInt() != 0,
                    distance = if (parcel.readInt() == 0) null else Distance.CREATOR.createFromParcel(parcel),
                    features = List(parcel.readInt()) { i -> Feature.CREATOR.createFromParcel(parcel) },
                    currency = Currency.CREATOR.createFromParcel(parcel),
                    ltPricingType = parcel.readString()!!,
                    ltSeasonPricing = List(parcel.readInt()) { i -> SeasonPricing.CREATOR.createFromParcel(parcel) },
                    availableFrom = parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<SpaceSheetInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The flag is written as 1 for present and 0 for absent, followed by the double only when
        // present. A price of 12.5 therefore writes 1 and then 12.5, while null writes just 0.
        price.also { parcel.writeInt(if (it == null) 0 else 1);it?.let { parcel.writeDouble(it) } }
        serviceFee.also { parcel.writeInt(if (it == null) 0 else 1);it?.let { parcel.writeDouble(it) } }
        parcel.writeInt(if (airportSpace) 1 else 0)
        reviews.writeToParcel(parcel, flags)
        parcel.writeInt(if (quoteFromThirdPartyProvider) 1 else 0)
        // Distance reuses the same presence-flag pattern, but the object writes its own fields
        // after the flag.
        distance.also { parcel.writeInt(if (it == null) 0 else 1);it?.writeToParcel(parcel, flags) }
        parcel.writeInt(features.size)
        features.forEach { it.writeToParcel(parcel, flags) }
        currency.writeToParcel(parcel, flags)
        parcel.writeString(ltPricingType)
        parcel.writeInt(ltSeasonPricing.size)
        ltSeasonPricing.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeSerializable(availableFrom)
    }
}
