/*
 * Converts ConfirmUpdateRequestPayment to and from a JSON object with snake_case keys using Moshi.
 * fromJson reads keys in any order into locals and skips unknown ones. It also records in a
 * bitmask which defaultable fields were present. It then builds the object with the plain
 * constructor when all of them were seen, or with a reflected defaults constructor that fills in
 * the rest. toJson writes all eight keys in a fixed order, and a null or absent start, end or
 * authentication_response fails reading with a JsonDataException.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmUpdateRequestPaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfirmUpdateRequestPayment>() {
  /**
   * Key order matters: selectName returns the index of the matched key, which the when in fromJson
   * maps to a field, and returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "vehicle_id",
      "card_id", "biller", "token", "authentication_response", "device_data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "start")

  /**
   * Shared by vehicle_id and card_id; unlike stringAdapter, it accepts a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "vehicleId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "biller")

  private val authenticationResponseAdapter: JsonAdapter<AuthenticationResponse> =
      moshi.adapter(AuthenticationResponse::class.java, emptySet(), "authenticationResponse")

  @Volatile
  private var constructorRef: Constructor<ConfirmUpdateRequestPayment>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ConfirmUpdateRequestPayment").append(')')
      }

  override fun fromJson(reader: JsonReader): ConfirmUpdateRequestPayment {
    var start: String? = null
    var end: String? = null
    var vehicleId: Long? = null
    var cardId: Long? = null
    var biller: String? = null
    var token: String? = null
    var authenticationResponse: AuthenticationResponse? = null
    var deviceData: String? = null
    // Starts with every bit set; reading card_id, biller, token or device_data clears bit 3, 4, 5
    // or 7, the position of that parameter. A bit still set tells the defaults constructor to use
    // that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
              reader)
        }
        1 -> {
          end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        }
        2 -> {
          // vehicle_id clears no bit, so an absent key and a JSON null both pass null.
          vehicleId = nullableLongAdapter.fromJson(reader)
        }
        3 -> {
          cardId = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so that null overrides the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          biller = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          authenticationResponse = authenticationResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("authenticationResponse", "authentication_response", reader)
        }
        7 -> {
          deviceData = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff47 is -1 with bits 3, 4, 5 and 7 cleared, meaning all four tracked keys were read.
    // Example: a body with only start, end, card_id and authentication_response leaves mask0 at
    // 0xfffffff7, so the else branch runs and biller, token and device_data get their defaults.
    if (mask0 == 0xffffff47.toInt()) {
      return ConfirmUpdateRequestPayment(
          start = start ?: throw Util.missingProperty("start", "start", reader),
          end = end ?: throw Util.missingProperty("end", "end", reader),
          vehicleId = vehicleId,
          cardId = cardId,
          biller = biller,
          token = token,
          authenticationResponse = authenticationResponse ?: throw
              Util.missingProperty("authenticationResponse", "authentication_response", reader),
          deviceData = deviceData
      )
    } else {
      // The parameter list is the eight fields, then the int mask and the marker type that
      // Kotlin's synthetic defaults constructor takes.
      val localConstructor: Constructor<ConfirmUpdateRequestPayment> = this.constructorRef ?:
          ConfirmUpdateRequestPayment::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
          String::class.java, String::class.java, AuthenticationResponse::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Required fields are still checked on this path; the final null fills the marker parameter.
      return localConstructor.newInstance(
          start ?: throw Util.missingProperty("start", "start", reader),
          end ?: throw Util.missingProperty("end", "end", reader),
          vehicleId,
          cardId,
          biller,
          token,
          authenticationResponse ?: throw Util.missingProperty("authenticationResponse",
              "authentication_response", reader),
          deviceData,
          mask0,
          null
      )
    }
  }

  /**
   * Nullable fields go through the nullable adapters, and the writer's serializeNulls setting
   * decides whether a null field's key appears in the output.
   */
  override fun toJson(writer: JsonWriter, value_: ConfirmUpdateRequestPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    stringAdapter.toJson(writer, value_.start)
    writer.name("end")
    stringAdapter.toJson(writer, value_.end)
    writer.name("vehicle_id")
    nullableLongAdapter.toJson(writer, value_.vehicleId)
    writer.name("card_id")
    nullableLongAdapter.toJson(writer, value_.cardId)
    writer.name("biller")
    nullableStringAdapter.toJson(writer, value_.biller)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("authentication_response")
    authenticationResponseAdapter.toJson(writer, value_.authenticationResponse)
    writer.name("device_data")
    nullableStringAdapter.toJson(writer, value_.deviceData)
    writer.endObject()
  }
}
