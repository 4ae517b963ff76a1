/*
 * Converts ApiLtPlan to and from JSON with four required keys: interval_count, plan, price and
 * deposit. fromJson reads each key into a nullable local and fails on an explicit null. After the
 * object ends it fails if any key was absent, so only complete plans are built. toJson writes the
 * four keys in the same fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiLtPlanJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLtPlan>() {

  private val options: JsonReader.Options = JsonReader.Options.of("interval_count", "plan", "price",
      "deposit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "intervalCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "plan")

  /**
   * This one adapter is shared by price and deposit, both plain Double values.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "price")

  override fun toString(): String = "GeneratedJsonAdapter(ApiLtPlan)"

  override fun fromJson(reader: JsonReader): ApiLtPlan {
    reader.beginObject()

    var intervalCount: Int? = null
    var plan: String? = null
    var price: Double? = null
    var deposit: Double? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch turns a JSON null into an unexpectedNull error naming both the property and
        // its JSON key, such as intervalCount and interval_count.
        0 -> intervalCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("intervalCount", "interval_count", reader)

        1 -> plan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan", "plan",
            reader)

        2 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)

        3 -> deposit = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deposit",
            "deposit", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-value checks run in parameter order, so with both plan and price absent the
    // error names plan.
    return ApiLtPlan(
      intervalCount = intervalCount ?: throw Util.missingProperty("intervalCount", "interval_count",
          reader),
      plan = plan ?: throw Util.missingProperty("plan", "plan", reader),
      price = price ?: throw Util.missingProperty("price", "price", reader),
      deposit = deposit ?: throw Util.missingProperty("deposit", "deposit", reader)
    )
  }

  /**
   * A null value throws here; callers that need null output must use the nullSafe wrapper named in
   * the message.
   */
  override fun toJson(writer: JsonWriter, value_: ApiLtPlan?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interval_count")
    intAdapter.toJson(writer, value_.intervalCount)

    writer.name("plan")
    stringAdapter.toJson(writer, value_.plan)

    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)

    writer.name("deposit")
    doubleAdapter.toJson(writer, value_.deposit)

    writer.endObject()
  }
}
