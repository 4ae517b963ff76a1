/*
 * Reads and writes ApiConnector JSON, where all three keys are optional and nullable. fromJson
 * clears one mask bit per key seen and calls the constructor directly when all three were present.
 * Otherwise it uses a cached reflective constructor that applies defaults for the absent ones, and
 * toJson writes all three keys.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiConnectorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiConnector>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "power",
            "tethered")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")
    /**
     * Uses the boxed Boolean type so that a null tethered value can be read and written.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "tethered")
    @Volatile
    private var constructorRef: Constructor<ApiConnector>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ApiConnector").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiConnector {
        reader.beginObject()
        var name: String? = null
        var power: String? = null
        var tethered: Boolean? = null
        // The bits 1, 2 and 4 stand for name, power and tethered. Each is cleared when its key
        // appears, even when the value is a JSON null.
        var constructorMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 1.inv()
                }
                1 -> {
                    power = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 2.inv()
                }
                2 -> {
                    tethered = nullableBooleanAdapter.fromJson(reader)
                    constructorMask = constructorMask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, so every key was present. Example: {"name":"x"}
        // leaves -2, which takes the reflective path with power and tethered defaulted.
        if (constructorMask == -8) {
            return ApiConnector(
                name = name,
                power = power,
                tethered = tethered
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef

            if (localConstructor == null) {
                // Looked up only when first needed and then stored in constructorRef. The
                // parameters are the three fields, then the mask Int and the marker.
                localConstructor =
                        ApiConnector::class.java.getDeclaredConstructor(String::class.java,
                                String::class.java, Boolean::class.javaObjectType,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(name, power, tethered, constructorMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiConnector?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("power")
        nullableStringAdapter.toJson(writer, value_.power)
        writer.name("tethered")
        nullableBooleanAdapter.toJson(writer, value_.tethered)
        writer.endObject()
    }
}
