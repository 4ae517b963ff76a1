/*
 * Converts ApiTextValue to and from a JSON object with the string keys value and text. fromJson
 * records in a two-bit mask which keys appeared. With both present it calls the constructor
 * directly; otherwise it calls Kotlin's synthetic default-argument constructor through a handle
 * kept in constructorRef after the first lookup, so absent keys take the declared null defaults.
 * toJson writes both keys in a fixed order and throws on a null object.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ApiTextValueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiTextValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<ApiTextValue>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiTextValue").append(')') }

  override fun fromJson(reader: JsonReader): ApiTextValue? {
    var value: String? = null
    var text: String? = null
    // Bit 0 tracks value and bit 1 tracks text. A key that appears clears its bit even when its
    // JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has both low bits cleared. For the input {"text":"A"} the mask is 0xfffffffe, so
    // the synthetic constructor sees bit 0 set and gives value its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return ApiTextValue(
        `value` = value,
        text = text
      )
    }
    return run {
      val localConstructorRef = this.constructorRef
      val localRes = if (localConstructorRef == null) {
        val tmp = ApiTextValue::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = tmp
        tmp
      } else localConstructorRef
      return@run localRes.newInstance(
        value,
        text,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiTextValue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
