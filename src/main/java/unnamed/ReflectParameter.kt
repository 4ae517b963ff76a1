/*
 * Adapts a reflected parameter's type, raw annotations, optional name and vararg flag to
 * ParameterDescriptor; it never reports the parameter as optional.
 */
package unnamed

class ReflectParameter(
    override val type: ReflectType,
    private val reflectAnnotations: Array<Annotation>,
    private val rawName: String?,
    private val vararg: Boolean
) : BaseComponent(), ParameterDescriptor {
    override val isOptional: Boolean
        get() = false

    override val isVararg: Boolean
        get() = vararg

    /**
     * A null raw name gives a null Name rather than an identifier.
     */
    override val name: Name?
        get() = rawName.let { name -> name?.let { n ->  Name.identifier(n) } }

    /**
     * Annotations are wrapped again on each access.
     */
    override val annotations: List<AnnotationDescriptor>
        get() = wrapAnnotations(reflectAnnotations)

    override fun findAnnotation(fqName: AnnotationKey) = reflectAnnotations.findAnnotation(fqName)

    override fun toString(): String {
        return "${ReflectParameter::class.java.name}: ${if (isVararg) "vararg " else ""}$name: $type"
    }
}
