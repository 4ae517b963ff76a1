/*
 * Models the states of an image painter: Loading, Empty, or Success holding a Painter. Success
 * compares and hashes by its painter only, so two Success values wrapping equal painters are
 * equal.
 */
package unnamed

import androidx.compose.ui.graphics.painter.Painter

sealed class PainterState {

    object Loading : PainterState()

    object Empty : PainterState()

    class Success(val painter: Painter) : PainterState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false
            if (painter != other.painter) return false
            return true
        }

        override fun hashCode(): Int {
            return painter.hashCode()
        }

        override fun toString(): String {
            return "Success(painter=$painter)"
        }
    }
}
