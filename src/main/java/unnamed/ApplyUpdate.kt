/*
 * Singleton two-argument function object that forwards a TextState and an E61 to TextState.set.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object ApplyUpdate: Lambda<Unit>(2), Function2<TextState, E61, Unit> {


    fun applyUpdate(update: TextState, layoutDirection: E61) = update.set(layoutDirection)

    override  fun invoke(p1: TextState, p2: E61)
    {
        this.applyUpdate(p1, p2)
    }

}
