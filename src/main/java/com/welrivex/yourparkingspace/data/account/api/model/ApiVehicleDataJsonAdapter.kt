/*
 * Converts ApiVehicleData to and from a JSON object, matching keys by position in a fixed list and
 * skipping unknown ones. Every field may be null or absent, and none causes a read error. Only
 * make, model, colour and image have defaults, so only they are tracked in a bit mask. When any of
 * those four is missing, the synthetic defaults constructor, looked up once by reflection and
 * cached, builds the object. The other five fields go straight to the constructor as read, or as
 * null when absent.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiVehicleDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiVehicleData>() {
  /**
   * The index in this list is what selectName returns, 0 for make through 8 for last_refreshed_at,
   * and the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("make", "model", "colour", "image",
      "mot_expires_at", "ved_expires_at", "vehicle_data_refresh_allowed",
      "days_until_next_refresh", "last_refreshed_at")

  /**
   * One nullable adapter serves all six string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "make")

  /**
   * Boxed Boolean and Integer types are used so that a JSON null can be read and written.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "vehicleDataRefreshAllowed")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "daysUntilNextRefresh")

  @Volatile
  private var constructorRef: Constructor<ApiVehicleData>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ApiVehicleData").append(')') }

  override fun fromJson(reader: JsonReader): ApiVehicleData {
    // A set bit marks a parameter that should take its default; bits 0 to 3 are make, model,
    // colour and image.
    var mask0 = -1
    var make: String? = null
    var model: String? = null
    var colour: String? = null
    var image: String? = null
    var motExpiresAt: String? = null
    var vedExpiresAt: String? = null
    var vehicleDataRefreshAllowed: Boolean? = null
    var daysUntilNextRefresh: Int? = null
    var lastRefreshedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          make = stringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so the value read is used and not the
          // default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          model = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          colour = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // These keys have no mask bit because their parameters have no default; each is passed
        // through directly, or as null if the key never appeared.
        4 -> motExpiresAt = stringAdapter.fromJson(reader)
        5 -> vedExpiresAt = stringAdapter.fromJson(reader)
        6 -> vehicleDataRefreshAllowed = booleanAdapter.fromJson(reader)
        7 -> daysUntilNextRefresh = integerAdapter.fromJson(reader)
        8 -> lastRefreshedAt = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with bits 0 to 3 cleared, so the direct call happens only when all four
    // defaulted keys were present.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiVehicleData(
        make = make,
        model = model,
        colour = colour,
        image = image,
        motExpiresAt = motExpiresAt,
        taxExpiresAt = vedExpiresAt,
        vehicleDataRefreshAllowed = vehicleDataRefreshAllowed,
        daysUntilNextRefresh = daysUntilNextRefresh,
        lastRefreshedAt = lastRefreshedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor; use the local mask0 variable.
      val localConstructor: Constructor<ApiVehicleData> = this.constructorRef ?:
          ApiVehicleData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Example: JSON with only make leaves mask0 at 0xfffffffe, so bits 1 to 3 stay set and
      // model, colour and image take their declared null defaults. Arguments follow declaration
      // order, then the mask and a null marker.
      return localConstructor.newInstance(
          make,
          model,
          colour,
          image,
          motExpiresAt,
          vedExpiresAt,
          vehicleDataRefreshAllowed,
          daysUntilNextRefresh,
          lastRefreshedAt,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all nine keys in declaration order whatever their values; the writer's serializeNulls
   * setting decides whether null pairs appear.
   */
  override fun toJson(writer: JsonWriter, value_: ApiVehicleData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("make")
    stringAdapter.toJson(writer, value_.make)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("colour")
    stringAdapter.toJson(writer, value_.colour)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("mot_expires_at")
    stringAdapter.toJson(writer, value_.motExpiresAt)
    writer.name("ved_expires_at")
    stringAdapter.toJson(writer, value_.taxExpiresAt)
    writer.name("vehicle_data_refresh_allowed")
    booleanAdapter.toJson(writer, value_.vehicleDataRefreshAllowed)
    writer.name("days_until_next_refresh")
    integerAdapter.toJson(writer, value_.daysUntilNextRefresh)
    writer.name("last_refreshed_at")
    stringAdapter.toJson(writer, value_.lastRefreshedAt)
    writer.endObject()
  }
}
