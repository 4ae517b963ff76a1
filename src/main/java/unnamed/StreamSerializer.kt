package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import androidx.datastore.core.CorruptionException

/**
 * readFrom is expected to read back what writeTo writes; corrupt input should surface as
 * CorruptionException.
 */
interface StreamSerializer<T> {

    /**
     * The default value of this serializer.
     */
    fun defaultValue(): T

    /**
     * Writes [t] to the given [OutputStream].
     */
    @Throws(IOException::class)
    suspend fun writeTo(t: T, output: OutputStream)

    /**
     * Reads from the given [InputStream] and returns `T`.
     *
     * @throws [CorruptionException] on error
     */
    @Throws(CorruptionException::class)
    suspend fun readFrom(input: InputStream): T
}
