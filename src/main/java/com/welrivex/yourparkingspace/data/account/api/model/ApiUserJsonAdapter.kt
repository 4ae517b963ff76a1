/*
 * Reads and writes ApiUser as {"data": {...}}, handing the inner object to Moshi's ApiUser.Data
 * adapter. Other keys are skipped on read. A missing or null "data" throws.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiUserJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<ApiUser.Data> = moshi.adapter(ApiUser.Data::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ApiUser").append(')') }

  public override fun fromJson(reader: JsonReader): ApiUser {
    var data_: ApiUser.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "data" repeats, the last value wins, and a JSON null throws immediately rather than
        // waiting for the missing-key check.
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "data", such as {}, reaches here with data_ still null and throws.
    return ApiUser(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiUser?) {
    // A null value is rejected outright, so callers that need null output must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
