/*
 * Declares a factory contract that turns an annotated qualifier into a value provider.
 */
package unnamed

interface ProviderFactory {
    fun create(qualifier: Annotated): ValueProvider
}
