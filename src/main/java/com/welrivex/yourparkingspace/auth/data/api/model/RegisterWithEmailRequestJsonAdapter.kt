/*
 * Converts RegisterWithEmailRequest to and from a JSON object whose snake_case keys map to its six
 * properties. fromJson reads values into locals and uses mask0 to track which of the four optional
 * keys appeared. It then calls either the plain constructor or a reflective defaults constructor,
 * which is cached in constructorCache. toJson writes all six keys in a fixed order.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

@Suppress("unused")
public class RegisterWithEmailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterWithEmailRequest>() {
  public override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(").append("RegisterWithEmailRequest").append(')') }

  /**
   * Each key's index here is the branch number matched in fromJson's when, so reordering this list
   * means renumbering those branches.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("email", "password", "first_name",
      "last_name", "mobile", "marketing_consent_given")

  @JvmField
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * One adapter is shared by first_name, last_name and mobile, and its results are stored without
   * a null check.
   */
  @JvmField
  public val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  @JvmField
  public val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "marketingConsent")

  /**
   * Holds the reflective constructor after its first lookup; if two threads race, both just repeat
   * the lookup.
   */
  @Volatile
  @JvmField
  public var constructorCache: Constructor<RegisterWithEmailRequest>? = null

  public override fun fromJson(reader: JsonReader): RegisterWithEmailRequest {
    // Starts as false so a non-null value can be passed when the key is absent; the set mask bit
    // then makes the defaults constructor ignore it.
    var marketingConsent: Boolean? = false
    reader.beginObject()
    // All bits start set, and each optional key that is found clears its own bit: 2 first_name, 3
    // last_name, 4 mobile, 5 marketing_consent_given.
    var mask0: Int = -1
    var email: String? = null
    var password: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var mobile: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields never fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value; an explicit null throws at once, while an
        // absent key is reported only after the loop.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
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
          marketingConsent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketingConsent",
              "marketing_consent_given", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // This value is -1 with bits 2 to 5 cleared, meaning every optional key appeared. For example,
    // only email, password and first_name gives 0xfffffffb, which takes the reflective path.
    if (mask0 == 0xffffffc3.toInt()) {
      return RegisterWithEmailRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        firstName = firstName,
        lastName = lastName,
        mobile = mobile,
        marketingConsent = marketingConsent!!
      )
    }
    // Kotlin's defaults constructor takes the normal parameters plus the mask and a marker; each
    // set bit makes that parameter use its default.
    val localConstructor: Constructor<RegisterWithEmailRequest> = this.constructorCache ?:
        RegisterWithEmailRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
    }
    return localConstructor.newInstance(
      email ?: throw Util.missingProperty("email", "email", reader),
      password ?: throw Util.missingProperty("password", "password", reader),
      firstName,
      lastName,
      mobile,
      marketingConsent,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RegisterWithEmailRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("first_name")
    nameAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nameAdapter.toJson(writer, value_.lastName)
    writer.name("mobile")
    nameAdapter.toJson(writer, value_.mobile)
    writer.name("marketing_consent_given")
    booleanAdapter.toJson(writer, value_.marketingConsent)
    writer.endObject()
  }
}
