/*
 * Converts UpdateBookingRequestPayment to and from JSON, mapping vehicleId and cardId to
 * vehicle_id and card_id. fromJson collects each value into a local. It also records in the bit
 * mask mask0 which parameters with defaults were seen. After endObject it either calls the
 * constructor directly or uses the synthetic defaults constructor, which it looks up once and
 * caches in constructorRef. start and end are required; the other four accept null.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateBookingRequestPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateBookingRequestPayment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "biller", "token",
            "vehicle_id", "card_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "start")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "biller")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "vehicleId")

    @Volatile
    private var constructorRef: Constructor<UpdateBookingRequestPayment>? = null

    /**
     * 49 is 21 prefix characters, 27 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("UpdateBookingRequestPayment").append(')')
        }

    override fun fromJson(reader: JsonReader): UpdateBookingRequestPayment {
        var start: String? = null
        var end: String? = null
        var biller: String? = null
        var token: String? = null
        var vehicleId: Long? = null
        var cardId: Long? = null
        // Every bit starts set, and reading a key clears the bit at its parameter's position:
        // biller at 2 clears 0x4, token at 3 clears 0x8 and card_id at 5 clears 0x20. A set bit
        // tells the defaults constructor to use the declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
                            reader)
                }
                1 -> {
                    end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                }
                2 -> {
                    biller = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                // vehicle_id has no default, so it clears no bit, and an absent key just leaves
                // vehicleId null.
                4 -> {
                    vehicleId = nullableLongAdapter.fromJson(reader)
                }
                5 -> {
                    cardId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -45 is -1 minus 4, 8 and 32, which is reached only when biller, token and card_id all
        // appeared. For example, a body with only start, end and vehicle_id leaves mask0 at -1 and
        // takes the reflective branch.
        return if (mask0 == -45) {
            // All parameters with defaults are set, invoke the constructor directly
            UpdateBookingRequestPayment(
                    start = start ?: throw Util.missingProperty("start", "start", reader),
                    end = end ?: throw Util.missingProperty("end", "end", reader),
                    vehicleId = vehicleId,
                    biller = biller,
                    token = token,
                    cardId = cardId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: UpdateBookingRequestPayment::class.java.getDeclaredConstructor(String::class.java,
                     String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
                            Long::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments must follow the parameter types looked up above: the six properties,
            // then the mask, then null for the marker. Missing start or end still throws before
            // the constructor runs.
            localConstructor.newInstance(
                    start ?: throw Util.missingProperty("start", "start", reader), // 0
                    end ?: throw Util.missingProperty("end", "end", reader), // 1
                    biller, // 2
                    token, // 3
                    vehicleId, // 4
                    cardId, // 5
                    mask0, // 6
                    null
            )
        }
    }

    /**
     * Every key is written even when its property is null, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateBookingRequestPayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("end")
        stringAdapter.toJson(writer, value_.end)
        writer.name("biller")
        nullableStringAdapter.toJson(writer, value_.biller)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("vehicle_id")
        nullableLongAdapter.toJson(writer, value_.vehicleId)
        writer.name("card_id")
        nullableLongAdapter.toJson(writer, value_.cardId)
        writer.endObject()
    }
}
