package com.welrivex.yourparkingspace.auth.data.api.model

import unnamed.Q01
import unnamed.Yr1
import unnamed.nY2
import unnamed.wZ0
import unnamed.x11

@Suppress("unused")
public class UpdateUserDetailsRequestJsonAdapter(moshi: Yr1) : wZ0<UpdateUserDetailsRequest>() {
  public override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(").append("UpdateUserDetailsRequest").append(')') }

  @JvmField
  public val options: Q01.a = Q01.a.a("first_name", "last_name", "email",
      "mobile")

  /**
   * One adapter serves all four fields, since each is a non-null String.
   */
  @JvmField
  public val stringAdapter: wZ0<String> = moshi.f(String::class.java, emptySet(),
      "firstName")

  public override fun fromJson(reader: Q01): UpdateUserDetailsRequest {
    reader.n()
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var mobile: String? = null
    while (reader.u()) {
      when (reader.F1(options)) {
        -1 -> {
          reader.I1()
          reader.E()
        }
        // Every field is required. An explicit null fails inside the loop, and a missing key fails
        // after it, at construction.
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw nY2.w("firstName",
            "first_name", reader)
        1 -> lastName = stringAdapter.fromJson(reader) ?: throw nY2.w("lastName", "last_name",
            reader)
        2 -> email = stringAdapter.fromJson(reader) ?: throw nY2.w("email", "email", reader)
        3 -> mobile = stringAdapter.fromJson(reader) ?: throw nY2.w("mobile", "mobile", reader)
        else -> {
        }
      }
    }
    reader.s()
    return UpdateUserDetailsRequest(
        firstName = firstName ?: throw nY2.o("firstName", "first_name", reader),
        lastName = lastName ?: throw nY2.o("lastName", "last_name", reader),
        email = email ?: throw nY2.o("email", "email", reader),
        mobile = mobile ?: throw nY2.o("mobile", "mobile", reader)
    )
  }

  public override fun toJson(writer: x11, value_: UpdateUserDetailsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written on every call, in the same order as options.
    writer.m()
    writer.P0("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.P0("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.P0("email")
    stringAdapter.toJson(writer, value_.email)
    writer.P0("mobile")
    stringAdapter.toJson(writer, value_.mobile)
    writer.v()
  }
}
