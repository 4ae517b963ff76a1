/*
 * Converts ApiPriceMatrix to and from a JSON object with one nullable number per period. fromJson
 * reads keys in any order and routes each one by its index in options to a single shared Double
 * adapter. It records each key it sees by clearing a bit in a mask. If all five keys appear, it
 * calls the plain constructor. Otherwise it calls the default-arguments constructor, found once by
 * reflection and cached in constructorRef. toJson writes the five keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ApiPriceMatrix].
 */
@Suppress("UNCHECKED_CAST")
class ApiPriceMatrixJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPriceMatrix>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so the two must stay
     * aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hourly", "daily", "monthly", "quarterly", "annually")

    /**
     * One adapter serves all five properties, because each of them is a nullable Double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(), "hourly")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiPriceMatrix" + ')'

    @Volatile private var constructorRef: Constructor<ApiPriceMatrix>? = null

    override fun fromJson(reader: JsonReader): ApiPriceMatrix {
        var hourly: Double? = null
        var daily: Double? = null
        var monthly: Double? = null
        var quarterly: Double? = null
        var annually: Double? = null

        // A set bit marks a property missing from the JSON, left to the constructor's default
        var bitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and still clears the bit; since every default is
                    // null, an explicit null and a missing key give the same value.
                    hourly = nullableDoubleAdapter.fromJson(reader)
                    bitMask = bitMask and 1.inv()
                }
                1 -> {
                    daily = nullableDoubleAdapter.fromJson(reader)
                    bitMask = bitMask and 2.inv()
                }
                2 -> {
                    monthly = nullableDoubleAdapter.fromJson(reader)
                    bitMask = bitMask and 4.inv()
                }
                3 -> {
                    quarterly = nullableDoubleAdapter.fromJson(reader)
                    bitMask = bitMask and 8.inv()
                }
                4 -> {
                    annually = nullableDoubleAdapter.fromJson(reader)
                    bitMask = bitMask and 16.inv()
                }
                -1 -> {
                    // Keys outside options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared, so it holds only when all five keys were seen.
        if (bitMask == -32) {
            return ApiPriceMatrix(
                hourly = hourly,
                daily = daily,
                monthly = monthly,
                quarterly = quarterly,
                annually = annually,
            )
        }
        var ctor = constructorRef
        if (ctor == null) {
            // The parameter list must match the default-arguments constructor exactly: five boxed
            // Doubles, then the int mask and the marker. Otherwise getDeclaredConstructor throws
            // NoSuchMethodException.
            ctor = ApiPriceMatrix::class.java.getDeclaredConstructor(
                java.lang.Double::class.java,
                java.lang.Double::class.java,
                java.lang.Double::class.java,
                java.lang.Double::class.java,
                java.lang.Double::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        // For {"daily":5.0} the mask is -3: only bit 1 is cleared, so daily is 5.0 and the other
        // four take their null defaults.
        return ctor!!.newInstance(hourly, daily, monthly, quarterly, annually, bitMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApiPriceMatrix?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null properties reach the nullable adapter; whether their keys then appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("hourly"); nullableDoubleAdapter.toJson(writer, value_.hourly)
        writer.name("daily"); nullableDoubleAdapter.toJson(writer, value_.daily)
        writer.name("monthly"); nullableDoubleAdapter.toJson(writer, value_.monthly)
        writer.name("quarterly"); nullableDoubleAdapter.toJson(writer, value_.quarterly)
        writer.name("annually"); nullableDoubleAdapter.toJson(writer, value_.annually)
        writer.endObject()
    }
}
