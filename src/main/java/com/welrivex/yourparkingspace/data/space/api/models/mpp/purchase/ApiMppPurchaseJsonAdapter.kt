/*
 * Converts ApiMppPurchase to and from a JSON object with seven snake_case keys, all required and
 * non-null. Reading matches each key by its index in options and hands the value to a per-type
 * adapter, each fetched from Moshi once at construction. Writing emits every property in a fixed
 * order. One string adapter serves id, vrm and quote_id, and one date adapter serves both
 * timestamps.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class ApiMppPurchaseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiMppPurchase>() {
    /**
     * The positions here are the indices that selectName returns in fromJson, so reordering these
     * names means renumbering its branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "starts_at",
        "ends_at",
        "vrm",
        "location",
        "quote_id",
        "amount_charged",
    )

    /**
     * The third argument only names the property in Moshi's error messages; the same adapter is
     * reused for vrm and quoteId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "startsAt",
    )

    private val apiMppLocationAdapter: JsonAdapter<ApiMppLocation> = moshi.adapter(
        ApiMppLocation::class.java,
        emptySet(),
        "location",
    )

    private val apiMonetaryValueAdapter: JsonAdapter<ApiMonetaryValue> = moshi.adapter(
        ApiMonetaryValue::class.java,
        emptySet(),
        "amountCharged",
    )

    /**
     * A capacity of 36 is exactly "GeneratedJsonAdapter(" (21 chars) plus "ApiMppPurchase" (14)
     * plus ")" (1).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("ApiMppPurchase")
        append(')')
    }

    /**
     * Each field is collected into a nullable local and checked only after the object closes. A
     * key whose value is JSON null fails at once via unexpectedNull. A key that never appears
     * fails afterwards via missingProperty. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ApiMppPurchase {
        var id: String? = null
        var startsAt: Date? = null
        var endsAt: Date? = null
        var vrm: String? = null
        var location: ApiMppLocation? = null
        var quoteId: String? = null
        var amountCharged: ApiMonetaryValue? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                1 -> startsAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "startsAt", "starts_at", reader)
                2 -> endsAt = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "endsAt", "ends_at", reader)
                3 -> vrm = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "vrm", "vrm", reader)
                4 -> location = apiMppLocationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "location", "location", reader)
                5 -> quoteId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "quoteId", "quote_id", reader)
                6 -> amountCharged = apiMonetaryValueAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "amountCharged", "amount_charged", reader)
                -1 -> {
                    // Keys outside options, such as an extra "status", are skipped together with
                    // their values so that later known keys still line up.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run in argument order, so if both id and vrm are absent, the
        // reported error names id.
        return ApiMppPurchase(id ?: throw Util.missingProperty(
            "id", "id", reader),
            startsAt ?: throw Util.missingProperty(
            "startsAt", "starts_at", reader),
            endsAt ?: throw Util.missingProperty(
            "endsAt", "ends_at", reader),
            vrm ?: throw Util.missingProperty(
            "vrm", "vrm", reader),
            location ?: throw Util.missingProperty(
            "location", "location", reader),
            quoteId ?: throw Util.missingProperty(
            "quoteId", "quote_id", reader),
            amountCharged ?: throw Util.missingProperty(
            "amountCharged", "amount_charged", reader),
        )
    }

    /**
     * A null value is rejected rather than written as JSON null. Each property is written through
     * the same adapter used for reading, so the output keys are exactly the ones fromJson expects.
     */
    override fun toJson(writer: JsonWriter, value: ApiMppPurchase?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("starts_at")
        dateAdapter.toJson(writer, value.startsAt)

        writer.name("ends_at")
        dateAdapter.toJson(writer, value.endsAt)

        writer.name("vrm")
        stringAdapter.toJson(writer, value.vrm)

        writer.name("location")
        apiMppLocationAdapter.toJson(writer, value.location)

        writer.name("quote_id")
        stringAdapter.toJson(writer, value.quoteId)

        writer.name("amount_charged")
        apiMonetaryValueAdapter.toJson(writer, value.amountCharged)

        writer.endObject()
    }
}
