package unnamed

import android.view.MotionEvent

object RawPointerOffset {

    /**
     * Retrieves the raw position of a pointer, packed into a [Long].
     *
     * @param motionEvent The motion event to retrieve data from
     * @param index The index of the pointer to retrieve the data from
     * @return The raw offset of the pointer at the given [index] from the [motionEvent].
     */
    fun getRawPackedOffset(motionEvent: MotionEvent, index: Int): Long {
        // Raw coordinates are not adjusted for the view's position on screen; x and y are packed
        // into one Long.
        return OffsetFactory.pack(
            motionEvent.getRawX(index),
            motionEvent.getRawY(index)
        )
    }
}
