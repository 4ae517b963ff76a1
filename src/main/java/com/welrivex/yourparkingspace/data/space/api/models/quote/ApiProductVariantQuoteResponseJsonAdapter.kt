/*
 * Converts ApiProductVariantQuoteResponse to and from a JSON object with id, key and quote
 * members. The two strings go through a Moshi String adapter, and the nested quote goes through
 * whatever adapter Moshi supplies for ApiProductVariantQuote. Reading accepts the members in any
 * order and throws if any of the three is null or absent.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProductVariantQuoteResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProductVariantQuoteResponse>() {
    /**
     * The order here matters: selectName returns the index of the matched name, so cases 0, 1 and
     * 2 in fromJson mean id, key and quote.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "quote")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val apiProductVariantQuoteAdapter: JsonAdapter<ApiProductVariantQuote> =
        moshi.adapter(ApiProductVariantQuote::class.java, emptySet(), "quote")

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("ApiProductVariantQuoteResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiProductVariantQuoteResponse {
        var id: String? = null
        var key: String? = null
        var quote: ApiProductVariantQuote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key present with null throws at once,
            // but an absent key is only detected after the loop.
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)

                2 ->
                    quote =
                        apiProductVariantQuoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "quote",
                            "quote",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is still null here only if its key never appeared, which is reported as a
        // missing property rather than an unexpected null.
        return ApiProductVariantQuoteResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            quote = quote ?: throw Util.missingProperty("quote", "quote", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiProductVariantQuoteResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Members are always written as id, key, quote, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("quote")
        apiProductVariantQuoteAdapter.toJson(writer, value_.quote)
        writer.endObject()
    }
}
