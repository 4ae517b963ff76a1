/*
 * Converts ApiAuthToken to and from a JSON object. fromJson reads the keys in one pass, matching
 * each name against options by index and storing values in locals. When refresh_token, the only
 * defaulted property, is seen, it clears that property's bit in mask0. The mask then decides
 * between the plain constructor and Kotlin's default-argument constructor. toJson writes all four
 * keys in a fixed order. The cached reflective constructor is the only state kept between calls.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiAuthTokenJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAuthToken>() {
    private val options = JsonReader.Options.of("token_type", "expires_in", "access_token",
        "refresh_token")

    /**
     * Shared by token_type and access_token, which are both non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "tokenType")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
        "expiresIn")

    /**
     * Kept apart from stringAdapter because refresh_token may hold an explicit JSON null.
     */
    private val refreshTokenAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "refreshToken")

    @Volatile
    private var constructorCache: Constructor<ApiAuthToken>? = null

    override fun fromJson(reader: JsonReader): ApiAuthToken? {
        reader.beginObject()
        var tokenType: String? = null
        var expiresIn: Long? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        // All bits start set. A set bit means the property at that parameter index still needs its
        // default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped, so extra fields in the response are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null here fails at once; a key that is absent altogether is
                    // reported after the loop by missingProperty.
                    tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tokenType",
                        "token_type", reader)
                }
                1 -> {
                    expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiresIn",
                        "expires_in", reader)
                }
                2 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accessToken",
                        "access_token", reader)
                }
                3 -> {
                    refreshToken = refreshTokenAdapter.fromJson(reader)
                    // Clears bit 3 (0x8) for the fourth parameter. A JSON null still clears it, so
                    // an explicit null and a missing key take different constructor paths.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when refresh_token was present, so every argument is known and no defaults
        // are needed.
        if (mask0 == 0xfffffff7.toInt()) {
            return ApiAuthToken(
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type",
                    reader),
                expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in",
                    reader),
                accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                    "access_token", reader),
                refreshToken = refreshToken
            )
        } else {
            // refresh_token was absent. The parameter list is the four properties, then the int
            // mask, then the marker type that Kotlin uses for default-argument constructors.
            val localConstructor: Constructor<ApiAuthToken> = this.constructorCache ?:
            ApiAuthToken::class.java.getDeclaredConstructor(String::class.java,
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it }
            // Bit 3 is still set in mask0 (-1), so the constructor applies refreshToken's default.
            // The trailing null fills the marker slot.
            return localConstructor.newInstance(
                tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
                expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
                accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                refreshToken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiAuthToken?) {
        if (value_ == null) {
            // Null values are rejected here and must be handled by a nullSafe() wrapper around
            // this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        refreshTokenAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(ApiAuthToken)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ApiAuthToken").append(')')
    }
}
