package unnamed

/**
 * Marks the fragments over which MainActivity shows the home bottom bar.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BottomNavVisible
