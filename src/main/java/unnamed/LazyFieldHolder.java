/*
 * Holds a message field either as serialized bytes with a registry or as a parsed MessageLite, and
 * parses on the first getValue. ensureValue checks the volatile value outside and again inside the
 * lock, so only one thread parses, and a failed parse is retried on the next call. setValue swaps
 * in a value, drops the bytes and sets hasValue.
 */
package unnamed;

import java.io.IOException;

public class LazyFieldHolder {
    public ByteString bytes;
    public ExtensionRegistryLite registry;
    public volatile boolean hasValue;
    public volatile MessageLite value;

    public void ensureValue(MessageLite defaultInstance) {
        if (this.value != null) return;
        synchronized (this) {
            if (this.value != null) return;
            try {
                if (this.bytes != null) {
                    this.value = (MessageLite) defaultInstance
                            .f()
                            .c(this.bytes, this.registry);
                } else {
                    this.value = defaultInstance;
                }
            } catch (IOException e) {
                // a parse failure leaves the value unset
            }
        }
    }

    public int getSerializedSize() {
        // hasValue is set only by setValue, so a value filled in by ensureValue still reports the
        // stored byte count.
        return this.hasValue ? this.value.c() : this.bytes.size();
    }

    public MessageLite getValue(MessageLite defaultInstance) {
        ensureValue(defaultInstance);
        return this.value;
    }

    public MessageLite setValue(MessageLite value) {
        MessageLite prev = this.value;
        this.value = value;
        this.bytes = null;
        this.hasValue = true;
        return prev;
    }
}
