/*
 * Builds top-level class ids from AnnotationKey names and checks a BinaryClass's annotations for
 * one target id by passing it a visitor that sets a local flag.
 */
package unnamed

internal object KnownClassIds {
    /**
     * Built from the seventh name, which is kept apart from the set below.
     */
    val topLevelClassId: ClassId = ClassId.topLevel(AnnotationKey.seventh)

    val knownClassIds: Set<ClassId> = listOf(
        AnnotationKey.first,
        AnnotationKey.second,
        AnnotationKey.third,
        AnnotationKey.fourth,
        AnnotationKey.fifth,
        AnnotationKey.sixth
    ).mapTo(mutableSetOf()) { fqName ->
        ClassId.topLevel(fqName)
    }

    // Walks the class annotations and reports whether the target annotation is among them
    fun hasTargetAnnotation(klass: BinaryClass): Boolean {
        // Set from inside the visitor callback and stays false unless visitAnnotation sees the
        // target id.
        var found = false

        klass.visitAnnotations(object : BinaryClass.AnnotationVisitor {
            override fun visitEnd() = Unit

            override fun visitAnnotation(classId: ClassId, source: SourceElement): BinaryClass.ArgumentVisitor? {
                if (classId == TargetAnnotation.classId()) {
                    found = true
                }
                // Null is returned for every annotation, matched or not, so no argument visitor is
                // handed back.
                return null
            }
        }, null)

        return found
    }
}
