/*
 * Holds one vehicle's registration, default flag, descriptive details, expiry dates and refresh
 * state, and passes it between Android components as a Parcelable. The descriptive fields can be
 * split off into a VehicleData, and both expiry dates are checked together against a notice
 * period. Parcel writing and reading follow one fixed field order.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import unnamed.isMoreThanDaysFromNow

data class Vehicle(
    val id: Int,
    val vrn: String,
    val default: Boolean,

    val make: String = "",
    val model: String = "",
    val colour: String = "",
    val image: String? = null,
    val motExpiryDate: Date? = null,
    val taxExpiryDate: Date? = null,

    val refreshAllowed: Boolean = false,
    val daysUntilNextRefresh: Int = 0,
    val lastRefreshedAt: Date? = null,

    val ignoreMotTaxData: Boolean = false
) : Parcelable {

    fun getCombinedVehicleText(): String {
        return "$vrn, $make, $model"
    }

    /**
     * True only when both make and model contain non-whitespace text, so make "Ford" with model "
     * " gives false.
     */
    val hasMakeModel: Boolean
        get() = !make.isBlank() && !model.isBlank()

    /**
     * Gives "Ford Focus" for make "Ford" and model "Focus", and null whenever either part is
     * blank.
     */
    val makeModelText: String?
        get() = if (hasMakeModel) {
            "$make $model"
        } else {
            null
        }

    /**
     * Copies only the descriptive fields, so the VehicleData refresh fields stay at their null
     * defaults.
     */
    fun getVehicleData(): VehicleData =
        VehicleData(
            make,
            model,
            colour,
            image,
            motExpiryDate,
            taxExpiryDate
        )

    /**
     * A missing MOT expiry date counts as valid.
     */
    private fun isMotValidAllowingGracePeriod(days: Int): Boolean =
        motExpiryDate?.isMoreThanDaysFromNow(days) ?: true

    private fun isTaxValidAllowingGracePeriod(days: Int): Boolean =
        taxExpiryDate?.isMoreThanDaysFromNow(days) ?: true

    /**
     * Both checks use the same day count, and either date failing makes the result false.
     */
    fun taxAndMotValidGivenNoticePeriod(days: Int): Boolean =
        isMotValidAllowingGracePeriod(days) && isTaxValidAllowingGracePeriod(days)

    /**
     * Booleans are written as 1 or 0 ints, and this order must match the argument order in
     * createFromParcel exactly, or every later field is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(vrn)
        parcel.writeInt(if (default) 1 else 0)
        parcel.writeString(make)
        parcel.writeString(model)
        parcel.writeString(colour)
        parcel.writeString(image)
        parcel.writeSerializable(motExpiryDate)
        parcel.writeSerializable(taxExpiryDate)
        parcel.writeInt(if (refreshAllowed) 1 else 0)
        parcel.writeInt(daysUntilNextRefresh)
        parcel.writeSerializable(lastRefreshedAt)
        parcel.writeInt(if (ignoreMotTaxData) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val TBC_VRN_ID = -10101
        const val EXPRESS_ID = -10102
        val TBC_VRN = Vehicle(TBC_VRN_ID, "TBC", false)

        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = object : Parcelable.Creator<Vehicle> {
            override fun createFromParcel(parcel: Parcel): Vehicle {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order; make, model and colour are asserted non-null because the constructor
                // never allows them to be null.
                return Vehicle(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readSerializable() as Date?,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Vehicle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
