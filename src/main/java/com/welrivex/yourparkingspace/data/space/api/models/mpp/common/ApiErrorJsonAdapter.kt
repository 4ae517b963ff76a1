/*
 * Reads and writes ApiError as a JSON object with the keys type, code, message and field. fromJson
 * collects values into nullable locals, skipping unknown keys, and then requires the three
 * non-null strings. Whether the field key appeared picks between a direct constructor call and a
 * reflective call to the defaults constructor, cached in constructorRef. The reflective call lets
 * ApiError's own default for field apply when the key is absent.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class ApiErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "code", "message",
      "field")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "field")

  @Volatile
  private var constructorRef: Constructor<ApiError>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiError").append(')') }

  override fun fromJson(reader: JsonReader): ApiError {
    var type: String? = null
    var code: String? = null
    var message: String? = null
    var field: String? = null
    // All bits start set; only bit 3, for field (parameter index 3), is ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for type, code or message fails at once; a missing key fails only after the
        // object ends.
        0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message",
            reader)
        3 -> {
          field = nullableStringAdapter.fromJson(reader)
          // -1 and 0xfffffff7 gives 0xfffffff7. This is done for explicit nulls too, so a null
          // field that is present stays null rather than being defaulted.
          mask = mask and 0xfffffff7.toInt()
        }
        else -> { }
      }
    }
    reader.endObject()
    if (mask == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiError(
          type = type ?: throw missingProperty("type", "type", reader),
          code = code ?: throw missingProperty("code", "code", reader),
          message = message ?: throw missingProperty("message", "message", reader),
          field = field
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiError> = this.constructorRef ?:
          ApiError::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A mask still at -1 means field takes its declared default; the trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          type ?: throw missingProperty("type", "type", reader),
          code ?: throw missingProperty("code", "code", reader),
          message ?: throw missingProperty("message", "message", reader),
          field,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("field")
    nullableStringAdapter.toJson(writer, value_.field)
    writer.endObject()
  }
}
