/*
 * Holds three optional strings, label, words and url, each defaulting to null, and copies them
 * into WhatThreeWords.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.booking.WhatThreeWords
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiWhatThreeWords(
    val label: String? = null,
    val words: String? = null,
    val url: String? = null
) {
    fun toDomain(): WhatThreeWords = WhatThreeWords(label, words, url)
}
