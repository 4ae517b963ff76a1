/*
 * Annotation holder whose toDescriptor builds a fresh AnnotationDescriptor around its annotation
 * on each call.
 */
package unnamed

import java.lang.annotation.Annotation

public class AnnotationHolder2(
    node: Name?,
    public val annotation: Annotation
) : AnnotationBase(node, null), AnnotationSource {

    override fun toDescriptor(): Descriptor {
        return AnnotationDescriptor(this.annotation)
    }
}
