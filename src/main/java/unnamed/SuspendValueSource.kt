/*
 * Declares a suspending source that returns one FetchedValue per call.
 */
package unnamed

interface SuspendValueSource {
    suspend fun fetchValue(): FetchedValue
}
