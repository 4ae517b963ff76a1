/*
 * Reads and writes ApiReferral as a JSON object keyed id, code, name and checkout_label. The id
 * goes through a nullable Int adapter, and the three string keys share one nullable String
 * adapter. Each key that is read clears its bit in mask0. The final mask decides whether the plain
 * constructor or the cached reflective defaults constructor builds the result.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNNECESSARY_NOT_NULL_ASSERTION"

)
public class ApiReferralJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiReferral>() {
  /**
   * checkout_label is the JSON key for the label property; its index 3 matches the fourth branch
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name",
      "checkout_label")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<ApiReferral>? = null

  /**
   * 33 is the prefix length of 21, plus the 11-letter class name, plus ')'.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiReferral").append(')') 
  }

  override fun fromJson(reader: JsonReader): ApiReferral {
    var id: Int? = null
    var code: String? = null
    var name: String? = null
    var label: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // code
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          // label
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four keys present gives 0xfffffff0. A body with only id and code ends at 0xfffffffc, so
    // name and label keep their default of null.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiReferral(
        id = id,
        code = code,
        name = name,
        label = label
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ApiReferral> = this.constructorRef ?:
          ApiReferral::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          code,
          name,
          label,
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiReferral?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output carries the key checkout_label, not label, so a written object reads back through
    // fromJson to the same values.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("checkout_label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.endObject()
  }
}
