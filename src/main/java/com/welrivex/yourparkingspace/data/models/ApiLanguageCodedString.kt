/*
 * Wraps one required en value; string simply returns that value.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiLanguageCodedString(val en: String) {
  val string: String get() = en
}
