/*
 * Defines two bold text styles, one for each app font family, and exposes each under a second,
 * lower-case name for callers.
 */
package com.welrivex.yourparkingspace.ui.compose.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

val SoleilBold: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontFamily = soleilFamily,
)


val MontBold: TextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontFamily = montFamily,
)

/**
 * The names most screens import for the two styles above.
 */
@get:JvmName("getSoleilBoldStyle")
val soleilBold: TextStyle = SoleilBold

/**
 * JvmName keeps this getter from clashing with the getMontBold getter of MontBold on the JVM.
 */
@get:JvmName("getMontBoldStyle")
val montBold: TextStyle = MontBold
