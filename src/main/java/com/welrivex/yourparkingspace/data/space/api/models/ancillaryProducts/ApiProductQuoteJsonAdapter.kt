/*
 * Converts ApiProductQuote to and from a JSON object with Moshi. fromJson reads keys in any order
 * into local variables, matches each name to an index in a fixed option list, and builds the quote
 * once the object closes. toJson writes all six keys in one fixed order. Each field goes through a
 * delegate adapter that is looked up once from the Moshi instance when this adapter is
 * constructed.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class ApiProductQuoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProductQuote>() {

    /**
     * The index of each name here must match the when branches in fromJson, for example 0 is
     * location_id and 5 is parking_price; reordering one list without the other puts values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location_id", "key",
        "parking_session_starts_at", "id", "currency", "parking_price")

    /**
     * javaObjectType asks for the boxed Long adapter, so a JSON null comes back as null instead of
     * failing as a primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "spaceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "key")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered for Date
     * or this lookup fails.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
        emptySet(), "parkingStartAt")

    /**
     * The boxed Integer adapter is requested for the same reason as the Long one, so a null
     * parking_price is accepted.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "parkingPrice")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiProductQuote").append(')')
    }

    /**
     * Since every property is optional, fields absent from the JSON stay null, and a key that
     * appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ApiProductQuote {
        var spaceId: Long? = null
        var key: String? = null
        var parkingStartAt: Date? = null
        var id: String? = null
        var currency: String? = null
        var parkingPrice: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> spaceId = nullableLongAdapter.fromJson(reader)
                1 -> key = nullableStringAdapter.fromJson(reader)
                2 -> parkingStartAt = nullableDateAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> currency = nullableStringAdapter.fromJson(reader)
                5 -> parkingPrice = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped, so that the next loop pass starts
                    // at the following key.
                    reader.skipValue()
                }
            }
        }
        // Runs only after hasNext reports no more keys, and consumes the closing brace of the
        // object.
        reader.endObject()
        return ApiProductQuote(
            spaceId = spaceId,
            key = key,
            parkingStartAt = parkingStartAt,
            id = id,
            currency = currency,
            parkingPrice = parkingPrice
        )
    }

    /**
     * Null fields are handed to their delegate adapters, and whether those keys appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProductQuote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location_id")
        nullableLongAdapter.toJson(writer, value_.spaceId)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("parking_session_starts_at")
        nullableDateAdapter.toJson(writer, value_.parkingStartAt)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("parking_price")
        nullableIntAdapter.toJson(writer, value_.parkingPrice)
        writer.endObject()
    }
}
