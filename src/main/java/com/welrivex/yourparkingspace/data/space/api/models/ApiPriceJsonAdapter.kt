/*
 * Reads and writes ApiPrice JSON objects with four optional number keys. fromJson parses each
 * known key into a nullable Double, records its presence in a bitmask and then picks a
 * constructor. toJson writes all four keys in option order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiPriceJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPrice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("new", "old", "serviceFee",
      "arrangementFee")

  /**
   * Uses the boxed Double type so that JSON null can be read and written for any of the four
   * amounts.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "new")

  @Volatile
  private var constructorRef: Constructor<ApiPrice>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiPrice").append(')') }

  public override fun fromJson(reader: JsonReader): ApiPrice {
    var new: Double? = null
    var old: Double? = null
    var serviceFee: Double? = null
    var arrangementFee: Double? = null
    // Bits 0 to 3 stand for new, old, serviceFee and arrangementFee; each starts set and is
    // cleared when its key appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          new = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          old = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          serviceFee = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          arrangementFee = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader on the next key, so unknown
          // fields are passed over without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all four keys are present the mask is 0xfffffff0. If only new and old arrived it is
    // 0xfffffffc, and the set bits 2 and 3 make the constructor use the defaults for serviceFee
    // and arrangementFee.
    if (mask0 == 0xfffffff0.toInt()) {
      return ApiPrice(
          new = new,
          old = old,
          serviceFee = serviceFee,
          arrangementFee = arrangementFee
      )
    } else {
      val localConstructor = this.constructorRef
          ?: ApiPrice::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(new, old, serviceFee, arrangementFee, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApiPrice?): Unit {
    // A null input is refused rather than written; callers who need JSON null wrap the adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new")
    nullableDoubleAdapter.toJson(writer, value_.new)
    writer.name("old")
    nullableDoubleAdapter.toJson(writer, value_.old)
    writer.name("serviceFee")
    nullableDoubleAdapter.toJson(writer, value_.serviceFee)
    writer.name("arrangementFee")
    nullableDoubleAdapter.toJson(writer, value_.arrangementFee)
    writer.endObject()
  }
}
