/*
 * Declares a one-method callback that is handed an okio Buffer to consume.
 */
package unnamed

import okio.Buffer

public interface BufferConsumer {
    public fun consume(buffer: Buffer)
}
