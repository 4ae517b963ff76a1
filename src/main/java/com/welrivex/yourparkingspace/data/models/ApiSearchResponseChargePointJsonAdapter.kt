/*
 * Converts ApiSearchResponseChargePoint to and from JSON and maps device_name and device_id to the
 * Kotlin property names. Each value goes through a Moshi adapter chosen by type: long for id,
 * nullable String and Double for the text fields and coordinates, and a List adapter for
 * connectors. fromJson keeps one local and one mask0 bit per key. It builds the object directly
 * when all six keys appeared, or otherwise through the defaults constructor cached in
 * constructorRef. toJson writes all six keys in declaration order.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiSearchResponseChargePointJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiSearchResponseChargePoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "device_name", "device_id",
      "lat", "lng", "connectors")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceName")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  /**
   * Types.newParameterizedType carries the element type, so Moshi uses whatever adapter it has for
   * ApiConnector to parse each list entry.
   */
  private val listOfApiConnectorAdapter: JsonAdapter<List<ApiConnector>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiConnector::class.java),
      emptySet(), "connectors")

  @Volatile
  private var constructorRef: Constructor<ApiSearchResponseChargePoint>? = null

  override fun fromJson(reader: JsonReader): ApiSearchResponseChargePoint {
    // id starts at 0 rather than null because it fills the primitive long slot of the reflective
    // constructor even when the key is absent. connectors can stay null because its slot is an
    // object type.
    var id: Long? = 0
    var deviceName: String? = null
    var deviceId: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var connectors: List<ApiConnector>? = null
    // The bits follow the options order. For example, reading only id and lat gives -1 and ~1 and
    // ~8 = -10, so deviceName, deviceId, lng and connectors take their defaults, which makes
    // connectors an empty list.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id fails here, as it does for connectors, because both properties are
          // non-nullable. An absent key instead falls back to the default.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          deviceName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          connectors = listOfApiConnectorAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("connectors", "connectors", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared, and only then are the !! on id and connectors sure
    // to succeed.
    return if (mask0 == -64) {
      // All parameters with defaults are set, invoke the constructor directly
      ApiSearchResponseChargePoint(
          id = id!!,
          deviceName = deviceName,
          deviceId = deviceId,
          lat = lat,
          lng = lng,
          connectors = connectors!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor & primary constructor (if necessary)
      val localConstructor: Constructor<ApiSearchResponseChargePoint> = this.constructorRef ?:
          ApiSearchResponseChargePoint::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          deviceName,
          deviceId,
          lat,
          lng,
          connectors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiSearchResponseChargePoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("device_name")
    nullableStringAdapter.toJson(writer, value_.deviceName)
    writer.name("device_id")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("connectors")
    listOfApiConnectorAdapter.toJson(writer, value_.connectors)
    writer.endObject()
  }

  /**
   * The capacity of 50 equals the label length, 21 + 28 + 1.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiSearchResponseChargePoint").append(')')
    }
}
