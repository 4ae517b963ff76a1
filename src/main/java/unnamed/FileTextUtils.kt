/*
 * Writes text or bytes to a file through a Sentry-instrumented stream that wraps a
 * FileOutputStream; writeText first encodes the text with the given charset, then calls
 * writeBytes.
 */
package unnamed

import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.charset.Charset

@kotlin.Throws(FileNotFoundException::class)
public fun File.writeText(text: String, charset: Charset = TextCharsets.DEFAULT) {
  var bytes: ByteArray
  bytes = text.toByteArray(charset)
  this.writeBytes(bytes)
}

@kotlin.Throws(FileNotFoundException::class)
public fun File.writeBytes(array: ByteArray) {
  // use closes the stream after writing, even if the write throws.
  SentryFileOutputStream.Factory.create(FileOutputStream(this), this).use { it ->
    it.write(array)
  }
}
