package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.PT2
import unnamed.Q01
import unnamed.Yr1
import unnamed.nY2
import unnamed.wZ0
import unnamed.x11

internal class ApiCardsResponseJsonAdapter(
  moshi: Yr1
) : wZ0<ApiCardsResponse>() {
  private val options: Q01.a = Q01.a.a("data")

  /**
   * Built for a List with ApiCard elements rather than a raw List.
   */
  private val listOfApiCardAdapter: wZ0<List<ApiCard>> =
      moshi.f(PT2.j(List::class.java, ApiCard::class.java), emptySet(),
      "data")

  override fun fromJson(reader: Q01): ApiCardsResponse {
    // Named data_ in the code and in error messages, while the JSON key stays data.
    var data_: List<ApiCard>? = null
    reader.n()
    while (reader.u()) {
      when (reader.F1(options)) {
        0 -> data_ = listOfApiCardAdapter.fromJson(reader) ?: throw nY2.w("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.I1()
          reader.E()
        }
      }
    }
    reader.s()
    return ApiCardsResponse(
        data = data_ ?: throw nY2.o("data_", "data", reader)
    )
  }

  override fun toJson(writer: x11, value_: ApiCardsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.P0("data")
    listOfApiCardAdapter.toJson(writer, value_.data)
    writer.v()
  }

  /**
   * Capacity 38 is 21 for the prefix, 16 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiCardsResponse").append(')')
  }
}
