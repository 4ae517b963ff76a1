/*
 * Adapts a subclass's computeNext, which must call setNext or setDone, into an Iterator that
 * computes each element lazily on the first hasNext and caches it.
 */
package unnamed

import java.util.NoSuchElementException

abstract class LookaheadIterator<T> : Iterator<T> {
	var nextValue: T? = null
	var state = IteratorState.NotReady

	abstract fun computeNext()

	fun setDone() {
		state = IteratorState.Done
	}

	fun setNext(value: T) {
		nextValue = value
		state = IteratorState.Ready
	}

	fun tryToComputeNext(): Boolean {
		// Set to Failed first, so a computeNext that calls neither setter leaves Failed and any
		// later hasNext throws.
		state = IteratorState.Failed
		computeNext()
		return state == IteratorState.Ready
	}

	override fun hasNext(): Boolean {
		require(state != IteratorState.Failed)
		return when (state) {
			IteratorState.Done -> false
			IteratorState.Ready -> true
			else -> tryToComputeNext()
		}
	}

	override fun next(): T {
		if (!hasNext()) throw NoSuchElementException()
		state = IteratorState.NotReady
		@Suppress("UNCHECKED_CAST")
		return nextValue as T
	}

}
