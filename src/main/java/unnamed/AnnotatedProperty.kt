package unnamed

import kotlin.reflect.jvm.`internal`.impl.descriptors.annotations.Annotations

/**
 * Annotated element that belongs to its [correspondingProperty].
 *
 */
class AnnotatedProperty
/**
 * @param correspondingProperty the property this element belongs to.
 */
internal constructor(annotations: Annotations, val correspondingProperty: PropertyElement) :
    AnnotatedBase(annotations), HasCorrespondingProperty
