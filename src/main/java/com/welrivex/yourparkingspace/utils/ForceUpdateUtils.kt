package com.welrivex.yourparkingspace.utils

/**
 * Compares the current app version (6.1.1)
 * to a provided [minVersion] parameter e.g. also 1.2.3
 * Returns true if current version is newer than or equal to minVersion
 */
fun isCurrentVersionSupported(minVersion: String): Boolean {
    // Non-numeric parts of the built-in version count as Int.MAX_VALUE, so they always win that
    // position's comparison.
    val current = "6.1.1".split(".").map { it.toIntOrNull() ?: Int.MAX_VALUE }
    // Non-numeric parts of minVersion count as 0, e.g. "6.x" becomes [6, 0].
    val min = minVersion.split(".").map { it.toIntOrNull() ?: 0 }

    (0 until maxOf(current.size, min.size)).forEach { idx ->
        // Missing parts of either version count as 0
        val c = current.getOrElse(idx) { 0 }
        val m = min.getOrElse(idx) { 0 }
        if (c < m) return false
        if (c > m) return true
    }

    return true
}
