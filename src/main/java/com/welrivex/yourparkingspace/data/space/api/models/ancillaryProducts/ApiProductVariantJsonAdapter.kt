/*
 * Converts ApiProductVariant to and from a JSON object with Moshi, using delegate adapters that
 * are fetched once per instance. fromJson collects keys in any order into nullable locals and
 * builds the variant after the object closes. Four properties are required: key, name, description
 * and status fail on an explicit JSON null inside the loop and on absence after it. price,
 * price_from, images and selected_by_default may be null or missing.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.data.models.ApiLanguageCodedString
import com.welrivex.yourparkingspace.data.space.api.models.ApiImageUrls
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProductVariantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProductVariant>() {

    /**
     * The index of each name must match the when branches in fromJson, for example 4 is price_from
     * and 7 is selected_by_default.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "description",
        "price", "price_from", "status", "images", "selected_by_default")

    /**
     * This adapter is shared by key and status; the property name passed here only labels error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    private val apiLanguageCodedStringAdapter: JsonAdapter<ApiLanguageCodedString> =
        moshi.adapter(ApiLanguageCodedString::class.java, emptySet(), "name")

    /**
     * One adapter serves both price and price_from, since they have the same type.
     */
    private val nullableApiMonetaryValueAdapter: JsonAdapter<ApiMonetaryValue?> =
        moshi.adapter(ApiMonetaryValue::class.java, emptySet(), "price")

    private val nullableApiImageUrlsAdapter: JsonAdapter<ApiImageUrls?> =
        moshi.adapter(ApiImageUrls::class.java, emptySet(), "images")

    /**
     * The boxed Boolean adapter lets a JSON null pass through as null instead of failing as a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selectedByDefault")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiProductVariant").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiProductVariant {
        var key: String? = null
        var name: ApiLanguageCodedString? = null
        var description: ApiLanguageCodedString? = null
        var price: ApiMonetaryValue? = null
        var fromPrice: ApiMonetaryValue? = null
        var status: String? = null
        var images: ApiImageUrls? = null
        var selectedByDefault: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull covers a key that is present with a null value, such as "key":
                // null. A key that never appears is caught later by missingProperty.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                1 -> name = apiLanguageCodedStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                2 -> description = apiLanguageCodedStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                3 -> price = nullableApiMonetaryValueAdapter.fromJson(reader)
                4 -> fromPrice = nullableApiMonetaryValueAdapter.fromJson(reader)
                // status is required just like key, even though it is read with the same adapter.
                5 -> status = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                6 -> images = nullableApiImageUrlsAdapter.fromJson(reader)
                7 -> selectedByDefault = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped, so the reader is left at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only after the whole object has been read, so the error
        // names the first missing property in constructor order. For example, an object lacking
        // both key and status reports key.
        return ApiProductVariant(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            price = price,
            fromPrice = fromPrice,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            images = images,
            selectedByDefault = selectedByDefault
        )
    }

    /**
     * Required fields are always non-null on the model, while the null optional fields go to their
     * delegate adapters; serializeNulls on the writer decides whether those null keys are written.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProductVariant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        apiLanguageCodedStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        apiLanguageCodedStringAdapter.toJson(writer, value_.description)
        writer.name("price")
        nullableApiMonetaryValueAdapter.toJson(writer, value_.price)
        writer.name("price_from")
        nullableApiMonetaryValueAdapter.toJson(writer, value_.fromPrice)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("images")
        nullableApiImageUrlsAdapter.toJson(writer, value_.images)
        writer.name("selected_by_default")
        nullableBooleanAdapter.toJson(writer, value_.selectedByDefault)
        writer.endObject()
    }
}
