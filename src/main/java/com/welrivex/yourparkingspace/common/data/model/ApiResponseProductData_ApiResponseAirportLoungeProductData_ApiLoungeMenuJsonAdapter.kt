/*
 * Converts a lounge menu, with its drinks, extras and food entries, to and from a JSON object. All
 * three fields are strings and all are optional. So fromJson never fails on a missing or null
 * field, and toJson always writes the three keys in the same order.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class
    ApiResponseProductData_ApiResponseAirportLoungeProductData_ApiLoungeMenuJsonAdapter(moshi:
    Moshi) : JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiLoungeMenu>() {

  private val options: JsonReader.Options = JsonReader.Options.of("drinks",
      "extras", "food")
  // The drinks, extras and food fields are all strings, so this one adapter serves all three.
  private val drinksAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "drinks")

  override fun fromJson(reader: JsonReader):
      ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiLoungeMenu {
    var drinks_: String? = null
    var extras_: String? = null
    var food_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is drinks, 1 is extras and 2 is food, following the order in options. If a key
      // appears twice, the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> drinks_ = drinksAdapter.fromJson(reader)
        1 -> extras_ = drinksAdapter.fromJson(reader)
        2 -> food_ = drinksAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiLoungeMenu(drinks_, extras_,
        food_)
  }

  // Passing null throws here, so a nullable menu has to go through nullSafe().
  override fun toJson(writer: JsonWriter,
      value_: ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiLoungeMenu?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drinks")
    drinksAdapter.toJson(writer, value_.drinks)
    writer.name("extras")
    drinksAdapter.toJson(writer, value_.extras)
    writer.name("food")
    drinksAdapter.toJson(writer, value_.food)
    writer.endObject()
  }

  // The capacity of 94 is 21 prefix characters plus the 72-character type name plus the closing
  // parenthesis.
  override fun toString(): String =
      buildString(94) {
          append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiLoungeMenu").append(')') }
}
