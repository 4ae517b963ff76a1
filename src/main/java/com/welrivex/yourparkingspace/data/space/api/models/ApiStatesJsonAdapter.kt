/*
 * Reads and writes ApiStates with Moshi, treating each of the four permission keys as required and
 * non-null. fromJson collects enum values by key index into local nullable variables and skips
 * unrecognised keys. It builds ApiStates only after the closing brace. toJson emits the same four
 * keys in declaration order, and one enum adapter serves all four fields.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiStatesJsonAdapter(moshi: Moshi): JsonAdapter<ApiStates>() {
    /**
     * Position in this list is the index selectName returns, so 0 is update_start_date and 3 is
     * change_vrn.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "update_start_date",
            "update_end_date",
            "cancel_booking",
            "change_vrn")

    /**
     * This adapter is shared by all four properties, even though its label names only
     * updateStartDate.
     */
    private val apiStateAdapter: JsonAdapter<ApiStates.ApiState> = moshi.adapter(ApiStates.ApiState::class.java, emptySet(), "updateStartDate")

    override fun toString(): String {
        return StringBuilder(31).apply {
            append("GeneratedJsonAdapter(").append("ApiStates").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ApiStates {
        reader.beginObject()
        var updateStartDate: ApiStates.ApiState? = null
        var updateEndDate: ApiStates.ApiState? = null
        var cancelBooking: ApiStates.ApiState? = null
        var changeVrn: ApiStates.ApiState? = null
        // A repeated key keeps its last value, and an extra key such as "note" is skipped along
        // with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here, before the remaining keys are
                // read.
                0 -> updateStartDate = apiStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateStartDate", "update_start_date", reader)
                1 -> updateEndDate = apiStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateEndDate", "update_end_date", reader)
                2 -> cancelBooking = apiStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelBooking", "cancel_booking", reader)
                3 -> changeVrn = apiStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeVrn", "change_vrn", reader)
            }
        }
        reader.endObject()
        // Absence is checked in argument order, so an object holding only change_vrn reports
        // update_start_date as missing.
        return ApiStates(
            updateStartDate = updateStartDate ?: throw Util.missingProperty("updateStartDate", "update_start_date", reader),
            updateEndDate = updateEndDate ?: throw Util.missingProperty("updateEndDate", "update_end_date", reader),
            cancelBooking = cancelBooking ?: throw Util.missingProperty("cancelBooking", "cancel_booking", reader),
            changeVrn = changeVrn ?: throw Util.missingProperty("changeVrn", "change_vrn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiStates?) {
        // Nulls are refused rather than written; wrap the adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON keys are snake_case while the properties are camelCase; these literals must
        // match the options list above.
        writer.name("update_start_date")
        apiStateAdapter.toJson(writer, value.updateStartDate)
        writer.name("update_end_date")
        apiStateAdapter.toJson(writer, value.updateEndDate)
        writer.name("cancel_booking")
        apiStateAdapter.toJson(writer, value.cancelBooking)
        writer.name("change_vrn")
        apiStateAdapter.toJson(writer, value.changeVrn)
        writer.endObject()
    }
}
