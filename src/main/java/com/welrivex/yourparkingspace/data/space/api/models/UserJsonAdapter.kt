/*
 * Converts User to and from JSON, with the key marketing_consent_given for the consent flag.
 * fromJson requires email, mobile and vehicle as non-null values. It tracks in mask0 whether the
 * one defaulted field was present, and that decides how it constructs the result. When the field
 * is absent, a reflectively found defaults constructor, cached in constructorRef, applies the
 * default. toJson always writes all four keys.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "mobile", "vehicle",
            "marketing_consent_given")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    private val expressVehicleAdapter: JsonAdapter<ExpressVehicle> = moshi.adapter(ExpressVehicle::class.java,
            emptySet(), "vehicle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "marketingConsentGiven")

    /**
     * This holds the defaults constructor after its first lookup, so later fromJson calls on any
     * thread skip the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    /**
     * 26 is 21 prefix characters, 4 for "User" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("User").append(')')
        }

    override fun fromJson(reader: JsonReader): User {
        var email: String? = null
        var mobile: String? = null
        var vehicle: ExpressVehicle? = null
        // false is only a placeholder: when the key is absent, bit 0x8 stays set and the defaults
        // constructor substitutes the declared default, true.
        var marketingConsentGiven: Boolean = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
                            reader)
                }
                1 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile",
                            reader)
                }
                2 -> {
                    vehicle = expressVehicleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicle", "vehicle", reader)
                }
                3 -> {
                    marketingConsentGiven = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marketingConsentGiven", "marketing_consent_given", reader)
                    // Bit 0x8 matches marketingConsentGiven's parameter position, 3. The three
                    // required parameters have no defaults, so their bits are never consulted.
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 is -1 with only 0x8 cleared, meaning marketing_consent_given was present. For
        // example, a body with just email, mobile and vehicle leaves mask0 at -1, takes the
        // reflective branch and yields marketingConsentGiven = true.
        return if (mask0 == -9) {
            // All parameters with defaults are set, invoke the constructor directly
            User(
                    email = email ?: throw Util.missingProperty("email", "email", reader),
                    mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                    vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
                    marketingConsentGiven = marketingConsentGiven
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: User::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                     ExpressVehicle::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the looked-up signature: three required values, the boolean,
            // the mask, then null for the marker. A missing required key throws before
            // construction.
            localConstructor.newInstance(
                    email ?: throw Util.missingProperty("email", "email", reader),
                    mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                    vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
                    marketingConsentGiven, // 3
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * All four keys are written in the options-table order, and the vehicle is delegated to its
     * own adapter.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("vehicle")
        expressVehicleAdapter.toJson(writer, value_.vehicle)
        writer.name("marketing_consent_given")
        booleanAdapter.toJson(writer, value_.marketingConsentGiven)
        writer.endObject()
    }
}
