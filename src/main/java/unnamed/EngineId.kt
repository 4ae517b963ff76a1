package unnamed

/**
 * Keys of the Flutter engines that the App warms up and puts in the FlutterEngineCache.
 */
enum class EngineId(private val id: String) {
    DRIVER_ACCOUNT("driver_account");

    fun value(): String = id
}
