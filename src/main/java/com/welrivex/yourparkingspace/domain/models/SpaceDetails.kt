/*
 * Holds a parking space's full details as a Parcelable domain object. It is built either from an
 * ApiSearchResponseSpace through the secondary constructor or read back from a Parcel by Creator.
 * The constructor fills in defaults for missing API values, such as GBP currency, siteId 0 and
 * empty lists, and derives values like maxSessions and supportsShortTermPreBook. Member functions
 * turn these fields into booking date ranges, analytics events, a media list, a sheet summary, a
 * SpaceType and PayPal eligibility. writeToParcel and Creator.createFromParcel share one fixed
 * field order, so both must change together.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.analytics.models.SpaceViewedEvent
import com.welrivex.yourparkingspace.data.models.ApiSearchResponseSpace
import com.welrivex.yourparkingspace.data.models.LinkedLocations
import com.welrivex.yourparkingspace.data.models.toDomain
import com.welrivex.yourparkingspace.domain.models.booking.Address
import java.text.ParseException
import java.util.Date
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import unnamed.normalizeUrl
import kotlinx.parcelize.parcelableCreator

/**
 * A parking space and everything the booking flows read from it. price is the only var, so it can
 * be replaced after construction, and the parcel code reads it through a !! because a mutable
 * property cannot be smart-cast. Every other field is fixed once built.
 */
class SpaceDetails(
    val id: Long = 0,
    val title: String,
    val description: String,
    val imageUrl: String? = null,
    val thumbnailUrl: String? = null,
    var price: Double? = null,
    val airportSpace: Boolean = false,
    val airportCode: String? = null,
    val airportName: String? = null,
    val quoteFromThirdPartyProvider: Boolean,
    val location: LatLng? = null,
    val hasLiveListing: Boolean = false,
    val enabled: Boolean = false,
    val approved: Boolean = false,
    val overnight: Boolean = false,
    val siteId: Long,
    val allowPhonePreBookings: Boolean,
    val postPayAnpr: Boolean,
    val reviews: Reviews? = null,
    val features: List<Feature> = emptyList(),
    val address: Address? = null,
    val currency: Currency,
    val images: List<Image>,
    val streetViewUrl: String? = null,
    val ltPricingType: String,
    val ltSeasonPricing: List<SeasonPricing>,
    val maxSessions: Int,
    val spaceType: String,
    val customIntervalEnabled: Boolean,
    val customIntervals: List<CustomInterval>,
    val accessTimes: AccessTimes? = null,
    val displayAccessTimes: List<DisplayAccessTimes> = emptyList(),
    val postpay: PostPay? = null,
    val enforceVrn: Boolean = false,
    val updateVrnRestrictions: UpdateVrnRestriction? = null,
    val linkedLocations: LinkedLocations? = null,
    val defaultCashlessTab: DefaultCashlessTab? = null,
    val supportsShortTermRental: Boolean = false,
    val supportsShortTermPreBook: Boolean = false,
    val supportsLongTermBooking: Boolean = false,
    val monthlyPlans: Map<String, List<LtPlan>> = emptyMap(),
    val requiresRoadWorthyVehicle: Boolean = false,
    val roadworthyGracePeriod: Int = 0,
    val disablePaypalLongTerm: Boolean = false,
    val disablePaypalShortTerm: Boolean = false,
    val upsellEligible: Boolean = false,
): Parcelable {
    // Builds the window in which a booking may start. The minimum is postpay.earliestBookableDate
    // only for hourly bookings on a space whose postpay is allowed; otherwise it is the current
    // moment. The `postpay?.allow == true` check also proves postpay is non-null for the access
    // that follows. The maximum is the millisecond timestamp that BookingHelper returns for the
    // same isHourly flag.
    fun bookingDateRange(isHourly: Boolean = true) = DateRange(
            min = if (isHourly && postpay?.allow == true) postpay.earliestBookableDate else Date(),
            max = Date(
                BookingHelper.getMaxBookableTime(isHourly)
            )
        )

    // Builds the analytics item for this space. The id is turned into a string, the currency is
    // passed as its value code, and the item is always marked as not on-street. price is a
    // parameter here, so callers choose which amount to report.
    fun getBookingAnalyticItem(
        price: Double? = null,
        isShortTerm: Boolean,
        monthlyPlanTypeTerm: String? = null,
    ) = BookingAnalyticItem(
        name = title,
        id = id.toString(),
        price = price,
        currency = currency.value,
        _isShortTerm = isShortTerm,
        _isOnStreet = false,
        _monthlyPlanTypeTerm = monthlyPlanTypeTerm,
    )

    // Builds the space-viewed analytics event. searchDistance is always 0.0. When reviews is null,
    // count and score fall back to SpaceViewedEvent's defaults. The nested booking item gets
    // this.price, the same price as the event.
    fun getSpaceViewedEvent(userDistance: Double, entryPoint: String, isShortTerm: Boolean) =
        SpaceViewedEvent(
            entryPoint = entryPoint,
            title = title,
            locationId = id.toString(),
            userDistance = userDistance,
            searchDistance = 0.0,
            reviewCount = reviews?.count ?: SpaceViewedEvent.DEFAULT_REVIEW_COUNT,
            reviewScore = reviews?.average ?: SpaceViewedEvent.DEFAULT_REVIEW_SCORE,
            price = this.price,
            isAirportSpace = airportSpace,
            bookingAnalyticItem = getBookingAnalyticItem(
                isShortTerm = isShortTerm,
                price = this.price,
            ),
            currency = currency.value,
        )

    // Returns the Street View image URL for the space's coordinates, appended as a query to
    // STREET_VIEW_BASE_URL, which already ends in "?". Returns null when location is null.
    private fun formStreetViewUrl(): String? = location?.let {
        "${STREET_VIEW_BASE_URL}location=${it.latitude},${it.longitude}&key=YOUR_GOOGLE_MAPS_API_KEY"
    }

    // One media entry, either an image, a Street View image or a video. Its url may be null.
    class Media(
        val url: String?,
        val type: MediaType,
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Writes url and then the enum name; createFromParcel reads them back in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(type.name)
        }

        class Creator : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel) = Media(
                url = parcel.readString(),
                type = MediaType.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<Media?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Media> = Creator()
        }
    }

    enum class MediaType {
        SPACE_IMAGE, STREET_VIEW, VIDEO
    }

    // Builds the gallery for one image size, keeping the order of images and adding Street View
    // last. A non-null streetViewUrl replaces every STREET_VIEW entry that came from images with a
    // single entry, so there is never more than one from the API. Example: images [SPACE_IMAGE a,
    // STREET_VIEW b] with streetViewUrl s gives [SPACE_IMAGE a, STREET_VIEW s].
    fun media(size: MediaSize): List<Media> = images
        .map { Media(it.getUrl(size), it.mediaType) }
        .toMutableList()
        .apply {
            streetViewUrl?.let { streetViewUrl ->
                removeIf { it.type == MediaType.STREET_VIEW }
                add(Media(streetViewUrl, MediaType.STREET_VIEW))
            }

            // If there's still no street view, add the google api static image
            if (!any { it.type == MediaType.STREET_VIEW })
                // Appended whenever no Street View entry exists yet. If location is also null,
                // formStreetViewUrl returns null and the entry is added with a null url.
                add(Media(formStreetViewUrl(), MediaType.STREET_VIEW))
        }

    // Joins feature names with each one prefixed by ", ", so the text starts with a separator.
    // Example: features Lit and Covered give ", Lit, Covered", and no features give "".
    val featuresText: String
        get() {
            var text = ""
            features.forEach { feature ->
                text += ", ${feature.name}"
            }
            return text
        }

    // Summarises the space for the sheet. A null reviews becomes Reviews(0, 0.0), because run is
    // called on the nullable value and `this` may be null inside it.
    fun spaceInfo() = SpaceSheetInfo(
        id = id,
        price = price,
        airportSpace = airportSpace,
        reviews = reviews.run {
            Reviews(
                count = this?.count ?: 0,
                average = this?.average ?: 0.0
            )
        },
        features = features,
        currency = currency,
        ltPricingType = ltPricingType,
        ltSeasonPricing = ltSeasonPricing,
        quoteFromThirdPartyProvider = quoteFromThirdPartyProvider,
    )

    /**
     * Classifies the space by whether it has a site id, allows phone pre-bookings
     * and allows postpay
     */
    fun type(): SpaceType {
        // siteId 0 means "no site id", which is the secondary constructor's default when the API
        // omits it. In that case the other two flags are ignored. Example: siteId 0 with postpay
        // allowed still gives NON_SITE_ID_PRE_BOOK.
        if (siteId == 0L) return SpaceType.NON_SITE_ID_PRE_BOOK
        return if (allowPhonePreBookings) {
            if (postpay?.allow == true) SpaceType.SITE_ID_NOW_EARLIER_LATER else SpaceType.SITE_ID_NOW_LATER
        } else {
            if (postpay?.allow == true) SpaceType.SITE_ID_NOW_EARLIER else SpaceType.SITE_ID_NOW_ONLY
        }
    }

    // True only when VRN entry is not enforced, no VRN update restriction is set and the space is
    // not at an airport.
    val spaceAllowsTbcVrn get() = enforceVrn == false && updateVrnRestrictions == null && airportSpace == false

    // When usePaypalConfigFeature is false, PayPal is always allowed. When it is true, the rental
    // type selects which disable flag to honour. The when has no else branch, so a new RentalType
    // value must get a branch here before this compiles.
    fun isPaypalAllowed(usePaypalConfigFeature: Boolean, rentalType: RentalType): Boolean =
        if (usePaypalConfigFeature) {
            when (rentalType) {
                RentalType.HOURLY -> !disablePaypalShortTerm
                RentalType.MONTHLY -> !disablePaypalLongTerm
            }
        } else true

    val supportsMultiplePlans: Boolean
        get() {
            val allMonthlyPlans = mutableListOf<LtPlan>()
            monthlyPlans.entries.forEach { allMonthlyPlans.addAll(it.value) }
            // Flattens the plans from every map entry and counts distinct plan values, so the same
            // plan listed under two keys counts once. Example: {"a": [X, Y], "b": [X]} has 2
            // distinct plans and gives true, while {"a": [X], "b": [X]} gives false.
            return allMonthlyPlans.distinctBy { it.plan }.count() > 1
        }

    // Maps the API search response to the domain model. The constructor declares ParseException,
    // so callers must handle it. Missing strings become "", missing lists become empty, and
    // missing flags become false.
    @Throws(ParseException::class)
    constructor(space: ApiSearchResponseSpace) : this(
        id = space.id,
        title = space.title ?: "",
        description = space.description ?: "",
        imageUrl = space.imageUrl,
        thumbnailUrl = space.thumbnailUrl,
        price = space.quote?.value,
        airportSpace = space.airportSpace,
        airportCode = space.airportCode,
        airportName = space.airportName,
        quoteFromThirdPartyProvider = space.quoteFromThirdPartyProvider,
        hasLiveListing = space.hasLiveListing(),
        enabled = space.enabled,
        approved = space.approved,
        overnight = space.overnight,
        siteId = space.siteId ?: 0,
        allowPhonePreBookings = space.allowPhonePrebookings,
        postPayAnpr = space.postPayAnpr ?: false,
        address = space.address?.toDomain(),
        currency = Currency(
            space.currency?.value ?: "GBP",
            space.currency?.locale ?: "en_GB"
        ),
        images = space.images?.data?.map { Image(it) } ?: emptyList(),
        streetViewUrl = space.streetview?.image,
        ltPricingType = space.ltPricingType ?: "",
        ltSeasonPricing = space.ltSeasonPricing?.data?.mapNotNull { it.toDomain() } ?: emptyList(),
        maxSessions =
        space.multiBookings?.let { if (it.allow == 1) it.limit + 1 else 1 }
            ?: 1,
        spaceType = space.spaceType ?: "",
        postpay = space.postPay?.toDomain(),
        enforceVrn = space.forceVrn,
        updateVrnRestrictions = when (space.updateVrnRestriction) {
            // The API value is matched against each restriction's apiValue. Unknown or missing
            // values become null, which spaceAllowsTbcVrn treats as no restriction.
            UpdateVrnRestriction.ACTIVE.apiValue -> UpdateVrnRestriction.ACTIVE
            UpdateVrnRestriction.ACTIVE_AND_UPCOMING.apiValue -> UpdateVrnRestriction.ACTIVE_AND_UPCOMING
            else -> null
        },
        linkedLocations = space.linkedLocations,
        supportsShortTermRental = space.rentalTypes?.short ?: false,
        reviews = Reviews(
            space.reviews?.count ?: 0,
            space.reviews?.average ?: 0.0
        ),
        features = space.features?.data?.map {
            // A missing key becomes an empty string, and the icon URL is passed through
            // normalizeUrl.
            Feature(
                key = it.key ?: "",
                icon = it.icon,
                name = it.name,
                iconUrl = it.iconUrl?.normalizeUrl()
            )
        } ?: emptyList(),
        accessTimes = space.accessTimes?.let { AccessTimes(it) },
        displayAccessTimes = space.displayAccessTimes?.map { DisplayAccessTimes(it) } ?: emptyList(),
        location = space.location?.takeIf { it.lat != null && it.lng != null }?.let {
            // takeIf has already required both lat and lng to be non-null, so the !! operators
            // cannot fail here. A location with either part missing becomes null.
            LatLng(
                it.lat!!,
                it.lng!!
            )
        },
        defaultCashlessTab = when (space.defaultCashlessTab) {
            "pre-book" -> DefaultCashlessTab.PreBook
            "now" -> DefaultCashlessTab.Now
            "exit" -> DefaultCashlessTab.Exit
            else -> null
        },
        supportsShortTermPreBook = if (space.siteId == null || space.siteId == 0L) {
            // With no site id, or a site id that allows phone pre-bookings, pre-booking follows
            // the short rental type flag.
            space.rentalTypes?.short ?: false
        } else if (space.allowPhonePrebookings) {
            space.rentalTypes?.short ?: false
        } else {
            // A site id that does not allow phone pre-bookings never supports short-term
            // pre-booking, whatever rentalTypes says.
            false
        },
        supportsLongTermBooking = space.rentalTypes?.long ?: false,
        monthlyPlans = space.ltPricing?.toDomain() ?: emptyMap(),
        customIntervalEnabled = space.customIntervalsEnabled,
        customIntervals = space.customIntervals?.sortedBy { it.duration }?.map { it.toDomain() }
            ?: emptyList(),
        requiresRoadWorthyVehicle = space.requiresRoadWorthyVehicle,
        roadworthyGracePeriod = space.roadworthyGracePeriod ?: 0,
        disablePaypalLongTerm = space.disablePaypalLongTerm,
        disablePaypalShortTerm = space.disablePaypalShortTerm,
        upsellEligible = space.upsellEligible
    )

    // Image size requested from Image.getUrl when media builds the gallery.
    enum class MediaSize { SMALL, MEDIUM, LARGE }

    enum class SpaceType {
        /**
         * Has a site id, no phone pre-bookings, postpay disabled
         */
        SITE_ID_NOW_ONLY,

        /**
         * Has a site id, no phone pre-bookings, postpay allowed
         */
        SITE_ID_NOW_EARLIER,

        /**
         * Has a site id, phone pre-bookings allowed, postpay disabled
         */
        SITE_ID_NOW_LATER,

        /**
         * Has a site id, phone pre-bookings and postpay allowed
         */
        SITE_ID_NOW_EARLIER_LATER,

        /**
         * No site id
         */
        NON_SITE_ID_PRE_BOOK,
    }

    // Fields are written in constructor order. Each nullable object is preceded by 0 for null or 1
    // for present, each list by its size, each boolean is stored as 1 or 0 and each enum by its
    // name. Creator reads in exactly this order, so any added field must go in the same position
    // in both.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(thumbnailUrl)
        // price is a mutable property and cannot be smart-cast, so the !! is needed even after the
        // null check.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price!!)
        }
        parcel.writeInt(if (airportSpace) 1 else 0)
        parcel.writeString(airportCode)
        parcel.writeString(airportName)
        parcel.writeInt(if (quoteFromThirdPartyProvider) 1 else 0)
        parcel.writeParcelable(location, flags)
        parcel.writeInt(if (hasLiveListing) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (approved) 1 else 0)
        parcel.writeInt(if (overnight) 1 else 0)
        parcel.writeLong(siteId)
        parcel.writeInt(if (allowPhonePreBookings) 1 else 0)
        parcel.writeInt(if (postPayAnpr) 1 else 0)
        // Reviews, features, address and currency follow the same pattern. Currency has no marker
        // because it is never null.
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
        currency.writeToParcel(parcel, flags)
        parcel.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(parcel, flags)
        }
        parcel.writeString(streetViewUrl)
        parcel.writeString(ltPricingType)
        parcel.writeInt(ltSeasonPricing.size)
        for (pricing in ltSeasonPricing) {
            pricing.writeToParcel(parcel, flags)
        }
        parcel.writeInt(maxSessions)
        parcel.writeString(spaceType)
        parcel.writeInt(if (customIntervalEnabled) 1 else 0)
        parcel.writeInt(customIntervals.size)
        for (customInterval in customIntervals) {
            customInterval.writeToParcel(parcel, flags)
        }
        if (accessTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accessTimes.writeToParcel(parcel, flags)
        }
        parcel.writeInt(displayAccessTimes.size)
        for (displayAccessTime in displayAccessTimes) {
            displayAccessTime.writeToParcel(parcel, flags)
        }
        if (postpay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            postpay.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (enforceVrn) 1 else 0)
        if (updateVrnRestrictions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by name, so renaming a constant breaks reading data written earlier.
            parcel.writeString(updateVrnRestrictions.name)
        }
        if (linkedLocations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            linkedLocations.writeToParcel(parcel, flags)
        }
        if (defaultCashlessTab == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(defaultCashlessTab.name)
        }
        parcel.writeInt(if (supportsShortTermRental) 1 else 0)
        parcel.writeInt(if (supportsShortTermPreBook) 1 else 0)
        parcel.writeInt(if (supportsLongTermBooking) 1 else 0)
        // Each map entry is written as its key, then its list size, then each plan.
        parcel.writeInt(monthlyPlans.size)
        for (entry in monthlyPlans.entries) {
            parcel.writeString(entry.key)
            parcel.writeInt(entry.value.size)
            entry.value.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (requiresRoadWorthyVehicle) 1 else 0)
        parcel.writeInt(roadworthyGracePeriod)
        parcel.writeInt(if (disablePaypalLongTerm) 1 else 0)
        parcel.writeInt(if (disablePaypalShortTerm) 1 else 0)
        parcel.writeInt(if (upsellEligible) 1 else 0)
    }

    override fun describeContents() = 0

    // Reads fields positionally up to defaultCashlessTab and by name after that. In Kotlin, the
    // named arguments are still evaluated in the order written, so the read sequence matches
    // writeToParcel.
    class Creator : Parcelable.Creator<SpaceDetails> {
        /**
         * Each list is read by taking a size and then that many items. Each nullable object is
         * read only when its leading marker is non-zero. The !! on strings matches fields that
         * writeToParcel writes from non-null values.
         */
        override fun createFromParcel(parcel: Parcel): SpaceDetails {
            return SpaceDetails(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readParcelable(SpaceDetails::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let {
                    // The Reviews creator is called only after a 1 marker, which consumes that
                    // marker first.
                    if (it == 0) null else Reviews.CREATOR.createFromParcel(
                        parcel
                    )
                },
                mutableListOf<Feature>().apply {
                    (0 until parcel.readInt()).forEach { _ ->
                        add(
                            Feature.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                parcel.readInt().let {
                    if (it == 0) null else Address.CREATOR.createFromParcel(
                        parcel
                    )
                },
                Currency.CREATOR.createFromParcel(parcel),
                mutableListOf<Image>().apply {
                    (0 until parcel.readInt()).forEach { _ ->
                        add(
                            Image.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                parcel.readString(),
                parcel.readString()!!,
                mutableListOf<SeasonPricing>().apply {
                    (0 until parcel.readInt()).forEach { _ ->
                        add(
                            SeasonPricing.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                mutableListOf<CustomInterval>().apply {
                    (0 until parcel.readInt()).forEach { _ ->
                        add(
                            CustomInterval.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                parcel.readInt()
                    .let { if (it == 0) null else AccessTimes.CREATOR.createFromParcel(parcel) },
                mutableListOf<DisplayAccessTimes>().apply {
                    (0 until parcel.readInt()).forEach { _ ->
                        add(
                            DisplayAccessTimes.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
                parcel.readInt()
                    .let { if (it == 0) null else PostPay.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readInt().let {
                    // valueOf throws if the stored name is not an UpdateVrnRestriction constant.
                    if (it == 0) null else UpdateVrnRestriction.valueOf(parcel.readString()!!)
                },
                parcel.readInt().let {
                    // Uses the Parcelize-generated creator for LinkedLocations, since that class
                    // is read through kotlinx.parcelize.
                    if (it == 0) null else parcelableCreator<LinkedLocations>().createFromParcel(
                        parcel
                    )
                },
                parcel.readInt().let {
                    // valueOf throws if the stored name is not a DefaultCashlessTab constant.
                    if (it == 0) null else DefaultCashlessTab.valueOf(parcel.readString()!!)
                },
                supportsShortTermRental = parcel.readInt() != 0,
                supportsShortTermPreBook = parcel.readInt() != 0,
                supportsLongTermBooking = parcel.readInt() != 0,
                monthlyPlans = buildMap {
                    (0 until parcel.readInt()).forEach { _ ->
                        put(
                            parcel.readString()!!,
                            mutableListOf<LtPlan>().apply {
                                (0 until parcel.readInt()).forEach { _ ->
                                    add(
                                        LtPlan.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    )
                                }
                            }
                        )
                    }
                },
                requiresRoadWorthyVehicle = parcel.readInt() != 0,
                roadworthyGracePeriod = parcel.readInt(),
                disablePaypalLongTerm = parcel.readInt() != 0,
                disablePaypalShortTerm = parcel.readInt() != 0,
                upsellEligible = parcel.readInt() != 0
            )
        }

        /**
         * Array factory required by Parcelable.Creator, with every slot null.
         */
        override fun newArray(size: Int): Array<SpaceDetails?> = arrayOfNulls(size)
    }

    // The Android framework looks up a static CREATOR field, which @JvmField exposes on
    // SpaceDetails.
    companion object {
        const val STREET_VIEW_BASE_URL = "https://maps.googleapis.com/maps/api/streetview?"

        @JvmField
        val CREATOR: Parcelable.Creator<SpaceDetails> = Creator()
    }
}
