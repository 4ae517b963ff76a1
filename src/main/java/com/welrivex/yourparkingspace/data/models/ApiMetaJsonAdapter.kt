/*
 * Converts ApiMeta to and from a JSON object whose only known key is pagination, handing the
 * nested value to the ApiPagination adapter obtained from Moshi. A one-bit mask decides between
 * the direct constructor and the cached defaults constructor.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMeta>() {

  @Volatile
  private var constructorRef: Constructor<ApiMeta>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("pagination")

  /**
   * Obtained once at construction, so the ApiPagination adapter lookup is not repeated on each
   * read.
   */
  private val nullableApiPaginationAdapter: JsonAdapter<ApiPagination?> =
      moshi.adapter(ApiPagination::class.java, emptySet(), "pagination")

  override fun toString(): String = "GeneratedJsonAdapter(ApiMeta)"

  override fun fromJson(reader: JsonReader): ApiMeta {
    reader.beginObject()

    var pagination: ApiPagination? = null
    // Each set bit marks a property that takes its default value.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pagination = nullableApiPaginationAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared because pagination appeared, even as null; an object such as {}
    // leaves the mask at -1 and goes through the defaults constructor.
    if (mask0 == -2) {
      // All properties were read, so no defaults are needed.
      return ApiMeta(
        pagination = pagination
      )
    }
    // Use the synthetic defaults constructor for the missing properties.
    val localConstructor: Constructor<ApiMeta> = this.constructorRef
      ?: ApiMeta::class.java.getDeclaredConstructor(
        ApiPagination::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    return localConstructor.newInstance(
      pagination,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    // A null pagination is still passed to the nested adapter; whether the key then appears in the
    // output depends on the writer's serializeNulls setting.
    nullableApiPaginationAdapter.toJson(writer, value_.pagination)

    writer.endObject()
  }
}
