/*
 * Converts ApiMppBooking to and from a JSON object with Moshi, mapping keys such as starts_at,
 * quote_id and amount_charged onto the Kotlin properties. fromJson reads keys in any order into
 * nullable locals and skips unknown ones. It then checks the required values and builds the
 * object. Whether the status key appeared decides how it is built: a direct constructor call, or
 * the defaults constructor found by reflection and cached in constructorRef. toJson writes all
 * eight keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.booking

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class ApiMppBookingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiMppBooking>() {
  /**
   * Positions in this list are the indexes selectName returns in fromJson, so reordering the names
   * means renumbering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "starts_at", "ends_at",
      "vrm", "status", "location", "quote_id", "amount_charged")

  /**
   * One String adapter serves every non-null String field; the name argument only labels errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val apiMppLocationAdapter: JsonAdapter<ApiMppLocation> =
      moshi.adapter(ApiMppLocation::class.java, emptySet(), "location")

  private val apiMonetaryValueAdapter: JsonAdapter<ApiMonetaryValue> =
      moshi.adapter(ApiMonetaryValue::class.java, emptySet(), "amountCharged")

  @Volatile
  private var constructorRef: Constructor<ApiMppBooking>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApiMppBooking").append(')') }

  override fun fromJson(reader: JsonReader): ApiMppBooking {
    var id: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var vrm: String? = null
    var status: String? = null
    var location: ApiMppLocation? = null
    var quoteId: String? = null
    var amountCharged: ApiMonetaryValue? = null
    // Bit mask for the defaults constructor, where a set bit means the parameter takes its
    // default. It starts at -1 (all bits set), and only bit 4, for status, ever gets cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys come back as -1 and are skipped together with their values; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a non-null field fails here with unexpectedNull, which differs
        // from the missingProperty failure for an absent key raised after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> startDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("startDate",
            "starts_at", reader)
        2 -> endDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("endDate",
            "ends_at", reader)
        3 -> vrm = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vrm", "vrm", reader)
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          // -1 and 0xffffffef leaves 0xffffffef. This also happens for an explicit null, so a null
          // status that is present is passed through rather than replaced by the default.
          mask = mask and 0xffffffef.toInt()
        }
        5 -> location = apiMppLocationAdapter.fromJson(reader) ?: throw unexpectedNull("location",
            "location", reader)
        6 -> quoteId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("quoteId",
            "quote_id", reader)
        7 -> amountCharged = apiMonetaryValueAdapter.fromJson(reader) ?: throw unexpectedNull("amountCharged",
            "amount_charged", reader)
        else -> { }
      }
    }
    reader.endObject()
    // The two are equal only when the status key was seen. Otherwise mask is still -1, and the
    // else branch lets ApiMppBooking apply its own status default.
    if (mask == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiMppBooking(
          id = id ?: throw missingProperty("id", "id", reader),
          startDate = startDate ?: throw missingProperty("startDate", "starts_at", reader),
          endDate = endDate ?: throw missingProperty("endDate", "ends_at", reader),
          vrm = vrm ?: throw missingProperty("vrm", "vrm", reader),
          status = status,
          location = location ?: throw missingProperty("location", "location", reader),
          quoteId = quoteId ?: throw missingProperty("quoteId", "quote_id", reader),
          amountCharged = amountCharged ?: throw missingProperty("amountCharged",
              "amount_charged", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiMppBooking> = this.constructorRef ?:
          ApiMppBooking::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, ApiMppLocation::class.java,
              String::class.java, ApiMonetaryValue::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask, then null for the marker
      // parameter; a null status here is ignored because bit 4 is still set.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          startDate ?: throw missingProperty("startDate", "starts_at", reader),
          endDate ?: throw missingProperty("endDate", "ends_at", reader),
          vrm ?: throw missingProperty("vrm", "vrm", reader),
          status,
          location ?: throw missingProperty("location", "location", reader),
          quoteId ?: throw missingProperty("quoteId", "quote_id", reader),
          amountCharged ?: throw missingProperty("amountCharged",
              "amount_charged", reader),
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiMppBooking?) {
    // Accepts only non-null values; wrapping the adapter with nullSafe() deals with null before
    // this point.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("starts_at")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("ends_at")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("vrm")
    stringAdapter.toJson(writer, value_.vrm)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("location")
    apiMppLocationAdapter.toJson(writer, value_.location)
    writer.name("quote_id")
    stringAdapter.toJson(writer, value_.quoteId)
    writer.name("amount_charged")
    apiMonetaryValueAdapter.toJson(writer, value_.amountCharged)
    writer.endObject()
  }
}
