/*
 * ListenerEvent whose invoke only casts its argument to PlaybackListener; constructor arguments
 * are discarded.
 */
package unnamed;

public final class NoOpListenerEvent implements ListenerEvent {
    public NoOpListenerEvent(PlaybackEventTime eventTime, EventPayload payload) {
    }

    @Override // unnamed.ListenerEvent
    public final void invoke(Object o) {
        PlaybackListener listener = (PlaybackListener) o;
    }
}
