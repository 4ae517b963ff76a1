/*
 * Converts an AirportLounge booking request to and from a JSON object with snake_case keys, using
 * Moshi. The constructor gets one delegate adapter per value type from the given Moshi instance,
 * and fromJson and toJson route each key through the matching delegate. Reading stores each field
 * in a nullable local variable and builds the object only after the whole JSON object is consumed,
 * so keys may arrive in any order. Every field except stay_duration is required and must not be
 * null.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData.AirportLounge
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestProductData_AirportLoungeJsonAdapter(moshi: Moshi) : JsonAdapter<AirportLounge>() {
  /**
   * The order of this list sets the index that selectName returns in fromJson, so stay_duration is
   * index 6 and is stored in duration; reordering the list means renumbering the when branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("product_code", "airport",
      "arrival", "adults", "children", "infants", "stay_duration", "lead_passenger")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productCode")

  val airportAdapter: JsonAdapter<ApiAirport> = moshi.adapter(ApiAirport::class.java,
      emptySet(), "airport")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "adults")

  /**
   * Uses the boxed Integer type so that duration can hold null, unlike intAdapter, which serves
   * adults, children and infants.
   */
  val durationAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "duration")

  val leadPassengerAdapter: JsonAdapter<ApiLeadPassenger> =
      moshi.adapter(ApiLeadPassenger::class.java, emptySet(), "leadPassenger")

  override fun toString(): String = "GeneratedJsonAdapter(ApiRequestProductData.AirportLounge)"

  override fun fromJson(reader: JsonReader): AirportLounge {
    var productCode: String? = null
    var airport: ApiAirport? = null
    var arrival: String? = null
    var adults: Int? = null
    var children: Int? = null
    var infants: Int? = null
    var duration: Int? = null
    var leadPassenger: ApiLeadPassenger? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped together with its value; a known key that repeats
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> productCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCode", "product_code", reader)
        1 -> airport = airportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airport", "airport", reader)
        2 -> arrival = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrival", "arrival", reader)
        3 -> adults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adults", "adults", reader)
        4 -> children = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
        5 -> infants = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infants", "infants", reader)
        // Unlike the other fields this has no null check, so a null from durationAdapter is kept
        // and passed straight to the constructor.
        6 -> duration = durationAdapter.fromJson(reader)
        7 -> leadPassenger = leadPassengerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leadPassenger", "lead_passenger", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared, so missingProperty
    // raises an error naming both the Kotlin and the JSON name; only duration may stay null.
    return AirportLounge(productCode = productCode ?: throw Util.missingProperty("productCode", "product_code", reader), airport = airport ?: throw Util.missingProperty("airport", "airport", reader), arrival = arrival ?: throw Util.missingProperty("arrival", "arrival", reader), adults = adults ?: throw Util.missingProperty("adults", "adults", reader), children = children ?: throw Util.missingProperty("children", "children", reader), infants = infants ?: throw Util.missingProperty("infants", "infants", reader), duration = duration, leadPassenger = leadPassenger ?: throw Util.missingProperty("leadPassenger", "lead_passenger", reader))
  }

  /**
   * Writes all eight keys in one fixed order, whatever order they had when the object was read.
   */
  override fun toJson(writer: JsonWriter, value: AirportLounge?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_code")
    stringAdapter.toJson(writer, value.productCode)
    writer.name("airport")
    airportAdapter.toJson(writer, value.airport)
    writer.name("arrival")
    stringAdapter.toJson(writer, value.arrival)
    writer.name("adults")
    intAdapter.toJson(writer, value.adults)
    writer.name("children")
    intAdapter.toJson(writer, value.children)
    writer.name("infants")
    intAdapter.toJson(writer, value.infants)
    writer.name("stay_duration")
    durationAdapter.toJson(writer, value.duration)
    writer.name("lead_passenger")
    leadPassengerAdapter.toJson(writer, value.leadPassenger)
    writer.endObject()
  }
}
