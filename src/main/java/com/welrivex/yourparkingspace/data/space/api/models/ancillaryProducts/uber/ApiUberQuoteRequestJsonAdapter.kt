/*
 * Converts ApiUberQuoteRequest to and from JSON, mapping the pick_up, drop_off and pick_up_time
 * keys onto the model's properties. Two child adapters, fetched once from Moshi when this adapter
 * is built, do the nested work: one ApiLocation adapter serves both locations and a string adapter
 * handles the time. Parsing gathers values key by key and builds the model only after endObject.
 * All three keys are therefore required, and none may be JSON null.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber

import com.welrivex.yourparkingspace.common.data.model.ApiLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiUberQuoteRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiUberQuoteRequest>() {
  /**
   * These positions drive the when in fromJson: 0 is pick_up, 1 is drop_off and 2 is pick_up_time.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "pick_up", 
      "drop_off", 
      "pick_up_time")

  private val apiLocationAdapter: JsonAdapter<ApiLocation> =
      moshi.adapter(ApiLocation::class.java, emptySet(), "pickUpLocation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pickUpTime")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiUberQuoteRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiUberQuoteRequest {
    var pickUpLocation: ApiLocation? = null
    var dropOffLocation: ApiLocation? = null
    var pickUpTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each error names both the Kotlin property and the JSON key, such as pickUpLocation and
        // pick_up, so a bad payload points at the exact field.
        0 -> pickUpLocation = apiLocationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pickUpLocation", "pick_up", reader)
        1 -> dropOffLocation = apiLocationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dropOffLocation", "drop_off", reader)
        2 -> pickUpTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickUpTime",
            "pick_up_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is read; a key that never appeared throws
    // missingProperty here even when the other keys were valid.
    return ApiUberQuoteRequest(
        pickUpLocation = pickUpLocation ?: throw Util.missingProperty("pickUpLocation", "pick_up",
            reader),
        dropOffLocation = dropOffLocation ?: throw Util.missingProperty("dropOffLocation",
            "drop_off", reader),
        pickUpTime = pickUpTime ?: throw Util.missingProperty("pickUpTime", "pick_up_time", reader)
    )
  }

  /**
   * Throws on null instead of writing a JSON null; use nullSafe() where nullable values must be
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: ApiUberQuoteRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pick_up")
    apiLocationAdapter.toJson(writer, value_.pickUpLocation)
    writer.name("drop_off")
    apiLocationAdapter.toJson(writer, value_.dropOffLocation)
    writer.name("pick_up_time")
    stringAdapter.toJson(writer, value_.pickUpTime)
    writer.endObject()
  }
}
