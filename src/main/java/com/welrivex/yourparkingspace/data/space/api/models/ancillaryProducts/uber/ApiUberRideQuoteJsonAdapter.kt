/*
 * Reads and writes ApiUberRideQuote as a JSON object through Moshi, using child adapters fetched
 * once from the supplied Moshi instance. Reading matches each key against a fixed name table and
 * keeps values in nullable locals. Only after the whole object is consumed does it check that all
 * six fields were seen and build the model. Writing emits the same six keys in a fixed order and
 * nests the fare through its own adapter.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

class ApiUberRideQuoteJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUberRideQuote>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches 0 to 5
   * depend on this order; reordering the list without renumbering them would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "capacity",
      "reservable", "quote")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "capacity")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "reservable")

  private val apiUberRideFareAdapter: JsonAdapter<ApiUberRideFare> =
      moshi.adapter<ApiUberRideFare>(ApiUberRideFare::class.java, emptySet(), "quote")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiUberRideQuote").append(')')
  }

  override fun fromJson(reader: JsonReader): ApiUberRideQuote {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var capacity: Int? = null
    var reservable: Boolean? = null
    var quote: ApiUberRideFare? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value. An explicit JSON null for any known
      // key throws at once rather than leaving the field unset.
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
            image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        }
        3 -> {
            capacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capacity",
            "capacity", reader)
        }
        4 -> {
            reservable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservable",
            "reservable", reader)
        }
        5 -> {
            quote = apiUberRideFareAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quote",
            "quote", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which surfaces here as a missing-property
    // error; for example, an object lacking capacity fails even when all other keys are present.
    return ApiUberRideQuote(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        capacity = capacity ?: throw Util.missingProperty("capacity", "capacity",
        reader),
        reservable = reservable ?: throw Util.missingProperty("reservable", "reservable", reader),
        quote = quote ?: throw Util.missingProperty("quote", "quote", reader)
    )
  }

  /**
   * Only non-null objects are written; wrapping the adapter with nullSafe makes a null come out as
   * JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: ApiUberRideQuote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("capacity")
    intAdapter.toJson(writer, value_.capacity)
    writer.name("reservable")
    booleanAdapter.toJson(writer, value_.reservable)
    writer.name("quote")
    apiUberRideFareAdapter.toJson(writer, value_.quote)
    writer.endObject()
  }
}
