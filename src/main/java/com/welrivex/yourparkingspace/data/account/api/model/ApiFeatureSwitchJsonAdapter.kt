package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.Q01
import unnamed.Yr1
import unnamed.nY2
import unnamed.wZ0
import unnamed.x11

internal class ApiFeatureSwitchJsonAdapter(
  moshi: Yr1
) : wZ0<ApiFeatureSwitch>() {
  private val options: Q01.a = Q01.a.a("enabled")

  /**
   * Primitive boolean adapter; a JSON null for enabled is rejected below.
   */
  private val booleanAdapter: wZ0<Boolean> = moshi.f(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  override fun fromJson(reader: Q01): ApiFeatureSwitch {
    var enabled: Boolean? = null
    reader.n()
    while (reader.u()) {
      when (reader.F1(options)) {
        // There is no default for enabled, so it must be present and non-null.
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw nY2.w("enabled",
            "enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.I1()
          reader.E()
        }
      }
    }
    reader.s()
    return ApiFeatureSwitch(
        enabled = enabled ?: throw nY2.o("enabled", "enabled", reader)
    )
  }

  override fun toJson(writer: x11, value_: ApiFeatureSwitch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.P0("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.v()
  }

  /**
   * Capacity 38 is 21 for the prefix, 16 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiFeatureSwitch").append(')')
  }
}
