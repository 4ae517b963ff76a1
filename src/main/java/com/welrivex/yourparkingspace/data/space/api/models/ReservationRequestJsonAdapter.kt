/*
 * Converts ReservationRequest to and from a JSON object with snake_case keys such as
 * interval_count and terms_and_conditions_accepted. Reading goes through the object once. Each key
 * is matched against the options table and its value is decoded by one of the per-type adapters
 * taken from the Moshi instance. Each key that appears clears its bit in a mask. When all fifteen
 * keys were read, the primary constructor is called directly. Otherwise the mask goes to Kotlin's
 * synthetic defaults constructor, which is looked up by reflection once and then cached. Writing
 * emits every property in one fixed key order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationRequest>() {
    /**
     * The position of each name here is the selectName result handled in fromJson and also the bit
     * it clears in mask0, so inserting or reordering a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end",
            "interval_count", "vehicle_id", "reservations", "voucher_id", "book_now",
            "terms_and_conditions_accepted", "skip_availability", "skip_rounding",
            "pay_by_phone", "express", "user", "products", "season_plan")

    /**
     * Shared by start, end and season_plan; the last argument is the property name handed to Moshi
     * with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "start")

    /**
     * Uses the boxed Int type so a JSON null decodes to null; shared by interval_count and
     * voucher_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "intervalCount")

    /**
     * Uses the boxed Long type so vehicle_id may be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "vehicleId")

    private val nullableListOfSessionAdapter: JsonAdapter<List<Session>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Session::class.java),
            emptySet(), "reservations")

    /**
     * Shared by all six flags; a JSON null returned from it is turned into an unexpectedNull error
     * in fromJson rather than read as false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "bookNow")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "user")

    /**
     * Non-null list type, so a JSON null for products is rejected in fromJson rather than stored.
     */
    private val listOfApiRequestProductVariantAdapter:
            JsonAdapter<List<ApiRequestProductVariant>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiRequestProductVariant::class.java), emptySet(), "products")

    @Volatile
    private var constructorRef: Constructor<ReservationRequest>? = null

    /**
     * Capacity 40 is the exact length of the result: 21 characters of prefix, 18 for the class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReservationRequest").append(')')
    }

    /**
     * The starting null or false values only reach the object for keys that were present; for
     * absent keys the set mask bit makes the defaults constructor ignore them.
     */
    override fun fromJson(reader: JsonReader): ReservationRequest {
        var start: String? = null
        var end: String? = null
        var intervalCount: Int? = null
        var vehicleId: Long? = null
        var reservations: List<Session>? = null
        var voucherId: Int? = null
        var bookNow: Boolean = false
        var termsAndConditionsAccepted: Boolean = false
        var skipAvailability: Boolean = false
        var skipRounding: Boolean = false
        var payByPhone: Boolean = false
        var express: Boolean = false
        var user: User? = null
        var products: List<ApiRequestProductVariant>? = null
        var seasonPlan: String? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of a matching key in options, or -1 for any key not
            // listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property stays null
                    // instead of taking its default; only an absent key gets the default.
                    start = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    end = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    intervalCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    vehicleId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    reservations = nullableListOfSessionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    voucherId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // A JSON null for any flag throws instead of falling back to false, while an
                    // absent flag keeps its bit set and takes its default.
                    bookNow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookNow",
                            "book_now", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    termsAndConditionsAccepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsAccepted", "terms_and_conditions_accepted", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    skipAvailability = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipAvailability", "skip_availability", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    skipRounding = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipRounding", "skip_rounding", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    payByPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payByPhone", "pay_by_phone", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    express = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("express", "express", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    // Products may be absent, which leaves bit 13 set so the default applies, but
                    // a present null throws.
                    products = listOfApiRequestProductVariantAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("products", "products", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    seasonPlan = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                -1 -> {
                    // Unlisted keys are skipped together with their values, so extra keys do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 is -1 with bits 0 to 14 cleared, so it means all fifteen keys were read. With
        // JSON holding only start and book_now, mask0 is -1 with bits 0 and 6 cleared, which is
        // 0xffffffbe, so the else branch runs and the other thirteen properties take their
        // defaults.
        if (mask0 == 0xffff8000.toInt()) {
            // Every property was present, so no defaults are needed
            return ReservationRequest(
                    start = start,
                    end = end,
                    intervalCount = intervalCount,
                    vehicleId = vehicleId,
                    reservations = reservations,
                    voucherId = voucherId,
                    bookNow = bookNow,
                    termsAccepted = termsAndConditionsAccepted,
                    skipAvailability = skipAvailability,
                    skipRounding = skipRounding,
                    payByPhone = payByPhone,
                    express = express,
                    user = user,
                    products = products as List<ApiRequestProductVariant>,
                    seasonPlan = seasonPlan
            )
        } else {
            // Use the synthetic defaults constructor so missing properties get their default values
            val localConstructor: Constructor<ReservationRequest> = this.constructorRef
                    ?: ReservationRequest::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            Long::class.javaObjectType,
                            List::class.java,
                            Int::class.javaObjectType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            User::class.java,
                            List::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor parameter list: the fifteen
            // properties, then mask0, whose set bits pick defaults, then null for the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                    start,
                    end,
                    intervalCount,
                    vehicleId,
                    reservations,
                    voucherId,
                    bookNow,
                    termsAndConditionsAccepted,
                    skipAvailability,
                    skipRounding,
                    payByPhone,
                    express,
                    user,
                    products,
                    seasonPlan,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes the same key names fromJson reads, in options order, so a written object reads back
     * through this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ReservationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        nullableStringAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.name("interval_count")
        nullableIntAdapter.toJson(writer, value_.intervalCount)
        writer.name("vehicle_id")
        nullableLongAdapter.toJson(writer, value_.vehicleId)
        writer.name("reservations")
        nullableListOfSessionAdapter.toJson(writer, value_.reservations)
        writer.name("voucher_id")
        nullableIntAdapter.toJson(writer, value_.voucherId)
        writer.name("book_now")
        booleanAdapter.toJson(writer, value_.bookNow)
        writer.name("terms_and_conditions_accepted")
        // termsAccepted goes out under terms_and_conditions_accepted, the same key fromJson reads
        // into termsAndConditionsAccepted.
        booleanAdapter.toJson(writer, value_.termsAccepted)
        writer.name("skip_availability")
        booleanAdapter.toJson(writer, value_.skipAvailability)
        writer.name("skip_rounding")
        booleanAdapter.toJson(writer, value_.skipRounding)
        writer.name("pay_by_phone")
        booleanAdapter.toJson(writer, value_.payByPhone)
        writer.name("express")
        booleanAdapter.toJson(writer, value_.express)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("products")
        listOfApiRequestProductVariantAdapter.toJson(writer, value_.products)
        writer.name("season_plan")
        nullableStringAdapter.toJson(writer, value_.seasonPlan)
        writer.endObject()
    }
}
