/*
 * Carries a vehicle's descriptive details, expiry dates and optional refresh state as a
 * Parcelable, with the same make and model helpers as Vehicle. Because the refresh fields are
 * nullable, the parcel format writes a presence flag before the nullable Boolean and the nullable
 * Int.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class VehicleData(
    val make: String,
    val model: String,
    val colour: String,
    val image: String? = null,
    val motExpiryDate: Date? = null,
    val taxExpiryDate: Date? = null,
    val dataRefreshAllowed: Boolean? = null,
    val daysUntilNextRefresh: Int? = null,
    val lastRefreshedAt: Date? = null
) : Parcelable {

    val hasMakeModel: Boolean
        get() = !make.isBlank() && !model.isBlank()

    val makeModelText: String?
        get() = if (hasMakeModel) {
            "$make $model"
        } else {
            null
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(make)
        parcel.writeString(model)
        parcel.writeString(colour)
        parcel.writeString(image)
        parcel.writeSerializable(motExpiryDate)
        parcel.writeSerializable(taxExpiryDate)
        // The presence int comes first: null writes 0 alone, false writes 1 then 0, and true
        // writes 1 then 1, so null stays distinct from false.
        if (dataRefreshAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dataRefreshAllowed) 1 else 0)
        }
        // Same scheme as above: null writes 0 alone, while 3 days writes 1 then 3.
        if (daysUntilNextRefresh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(daysUntilNextRefresh)
        }
        parcel.writeSerializable(lastRefreshedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleData> = object : Parcelable.Creator<VehicleData> {
            override fun createFromParcel(parcel: Parcel): VehicleData {
                return VehicleData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<VehicleData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
