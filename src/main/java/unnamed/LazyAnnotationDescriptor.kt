/*
 * Describes a mapped annotation whose arguments are built lazily by the context's storage manager:
 * the resolved first argument under the value name, or an empty map.
 */
package unnamed

internal class LazyAnnotationDescriptor(
    annotation: Descriptor,
    c: LazyContext
) : BaseAnnotationDescriptor(c, annotation, BuiltInNames.Annotations.MAPPED_ANNOTATION) {

    override val allValueArguments: Map<Name, ConstantValue<*>> by c.storageManager.createLazyValue {
        AnnotationArgumentResolver.resolve(firstArgument)?.let {
            mapOf(ValueArgumentNames.valueName to it)
        }.orEmpty()
    }
}
