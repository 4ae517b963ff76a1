/*
 * Suspending step mapping input plus state to output; inputs contravariant, output covariant.
 */
package unnamed

interface SuspendProcessor<in Input, in State, out Output> {
    suspend fun process(data: Input, state: State): Output
}
