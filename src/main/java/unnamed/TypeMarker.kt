package unnamed

/**
 * Marker annotation for classes, kept visible at runtime.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TypeMarker
