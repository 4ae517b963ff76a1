/*
 * Zero-argument function that, on each call, passes CY0.a and the stored mK to descriptor.L0 and
 * returns the result.
 */
package unnamed

class ClassDescriptorSupplier(
    private val descriptor: B71,
    private val classDescriptor: mK
) : () -> mK {
    override fun invoke(): mK {
        val cache = CY0.a
        return descriptor.L0(cache, classDescriptor)
    }
}
