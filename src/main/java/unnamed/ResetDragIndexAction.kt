/*
 * Ends a drag by zeroing the offset, then notifying onDragEnd.
 */
package unnamed

class ResetDragIndexAction(val onDragEnd: () -> Unit, val currentIndex: (Int) -> Unit) : () -> Unit {
    override operator fun invoke() {
        currentIndex(0)
        onDragEnd()
    }
}
