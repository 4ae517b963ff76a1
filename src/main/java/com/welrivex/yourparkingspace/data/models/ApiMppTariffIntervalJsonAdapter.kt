/*
 * Reads and writes tariff interval JSON by name, passing each field to the Moshi adapter for its
 * type. fromJson collects fields in any order and keeps a bit mask that records whether max_units
 * appeared. It then picks a constructor: the plain one when max_units appeared, or a reflective
 * one that fills in the default when it did not. The reflective constructor is looked up once and
 * cached in a volatile field that all calls share.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMppTariffIntervalJsonAdapter(
        moshi: Moshi
): JsonAdapter<ApiMppTariffInterval>() {
    /**
     * The position in this list is the value selectName returns, so the when branches below depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("days",
            "times",
            "max_units",
            "rate")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "days")

    private val listOfApiMppTariffTimesAdapter: JsonAdapter<List<ApiMppTariffTimes>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiMppTariffTimes::class.java),
            emptySet(), "times")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "maxUnits")

    private val apiMppTariffRateAdapter: JsonAdapter<ApiMppTariffRate> =
            moshi.adapter(ApiMppTariffRate::class.java, emptySet(), "rate")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; if two threads race,
     * the lookup only runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ApiMppTariffInterval>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiMppTariffInterval)"

    override fun fromJson(reader: JsonReader): ApiMppTariffInterval {
        var result0: List<Int>? = null
        var result1: List<ApiMppTariffTimes>? = null
        var result2: Int? = null
        var result3: ApiMppTariffRate? = null
        // With all bits set, every default is still pending; clearing bit 2 marks maxUnits as
        // supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once, unlike a missing
                // field, which throws only after the loop.
                0 -> result0 = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days",
                        "days", reader)
                1 -> result1 =
                        listOfApiMppTariffTimesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times",
                                "times", reader)
                2 -> {
                    // An explicit null still clears the bit; the constructor default is also null,
                    // so both paths end with a null maxUnits.
                    result2 = nullableIntAdapter.fromJson(reader)
                    // maxUnits was given, so its default is not needed
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> result3 = apiMppTariffRateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate",
                        "rate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when max_units was read; if max_units is absent, mask0
        // stays at -1 and the code falls through.
        if (mask0 == (1 shl 2).inv()) {
            return ApiMppTariffInterval(
                    days = result0 ?: throw Util.missingProperty("days", "days", reader),
                    times = result1 ?: throw Util.missingProperty("times", "times", reader),
                    maxUnits = result2,
                    rate = result3 ?: throw Util.missingProperty("rate", "rate", reader)
            )
        }
        // maxUnits was absent: use the synthetic constructor that applies its default
        val localConstructor: Constructor<ApiMppTariffInterval> = this.constructorRef
                ?: ApiMppTariffInterval::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        Int::class.javaObjectType, ApiMppTariffRate::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the constructor lookup: the four fields, then the mask that tells
        // which defaults to apply, then a null marker.
        return localConstructor.newInstance(
                result0 ?: throw Util.missingProperty("days", "days", reader),
                result1 ?: throw Util.missingProperty("times", "times", reader),
                result2,
                result3 ?: throw Util.missingProperty("rate", "rate", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppTariffInterval?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days")
        listOfIntAdapter.toJson(writer, value_.days)
        writer.name("times")
        listOfApiMppTariffTimesAdapter.toJson(writer, value_.times)
        writer.name("max_units")
        // A null maxUnits is handed to the nullable adapter rather than being skipped here.
        nullableIntAdapter.toJson(writer, value_.maxUnits)
        writer.name("rate")
        apiMppTariffRateAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }
}
