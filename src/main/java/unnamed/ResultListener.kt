/*
 * Callback interface that receives a ModuleDescriptor through onResult.
 */
package unnamed

import kotlin.reflect.jvm.`internal`.impl.descriptors.ModuleDescriptor

interface ResultListener {
    fun onResult(moduleDescriptor: ModuleDescriptor)
}
