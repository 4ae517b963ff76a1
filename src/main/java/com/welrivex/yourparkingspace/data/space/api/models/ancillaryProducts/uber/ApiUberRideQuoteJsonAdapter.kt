package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber

import unnamed.Q01
import unnamed.Yr1
import unnamed.nY2
import unnamed.wZ0
import unnamed.x11

class ApiUberRideQuoteJsonAdapter(moshi: Yr1) : wZ0<ApiUberRideQuote>() {
  /**
   * The index of each name here is the branch number matched in fromJson, so reordering these
   * names means reordering the branches.
   */
  private val options: Q01.a = Q01.a.a("id", "name", "image", "capacity",
      "reservable", "quote")

  private val stringAdapter: wZ0<String> = moshi.f<String>(String::class.java,
      emptySet(), "id")

  private val intAdapter: wZ0<Int> = moshi.f<Int>(Int::class.javaPrimitiveType,
      emptySet(), "capacity")

  private val booleanAdapter: wZ0<Boolean> = moshi.f<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "reservable")

  private val apiUberRideFareAdapter: wZ0<ApiUberRideFare> =
      moshi.f<ApiUberRideFare>(ApiUberRideFare::class.java, emptySet(), "quote")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiUberRideQuote").append(')')
  }

  override fun fromJson(reader: Q01): ApiUberRideQuote {
    // Each field stays null until its key is read. A key that appears twice keeps the last value.
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var capacity: Int? = null
    var reservable: Boolean? = null
    var quote: ApiUberRideFare? = null
    reader.n()
    while (reader.u()) {
      when (reader.F1(options)) {
        0 -> {
            // A key that is present with a JSON null throws immediately rather than leaving the
            // field unset.
            id = stringAdapter.fromJson(reader) ?: throw nY2.w("id", "id", reader)
        }
        1 -> {
            name = stringAdapter.fromJson(reader) ?: throw nY2.w("name", "name", reader)
        }
        2 -> {
            image = stringAdapter.fromJson(reader) ?: throw nY2.w("image", "image",
            reader)
        }
        3 -> {
            capacity = intAdapter.fromJson(reader) ?: throw nY2.w("capacity",
            "capacity", reader)
        }
        4 -> {
            reservable = booleanAdapter.fromJson(reader) ?: throw nY2.w("reservable",
            "reservable", reader)
        }
        5 -> {
            quote = apiUberRideFareAdapter.fromJson(reader) ?: throw nY2.w("quote",
            "quote", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.I1()
          // Branch -1 covers names outside the options list. Their values are skipped, so extra
          // keys do not fail the parse.
          reader.E()
        }
      }
    }
    reader.s()
    // Every field is required with no default. A key absent from the object throws here, after the
    // whole object has been read.
    return ApiUberRideQuote(
        id = id ?: throw nY2.o("id", "id", reader),
        name = name ?: throw nY2.o("name", "name", reader),
        image = image ?: throw nY2.o("image", "image", reader),
        capacity = capacity ?: throw nY2.o("capacity", "capacity",
        reader),
        reservable = reservable ?: throw nY2.o("reservable", "reservable", reader),
        quote = quote ?: throw nY2.o("quote", "quote", reader)
    )
  }

  override fun toJson(writer: x11, value_: ApiUberRideQuote?) {
    // Null is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    // Keys are written in the same order as the options list.
    writer.P0("id")
    stringAdapter.toJson(writer, value_.id)
    writer.P0("name")
    stringAdapter.toJson(writer, value_.name)
    writer.P0("image")
    stringAdapter.toJson(writer, value_.image)
    writer.P0("capacity")
    intAdapter.toJson(writer, value_.capacity)
    writer.P0("reservable")
    booleanAdapter.toJson(writer, value_.reservable)
    writer.P0("quote")
    apiUberRideFareAdapter.toJson(writer, value_.quote)
    writer.v()
  }
}
