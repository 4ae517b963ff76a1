/*
 * Reads and writes ApiMppSpace as a JSON object with eight keys. fromJson stores each known value
 * in a local and fails at once on a JSON null for id, title, public_id or geo. It also tracks in
 * mask0 which of the three defaulted keys (images, address and phone_number) appeared. After the
 * object closes it checks the required keys and uses the plain constructor when all three
 * defaulted keys were seen; otherwise it uses the Kotlin defaults constructor cached in
 * constructorRef.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiMppSpaceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiMppSpace>() {
    /**
     * The order here must match the when branches, and positions 5 to 7 match bits 5 to 7 of
     * mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "icon",
            "public_id", "geo", "images", "address", "phone_number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * This adapter is shared by icon and phoneNumber, the two nullable string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * public_id is read as a primitive Int, whereas the search result adapter reads the same key
     * as a Long.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "publicId")

    private val apiGeoAdapter: JsonAdapter<ApiGeo> = moshi.adapter(ApiGeo::class.java, emptySet(),
            "geo")

    /**
     * Types.newParameterizedType makes Moshi resolve a List of String rather than a raw List.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "images")

    private val nullableApiMppAddressAdapter: JsonAdapter<ApiMppAddress?> =
            moshi.adapter(ApiMppAddress::class.java, emptySet(), "address")

    /**
     * Cached after the first reflective lookup; it is volatile so other threads see it, and a race
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiMppSpace>? = null

    /**
     * Capacity 33 is the exact length: 21 for the prefix, 11 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ApiMppSpace").append(')') }

    override fun fromJson(reader: JsonReader): ApiMppSpace {
        var id: String? = null
        var title: String? = null
        var icon: String? = null
        var publicId: Int? = null
        var geo: ApiGeo? = null
        var images: List<String>? = null
        var address: ApiMppAddress? = null
        var phoneNumber: String? = null
        // Only bits 5, 6 and 7 are ever cleared, because only the last three parameters have
        // defaults. icon has no default, so an absent icon simply stays null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here, before the rest of the
                    // object is read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    // title
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    // icon
                    icon = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // publicId
                    publicId = intAdapter.fromJson(reader)
                    if (publicId == null) {
                        throw Util.unexpectedNull("publicId", "public_id", reader)
                    }
                }
                4 -> {
                    // geo
                    geo = apiGeoAdapter.fromJson(reader)
                    if (geo == null) {
                        throw Util.unexpectedNull("geo", "geo", reader)
                    }
                }
                5 -> {
                    // images
                    images = nullableListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is a JSON null, so an explicit null
                    // counts as present and bypasses the default.
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    // address
                    address = nullableApiMppAddressAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    // phoneNumber
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff1f has every bit set except bits 5 to 7. For example, JSON without images leaves
        // bit 5 set, so mask0 is 0xffffff3f and the reflective branch runs.
        if (mask0 == 0xffffff1f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (publicId == null) {
                throw Util.missingProperty("publicId", "public_id", reader)
            }
            if (geo == null) {
                throw Util.missingProperty("geo", "geo", reader)
            }
            return ApiMppSpace(
                id = id,
                title = title,
                icon = icon,
                publicId = publicId,
                geo = geo,
                images = images,
                address = address,
                phoneNumber = phoneNumber
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiMppSpace> = this.constructorRef ?:
                    ApiMppSpace::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, ApiGeo::class.java,
                    List::class.java, ApiMppAddress::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Required keys are checked inline before the call. The set bits of mask0 tell the
            // constructor which of images, address and phoneNumber take their defaults, and the
            // final null fills the marker.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                icon,
                publicId ?: throw Util.missingProperty("publicId", "public_id", reader),
                geo ?: throw Util.missingProperty("geo", "geo", reader),
                images,
                address,
                phoneNumber,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiMppSpace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("public_id")
        intAdapter.toJson(writer, value_.publicId)
        writer.name("geo")
        apiGeoAdapter.toJson(writer, value_.geo)
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value_.images)
        writer.name("address")
        nullableApiMppAddressAdapter.toJson(writer, value_.address)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }
}
