/*
 * Converts UpdateMppPurchaseRequest to and from a JSON object holding ends_at and payment, both of
 * which are required. Reading matches keys by their index in options, skips unknown keys, and
 * throws for a null value or a missing key. Writing emits both keys in the same order. Since
 * neither property is optional, no mask is tracked and the constructor is always called directly.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateMppPurchaseRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateMppPurchaseRequest>() {
  /**
   * Index 0 fills endsAt and index 1 fills payment in the when inside fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ends_at", "payment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "endsAt")

  private val mppPaymentRequestAdapter: JsonAdapter<MppPaymentRequest> =
      moshi.adapter(MppPaymentRequest::class.java, emptySet(), "payment")

  override fun toString(): String = "GeneratedJsonAdapter(" + "UpdateMppPurchaseRequest" + ")"

  override fun fromJson(reader: JsonReader): UpdateMppPurchaseRequest {
    var endsAt: String? = null
    var payment: MppPaymentRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once, and the error names both the property and the JSON key.
        0 -> endsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endsAt",
            "ends_at", reader)
        1 -> payment = mppPaymentRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment",
            "payment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are consumed along with their values, so extra fields are ignored
          // instead of causing a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are only known once the whole object has been read, so they are checked here
    // rather than in the loop.
    return UpdateMppPurchaseRequest(
        endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader),
        payment = payment ?: throw Util.missingProperty("payment", "payment", reader)
    )
  }

  /**
   * Writes a non-null value only; both fields are always emitted because neither can be null.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateMppPurchaseRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ends_at")
    stringAdapter.toJson(writer, value_.endsAt)
    writer.name("payment")
    mppPaymentRequestAdapter.toJson(writer, value_.payment)
    writer.endObject()
  }
}
