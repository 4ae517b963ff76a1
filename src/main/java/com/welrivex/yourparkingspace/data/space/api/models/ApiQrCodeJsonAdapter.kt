/*
 * Reads and writes ApiQrCode as a JSON object with the keys type and data. One nullable string
 * adapter serves both keys. Keys seen while reading clear bits 0 and 1 of mask0, and the mask then
 * selects between the direct constructor and the reflective defaults constructor.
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
public class ApiQrCodeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiQrCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<ApiQrCode>? = null

  /**
   * 31 is the length of the 21-character prefix, the nine-letter class name and ')'.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ApiQrCode").append(')') 
  }

  override fun fromJson(reader: JsonReader): ApiQrCode {
    var type: String? = null
    var data: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // type
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // data
          data = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both keys were present. A body with only type ends at 0xfffffffe, which
    // leaves bit 1 set, so data takes its default of null. Unknown keys are skipped and do not
    // affect the mask.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiQrCode(
        type = type,
        data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ApiQrCode> = this.constructorRef ?:
          ApiQrCode::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
          type,
          data,
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiQrCode?) {
    // Writing a null ApiQrCode throws; callers that need null output wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("data")
    nullableStringAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
