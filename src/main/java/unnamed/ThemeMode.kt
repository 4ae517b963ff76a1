package unnamed

/**
 * Values start at 1, so no mode maps to 0.
 */
enum class ThemeMode(
    val value: Int
) {
    Dark(1),
    Light(2) ;
}
