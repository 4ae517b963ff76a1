package unnamed

import kotlin.reflect.jvm.`internal`.impl.descriptors.ModuleDescriptor

/**
 * Produces a LookupResult for the given module descriptor.
 */
interface Lookup {
    fun lookup(moduleDescriptor: ModuleDescriptor): LookupResult
}
