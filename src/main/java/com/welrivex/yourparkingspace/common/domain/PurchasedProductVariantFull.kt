/*
 * Holds one purchased product variant with its refund timestamps, capability flags, optional
 * product data and links, and passes it between Android components as a Parcel. A Parcel stores
 * values by position, not by field name, so writeToParcel and Creator.createFromParcel must handle
 * fields in exactly the same sequence. The platform rebuilds instances through the static CREATOR.
 */
package com.welrivex.yourparkingspace.common.domain

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class PurchasedProductVariantFull(
    val id: Int,
    val productId: String,
    val variantKey: String,
    val purchasedProductId: String,
    val name: String,
    val price: Double,
    val usedAt: Date?,
    val refundRequestedAt: Date?,
    val refundedAt: Date?,
    val configurable: Boolean = false,
    val cancelable: Boolean = false,
    val refundableProduct: Boolean = false,
    val editable: Boolean = false,
    val productData: PurchasedProductData?,
    val links: List<ProductLink>
) : Parcelable {

    // Convenience property to determine if the product is active
    val isActive: Boolean
        get() = refundedAt == null && refundRequestedAt == null

    /**
     * Writes fields in constructor order. The Date fields go through the Serializable path, which
     * also writes a null. Each Boolean is stored as an Int, 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(productId)
        parcel.writeString(variantKey)
        parcel.writeString(purchasedProductId)
        parcel.writeString(name)
        parcel.writeDouble(price)
        parcel.writeSerializable(usedAt)
        parcel.writeSerializable(refundRequestedAt)
        parcel.writeSerializable(refundedAt)
        parcel.writeInt(if (configurable) 1 else 0)
        parcel.writeInt(if (cancelable) 1 else 0)
        parcel.writeInt(if (refundableProduct) 1 else 0)
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeParcelable(productData, flags)
        // Links are written as a count followed by each link's raw fields, with no per-item class
        // name or null marker. The reader must therefore use the same ProductLink creator for
        // every item.
        parcel.writeInt(links.size)
        links.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    /**
     * Reads values back by position, so any change to writeToParcel must be repeated here, or
     * every later field is read from the wrong place. The non-null assertions make a missing
     * string throw an exception instead of producing a null field.
     */
    class Creator : Parcelable.Creator<PurchasedProductVariantFull> {
        override fun createFromParcel(parcel: Parcel): PurchasedProductVariantFull {
            return PurchasedProductVariantFull(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(PurchasedProductVariantFull::class.java.classLoader),
                ArrayList<ProductLink>().apply {
                    // For two links the parcel holds 2 followed by two link records. repeat reads
                    // exactly that many, so reading ends just after the last link.
                    val count = parcel.readInt()
                    repeat(count) {
                        add(parcelableCreator<ProductLink>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PurchasedProductVariantFull?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchasedProductVariantFull> = Creator()
    }
}
