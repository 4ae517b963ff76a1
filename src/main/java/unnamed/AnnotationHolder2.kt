package unnamed

import java.lang.annotation.Annotation
import kotlin.reflect.jvm.`internal`.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.`internal`.impl.name.Name

public class AnnotationHolder2(
    node: Name?,
    public val annotation: Annotation
) : AnnotationBase(node, null), AnnotationSource {

    /**
     * The descriptor is built from the annotation alone; node plays no part here.
     */
    override fun toDescriptor(): Descriptor {
        return AnnotationDescriptor(this.annotation)
    }
}
