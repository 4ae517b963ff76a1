/*
 * Immutable value of current and first session ids, session index and start timestamp.
 */
package unnamed

data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
