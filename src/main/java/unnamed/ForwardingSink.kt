/*
 * An abstract okio Sink that passes each write, flush, timeout and close straight to a wrapped
 * delegate, so subclasses can override single calls to add behavior.
 */
package unnamed

import okio.Buffer
import okio.Sink
import okio.Timeout

abstract class ForwardingSink(
  @get:JvmName("delegate")
  val delegate: Sink
) : Sink {
  fun _deprecated_delegate(): Sink = delegate

  override fun write(source: Buffer, byteCount: Long) {
    delegate.write(source, byteCount)
  }

  override fun flush() {
    delegate.flush()
  }

  override fun timeout(): Timeout {
    return delegate.timeout()
  }

  override fun close() {
    delegate.close()
  }

  override fun toString(): String {
    return "${javaClass.simpleName}($delegate)"
  }
}
