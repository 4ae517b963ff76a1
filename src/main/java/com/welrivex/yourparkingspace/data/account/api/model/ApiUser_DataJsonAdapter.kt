/*
 * Converts ApiUser.Data to and from a JSON object with snake_case keys. Reading collects fields in
 * any order into locals and builds the object only after the closing brace. The required fields
 * id, first_name, last_name and email fail the read when null or absent, while mobile and
 * user_status may be null or left out. A bit mask records which of those two keys were seen. When
 * either is missing, the class's synthetic defaults constructor is found once by reflection,
 * cached, and called so that the declared default applies instead of null.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiUser_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiUser.Data>() {
  /**
   * The order here fixes the indexes selectName returns, 0 for id through 5 for user_status, and
   * the when branches below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name",
      "last_name", "email", "mobile", "user_status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by first_name, last_name and email; a JSON null read through it comes back as null, so
   * the ?: checks below are what reject it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "firstName")

  /**
   * Shared by mobile and user_status, where a JSON null is kept as a valid value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "mobile")

  /**
   * Holds the synthetic constructor after its first lookup. Volatile makes a lookup done on one
   * thread visible to others, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiUser.Data>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiUser.Data").append(')') }

  override fun fromJson(reader: JsonReader): ApiUser.Data {
    // All 32 bits start set, and a set bit means the parameter at that position takes its default,
    // so bit 4 is mobile and bit 5 is user_status.
    var mask0 = -1
    var id: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var mobile: String? = null
    var userStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required key throws at once, naming both the Kotlin property and the
          // JSON key.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "first_name", reader)
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "last_name", reader)
        }
        3 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        4 -> {
          mobile = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is kept
          // rather than replaced by the default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          userStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with bits 4 and 5 cleared, which is true only when both mobile and
    // user_status appeared. In either branch, missingProperty catches required keys that never
    // appeared.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiUser.Data(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        mobile = mobile,
        userStatus = userStatus
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor; use the local mask0 variable.
      val localConstructor: Constructor<ApiUser.Data> = this.constructorRef ?:
          ApiUser.Data::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: if only mobile was present, mask0 is 0xffffffef, bit 5 stays set and userStatus
      // takes its declared default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
          lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          mobile,
          userStatus,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all six keys in declaration order; for a null mobile or user_status, the writer's
   * serializeNulls setting decides whether the pair appears.
   */
  override fun toJson(writer: JsonWriter, value_: ApiUser.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("user_status")
    nullableStringAdapter.toJson(writer, value_.userStatus)
    writer.endObject()
  }
}
