package com.welrivex.yourparkingspace.data.account.api.model

import java.lang.reflect.Constructor
import unnamed.Q01
import unnamed.Yr1
import unnamed.nY2
import unnamed.wZ0
import unnamed.x11

internal class ApiNotificationSettingsJsonAdapter(
  moshi: Yr1
) : wZ0<ApiNotificationSettings>() {
  private val options: Q01.a = Q01.a.a("reminder", "general",
      "confirmation")

  private val apiNotificationValuesAdapter: wZ0<ApiNotificationValues?> =
      moshi.f(ApiNotificationValues::class.java, emptySet(), "reminder")

  /**
   * Cached after the first lookup; concurrent callers may each look it up once, and both get the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ApiNotificationSettings>? = null

  override fun fromJson(reader: Q01): ApiNotificationSettings {
    var reminder: ApiNotificationValues? = null
    var general: ApiNotificationValues? = null
    var confirmation: ApiNotificationValues? = null
    // Starts with every bit set; bits 0, 1 and 2 are cleared when reminder, general and
    // confirmation are read.
    var mask0 = -1
    reader.n()
    while (reader.u()) {
      when (reader.F1(options)) {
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
          reader.I1()
          reader.E()
        }
      }
    }
    reader.s()
    // 0xfffffff8 means all three bits were cleared, so every value came from the input. With only
    // general present, mask0 is 0xfffffffd and the constructor path runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      ApiNotificationSettings(
          reminder = reminder,
          general = general,
          confirmation = confirmation
      )
    } else {
      // Set bits in the mask mark parameters that take their declared default, which is null for
      // all three here.
      val localConstructor: Constructor<ApiNotificationSettings> = this.constructorRef ?:
          ApiNotificationSettings::class.java.getDeclaredConstructor(ApiNotificationValues::class.java,
          ApiNotificationValues::class.java, ApiNotificationValues::class.java, Int::class.javaPrimitiveType,
          nY2.c).also { this.constructorRef = it }
      localConstructor.newInstance(
          reminder,
          general,
          confirmation,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: x11, value_: ApiNotificationSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.P0("reminder")
    apiNotificationValuesAdapter.toJson(writer, value_.reminder)
    writer.P0("general")
    apiNotificationValuesAdapter.toJson(writer, value_.general)
    writer.P0("confirmation")
    apiNotificationValuesAdapter.toJson(writer, value_.confirmation)
    writer.v()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiNotificationSettings").append(')')
  }
}
