/*
 * Shared zero-length SourceProvider array, exposed to Java as a static field.
 */
package unnamed

object EmptyDescriptors {
    @JvmField
    val emptyDescriptors = emptyArray<SourceProvider<*>>()
}
