/*
 * Converts between JSON objects and ApiSearchResponseSpace values using Moshi, with one nested
 * adapter per distinct property type. fromJson walks the object's keys, matches each one against
 * the options table by index, decodes the value with the matching adapter and clears that
 * property's bit in one of two int masks. When every key was seen it calls the primary constructor
 * directly. Otherwise it passes the masks to the Kotlin defaults constructor, found once by
 * reflection and cached in constructorRef, so absent properties take their declared defaults.
 * toJson writes every property back under the same keys and in the same order, so the options
 * list, branches, mask bits and constructor arguments must all keep one shared property order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Uses the Moshi instance only while being constructed: each nested adapter is resolved once into
 * a field here and reused by every fromJson and toJson call. Moshi must therefore already be able
 * to build an adapter for each nested type when this adapter is created.
 */
class ApiSearchResponseSpaceJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiSearchResponseSpace>() {
    /**
     * Holds the defaults constructor after fromJson first looks it up by reflection. It is
     * volatile, so other threads see the stored value. Two threads that race on an empty cache
     * both look up the same constructor, and the last write simply replaces an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<ApiSearchResponseSpace>? = null

    /**
     * Key table for selectName: the index of a matched key is the branch number in fromJson, so
     * index 0 is id and index 55 is is_upsell_eligible. Inserting or reordering a key shifts every
     * later branch and mask bit, so the when branches, masks and constructor arguments must change
     * with it. Keys must match the JSON exactly; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
        "image_url", "thumbnail_url", "price_matrix", "quote", "currency", "rental_types",
        "reviews", "location", "distance", "enabled", "approved", "overnight", "waiting_list",
        "available_from", "site_id", "allow_phone_prebookings", "nhs_space", "airport_space",
        "airport_code", "airport_name", "quote_from_third_party_provider", "post_pay_anpr",
        "features", "address", "landlord", "access_times", "display_access_times", "price_from",
        "space_type", "sizes", "images", "video", "archived", "streetview", "lt_pricing_type",
        "lt_plans", "lt_pricing", "lt_season_pricing", "force_vrn", "multi_bookings",
        "permit_required", "post_pay", "service_fee_enabled", "linked_locations",
        "default_cashless_tab", "update_vrn_restriction", "custom_intervals_enabled",
        "custom_intervals", "requires_roadworthy_vehicle", "roadworthy_grace_period_days",
        "disable_paypal_st", "disable_paypal_lt", "is_upsell_eligible")

    /**
     * Reads id as a primitive long. The third argument only labels the property in Moshi's error
     * messages, so reusing one adapter for several properties with a single label has no effect on
     * decoding.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One adapter serves all 11 nullable String properties: title, description, image_url,
     * thumbnail_url, airport_code, airport_name, price_from, space_type, lt_pricing_type,
     * default_cashless_tab and update_vrn_restriction. Its label names only title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableApiPriceMatrixAdapter: JsonAdapter<ApiPriceMatrix?> =
        moshi.adapter(ApiPriceMatrix::class.java, emptySet(), "priceMatrix")

    private val nullableApiQuoteAdapter: JsonAdapter<ApiQuote?> =
        moshi.adapter(ApiQuote::class.java, emptySet(), "quote")

    private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
        moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

    private val nullableApiRentalTypesAdapter: JsonAdapter<ApiRentalTypes?> =
        moshi.adapter(ApiRentalTypes::class.java, emptySet(), "rentalTypes")

    private val nullableApiReviewsAdapter: JsonAdapter<ApiReviews?> =
        moshi.adapter(ApiReviews::class.java, emptySet(), "reviews")

    private val nullableApiLocationAdapter: JsonAdapter<ApiLocation?> =
        moshi.adapter(ApiLocation::class.java, emptySet(), "location")

    private val nullableApiTextValueAdapter: JsonAdapter<ApiTextValue?> =
        moshi.adapter(ApiTextValue::class.java, emptySet(), "distance")

    /**
     * Shared by all 16 non-null Boolean properties. For any of them a JSON null is an error in
     * fromJson and is never read as false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
     * registered or building this adapter fails. That registered adapter decides the wire format
     * of available_from.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "availableFrom")

    /**
     * Uses the boxed Long type, unlike longAdapter, so site_id may be JSON null without raising an
     * error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "siteId")

    /**
     * Uses boxed Boolean for nhs_space and post_pay_anpr, the two Boolean keys that accept JSON
     * null; every other Boolean key goes through booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nhsSpace")

    /**
     * Builds the full generic type ApiData<List<ApiFeature>> so Moshi can choose the element
     * adapter. sizes, images and lt_season_pricing follow the same pattern with their own element
     * types.
     */
    private val nullableApiDataOfListOfApiFeatureAdapter: JsonAdapter<ApiData<List<ApiFeature>>?> =
        moshi.adapter(Types.newParameterizedType(ApiData::class.java,
            Types.newParameterizedType(List::class.java, ApiFeature::class.java)),
            emptySet(), "features")

    private val nullableApiAddressAdapter: JsonAdapter<ApiAddress?> =
        moshi.adapter(ApiAddress::class.java, emptySet(), "address")

    private val nullableApiLandlordAdapter: JsonAdapter<ApiLandlord?> =
        moshi.adapter(ApiLandlord::class.java, emptySet(), "landlord")

    private val nullableApiAccessTimesAdapter: JsonAdapter<ApiAccessTimes?> =
        moshi.adapter(ApiAccessTimes::class.java, emptySet(), "accessTimes")

    /**
     * display_access_times is read as a bare JSON array, unlike features, sizes and images, whose
     * lists sit inside an ApiData wrapper.
     */
    private val nullableListOfApiDisplayAccessTimesAdapter: JsonAdapter<List<ApiDisplayAccessTimes>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiDisplayAccessTimes::class.java),
            emptySet(), "displayAccessTimes")

    private val nullableApiDataOfListOfApiSizeAdapter: JsonAdapter<ApiData<List<ApiSize>>?> =
        moshi.adapter(Types.newParameterizedType(ApiData::class.java,
            Types.newParameterizedType(List::class.java, ApiSize::class.java)),
            emptySet(), "sizes")

    private val nullableApiDataOfListOfApiImageAdapter: JsonAdapter<ApiData<List<ApiImage>>?> =
        moshi.adapter(Types.newParameterizedType(ApiData::class.java,
            Types.newParameterizedType(List::class.java, ApiImage::class.java)),
            emptySet(), "images")

    private val nullableApiVideoAdapter: JsonAdapter<ApiVideo?> =
        moshi.adapter(ApiVideo::class.java, emptySet(), "video")

    private val nullableApiStreetViewAdapter: JsonAdapter<ApiStreetView?> =
        moshi.adapter(ApiStreetView::class.java, emptySet(), "streetview")

    private val nullableListOfApiLtPlanAdapter: JsonAdapter<List<ApiLtPlan>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiLtPlan::class.java),
            emptySet(), "ltPlans")

    /**
     * lt_pricing is a JSON object with string keys, and each value is an array of the same plan
     * type that lt_plans holds.
     */
    private val nullableMapOfStringListOfApiLtPlanAdapter: JsonAdapter<Map<String, List<ApiLtPlan>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, ApiLtPlan::class.java)),
            emptySet(), "ltPricing")

    private val nullableApiDataOfListOfApiSeasonPricingAdapter: JsonAdapter<ApiData<List<ApiSeasonPricing>>?> =
        moshi.adapter(Types.newParameterizedType(ApiData::class.java,
            Types.newParameterizedType(List::class.java, ApiSeasonPricing::class.java)),
            emptySet(), "ltSeasonPricing")

    private val nullableApiMultiBookingsAdapter: JsonAdapter<ApiMultiBookings?> =
        moshi.adapter(ApiMultiBookings::class.java, emptySet(), "multiBookings")

    private val nullableApiPostPayAdapter: JsonAdapter<ApiPostPay?> =
        moshi.adapter(ApiPostPay::class.java, emptySet(), "postPay")

    private val nullableLinkedLocationsAdapter: JsonAdapter<LinkedLocations?> =
        moshi.adapter(LinkedLocations::class.java, emptySet(), "linkedLocations")

    private val nullableListOfApiCustomIntervalAdapter: JsonAdapter<List<ApiCustomInterval>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiCustomInterval::class.java),
            emptySet(), "customIntervals")

    /**
     * Boxed Int, so roadworthy_grace_period_days may be null. The JSON key differs from the
     * property name roadworthyGracePeriod; the options table and toJson both use the key.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "roadworthyGracePeriod")

    /**
     * Sizes the builder to 44 characters, exactly the text it builds: 21 for the prefix, 22 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiSearchResponseSpace").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ApiSearchResponseSpace {
        // These starting values are placeholders. A property whose key never appears keeps its
        // mask bit set, and for a parameter that declares a default, the defaults constructor then
        // uses that default instead of the value passed.
        var id: Long = 0L
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var thumbnailUrl: String? = null
        var priceMatrix: ApiPriceMatrix? = null
        var quote: ApiQuote? = null
        var currency: ApiCurrency? = null
        var rentalTypes: ApiRentalTypes? = null
        var reviews: ApiReviews? = null
        var location: ApiLocation? = null
        var distance: ApiTextValue? = null
        // A non-null Boolean starts as a false placeholder. After the loop, false here does not
        // show that the key was read as false; only the mask records which keys were read.
        var enabled: Boolean = false
        var approved: Boolean = false
        var overnight: Boolean = false
        var waitingList: Boolean = false
        var availableFrom: Date? = null
        // A nullable property starts as null. After the loop, null means either an explicit JSON
        // null (bit cleared) or an absent key (bit still set), and only an absent key lets the
        // declared default apply.
        var siteId: Long? = null
        var allowPhonePrebookings: Boolean = false
        var nhsSpace: Boolean? = null
        var airportSpace: Boolean = false
        var airportCode: String? = null
        var airportName: String? = null
        var quoteFromThirdPartyProvider: Boolean = false
        var postPayAnpr: Boolean? = null
        var features: ApiData<List<ApiFeature>>? = null
        var address: ApiAddress? = null
        var landlord: ApiLandlord? = null
        var accessTimes: ApiAccessTimes? = null
        var displayAccessTimes: List<ApiDisplayAccessTimes>? = null
        var priceFrom: String? = null
        var spaceType: String? = null
        var sizes: ApiData<List<ApiSize>>? = null
        var images: ApiData<List<ApiImage>>? = null
        var video: ApiVideo? = null
        var archived: Boolean = false
        var streetview: ApiStreetView? = null
        var ltPricingType: String? = null
        var ltPlans: List<ApiLtPlan>? = null
        var ltPricing: Map<String, List<ApiLtPlan>>? = null
        var ltSeasonPricing: ApiData<List<ApiSeasonPricing>>? = null
        var forceVrn: Boolean = false
        var multiBookings: ApiMultiBookings? = null
        var permitRequired: Boolean = false
        var postPay: ApiPostPay? = null
        var serviceFeeEnabled: Boolean = false
        var linkedLocations: LinkedLocations? = null
        var defaultCashlessTab: String? = null
        var updateVrnRestriction: String? = null
        var customIntervalsEnabled: Boolean = false
        var customIntervals: List<ApiCustomInterval>? = null
        var requiresRoadWorthyVehicle: Boolean = false
        var roadworthyGracePeriod: Int? = null
        var disablePaypalShortTerm: Boolean = false
        var disablePaypalLongTerm: Boolean = false
        var upsellEligible: Boolean = false

        // A cleared bit marks a property read from JSON; properties 0-31 use mask0, 32-55 use mask1.
        var mask0 = -1
        // Starts as all ones so that unseen properties keep their bits set. Only 24 properties
        // live here, in bits 0-23, so after a complete object the top 8 bits remain set and mask1
        // equals 0xff000000. If only video (bit 2) were missing, mask1 would be 0xff000004 and the
        // defaults path would be taken.
        var mask1 = -1

        // Throws unless the next token opens a JSON object, so a bare JSON null is an error here
        // unless a nullSafe wrapper handles it first.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with options and returns its index, or -1 when the
            // key is not in the table. A match consumes the name and leaves the reader at the
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Handles an unknown key by consuming its name and its whole value, however
                    // deeply nested, so the loop resumes at the next key. Such a key has no effect
                    // on the result.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the adapter throws the JsonDataException built by
                    // unexpectedNull, which names both the property and the JSON key and ends the
                    // whole read.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clearing bit n marks property n as read. A duplicate key overwrites the
                    // earlier value and clears a bit that is already clear, so the last occurrence
                    // wins.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    priceMatrix = nullableApiPriceMatrixAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    quote = nullableApiQuoteAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    currency = nullableApiCurrencyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    rentalTypes = nullableApiRentalTypesAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    reviews = nullableApiReviewsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    location = nullableApiLocationAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    distance = nullableApiTextValueAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    // A JSON null for enabled ends the read here; the false placeholder is never
                    // kept as a fallback.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    approved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("approved", "approved", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    overnight = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overnight", "overnight", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    // The error reports both the property waitingList and the key waiting_list,
                    // because the two names differ.
                    waitingList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitingList", "waiting_list", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    availableFrom = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    siteId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    allowPhonePrebookings = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowPhonePrebookings", "allow_phone_prebookings", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so it
                    // overrides any declared default for nhs_space.
                    nhsSpace = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    airportSpace = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airportSpace", "airport_space", reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    airportCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    airportName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                23 -> {
                    quoteFromThirdPartyProvider = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteFromThirdPartyProvider", "quote_from_third_party_provider", reader)
                    mask0 = mask0 and (1 shl 23).inv()
                }
                24 -> {
                    // Like nhs_space, post_pay_anpr keeps an explicit null rather than treating it
                    // as absent.
                    postPayAnpr = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 24).inv()
                }
                25 -> {
                    features = nullableApiDataOfListOfApiFeatureAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 25).inv()
                }
                26 -> {
                    address = nullableApiAddressAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 26).inv()
                }
                27 -> {
                    landlord = nullableApiLandlordAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 27).inv()
                }
                28 -> {
                    accessTimes = nullableApiAccessTimesAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> {
                    displayAccessTimes = nullableListOfApiDisplayAccessTimesAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 29).inv()
                }
                30 -> {
                    priceFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 30).inv()
                }
                // Index 31 is the last property tracked in mask0.
                31 -> {
                    spaceType = nullableStringAdapter.fromJson(reader)
                    // 1 shl 31 is the sign bit, so mask0 may turn negative here. Once all 32 of
                    // its properties are read, mask0 is exactly 0.
                    mask0 = mask0 and (1 shl 31).inv()
                }
                // From index 32 on, mask1 is used with the bit number offset by 32: index 32
                // clears bit 0, and index 55 clears bit 23.
                32 -> {
                    sizes = nullableApiDataOfListOfApiSizeAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    images = nullableApiDataOfListOfApiImageAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    video = nullableApiVideoAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    archived = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("archived", "archived", reader)
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    streetview = nullableApiStreetViewAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 4).inv()
                }
                37 -> {
                    ltPricingType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
                38 -> {
                    ltPlans = nullableListOfApiLtPlanAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 6).inv()
                }
                39 -> {
                    ltPricing = nullableMapOfStringListOfApiLtPlanAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 7).inv()
                }
                40 -> {
                    ltSeasonPricing = nullableApiDataOfListOfApiSeasonPricingAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 8).inv()
                }
                41 -> {
                    forceVrn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceVrn", "force_vrn", reader)
                    mask1 = mask1 and (1 shl 9).inv()
                }
                42 -> {
                    multiBookings = nullableApiMultiBookingsAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 10).inv()
                }
                43 -> {
                    permitRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permitRequired", "permit_required", reader)
                    mask1 = mask1 and (1 shl 11).inv()
                }
                44 -> {
                    postPay = nullableApiPostPayAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 12).inv()
                }
                45 -> {
                    serviceFeeEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceFeeEnabled", "service_fee_enabled", reader)
                    mask1 = mask1 and (1 shl 13).inv()
                }
                46 -> {
                    linkedLocations = nullableLinkedLocationsAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 14).inv()
                }
                47 -> {
                    defaultCashlessTab = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 15).inv()
                }
                48 -> {
                    updateVrnRestriction = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 16).inv()
                }
                49 -> {
                    customIntervalsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customIntervalsEnabled", "custom_intervals_enabled", reader)
                    mask1 = mask1 and (1 shl 17).inv()
                }
                50 -> {
                    customIntervals = nullableListOfApiCustomIntervalAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 18).inv()
                }
                51 -> {
                    requiresRoadWorthyVehicle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiresRoadWorthyVehicle", "requires_roadworthy_vehicle", reader)
                    mask1 = mask1 and (1 shl 19).inv()
                }
                52 -> {
                    // Decodes through the Int adapter, so a number outside the Int range fails
                    // here rather than being narrowed.
                    roadworthyGracePeriod = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 20).inv()
                }
                53 -> {
                    disablePaypalShortTerm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disablePaypalShortTerm", "disable_paypal_st", reader)
                    mask1 = mask1 and (1 shl 21).inv()
                }
                54 -> {
                    disablePaypalLongTerm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disablePaypalLongTerm", "disable_paypal_lt", reader)
                    mask1 = mask1 and (1 shl 22).inv()
                }
                55 -> {
                    upsellEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upsellEligible", "is_upsell_eligible", reader)
                    // Bit 23 is the highest bit any branch clears in mask1, which is why bits
                    // 24-31 stay set and the completeness check compares against 0xff000000.
                    mask1 = mask1 and (1 shl 23).inv()
                }
            }
        }
        // Consumes the closing brace, after every key, known or unknown, has been read.
        reader.endObject()
        // Every property was present: no defaults are needed.
        if (mask0 == 0 && mask1 == 0xff000000.toInt()) {
            // A direct call with named arguments needs no reflection, so an object that carries
            // every key is built without reading or filling constructorRef.
            return ApiSearchResponseSpace(
                id = id,
                title = title,
                description = description,
                imageUrl = imageUrl,
                thumbnailUrl = thumbnailUrl,
                priceMatrix = priceMatrix,
                quote = quote,
                currency = currency,
                rentalTypes = rentalTypes,
                reviews = reviews,
                location = location,
                distance = distance,
                enabled = enabled,
                approved = approved,
                overnight = overnight,
                waitingList = waitingList,
                availableFrom = availableFrom,
                siteId = siteId,
                allowPhonePrebookings = allowPhonePrebookings,
                nhsSpace = nhsSpace,
                airportSpace = airportSpace,
                airportCode = airportCode,
                airportName = airportName,
                quoteFromThirdPartyProvider = quoteFromThirdPartyProvider,
                postPayAnpr = postPayAnpr,
                features = features,
                address = address,
                landlord = landlord,
                accessTimes = accessTimes,
                displayAccessTimes = displayAccessTimes,
                priceFrom = priceFrom,
                spaceType = spaceType,
                sizes = sizes,
                images = images,
                video = video,
                archived = archived,
                streetview = streetview,
                ltPricingType = ltPricingType,
                ltPlans = ltPlans,
                ltPricing = ltPricing,
                ltSeasonPricing = ltSeasonPricing,
                forceVrn = forceVrn,
                multiBookings = multiBookings,
                permitRequired = permitRequired,
                postPay = postPay,
                serviceFeeEnabled = serviceFeeEnabled,
                linkedLocations = linkedLocations,
                defaultCashlessTab = defaultCashlessTab,
                updateVrnRestriction = updateVrnRestriction,
                customIntervalsEnabled = customIntervalsEnabled,
                customIntervals = customIntervals,
                requiresRoadWorthyVehicle = requiresRoadWorthyVehicle,
                roadworthyGracePeriod = roadworthyGracePeriod,
                disablePaypalShortTerm = disablePaypalShortTerm,
                disablePaypalLongTerm = disablePaypalLongTerm,
                upsellEligible = upsellEligible
            )
        }
        // Some properties were absent: use the synthetic defaults constructor with the masks.
        val localConstructor: Constructor<ApiSearchResponseSpace> = this.constructorRef
            ?: ApiSearchResponseSpace::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ApiPriceMatrix::class.java,
                ApiQuote::class.java,
                ApiCurrency::class.java,
                ApiRentalTypes::class.java,
                ApiReviews::class.java,
                ApiLocation::class.java,
                ApiTextValue::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Date::class.java,
                Long::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                ApiData::class.java,
                ApiAddress::class.java,
                ApiLandlord::class.java,
                ApiAccessTimes::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                ApiData::class.java,
                ApiData::class.java,
                ApiVideo::class.java,
                Boolean::class.javaPrimitiveType,
                ApiStreetView::class.java,
                String::class.java,
                List::class.java,
                Map::class.java,
                ApiData::class.java,
                Boolean::class.javaPrimitiveType,
                ApiMultiBookings::class.java,
                Boolean::class.javaPrimitiveType,
                ApiPostPay::class.java,
                Boolean::class.javaPrimitiveType,
                LinkedLocations::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order exactly, then mask0 and mask1, then
        // null for the marker parameter. The lookup above lists primitive classes for non-null
        // Long and Boolean properties, boxed classes for nullable ones, and raw classes for the
        // generic ApiData, List and Map parameters. It then lists two Int masks covering 56
        // properties and the marker class; any mismatch with the class makes
        // getDeclaredConstructor throw NoSuchMethodException. Any exception thrown by the
        // constructor itself arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            id,
            title,
            description,
            imageUrl,
            thumbnailUrl,
            priceMatrix,
            quote,
            currency,
            rentalTypes,
            reviews,
            location,
            distance,
            enabled,
            approved,
            overnight,
            waitingList,
            availableFrom,
            siteId,
            allowPhonePrebookings,
            nhsSpace,
            airportSpace,
            airportCode,
            airportName,
            quoteFromThirdPartyProvider,
            postPayAnpr,
            features,
            address,
            landlord,
            accessTimes,
            displayAccessTimes,
            priceFrom,
            spaceType,
            sizes,
            images,
            video,
            archived,
            streetview,
            ltPricingType,
            ltPlans,
            ltPricing,
            ltSeasonPricing,
            forceVrn,
            multiBookings,
            permitRequired,
            postPay,
            serviceFeeEnabled,
            linkedLocations,
            defaultCashlessTab,
            updateVrnRestriction,
            customIntervalsEnabled,
            customIntervals,
            requiresRoadWorthyVehicle,
            roadworthyGracePeriod,
            disablePaypalShortTerm,
            disablePaypalLongTerm,
            upsellEligible,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes one ApiSearchResponseSpace as a JSON object with all 56 keys, in the same order as
     * options, so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value_: ApiSearchResponseSpace?) {
        // Null is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes each property as a name followed by its adapter's value. For a nullable property
        // holding null, the writer's serializeNulls setting decides whether the key appears in the
        // output.
        writer.beginObject()
        writer.name("id")
        // id goes through the primitive long adapter and is written as a JSON number.
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("thumbnail_url")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("price_matrix")
        nullableApiPriceMatrixAdapter.toJson(writer, value_.priceMatrix)
        writer.name("quote")
        nullableApiQuoteAdapter.toJson(writer, value_.quote)
        writer.name("currency")
        nullableApiCurrencyAdapter.toJson(writer, value_.currency)
        writer.name("rental_types")
        nullableApiRentalTypesAdapter.toJson(writer, value_.rentalTypes)
        writer.name("reviews")
        nullableApiReviewsAdapter.toJson(writer, value_.reviews)
        writer.name("location")
        nullableApiLocationAdapter.toJson(writer, value_.location)
        writer.name("distance")
        nullableApiTextValueAdapter.toJson(writer, value_.distance)
        writer.name("enabled")
        // Non-null Boolean properties go through booleanAdapter and come out as JSON true or
        // false.
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("approved")
        booleanAdapter.toJson(writer, value_.approved)
        writer.name("overnight")
        booleanAdapter.toJson(writer, value_.overnight)
        writer.name("waiting_list")
        booleanAdapter.toJson(writer, value_.waitingList)
        writer.name("available_from")
        nullableDateAdapter.toJson(writer, value_.availableFrom)
        writer.name("site_id")
        // siteId uses the boxed adapter, so a null site id is passed to the writer as null instead
        // of raising an error.
        nullableLongAdapter.toJson(writer, value_.siteId)
        writer.name("allow_phone_prebookings")
        booleanAdapter.toJson(writer, value_.allowPhonePrebookings)
        writer.name("nhs_space")
        nullableBooleanAdapter.toJson(writer, value_.nhsSpace)
        writer.name("airport_space")
        booleanAdapter.toJson(writer, value_.airportSpace)
        writer.name("airport_code")
        nullableStringAdapter.toJson(writer, value_.airportCode)
        writer.name("airport_name")
        nullableStringAdapter.toJson(writer, value_.airportName)
        writer.name("quote_from_third_party_provider")
        booleanAdapter.toJson(writer, value_.quoteFromThirdPartyProvider)
        writer.name("post_pay_anpr")
        nullableBooleanAdapter.toJson(writer, value_.postPayAnpr)
        writer.name("features")
        nullableApiDataOfListOfApiFeatureAdapter.toJson(writer, value_.features)
        writer.name("address")
        nullableApiAddressAdapter.toJson(writer, value_.address)
        writer.name("landlord")
        nullableApiLandlordAdapter.toJson(writer, value_.landlord)
        writer.name("access_times")
        nullableApiAccessTimesAdapter.toJson(writer, value_.accessTimes)
        writer.name("display_access_times")
        nullableListOfApiDisplayAccessTimesAdapter.toJson(writer, value_.displayAccessTimes)
        writer.name("price_from")
        nullableStringAdapter.toJson(writer, value_.priceFrom)
        writer.name("space_type")
        nullableStringAdapter.toJson(writer, value_.spaceType)
        writer.name("sizes")
        nullableApiDataOfListOfApiSizeAdapter.toJson(writer, value_.sizes)
        writer.name("images")
        nullableApiDataOfListOfApiImageAdapter.toJson(writer, value_.images)
        writer.name("video")
        nullableApiVideoAdapter.toJson(writer, value_.video)
        writer.name("archived")
        booleanAdapter.toJson(writer, value_.archived)
        writer.name("streetview")
        nullableApiStreetViewAdapter.toJson(writer, value_.streetview)
        writer.name("lt_pricing_type")
        nullableStringAdapter.toJson(writer, value_.ltPricingType)
        writer.name("lt_plans")
        nullableListOfApiLtPlanAdapter.toJson(writer, value_.ltPlans)
        writer.name("lt_pricing")
        nullableMapOfStringListOfApiLtPlanAdapter.toJson(writer, value_.ltPricing)
        writer.name("lt_season_pricing")
        nullableApiDataOfListOfApiSeasonPricingAdapter.toJson(writer, value_.ltSeasonPricing)
        writer.name("force_vrn")
        booleanAdapter.toJson(writer, value_.forceVrn)
        writer.name("multi_bookings")
        nullableApiMultiBookingsAdapter.toJson(writer, value_.multiBookings)
        writer.name("permit_required")
        booleanAdapter.toJson(writer, value_.permitRequired)
        writer.name("post_pay")
        nullableApiPostPayAdapter.toJson(writer, value_.postPay)
        writer.name("service_fee_enabled")
        booleanAdapter.toJson(writer, value_.serviceFeeEnabled)
        writer.name("linked_locations")
        nullableLinkedLocationsAdapter.toJson(writer, value_.linkedLocations)
        writer.name("default_cashless_tab")
        nullableStringAdapter.toJson(writer, value_.defaultCashlessTab)
        writer.name("update_vrn_restriction")
        nullableStringAdapter.toJson(writer, value_.updateVrnRestriction)
        writer.name("custom_intervals_enabled")
        booleanAdapter.toJson(writer, value_.customIntervalsEnabled)
        writer.name("custom_intervals")
        nullableListOfApiCustomIntervalAdapter.toJson(writer, value_.customIntervals)
        writer.name("requires_roadworthy_vehicle")
        booleanAdapter.toJson(writer, value_.requiresRoadWorthyVehicle)
        // Written under roadworthy_grace_period_days, the same key fromJson reads, not under the
        // property name.
        writer.name("roadworthy_grace_period_days")
        nullableIntAdapter.toJson(writer, value_.roadworthyGracePeriod)
        writer.name("disable_paypal_st")
        booleanAdapter.toJson(writer, value_.disablePaypalShortTerm)
        writer.name("disable_paypal_lt")
        booleanAdapter.toJson(writer, value_.disablePaypalLongTerm)
        writer.name("is_upsell_eligible")
        booleanAdapter.toJson(writer, value_.upsellEligible)
        // Closes the object. This method emits every key above without any conditions, so it
        // leaves no property out itself; only the writer's null handling can drop a key.
        writer.endObject()
    }
}
