package com.welrivex.yourparkingspace.auth.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

// Accepts dates with or without a trailing time zone offset; always writes them without one
class DateJsonAdapter {
  /**
   * Tried first because the plain pattern would also accept a zoned string and silently drop its
   * offset.
   */
  private val zonedFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
  private val plainFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

  // One adapter serves every response of the app's Moshi, and SimpleDateFormat is not thread-safe.
  @Synchronized
  @FromJson
  fun fromJson(json: String): Date? = try {
    zonedFormat.parse(json)
  } catch (e: ParseException) {
      try {
        plainFormat.parse(json)
      } catch (e: ParseException) {
        // Unrecognised input yields null rather than failing the whole response.
        Timber.w("Unexpected date format: ${e.message}")
        null
      }
    }

  @Synchronized
  @ToJson
  fun toJson(date: Date): String = plainFormat.format(date)
}
