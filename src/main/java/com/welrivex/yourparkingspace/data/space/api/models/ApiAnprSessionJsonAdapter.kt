/*
 * Converts ApiAnprSession to and from a JSON object with snake_case keys, passing each value
 * through a nullable Moshi adapter for Double, String, ApiCurrency or Boolean. fromJson accepts
 * the keys in any order and records in a bit mask which of the nine keys appeared. It then builds
 * the object with the plain constructor, or, if any key was absent, with Kotlin's default-argument
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes all nine
 * keys in a fixed order.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ApiAnprSessionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAnprSession>() {

    /**
     * The position of each key sets the index that selectName returns. Index n must match branch n
     * in fromJson and bit 1 shl n in mask0, so adding or reordering a key means changing all three
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("parking_duration", "parking_duration_label",
            "start_time_display", "end_time_display", "start_time", "end_time",
            "total_amount_due", "currency", "registration_paid_recently")

    /**
     * Shared by parking_duration and total_amount_due, and uses the boxed Double type so a missing
     * value can be held as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "parkingDuration")

    /**
     * This single adapter serves all five string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "parkingDurationLabel")

    private val nullableApiCurrencyAdapter: JsonAdapter<ApiCurrency?> =
        moshi.adapter(ApiCurrency::class.java, emptySet(), "currency")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "regPaidRecently")

    @Volatile
    private var constructorRef: Constructor<ApiAnprSession>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ApiAnprSession"})"
    }

    override fun fromJson(reader: JsonReader): ApiAnprSession {
        reader.beginObject()
        // All 32 bits start set. Each key that is read clears its own bit, so a set bit among the
        // low nine means that key was absent.
        var mask0 = -1
        var parkingDuration: Double? = null
        var parkingDurationLabel: String? = null
        var startTimeDisplay: String? = null
        var endTimeDisplay: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var totalAmountDue: Double? = null
        var currency: ApiCurrency? = null
        var regPaidRecently: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    parkingDuration = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    parkingDurationLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    startTimeDisplay = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    endTimeDisplay = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    totalAmountDue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    currency = nullableApiCurrencyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    regPaidRecently = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // selectName returns -1 for a key not listed in options. Both the name and the
                    // whole value, including any nested object or array, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with the low nine bits cleared, meaning every key was seen. For
        // example, JSON holding only start_time and currency leaves mask0 at 0xffffff6f, so the
        // else branch runs. A key sent as JSON null still clears its bit and yields null, not the
        // default.
        return if (mask0 == 0xfffffe00.toInt()) {
            ApiAnprSession(parkingDuration, parkingDurationLabel, startTimeDisplay,
                endTimeDisplay, startTime, endTime, totalAmountDue, currency,
                regPaidRecently)
        } else {
            // The default-argument constructor takes the nine values, the mask and a
            // DefaultConstructorMarker. For each set bit it ignores the value passed and uses that
            // parameter's declared default.
            val localConstructor: Constructor<ApiAnprSession> =
                this.constructorRef ?: ApiAnprSession::
                class.java.getDeclaredConstructor(Double::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Double::class.javaObjectType,
                    ApiCurrency::class.java, Boolean::class.javaObjectType, Int::
                    class.javaPrimitiveType, DefaultConstructorMarker::class.java).
                also<Constructor<ApiAnprSession>> {
                    this.constructorRef = it
                }
            localConstructor.newInstance(parkingDuration, parkingDurationLabel,
                startTimeDisplay, endTimeDisplay, startTime, endTime, totalAmountDue,
                currency, regPaidRecently, mask0, null)
        }
    }

    /**
     * A null value_ throws, so callers that must write null need the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiAnprSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() " +
                    "to write nullable values.")
        }
        writer.beginObject()
        writer.name("parking_duration")
        nullableDoubleAdapter.toJson(writer, value_.parkingDuration)
        writer.name("parking_duration_label")
        nullableStringAdapter.toJson(writer, value_.parkingDurationLabel)
        writer.name("start_time_display")
        nullableStringAdapter.toJson(writer, value_.startTimeDisplay)
        writer.name("end_time_display")
        nullableStringAdapter.toJson(writer, value_.endTimeDisplay)
        writer.name("start_time")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        nullableStringAdapter.toJson(writer, value_.endTime)
        writer.name("total_amount_due")
        nullableDoubleAdapter.toJson(writer, value_.totalAmountDue)
        writer.name("currency")
        nullableApiCurrencyAdapter.toJson(writer, value_.currency)
        writer.name("registration_paid_recently")
        nullableBooleanAdapter.toJson(writer, value_.regPaidRecently)
        writer.endObject()
    }
}
