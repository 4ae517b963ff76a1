/*
 * Declares a property read from a receiver, which can also be called as a function from receiver
 * to value.
 */
package unnamed

import kotlin.reflect.KProperty

interface PropertyGetter<in T, out V> : KProperty<V>, (T) -> V {
    public abstract fun get(receiver: T): V
    public abstract override val getter: Getter<T, V>
    public interface Getter<in T, out V> : KProperty.Getter<V>, (T) -> V
}
