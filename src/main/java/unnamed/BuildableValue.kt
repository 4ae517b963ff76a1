/*
 * Adds to U21 a builder() method returning a nested Builder that also implements U21.a and
 * C21<Unit>.
 */
package unnamed

interface BuildableValue<V> : U21<V> {
    fun builder(): Builder<V>

    interface Builder<V> : U21.a<V>, C21<Unit>
}
