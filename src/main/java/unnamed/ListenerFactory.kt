/*
 * Builds an AllEventListener with onAny passed as all six constructor arguments.
 */
package unnamed

fun ofAll(onAny: (Event) -> Unit): AllEventListener {
    return AllEventListener(
        onAny,
        onAny,
        onAny,
        onAny,
        onAny,
        onAny
    )
}
