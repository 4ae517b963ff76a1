/*
 * Converts MppPaymentRequest to and from a JSON object with the keys quote_id, amount,
 * payment_method and payment_method_data, passing each value to a Moshi adapter for its type.
 * fromJson reads each known key into a local, skips unknown names, and records in a bit mask
 * whether payment_method was seen. It then builds the object either with the plain constructor or
 * with a reflective constructor that lets Kotlin fill in payment_method's default. The cached
 * reflective constructor is the only state kept between calls. toJson always writes all four keys
 * in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MppPaymentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MppPaymentRequest>() {
  /**
   * The position of each name is the index that selectName returns, so it must match the 0 to 3
   * branches in fromJson; any name not listed returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quote_id", "amount",
      "payment_method", "payment_method_data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "quoteId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "amount")

  private val apiMppPaymentDataAdapter: JsonAdapter<ApiMppPaymentData> =
      moshi.adapter(ApiMppPaymentData::class.java, emptySet(), "paymentMethodData")

  /**
   * Volatile lets a constructor looked up on one thread be seen by others; if two threads race,
   * the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<MppPaymentRequest>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MppPaymentRequest").append(')') }

  override fun fromJson(reader: JsonReader): MppPaymentRequest {
    var quoteId: String? = null
    var amount: Int? = null
    var paymentMethod: String? = null
    var paymentMethodData: ApiMppPaymentData? = null
    // Bit 2 (value 4) is the flag for paymentMethod's parameter, and a set bit means "use the
    // default"; starting from -1 marks every parameter as defaulted.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null throws here; a key that never appears is caught later by
        // missingProperty.
        0 -> quoteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteId",
            "quote_id", reader)
        1 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        2 -> {
            paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod",
                "payment_method", reader)
            // Clears bit 2, so -1 becomes -5 (0xfffffffb) once payment_method has been read.
            mask = mask and 0xfffffffb.toInt()
        }
        3 -> paymentMethodData = apiMppPaymentDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentMethodData", "payment_method_data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -5 only if payment_method was read, and that branch never stores null, so
    // the cast below holds.
    if (mask == 0xfffffffb.toInt()) {
      // All parameters with defaults are non-null, we can invoke the canonical constructor.
      return MppPaymentRequest(
          quoteId = quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          paymentMethod = paymentMethod as String,
          paymentMethodData = paymentMethodData ?: throw Util.missingProperty("paymentMethodData",
              "payment_method_data", reader)
          )
    } else {
      // We have non-primitive defaulted parameters that are null, we must use the reflective
      // constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MppPaymentRequest::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, ApiMppPaymentData::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The arguments are the four values, then the mask and a null marker; with bit 2 still set,
      // paymentMethod is null here and Kotlin substitutes the parameter's default.
      return localConstructor.newInstance(
          quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          paymentMethod,
          paymentMethodData ?: throw Util.missingProperty("paymentMethodData",
              "payment_method_data", reader)
          , mask, null)
    }
  }

  /**
   * Writes quote_id, amount, payment_method, payment_method_data in that order; a null value must
   * go through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MppPaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quote_id")
    stringAdapter.toJson(writer, value_.quoteId)
    writer.name("amount")
    intAdapter.toJson(writer, value_.amount)
    writer.name("payment_method")
    stringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("payment_method_data")
    apiMppPaymentDataAdapter.toJson(writer, value_.paymentMethodData)
    writer.endObject()
  }
}
