package com.welrivex.yourparkingspace.common.data.model

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedUberProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedUberProductData.RideStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

sealed class ApiResponseProductData : Parcelable {

    enum class ProductKind(val key: String) {
        UBER_PARK_AND_GO("park-and-go-uber")
    }

    fun toPurchasedProductData(): PurchasedProductData {
        // The sealed hierarchy makes this when exhaustive; each new subclass needs its own branch.
        return when (this) {
            is ApiResponseUberProductData -> PurchasedUberProductData(
                pickUpLocation.toDomain(),
                dropOffLocation.toDomain(),
                pickUpTime,
                fareId,
                firstName,
                lastName,
                phoneNumber,
                product.toDomain(),
                driver?.toDomain(),
                fareAmount,
                toRideStatus(),
                rideId
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class ApiResponseUberProductData(
            @Json(name = "pick_up") val pickUpLocation: ApiLocation,
            @Json(name = "drop_off") val dropOffLocation: ApiLocation,
            @Json(name = "pick_up_time") val pickUpTime: Date,
            @Json(name = "fare_id") val fareId: String,
            @Json(name = "first_name") val firstName: String,
            @Json(name = "last_name") val lastName: String,
            @Json(name = "phone_number") val phoneNumber: String,
            val product: ApiUberType,
            val driver: ApiDriver?,
            @Json(name = "fare_amount") val fareAmount: Double?,
            val status: String?,
            @Json(name = "ride_id") val rideId: String?
    ) : ApiResponseProductData() {
        override fun describeContents() = 0
        /**
         * Fields must be written in exactly the order createFromParcel reads them, or every later
         * value is misread.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            pickUpLocation.writeToParcel(out, flags)
            dropOffLocation.writeToParcel(out, flags)
            // Date is written as a Serializable and read back with a cast to Date.
            out.writeSerializable(pickUpTime)
            out.writeString(fareId)
            out.writeString(firstName)
            out.writeString(lastName)
            out.writeString(phoneNumber)
            product.writeToParcel(out, flags)
            // A 0/1 marker precedes the nullable driver so the reader knows whether driver data
            // follows.
            if (driver == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                driver.writeToParcel(out, flags)
            }
            // writeDouble cannot carry null, so a 0/1 marker records whether a fare follows.
            if (fareAmount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(fareAmount)
            }
            // writeString accepts null, so status and rideId need no marker; readString returns
            // the null back.
            out.writeString(status)
            out.writeString(rideId)
        }


        // Unknown or missing statuses fall back to PENDING
        fun toRideStatus() = when (status) {
            "processing" -> RideStatus.PROCESSING
            "no_drivers_available" -> RideStatus.NO_DRIVERS
            "accepted" -> RideStatus.DRIVER_ASSIGNED
            "arriving" -> RideStatus.ARRIVING
            "in_progress" -> RideStatus.IN_PROGRESS
            "completed" -> RideStatus.COMPLETED
            "rider_canceled" -> RideStatus.RIDER_CANCELLED
            "driver_canceled" -> RideStatus.DRIVER_CANCELLED
            "scheduled" -> RideStatus.SCHEDULED
            "offered" -> RideStatus.OFFERED
            "expired" -> RideStatus.EXPIRED
            "driver_redispatched" -> RideStatus.DRIVER_REDISPATCHED
            "failed" -> RideStatus.FAILED
            else -> RideStatus.PENDING
        }

        companion object {
            @JvmField
            val CREATOR = UberProductDataCreator()
        }

        class UberProductDataCreator : Parcelable.Creator<ApiResponseUberProductData> {
            override fun createFromParcel(parcel: Parcel): ApiResponseUberProductData {
                return with(parcel) {
                    // Reads mirror writeToParcel's order; the four strings asserted non-null were
                    // written from non-null properties.
                    ApiResponseUberProductData(
                            pickUpLocation = ApiLocation.CREATOR.createFromParcel(parcel),
                            dropOffLocation = ApiLocation.CREATOR.createFromParcel(parcel),
                            pickUpTime = readSerializable() as Date,
                            fareId = readString()!!,
                            firstName = readString()!!,
                            lastName = readString()!!,
                            phoneNumber = readString()!!,
                            product = ApiUberType.CREATOR.createFromParcel(parcel),
                            driver = if (readInt() == 0) null else ApiDriver.CREATOR.createFromParcel(parcel),
                            fareAmount = if (readInt() == 0) null else parcel.readDouble(),
                            status = readString(),
                            rideId = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<ApiResponseUberProductData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
