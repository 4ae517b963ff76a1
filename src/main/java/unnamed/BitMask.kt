/*
 * An inline wrapper around an Int mask, plus an empty companion object.
 */
package unnamed

@JvmInline
internal value class BitMask(val mask: Int) {
    companion object
}
