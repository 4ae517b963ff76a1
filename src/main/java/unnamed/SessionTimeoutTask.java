/*
 * Holds a timeout duration and, when applied, writes it into the session settings built from the
 * owning manager's config.
 */
package unnamed;

/**
 * Task that applies a session timeout duration.
 */
public final class SessionTimeoutTask extends SessionTimeoutManager.Task {

    public SessionTimeoutTask(final SessionTimeoutManager sessionTimeoutUpdater, final long sessionTimeoutDuration) {
        // The qualified super call binds this inner Task to the given manager instance.
        sessionTimeoutUpdater.super();
        this.timeoutMillis = sessionTimeoutDuration;
        outer = sessionTimeoutUpdater;
    }

    @Override
    public final void applyTimeout() {
        SessionSettings.of(SessionTimeoutManager.getConfig(outer)).setSessionTimeoutDuration(timeoutMillis);
    }

    public final long timeoutMillis;
    public final SessionTimeoutManager outer;
}
