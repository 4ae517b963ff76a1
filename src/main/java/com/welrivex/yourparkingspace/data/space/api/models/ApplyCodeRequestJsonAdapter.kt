/*
 * Converts ApplyCodeRequest to and from a JSON object, mapping snake_case keys onto the properties
 * and vehicle_reg onto vrn. fromJson matches each key by its position in options and keeps the
 * values in local nullable variables. It also records in a bitmask which of the two defaulted
 * parameters, reservation_id and quote, appeared in the JSON. If both appeared, the constructor is
 * called directly. Otherwise a default-argument constructor is looked up by reflection, cached in
 * constructorRef and handed the mask. toJson writes all seven keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [ApplyCodeRequest].
 *
 * @see ApplyCodeRequest
 */
class ApplyCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApplyCodeRequest>() {

    /**
     * selectName returns an index into this list, and the when cases in fromJson use the same
     * numbers, so reordering the keys means renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "id",
        "reservation_id",
        "quote",
        "type",
        "vehicle_reg",
        "start"
    )
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * The boxed Int type lets reservation_id carry a JSON null through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "reservationId")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "quote")

    /**
     * Used for vehicle_reg in both directions; unlike stringAdapter it accepts null, so vrn may be
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vrn")

    /**
     * Caches the default-argument constructor so that reflection normally runs once per adapter;
     * two concurrent first calls may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApplyCodeRequest>? = null

    override fun fromJson(reader: JsonReader): ApplyCodeRequest {
        var code: String? = null
        var id: Long? = null
        var reservationId: Int? = null
        var quote: Double? = null
        var type: String? = null
        var vehicleReg: String? = null
        var start: String? = null
        // Bits cleared for the defaulted parameters that were present in the JSON
        var mask0 = -1


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    reservationId = nullableIntAdapter.fromJson(reader)
                    // Clears bit 2, reservationId's parameter position, even when the value read
                    // is null, so an explicit null is kept instead of being replaced by the
                    // default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    quote = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                5 -> {
                    // No null check and no mask bit here: vrn is passed on exactly as read, and
                    // stays null when the key is absent.
                    vehicleReg = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    start = stringAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fast path taken only when both reservation_id and quote were present. Example: if only
        // reservation_id appears, the mask is -1 and 0xFFFFFFFB = 0xFFFFFFFB, which fails this
        // test, so the reflective call runs with bit 3 still set and quote takes its declared
        // default.
        if (mask0 == 0xFFFFFFF3.toInt()) {
            return ApplyCodeRequest(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                reservationId = reservationId,
                quote = quote,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                vrn = vehicleReg,
                start = start ?: throw Util.missingProperty("start", "start", reader)
            )
        }

        var constructor = this.constructorRef
        if (constructor == null) {
            // The seven property types are followed by an int mask and the marker class, which is
            // the shape Kotlin gives the constructor that fills in defaults; any mismatch with
            // ApplyCodeRequest's parameters makes getDeclaredConstructor throw
            // NoSuchMethodException.
            constructor = ApplyCodeRequest::class.java.getDeclaredConstructor(
                String::class.java, Long::class.javaPrimitiveType,
                Int::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }

        // Required properties are checked only after the whole object has been read, so a missing
        // code, id, type or start raises missingProperty; the trailing null fills the marker slot.
        return constructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            reservationId,
            quote,
            type ?: throw Util.missingProperty("type", "type", reader),
            vehicleReg,
            start ?: throw Util.missingProperty("start", "start", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ApplyCodeRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("reservation_id")
        nullableIntAdapter.toJson(writer, value.reservationId)
        writer.name("quote")
        nullableDoubleAdapter.toJson(writer, value.quote)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("vehicle_reg")
        nullableStringAdapter.toJson(writer, value.vrn)
        writer.name("start")
        stringAdapter.toJson(writer, value.start)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApplyCodeRequest" + ")"
    }
}
