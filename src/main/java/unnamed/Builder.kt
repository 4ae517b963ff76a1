/*
 * Builder extends Configurable and exposes a shared, nullable configuration hook.
 */
package unnamed

interface Builder: Configurable {
    companion object {
        var onConfigure: (Builder.() -> Unit)? = null
    }
}
