package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.Q01
import unnamed.Yr1
import unnamed.wZ0
import unnamed.x11

internal class ApiCardResponseJsonAdapter(
  moshi: Yr1
) : wZ0<ApiCardResponse>() {
  private val options: Q01.a = Q01.a.a("data",
      "setup_intent_client_secret")

  /**
   * Nullable adapter types let data and the secret be null without throwing.
   */
  private val apiCardAdapter: wZ0<ApiCard?> = moshi.f(ApiCard::class.java, emptySet(),
      "data")

  private val stringAdapter: wZ0<String?> = moshi.f(String::class.java, emptySet(),
      "setupIntentClientSecret")

  override fun fromJson(reader: Q01): ApiCardResponse {
    var data: ApiCard? = null
    var setupIntentClientSecret: String? = null
    reader.n()
    while (reader.u()) {
      when (reader.F1(options)) {
        // No null checks here: a JSON null or a missing key leaves the field null.
        0 -> data = apiCardAdapter.fromJson(reader)
        1 -> setupIntentClientSecret = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.I1()
          reader.E()
        }
      }
    }
    reader.s()
    // Unlike the adapters for required fields, nothing here throws for absent keys.
    return ApiCardResponse(
        data = data,
        setupIntentClientSecret = setupIntentClientSecret
    )
  }

  override fun toJson(writer: x11, value_: ApiCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.P0("data")
    apiCardAdapter.toJson(writer, value_.data)
    writer.P0("setup_intent_client_secret")
    stringAdapter.toJson(writer, value_.setupIntentClientSecret)
    writer.v()
  }

  /**
   * Capacity 37 is 21 for the prefix, 15 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiCardResponse").append(')')
  }
}
