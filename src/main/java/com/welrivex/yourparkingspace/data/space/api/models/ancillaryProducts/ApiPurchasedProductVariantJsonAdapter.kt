/*
 * Reads and writes ApiPurchasedProductVariant as a JSON object with nine fixed keys. fromJson
 * collects each recognised key into a nullable local and skips unknown keys. It builds the model
 * only after endObject, once every required field is checked. toJson writes all nine keys under
 * the same names, so its output reads back through fromJson.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * ```
 * data class ApiPurchasedProductVariant(
 *    val productId: String,
 *    val variantKey: String,
 *    val name: String,
 *    val price: String,
 *    val usedAt: Date?,
 *    val refundedAt: Date?,
 *    val cancelable: Boolean,
 *    val editable: Boolean,
 *    val priorityProduct: Boolean
 * )
 * ```
 */
public class ApiPurchasedProductVariantJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPurchasedProductVariant>() {
  /**
   * Key order here fixes the indices that selectName returns, from 0 for product_id to 8 for
   * priority_product. Reordering this list without the when branches would put values under the
   * wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "product_key",
      "name", "price", "used_at", "refunded_at", "cancelable", "editable", "priority_product")

  /**
   * One String adapter serves productId, variantKey, name and price.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  /**
   * Shared by used_at and refunded_at; its result may be null, so those branches never throw.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "usedAt")

  /**
   * Looked up with the primitive boolean type and shared by all three flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "cancelable")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ApiPurchasedProductVariant").append(')') }

  /**
   * A required field fails in one of two ways: an explicit JSON null throws unexpectedNull when it
   * is read, and a key that never appears throws missingProperty after the object closes. A
   * repeated key keeps its later value, so price "3" then "4" yields "4".
   */
  public override fun fromJson(reader: JsonReader): ApiPurchasedProductVariant {
    var productId: String? = null
    var variantKey: String? = null
    var name: String? = null
    var price: String? = null
    var usedAt: Date? = null
    var refundedAt: Date? = null
    var cancelable: Boolean? = null
    var editable: Boolean? = null
    var priorityProduct: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "product_id", reader)
        1 -> variantKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantKey",
            "product_key", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        4 -> usedAt = nullableDateAdapter.fromJson(reader)
        5 -> refundedAt = nullableDateAdapter.fromJson(reader)
        6 -> cancelable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelable",
            "cancelable", reader)
        7 -> editable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editable",
            "editable", reader)
        8 -> priorityProduct = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "priorityProduct", "priority_product", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped to leave the reader at the next key.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before validation, so missingProperty is raised only after the
    // whole object has been read.
    reader.endObject()
    return ApiPurchasedProductVariant(
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        variantKey = variantKey ?: throw Util.missingProperty("variantKey", "product_key", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        usedAt = usedAt,
        refundedAt = refundedAt,
        cancelable = cancelable ?: throw Util.missingProperty("cancelable", "cancelable", reader),
        editable = editable ?: throw Util.missingProperty("editable", "editable", reader),
        priorityProduct = priorityProduct ?: throw Util.missingProperty("priorityProduct",
            "priority_product", reader)
    )
  }

  /**
   * Dates go through nullableDateAdapter even when they are null, so that adapter decides how a
   * null date is written.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiPurchasedProductVariant?): Unit {
    // A null model is rejected instead of being written as JSON null; callers who need null
    // support wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("product_key")
    stringAdapter.toJson(writer, value_.variantKey)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("used_at")
    nullableDateAdapter.toJson(writer, value_.usedAt)
    writer.name("refunded_at")
    nullableDateAdapter.toJson(writer, value_.refundedAt)
    writer.name("cancelable")
    booleanAdapter.toJson(writer, value_.cancelable)
    writer.name("editable")
    booleanAdapter.toJson(writer, value_.editable)
    writer.name("priority_product")
    booleanAdapter.toJson(writer, value_.priorityProduct)
    writer.endObject()
  }
}
