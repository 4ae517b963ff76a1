/*
 * Copies the four edges of LayoutBounds into a Rect2 snapshot.
 */
package unnamed

internal fun LayoutBounds.toSnapshot(): Rect2 {
    return Rect2(
        left = left,
        top = top,
        right = right,
        bottom = bottom
    )
}
