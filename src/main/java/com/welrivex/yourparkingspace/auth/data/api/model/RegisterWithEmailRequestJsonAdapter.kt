package com.welrivex.yourparkingspace.auth.data.api.model

import java.lang.reflect.Constructor

import unnamed.Q01
import unnamed.Yr1
import unnamed.nY2
import unnamed.wZ0
import unnamed.x11

@Suppress("unused")
public class RegisterWithEmailRequestJsonAdapter(moshi: Yr1) : wZ0<RegisterWithEmailRequest>() {
  public override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(").append("RegisterWithEmailRequest").append(')') }

  @JvmField
  public val options: Q01.a = Q01.a.a("email", "password", "first_name",
      "last_name", "mobile", "marketing_consent_given")

  @JvmField
  public val stringAdapter: wZ0<String> = moshi.f(String::class.java, emptySet(),
      "email")

  @JvmField
  public val nameAdapter: wZ0<String?> = moshi.f(String::class.java, emptySet(),
      "firstName")

  @JvmField
  public val booleanAdapter: wZ0<Boolean> = moshi.f(Boolean::class.javaPrimitiveType,
      emptySet(), "marketingConsent")

  @Volatile
  @JvmField
  public var constructorCache: Constructor<RegisterWithEmailRequest>? = null

  public override fun fromJson(reader: Q01): RegisterWithEmailRequest {
    var marketingConsent: Boolean? = false
    reader.n()
    // One bit per constructor parameter. It starts with every bit set, and reading an optional
    // field clears its bit: first_name bit 2, last_name 3, mobile 4, marketing_consent_given 5.
    var mask0: Int = -1
    var email: String? = null
    var password: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var mobile: String? = null
    while (reader.u()) {
      when (reader.F1(options)) {
        -1 -> {
          reader.I1()
          reader.E()
        }
        0 -> email = stringAdapter.fromJson(reader) ?: throw nY2.w("email", "email", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw nY2.w("password", "password", reader)
        2 -> {
          firstName = nameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lastName = nameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          mobile = nameAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // A null consent value throws here, so the later !! never meets null.
          marketingConsent = booleanAdapter.fromJson(reader) ?: throw nY2.w("marketingConsent",
              "marketing_consent_given", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        else -> {
        }
      }
    }
    reader.s()
    // This is -1 with bits 2 to 5 cleared, so every defaulted field was present and the plain
    // constructor can run. Bits 0 and 1 are never cleared; email and password are null-checked
    // instead.
    if (mask0 == 0xffffffc3.toInt()) {
      return RegisterWithEmailRequest(
        email = email ?: throw nY2.o("email", "email", reader),
        password = password ?: throw nY2.o("password", "password", reader),
        firstName = firstName,
        lastName = lastName,
        mobile = mobile,
        marketingConsent = marketingConsent!!
      )
    }
    // Otherwise the default-argument constructor runs, and each bit still set makes it default
    // that parameter. For example, only email, password and first_name give mask 0xfffffffb.
    val localConstructor: Constructor<RegisterWithEmailRequest> = this.constructorCache ?:
        RegisterWithEmailRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, nY2.c).also {
        // Concurrent first calls may each look it up; the last write stays.
        this.constructorCache = it
    }
    return localConstructor.newInstance(
      email ?: throw nY2.o("email", "email", reader),
      password ?: throw nY2.o("password", "password", reader),
      firstName,
      lastName,
      mobile,
      marketingConsent,
      mask0,
      null
    )
  }

  public override fun toJson(writer: x11, value_: RegisterWithEmailRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.P0("email")
    stringAdapter.toJson(writer, value_.email)
    writer.P0("password")
    stringAdapter.toJson(writer, value_.password)
    writer.P0("first_name")
    nameAdapter.toJson(writer, value_.firstName)
    writer.P0("last_name")
    nameAdapter.toJson(writer, value_.lastName)
    writer.P0("mobile")
    nameAdapter.toJson(writer, value_.mobile)
    writer.P0("marketing_consent_given")
    booleanAdapter.toJson(writer, value_.marketingConsent)
    writer.v()
  }
}
