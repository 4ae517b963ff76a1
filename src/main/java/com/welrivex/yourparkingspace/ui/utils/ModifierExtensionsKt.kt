/*
 * Applies a modifier chain only when the value is non-null or the condition is true, and otherwise
 * returns the receiver unchanged.
 */
package com.welrivex.yourparkingspace.ui.utils

import androidx.compose.ui.Modifier

inline fun <T> Modifier.thenIfNotNull(value: T?, other: Modifier.(T) -> Modifier): Modifier {
    return if (value != null) other(this, value) else this
}

inline fun Modifier.thenIf(condition: Boolean, other: Modifier.() -> Modifier): Modifier {
    return if (condition) other() else this
}
