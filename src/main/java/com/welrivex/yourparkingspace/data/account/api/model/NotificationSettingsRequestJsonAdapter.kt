/*
 * Converts NotificationSettingsRequest to and from a JSON object with three string-array keys, two
 * of them hyphenated. All three keys are required: an explicit null throws while reading, and a
 * missing key throws once the object is closed. Unknown keys are skipped, and toJson writes the
 * arrays in the order of options.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NotificationSettingsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationSettingsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("booking-reminder-tenant", "general",
            "booking-confirmation-tenant")

    /**
     * One adapter for Array<String>, built through Types.arrayOf, serves all three properties.
     */
    private val stringArrayAdapter: JsonAdapter<Array<String>> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "reminder")

    /**
     * Keys may arrive in any order; a repeated key keeps its last array.
     */
    override fun fromJson(reader: JsonReader): NotificationSettingsRequest {
        reader.beginObject()
        var reminder: Array<String>? = null
        var general: Array<String>? = null
        var confirmation: Array<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> reminder = stringArrayAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("reminder", "booking-reminder-tenant", reader)
                1 -> general = stringArrayAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("general", "general", reader)
                2 -> confirmation = stringArrayAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("confirmation", "booking-confirmation-tenant", reader)
            }
        }
        reader.endObject()
        // The first missing key reported follows argument order: reminder, then general, then
        // confirmation.
        return NotificationSettingsRequest(
                reminder = reminder ?: throw Util.missingProperty("reminder",
                        "booking-reminder-tenant", reader),
                general = general ?: throw Util.missingProperty("general", "general", reader),
                confirmation = confirmation ?: throw Util.missingProperty("confirmation",
                        "booking-confirmation-tenant", reader)
        )
    }

    /**
     * Throws on a null request instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationSettingsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("booking-reminder-tenant")
        stringArrayAdapter.toJson(writer, value_.reminder)
        writer.name("general")
        stringArrayAdapter.toJson(writer, value_.general)
        writer.name("booking-confirmation-tenant")
        stringArrayAdapter.toJson(writer, value_.confirmation)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the result: 21 for the prefix, 27 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(49)
            .append("GeneratedJsonAdapter(").append("NotificationSettingsRequest").append(')')
            .toString()
}
