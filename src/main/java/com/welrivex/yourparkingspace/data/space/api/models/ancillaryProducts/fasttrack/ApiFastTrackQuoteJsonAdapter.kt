package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ApiFastTrackQuote as a JSON object of nine keys. Nested airport and quote
 * objects go to adapters that the Moshi instance supplies at construction. fromJson collects each
 * key into a local and uses a bitmask to track whether logo, the only parameter with a default,
 * was present. After the object closes it either calls the primary constructor or a reflected
 * default-arguments constructor, so that Kotlin fills in the default. toJson writes every key in a
 * fixed order.
 */
class ApiFastTrackQuoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiFastTrackQuote>() {
    /**
     * A key's position in this list is the index selectName returns, so 3 is "logo" and 8 is
     * "quote"; reordering the list would send values to the wrong locals in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_code", "name", "description",
        "logo", "additional_information", "important_information", "airport", "terminal",
        "quote")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "productCode")

    /**
     * Accepts a JSON null and serves logo, important_information and terminal, which the class
     * declares as String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "logo")

    private val apiAirportAdapter: JsonAdapter<ApiAirport> = moshi.adapter<ApiAirport>(ApiAirport::class.java,
        emptySet(), "airport")

    private val apiQuoteAdapter: JsonAdapter<ApiQuote> = moshi.adapter<ApiQuote>(ApiQuote::class.java,
        emptySet(), "quote")

    @Volatile
    private var constructorRef: Constructor<ApiFastTrackQuote>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiFastTrackQuote").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiFastTrackQuote {
        var productCode: String? = null
        var name: String? = null
        var description: String? = null
        var logo: String? = null
        var additionalInfo: String? = null
        var importantInfo: String? = null
        var airport: ApiAirport? = null
        var terminal: String? = null
        var quote: ApiQuote? = null
        // A set bit n means constructor parameter n should take its default; starting at -1 sets
        // every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws immediately through unexpectedNull, before
                // any later keys are read.
                0 -> productCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCode",
                        "product_code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                3 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    // -9 has every bit set except bit 3 (value 8), and logo is parameter index 3.
                    // So -1 and -9 gives -9, which marks logo as supplied even when its JSON value
                    // is null.
                    mask0 = mask0 and -9
                }
                4 -> additionalInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalInfo",
                        "additional_information", reader)
                // This parameter has no default, so a missing or null important_information just
                // leaves null and never throws.
                5 -> importantInfo = nullableStringAdapter.fromJson(reader)
                6 -> airport = apiAirportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airport", "airport",
                        reader)
                7 -> terminal = nullableStringAdapter.fromJson(reader)
                8 -> quote = apiQuoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quote", "quote", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is consumed together with its whole value, including any
                    // nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals -9 only when "logo" appeared, so no default is needed and the ordinary
        // constructor runs without reflection.
        if (mask0 == -9) {
            return ApiFastTrackQuote(
                    productCode = productCode ?: throw Util.missingProperty("productCode", "product_code", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    description = description ?: throw Util.missingProperty("description", "description", reader),
                    logo = logo,
                    additionalInfo = additionalInfo ?: throw Util.missingProperty("additionalInfo",
                            "additional_information", reader),
                    importantInfo = importantInfo,
                    airport = airport ?: throw Util.missingProperty("airport", "airport", reader),
                    terminal = terminal,
                    quote = quote ?: throw Util.missingProperty("quote", "quote", reader)
                )
        } else {
            // The lookup matches the nine parameter types followed by an Int mask and Kotlin's
            // default-constructor marker; the call below passes null for the marker.
            val localConstructor: Constructor<ApiFastTrackQuote> = this.constructorRef ?:
                    ApiFastTrackQuote::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        ApiAirport::class.java, String::class.java, ApiQuote::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask0 still -1, bit 3 stays set, so the constructor uses logo's default of null
            // instead of the value passed in.
            return localConstructor.newInstance(
                productCode ?: throw Util.missingProperty("productCode", "product_code", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                logo,
                additionalInfo ?: throw Util.missingProperty("additionalInfo", "additional_information", reader),
                importantInfo,
                airport ?: throw Util.missingProperty("airport", "airport", reader),
                terminal,
                quote ?: throw Util.missingProperty("quote", "quote", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Keys are written in this fixed order no matter what order they arrived in when read.
     */
    override fun toJson(writer: JsonWriter, value_: ApiFastTrackQuote?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_code")
        stringAdapter.toJson(writer, value_.productCode)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("additional_information")
        stringAdapter.toJson(writer, value_.additionalInfo)
        writer.name("important_information")
        nullableStringAdapter.toJson(writer, value_.importantInfo)
        writer.name("airport")
        apiAirportAdapter.toJson(writer, value_.airport)
        writer.name("terminal")
        nullableStringAdapter.toJson(writer, value_.terminal)
        writer.name("quote")
        apiQuoteAdapter.toJson(writer, value_.quote)
        writer.endObject()
    }
}
