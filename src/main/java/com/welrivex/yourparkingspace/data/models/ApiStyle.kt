package com.welrivex.yourparkingspace.data.models

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import com.welrivex.yourparkingspace.domain.models.Style
import com.welrivex.yourparkingspace.utils.toYpsColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains visual theme properties (background and text colour strings).
 */
@JsonClass(generateAdapter = true)
data class ApiStyle(
    @Json(name = "background_colour")
    val backgroundColor: String?,

    @Json(name = "text_colour")
    val textColor: String?,
) {
    /**
     * Parses the raw colour strings into [Style] colours.
     * [runCatching] returns null instead of crashing the app
     * if the backend returns a missing or badly formatted colour.
     */
    fun toDomain(): Style? = runCatching {
        // Both strings must parse. If either fails, the result is null rather than a Style with
        // only one colour.
        Style(
            ComposeColor(Color.parseColor(backgroundColor)).toYpsColor(),
            ComposeColor(Color.parseColor(textColor)).toYpsColor()
        )
    }.getOrNull()
}
