package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element that carries a single float factor, stored under [Key].
 */
interface FloatContextElement : CoroutineContext.Element {
    val factor: Float

    /**
     * Every implementation shares the companion Key, so a context holds at most one of them.
     */
    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<FloatContextElement>
}
