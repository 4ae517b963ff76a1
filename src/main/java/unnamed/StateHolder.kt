/*
 * Exposes a HolderState together with a reset operation for implementers.
 */
package unnamed

interface StateHolder {
    val state: HolderState

    fun reset()
}
