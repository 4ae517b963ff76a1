/*
 * Converts ApiSeasonDeposit to and from a JSON object with the single key "was", using a nullable
 * Double adapter from Moshi. fromJson notes in mask0 whether "was" appeared. If it did, the
 * constructor is called directly. Otherwise the cached reflective defaults constructor supplies
 * the default. toJson always writes the one key.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiSeasonDepositJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSeasonDeposit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("was")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "was")

    @Volatile
    private var constructorRef: Constructor<ApiSeasonDeposit>? = null

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(ApiSeasonDeposit)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiSeasonDeposit").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiSeasonDeposit {
        var was: Double? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    was = nullableDoubleAdapter.fromJson(reader)
                    // With a single parameter, assigning the cleared-bit value gives the same
                    // result as masking with and.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"was": 12.5} ends with 0xfffffffe and takes the direct path; {} or only
        // unknown keys leaves -1, so the defaults constructor sets was to null.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiSeasonDeposit(
                was = was
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiSeasonDeposit> = this.constructorRef ?:
                ApiSeasonDeposit::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                was,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiSeasonDeposit?) {
        // Throws for a null value instead of writing JSON null; wrapping with nullSafe() covers
        // that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("was")
        nullableDoubleAdapter.toJson(writer, value.was)
        writer.endObject()
    }
}
