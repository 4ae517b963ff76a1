package unnamed

/**
 * Tidies image and icon URLs from the API: surrounding spaces are dropped, a protocol-relative
 * URL ("//host/path") gets https, and plain http becomes https unless allowHttp.
 */
object UrlUtils {
    fun normalize(url: String, allowHttp: Boolean): String {
        val trimmed = url.trim()
        return when {
            trimmed.startsWith("//") -> "https:$trimmed"
            !allowHttp && trimmed.startsWith("http://") -> "https://" + trimmed.removePrefix("http://")
            else -> trimmed
        }
    }
}

fun String.normalizeUrl(): String = UrlUtils.normalize(this, false)
