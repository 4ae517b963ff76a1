package com.welrivex.yourparkingspace.common.extensions

import android.widget.EditText

/**
 * The month of a card expiry typed as "MM/YY", e.g. 12 for "12/25".
 */
fun EditText.month(): Int = text.toString().substringBefore("/").toInt()

/**
 * The year of a card expiry typed as "MM/YY", e.g. 25 for "12/25".
 */
fun EditText.year(): Int = text.toString().substringAfter("/").toInt()
