/*
 * Converts TokenPurchaseRequest to and from JSON through Moshi while keeping the Kotlin default
 * values of its optional properties. fromJson reads keys into locals and records in a bitmask
 * which of the six defaulted properties appeared. If all six appeared, it calls the primary
 * constructor directly. Otherwise it reflectively calls the Kotlin default-argument constructor
 * with that mask, so absent properties take their declared defaults. That constructor is looked up
 * once and cached in constructorRef, and toJson writes all eight keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenPurchaseRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenPurchaseRequest>() {
    /**
     * selectName returns indices 0 to 7 in this order. For indices 2 to 7, the index also selects
     * the mask bit (1 shl index) that is cleared for that property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("biller", "token",
        "reservation_id", "book_now", "skip_availability", "authentication_response",
        "device_data", "reservations")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "biller")

    /**
     * javaObjectType requests the boxed Long, so a JSON null can come back as null instead of
     * being rejected.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "reservationId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "bookNow")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "skipAvailability")

    private val nullableAuthenticationResponseAdapter: JsonAdapter<AuthenticationResponse?> =
        moshi.adapter(AuthenticationResponse::class.java, emptySet(), "authenticationResponse")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "deviceData")

    private val nullableListOfReservationAdapter: JsonAdapter<List<Reservation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Reservation::class.java),
        emptySet(), "reservations")

    /**
     * Holds the reflectively found constructor. It is volatile so that a reference stored by one
     * thread is seen by others, and threads that race on the first lookup each resolve it and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TokenPurchaseRequest>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TokenPurchaseRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenPurchaseRequest {
        // Bits stay set for properties absent from the JSON, so their defaults apply.
        var mask = -1
        val newInstance: TokenPurchaseRequest
        var biller: String? = null
        var token: String? = null
        // Starts as false so the local has a value. If skip_availability is absent, bit 0x10 stays
        // set and the constructor's own default is used instead of this value.
        var skipAvailability: Boolean? = false
        var reservationId: Long? = null

        var bookNow: Boolean? = null
        var authenticationResponse: AuthenticationResponse? = null
        var deviceData: String? = null
        var reservations: List<Reservation>? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> biller = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("biller", "biller", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("token", "token", reader)
                2 -> {
                    reservationId = nullableLongAdapter.fromJson(reader)
                    // Clears the bit even when the JSON value is null, so an explicit null is kept
                    // rather than replaced by the default.
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    bookNow = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    skipAvailability = booleanAdapter.fromJson(reader)
                    if (skipAvailability == null) {
                        throw Util.unexpectedNull("skipAvailability", "skip_availability", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    authenticationResponse = nullableAuthenticationResponseAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    deviceData = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    reservations = nullableListOfReservationAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -253 is -1 with bits 0x4 through 0x80 (total 252) cleared, which means all six optional
        // keys were present. Example: JSON with only biller, token and skip_availability leaves
        // mask at -17, so the reflective branch runs.
        if (mask == -253) {
            newInstance = TokenPurchaseRequest(
                biller = biller ?: throw Util.missingProperty("biller", "biller", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                reservationId = reservationId,
                bookNow = bookNow,
                skipAvailability = skipAvailability!!,
                authenticationResponse = authenticationResponse,
                deviceData = deviceData,
                reservations = reservations
            )

        } else {
            // The parameter list mirrors the default-argument constructor: the eight properties
            // with a primitive boolean for skipAvailability, then the Int mask and the
            // DefaultConstructorMarker. It has to change whenever the properties or their types
            // change.
            val localConstructor = constructorRef ?: TokenPurchaseRequest::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, Long::class
                    .javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    AuthenticationResponse::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it }
            // Required properties are still checked here. Each set mask bit makes the constructor
            // ignore the passed value and use the declared default, and the trailing null fills
            // the marker slot.
            newInstance = localConstructor.newInstance(biller ?: throw Util.missingProperty
            ("biller", "biller", reader), token ?: throw Util.missingProperty("token", "token",
                reader), reservationId, bookNow, skipAvailability, authenticationResponse,
                deviceData, reservations, mask, null)
        }

        return newInstance
    }

    /**
     * Writes all eight keys in options order. Nullable properties go to their nullable delegates,
     * which accept null values.
     */
    override fun toJson(writer: JsonWriter, value: TokenPurchaseRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("biller")
        stringAdapter.toJson(writer, value.biller)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("reservation_id")
        nullableLongAdapter.toJson(writer, value.reservationId)
        writer.name("book_now")
        nullableBooleanAdapter.toJson(writer, value.bookNow)
        writer.name("skip_availability")
        booleanAdapter.toJson(writer, value.skipAvailability)
        writer.name("authentication_response")
        nullableAuthenticationResponseAdapter.toJson(writer,
            value.authenticationResponse)
        writer.name("device_data")
        nullableStringAdapter.toJson(writer, value.deviceData)
        writer.name("reservations")
        nullableListOfReservationAdapter.toJson(writer, value.reservations)
        writer.endObject()
    }
}
