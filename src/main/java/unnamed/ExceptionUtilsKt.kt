package unnamed

/**
 * Checks if throwable is IntelliJ's
 * ProcessCanceledException or a subclass of it.
 */
internal fun Throwable.isProcessCancellation(): Boolean {
    var clazz: Class<*>? = this.javaClass
    while (clazz != null) {
        // Compared by name, so no IntelliJ class is needed at runtime; anonymous classes have a
        // null canonicalName.
        if (clazz.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException")
            return true
        clazz = clazz.superclass
    }
    return false
}

/**
 * Always throws [e]; never returns normally.
 */
internal fun rethrow(e: Throwable): RuntimeException {
    // The return type lets callers write "throw rethrow(e)".
    throw e
}
