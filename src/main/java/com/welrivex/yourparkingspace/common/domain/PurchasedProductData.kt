/*
 * Models three kinds of purchase, a ride, an airport fast-track pass and an airport lounge visit,
 * as subclasses of one sealed Parcelable type so any of them can be passed between Android
 * components as one value. Each class writes its fields to a Parcel in a fixed order and reads
 * them back in a secondary constructor reached through its CREATOR. The write and read sides must
 * use the same order and encodings, or later fields are read from the wrong position. The ride
 * type also derives active, completed and trackable states from its status.
 */
package com.welrivex.yourparkingspace.common.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import java.util.Date
import kotlinx.parcelize.parcelableCreator
import unnamed.RideStatusTextRes

/**
 * Encapsulation of the different types of purchased product data
 */
sealed class PurchasedProductData : Parcelable {

    /**
     * Ride booking with rider contact fields, the chosen product, an optional driver and fare, and
     * a status; the three state helpers below look only at status.
     */
    data class PurchasedUberProductData(
        val pickUp: Location,
        val dropOff: Location,
        val pickUpTime: Date,
        val fareId: String,
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val product: UberType,
        val driver: Driver?,
        val fareAmount: Double?,
        val status: RideStatus,
        val rideId: String?,
        val riderTrackingUrl: String?
    ): PurchasedProductData(), Parcelable  {

        /**
         * True only for DRIVER_ASSIGNED, ARRIVING and DRIVER_REDISPATCHED; a ride with status
         * IN_PROGRESS makes isActive true but this false, so it is active yet offers no tracking.
         */
        val showTrackRideOption: Boolean
            get() = listOf(
                RideStatus.DRIVER_ASSIGNED,
                RideStatus.ARRIVING,
                RideStatus.DRIVER_REDISPATCHED).contains(status)

        /**
         * Five statuses count as active; each status that enables showTrackRideOption is among
         * them, and none of them appear in isCompleted, so a ride is never both active and
         * completed.
         */
        fun isActive() = listOf(
                RideStatus.UPFRONT_DRIVER_ASSIGNED,
                RideStatus.DRIVER_ASSIGNED,
                RideStatus.ARRIVING,
                RideStatus.IN_PROGRESS,
                RideStatus.DRIVER_REDISPATCHED).contains(status)

        /**
         * Four statuses count as finished. PROCESSING, NO_DRIVERS, SCHEDULED, FAILED, OFFERED and
         * PENDING make both isActive and isCompleted return false, so callers must allow for a
         * ride that is neither.
         */
        fun isCompleted() = listOf(
                RideStatus.COMPLETED,
                RideStatus.EXPIRED,
                RideStatus.DRIVER_CANCELLED,
                RideStatus.RIDER_CANCELLED).contains(status)

        /**
         * Rebuilds the ride by reading values in exactly the order writeToParcel writes them. Each
         * !! throws if a null string arrives for a required field, valueOf throws
         * IllegalArgumentException for a name not in RideStatus, and the two int flags decide
         * whether a Driver and a fare are read at all; on a 0 flag nothing is read, so the next
         * value belongs to the following field.
         */
        constructor(parcel: Parcel) : this(
            parcelableCreator<Location>().createFromParcel(parcel),
            parcelableCreator<Location>().createFromParcel(parcel),
            parcel.readSerializable() as Date,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            UberType.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<Driver>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            RideStatus.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Writes fields in the order the Parcel constructor reads them; adding, removing or moving
         * any write needs the same change there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            pickUp.writeToParcel(parcel, flags)
            dropOff.writeToParcel(parcel, flags)
            // Date goes through Java serialization, which is why the constructor casts the
            // readSerializable result back to Date.
            parcel.writeSerializable(pickUpTime)
            parcel.writeString(fareId)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(phoneNumber)
            product.writeToParcel(parcel, flags)
            // A leading 0/1 marks whether the optional value follows
            if (driver == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                driver.writeToParcel(parcel, flags)
            }
            // writeDouble has no null form, so the fare needs its own flag, while rideId and
            // riderTrackingUrl below are written directly because writeString stores null and
            // readString returns it.
            if (fareAmount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(fareAmount)
            }
            // Status is stored by constant name, not ordinal, so reordering RideStatus keeps
            // parcels readable but renaming a constant makes valueOf fail on read.
            parcel.writeString(status.name)
            parcel.writeString(rideId)
            parcel.writeString(riderTrackingUrl)
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PurchasedUberProductData> {
                override fun createFromParcel(p: Parcel) = PurchasedUberProductData(p)
                // Only allocates a null-filled array of the requested size for the framework to
                // fill.
                override fun newArray(size: Int) = arrayOfNulls<PurchasedUberProductData?>(size)
            }
        }

        /**
         * Each status carries the string resource id of its display text; since writeToParcel
         * persists constants by name, names must stay stable.
         */
        enum class RideStatus(@StringRes val textRes: Int) {
            PROCESSING(RideStatusTextRes.processing),
            NO_DRIVERS(RideStatusTextRes.noDrivers),
            DRIVER_ASSIGNED(RideStatusTextRes.driverAssigned),
            ARRIVING(RideStatusTextRes.arriving),
            IN_PROGRESS(RideStatusTextRes.inProgress),
            DRIVER_CANCELLED(RideStatusTextRes.driverCancelled),
            RIDER_CANCELLED(RideStatusTextRes.riderCancelled),
            COMPLETED(RideStatusTextRes.completed),
            SCHEDULED(RideStatusTextRes.scheduled),
            FAILED(RideStatusTextRes.failed),
            OFFERED(RideStatusTextRes.offered),
            EXPIRED(RideStatusTextRes.expired),
            DRIVER_REDISPATCHED(RideStatusTextRes.driverRedispatched),
            UPFRONT_DRIVER_ASSIGNED(RideStatusTextRes.upfrontDriverAssigned),
            PENDING(RideStatusTextRes.pending)
        }
    }

    /**
     * Fast-track purchase with a required airport and lead passenger and an optional
     * ProductDetails; adult and child counts are written as two separate ints in that order.
     */
    data class PurchasedFastTrackProductData(
        val productCode: String,
        val airport: Airport,
        val departureDate: Date,
        val numAdults: Int,
        val numChildren: Int,
        val leadPassenger: LeadPassenger,
        val price: Double,
        val productDetails: ProductDetails?
    ) : PurchasedProductData(), Parcelable {

        /**
         * Reads in writeToParcel's order; only productDetails is optional and guarded by a flag,
         * while airport and leadPassenger are always present and read straight from their
         * CREATORs.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                Airport.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readInt(),
                LeadPassenger.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else ProductDetails.CREATOR.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(productCode)
            airport.writeToParcel(parcel, flags)
            parcel.writeSerializable(departureDate)
            parcel.writeInt(numAdults)
            parcel.writeInt(numChildren)
            leadPassenger.writeToParcel(parcel, flags)
            parcel.writeDouble(price)
            // A 0 with nothing after it encodes a missing ProductDetails; the reading constructor
            // checks the same int before calling ProductDetails.CREATOR.
            if (productDetails == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                productDetails.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PurchasedFastTrackProductData> {
                override fun createFromParcel(parcel: Parcel) = PurchasedFastTrackProductData(parcel)

                override fun newArray(size: Int) = arrayOfNulls<PurchasedFastTrackProductData>(size)
            }
        }

        /**
         * Airport of a fast-track purchase; terminal may be null, and because writeString stores
         * null directly the reader gets null back without a flag.
         */
        data class Airport(
                val code: String,
                val name: String,
                val terminal: String?
        ): Parcelable {
            constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(code)
                parcel.writeString(name)
                parcel.writeString(terminal)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Airport> {
                    override fun createFromParcel(parcel: Parcel) = Airport(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<Airport>(size)
                }
            }
        }

        /**
         * Holds only a non-null terminal name, so the absence of details is expressed by leaving
         * the whole ProductDetails null.
         */
        data class ProductDetails(val terminalName: String) : Parcelable {
            constructor(parcel: Parcel) : this(
                    parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(terminalName)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ProductDetails> {
                    override fun createFromParcel(parcel: Parcel) = ProductDetails(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<ProductDetails>(size)
                }
            }
        }

        /**
         * Contact details for the fast-track booking; all four strings are required and a null
         * read back fails the !! in the constructor. It is a separate type from the lounge
         * purchase's LeadPassenger though both write the same four strings.
         */
        data class LeadPassenger(
                val firstName: String,
                val lastName: String,
                val email: String,
                val mobile: String
        ): Parcelable {
            constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(firstName)
                parcel.writeString(lastName)
                parcel.writeString(email)
                parcel.writeString(mobile)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<LeadPassenger> {
                    override fun createFromParcel(parcel: Parcel) = LeadPassenger(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<LeadPassenger>(size)
                }
            }
        }
    }

    /**
     * Lounge purchase; unlike the fast-track type it keeps airport code, name and terminal as flat
     * strings and adds an infant count, a duration and an optional barcode URL.
     */
    data class PurchasedAirportLoungeProductData(
        val productCode: String,
        val airportCode: String,
        val airportName: String,
        val terminalName: String?,
        val lounge: LoungeDetails?,
        val arrival: Date,
        val numAdults: Int,
        val numChildren: Int,
        val numInfants: Int,
        val duration: Int,
        val leadPassenger: LeadPassenger,
        val price: Double,
        val barcodeUrl: String?
    ) : PurchasedProductData(), Parcelable {

        /**
         * Joins name and code for display, e.g. airportName "Central" and airportCode "CEN" give
         * "Central (CEN)".
         */
        val airportNameAndCode get() = "$airportName ($airportCode)"

        /**
         * Mirrors writeToParcel: terminalName and barcodeUrl are nullable strings read directly,
         * the lounge is preceded by a flag, and the four ints are read as numAdults, numChildren,
         * numInfants, duration, so swapping any two writes would silently swap those values.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else LoungeDetails.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                LeadPassenger.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(productCode)
            parcel.writeString(airportCode)
            parcel.writeString(airportName)
            parcel.writeString(terminalName)
            if (lounge == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                lounge.writeToParcel(parcel, flags)
            }
            parcel.writeSerializable(arrival)
            parcel.writeInt(numAdults)
            parcel.writeInt(numChildren)
            parcel.writeInt(numInfants)
            parcel.writeInt(duration)
            leadPassenger.writeToParcel(parcel, flags)
            parcel.writeDouble(price)
            parcel.writeString(barcodeUrl)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PurchasedAirportLoungeProductData> {
                override fun createFromParcel(parcel: Parcel) = PurchasedAirportLoungeProductData(parcel)

                override fun newArray(size: Int) = arrayOfNulls<PurchasedAirportLoungeProductData>(size)
            }
        }

        /**
         * Lounge content where every field but images is nullable; images may be empty but not
         * null, since the constructor applies !! to createStringArrayList.
         */
        data class LoungeDetails(
                 val loungeName: String?,
                 val description: String?,
                 val directions: String?,
                 val headline: String?,
                 val images: List<String>,
                 val logoUrl: String?,
                 val menu: AirportLoungeMenu?,
                 val closingTime: String?,
                 val openingTime: String?,
                 val airportLoungeIncluded: AirportLoungeIncluded?,
                 val accessibility: AirportLoungeAccessibility?,
                 val needToKnow: AirportNeedToKnow?
        ) : Parcelable {
            /**
             * Four flags are read here, one before each nested object, at the same positions
             * writeToParcel writes them: menu right after logoUrl, the other three at the end.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else AirportLoungeMenu.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AirportLoungeIncluded.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AirportLoungeAccessibility.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AirportNeedToKnow.CREATOR.createFromParcel(parcel)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(loungeName)
                parcel.writeString(description)
                parcel.writeString(directions)
                parcel.writeString(headline)
                // writeStringList records the list length before the items, and
                // createStringArrayList uses it to rebuild an ArrayList; an empty list comes back
                // empty.
                parcel.writeStringList(images)
                parcel.writeString(logoUrl)
                if (menu == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    menu.writeToParcel(parcel, flags)
                }
                // Closing time is written before opening time, matching the constructor's argument
                // order.
                parcel.writeString(closingTime)
                parcel.writeString(openingTime)
                if (airportLoungeIncluded == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    airportLoungeIncluded.writeToParcel(parcel, flags)
                }
                if (accessibility == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    accessibility.writeToParcel(parcel, flags)
                }
                if (needToKnow == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    needToKnow.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<LoungeDetails> {
                    override fun createFromParcel(parcel: Parcel) = LoungeDetails(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<LoungeDetails>(size)
                }
            }
        }

        /**
         * Menu text per category as free strings; writeString keeps each null as null.
         */
        data class AirportLoungeMenu(
                val drinks: String?,
                val extras: String?,
                val food: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(drinks)
                parcel.writeString(extras)
                parcel.writeString(food)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<AirportLoungeMenu> {
                    override fun createFromParcel(parcel: Parcel) = AirportLoungeMenu(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<AirportLoungeMenu>(size)
                }
            }
        }

        /**
         * Included items as nullable lists; writeStringList writes a negative length for null and
         * createStringArrayList returns null for it, so null and empty lists stay distinct.
         */
        data class AirportLoungeIncluded(
                val drinks: List<String>?,
                val extras: List<String>?,
                val food: List<String>?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeStringList(drinks)
                parcel.writeStringList(extras)
                parcel.writeStringList(food)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<AirportLoungeIncluded> {
                    override fun createFromParcel(parcel: Parcel) = AirportLoungeIncluded(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<AirportLoungeIncluded>(size)
                }
            }
        }

        /**
         * accessible is stored as an int; the constructor treats any nonzero value as true, so 1
         * and 0 come back as true and false.
         */
        data class AirportLoungeAccessibility(
                val accessible: Boolean,
                val message: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readInt() != 0,
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (accessible) 1 else 0)
                parcel.writeString(message)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<AirportLoungeAccessibility> {
                    override fun createFromParcel(parcel: Parcel) = AirportLoungeAccessibility(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<AirportLoungeAccessibility>(size)
                }
            }
        }

        /**
         * Nullable strings plus a nullable list that uses the same null-preserving list encoding
         * as AirportLoungeIncluded.
         */
        data class AirportNeedToKnow(
                val children: String?,
                val dressCode: String?,
                val facilities: List<String>?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(children)
                parcel.writeString(dressCode)
                parcel.writeStringList(facilities)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<AirportNeedToKnow> {
                    override fun createFromParcel(parcel: Parcel) = AirportNeedToKnow(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<AirportNeedToKnow>(size)
                }
            }
        }

        /**
         * Same four required strings as the fast-track LeadPassenger, but a separate nested class,
         * so a value of one cannot be passed where the other is expected.
         */
        data class LeadPassenger(
                val firstName: String,
                val lastName: String,
                val email: String,
                val mobile: String
        ): Parcelable {
            constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(firstName)
                parcel.writeString(lastName)
                parcel.writeString(email)
                parcel.writeString(mobile)
            }

            override fun describeContents() = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<LeadPassenger> {
                    override fun createFromParcel(parcel: Parcel) = LeadPassenger(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<LeadPassenger>(size)
                }
            }
        }
    }
}
