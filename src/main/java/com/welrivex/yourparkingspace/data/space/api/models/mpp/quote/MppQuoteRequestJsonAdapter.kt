/*
 * Converts MppQuoteRequest to and from a JSON object with four required string keys. fromJson
 * collects each recognised key into a local nullable variable, skips unknown keys, and builds the
 * object only once all four are present and non-null. toJson writes the keys in a fixed order. One
 * String adapter serves every field, and the option indices tie each JSON key to its variable.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "RedundantNullableReturnType", "UNCHECKED_CAST", "REDUNDANT_ELSE_IN_WHEN")
internal class MppQuoteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MppQuoteRequest>() {
  /**
   * The order here fixes the selectName indices 0 to 3 used in fromJson, so reordering these names
   * means renumbering the when branches as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location_id", "vrm", "starts_at",
      "ends_at")

  /**
   * The annotation set is empty, so this plain String adapter is reused for all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locationId")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MppQuoteRequest").append(')') }

  override fun fromJson(reader: JsonReader): MppQuoteRequest {
    var locationId: String? = null
    var vrm: String? = null
    var startsAt: String? = null
    var endDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one because each branch simply
      // reassigns its variable.
      when (reader.selectName(options)) {
        0 -> locationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
            "location_id", reader)
        1 -> vrm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vrm", "vrm",
            reader)
        2 -> startsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startsAt",
            "starts_at", reader)
        // Index 3 is the JSON key ends_at, which fills the property named endDate, not endsAt.
        3 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "ends_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key is reported on its own; for example
    // {"location_id":"a","starts_at":"b","ends_at":"c"} throws missingProperty for vrm.
    return MppQuoteRequest(
        locationId = locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
        vrm = vrm ?: throw Util.missingProperty("vrm", "vrm", reader),
        startsAt = startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "ends_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MppQuoteRequest?) {
    // Writing null is refused here, so nullable values need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location_id")
    stringAdapter.toJson(writer, value_.locationId)
    writer.name("vrm")
    stringAdapter.toJson(writer, value_.vrm)
    writer.name("starts_at")
    stringAdapter.toJson(writer, value_.startsAt)
    writer.name("ends_at")
    stringAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }
}
