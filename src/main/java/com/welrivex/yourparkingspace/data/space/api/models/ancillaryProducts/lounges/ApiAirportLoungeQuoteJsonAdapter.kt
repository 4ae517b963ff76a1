/*
 * Reads and writes ApiAirportLoungeQuote as a JSON object for Moshi. The constructor asks Moshi
 * for one delegate adapter per property type. fromJson walks the object's keys, matching each
 * against options by index, collects the values into locals, and checks the required ones once the
 * object ends. Because images has a default, a bit mask records whether its key was seen: with the
 * key present the class constructor is called directly, otherwise a reflectively found defaults
 * constructor receives the mask. toJson writes every property back under the same key names.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiQuote
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiAirportLoungeQuoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiAirportLoungeQuote>() {
  /**
   * Key order here fixes the indices selectName returns, so it must match the when branches in
   * fromJson; the entries are JSON keys such as product_code, not Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("airport", "name",
      "description", "directions", "headline", "images", "logo", "menus", "product_code", "quote",
      "stay_duration", "terminal", "time_closing", "time_opening", "what_is_included",
      "accessibility", "need_to_know")

  private val apiLoungesAirportAdapter: JsonAdapter<ApiLoungesAirport> =
      moshi.adapter(ApiLoungesAirport::class.java, emptySet(), "airport")

  /**
   * One adapter serves name, description, headline, logo, productCode and terminal; non-null is
   * enforced by the throw after each read, not by this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Used for directions, closingTime and openingTime, whose JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "directions")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "images")

  private val nullableApiMenuAdapter: JsonAdapter<ApiMenu?> = moshi.adapter(ApiMenu::class.java,
      emptySet(), "menus")

  private val apiQuoteAdapter: JsonAdapter<ApiQuote> = moshi.adapter(ApiQuote::class.java,
      emptySet(), "quote")

  /**
   * Int::class.java is the primitive int class; a null result from it is rejected in fromJson,
   * since stayDuration is required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "stayDuration")

  private val nullableApiIncludedAdapter: JsonAdapter<ApiIncluded?> =
      moshi.adapter(ApiIncluded::class.java, emptySet(), "included")

  private val nullableApiAccessibilityAdapter: JsonAdapter<ApiAccessibility?> =
      moshi.adapter(ApiAccessibility::class.java, emptySet(), "accessibility")

  private val nullableApiNeedToKnowAdapter: JsonAdapter<ApiNeedToKnow?> =
      moshi.adapter(ApiNeedToKnow::class.java, emptySet(), "needToKnow")

  @Volatile
  private var constructorRef: Constructor<ApiAirportLoungeQuote>? = null

  /**
   * Capacity 43 is the exact length of GeneratedJsonAdapter(ApiAirportLoungeQuote): 21 + 21 + 1
   * characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiAirportLoungeQuote").append(')')
    }

  /**
   * Every local starts null so that, after the loop, a missing key can be told apart from a
   * present one; if a key repeats, the later value overwrites the earlier.
   */
  override fun fromJson(reader: JsonReader): ApiAirportLoungeQuote? {
    var airport: ApiLoungesAirport? = null
    var name: String? = null
    var description: String? = null
    var directions: String? = null
    var headline: String? = null
    var images: List<String>? = null
    var logo: String? = null
    var menus: ApiMenu? = null
    var productCode: String? = null
    var quote: ApiQuote? = null
    var stayDuration: Int? = null
    var terminal: String? = null
    var closingTime: String? = null
    var openingTime: String? = null
    var included: ApiIncluded? = null
    var accessibility: ApiAccessibility? = null
    var needToKnow: ApiNeedToKnow? = null
    // -1 sets every bit, so each defaulted parameter counts as absent until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index within options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so unknown
          // fields never fail the parse.
          reader.skipValue()
        }
        // For required properties an explicit JSON null fails here with unexpectedNull, while an
        // absent key only fails after endObject with missingProperty.
        0 -> airport = apiLoungesAirportAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("airport", "airport", reader)
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "description", reader)
        // Optional values accept both null and absence and stay null either way.
        3 -> directions = nullableStringAdapter.fromJson(reader)
        4 -> headline = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("headline", "headline", reader)
        5 -> {
          images = nullableListOfStringAdapter.fromJson(reader)
          // Marks the defaulted "images" parameter as present
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> logo = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("logo", "logo", reader)
        7 -> menus = nullableApiMenuAdapter.fromJson(reader)
        8 -> productCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("productCode", "product_code", reader)
        9 -> quote = apiQuoteAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("quote", "quote", reader)
        10 -> stayDuration = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("stayDuration", "stay_duration", reader)
        11 -> terminal = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("terminal", "terminal", reader)
        12 -> closingTime = nullableStringAdapter.fromJson(reader)
        13 -> openingTime = nullableStringAdapter.fromJson(reader)
        14 -> included = nullableApiIncludedAdapter.fromJson(reader)
        15 -> accessibility = nullableApiAccessibilityAdapter.fromJson(reader)
        16 -> needToKnow = nullableApiNeedToKnowAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when the images key was read, so no default is needed;
    // required values are still checked as each argument is built.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ApiAirportLoungeQuote(
          airport = airport ?: throw Util.missingProperty("airport", "airport", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          directions = directions,
          headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
          images = images,
          logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
          menus = menus,
          productCode = productCode ?: throw Util.missingProperty("productCode", "product_code",
              reader),
          quote = quote ?: throw Util.missingProperty("quote", "quote", reader),
          stayDuration = stayDuration ?: throw Util.missingProperty("stayDuration", "stay_duration",
              reader),
          terminal = terminal ?: throw Util.missingProperty("terminal", "terminal", reader),
          closingTime = closingTime,
          openingTime = openingTime,
          included = included,
          accessibility = accessibility,
          needToKnow = needToKnow
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ApiAirportLoungeQuote> = this.constructorRef ?:
        ApiAirportLoungeQuote::class.java.getDeclaredConstructor(ApiLoungesAirport::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, String::class.java, ApiMenu::class.java, String::class.java,
        ApiQuote::class.java, Int::class.java, String::class.java, String::class.java,
        String::class.java, ApiIncluded::class.java, ApiAccessibility::class.java,
        ApiNeedToKnow::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Here bit 5 is still set, which tells the defaults constructor to use listOf() for images
    // instead of the null passed. The trailing null fills the DefaultConstructorMarker slot.
    // Arguments are evaluated in parameter order, so the first missing required property in that
    // order is the one reported.
    return localConstructor.newInstance(
        airport ?: throw Util.missingProperty("airport", "airport", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        description ?: throw Util.missingProperty("description", "description", reader),
        directions,
        headline ?: throw Util.missingProperty("headline", "headline", reader),
        images,
        logo ?: throw Util.missingProperty("logo", "logo", reader),
        menus,
        productCode ?: throw Util.missingProperty("productCode", "product_code", reader),
        quote ?: throw Util.missingProperty("quote", "quote", reader),
        stayDuration ?: throw Util.missingProperty("stayDuration", "stay_duration", reader),
        terminal ?: throw Util.missingProperty("terminal", "terminal", reader),
        closingTime,
        openingTime,
        included,
        accessibility,
        needToKnow,
        mask0,
        null
    )
  }

  /**
   * Writes all 17 keys with the same names as options, so output read back by fromJson maps to the
   * same properties.
   */
  override fun toJson(writer: JsonWriter, value: ApiAirportLoungeQuote?) {
    if (value == null) {
      // A top-level null is rejected; the message points to nullSafe() for writing nullable
      // values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("airport")
    apiLoungesAirportAdapter.toJson(writer, value.airport)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("directions")
    // A null optional is handed to its adapter as null; whether the key then appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.directions)
    writer.name("headline")
    stringAdapter.toJson(writer, value.headline)
    writer.name("images")
    nullableListOfStringAdapter.toJson(writer, value.images)
    writer.name("logo")
    stringAdapter.toJson(writer, value.logo)
    writer.name("menus")
    nullableApiMenuAdapter.toJson(writer, value.menus)
    writer.name("product_code")
    stringAdapter.toJson(writer, value.productCode)
    writer.name("quote")
    apiQuoteAdapter.toJson(writer, value.quote)
    writer.name("stay_duration")
    intAdapter.toJson(writer, value.stayDuration)
    writer.name("terminal")
    stringAdapter.toJson(writer, value.terminal)
    writer.name("time_closing")
    nullableStringAdapter.toJson(writer, value.closingTime)
    writer.name("time_opening")
    nullableStringAdapter.toJson(writer, value.openingTime)
    writer.name("what_is_included")
    nullableApiIncludedAdapter.toJson(writer, value.included)
    writer.name("accessibility")
    nullableApiAccessibilityAdapter.toJson(writer, value.accessibility)
    writer.name("need_to_know")
    nullableApiNeedToKnowAdapter.toJson(writer, value.needToKnow)
    writer.endObject()
  }
}
