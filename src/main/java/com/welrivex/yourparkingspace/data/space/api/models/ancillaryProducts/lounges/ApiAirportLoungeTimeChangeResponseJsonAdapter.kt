/*
 * Reads and writes ApiAirportLoungeTimeChangeResponse as a JSON object with keys cancelable,
 * editable, fields, key and purchased_product_id. fromJson walks the object once and stores each
 * recognised value in a nullable local. It then requires all five before calling the constructor.
 * toJson emits the keys in a fixed order. A Boolean, a String and a List adapter fetched from
 * Moshi at construction do the per-value work in both directions, and the list adapter handles
 * each element through Moshi's adapter for ApiAirportLoungeDateChangeField.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ApiAirportLoungeTimeChangeResponse].
 */
class ApiAirportLoungeTimeChangeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAirportLoungeTimeChangeResponse>() {
    /**
     * The index of each name here must match the when branch that handles it in fromJson.
     */
    private val options = JsonReader.Options.of(
        "cancelable",
        "editable",
        "fields",
        "key",
        "purchased_product_id"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "cancelable")
    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves an adapter for List
     * of ApiAirportLoungeDateChangeField rather than a raw List.
     */
    private val listOfApiAirportLoungeDateChangeFieldAdapter = moshi.adapter<List<ApiAirportLoungeDateChangeField>>(
        Types.newParameterizedType(List::class.java, ApiAirportLoungeDateChangeField::class.java),
        emptySet(),
        "fields"
    )
    /**
     * Shared by both key and purchased_product_id.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "key")

    /**
     * 56 is the exact length: 21 prefix characters, 34 of class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("ApiAirportLoungeTimeChangeResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ApiAirportLoungeTimeChangeResponse {
        var cancelable: Boolean? = null
        var editable: Boolean? = null
        var fields: List<ApiAirportLoungeDateChangeField>? = null
        var key: String? = null
        var purchasedProductId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> cancelable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelable", "cancelable", reader)
                1 -> editable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editable", "editable", reader)
                // An empty JSON array is accepted as an empty list; only null or a missing key
                // fails.
                2 -> fields = listOfApiAirportLoungeDateChangeFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields", reader)
                3 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                4 -> purchasedProductId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchasedProductId", "purchased_product_id", reader)
                -1 -> {
                    // Unrecognised keys return -1 and are dropped with their entire value,
                    // including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in constructor-argument order, so an object lacking both editable and key
        // reports editable.
        return ApiAirportLoungeTimeChangeResponse(
            cancelable = cancelable ?: throw Util.missingProperty("cancelable", "cancelable", reader),
            editable = editable ?: throw Util.missingProperty("editable", "editable", reader),
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            purchasedProductId = purchasedProductId ?: throw Util.missingProperty("purchasedProductId", "purchased_product_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiAirportLoungeTimeChangeResponse?) {
        // Writing null requires wrapping the adapter with nullSafe; otherwise this throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cancelable")
        booleanAdapter.toJson(writer, value_.cancelable)
        writer.name("editable")
        booleanAdapter.toJson(writer, value_.editable)
        writer.name("fields")
        // The list is written through the element adapter, producing a JSON array nested under
        // "fields".
        listOfApiAirportLoungeDateChangeFieldAdapter.toJson(writer, value_.fields)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("purchased_product_id")
        stringAdapter.toJson(writer, value_.purchasedProductId)
        writer.endObject()
    }
}
