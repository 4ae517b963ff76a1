/*
 * Converts the JSON of an Uber ride into ApiResponseUberProductData and back for Moshi. fromJson
 * walks the object once, dispatching each key by its index in options to one of seven shared
 * adapters and storing the result in a local. Several keys reuse one adapter:
 * pickUpLocationAdapter serves both locations, stringAdapter the four required strings, and
 * statusAdapter the three optional strings. Required values are checked twice: against JSON null
 * while reading, and against absence after endObject. toJson writes all thirteen keys in options
 * order.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData.ApiResponseUberProductData
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiResponseProductData_ApiResponseUberProductDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiResponseUberProductData>() {
  /**
   * The 13 names are indexed 0 to 12 in this order and must stay aligned with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pick_up", "drop_off",
      "pick_up_time", "fare_id", "first_name", "last_name", "phone_number", "product", "driver",
      "fare_amount", "status", "ride_id", "rider_tracking_url")

  private val pickUpLocationAdapter: JsonAdapter<ApiLocation> =
      moshi.adapter(ApiLocation::class.java, emptySet(), "pickUpLocation")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in must supply one, and the lookup
   * runs when this adapter is constructed.
   */
  private val pickUpTimeAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "pickUpTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fareId")

  private val productAdapter: JsonAdapter<ApiUberType> = moshi.adapter(ApiUberType::class.java,
      emptySet(), "product")

  private val driverAdapter: JsonAdapter<ApiDriver?> = moshi.adapter(ApiDriver::class.java,
      emptySet(), "driver")

  /**
   * javaObjectType requests the boxed Double adapter, so fare_amount may be null or absent without
   * failing.
   */
  private val fareAmountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "fareAmount")

  private val statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseUberProductData").append(')') }

  /**
   * Each local starts null, so after the loop a null means the key never appeared. A repeated key
   * simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): ApiResponseUberProductData {
    var pickUpLocation: ApiLocation? = null
    var dropOffLocation: ApiLocation? = null
    var pickUpTime: Date? = null
    var fareId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null
    var product: ApiUberType? = null
    var driver: ApiDriver? = null
    var fareAmount: Double? = null
    var status: String? = null
    var rideId: String? = null
    var riderTrackingUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails here instead of being stored. The error names both
        // the Kotlin property and the JSON key, for example pickUpLocation and pick_up.
        0 -> pickUpLocation = pickUpLocationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pickUpLocation", "pick_up", reader)
        1 -> dropOffLocation = pickUpLocationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dropOffLocation", "drop_off", reader)
        2 -> pickUpTime = pickUpTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pickUpTime", "pick_up_time", reader)
        3 -> fareId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fareId",
            "fare_id", reader)
        4 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "first_name", reader)
        5 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "last_name", reader)
        6 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phone_number", reader)
        7 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)
        // The five keys from driver onward are optional: a JSON null or a missing key leaves the
        // field null without an error.
        8 -> driver = driverAdapter.fromJson(reader)
        9 -> fareAmount = fareAmountAdapter.fromJson(reader)
        10 -> status = statusAdapter.fromJson(reader)
        11 -> rideId = statusAdapter.fromJson(reader)
        12 -> riderTrackingUrl = statusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well, including any nested object or array, leaves the reader
          // positioned at the next key.
          reader.skipValue()
        }
      }
    }
    // Required keys are checked only after the closing brace is consumed, in constructor argument
    // order. If pick_up and drop_off are both absent, the error names pick_up.
    reader.endObject()
    return ApiResponseUberProductData(
        pickUpLocation = pickUpLocation ?: throw Util.missingProperty("pickUpLocation", "pick_up",
            reader),
        dropOffLocation = dropOffLocation ?: throw Util.missingProperty("dropOffLocation",
            "drop_off", reader),
        pickUpTime = pickUpTime ?: throw Util.missingProperty("pickUpTime", "pick_up_time", reader),
        fareId = fareId ?: throw Util.missingProperty("fareId", "fare_id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
            reader),
        product = product ?: throw Util.missingProperty("product", "product", reader),
        driver = driver,
        fareAmount = fareAmount,
        status = status,
        rideId = rideId,
        riderTrackingUrl = riderTrackingUrl
    )
  }

  /**
   * Keys are written in the same order as options. The eight required values are non-null, while
   * the five optional ones may be null and are kept or dropped depending on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ApiResponseUberProductData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pick_up")
    pickUpLocationAdapter.toJson(writer, value_.pickUpLocation)
    writer.name("drop_off")
    pickUpLocationAdapter.toJson(writer, value_.dropOffLocation)
    writer.name("pick_up_time")
    pickUpTimeAdapter.toJson(writer, value_.pickUpTime)
    writer.name("fare_id")
    stringAdapter.toJson(writer, value_.fareId)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("driver")
    driverAdapter.toJson(writer, value_.driver)
    writer.name("fare_amount")
    fareAmountAdapter.toJson(writer, value_.fareAmount)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("ride_id")
    statusAdapter.toJson(writer, value_.rideId)
    writer.name("rider_tracking_url")
    statusAdapter.toJson(writer, value_.riderTrackingUrl)
    writer.endObject()
  }
}
