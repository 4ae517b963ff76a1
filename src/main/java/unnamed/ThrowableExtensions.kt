package unnamed

/**
 * The exception and its first three stack frames, for a one-entry log line.
 */
fun Throwable.getConciseStacktrace(): String =
    (listOf(toString()) + stackTrace.take(3).map { "  at $it" }).joinToString("\n")
