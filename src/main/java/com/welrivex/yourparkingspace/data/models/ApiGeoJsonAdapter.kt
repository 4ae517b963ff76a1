/*
 * Reads and writes the JSON object for ApiGeo, whose point and poly keys are both optional.
 * fromJson records in a bit mask which keys appeared. If both appeared it calls the plain
 * constructor; otherwise it calls Kotlin's defaults constructor, found by reflection and cached,
 * so absent keys take their declared defaults. toJson always writes both keys.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiGeoJsonAdapter(moshi: Moshi) : JsonAdapter<ApiGeo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("point",
            "poly")

    private val nullableApiGeoPointAdapter: JsonAdapter<ApiGeoPoint?> = moshi.adapter(ApiGeoPoint::class.java, emptySet(), "point")

    private val nullableListOfApiGeoPointAdapter: JsonAdapter<List<ApiGeoPoint>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiGeoPoint::class.java), emptySet(), "poly")

    @Volatile
    private var constructorRef: Constructor<ApiGeo>? = null

    override fun fromJson(reader: JsonReader): ApiGeo {
        var point: ApiGeoPoint? = null
        var poly: List<ApiGeoPoint>? = null
        reader.beginObject()
        // Starts with every bit set, and reading a key clears its own bit (point is bit 0, poly is
        // bit 1), even when the value is JSON null.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    point = nullableApiGeoPointAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    poly = nullableListOfApiGeoPointAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so every argument is known. For example, if
        // only poly is present the mask is 0xfffffffd; bit 0 is still set, so the other branch
        // runs and point takes its default.
        return if (mask1 == 0xfffffffc.toInt()) {
            ApiGeo(
                    point = point,
                    poly = poly
            )
        } else {
            // The @Volatile field lets one lookup be reused across threads; two threads racing
            // here may each look it up and store equivalent constructors. The trailing null fills
            // the marker parameter.
            val localConstructor: Constructor<ApiGeo> = this.constructorRef ?:
                    ApiGeo::class.java.getDeclaredConstructor(ApiGeoPoint::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    point,
                    poly,
                    mask1,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiGeo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point")
        nullableApiGeoPointAdapter.toJson(writer, value_.point)
        writer.name("poly")
        nullableListOfApiGeoPointAdapter.toJson(writer, value_.poly)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiGeo)"
}
