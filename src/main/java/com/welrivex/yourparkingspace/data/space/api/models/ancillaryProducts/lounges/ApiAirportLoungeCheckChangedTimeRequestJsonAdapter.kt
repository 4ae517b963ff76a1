/*
 * Converts ApiAirportLoungeCheckChangedTimeRequest to and from JSON using the snake_case keys
 * declared on the model. fromJson accepts the keys in any order and collects each into a nullable
 * local. It builds the object only after the closing brace, so all six keys are required and must
 * be non-null. The nested product_data object goes to whatever adapter the Moshi instance supplies
 * for that type. toJson always writes all six keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAirportLoungeCheckChangedTimeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAirportLoungeCheckChangedTimeRequest>() {
    /**
     * Positions 0 to 5 must match the when branches in fromJson. Reordering this list without the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key",
        "parking_session_id", "parking_session_starts_at", "product_data",
        "purchased_product_id")
    /**
     * This one String adapter serves id, key, parking_session_starts_at and purchased_product_id;
     * "id" is just the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    /**
     * The adapter is looked up for primitive long. fromJson still holds the value in a nullable
     * local so it can tell whether the key was seen.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "parkingSessionId")
    private val apiAirportLoungeCheckChangedTimeProductDataAdapter:
            JsonAdapter<ApiAirportLoungeCheckChangedTimeProductData> =
        moshi.adapter(ApiAirportLoungeCheckChangedTimeProductData::class.java, emptySet(),
            "productData")

    override fun toString(): String =
        buildString(61) {
            append("GeneratedJsonAdapter(")
            append("ApiAirportLoungeCheckChangedTimeRequest")
            append(')')
        }

    /**
     * Every local starts as null, meaning "not seen yet". A key repeated in the input overwrites
     * its earlier value.
     */
    override fun fromJson(reader: JsonReader): ApiAirportLoungeCheckChangedTimeRequest {
        var id: String? = null
        var key: String? = null
        var parkingSessionId: Long? = null
        var parkingSessionStartsAt: String? = null
        var productData: ApiAirportLoungeCheckChangedTimeProductData? = null
        var purchasedProductId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Each required key is checked right after it is read. A JSON null therefore
                    // fails here with the property and key names, before any later keys are
                    // parsed.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                2 -> {
                    parkingSessionId = longAdapter.fromJson(reader)
                    if (parkingSessionId == null) {
                        throw Util.unexpectedNull("parkingSessionId", "parking_session_id", reader)
                    }
                }
                3 -> {
                    parkingSessionStartsAt = stringAdapter.fromJson(reader)
                    if (parkingSessionStartsAt == null) {
                        throw Util.unexpectedNull("parkingSessionStartsAt",
                            "parking_session_starts_at", reader)
                    }
                }
                4 -> {
                    productData =
                            apiAirportLoungeCheckChangedTimeProductDataAdapter.fromJson(reader)
                    if (productData == null) {
                        throw Util.unexpectedNull("productData", "product_data", reader)
                    }
                }
                5 -> {
                    purchasedProductId = stringAdapter.fromJson(reader)
                    if (purchasedProductId == null) {
                        throw Util.unexpectedNull("purchasedProductId", "purchased_product_id",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader at the next key, so
                    // extra fields in the input are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are caught here. For example, input with every key except "key"
        // finishes the loop with key still null, so missingProperty("key", "key") is thrown.
        // Arguments are evaluated top to bottom, so when several keys are absent the error names
        // the first one in this list.
        return ApiAirportLoungeCheckChangedTimeRequest(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                key = key ?: throw Util.missingProperty("key", "key", reader),
                parkingSessionId = parkingSessionId ?: throw
                Util.missingProperty("parkingSessionId", "parking_session_id", reader),
                parkingSessionStartsAt = parkingSessionStartsAt ?: throw
                Util.missingProperty("parkingSessionStartsAt", "parking_session_starts_at",
                        reader),
                productData = productData ?: throw
                Util.missingProperty("productData", "product_data", reader),
                purchasedProductId = purchasedProductId ?: throw
                Util.missingProperty("purchasedProductId", "purchased_product_id", reader)
        )
    }

    /**
     * A null request is rejected. Every field is written, the nested product data through its own
     * adapter, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter,
        value_: ApiAirportLoungeCheckChangedTimeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("parking_session_id")
        longAdapter.toJson(writer, value_.parkingSessionId)
        writer.name("parking_session_starts_at")
        stringAdapter.toJson(writer, value_.parkingSessionStartsAt)
        writer.name("product_data")
        apiAirportLoungeCheckChangedTimeProductDataAdapter.toJson(writer, value_.productData)
        writer.name("purchased_product_id")
        stringAdapter.toJson(writer, value_.purchasedProductId)
        writer.endObject()
    }
}
