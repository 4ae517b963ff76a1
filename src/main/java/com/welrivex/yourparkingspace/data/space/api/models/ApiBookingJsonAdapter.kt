/*
 * Converts between a JSON booking object and ApiBooking with Moshi, using one adapter per property
 * type that is looked up once when this adapter is built. fromJson reads the object key by key
 * into local variables. While it reads, it tracks in a bit mask which optional properties
 * appeared. It then builds the booking through the primary constructor when all of them appeared,
 * or otherwise through Kotlin's synthetic defaults constructor, which it finds by reflection and
 * caches. toJson writes the same keys back in the same fixed order. The keys start, states and
 * products are required, and id, start, the four booleans, states and products reject an explicit
 * JSON null.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.account.api.model.ApiVehiclesResponse
import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPurchasedProductVariant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Each instance holds its own adapters and its own constructor cache, and every adapter is
 * requested from the given Moshi at construction, so Moshi.adapter fails right away if Moshi
 * cannot supply an adapter for one of the nested types.
 */
@Suppress("DEPRECATION")
class ApiBookingJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBooking>() {
    @Volatile
    private var constructorRef: Constructor<ApiBooking>? = null
    /**
     * selectName returns the position of the key in this list, so the order must match the branch
     * numbers in fromJson. For example, "products" is at index 27 and feeds
     * purchasedProductVariants, and "qrCode" is matched exactly as written, without snake_case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "value",
            "price", "service_fee", "price_paid_with_service_fee", "currency", "start", "end",
            "created_at", "duration", "has_review", "review_required", "post_booking_info",
            "access", "show_landlord", "barcode", "cancelled_at", "term",
            "billing_interval_count", "next_billing_date", "is_pay_by_mobile", "qrCode",
            "advert", "vehicle", "space", "states", "products", "season_plan")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * One String? adapter serves every string property; the "status" argument only names the field
     * when Moshi reports a failed lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
            moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

    /**
     * This is the same Date lookup as nullableDateAdapter, kept separate so that start is typed as
     * non-null while end may be null.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "start")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "end")

    private val nullableApiDurationAdapter: JsonAdapter<ApiDuration?> =
            moshi.adapter(ApiDuration::class.java, emptySet(), "duration")

    /**
     * Shared by hasReview, reviewRequired, showLandlord and isPayByMobile, each of which is
     * rejected in fromJson if it comes back null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasReview")

    private val nullableApiAccessAdapter: JsonAdapter<ApiAccess?> =
            moshi.adapter(ApiAccess::class.java, emptySet(), "access")

    /**
     * javaObjectType asks for the boxed Integer adapter, so billing_interval_count may be null;
     * the primitive int adapter reads with nextInt and does not accept null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "billingIntervalCount")

    private val nullableApiAdvertAdapter: JsonAdapter<ApiAdvert?> =
            moshi.adapter(ApiAdvert::class.java, emptySet(), "advert")

    private val nullableApiVehiclesResponseAdapter: JsonAdapter<ApiVehiclesResponse?> =
            moshi.adapter(ApiVehiclesResponse::class.java, emptySet(), "vehicle")

    private val nullableApiSpaceAdapter: JsonAdapter<ApiSpace?> =
            moshi.adapter(ApiSpace::class.java, emptySet(), "space")

    /**
     * Typed as non-null because states has no default and must be present in every booking read.
     */
    private val apiStatesAdapter: JsonAdapter<ApiStates> =
            moshi.adapter(ApiStates::class.java, emptySet(), "states")

    /**
     * Built from a parameterized type so Moshi sees the nested element type, ApiData wrapping a
     * List of ApiPurchasedProductVariant, rather than a raw ApiData.
     */
    private val apiDataOfListOfApiPurchasedProductVariantAdapter:
            JsonAdapter<ApiData<List<ApiPurchasedProductVariant>>> =
            moshi.adapter(Types.newParameterizedType(ApiData::class.java,
            Types.newParameterizedType(List::class.java, ApiPurchasedProductVariant::class.java)),
            emptySet(), "purchasedProductVariants")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiBooking").append(')') }

    /**
     * Reads exactly one booking object. Unknown keys are skipped, and a repeated key keeps its
     * last value. Errors from Util are thrown as JsonDataException and name both the Kotlin
     * property and the JSON key, for example purchasedProductVariants and products.
     */
    override fun fromJson(reader: JsonReader): ApiBooking {
        // For optional properties these starting values are placeholders. If a key never appears,
        // its mask bit stays set and the defaults constructor uses ApiBooking's own default
        // instead of 0L, null or false.
        var id: Long = 0L
        var status: String? = null
        var value: String? = null
        var price: String? = null
        var serviceFee: String? = null
        var pricePaidWithServiceFee: String? = null
        var currency: ApiCurrency? = null
        var start: Date? = null
        var end: Date? = null
        var createdAt: String? = null
        var duration: ApiDuration? = null
        var hasReview = false
        var reviewRequired = false
        var postBookingInfo: String? = null
        var access: ApiAccess? = null
        var showLandlord = false
        var barcode: String? = null
        var cancelledAt: String? = null
        var term: String? = null
        var billingIntervalCount: Int? = null
        var nextBillingDate: String? = null
        var isPayByMobile = false
        var qrCode: String? = null
        var advert: ApiAdvert? = null
        var vehicle: ApiVehiclesResponse? = null
        var space: ApiSpace? = null
        var states: ApiStates? = null
        var purchasedProductVariants: ApiData<List<ApiPurchasedProductVariant>>? = null
        var seasonPlan: String? = null
        // A cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unmatched name and its whole value, including any nested object or
                    // array, must be consumed, or the next selectName would land inside that
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that appears clears its bit even when a nullable property's value is
                    // JSON null. An explicit null therefore replaces the class default with null,
                    // while an absent key keeps the default.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    serviceFee = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    pricePaidWithServiceFee = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    currency = nullableApiCurrencyAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // No mask update is made here. If start is absent, the local stays null and
                    // missingProperty throws after the loop, while an explicit null throws
                    // immediately.
                    start = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                            "start", reader)
                }
                8 -> {
                    end = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    duration = nullableApiDurationAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    hasReview = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hasReview", "has_review", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    reviewRequired = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("reviewRequired", "review_required", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    postBookingInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    access = nullableApiAccessAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    showLandlord = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("showLandlord", "show_landlord", reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    barcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    cancelledAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    term = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    billingIntervalCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    nextBillingDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    isPayByMobile = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isPayByMobile", "is_pay_by_mobile", reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    qrCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    advert = nullableApiAdvertAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    vehicle = nullableApiVehiclesResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    space = nullableApiSpaceAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    // states is checked twice. A JSON null fails here with unexpectedNull, and an
                    // absent key fails at construction with missingProperty.
                    states = apiStatesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("states", "states", reader)
                }
                27 -> {
                    // The products key arrives as an ApiData wrapper around the list. Unlike most
                    // nested objects here, it is required and non-null.
                    purchasedProductVariants = apiDataOfListOfApiPurchasedProductVariantAdapter
                            .fromJson(reader) ?: throw Util.unexpectedNull(
                            "purchasedProductVariants", "products", reader)
                }
                28 -> {
                    seasonPlan = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()
                }
            }
        }
        reader.endObject()
        // All optional properties present: call the primary constructor directly
        if (mask0 == -335544192) {
            // Inside the loop the required values were checked only for an explicit null. Absence
            // shows up as a null local, so start, states and products are checked again here with
            // missingProperty.
            @Suppress("UNCHECKED_CAST")
            return ApiBooking(
                id = id,
                status = status,
                value = value,
                price = price,
                serviceFee = serviceFee,
                pricePaidWithServiceFee = pricePaidWithServiceFee,
                currency = currency,
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end,
                createdAt = createdAt,
                duration = duration,
                hasReview = hasReview,
                reviewRequired = reviewRequired,
                postBookingInfo = postBookingInfo,
                access = access,
                showLandlord = showLandlord,
                barcode = barcode,
                cancelledAt = cancelledAt,
                term = term,
                billingIntervalCount = billingIntervalCount,
                nextBillingDate = nextBillingDate,
                isPayByMobile = isPayByMobile,
                qrCode = qrCode,
                advert = advert,
                vehicle = vehicle,
                space = space,
                states = states ?: throw Util.missingProperty("states", "states", reader),
                purchasedProductVariants = purchasedProductVariants ?: throw
                        Util.missingProperty("purchasedProductVariants", "products", reader),
                seasonPlan = seasonPlan
            )
        } else {
            // Synthetic defaults constructor fills in properties whose mask bit is still set
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef ?:
                    ApiBooking::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ApiCurrency::class.java,
                    Date::class.java,
                    Date::class.java,
                    String::class.java,
                    ApiDuration::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    ApiAccess::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    ApiAdvert::class.java,
                    ApiVehiclesResponse::class.java,
                    ApiSpace::class.java,
                    ApiStates::class.java,
                    ApiData::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments follow ApiBooking's primary constructor in order. The extra Int is
            // mask0, which tells the constructor which parameters to default, and the trailing
            // null fills the DEFAULT_CONSTRUCTOR_MARKER slot. The type list above must stay in
            // step with that constructor, or getDeclaredConstructor throws NoSuchMethodException.
            return localConstructor.newInstance(
                id,
                status,
                value,
                price,
                serviceFee,
                pricePaidWithServiceFee,
                currency,
                start ?: throw Util.missingProperty("start", "start", reader),
                end,
                createdAt,
                duration,
                hasReview,
                reviewRequired,
                postBookingInfo,
                access,
                showLandlord,
                barcode,
                cancelledAt,
                term,
                billingIntervalCount,
                nextBillingDate,
                isPayByMobile,
                qrCode,
                advert,
                vehicle,
                space,
                states ?: throw Util.missingProperty("states", "states", reader),
                purchasedProductVariants ?: throw Util.missingProperty("purchasedProductVariants",
                        "products", reader),
                seasonPlan,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under the same key and in the same order as the options list. Whether
     * a null value appears as "key": null or is left out depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiBooking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // id, start, the booleans, states and products are non-null in the model, so their
        // adapters are called without any null branch.
        longAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("service_fee")
        nullableStringAdapter.toJson(writer, value_.serviceFee)
        writer.name("price_paid_with_service_fee")
        nullableStringAdapter.toJson(writer, value_.pricePaidWithServiceFee)
        writer.name("currency")
        nullableApiCurrencyAdapter.toJson(writer, value_.currency)
        writer.name("start")
        dateAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableDateAdapter.toJson(writer, value_.end)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("duration")
        nullableApiDurationAdapter.toJson(writer, value_.duration)
        writer.name("has_review")
        booleanAdapter.toJson(writer, value_.hasReview)
        writer.name("review_required")
        booleanAdapter.toJson(writer, value_.reviewRequired)
        writer.name("post_booking_info")
        nullableStringAdapter.toJson(writer, value_.postBookingInfo)
        writer.name("access")
        nullableApiAccessAdapter.toJson(writer, value_.access)
        writer.name("show_landlord")
        booleanAdapter.toJson(writer, value_.showLandlord)
        writer.name("barcode")
        nullableStringAdapter.toJson(writer, value_.barcode)
        writer.name("cancelled_at")
        nullableStringAdapter.toJson(writer, value_.cancelledAt)
        writer.name("term")
        nullableStringAdapter.toJson(writer, value_.term)
        writer.name("billing_interval_count")
        // A null billingIntervalCount is written through the boxed Integer adapter, which is why
        // that adapter was requested with javaObjectType.
        nullableIntAdapter.toJson(writer, value_.billingIntervalCount)
        writer.name("next_billing_date")
        nullableStringAdapter.toJson(writer, value_.nextBillingDate)
        writer.name("is_pay_by_mobile")
        booleanAdapter.toJson(writer, value_.isPayByMobile)
        writer.name("qrCode")
        nullableStringAdapter.toJson(writer, value_.qrCode)
        writer.name("advert")
        nullableApiAdvertAdapter.toJson(writer, value_.advert)
        writer.name("vehicle")
        nullableApiVehiclesResponseAdapter.toJson(writer, value_.vehicle)
        writer.name("space")
        nullableApiSpaceAdapter.toJson(writer, value_.space)
        writer.name("states")
        // states and purchasedProductVariants go through their non-null adapters, matching the
        // rule in fromJson that both must be present.
        apiStatesAdapter.toJson(writer, value_.states)
        writer.name("products")
        // The list is written wrapped in ApiData under "products", the mirror of how fromJson
        // expects it.
        apiDataOfListOfApiPurchasedProductVariantAdapter.toJson(writer, value_.purchasedProductVariants)
        writer.name("season_plan")
        nullableStringAdapter.toJson(writer, value_.seasonPlan)
        writer.endObject()
    }
}
