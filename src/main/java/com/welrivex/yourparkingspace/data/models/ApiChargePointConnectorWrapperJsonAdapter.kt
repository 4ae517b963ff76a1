/*
 * Reads and writes ApiChargePointConnectorWrapper as a JSON object holding a single data array,
 * and parses each element with Moshi's adapter for ApiChargePointConnector.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiChargePointConnectorWrapperJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiChargePointConnectorWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Requested for the parameterized type List<ApiChargePointConnector>, so each element goes
   * through Moshi's adapter for ApiChargePointConnector, including its required-field checks.
   */
  private val listOfApiChargePointConnectorAdapter: JsonAdapter<List<ApiChargePointConnector>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiChargePointConnector::class.java), emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(ApiChargePointConnectorWrapper)"

  override fun fromJson(reader: JsonReader): ApiChargePointConnectorWrapper {
    var data_: List<ApiChargePointConnector>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null data value throws unexpectedNull; an empty array is accepted and yields an empty
        // list.
        0 -> data_ = listOfApiChargePointConnectorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent data key throws missingProperty, so every wrapper built here holds a non-null
    // list.
    return ApiChargePointConnectorWrapper(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiChargePointConnectorWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfApiChargePointConnectorAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
