package unnamed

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
