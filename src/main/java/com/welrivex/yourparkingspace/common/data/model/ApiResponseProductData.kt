/*
 * Models purchased products as Moshi reads them from JSON, keeps them Parcelable, and converts
 * them into domain PurchasedProductData. There are three variants: an Uber ride, a fast track and
 * an airport lounge. toPurchasedProductData picks the variant and flattens nested airport,
 * passenger and lounge objects into their domain counterparts. It also turns the integer
 * priceCheck into a Double and the Uber status string into a RideStatus. The Uber variant writes
 * and reads its parcel by hand, in one fixed field order, while the other variants rely on
 * @Parcelize.
 */
package com.welrivex.yourparkingspace.common.data.model

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedAirportLoungeProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedFastTrackProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedUberProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedUberProductData.RideStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, the when in toPurchasedProductData needs no else branch, and any
 * new subclass must be given its own branch there.
 */
sealed class ApiResponseProductData : Parcelable {

    /**
     * Pairs a product kind with its string key; only the Uber park-and-go kind is defined.
     */
    enum class ProductKind(val key: String) {
        UBER_PARK_AND_GO("park-and-go-uber")
    }

    /**
     * Builds the domain object for whichever variant this is. Fast track arrival becomes
     * departureDate. The lounge terminalName comes from lounge?.terminal, so it is null when no
     * lounge details came back. priceCheck is widened without scaling, so 2500 becomes 2500.0.
     * Fast track productDetails is only built when its name is non-null.
     */
    fun toPurchasedProductData(): PurchasedProductData {
        // Exhaustive over the sealed subclasses, so the compiler flags a missing branch.
        return when (this) {
            is ApiResponseUberProductData -> PurchasedUberProductData(
                pickUpLocation.toLocation(),
                dropOffLocation.toLocation(),
                pickUpTime,
                fareId,
                firstName,
                lastName,
                phoneNumber,
                product.toUberType(),
                driver?.toDriver(),
                fareAmount,
                toRideStatus(),
                rideId,
                riderTrackingUrl
            )
            is ApiResponseFastTrackProductData -> PurchasedFastTrackProductData(
                productCode = productCode,
                airport = PurchasedFastTrackProductData.Airport(airport.code, airport.name, airport.terminal),
                departureDate = arrival,
                numAdults = adults,
                numChildren = children,
                leadPassenger = PurchasedFastTrackProductData.LeadPassenger(
                    leadPassenger.firstName, leadPassenger.lastName, leadPassenger.email, leadPassenger.mobile
                ),
                price = priceCheck.toDouble(),
                productDetails = productDetails?.name?.let { PurchasedFastTrackProductData.ProductDetails(it) }
            )
            is ApiResponseAirportLoungeProductData -> PurchasedAirportLoungeProductData(
                productCode = productCode,
                airportCode = airport.code,
                airportName = airport.name,
                terminalName = lounge?.terminal,
                lounge = lounge?.toLoungeDetails(),
                arrival = arrival,
                numAdults = adults,
                numChildren = children,
                numInfants = infants,
                duration = duration,
                leadPassenger = PurchasedAirportLoungeProductData.LeadPassenger(
                    leadPassenger.firstName, leadPassenger.lastName, leadPassenger.email, leadPassenger.mobile
                ),
                price = priceCheck.toDouble(),
                barcodeUrl = barcodeUrl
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
            @Json(name = "ride_id") val rideId: String?,
            @Json(name = "rider_tracking_url") val riderTrackingUrl: String? = null
    ) : ApiResponseProductData() {
        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents() = 0
        /**
         * The order of writes here is the exact order createFromParcel reads, so adding, removing
         * or reordering a field must be mirrored there or later fields are misread.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Non-null nested objects are written with no presence marker, and the creator reads
            // them back straight through each CREATOR.
            pickUpLocation.writeToParcel(out, flags)
            dropOffLocation.writeToParcel(out, flags)
            // The Date goes in as Serializable, and the creator casts it back to Date.
            out.writeSerializable(pickUpTime)
            out.writeString(fareId)
            out.writeString(firstName)
            out.writeString(lastName)
            out.writeString(phoneNumber)
            product.writeToParcel(out, flags)
            // A leading int of 0 or 1 records whether a driver follows, and the creator reads this
            // int before deciding to read a driver.
            if (driver == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                driver.writeToParcel(out, flags)
            }
            // The same flag scheme applies here: a fare of 12.5 writes 1 then 12.5, while a null
            // fare writes only 0.
            if (fareAmount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(fareAmount)
            }
            // writeString and readString carry null themselves, so these nullable strings need no
            // flag.
            out.writeString(status)
            out.writeString(rideId)
            out.writeString(riderTrackingUrl)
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

        /**
         * Rebuilds ApiResponseUberProductData from a parcel produced by writeToParcel.
         */
        class UberProductDataCreator : Parcelable.Creator<ApiResponseUberProductData> {
            override fun createFromParcel(parcel: Parcel): ApiResponseUberProductData {
                return with(parcel) {
                    // Named arguments are evaluated in source order, which matches the write
                    // order. The !! on the required strings relies on writeToParcel having written
                    // non-null values for them.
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
                            rideId = readString(),
                            riderTrackingUrl = readString()
                    )
                }
            }

            /**
             * Returns a null-filled array of the requested size, as the Parcelable.Creator
             * contract expects.
             */
            override fun newArray(size: Int): Array<ApiResponseUberProductData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A purchased fast track, as the booking's products list returns it.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ApiResponseFastTrackProductData(
        val productCode: String,
        val airport: ApiAirport,
        val arrival: Date,
        val adults: Int,
        val children: Int,
        val leadPassenger: ApiLeadPassenger,
        val priceCheck: Int,
        val productDetails: ApiProductDetails?
    ) : ApiResponseProductData() {
        /**
         * The fast track airport has a nullable terminal, which is passed straight to the domain
         * Airport. It is separate from the lounge variant's ApiAirport despite the shared name.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class ApiAirport(val code: String, val terminal: String?, val name: String) : Parcelable

        /**
         * A null name makes toPurchasedProductData drop the product details entirely.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class ApiProductDetails(val name: String?) : Parcelable
    }

    /**
     * A purchased airport lounge, as the booking's products list returns it.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class ApiResponseAirportLoungeProductData(
        val productCode: String,
        val airport: ApiAirport,
        val arrival: Date,
        val adults: Int,
        val children: Int,
        val infants: Int,
        val duration: Int,
        val leadPassenger: ApiLeadPassenger,
        val priceCheck: Int,
        val lounge: ApiAirportLoungeProductDetails?,
        val barcodeUrl: String?
    ) : ApiResponseProductData() {
        /**
         * This airport carries no terminal; the lounge terminal is read from the lounge details
         * instead.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class ApiAirport(val code: String, val name: String) : Parcelable

        /**
         * The lounge's own productCode, airport and arrival are parsed but not used by
         * toLoungeDetails; the outer product's values are used instead.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class ApiAirportLoungeProductDetails(
            val productCode: String,
            val airport: ApiAirport?,
            val name: String?,
            val terminal: String?,
            val description: String?,
            val directions: String?,
            val headline: String?,
            val images: List<String>?,
            val logoUrl: String?,
            val arrival: Date?,
            val menu: ApiLoungeMenu?,
            val timeOpening: String?,
            val timeClosing: String?,
            val airportLoungeIncluded: ApiAirportLoungeIncluded?,
            val accessibility: ApiAirportLoungeAccessibility?,
            val needToKnow: ApiAirportNeedToKnow?
        ) : Parcelable {
            /**
             * Null images become an empty list. Each optional group (menu, included,
             * accessibility, needToKnow) stays null when absent and is otherwise copied field by
             * field.
             */
            fun toLoungeDetails() = PurchasedAirportLoungeProductData.LoungeDetails(
                loungeName = name,
                description = description,
                directions = directions,
                headline = headline,
                images = images.orEmpty(),
                logoUrl = logoUrl,
                menu = menu?.let { PurchasedAirportLoungeProductData.AirportLoungeMenu(it.drinks, it.extras, it.food) },
                closingTime = timeClosing,
                openingTime = timeOpening,
                airportLoungeIncluded = airportLoungeIncluded?.let {
                    // Arguments are passed positionally in drinks, extras, food order, so
                    // reordering either constructor silently swaps the lists.
                    PurchasedAirportLoungeProductData.AirportLoungeIncluded(it.drinks, it.extras, it.food)
                },
                accessibility = accessibility?.let {
                    // A missing accessible flag is treated as false, while the message stays
                    // nullable.
                    PurchasedAirportLoungeProductData.AirportLoungeAccessibility(it.accessible ?: false, it.message)
                },
                needToKnow = needToKnow?.let {
                    // Positional in children, dressCode, facilities order.
                    PurchasedAirportLoungeProductData.AirportNeedToKnow(it.children, it.dressCode, it.facilities)
                }
            )
        }

        /**
         * The menu holds one string per section, unlike ApiAirportLoungeIncluded, which holds
         * lists.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class ApiLoungeMenu(val drinks: String?, val extras: String?, val food: String?) : Parcelable

        /**
         * Each section is a list of strings and may be null; the lists are handed to the domain
         * type unchanged.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class ApiAirportLoungeIncluded(
            val drinks: List<String>?,
            val extras: List<String>?,
            val food: List<String>?
        ) : Parcelable

        /**
         * Both fields are optional; toLoungeDetails defaults accessible to false.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class ApiAirportLoungeAccessibility(val accessible: Boolean?, val message: String?) : Parcelable

        /**
         * facilities is a list, while children and dressCode are single strings.
         */
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class ApiAirportNeedToKnow(
            val children: String?,
            val dressCode: String?,
            val facilities: List<String>?
        ) : Parcelable
    }
}
