/*
 * Converts MppPurchaseRequest to and from a JSON object with snake_case keys, passing each value
 * to an adapter obtained from the supplied Moshi instance. Reading gathers the fields into local
 * variables, throws when a required field is null or absent, and records in a bit mask whether
 * session_id and products appeared. When both appeared, the class constructor is called directly.
 * Otherwise a reflective constructor that takes the mask is looked up once, cached and used, so
 * the absent fields take their declared defaults. Writing emits the keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MppPurchaseRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MppPurchaseRequest>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches in fromJson; for example location_public_id is index 5 and fills siteId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("starts_at",
      "ends_at", "vrm", "location_id", "location_name", "location_public_id",
      "session_id", "payment", "user", "products")

  /**
   * All six required string fields share this adapter, and the caller turns a null result into an
   * error, whereas nullableStringAdapter lets session_id stay null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "startsAt")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "sessionId")

  private val mppPaymentRequestAdapter: JsonAdapter<MppPaymentRequest> =
      moshi.adapter(MppPaymentRequest::class.java, emptySet(), "payment")

  private val nullableApiMppUserAdapter: JsonAdapter<ApiMppUser?> =
      moshi.adapter(ApiMppUser::class.java, emptySet(), "user")

  private val nullableListOfMppProductAdapter: JsonAdapter<List<MppProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MppProduct::class.java),
      emptySet(), "products")

  @Volatile
  private var constructorRef: Constructor<MppPurchaseRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "MppPurchaseRequest" + ")"

  override fun fromJson(reader: JsonReader): MppPurchaseRequest {
    var startsAt: String? = null
    var endsAt: String? = null
    var vrm: String? = null
    var locationId: String? = null
    var locationName: String? = null
    var siteId: String? = null
    var sessionId: String? = null
    var payment: MppPaymentRequest? = null
    var user: ApiMppUser? = null
    var products: List<MppProduct>? = null
    // The mask starts with all 32 bits set; clearing bit 6 marks session_id as read and clearing
    // bit 9 marks products, matching their parameter positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws here, while a missing key is only found after
        // the loop.
        0 -> startsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startsAt",
            "starts_at", reader)
        1 -> endsAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endsAt",
            "ends_at", reader)
        2 -> vrm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vrm",
            "vrm", reader)
        3 -> locationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
            "location_id", reader)
        4 -> locationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationName",
            "location_name", reader)
        5 -> siteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId",
            "location_public_id", reader)
        6 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed on
          // instead of the default.
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> payment = mppPaymentRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment",
            "payment", reader)
        // user is read as nullable and is not recorded in the mask.
        8 -> user = nullableApiMppUserAdapter.fromJson(reader)
        9 -> {
          products = nullableListOfMppProductAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys not in options are dropped along with their values, so extra fields do not make
          // parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFDBF is -1 with bits 6 and 9 cleared, meaning both optional keys were present; JSON
    // with products but no session_id leaves mask0 at 0xFFFFFDFF, so the else branch runs.
    if (mask0 == 0xFFFFFDBF.toInt()) {
      return MppPurchaseRequest(
        startsAt = startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
        endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader),
        vrm = vrm ?: throw Util.missingProperty("vrm", "vrm", reader),
        locationId = locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
        locationName = locationName ?: throw Util.missingProperty("locationName", "location_name", reader),
        siteId = siteId ?: throw Util.missingProperty("siteId", "location_public_id", reader),
        sessionId = sessionId,
        payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
        user = user,
        products = products
      )
    } else {
      // The signature is the ten properties followed by the Int mask and the marker type; a set
      // bit 6 makes the class use its default for sessionId, and a set bit 9 does the same for
      // products.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          MppPurchaseRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, MppPaymentRequest::class.java, ApiMppUser::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The final null fills the marker parameter, and the required fields are still checked, so a
      // missing one throws before the constructor is invoked.
      return localConstructor.newInstance(
          startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
          endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader),
          vrm ?: throw Util.missingProperty("vrm", "vrm", reader),
          locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
          locationName ?: throw Util.missingProperty("locationName", "location_name", reader),
          siteId ?: throw Util.missingProperty("siteId", "location_public_id", reader),
          sessionId,
          payment ?: throw Util.missingProperty("payment", "payment", reader),
          user,
          products,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, optional ones included, in the same key order as options; how null
   * values appear depends on the writer's settings.
   */
  override fun toJson(writer: JsonWriter, value_: MppPurchaseRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starts_at")
    stringAdapter.toJson(writer, value_.startsAt)
    writer.name("ends_at")
    stringAdapter.toJson(writer, value_.endsAt)
    writer.name("vrm")
    stringAdapter.toJson(writer, value_.vrm)
    writer.name("location_id")
    stringAdapter.toJson(writer, value_.locationId)
    writer.name("location_name")
    stringAdapter.toJson(writer, value_.locationName)
    writer.name("location_public_id")
    stringAdapter.toJson(writer, value_.siteId)
    writer.name("session_id")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("payment")
    mppPaymentRequestAdapter.toJson(writer, value_.payment)
    writer.name("user")
    nullableApiMppUserAdapter.toJson(writer, value_.user)
    writer.name("products")
    nullableListOfMppProductAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
