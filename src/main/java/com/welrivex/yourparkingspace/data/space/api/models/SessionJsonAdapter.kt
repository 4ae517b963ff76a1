/*
 * Converts Session to and from a JSON object with the keys quote_id, start, end and products.
 * fromJson accepts the keys in any order and rejects a JSON null for every property. It throws a
 * missing-property error once the object is read if quote_id, start or end was absent. Only
 * products may be left out; this is tracked by bit 3 of mask0, and then the cached synthetic
 * defaults constructor supplies its empty-list default. toJson writes all four keys in a fixed
 * order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Session>() {
    /**
     * A key's position here is the selectName result, and the index of products, 3, is also its
     * mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quote_id", "start",
            "end", "products")

    /**
     * A JSON null read through this adapter is turned into an unexpectedNull error in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "quoteId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "start")

    private val listOfApiRequestProductVariantAdapter:
            JsonAdapter<List<ApiRequestProductVariant>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiRequestProductVariant::class.java), emptySet(), "products")

    /**
     * Holds the reflective defaults constructor after its first lookup; concurrent first calls may
     * each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Session>? = null

    /**
     * 29 is the exact result length: a 21-character prefix, 7 for Session and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Session").append(')')
    }

    override fun fromJson(reader: JsonReader): Session {
        // Required properties start as null and are checked after the loop, so a missing key is
        // only reported once the whole object has been consumed.
        var quoteId: Int? = null
        var start: String? = null
        var end: String? = null
        var products: List<ApiRequestProductVariant>? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // quoteId, start and end set no mask bit because Session gives them no
                    // default; their absence is caught later by the missingProperty checks.
                    quoteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteId",
                            "quote_id", reader)
                }
                1 -> {
                    start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                            "start", reader)
                }
                2 -> {
                    end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end",
                            "end", reader)
                }
                3 -> {
                    products = listOfApiRequestProductVariantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with only bit 3 cleared, meaning products was read; any other value
        // still has bit 3 set, so the default empty list is used.
        if (mask0 == 0xfffffff7.toInt()) {
            // Products were present, so no defaults are needed
            return Session(
                    quoteId = quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
                    start = start ?: throw Util.missingProperty("start", "start", reader),
                    end = end ?: throw Util.missingProperty("end", "end", reader),
                    products = products as List<ApiRequestProductVariant>
            )
        } else {
            // Use the synthetic defaults constructor so missing products get their default value
            val localConstructor: Constructor<Session> = this.constructorRef
                    ?: Session::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // quoteId is passed boxed and unboxed by reflection into the primitive int parameter.
            // mask0 with bit 3 set makes the constructor ignore the null products argument and use
            // the empty-list default.
            return localConstructor.newInstance(
                    quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
                    start ?: throw Util.missingProperty("start", "start", reader),
                    end ?: throw Util.missingProperty("end", "end", reader),
                    products,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Session?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quote_id")
        intAdapter.toJson(writer, value_.quoteId)
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("end")
        stringAdapter.toJson(writer, value_.end)
        writer.name("products")
        // Products is always written, so an empty default list goes out as an empty array.
        listOfApiRequestProductVariantAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
