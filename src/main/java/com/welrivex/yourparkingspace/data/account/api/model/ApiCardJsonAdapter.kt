package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.Q01
import unnamed.Yr1
import unnamed.nY2
import unnamed.wZ0
import unnamed.x11

internal class ApiCardJsonAdapter(
  moshi: Yr1
) : wZ0<ApiCard>() {
  /**
   * Positions 0 to 5 here match the when branches in fromJson, so reordering this list means
   * renumbering those branches too.
   */
  private val options: Q01.a = Q01.a.a("id", "brand", "last4", "default",
      "expiry_month", "expiry_year")

  private val intAdapter: wZ0<Int> = moshi.f(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * This one string adapter serves brand, last4 and both expiry fields.
   */
  private val stringAdapter: wZ0<String> = moshi.f(String::class.java, emptySet(),
      "brand")

  private val booleanAdapter: wZ0<Boolean> = moshi.f(Boolean::class.javaPrimitiveType,
      emptySet(), "default")

  override fun fromJson(reader: Q01): ApiCard {
    var id: Int? = null
    var brand: String? = null
    var last4: String? = null
    var default: Boolean? = null
    var expiryMonth: String? = null
    var expiryYear: String? = null
    reader.n()
    while (reader.u()) {
      when (reader.F1(options)) {
        // Each branch throws on a JSON null, so no non-null property can end up holding null.
        0 -> id = intAdapter.fromJson(reader) ?: throw nY2.w("id", "id", reader)
        1 -> brand = stringAdapter.fromJson(reader) ?: throw nY2.w("brand", "brand",
            reader)
        2 -> last4 = stringAdapter.fromJson(reader) ?: throw nY2.w("last4", "last4",
            reader)
        3 -> default = booleanAdapter.fromJson(reader) ?: throw nY2.w("default",
            "default", reader)
        4 -> expiryMonth = stringAdapter.fromJson(reader) ?: throw nY2.w(
            "expiryMonth", "expiry_month", reader)
        5 -> expiryYear = stringAdapter.fromJson(reader) ?: throw nY2.w("expiryYear",
            "expiry_year", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.I1()
          reader.E()
        }
      }
    }
    reader.s()
    // Keys absent from the input are caught here; each throw names both the Kotlin property and
    // its JSON key.
    return ApiCard(
        id = id ?: throw nY2.o("id", "id", reader),
        brand = brand ?: throw nY2.o("brand", "brand", reader),
        last4 = last4 ?: throw nY2.o("last4", "last4", reader),
        default = default ?: throw nY2.o("default", "default", reader),
        expiryMonth = expiryMonth ?: throw nY2.o("expiryMonth", "expiry_month",
            reader),
        expiryYear = expiryYear ?: throw nY2.o("expiryYear", "expiry_year", reader)
    )
  }

  override fun toJson(writer: x11, value_: ApiCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.P0("id")
    intAdapter.toJson(writer, value_.id)
    writer.P0("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.P0("last4")
    stringAdapter.toJson(writer, value_.last4)
    writer.P0("default")
    booleanAdapter.toJson(writer, value_.default)
    writer.P0("expiry_month")
    stringAdapter.toJson(writer, value_.expiryMonth)
    writer.P0("expiry_year")
    stringAdapter.toJson(writer, value_.expiryYear)
    writer.v()
  }

  /**
   * Capacity 29 is 21 for the prefix, 7 for ApiCard and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ApiCard").append(')')
  }
}
