/*
 * Converts ApiPostPay to and from a JSON object with the keys allow, max_hours_back and
 * earliest_bookable_date. fromJson matches each key by its index in options and decodes its value
 * with the adapter for its type. It also clears that key's bit in a mask. When the object ends,
 * the mask decides whether the plain constructor is enough or whether the Kotlin default-arguments
 * constructor is needed; that constructor is looked up by reflection and kept in constructorRef.
 * toJson writes the three keys in one fixed order.
 */
package com.welrivex.yourparkingspace.data.models

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ApiPostPay].
 */
@Suppress("UNCHECKED_CAST")
class ApiPostPayJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPostPay>() {
    /**
     * selectName returns a key's index in this list, and the when branches in fromJson match on
     * that index, so adding or reordering a key means changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allow", "max_hours_back", "earliest_bookable_date")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "allow")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "maxHoursBack")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "earliestBookableDate")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiPostPay" + ')'

    /**
     * Filled on the first read that lacks a key and reused after that; two threads racing here
     * each store an equivalent constructor, so the race only repeats the lookup.
     */
    @Volatile private var constructorRef: Constructor<ApiPostPay>? = null

    override fun fromJson(reader: JsonReader): ApiPostPay {
        var allow: Boolean? = null
        var maxHoursBack: Int = 0
        var earliestBookableDate: String? = null

        // A set bit marks a property missing from the JSON, left to the constructor's default
        var bitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    allow = nullableBooleanAdapter.fromJson(reader)
                    bitMask = bitMask and 1.inv()
                }
                1 -> {
                    // A JSON null for max_hours_back throws the exception from
                    // Util.unexpectedNull, which names both the property and the key; allow and
                    // earliest_bookable_date accept null instead and still clear their bits.
                    maxHoursBack = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxHoursBack", "max_hours_back", reader)
                    bitMask = bitMask and 2.inv()
                }
                2 -> {
                    earliestBookableDate = nullableStringAdapter.fromJson(reader)
                    bitMask = bitMask and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, reached only when all three keys appeared, so every
        // argument is known.
        if (bitMask == -8) {
            return ApiPostPay(
                allow = allow,
                maxHoursBack = maxHoursBack,
                earliestBookableDate = earliestBookableDate,
            )
        }
        var ctor = constructorRef
        if (ctor == null) {
            ctor = ApiPostPay::class.java.getDeclaredConstructor(
                java.lang.Boolean::class.java,
                java.lang.Integer.TYPE,
                java.lang.String::class.java,
                java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = ctor
        }
        // For {"allow":true} the mask is -2: bits 1 and 2 stay set, so the constructor ignores the
        // passed 0 and null and applies its own defaults; the trailing null fills the marker
        // parameter.
        return ctor!!.newInstance(allow, maxHoursBack, earliestBookableDate, bitMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ApiPostPay?) {
        // Only a non-null value can be written; callers that need null must use the nullSafe
        // wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("allow"); nullableBooleanAdapter.toJson(writer, value_.allow)
        writer.name("max_hours_back"); intAdapter.toJson(writer, value_.maxHoursBack)
        writer.name("earliest_bookable_date"); nullableStringAdapter.toJson(writer, value_.earliestBookableDate)
        writer.endObject()
    }
}
