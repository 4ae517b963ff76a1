/*
 * Wraps BooleanState.update as a setter lambda, ignoring the TextState argument.
 */
package unnamed

fun BooleanState.asStateSetter(): (TextState, Boolean) -> Unit = { _, enabled ->
    update(enabled)
}
