package unnamed

/**
 * The Flutter screens that the app opens by route; each route gets its own engine from
 * FlutterEngineGroupHolder.
 */
enum class ScreenType(private val route: String) {
    SPACE_OWNER("/space_owner");

    fun route(): String = route
}
