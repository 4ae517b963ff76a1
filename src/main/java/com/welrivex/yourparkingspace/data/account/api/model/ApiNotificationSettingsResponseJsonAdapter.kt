/*
 * Converts between ApiNotificationSettingsResponse and a JSON object whose only used key is
 * "data", an array of ApiNotificationSettings. fromJson reads the object's keys and skips unknown
 * ones. It fails unless "data" appears with a non-null value. toJson writes that single key back
 * through the same list adapter.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiNotificationSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiNotificationSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The list adapter is looked up once, from a parameterized List<ApiNotificationSettings> type,
   * so each element is read and written by Moshi's ApiNotificationSettings adapter.
   */
  private val dataAdapter: JsonAdapter<List<ApiNotificationSettings>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiNotificationSettings::class.java), emptySet(), "data")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApiNotificationSettingsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ApiNotificationSettingsResponse {
    var data_: List<ApiNotificationSettings>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "data" throws here instead of becoming an empty list, and a repeated
          // "data" key overwrites the earlier value.
          data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "data" key, such as {}, throws here.
    return ApiNotificationSettingsResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiNotificationSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
