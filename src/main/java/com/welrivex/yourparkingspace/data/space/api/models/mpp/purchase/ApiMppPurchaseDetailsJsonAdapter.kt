/*
 * Reads and writes ApiMppPurchaseDetails as a JSON object by hand, using one Moshi adapter per
 * field type, each fetched once at construction. fromJson fills a local slot per property while
 * walking the object's keys, and builds the data class only after the object closes, reporting
 * which property was null or absent. toJson writes the same seven keys in a fixed order and passes
 * the date strings through unchanged.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiMppPurchaseDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiMppPurchaseDetails>() {
  /**
   * A name's position in this list is the index that selectName returns in fromJson, so reordering
   * names here means reordering the when branches too; any name not listed yields -1.
   */
  private val options = JsonReader.Options.of(
      "id", "starts_at", "ends_at", "vrm", "location", "quote_id",
      "amount_charged"
  )

  /**
   * One String adapter serves id, starts_at, ends_at, vrm and quote_id alike.
   */
  private val stringAdapter = moshi.adapter<String>(
      String::class.java, kotlin.collections.emptySet(), "id"
  )

  private val apiMppLocationAdapter =
      moshi.adapter<ApiMppLocation>(
          ApiMppLocation::class.java, kotlin.collections.emptySet(),
          "location"
      )

  private val apiMonetaryValueAdapter =
      moshi.adapter<ApiMonetaryValue>(
          ApiMonetaryValue::class.java, kotlin.collections.emptySet(),
          "amountCharged"
      )

  override fun toString(): String =
      "GeneratedJsonAdapter(ApiMppPurchaseDetails)"

  override fun fromJson(reader: JsonReader): ApiMppPurchaseDetails {
    // Each slot stays null until its key is seen, and if a key repeats, the later value overwrites
    // the earlier one.
    var id: String? = null
    var startsAt: String? = null
    var endsAt: String? = null
    var vrm: String? = null
    var location: ApiMppLocation? = null
    var quoteId: String? = null
    var amountCharged: ApiMonetaryValue? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here at once through unexpectedNull, which
        // names both the Kotlin property and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "id",
            "id", reader
        )
        1 -> startsAt =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "startsAt", "starts_at", reader
            )
        2 -> endsAt =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "endsAt", "ends_at", reader
            )
        3 -> vrm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "vrm",
            "vrm", reader
        )
        4 -> location =
            apiMppLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "location", "location", reader
            )
        5 -> quoteId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "quoteId", "quote_id", reader
            )
        6 -> amountCharged =
            apiMonetaryValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "amountCharged", "amount_charged", reader
            )
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader on the next key, whatever
          // shape the unknown value has.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so a key absent from the whole object is reported by
    // missingProperty rather than unexpectedNull.
    return ApiMppPurchaseDetails(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        startsAt = startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
        endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader),
        vrm = vrm ?: throw Util.missingProperty("vrm", "vrm", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        quoteId = quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
        amountCharged = amountCharged
            ?: throw Util.missingProperty("amountCharged", "amount_charged", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ApiMppPurchaseDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this order, whatever order they had when read.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("starts_at")
    stringAdapter.toJson(writer, value_.startsAt)
    writer.name("ends_at")
    stringAdapter.toJson(writer, value_.endsAt)
    writer.name("vrm")
    stringAdapter.toJson(writer, value_.vrm)
    writer.name("location")
    apiMppLocationAdapter.toJson(writer, value_.location)
    writer.name("quote_id")
    stringAdapter.toJson(writer, value_.quoteId)
    writer.name("amount_charged")
    apiMonetaryValueAdapter.toJson(writer, value_.amountCharged)
    writer.endObject()
  }
}
