/*
 * Converts ApiProduct to and from JSON with Moshi, using snake_case keys such as "parking_type"
 * and "additional_information". The constructor takes one delegate adapter per field type from the
 * Moshi instance. fromJson streams the object's names through a precomputed options table into
 * local nullable slots, then builds ApiProduct. toJson writes every property back in a fixed
 * order. id, key, name, description, parkingType, variants and configurable are required, so an
 * explicit null or a missing key throws; images, additionalInfo, maxSelectableVariants, style and
 * links stay null when absent.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.common.data.model.ApiProductLink
import com.welrivex.yourparkingspace.data.models.ApiLanguageCodedString
import com.welrivex.yourparkingspace.data.models.ApiStyle
import com.welrivex.yourparkingspace.data.space.api.models.ApiImageUrls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiProductJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProduct>() {
    /**
     * The order of these names fixes the integer selectName returns in fromJson, so inserting or
     * reordering a name here shifts every branch of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "key", "name", "description", "parking_type", "variants", "images",
        "additional_information", "max_selectable_variants", "style", "configurable",
        "links"
    )
    /**
     * One delegate can serve several properties of the same type: this one decodes both id and
     * key, and the last argument only names the field for error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    private val apiLanguageCodedStringAdapter: JsonAdapter<ApiLanguageCodedString> =
        moshi.adapter(
            ApiLanguageCodedString::class.java, emptySet(),
            "name"
        )
    /**
     * Types.newParameterizedType builds the List<String> type at runtime, because a class literal
     * alone cannot carry the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ),
        emptySet(), "parkingType"
    )
    private val listOfApiProductVariantAdapter: JsonAdapter<List<ApiProductVariant>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, ApiProductVariant::class.java
            ),
            emptySet(), "variants"
        )
    /**
     * Delegates held with a nullable result type back the optional fields, whose null results
     * fromJson stores without throwing.
     */
    private val nullableApiImageUrlsAdapter: JsonAdapter<ApiImageUrls?> =
        moshi.adapter(
            ApiImageUrls::class.java, emptySet(),
            "images"
        )
    private val nullableApiProductAdditionalInfoAdapter: JsonAdapter<ApiProductAdditionalInfo?> =
        moshi.adapter(
            ApiProductAdditionalInfo::class.java,
            emptySet(), "additionalInfo"
        )
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can come back as a Kotlin
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "maxSelectableVariants"
    )
    private val nullableApiStyleAdapter: JsonAdapter<ApiStyle?> = moshi.adapter(
        ApiStyle::class.java, emptySet(),
        "style"
    )
    /**
     * The primitive boolean adapter is used, and a null result for configurable is rejected
     * explicitly in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "configurable"
    )
    private val nullableListOfApiProductLinkAdapter: JsonAdapter<List<ApiProductLink>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, ApiProductLink::class.java
            ),
            emptySet(), "links"
        )

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("ApiProduct").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): ApiProduct {
        // Every slot starts null so that, after the loop, a key never seen in the JSON can be told
        // apart from a decoded value; a key that appears twice keeps its last value.
        var id: String? = null
        var key: String? = null
        var name: ApiLanguageCodedString? = null
        var description: ApiLanguageCodedString? = null
        var parkingType: List<String>? = null
        var variants: List<ApiProductVariant>? = null
        var images: ApiImageUrls? = null
        var additionalInfo: ApiProductAdditionalInfo? = null
        var maxSelectableVariants: Int? = null
        var style: ApiStyle? = null
        var configurable: Boolean? = null
        var links: List<ApiProductLink>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for a name not listed; for
            // example "parking_type" gives 4 and "variants" gives 5.
            when (reader.selectName(options)) {
                // An explicit JSON null on a required field fails at once, and the reader's path
                // is passed in for the error message.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id",
                        reader
                    )
                1 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "key", "key",
                        reader
                    )
                2 -> name = apiLanguageCodedStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name",
                        "name", reader
                    )
                3 -> description = apiLanguageCodedStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "description", "description",
                        reader
                    )
                // The first argument is the Kotlin property name and the second is the JSON key,
                // which differ here.
                4 -> parkingType = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "parkingType",
                        "parking_type", reader
                    )
                5 -> variants = listOfApiProductVariantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "variants", "variants",
                        reader
                    )
                // The optional fields accept whatever the delegate returns, including null, with
                // no check.
                6 -> images = nullableApiImageUrlsAdapter.fromJson(reader)
                7 -> additionalInfo = nullableApiProductAdditionalInfoAdapter.fromJson(reader)
                8 -> maxSelectableVariants = nullableIntAdapter.fromJson(reader)
                9 -> style = nullableApiStyleAdapter.fromJson(reader)
                10 -> configurable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "configurable", "configurable",
                        reader
                    )
                11 -> links = nullableListOfApiProductLinkAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before construction, so that an object nested in a
        // larger document leaves the reader positioned after it.
        reader.endObject()
        // A required slot still null here was never present in the JSON, so missingProperty
        // throws; for example, an object without "variants" fails only after the whole object has
        // been read.
        return ApiProduct(
            id = id
                ?: throw Util.missingProperty("id", "id", reader),
            key = key
                ?: throw Util.missingProperty("key", "key", reader),
            name = name
                ?: throw Util.missingProperty("name", "name", reader),
            description = description
                ?: throw Util.missingProperty("description", "description", reader),
            parkingType = parkingType
                ?: throw Util.missingProperty("parkingType", "parking_type", reader),
            variants = variants
                ?: throw Util.missingProperty("variants", "variants", reader),
            images = images,
            additionalInfo = additionalInfo,
            maxSelectableVariants = maxSelectableVariants,
            style = style,
            configurable = configurable
                ?: throw Util.missingProperty("configurable", "configurable", reader),
            links = links
        )
    }

    /**
     * A null ApiProduct is rejected outright, so callers that need to write null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ApiProduct?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Keys are written with their JSON names. Each property, optional ones included, goes to
        // its delegate even when null, so how a null appears in the output depends on that
        // delegate and the writer's settings.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("name")
        apiLanguageCodedStringAdapter.toJson(writer, value.name)
        writer.name("description")
        apiLanguageCodedStringAdapter.toJson(writer, value.description)
        writer.name("parking_type")
        listOfStringAdapter.toJson(writer, value.parkingType)
        writer.name("variants")
        listOfApiProductVariantAdapter.toJson(writer, value.variants)
        writer.name("images")
        nullableApiImageUrlsAdapter.toJson(writer, value.images)
        writer.name("additional_information")
        nullableApiProductAdditionalInfoAdapter.toJson(writer, value.additionalInfo)
        writer.name("max_selectable_variants")
        nullableIntAdapter.toJson(writer, value.maxSelectableVariants)
        writer.name("style")
        nullableApiStyleAdapter.toJson(writer, value.style)
        writer.name("configurable")
        booleanAdapter.toJson(writer, value.configurable)
        writer.name("links")
        nullableListOfApiProductLinkAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
