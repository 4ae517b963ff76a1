/*
 * Reads a long from the clock once at construction; each collectSignal reflectively calls a static
 * method with that value and stores the returned Long in the record.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class LongReflectionTask extends ReflectiveSignalTask {
    public final TimeSource clock;
    public long lastValue;

    public LongReflectionTask(SignalContext signalContext, String str, String str2, SignalRecord signalRecord, int i, int i2, TimeSource clock) {
        super(signalContext, "", "", signalRecord, i, 53);
        this.clock = clock;
        // Without a clock lastValue stays 0 and collectSignal does nothing.
        if (clock != null) {
            this.lastValue = clock.getValue();
        }
    }

    @Override // unnamed.ReflectiveSignalTask
    public final void collectSignal() throws IllegalAccessException, InvocationTargetException {
        if (this.clock != null) {
            record.setValue((Long) method.invoke(null, this.lastValue));
        }
    }
}
