/*
 * Converts ApiMppError to and from JSON. fromJson collects the members into locals and tracks in a
 * bit mask whether the defaulted field member appeared. If it did, the primary constructor is
 * called. If not, the Kotlin default-argument constructor is found by reflection, cached, and left
 * to supply the default. toJson writes all four members in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class ApiMppErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMppError>() {
    /**
     * The index of each name here is what selectName returns, so 3 means field and must match bit
     * 3 of the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "code", "message", "field")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "type"
    )

    /**
     * Unlike stringAdapter, this adapter accepts a JSON null, because field is the only nullable
     * property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "field"
    )

    /**
     * Caches the reflective lookup. Two threads may both look it up once, but they store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApiMppError>? = null

    override fun fromJson(reader: JsonReader): ApiMppError {
        var type: String? = null
        var code: String? = null
        var message: String? = null
        var field: String? = null
        reader.beginObject()
        // Every bit starts set, meaning use the default value. Only bit 3, worth 8 and standing
        // for the fourth parameter field, is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> {
                    field = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is an explicit null, so a present
                    // null is passed as-is rather than defaulted.
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9, which means field appeared in the JSON.
        return if (mask0 == -9) {
            // All parameters with default values were read, so use the primary constructor directly
            ApiMppError(
                type = type
                    ?: throw Util.missingProperty("type", "type", reader),
                code = code
                    ?: throw Util.missingProperty("code", "code", reader),
                message = message
                    ?: throw Util.missingProperty("message", "message", reader),
                field = field
            )
        } else {
            // The parameter list is the four properties, then the int mask, then the marker type,
            // which is the shape of the constructor Kotlin generates for default arguments.
            val localConstructor: Constructor<ApiMppError> =
                this.constructorRef
                    ?: ApiMppError::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }

            // Passing mask0 with bit 3 still set makes the constructor ignore the field argument
            // and use its default, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                type
                    ?: throw Util.missingProperty(
                        "type",
                        "type",
                        reader
                    ),
                code
                    ?: throw Util.missingProperty(
                        "code",
                        "code",
                        reader
                    ),
                message
                    ?: throw Util.missingProperty(
                        "message",
                        "message",
                        reader
                    ),
                field,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppError?) {
        Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_?.type)
        writer.name("code")
        stringAdapter.toJson(writer, value_?.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_?.message)
        writer.name("field")
        // field goes through the nullable adapter so that a null value can be written.
        nullableStringAdapter.toJson(writer, value_?.field)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiMppError)"
    }
}
