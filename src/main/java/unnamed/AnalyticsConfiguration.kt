/*
 * Holds an analytics URL read from JSON, with an empty fallback when the key yields nothing;
 * validity, equality, hashing and text output all depend on that URL alone.
 */
package unnamed

import android.text.TextUtils
import org.json.JSONObject
import unnamed.vZ0.optString

private const val URL_KEY = "url"

class AnalyticsConfiguration(val url: String) {
    companion object {}

    constructor(json: JSONObject) : this(
        url = optString(json, URL_KEY, "")
    )

    /**
     * Computed once at construction, so an empty url, such as the JSON fallback, is reported as
     * invalid.
     */
    val isValid: Boolean = !TextUtils.isEmpty(url)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsConfiguration) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String = "AnalyticsConfiguration(url=$url)"
}
