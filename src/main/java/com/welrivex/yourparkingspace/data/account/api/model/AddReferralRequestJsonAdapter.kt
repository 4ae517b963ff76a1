package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.Q01
import unnamed.Yr1
import unnamed.nY2
import unnamed.wZ0
import unnamed.x11

internal class AddReferralRequestJsonAdapter(
  moshi: Yr1
) : wZ0<AddReferralRequest>() {
  /**
   * Position 0 in this list is the when branch for voucher in fromJson.
   */
  private val options: Q01.a = Q01.a.a("voucher")

  private val stringAdapter: wZ0<String> = moshi.f(String::class.java, emptySet(),
      "voucher")

  override fun fromJson(reader: Q01): AddReferralRequest {
    var voucher: String? = null
    reader.n()
    while (reader.u()) {
      when (reader.F1(options)) {
        // A JSON null for voucher throws here instead of being stored.
        0 -> voucher = stringAdapter.fromJson(reader) ?: throw nY2.w("voucher",
            "voucher", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.I1()
          reader.E()
        }
      }
    }
    reader.s()
    // A missing voucher key leaves the local null, so this throw fires.
    return AddReferralRequest(
        voucher = voucher ?: throw nY2.o("voucher", "voucher", reader)
    )
  }

  override fun toJson(writer: x11, value_: AddReferralRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.P0("voucher")
    stringAdapter.toJson(writer, value_.voucher)
    writer.v()
  }

  /**
   * Capacity 40 is 21 for the prefix, 18 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AddReferralRequest").append(')')
  }
}
