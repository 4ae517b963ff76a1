/*
 * Gives Java callers static helpers for null-tolerant equality and combined hashing.
 */
package unnamed

import java.util.Objects

object HashUtilsKt {
    @JvmStatic
    fun equalsNullable(obj1: Any?, obj2: Any?): Boolean {
        // Kotlin == checks for null first, so two nulls compare equal.
        return obj1 == obj2
    }
    
    @JvmStatic
    fun hashAll(vararg values: Any?): Int {
        return Objects.hash(*values)
    }
}
