package unnamed

class NotificationWillDisplayEvent(
    override val notification: Notification
): PreventableNotificationEvent {
    var isPreventDefault = false

    /**
     * Whether the notification should be discarded, as set by [preventDefault].
     */
    var discard = false

    /**
     * Display is still prevented here; only the discard flag stays false.
     */
    override fun preventDefault() {
        preventDefault(false)
    }

    /**
     * @param discard Whether the notification should be discarded
     */
    override fun preventDefault(discard: Boolean) {
        Logger.debug("NotificationWillDisplayEvent.preventDefault()")
        this.isPreventDefault = true
        this.discard = discard
    }
}
