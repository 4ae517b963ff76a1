/*
 * Reads and writes FeedbackFormRequest as a JSON object of eleven snake_case keys. fromJson fills
 * nullable locals in whatever order the keys arrive and rejects an explicit null for any
 * non-nullable property straight away. Once the object is closed, it rejects any such property
 * that never appeared. Only user_id and email may be null or absent, and toJson emits all eleven
 * keys in the fixed order of options.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackFormRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedbackFormRequest>() {
    /**
     * Each position here is the selectName result that the when branches in fromJson match, so the
     * two lists must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feedback_title", "app_rating",
            "feedback_memo", "processing_consent", "not_a_support_request", "no_personal_info",
            "user_id", "app_version", "device_make", "device_model", "email")

    /**
     * Used for the six required string properties; the null checks in fromJson enforce that these
     * values are non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Uses the primitive boolean type for the three consent flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "processingConsent")

    /**
     * The same String lookup, kept separate for user_id and email, whose results are stored
     * without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * There are no default values, because every property is either required or nullable, so no
     * mask or reflective constructor is needed.
     */
    override fun fromJson(reader: JsonReader): FeedbackFormRequest {
        reader.beginObject()
        var title: String? = null
        var appRating: String? = null
        var memo: String? = null
        var processingConsent: Boolean? = null
        var notASupportRequest: Boolean? = null
        var noPersonalInfo: Boolean? = null
        var userId: String? = null
        var appVersion: String? = null
        var deviceMake: String? = null
        var deviceModel: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key throws at once with the reader's path,
                // before any later keys are read.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "feedback_title", reader)
                1 -> appRating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appRating",
                        "app_rating", reader)

                2 -> memo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memo",
                        "feedback_memo", reader)

                3 -> processingConsent = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("processingConsent", "processing_consent", reader)

                4 -> notASupportRequest = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("notASupportRequest", "not_a_support_request", reader)

                5 -> noPersonalInfo = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("noPersonalInfo", "no_personal_info", reader)

                // An absent key, a null and a present value all end as either the read value or
                // null; user_id never raises an error.
                6 -> userId = nullableStringAdapter.fromJson(reader)
                7 -> appVersion = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("appVersion", "app_version", reader)

                8 -> deviceMake = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceMake", "device_make", reader)

                9 -> deviceModel = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceModel", "device_model", reader)

                10 -> email = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The missing checks run in argument order, so the first absent required key in that order
        // is the one reported: an object with only feedback_title fails on app_rating.
        return FeedbackFormRequest(
                title = title ?: throw Util.missingProperty("title", "feedback_title", reader),
                appRating = appRating ?: throw Util.missingProperty("appRating", "app_rating",
                        reader),
                memo = memo ?: throw Util.missingProperty("memo", "feedback_memo", reader),
                processingConsent = processingConsent ?: throw
            Util.missingProperty("processingConsent", "processing_consent", reader),
                notASupportRequest = notASupportRequest ?: throw
                Util.missingProperty("notASupportRequest", "not_a_support_request", reader),
                noPersonalInfo = noPersonalInfo ?: throw
                Util.missingProperty("noPersonalInfo", "no_personal_info", reader),
                userId = userId,
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version",
                        reader),
                deviceMake = deviceMake ?: throw Util.missingProperty("deviceMake", "device_make",
                        reader),
                deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel",
                        "device_model", reader),
                email = email
        )
    }

    /**
     * Writes every key, including user_id and email when they are null; whether those nulls appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FeedbackFormRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedback_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("app_rating")
        stringAdapter.toJson(writer, value_.appRating)
        writer.name("feedback_memo")
        stringAdapter.toJson(writer, value_.memo)
        writer.name("processing_consent")
        booleanAdapter.toJson(writer, value_.processingConsent)
        writer.name("not_a_support_request")
        booleanAdapter.toJson(writer, value_.notASupportRequest)
        writer.name("no_personal_info")
        booleanAdapter.toJson(writer, value_.noPersonalInfo)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("app_version")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("device_make")
        stringAdapter.toJson(writer, value_.deviceMake)
        writer.name("device_model")
        stringAdapter.toJson(writer, value_.deviceModel)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    /**
     * A capacity of 41 is the exact length of the result: 21 for the prefix, 19 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("FeedbackFormRequest").append(')')
            .toString()
}
