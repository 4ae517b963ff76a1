/*
 * Callbacks that report received, opened and influence-open notification events.
 */
package unnamed

interface NotificationTracker {
    fun trackReceivedEvent(
        notificationId: String,
        campaign: String,
    )

    fun trackInfluenceOpenEvent()

    fun trackOpenedEvent(
        notificationId: String,
        campaign: String,
    )
}
