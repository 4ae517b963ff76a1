/*
 * Reads and writes ApiMultiQuote as JSON with Moshi, using snake_case keys for quote_id and
 * status_code. fromJson loops over the object's keys, hands each value to a per-type adapter
 * fetched from Moshi at construction, and tracks which optional keys it saw in a bitmask. quote_id
 * is handled differently: a JSON null for it throws at once, and its absence throws after the
 * object is closed. toJson writes the five keys in the order fromJson reads them.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMultiQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMultiQuote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("quote_id",
            "data", "message", "errors", "status_code")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "quoteId")

    private val nullableQuoteDataAdapter: JsonAdapter<QuoteData?> = moshi.adapter(QuoteData::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "errors")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")

    /**
     * Cached constructor for reads that miss an optional key. It is volatile so the stored
     * reference is visible across threads, and a concurrent first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiMultiQuote>? = null


    override fun toString(): String = "GeneratedJsonAdapter(ApiMultiQuote)"

    override fun fromJson(reader: JsonReader): ApiMultiQuote {
        var quoteId: Int? = null
        var data: QuoteData? = null
        var message: String? = null
        var errors: Boolean? = null
        var statusCode: Int? = null
        // Each cleared bit marks an optional property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped along with their values, so extra fields in
                    // the response are tolerated.
                    reader.skipValue()
                }
                0 -> {
                    // Bit 0 is never cleared because quoteId has no default. Its presence is shown
                    // by the variable becoming non-null instead.
                    quoteId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteId", "quote_id", reader)
                }
                1 -> {
                    data = this.nullableQuoteDataAdapter.fromJson(reader)
                    // An explicit JSON null still clears this bit, so only a missing key leads to
                    // the default.
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    errors = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    statusCode = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 clears bits 1 to 4 and keeps bit 0 set, so it means every optional key was
        // present. A body with only quote_id leaves the mask at -1 and takes the reflective path.
        return if (mask == 0xffffffe1.toInt()) {
            // This check runs after endObject, so a missing quote_id is reported only once the
            // whole object has been consumed.
            ApiMultiQuote(quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
                    data, message, errors, statusCode)
        } else {
            // The mask tells this constructor overload which of data, message, errors and
            // statusCode to default. The Int parameter slot receives the mask, and the marker slot
            // receives null.
            val localConstructor: Constructor<ApiMultiQuote> = this.constructorRef ?:
                    ApiMultiQuote::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            QuoteData::class.java, String::class.java, Boolean::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
                    data, message, errors, statusCode, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiMultiQuote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quote_id")
        // quoteId goes through the primitive int adapter because the property can't hold null.
        this.intAdapter.toJson(writer, value_.quoteId)
        writer.name("data")
        this.nullableQuoteDataAdapter.toJson(writer, value_.data)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.name("errors")
        this.nullableBooleanAdapter.toJson(writer, value_.errors)
        writer.name("status_code")
        this.nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }
}
