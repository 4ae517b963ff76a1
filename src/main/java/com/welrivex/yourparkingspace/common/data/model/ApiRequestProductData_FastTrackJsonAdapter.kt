/*
 * Converts a FastTrack request to and from JSON with Moshi, mapping product_code, airport,
 * arrival, adults, children and lead_passenger onto its Kotlin properties. The constructor gets
 * the string, airport, int and lead-passenger delegate adapters once from Moshi, and both
 * directions route each field through them. fromJson accepts keys in any order, stores each in a
 * nullable local and builds the FastTrack only when the object closes, requiring all six fields;
 * toJson writes them back in a fixed order.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData.FastTrack
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestProductData_FastTrackJsonAdapter(moshi: Moshi) : JsonAdapter<FastTrack>() {
  /**
   * selectName returns the position in this list, so product_code is 0 and lead_passenger is 5;
   * the when branches in fromJson depend on this order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("product_code", "airport",
      "arrival", "adults", "children", "lead_passenger")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productCode")

  val airportAdapter: JsonAdapter<ApiAirport> = moshi.adapter(ApiAirport::class.java,
      emptySet(), "airport")

  /**
   * Shared by adults and children, both of which are required non-null integers.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "adults")

  val leadPassengerAdapter: JsonAdapter<ApiLeadPassenger> =
      moshi.adapter(ApiLeadPassenger::class.java, emptySet(), "leadPassenger")

  override fun toString(): String = "GeneratedJsonAdapter(ApiRequestProductData.FastTrack)"

  override fun fromJson(reader: JsonReader): FastTrack {
    var productCode: String? = null
    var airport: ApiAirport? = null
    var arrival: String? = null
    var adults: Int? = null
    var children: Int? = null
    var leadPassenger: ApiLeadPassenger? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for a known key throws through unexpectedNull, naming the property
      // and its JSON key; an unrecognised key returns -1 and is skipped, value included.
      when (reader.selectName(options)) {
        0 -> productCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCode", "product_code", reader)
        1 -> airport = airportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airport", "airport", reader)
        2 -> arrival = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrival", "arrival", reader)
        3 -> adults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adults", "adults", reader)
        4 -> children = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
        5 -> leadPassenger = leadPassengerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leadPassenger", "lead_passenger", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis checks that its key appeared at least once; for example, an object holding only
    // product_code and airport fails at arrival, the first absent field in argument order.
    return FastTrack(productCode =
        productCode ?: throw Util.missingProperty("productCode", "product_code", reader), airport =
        airport ?: throw Util.missingProperty("airport", "airport", reader), arrival = arrival ?:
        throw Util.missingProperty("arrival", "arrival", reader), adults = adults ?: throw
        Util.missingProperty("adults", "adults", reader), children = children ?: throw
        Util.missingProperty("children", "children", reader), leadPassenger =
        leadPassenger ?: throw Util.missingProperty("leadPassenger", "lead_passenger", reader))
  }

  override fun toJson(writer: JsonWriter, value: FastTrack?) {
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
    writer.name("lead_passenger")
    leadPassengerAdapter.toJson(writer, value.leadPassenger)
    writer.endObject()
  }
}
