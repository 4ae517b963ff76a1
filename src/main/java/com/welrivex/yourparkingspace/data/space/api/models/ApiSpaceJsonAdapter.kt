/*
 * Serializes ApiSpace to and from JSON, using one Moshi adapter per property type created once per
 * instance. fromJson reads keys in any order, skips unknown ones and records in a bit mask which
 * of the ten options appeared. id and airport_space must not be JSON null, while every other value
 * may be. When all keys are present it calls the constructor directly; otherwise it reflectively
 * calls the cached synthetic defaults constructor, so missing keys take ApiSpace's defaults.
 * toJson writes all ten keys in declaration order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiAddress
import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.data.models.ApiLandlord
import com.welrivex.yourparkingspace.data.models.ApiLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ApiSpaceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSpace>() {
    /**
     * selectName returns positions in this list and the when in fromJson branches on them, so the
     * two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "location",
            "currency", "landlord", "address", "airport_space", "image_url", "what_three_words",
            "space_type")

    /**
     * A primitive long adapter; it yields null only for a JSON null, which fromJson turns into an
     * error.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Reused for title, image_url and space_type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableApiLocationAdapter: JsonAdapter<ApiLocation?> =
            moshi.adapter(ApiLocation::class.java, emptySet(), "location")

    private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
            moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

    private val nullableApiLandlordAdapter: JsonAdapter<ApiLandlord?> =
            moshi.adapter(ApiLandlord::class.java, emptySet(), "landlord")

    private val nullableApiAddressAdapter: JsonAdapter<ApiAddress?> =
            moshi.adapter(ApiAddress::class.java, emptySet(), "address")

    /**
     * A primitive boolean, so a JSON null for airport_space is rejected in fromJson rather than
     * stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "airportSpace")

    private val nullableApiWhatThreeWordsAdapter: JsonAdapter<ApiWhatThreeWords?> =
            moshi.adapter(ApiWhatThreeWords::class.java, emptySet(), "whatThreeWords")

    /**
     * Cached after the first object with a missing key. It is volatile so the cached value is
     * visible across threads, and concurrent first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiSpace>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiSpace").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiSpace {
        // 0L and false are placeholders. If the key is absent, its mask bit stays set and
        // ApiSpace's default is used instead.
        var id: Long = 0L
        var title: String? = null
        var location: ApiLocation? = null
        var currency: ApiCurrency? = null
        var landlord: ApiLandlord? = null
        var address: ApiAddress? = null
        var airportSpace: Boolean = false
        var imageUrl: String? = null
        var whatThreeWords: ApiWhatThreeWords? = null
        var spaceType: String? = null
        // All bits start set, and reading option n clears bit n, so any bit still set marks a key
        // that was absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present-but-null id fails with a message naming both the property and the
                    // JSON key, instead of falling back to 0.
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    location = this.nullableApiLocationAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    currency = this.nullableApiCurrencyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    landlord = this.nullableApiLandlordAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    address = this.nullableApiAddressAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    // The same rule as for id applies: a null airport_space is an error, but
                    // leaving the key out is not.
                    airportSpace = this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("airportSpace", "airport_space", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    whatThreeWords = this.nullableApiWhatThreeWordsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    spaceType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with the low ten bits cleared. If only id and title arrive, bits 0 and 1 are
        // cleared and mask0 is -4, so the reflective branch runs.
        if (mask0 == -1024) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiSpace(
                    id = id,
                    title = title,
                    location = location,
                    currency = currency,
                    landlord = landlord,
                    address = address,
                    airportSpace = airportSpace,
                    imageUrl = imageUrl,
                    whatThreeWords = whatThreeWords,
                    spaceType = spaceType)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructorRef = this.constructorRef ?:
                    ApiSpace::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, ApiLocation::class.java, ApiCurrency::class.java,
                    ApiLandlord::class.java, ApiAddress::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, ApiWhatThreeWords::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it }
            // mask0 tells the synthetic constructor which parameters to replace with defaults, and
            // null fills the DefaultConstructorMarker parameter.
            return localConstructorRef.newInstance(id, title, location, currency, landlord, address,
                    airportSpace, imageUrl, whatThreeWords, spaceType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiSpace?) {
        if (value_ == null) {
            // Callers that need null support must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Keys are written under the same names as in options, so the output reads back through
        // fromJson. Null properties are written or omitted according to the writer's
        // serializeNulls setting.
        this.longAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("location")
        this.nullableApiLocationAdapter.toJson(writer, value_.location)
        writer.name("currency")
        this.nullableApiCurrencyAdapter.toJson(writer, value_.currency)
        writer.name("landlord")
        this.nullableApiLandlordAdapter.toJson(writer, value_.landlord)
        writer.name("address")
        this.nullableApiAddressAdapter.toJson(writer, value_.address)
        writer.name("airport_space")
        this.booleanAdapter.toJson(writer, value_.airportSpace)
        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("what_three_words")
        this.nullableApiWhatThreeWordsAdapter.toJson(writer, value_.whatThreeWords)
        writer.name("space_type")
        this.nullableStringAdapter.toJson(writer, value_.spaceType)
        writer.endObject()
    }
}
