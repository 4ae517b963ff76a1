/*
 * Converts between ApiPurchaseResponse values and JSON objects keyed requires_action,
 * payment_intent_client_secret, biller_id and data. fromJson reads the object once, hands each
 * known key to a per-type adapter from Moshi and clears one bit of mask0 for it. When all four
 * keys were seen it calls the constructor directly; otherwise it calls the Kotlin defaults
 * constructor reflectively, so missing fields take their declared defaults.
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
public class ApiPurchaseResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiPurchaseResponse>() {
  /**
   * selectName returns a key's position in this list, so this order must match the branch numbers
   * in fromJson; keys not listed give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requires_action",
      "payment_intent_client_secret", "biller_id", "data")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "requiresAction")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentIntentClientSecret")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "billerId")

  private val nullableApiBookingAdapter: JsonAdapter<ApiBooking?> =
      moshi.adapter(ApiBooking::class.java, emptySet(), "data")

  /**
   * Looked up on the first use of the defaults path and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<ApiPurchaseResponse>? = null

  /**
   * 41 is the exact length of the result: a 21-character prefix, the 19-character class name and
   * ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiPurchaseResponse").append(')') 
  }

  override fun fromJson(reader: JsonReader): ApiPurchaseResponse {
    var requiresAction: Boolean? = false
    var paymentIntentClientSecret: String? = null
    var billerId: Long? = null
    var data: ApiBooking? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // requiresAction
          requiresAction = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiresAction", "requires_action", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // paymentIntentClientSecret
          paymentIntentClientSecret = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // billerId
          billerId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          // data
          data = nullableApiBookingAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 starts at -1 with every bit set. A body holding only requires_action and data ends at
    // 0xfffffff6, so bits 1 and 2 stay set and the defaults constructor fills in the secret and
    // the biller id. A repeated key overwrites the earlier value.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiPurchaseResponse(
        requiresAction = requiresAction!!,
        paymentIntentClientSecret = paymentIntentClientSecret,
        billerId = billerId,
        data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ApiPurchaseResponse> = this.constructorRef ?:
          ApiPurchaseResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, Long::class.javaObjectType,
          ApiBooking::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that a Kotlin defaults constructor takes
      // last, after the mask.
      localConstructor.newInstance(
          requiresAction,
          paymentIntentClientSecret,
          billerId,
          data,
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiPurchaseResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requires_action")
    booleanAdapter.toJson(writer, value.requiresAction)
    writer.name("payment_intent_client_secret")
    nullableStringAdapter.toJson(writer, value.paymentIntentClientSecret)
    writer.name("biller_id")
    nullableLongAdapter.toJson(writer, value.billerId)
    writer.name("data")
    nullableApiBookingAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
