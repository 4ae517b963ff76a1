/*
 * Converts an ApiUberProductData ride request to and from JSON with Moshi, mapping pick_up,
 * drop_off, pick_up_time, fare_id, phone_number and product onto its Kotlin properties. The
 * constructor gets the location, string and ride-type delegate adapters once from Moshi, and
 * fromJson and toJson share them. Reading stores each key in a nullable local in any order and
 * builds the object only after the closing brace, and all six fields are required.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiRequestProductData.ApiUberProductData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestProductData_ApiUberProductDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiUberProductData>() {
  /**
   * Indices follow this order: 0 and 1 are both read through locationAdapter, 2 to 4 through
   * stringAdapter, and 5 through uberTypeAdapter.
   */
  val options: JsonReader.Options = JsonReader.Options.of("pick_up", "drop_off",
      "pick_up_time", "fare_id", "phone_number", "product")

  val locationAdapter: JsonAdapter<ApiLocation> = moshi.adapter(ApiLocation::class.java,
      emptySet(), "pickUpLocation")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pickUpTime")

  val uberTypeAdapter: JsonAdapter<ApiUberType> = moshi.adapter(ApiUberType::class.java,
      emptySet(), "product")

  override fun toString(): String = "GeneratedJsonAdapter(ApiRequestProductData.ApiUberProductData)"

  override fun fromJson(reader: JsonReader): ApiUberProductData {
    var pickUpLocation: ApiLocation? = null
    var dropOffLocation: ApiLocation? = null
    var pickUpTime: String? = null
    var fareId: String? = null
    var phoneNumber: String? = null
    var product: ApiUberType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key throws at once through unexpectedNull; an unknown key gives
      // -1 and is skipped along with its value.
      when (reader.selectName(options)) {
        0 -> pickUpLocation = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickUpLocation", "pick_up", reader)
        1 -> dropOffLocation = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dropOffLocation", "drop_off", reader)
        2 -> pickUpTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickUpTime", "pick_up_time", reader)
        3 -> fareId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fareId", "fare_id", reader)
        4 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
        5 -> product = uberTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so the first such property in argument
    // order triggers missingProperty; for example, a body lacking fare_id passes the three earlier
    // fields and then fails on fareId.
    return ApiUberProductData(pickUpLocation = pickUpLocation ?: throw Util.missingProperty("pickUpLocation", "pick_up", reader), dropOffLocation = dropOffLocation ?: throw Util.missingProperty("dropOffLocation", "drop_off", reader), pickUpTime = pickUpTime ?: throw Util.missingProperty("pickUpTime", "pick_up_time", reader), fareId = fareId ?: throw Util.missingProperty("fareId", "fare_id", reader), phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader), product = product ?: throw Util.missingProperty("product", "product", reader))
  }

  /**
   * Rejects a null value; a non-null one is written as six keys in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: ApiUberProductData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pick_up")
    locationAdapter.toJson(writer, value.pickUpLocation)
    writer.name("drop_off")
    locationAdapter.toJson(writer, value.dropOffLocation)
    writer.name("pick_up_time")
    stringAdapter.toJson(writer, value.pickUpTime)
    writer.name("fare_id")
    stringAdapter.toJson(writer, value.fareId)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("product")
    uberTypeAdapter.toJson(writer, value.product)
    writer.endObject()
  }
}
