/*
 * Binds typed values, or null, to indexed statement parameters and is released through Closeable.
 */
package unnamed

import java.io.Closeable

internal interface StatementBinder : Closeable {
    fun bindString(index: Int, value: String)
    fun bindDouble(index: Int, value: Double)
    fun bindLong(index: Int, value: Long)
    fun bindBlob(index: Int, value: ByteArray)
    fun bindNull(index: Int)
}
