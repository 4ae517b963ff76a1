package unnamed

/**
 * Combines reading a value through PropertyGetter with a builder that changes it.
 */
interface ValueHolder2<T, V : Any?> : PropertyGetter<T, V>, BuildableValue<V> {

    /**
     * A [BuildableValue.Builder] builder for changing [ValueHolder2] properties
     */
    override fun builder(): ValueHolderListener<T, V>

    /**
     * A builder for the value holder
     */
    interface ValueHolderListener<T, V : Any?> : BuildableValue.Builder<V>, TwoArgFunction<T, V, NoResult>
}
