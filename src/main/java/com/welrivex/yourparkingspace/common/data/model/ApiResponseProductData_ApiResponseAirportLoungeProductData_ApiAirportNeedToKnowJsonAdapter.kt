/*
 * Converts the lounge "need to know" section, with its children, dress code and facilities
 * entries, to and from a JSON object. fromJson fills three nullable locals in whatever order the
 * keys arrive and skips unknown keys. toJson writes all three keys back in a fixed order. No field
 * is required, so an empty JSON object gives an instance with every field null.
 */
package com.welrivex.yourparkingspace.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class
    ApiResponseProductData_ApiResponseAirportLoungeProductData_ApiAirportNeedToKnowJsonAdapter(moshi:
    Moshi) : JsonAdapter<ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportNeedToKnow>()
{
  // The index of each name must match the branch numbers in fromJson: 0 is children, 1 is
  // dressCode and 2 is facilities.
  private val options: JsonReader.Options = JsonReader.Options.of("children",
      "dressCode", "facilities")
  // The children and dressCode fields are both strings, so this one adapter reads and writes both.
  private val childrenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "children")
  private val facilitiesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "facilities")

  // A capacity of 101 covers 21 prefix characters, the 79-character type name and the closing
  // parenthesis.
  override fun toString(): String =
      buildString(101) {
          append("GeneratedJsonAdapter(").append("ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportNeedToKnow").append(')') }

  override fun fromJson(reader: JsonReader):
      ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportNeedToKnow {
    var children_: String? = null
    var dressCode_: String? = null
    var facilities_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> children_ = childrenAdapter.fromJson(reader)
        1 -> dressCode_ = childrenAdapter.fromJson(reader)
        2 -> facilities_ = facilitiesAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // A missing key or a JSON null both leave the field null, and this is accepted without an
    // error.
    return ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportNeedToKnow(children_,
        dressCode_, facilities_) }

  override fun toJson(writer: JsonWriter,
      value_:
      ApiResponseProductData.ApiResponseAirportLoungeProductData.ApiAirportNeedToKnow?) {
    // A null value cannot be written as an object, so callers must use nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("children")
    childrenAdapter.toJson(writer, value_.children)
    writer.name("dressCode")
    childrenAdapter.toJson(writer, value_.dressCode)
    writer.name("facilities")
    facilitiesAdapter.toJson(writer, value_.facilities)
    writer.endObject()
  }
}
