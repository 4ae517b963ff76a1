package unnamed

/**
 * Receives the resulting ModuleDescriptor through onResult.
 */
interface ResultListener {
    fun onResult(moduleDescriptor: ModuleDescriptor)
}
