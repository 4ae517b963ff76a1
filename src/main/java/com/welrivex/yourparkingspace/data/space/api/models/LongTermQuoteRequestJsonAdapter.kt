/*
 * Converts LongTermQuoteRequest objects to and from JSON objects with snake_case keys, using one
 * Moshi adapter per value type. fromJson reads keys in any order into local variables. It records
 * in an int mask which of the defaulted fields actually appeared. It then builds the object
 * through the plain constructor when every defaulted key was present, or otherwise through a
 * cached reflective constructor that fills in the defaults. toJson writes all eight keys in a
 * fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LongTermQuoteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LongTermQuoteRequest>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson's
     * when, so inserting or reordering names means renumbering those branches and their mask bits
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start","interval_count","terms_and_conditions_accepted","skip_availability","skip_rounding","pay_by_phone","season_plan","products")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "start")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "intervalCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "termsAccepted")

    /**
     * A separate nullable adapter lets an explicit JSON null for season_plan be accepted as a
     * value instead of raising unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "seasonPlan")

    private val listOfApiRequestProductVariantAdapter: JsonAdapter<List<ApiRequestProductVariant>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiRequestProductVariant::class.java), emptySet(), "products")

    /**
     * This is the defaults constructor, found by reflection on the first decode that lacks a
     * defaulted key and reused afterwards; it is volatile so a reference stored by one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<LongTermQuoteRequest>? = null

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("LongTermQuoteRequest").append(')') }

    override fun fromJson(reader: JsonReader): LongTermQuoteRequest {
        var start: String? = null
        var intervalCount: Int = 0
        var termsAccepted: Boolean = false
        var skipAvailability: Boolean = false
        var skipRounding: Boolean = false
        var payByPhone: Boolean = false
        var seasonPlan: String? = null
        var products: List<ApiRequestProductVariant>? = null
        // Bit n stands for constructor parameter n, and a set bit means "use the default". Each of
        // keys 1 to 7 clears its own bit when read. Bit 0 (start) is never cleared because start
        // is checked separately as required.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // body do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for start fails at once, while a missing start fails only after
                    // the whole object has been read.
                    start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                        "start", reader)
                }

                1 -> {
                    intervalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalCount",
                        "interval_count", reader)
                    // This clears bit 1. Repeating the key overwrites the local and clears the
                    // same bit again, so a duplicate leaves the mask unchanged and the last value
                    // wins.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    termsAccepted = booleanAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("termsAccepted", "terms_and_conditions_accepted", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    skipAvailability = booleanAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("skipAvailability", "skip_availability", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    skipRounding = booleanAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("skipRounding", "skip_rounding", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    payByPhone = booleanAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("payByPhone", "pay_by_phone", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    // Here null is a real value: the bit is still cleared, so an explicit null
                    // replaces the parameter default instead of falling back to it.
                    seasonPlan = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    products = listOfApiRequestProductVariantAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("products", "products", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff01 is -1 with bits 1 to 7 cleared, meaning all seven defaulted keys were
        // present. For example, a body lacking only skip_rounding leaves bit 4 set, giving mask
        // 0xffffff11, so the reflective branch runs.
        return if (mask == 0xffffff01.toInt()) {

            // The cast below holds because bit 7 is cleared only after products has been assigned
            // a non-null list.
            LongTermQuoteRequest(
                start = start ?: throw Util.missingProperty("start", "start", reader),
                intervalCount = intervalCount,
                termsAccepted = termsAccepted,
                skipAvailability = skipAvailability,
                skipRounding = skipRounding,
                payByPhone = payByPhone,
                seasonPlan = seasonPlan,
                products = products as List<ApiRequestProductVariant>
            )
        } else {
            // The parameter types are the declared constructor parameters followed by an int mask
            // and the marker type, so this list must change whenever LongTermQuoteRequest's
            // parameters change.
            val localConstructor: Constructor<LongTermQuoteRequest> = this.constructorRef ?:
				LongTermQuoteRequest::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Locals for absent keys still hold placeholders (0, false or null). The set mask bits
            // tell the constructor to ignore those placeholders and use each parameter's default,
            // and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                start ?: throw Util.missingProperty("start", "start", reader),
                intervalCount,
                termsAccepted,
                skipAvailability,
                skipRounding,
                payByPhone,
                seasonPlan,
                products,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LongTermQuoteRequest?) {
        // Null input is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        stringAdapter.toJson(writer, value_.start)
        writer.name("interval_count")
        intAdapter.toJson(writer, value_.intervalCount)
        writer.name("terms_and_conditions_accepted")
        booleanAdapter.toJson(writer, value_.termsAccepted)
        writer.name("skip_availability")
        booleanAdapter.toJson(writer, value_.skipAvailability)
        writer.name("skip_rounding")
        booleanAdapter.toJson(writer, value_.skipRounding)
        writer.name("pay_by_phone")
        booleanAdapter.toJson(writer, value_.payByPhone)
        // A null seasonPlan goes through the nullable adapter, and whether the key then appears
        // depends on the writer's serializeNulls setting.
        writer.name("season_plan")
        nullableStringAdapter.toJson(writer, value_.seasonPlan)
        writer.name("products")
        listOfApiRequestProductVariantAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
