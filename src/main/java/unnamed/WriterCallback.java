/*
 * Event that forwards its four stored values to a PlaybackListener's onPositionDiscontinuity.
 */
package unnamed;

public final class WriterCallback implements ListenerEvent {
    public final PlaybackEventTime descriptor;
    public final int number;
    public final PlaybackPosition keyField;
    public final PlaybackPosition valueField;

    public WriterCallback(PlaybackEventTime descriptor, int number, PlaybackPosition keyField, PlaybackPosition valueField) {
        this.descriptor = descriptor;
        this.number = number;
        this.keyField = keyField;
        this.valueField = valueField;
    }

    @Override // unnamed.ListenerEvent
    public final void invoke(Object o) {
        // Any other argument type throws ClassCastException.
        PlaybackListener listener = (PlaybackListener) o;
        // Argument order differs from the constructor: number moves from second to last.
        listener.onPositionDiscontinuity(this.descriptor, this.keyField, this.valueField, this.number);
    }
}
