/*
 * A labelled, revisioned source that suspends while fetching ModelMetadata.
 */
package unnamed

interface ResultSource
{
	val label: String
	val revision: Int

	suspend fun fetch(forImmediateUse: Boolean, isOptional: Boolean): ModelMetadata
}
