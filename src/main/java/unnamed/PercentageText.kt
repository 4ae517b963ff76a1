package unnamed

/**
 * A percentage for display, whole numbers without decimals: 15.0 gives "15%", 12.5 gives "12.5%".
 */
fun Double.toPercentageText(): String =
    if (this % 1 == 0.0) "${toInt()}%" else "$this%"
