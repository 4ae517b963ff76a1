/*
 * Converts ApiQuote to and from a JSON object with six keys, mixing primitive and nullable fields.
 * fromJson dispatches each key by its index in options. Primitive fields reject a JSON null with
 * an exception; nullable ones accept it. Every key seen clears one bit in a mask. When all six
 * keys are present, the plain constructor is used; otherwise the default-arguments constructor,
 * found once by reflection and cached in constructorRef, applies the declared defaults. toJson
 * emits all six keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ApiQuote].
 */
@Suppress("UNCHECKED_CAST")
class ApiQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiQuote>() {
    /**
     * The JSON name serviceFee is matched literally, unlike the snake_case names of is_error and
     * status_code; the index order here drives the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "deposit", "is_error", "message", "status_code", "serviceFee")

    /**
     * Shared by value and serviceFee; being non-null, it makes a JSON null for either key an error
     * rather than 0.0.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "value")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(), "deposit")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "isError")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "message")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "statusCode")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiQuote" + ')'

    /**
     * Looked up on the first read that misses a key, then reused; a concurrent first lookup stores
     * an equivalent constructor.
     */
    @Volatile private var constructorRef: Constructor<ApiQuote>? = null

    override fun fromJson(reader: JsonReader): ApiQuote {
        // For a key that is absent, the value held here is still passed to the constructor, which
        // replaces it with the declared default because that key's bit stays set.
        var value: Double = 0.0
        var deposit: Double? = null
        var isError: Boolean = false
        var message: String? = null
        var statusCode: Int = 0
        var serviceFee: Double = 0.0

        // A set bit marks a property missing from the JSON, left to the constructor's default
        var bitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws the exception from Util.unexpectedNull, carrying the
                    // names given here and the reader's path.
                    value = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                    bitMask = bitMask and 1.inv()
                }
                1 -> {
                    // A JSON null is kept as null and counts as present, clearing bit 1 just as a
                    // number would.
                    deposit = nullableDoubleAdapter.fromJson(reader)
                    bitMask = bitMask and 2.inv()
                }
                2 -> {
                    isError = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isError", "is_error", reader)
                    bitMask = bitMask and 4.inv()
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 8.inv()
                }
                4 -> {
                    statusCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                    bitMask = bitMask and 16.inv()
                }
                5 -> {
                    serviceFee = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceFee", "serviceFee", reader)
                    bitMask = bitMask and 32.inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so new server fields leave the
                    // read intact.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0 to 5 cleared, reached only when all six keys appeared.
        if (bitMask == -64) {
            return ApiQuote(
                value = value,
                deposit = deposit,
                isError = isError,
                message = message,
                statusCode = statusCode,
                serviceFee = serviceFee,
            )
        }
        var ctor = constructorRef
        if (ctor == null) {
            // Primitive TYPE entries match the non-null Double, Boolean and Int properties, and
            // boxed classes match the nullable ones. The trailing int and marker match the mask
            // and null argument passed below.
            ctor = ApiQuote::class.java.getDeclaredConstructor(
                java.lang.Double.TYPE,
                java.lang.Double::class.java,
                java.lang.Boolean.TYPE,
                java.lang.String::class.java,
                java.lang.Integer.TYPE,
                java.lang.Double.TYPE,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        // For {"value":9.5,"is_error":false,"status_code":200} bits 0, 2 and 4 are cleared, giving
        // -1-1-4-16 = -22. Deposit and message then default to null and serviceFee to 0.0.
        return ctor!!.newInstance(value, deposit, isError, message, statusCode, serviceFee, bitMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApiQuote?) {
        // A null quote cannot be written directly; the nullSafe wrapper handles that case.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // value and serviceFee go through the same primitive Double adapter, so both are always
        // written as numbers.
        writer.name("value"); doubleAdapter.toJson(writer, value_.value)
        writer.name("deposit"); nullableDoubleAdapter.toJson(writer, value_.deposit)
        writer.name("is_error"); booleanAdapter.toJson(writer, value_.isError)
        writer.name("message"); nullableStringAdapter.toJson(writer, value_.message)
        writer.name("status_code"); intAdapter.toJson(writer, value_.statusCode)
        writer.name("serviceFee"); doubleAdapter.toJson(writer, value_.serviceFee)
        writer.endObject()
    }
}
