/*
 * Moshi adapter that reads and writes ApiVehiclesResponse JSON. fromJson gathers the fields into
 * locals and records in an int mask which constructor parameters with Kotlin defaults were absent.
 * It then calls the constructor directly, or invokes the synthetic defaults constructor through
 * reflection so that absent parameters take their declared defaults. id, reference and
 * registration_number are required and non-null, while default and vehicle_data are optional. The
 * reflected constructor is looked up once and cached on the instance.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiVehiclesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiVehiclesResponse>() {
    /**
     * The indices 0 to 4 returned by selectName follow this order: id, reference,
     * registration_number, default, vehicle_data.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "reference", "registration_number", "default", "vehicle_data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "reference",
    )

    /**
     * The boxed Boolean type lets the JSON value for default be null, which matches the nullable
     * constructor parameter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "default",
    )

    private val vehicleDataAdapter: JsonAdapter<ApiVehicleData> = moshi.adapter(
        ApiVehicleData::class.java,
        emptySet(),
        "vehicleData",
    )

    @Volatile
    private var constructorRef: Constructor<ApiVehiclesResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiVehiclesResponse)"

    override fun fromJson(reader: JsonReader): ApiVehiclesResponse {
        var id: Int? = null
        var reference: String? = null
        var registrationNumber: String? = null
        var isDefault: Boolean? = null
        var vehicleData: ApiVehicleData? = null
        // In the mask, a set bit means "use the default" for the parameter at that bit's position.
        // Starting at -1 means every bit is set.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    reference =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reference",
                            "reference",
                            reader
                        )
                }
                2 -> {
                    registrationNumber =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vrn",
                            "registration_number",
                            reader
                        )
                }
                3 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), the default parameter's position, even when the JSON
                    // value was null.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    vehicleData = vehicleDataAdapter.fromJson(reader)
                    // Clears bit 4 (value 16), the vehicleData parameter's position.
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffffe7 is -1 with bits 3 and 4 cleared, so this holds only when both optional keys
        // were present. Example: JSON with default but no vehicle_data leaves the mask at
        // 0xfffffff7, so the code takes the reflective path below.
        if (mask == 0xffffffe7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiVehiclesResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                reference = reference
                    ?: throw Util.missingProperty("reference", "reference", reader),
                vrn = registrationNumber
                    ?: throw Util.missingProperty("vrn", "registration_number", reader),
                default = isDefault,
                vehicleData = vehicleData,
            )
        }
        // Reflectively invoke the synthetic defaults constructor (defaults mask last, DefaultConstructorMarker)
        val localConstructor = constructorRef ?: ApiVehiclesResponse::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            ApiVehicleData::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The mask and a null DefaultConstructorMarker follow the five values, matching the
        // parameter types passed to getDeclaredConstructor. Required fields still throw
        // missingProperty before the call.
        val result = localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            reference ?: throw Util.missingProperty("reference", "reference", reader),
            registrationNumber
                ?: throw Util.missingProperty("vrn", "registration_number", reader),
            isDefault,
            vehicleData,
            mask,
            null,
        )
        return result
    }

    /**
     * Writes all five keys in option order. The vrn property is written under registration_number.
     */
    override fun toJson(writer: JsonWriter, value_: ApiVehiclesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("reference")
        stringAdapter.toJson(writer, value_.reference)
        writer.name("registration_number")
        stringAdapter.toJson(writer, value_.vrn)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.name("vehicle_data")
        vehicleDataAdapter.toJson(writer, value_.vehicleData)
        writer.endObject()
    }
}
