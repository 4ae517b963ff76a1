/*
 * Declares the Compose font families that the UI components use for text. Each family maps font
 * resources to weights, and Compose draws with the file whose weight matches the requested
 * FontWeight.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.welrivex.yourparkingspace.uicomponents.R

val soleilFamily = FontFamily(
    Font(R.font.soleil_regular, FontWeight.Normal),
    Font(R.font.soleil_bold, FontWeight.Bold)
)

/**
 * A SemiBold request uses mont_semi_bold; Soleil has no such file, so Compose falls back to its
 * nearest weight.
 */
val montFamily = FontFamily(
    Font(R.font.mont_regular, FontWeight.Normal),
    Font(R.font.mont_semi_bold, FontWeight.SemiBold),
    Font(R.font.mont_bold, FontWeight.Bold)
)

/**
 * The capitalised names some screens import for the two families above.
 */
@get:JvmName("getSoleilFontFamily")
val SoleilFamily = soleilFamily

/**
 * The renamed getter is needed because both montFamily and MontFamily would otherwise compile to a
 * JVM getter named getMontFamily and clash.
 */
@get:JvmName("getMontFontFamily")
val MontFamily = montFamily

val numberPlate = FontFamily(
    Font(R.font.number_plate, FontWeight.Normal)
)

val uberFontFamily = FontFamily(
    Font(R.font.uber_move_regular, FontWeight.Normal)
)
