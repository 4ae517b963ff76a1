/*
 * Reads and writes StoreCardRequest as a JSON object with the keys token, reference,
 * authentication_response and biller. Reading records in a bit mask which of the three defaulted
 * fields were present. When all three appeared, the ordinary constructor is called. Otherwise,
 * Kotlin's defaults constructor is looked up by reflection once, cached, and called with the mask,
 * so absent fields take their declared defaults. The nested authentication response is handled by
 * the adapter that Moshi supplies for SetupAuthenticationResponse.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCardRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "token",
            "reference",
            "authentication_response",
            "biller")
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * Shared by reference and biller, and unlike tokenAdapter it passes a JSON null through as a
     * Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reference")
    private val authenticationResponseAdapter: JsonAdapter<SetupAuthenticationResponse?> =
            moshi.adapter(SetupAuthenticationResponse::class.java, emptySet(),
            "authenticationResponse")
    /**
     * Caches the reflective constructor lookup. It is volatile so a value stored by one thread is
     * seen by others, though concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StoreCardRequest>? = null
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("StoreCardRequest").append(')') }
    override fun fromJson(reader: JsonReader): StoreCardRequest {
        var token: String? = null
        var reference: String? = null
        var authenticationResponse: SetupAuthenticationResponse? = null
        var biller: String? = null
        // Starts with every bit set. Bits 1, 2 and 3 are cleared when reference,
        // authentication_response and biller are read, and a bit still set later means the
        // constructor should use that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The token must be a non-null string; an explicit null fails here, while an
                // absent token fails only when the object is built.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> {
                    reference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    authenticationResponse = authenticationResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    biller = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1 to 3 cleared, so it matches only when all three defaulted
        // keys appeared. If only reference was present, mask0 is 0xfffffffd and the reflective
        // path runs instead.
        if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return StoreCardRequest(
                    token = token ?: throw Util.missingProperty("token", "token", reader),
                    reference = reference,
                    authenticationResponse = authenticationResponse,
                    biller = biller
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StoreCardRequest> = this.constructorRef ?:
                    StoreCardRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    SetupAuthenticationResponse::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with defaults,
            // and the trailing null fills the marker parameter. A missing token still fails before
            // the constructor is invoked.
            return localConstructor.newInstance(
                    token ?: throw Util.missingProperty("token", "token", reader),
                    reference, authenticationResponse, biller, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreCardRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("authentication_response")
        authenticationResponseAdapter.toJson(writer, value_.authenticationResponse)
        writer.name("biller")
        nullableStringAdapter.toJson(writer, value_.biller)
        writer.endObject()
    }
}
