/*
 * Holds the drawable, request and throwable of a failed AP0 result, and compares instances by all
 * three values.
 */
package unnamed

import android.graphics.drawable.Drawable

class ErrorResult(
    override val drawable: Drawable?,
    override val request: xP0,
    val throwable: Throwable,
) : AP0() {
    override fun hashCode(): Int {
        // drawable may be null, and Kotlin's Any?.hashCode() returns 0 for null, so this line
        // cannot throw.
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }

    override fun equals(other: Any?) = this === other ||
            (other is ErrorResult && drawable == other.drawable &&
                    request == other.request && throwable == other.throwable)
}
