/*
 * Declares a single lookup from a ModuleDescriptor to a LookupResult.
 */
package unnamed

interface Lookup {
    fun lookup(moduleDescriptor: ModuleDescriptor): LookupResult
}
