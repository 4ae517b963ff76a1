package unnamed;

/**
 * Caps the number of dispatched events across all instances to a configurable value.
 */
public final class SessionEventSender implements ReadyListener, SessionListener {
    public final static Object counterLock = new Object();
    /**
     * Shared by all instances and guarded by counterLock. This class only increments it, so once
     * it reaches SESSION_EVENT_LIMIT, no instance dispatches again.
     */
    public static int sentCount = 0;
    public final BandwidthReservation delegate;
    public final ServiceAnnouncement session;

    public SessionEventSender(final BandwidthReservation delegate, final ServiceAnnouncement session) {
        this.delegate = delegate;
        this.session = session;
    }

    @Override
    public void onEventStarted(final SessionObserved event) {
        // Session events pass forceSend false, and onReady passes true.
        sendWithinLimit(false);
    }

    @Override
    public void onReady() {
        sendWithinLimit(true);
    }

    private void sendWithinLimit(final boolean forceSend) {
        if (!ConfigProvider.getInstance().get(FlagKeys.SESSION_EVENTS_ENABLED)) {
            return;
        }

        if (session.isClosed()) {
            return;
        }

        final boolean allowed;
        synchronized (counterLock) {
            allowed = sentCount < ConfigProvider.getInstance().get(FlagKeys.SESSION_EVENT_LIMIT);
            if (allowed) {
                sentCount++;
            }
        }

        // The limit check and the increment happen under one hold of the lock, and dispatch runs
        // outside the lock.
        if (allowed) {
            delegate.dispatch(forceSend);
        }
    }
}
