/*
 * Reads and writes ApiPurchasesResponse as JSON with the keys requires_action,
 * payment_intent_client_secret, biller_id and data, where data is an array of bookings. Each key
 * that is read clears one bit in mask0. fromJson then uses the plain constructor when all four
 * bits are clear, or otherwise the reflective defaults constructor, which it caches in
 * constructorRef for later calls.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNNECESSARY_NOT_NULL_ASSERTION"

)
public class ApiPurchasesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiPurchasesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("requires_action",
      "payment_intent_client_secret", "biller_id", "data")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "requiresAction")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentIntentClientSecret")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "billerId")

  /**
   * Built for the parameterized type List<ApiBooking>, so each array element is read with Moshi's
   * adapter for ApiBooking.
   */
  private val nullableListOfApiBookingAdapter: JsonAdapter<List<ApiBooking>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiBooking::class.java), emptySet(),
      "data")

  /**
   * Written and read without locking; two threads may each look the constructor up once, and both
   * store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<ApiPurchasesResponse>? = null

  /**
   * Capacity 42 matches the 21-character prefix, the 20-character class name and ')'.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiPurchasesResponse").append(')') 
  }

  override fun fromJson(reader: JsonReader): ApiPurchasesResponse {
    var requiresAction: Boolean? = false
    var paymentIntentClientSecret: String? = null
    var billerId: Long? = null
    var data: List<ApiBooking>? = null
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
          data = nullableListOfApiBookingAdapter.fromJson(reader)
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
    // 0xfffffff0 means bits 0 to 3 were all cleared. An empty object leaves mask0 at -1, so the
    // defaults constructor supplies false, null, null and null. A body with only data gives
    // 0xfffffff7, so the first three parameters take their defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiPurchasesResponse(
        requiresAction = requiresAction!!,
        paymentIntentClientSecret = paymentIntentClientSecret,
        billerId = billerId,
        data = data
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ApiPurchasesResponse> = this.constructorRef ?:
          ApiPurchasesResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, Long::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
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

  /**
   * Writes all four names in a fixed order; null values are passed to the nested adapters, and the
   * writer's settings decide whether names with null values are emitted.
   */
  override fun toJson(writer: JsonWriter, value: ApiPurchasesResponse?) {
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
    nullableListOfApiBookingAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
