/*
 * Contract for sending one outcome event for an app, user and subscription; the call may throw
 * RequestException.
 */
package unnamed

interface OutcomeEventSender {
    @Throws(RequestException::class)
    suspend fun sendOutcomeEvent(
        appId: String,
        userId: String,
        subscriptionId: String,
        deviceType: String,
        direct: Boolean?,
        event: OutcomeEvent,
    )
}
