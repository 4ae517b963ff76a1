package unnamed

/**
 * Annotation descriptor whose only value argument is the fixed message "Deprecated in Java".
 */
class DeprecatedJavaAnnotationDescriptor(containingDeclaration: Descriptor?, c: ComponentContext) :
    JavaAnnotationDescriptor(c, containingDeclaration, SourceElements.defaultSource) {

    /**
     * Built on first access through the storage manager and reused after that.
     */
    override val allValueArguments: Map<Name, ConstantBase<*>> by c.storageManager.createLazyValue {
        mapOf(DeprecatedArgumentNames.message to StringValue("Deprecated in Java"))
    }
}
