/*
 * Presents several Annotations as one, asking the delegates in list order.
 */
package unnamed

public class CompositeAnnotations(private val delegates: List<Annotations>) : Annotations {
    public constructor(vararg delegates: Annotations) : this(delegates.toList())

    override fun hasAnnotation(fqName: AnnotationKey): Boolean = delegates.any { it.hasAnnotation(fqName) }

    /**
     * The sequence stops at the first delegate that finds the key, so earlier delegates win.
     */
    override fun findAnnotation(fqName: AnnotationKey): AnnotationItem? =
        delegates.asSequence().mapNotNull { it.findAnnotation(fqName) }.firstOrNull()

    /**
     * Also true when the delegate list is empty.
     */
    override fun isEmpty(): Boolean = delegates.all { it.isEmpty() }

    override fun iterator(): Iterator<AnnotationItem> = delegates.asSequence().flatMap { it.asSequence() }.iterator()
}
