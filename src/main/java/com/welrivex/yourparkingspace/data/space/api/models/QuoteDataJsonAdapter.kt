/*
 * Converts QuoteData to and from JSON objects with the keys value and warning. fromJson treats
 * value as required and throws when it is absent or when its adapter yields null, while warning is
 * optional. A bitmask records whether warning appeared, so a missing warning gets its default
 * through the defaults constructor, found by reflection. toJson writes both keys in order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class QuoteDataJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "warning")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "warning")

  @Volatile
  private var constructorRef: Constructor<QuoteData>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(QuoteData)"

  public override fun fromJson(reader: JsonReader): QuoteData {
    var `value`: Double? = null
    var `warning`: String? = null
    // Only bit 1, for warning, is ever cleared; bit 0 stays set because value has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // value clears no mask bit, since it has no default, and a null from its adapter is
          // turned into an error that names value.
          `value` = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        1 -> {
          `warning` = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffd only when warning was present. For example, {"value": 2.5} leaves
    // mask0 at -1, so the defaults constructor runs and fills in warning. A missing value throws
    // missingProperty on either path.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set
      @Suppress("UNCHECKED_CAST")
      return QuoteData(
        `value` = `value` ?: throw Util.missingProperty("value__", "value", reader),
        `warning` = `warning`
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<QuoteData> = this.constructorRef ?:
        QuoteData::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // value is a primitive double in this constructor's signature, so it must be resolved to a
    // non-null number before the call.
    return localConstructor.newInstance(
        `value` ?: throw Util.missingProperty("value__", "value", reader),
        `warning`,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: QuoteData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)
    writer.name("warning")
    nullableStringAdapter.toJson(writer, value_.warning)
    writer.endObject()
  }
}
