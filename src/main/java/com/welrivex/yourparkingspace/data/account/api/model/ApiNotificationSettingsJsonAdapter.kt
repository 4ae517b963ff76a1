/*
 * Converts ApiNotificationSettings to and from JSON, where reminder, general and confirmation all
 * have default values. fromJson records which fields appeared by clearing bits in mask0. If all
 * three appeared, it calls the constructor directly. Otherwise it calls the synthetic defaults
 * constructor through reflection, so Kotlin fills in the omitted fields. toJson always writes all
 * three names.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

internal class ApiNotificationSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiNotificationSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reminder", "general",
      "confirmation")

  private val apiNotificationValuesAdapter: JsonAdapter<ApiNotificationValues?> =
      moshi.adapter(ApiNotificationValues::class.java, emptySet(), "reminder")

  /**
   * Caches the reflected constructor. Volatile makes a value cached by one thread visible to
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiNotificationSettings>? = null

  override fun fromJson(reader: JsonReader): ApiNotificationSettings {
    var reminder: ApiNotificationValues? = null
    var general: ApiNotificationValues? = null
    var confirmation: ApiNotificationValues? = null
    // All bits set means no field was supplied. Bit 0 stands for reminder, bit 1 for general and
    // bit 2 for confirmation.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reminder = apiNotificationValuesAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          general = apiNotificationValuesAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          confirmation = apiNotificationValuesAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, meaning all three fields were present.
    // JSON with only reminder leaves mask0 at -2, so the reflective branch runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      ApiNotificationSettings(
          reminder = reminder,
          general = general,
          confirmation = confirmation
      )
    } else {
      // The signature is the three values, then an Int bit mask, then the marker type, matching
      // Kotlin's default-argument constructor; the trailing null fills the marker slot.
      val localConstructor: Constructor<ApiNotificationSettings> = this.constructorRef ?:
          ApiNotificationSettings::class.java.getDeclaredConstructor(ApiNotificationValues::class.java,
          ApiNotificationValues::class.java, ApiNotificationValues::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          reminder,
          general,
          confirmation,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiNotificationSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reminder")
    apiNotificationValuesAdapter.toJson(writer, value_.reminder)
    writer.name("general")
    apiNotificationValuesAdapter.toJson(writer, value_.general)
    writer.name("confirmation")
    apiNotificationValuesAdapter.toJson(writer, value_.confirmation)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiNotificationSettings").append(')')
  }
}
