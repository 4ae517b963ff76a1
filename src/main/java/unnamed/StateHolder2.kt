package unnamed

/**
 * Holds a factory for the default value and produces updated value holders.
 */
internal abstract class StateHolder2<T> constructor(defaultFactory: () -> T) {
	/**
	 * [DefaultState] of [T] where the default value is obtained from the factory.
	 */
	val state = DefaultState(defaultFactory)

	/**
	 * Returns a [ValueHolder] for [value], given the [previous] one.
	 */
	abstract fun update(value: T, previous: ValueHolder<out T>?): ValueHolder<T>
}
