/*
 * A writable value holder that also carries a change callback and a starting value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.ValueHolder

internal interface MutableValueState<T> : ValueHolder<T> {
    override var value: T
    val onValueChange: (T) -> Unit
    val initialValue: T
}
