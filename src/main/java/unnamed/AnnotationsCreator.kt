/*
 * An empty annotations value yields Attributes.empty(); otherwise it wraps them in one
 * AnnotationsAttribute. The other two arguments are ignored.
 */
package unnamed

public object AnnotationsCreator : AttributeTranslator {
    override fun create(annotations: Annotations, constructor: TypeConstructor?, inHorizontalAnchor: TransitionState?): Attributes {
        if (annotations.isEmpty()) {
            return Attributes.empty()
        }
        return Attributes.create(
            listOf(AnnotationsAttribute(annotations))
        )
    }
}
