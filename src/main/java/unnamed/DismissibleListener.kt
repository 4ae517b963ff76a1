/*
 * Extends Listener with a single onDismissed callback for implementers to handle.
 */
package unnamed

interface DismissibleListener : Listener {
    fun onDismissed()
}
