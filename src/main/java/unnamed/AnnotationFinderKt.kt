package unnamed

import java.lang.annotation.Annotation

/**
 * Finds the [AnnotationDescriptor] with the specified [fqName] by checking the raw java class
 * object-type representation.
 *
 * @param fqName The [AnnotationKey] to look for.
 *
 * @return An [AnnotationDescriptor] if found, or `null` if no annotation with the specified
 * [fqName] is found in the array.
 */
internal fun Array<Annotation>.findAnnotation(fqName: AnnotationKey): AnnotationDescriptor? {
    // Linear scan where the first match wins, so later annotations of the same class are never
    // returned.
    for (annotation in this) {
        val annotationClassId = ReflectClassIdsKt.a(N11.b(N11.a(annotation)))
        if (annotationClassId.b() == fqName)
            return AnnotationDescriptor(annotation)
    }
    // Also reached for an empty array.
    return null
}

/**
 * Wraps all items within this [Array] with an [AnnotationDescriptor].
 */
internal fun Array<Annotation>.wrapAnnotations(): List<AnnotationDescriptor> =
    this.map { AnnotationDescriptor(it) }
