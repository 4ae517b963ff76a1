package unnamed

import kotlin.reflect.jvm.`internal`.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.`internal`.impl.km.Attributes
import kotlin.reflect.jvm.`internal`.impl.types.TypeConstructor

public object AnnotationsCreator : AttributeTranslator {
    override fun create(annotations: Annotations, constructor: TypeConstructor?, inHorizontalAnchor: TransitionState?): Attributes {
        // Empty annotations give Attributes.empty() instead of wrapping an empty
        // AnnotationsAttribute.
        if (annotations.isEmpty()) {
            return Attributes.empty()
        }
        return Attributes.create(
            listOf(AnnotationsAttribute(annotations))
        )
    }
}
