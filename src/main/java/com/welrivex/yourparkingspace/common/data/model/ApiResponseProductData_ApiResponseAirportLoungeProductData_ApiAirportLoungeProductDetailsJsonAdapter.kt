/*
 * Converts the lounge product details object to and from a JSON object, with one delegate adapter
 * for each field type. The delegates are looked up once from the given Moshi instance when the
 * adapter is built, and both directions reuse them. fromJson gathers values into local variables
 * as keys arrive in any order, then builds the object once the whole JSON object is read. toJson
 * writes every field back under the same key names. Only product_code is required; every other
 * field may be absent or null.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ApiResponseProductData_ApiResponseAirportLoungeProductData_ApiAirportLoungeProductDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeProductDetails>()
{
  /**
   * selectName returns the position of the matched key in this list, and the branches in fromJson
   * depend on those positions. For example, "time_opening" is at index 11 and fills timeOpening_.
   * Adding, removing or moving a name here means renumbering those branches. Several JSON keys
   * differ from the property names, such as "what_is_included", which maps to
   * airportLoungeIncluded.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_code",
      "airport", "name", "terminal", "description", "directions", "headline", "images",
      "logoUrl", "arrival", "menu", "time_opening", "time_closing", "what_is_included",
      "accessibility", "need_to_know")
  /**
   * This is a String adapter like stringAdapter, but only product_code is checked for null after
   * reading.
   */
  private val productCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "productCode")
  private val airportAdapter:
      JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirport?> =
      moshi.adapter(ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirport::class.java,
          emptySet(), "airport")
  /**
   * One adapter is shared by name, terminal, description, directions, headline, logoUrl,
   * time_opening and time_closing, because they are all strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")
  /**
   * The list element type comes from a parameterized type, because a plain class token cannot
   * carry the String argument.
   */
  private val imagesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      MutableList::class.java, String::class.java), emptySet(), "images")
  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi instance passed in must have
   * one registered. Otherwise this lookup fails when the adapter is built.
   */
  private val arrivalAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "arrival")
  private val menuAdapter:
      JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiLoungeMenu?> =
      moshi.adapter(ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiLoungeMenu::class.java,
          emptySet(), "menu")
  private val airportLoungeIncludedAdapter:
      JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeIncluded?> =
      moshi.adapter(ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeIncluded::class.java,
          emptySet(), "airportLoungeIncluded")
  private val accessibilityAdapter:
      JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeAccessibility?> =
      moshi.adapter(ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeAccessibility::class.java,
          emptySet(), "accessibility")
  private val needToKnowAdapter:
      JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportNeedToKnow?> =
      moshi.adapter(ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportNeedToKnow::class.java,
          emptySet(), "needToKnow")

  /**
   * The capacity of 111 is the exact output length: 21 characters for the prefix, 89 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String =
      buildString(111) {
          append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeProductDetails").append(')') }

  override fun fromJson(reader: JsonReader):
      ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeProductDetails {
    // Each local stays null until its key is read, so a missing key and an explicit JSON null end
    // up the same here. If a key appears twice, the later value overwrites the earlier one.
    var productCode_: String? = null
    var airport_: ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirport? = null
    var name_: String? = null
    var terminal_: String? = null
    var description_: String? = null
    var directions_: String? = null
    var headline_: String? = null
    var images_: List<String>? = null
    var logoUrl_: String? = null
    var arrival_: Date? = null
    var menu_: ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiLoungeMenu? = null
    var timeOpening_: String? = null
    var timeClosing_: String? = null
    var airportLoungeIncluded_:
        ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeIncluded? = null
    var accessibility_:
        ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeAccessibility? =
        null
    var needToKnow_:
        ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportNeedToKnow? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for product_code fails right away, naming both the property and the JSON
        // key.
        0 -> productCode_ = productCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCode",
            "product_code", reader)
        // Every other field stores whatever its delegate returns, null included.
        1 -> airport_ = airportAdapter.fromJson(reader)
        2 -> name_ = stringAdapter.fromJson(reader)
        3 -> terminal_ = stringAdapter.fromJson(reader)
        4 -> description_ = stringAdapter.fromJson(reader)
        5 -> directions_ = stringAdapter.fromJson(reader)
        6 -> headline_ = stringAdapter.fromJson(reader)
        7 -> images_ = imagesAdapter.fromJson(reader)
        8 -> logoUrl_ = stringAdapter.fromJson(reader)
        9 -> arrival_ = arrivalAdapter.fromJson(reader)
        10 -> menu_ = menuAdapter.fromJson(reader)
        11 -> timeOpening_ = stringAdapter.fromJson(reader)
        12 -> timeClosing_ = stringAdapter.fromJson(reader)
        13 -> airportLoungeIncluded_ = airportLoungeIncludedAdapter.fromJson(reader)
        14 -> accessibility_ = accessibilityAdapter.fromJson(reader)
        15 -> needToKnow_ = needToKnowAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Checks product_code for absence only after the object is closed, because keys can arrive in
    // any order. Every other missing field is passed to the constructor as null.
    return ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeProductDetails(
        productCode_ ?: throw Util.missingProperty("productCode", "product_code", reader),
        airport_, name_, terminal_, description_, directions_, headline_, images_, logoUrl_,
        arrival_, menu_, timeOpening_, timeClosing_, airportLoungeIncluded_, accessibility_,
        needToKnow_) }

  override fun toJson(writer: JsonWriter,
      value_: ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportLoungeProductDetails?) {
    // A null value cannot become an object, so callers that need to write null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in a fixed order, using the same key strings as options, so the output
    // can be read back by fromJson. Null fields go straight to their delegates rather than being
    // skipped here.
    writer.beginObject()
    writer.name("product_code")
    productCodeAdapter.toJson(writer, value_.productCode)
    writer.name("airport")
    airportAdapter.toJson(writer, value_.airport)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("terminal")
    stringAdapter.toJson(writer, value_.terminal)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("directions")
    stringAdapter.toJson(writer, value_.directions)
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value_.logoUrl)
    writer.name("arrival")
    arrivalAdapter.toJson(writer, value_.arrival)
    writer.name("menu")
    menuAdapter.toJson(writer, value_.menu)
    writer.name("time_opening")
    stringAdapter.toJson(writer, value_.timeOpening)
    writer.name("time_closing")
    stringAdapter.toJson(writer, value_.timeClosing)
    writer.name("what_is_included")
    airportLoungeIncludedAdapter.toJson(writer, value_.airportLoungeIncluded)
    writer.name("accessibility")
    accessibilityAdapter.toJson(writer, value_.accessibility)
    writer.name("need_to_know")
    needToKnowAdapter.toJson(writer, value_.needToKnow)
    writer.endObject()
  }
}
