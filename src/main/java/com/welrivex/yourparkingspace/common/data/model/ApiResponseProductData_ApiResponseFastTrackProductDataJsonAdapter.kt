/*
 * Converts a fast-track product to and from a JSON object. Seven of its eight fields are required:
 * a JSON null is rejected while reading, and a missing key is rejected after the object ends. Only
 * product_details may be absent or null. Delegate adapters come from the given Moshi instance when
 * the adapter is built. toJson writes every key in a fixed order, using the same names that
 * fromJson expects.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ApiResponseProductData_ApiResponseFastTrackProductDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiResponseProductData.ApiResponseFastTrackProductData>()
{
  /**
   * Positions in this list are the branch numbers in fromJson. For example, "price_check" is index
   * 6 and fills priceCheck_, so the order must stay in step with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_code",
      "airport", "arrival", "adults", "children", "lead_passenger", "price_check",
      "product_details")
  private val productCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "productCode")
  private val airportAdapter:
      JsonAdapter<ApiResponseProductData.ApiResponseFastTrackProductData.ApiAirport> =
      moshi.adapter(ApiResponseProductData.ApiResponseFastTrackProductData.ApiAirport::class.java,
          emptySet(), "airport")
  /**
   * The Moshi instance must have an adapter registered for java.util.Date, because Moshi has none
   * built in.
   */
  private val arrivalAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "arrival")
  /**
   * This one int adapter is shared by adults, children and price_check, and it is looked up with
   * the primitive int type.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "adults")
  private val leadPassengerAdapter: JsonAdapter<ApiLeadPassenger> =
      moshi.adapter(ApiLeadPassenger::class.java, emptySet(), "leadPassenger")
  /**
   * This is the only delegate whose type is nullable, which matches product_details being the only
   * optional field.
   */
  private val productDetailsAdapter:
      JsonAdapter<ApiResponseProductData.ApiResponseFastTrackProductData.ApiProductDetails?> =
      moshi.adapter(ApiResponseProductData.ApiResponseFastTrackProductData.ApiProductDetails::class.java,
          emptySet(), "productDetails")

  override fun fromJson(reader: JsonReader):
      ApiResponseProductData.ApiResponseFastTrackProductData {
    // Nullable locals record whether each key has been seen yet. They are checked only after the
    // whole object is read, because keys may arrive in any order.
    var productCode_: String? = null
    var airport_: ApiResponseProductData.ApiResponseFastTrackProductData.ApiAirport? = null
    var arrival_: Date? = null
    var adults_: Int? = null
    var children_: Int? = null
    var leadPassenger_: ApiLeadPassenger? = null
    var priceCheck_: Int? = null
    var productDetails_:
        ApiResponseProductData.ApiResponseFastTrackProductData.ApiProductDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // For each required field, a JSON null fails at once with an error naming the Kotlin
        // property and the JSON key.
        0 -> productCode_ = productCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("productCode", "product_code", reader)
        1 -> airport_ = airportAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("airport", "airport", reader)
        2 -> arrival_ = arrivalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("arrival", "arrival", reader)
        3 -> adults_ = integerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adults", "adults", reader)
        4 -> children_ = integerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("children", "children", reader)
        5 -> leadPassenger_ = leadPassengerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("leadPassenger", "lead_passenger", reader)
        6 -> priceCheck_ = integerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("priceCheck", "price_check", reader)
        // The product_details field is the only one read without a null check.
        7 -> productDetails_ = productDetailsAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // The Elvis checks run in argument order, so the first missing key in that order is the one
    // reported. For example, if both airport and adults are absent, the error names airport.
    return ApiResponseProductData.ApiResponseFastTrackProductData(
        productCode_ ?: throw Util.missingProperty("productCode", "product_code", reader),
        airport_ ?: throw Util.missingProperty("airport", "airport", reader),
        arrival_ ?: throw Util.missingProperty("arrival", "arrival", reader),
        adults_ ?: throw Util.missingProperty("adults", "adults", reader),
        children_ ?: throw Util.missingProperty("children", "children", reader),
        leadPassenger_ ?: throw Util.missingProperty("leadPassenger", "lead_passenger", reader),
        priceCheck_ ?: throw Util.missingProperty("priceCheck", "price_check", reader),
        productDetails_) }

  override fun toJson(writer: JsonWriter,
      value_: ApiResponseProductData.ApiResponseFastTrackProductData?) {
    // A null value cannot be written as an object, so a nullable value must be wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_code")
    productCodeAdapter.toJson(writer, value_.productCode)
    writer.name("airport")
    airportAdapter.toJson(writer, value_.airport)
    writer.name("arrival")
    arrivalAdapter.toJson(writer, value_.arrival)
    writer.name("adults")
    integerAdapter.toJson(writer, value_.adults)
    writer.name("children")
    integerAdapter.toJson(writer, value_.children)
    writer.name("lead_passenger")
    leadPassengerAdapter.toJson(writer, value_.leadPassenger)
    writer.name("price_check")
    integerAdapter.toJson(writer, value_.priceCheck)
    writer.name("product_details")
    productDetailsAdapter.toJson(writer, value_.productDetails)
    writer.endObject()
  }

  /**
   * The capacity of 76 is 21 prefix characters, the 54-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String =
      buildString(76) {
          append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseFastTrackProductData").append(')')
          }
}
