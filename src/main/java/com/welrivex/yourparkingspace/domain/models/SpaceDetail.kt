/*
 * Holds the full details of one parking space, built either from an API search response or from an
 * Android Parcel. The secondary constructor converts the API object and fills in defaults for
 * missing values, and writeToParcel and the private Parcel constructor must write and read fields
 * in exactly the same order. The helper methods turn the stored fields into things other code
 * uses: a booking date window, a media list for display, analytics event objects, a summary sheet
 * and a booking-type classification.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.common.analytics.models.SpaceBooking
import com.welrivex.yourparkingspace.common.analytics.models.SpaceViewedEvent
import com.welrivex.yourparkingspace.data.models.ApiSearchResponseSpace
import com.welrivex.yourparkingspace.utils.addAccountToUrl
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Only price is mutable, so it can be updated after construction; every other property is fixed
 * once the object is built.
 */
class SpaceDetail(
    val id: Long = 0,
    val title: String,
    val description: String,
    val imageUrl: String? = null,
    val thumbnailUrl: String? = null,
    var price: Double? = null,
    val airportSpace: Boolean = false,
    val location: LatLng? = null,
    val hasLiveListing: Boolean = false,
    val enabled: Boolean = false,
    val approved: Boolean = false,
    val overnight: Boolean = false,
    val siteId: Long,
    val allowPhonePreBookings: Boolean,
    val postPayAnpr: Boolean,
    val reviews: Reviews? = null,
    val features: List<Feature> = listOf(),
    val address: Address? = null,
    val currency: Currency,
    val images: List<Image>,
    val streetViewUrl: String? = null,
    val ltPricingType: String,
    val ltSeasonPricing: List<SeasonPricing>,
    val maxSessions: Int,
    val spaceType: String,
    val accessTimes: AccessTimes? = null,
    val displayAccessTimes: List<DisplayAccessTimes> = listOf(),
    val postpay: PostPay? = null,
    val enforceVrn: Boolean = false
) : Parcelable {

    /**
     * Values that type() returns, chosen from siteId, allowPhonePreBookings and postpay.allow.
     */
    enum class SpaceType {
        SITE_ID_NOW_ONLY, SITE_ID_NOW_EARLIER, SITE_ID_NOW_LATER, SITE_ID_NOW_EARLIER_LATER, NON_SITE_ID_PRE_BOOK
    }

    /**
     * Maps an API space to the domain model. Null strings become empty, a null siteId becomes 0
     * (which type() reads as NON_SITE_ID_PRE_BOOK) and currency falls back to GBP/en_GB. Reviews
     * built here are never null because a missing count or average becomes 0.
     */
    constructor(space: ApiSearchResponseSpace) : this(
        id = space.id,
        title = space.title ?: "",
        description = space.description ?: "",
        imageUrl = space.imageUrl,
        thumbnailUrl = space.thumbnailUrl,
        price = space.quote?.value,
        airportSpace = space.airportSpace,
        location = space.location?.let { location ->
            if (location.lat != null && location.lng != null) {
                // Only builds a coordinate when both latitude and longitude are present.
                LatLng(location.lat, location.lng)
            } else {
                // A location with either coordinate missing is treated the same as no location.
                null
            }
        },
        hasLiveListing = space.hasLiveListing(),
        enabled = space.enabled,
        approved = space.approved,
        overnight = space.overnight,
        siteId = space.siteId ?: 0,
        allowPhonePreBookings = space.allowPhonePrebookings,
        postPayAnpr = space.postPayAnpr ?: false,
        reviews = Reviews(
            count = space.reviews?.count ?: 0,
            average = space.reviews?.average ?: 0.0
        ),
        features = space.features?.data?.map {
            // A null key becomes an empty string, and the icon URL, when present, is passed
            // through addAccountToUrl.
            Feature(
                it.key ?: "",
                it.icon,
                it.name,
                it.iconUrl?.addAccountToUrl()
            )
        } ?: emptyList(),
        address = space.address?.toDomain(),
        currency = Currency(
            value = space.currency?.value ?: "GBP",
            locale = space.currency?.locale ?: "en_GB"
        ),
        images = space.images?.data?.map { Image(it) } ?: listOf(),
        streetViewUrl = space.streetview?.image,
        ltPricingType = space.ltPricingType ?: "",
        ltSeasonPricing = space.ltSeasonPricing?.data?.mapNotNull { it.toDomain() } ?: listOf(),
        maxSessions = space.multiBookings?.let { if (it.allow == 1) it.limit + 1 else 1 } ?: 1,
        spaceType = space.spaceType ?: "",
        accessTimes = space.accessTimes?.let { AccessTimes(it) },
        displayAccessTimes = space.displayAccessTimes?.map { DisplayAccessTimes(it) } ?: emptyList(),
        postpay = space.postPay?.toDomain(),
        enforceVrn = space.isForceVrn
    )

    /**
     * Builds a Street View request from the base URL and the space's coordinates. It returns null
     * when location is null, so media() can add a STREET_VIEW entry whose url is null.
     */
    private fun formStreetViewUrl(): String? {
        location?.let { return "$STREET_VIEW_BASE_URL" + "location=" + it.latitude + "," + it.longitude + "&key=YOUR_GOOGLE_MAPS_API_KEY" }
        return null
    }

    /**
     * With isHourly true, the window starts at the postpay earliest bookable date, or now if that
     * is missing. With isHourly false, it always starts now. The end of the window comes from
     * BookingHelper.getMaxBookableTime for the same flag.
     */
    fun bookingRange(isHourly: Boolean = true): BookingRange {
        val min: Date = if (isHourly) postpay?.earliestBookableDate ?: Date() else Date()
        val max: Date = Date(BookingHelper.getMaxBookableTime(isHourly))
        return BookingRange(min, max)
    }

    /**
     * Every name gets ", " in front of it, so features named A and B give ", A, B", and an empty
     * list gives an empty string.
     */
    fun getFeaturesText(): String {
        var featuresString = ""
        for (feature in features) {
            featuresString += ", " + feature.name
        }
        return featuresString
    }

    /**
     * Maps each image to the requested size. It then makes sure the list holds a Street View
     * entry.
     */
    fun media(size: MediaSize): List<Media> {
        val images = images.map { Media(it.getUrl(size), it.mediaType) }.toMutableList() // We need one that is mutable
        streetViewUrl?.let {
            // When an explicit Street View URL exists, any image already typed STREET_VIEW is
            // dropped, so this URL becomes the only Street View entry and sits at the end of the
            // list.
            images.removeIf { it.type == MediaType.STREET_VIEW }
            images.add(Media(it, MediaType.STREET_VIEW))
        }
        // Runs only when there is no streetViewUrl and no image was typed STREET_VIEW. In that
        // case it falls back to a URL built from the location.
        if (!images.any { it.type == MediaType.STREET_VIEW }) {
            images.add(Media(formStreetViewUrl(), MediaType.STREET_VIEW))
        }
        return images
    }

    /**
     * A null price is sent as -1.0, both as the price and as the input for the subcategory.
     * isDaily true maps to "short_term" and false maps to "long_term".
     */
    fun spaceBooking(isDaily: Boolean): SpaceBooking {
        return SpaceBooking(
            title,
            id.toString(),
            price ?: -1.0,
            if (isDaily) "short_term" else "long_term",
            SpaceBooking.getSpaceBookingSubCategory(
                isDaily,
                price ?: -1.0
            ),
            currency.value
        )
    }

    /**
     * A null reviews field is replaced by zero count and zero average, so the sheet always gets a
     * Reviews object.
     */
    fun spaceInfo(): SpaceSheetInfo {
        return SpaceSheetInfo(
            id,
            price,
            airportSpace = airportSpace,
            reviews = Reviews(
                reviews?.count ?: 0,
                reviews?.average ?: 0.0
            ),
            features = features,
            currency = currency,
            ltPricingType = ltPricingType,
            ltSeasonPricing = ltSeasonPricing
        )
    }

    fun spaceViewedEvent(): SpaceViewedEvent {
        val space = SpaceViewedEvent(
            null,
            title,
            id,
            0.0,
            0.0,
            0,
            0.0,
            price ?: -1.0,
            airportSpace,
            currency.value
        )
        // The review count and score are set on the event after it is built, and only when reviews
        // is non-null.
        reviews?.let {
            space.reviewCount = it.count
            space.reviewScore = it.average
        }
        return space
    }

    /**
     * Branch order matters: a siteId of 0 wins over every flag. For example, siteId 5 with
     * allowPhonePreBookings true and postpay.allow true gives SITE_ID_NOW_EARLIER_LATER. The same
     * siteId with allowPhonePreBookings false and postpay.allow true gives SITE_ID_NOW_EARLIER.
     */
    fun type(): SpaceType {
        return when {
            siteId == 0L -> SpaceType.NON_SITE_ID_PRE_BOOK
            allowPhonePreBookings -> if (postpay?.allow == true) SpaceType.SITE_ID_NOW_EARLIER_LATER else SpaceType.SITE_ID_NOW_LATER
            postpay?.allow == true -> SpaceType.SITE_ID_NOW_EARLIER
            else -> SpaceType.SITE_ID_NOW_ONLY
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so any change to one must be
     * mirrored in the other. Each nullable object is preceded by an int flag (0 means null), and
     * each list is preceded by its size.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readParcelable(SpaceDetail::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Reviews.CREATOR.createFromParcel(parcel),
        ArrayList<Feature>().apply {
            // The count is read once, before the loop starts, and then exactly that many items are
            // read.
            for (i in 0 until parcel.readInt()) {
                add(Feature.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
        Currency.CREATOR.createFromParcel(parcel),
        ArrayList<Image>().apply {
            for (i in 0 until parcel.readInt()) {
                add(Image.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString()!!,
        ArrayList<SeasonPricing>().apply {
            for (i in 0 until parcel.readInt()) {
                add(SeasonPricing.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else AccessTimes.CREATOR.createFromParcel(parcel),
        ArrayList<DisplayAccessTimes>().apply {
            for (i in 0 until parcel.readInt()) {
                add(DisplayAccessTimes.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else PostPay.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    /**
     * The min and max dates produced by bookingRange().
     */
    class BookingRange(val min: Date, val max: Date)

    /**
     * A single displayable item. Its url can be null when it comes from formStreetViewUrl without
     * a location.
     */
    class Media(val url: String?, val type: MediaType) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(type.name)
        }

        // The type travels as its enum name. valueOf throws if the name does not match a MediaType
        // constant.
        companion object CREATOR : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media {
                return Media(
                    parcel.readString(),
                    MediaType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }

        }

    }

    enum class MediaType {
        SPACE_IMAGE, STREET_VIEW, VIDEO
    }

    enum class MediaSize {
        SMALL, MEDIUM, LARGE
    }

    companion object {
        /**
         * The request prefix that formStreetViewUrl appends query parameters to.
         */
        const val STREET_VIEW_BASE_URL = "https://maps.googleapis.com/maps/api/streetview?"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SpaceDetail> {
            override fun createFromParcel(parcel: Parcel): SpaceDetail {
                return SpaceDetail(parcel)
            }

            override fun newArray(size: Int): Array<SpaceDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the Parcel layout that the private constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(thumbnailUrl)
        // An int presence flag comes first, so the reader knows whether a double follows.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // price is a var, so Kotlin cannot smart-cast it after the null check. The !! is
            // needed here.
            parcel.writeDouble(price!!)
        }
        parcel.writeInt(if (airportSpace) 1 else 0)
        // writeParcelable records null itself, so location needs no separate flag.
        parcel.writeParcelable(location, flags)
        parcel.writeInt(if (hasLiveListing) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (approved) 1 else 0)
        parcel.writeInt(if (overnight) 1 else 0)
        parcel.writeLong(siteId)
        parcel.writeInt(if (allowPhonePreBookings) 1 else 0)
        parcel.writeInt(if (postPayAnpr) 1 else 0)
        if (reviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviews.writeToParcel(parcel, flags)
        }
        parcel.writeInt(features.size)
        for (feature in features) {
            feature.writeToParcel(parcel, flags)
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        // currency is non-null, so it is written without a presence flag.
        currency.writeToParcel(parcel, flags)
        parcel.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(streetViewUrl)
        parcel.writeString(ltPricingType)
        // The size is written before the items, matching the read loop's count.
        parcel.writeInt(ltSeasonPricing.size)
        for (season in ltSeasonPricing) {
            season.writeToParcel(parcel, flags)
        }
        parcel.writeInt(maxSessions)
        parcel.writeString(spaceType)
        if (accessTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accessTimes.writeToParcel(parcel, flags)
        }
        parcel.writeInt(displayAccessTimes.size)
        for (time in displayAccessTimes) {
            time.writeToParcel(parcel, flags)
        }
        if (postpay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            postpay.writeToParcel(parcel, flags)
        }
        // Written last, as the final int the constructor reads.
        parcel.writeInt(if (enforceVrn) 1 else 0)
    }

}
