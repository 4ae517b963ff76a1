/*
 * Reads and writes ApiChargePointNetwork JSON, where name is required and access_types and
 * android_app_url may be absent. While reading, a bit mask records which optional keys appeared.
 * If both did, the constructor is called directly; otherwise a reflective constructor that takes
 * the mask fills in Kotlin defaults for the absent ones. That constructor is looked up once and
 * cached in constructorRef.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiChargePointNetworkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiChargePointNetwork>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "access_types",
            "android_app_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "accessTypes")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "androidAppUrl")
    /**
     * Volatile, so a constructor cached by one thread is seen by others. Two threads may both look
     * it up, and either stored result is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApiChargePointNetwork>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiChargePointNetwork").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiChargePointNetwork {
        reader.beginObject()
        var name: String? = null
        var accessTypes: List<String>? = null
        var androidAppUrl: String? = null
        // Starts with every bit set. Reading access_types clears the bit with value 2 and
        // android_app_url clears 4, while name has no default and never clears a bit. A key given
        // as JSON null still clears its bit.
        var constructorMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> {
                    accessTypes = nullableListOfStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 2.inv()
                }
                2 -> {
                    androidAppUrl = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 2 and 4 cleared, meaning both optional keys were present. Example:
        // with only name and access_types the mask is -3, so the else path runs and androidAppUrl
        // takes its default.
        if (constructorMask == -7) {
            return ApiChargePointNetwork(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                accessTypes = accessTypes,
                androidAppUrl = androidAppUrl
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef

            if (localConstructor == null) {
                // The parameter types mirror the constructor's three parameters, followed by the
                // mask Int and the default-constructor marker type.
                localConstructor =
                        ApiChargePointNetwork::class.java.getDeclaredConstructor(String::class.java,
                                List::class.java, String::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // name is still checked on this path, and the final null fills the marker parameter.
            return localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "name", reader),
                    accessTypes, androidAppUrl, constructorMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiChargePointNetwork?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("access_types")
        nullableListOfStringAdapter.toJson(writer, value_.accessTypes)
        writer.name("android_app_url")
        nullableStringAdapter.toJson(writer, value_.androidAppUrl)
        writer.endObject()
    }
}
