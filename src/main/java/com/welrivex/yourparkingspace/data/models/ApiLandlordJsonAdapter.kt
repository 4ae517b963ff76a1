/*
 * Reads and writes ApiLandlord objects as JSON through Moshi, mapping the snake_case keys in
 * options to five nullable string properties. fromJson walks the object once. It stores each known
 * value and clears that key's bit in a mask. It then uses the plain constructor when every key was
 * seen, or the cached defaults constructor otherwise. toJson writes the five keys back in a fixed
 * order, and both directions share the one nullable string adapter.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLandlordJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLandlord>() {

  /**
   * Holds the defaults constructor, looked up on first need and then reused; volatile so other
   * threads see the stored reference, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiLandlord>? = null

  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must match this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "first_name", "last_name", "email", "mobile",
    "profile_image_url"
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "firstName")

  override fun toString(): String = "GeneratedJsonAdapter(ApiLandlord)"

  override fun fromJson(reader: JsonReader): ApiLandlord {
    reader.beginObject()

    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var mobile: String? = null
    var profileImageUrl: String? = null
    // Each set bit marks a property that takes its default value.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 records that first_name was present even when its value is a JSON null,
          // so an explicit null is kept instead of the default; a repeated key overwrites the
          // earlier value.
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }

        3 -> {
          mobile = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }

        4 -> {
          profileImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with bits 0 to 4 cleared, meaning all five keys appeared; with only first_name and
    // email present the mask would be -6 and the defaults path is taken.
    if (mask0 == -32) {
      // All properties were read, so no defaults are needed.
      return ApiLandlord(
        firstName = firstName,
        lastName = lastName,
        email = email,
        mobile = mobile,
        profileImageUrl = profileImageUrl
      )
    }
    // Use the synthetic defaults constructor for the missing properties.
    val localConstructor: Constructor<ApiLandlord> = this.constructorRef
      ?: ApiLandlord::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
      firstName,
      lastName,
      email,
      mobile,
      profileImageUrl,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiLandlord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)

    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)

    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)

    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)

    writer.name("profile_image_url")
    nullableStringAdapter.toJson(writer, value_.profileImageUrl)

    writer.endObject()
  }
}
