/*
 * Shared no-op callback for a text field whose edits are discarded.
 */
package unnamed

val EmptyStringCallback: (String) -> Unit = {}
