/*
 * Lazily maps each element of a wrapped sequence through a transformer as it is read; every call
 * to iterator starts a fresh pass over the source.
 */
package unnamed

public class TransformingSequence<T, R> public constructor(
	private val sequence: ViewSequence<T>,
	private val transformer: Function1<T, R>
) : ViewSequence<R> {
	override fun iterator(): Iterator<R> {
		return (object : Iterator<R> {
			private val iterator: Iterator<T>

			init {
				iterator = this@TransformingSequence.sequence.iterator()
			}

			override operator fun next(): R {
				return this@TransformingSequence.transformer.invoke(this.iterator.next())
			}

			override operator fun hasNext(): Boolean {
				return this.iterator.hasNext()
			}
		})
	}

	/**
	 * Hands on the original source sequence and transformer, not this sequence.
	 */
	public fun <E> flatMap(iterator: Function1<R, Iterator<E>>): ViewSequence<E> {
		return FlatteningSequence(this.sequence, this.transformer, iterator)
	}
}
