/*
 * Describes a GET request to the analytics host whose query string is params encoded by
 * Base64Codec. Equality and hashing use only params and headers, so two requests built from equal
 * maps compare equal.
 */
package unnamed

internal class AnalyticsRequest(
    val params: Map<String, Any?>,
    override val headers: Map<String, String>
) : NetworkRequest() {

    /**
     * Computed once, when the request is constructed.
     */
    private val query: String = Base64Codec.encode(params)

    override val method: NetworkRequest.Method = NetworkRequest.Method.GET
    private val mimeType: NetworkRequest.MimeType = NetworkRequest.MimeType.Form

    /**
     * A range holding only 429, so that is the single status code listed for retry.
     */
    override val retryCodes: Iterable<Int> = 429..429

    /**
     * When query is empty, takeIf yields null and listOfNotNull drops it, so url is the bare host
     * with no '?'. Otherwise url is host + "?" + query.
     */
    override val url: String = listOfNotNull(
        ANALYTICS_HOST,
        query.takeIf { it.isNotEmpty() }
    ).joinToString(separator = "?")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsRequest) return false
        if (params != other.params) return false
        if (headers != other.headers) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the usual 31 multiplier, consistent with equals.
        return params.hashCode() * 31 + headers.hashCode()
    }

    override fun toString(): String {
        return "AnalyticsRequest(params=$params, headers=$headers)"
    }

    internal companion object {
        private const val ANALYTICS_HOST = "https://q.stripe.com"
    }
}
