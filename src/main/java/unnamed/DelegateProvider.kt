package unnamed

/**
 * Exposes a [aG2] delegate.
 */
internal interface DelegateProvider {
    val delegate: aG2
}
