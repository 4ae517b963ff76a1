/*
 * Wraps a descriptor to mark it nullable: isNullable reports true and the serial name gains a
 * trailing '?', while every other query is forwarded to the wrapped original. Element names are
 * collected once at construction and returned from that cache.
 */
package unnamed

internal class NullableType(val original: DecoderFactory) : DecoderFactory, ElementNamesHolder {
    /**
     * Computed once, so an original named "Foo" yields "Foo?".
     */
    private val nullableName: String = original.getSerialName() + '?'
    private val names: Set<String> = ElementNames.collect(original)

    override fun getElementNames(): Set<String> {
        return names
    }

    public override fun isNullable(): Boolean {
        return true
    }

    public override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    public override fun getElementsCount(): Int {
        return original.getElementsCount()
    }

    public override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    /**
     * Equality depends only on the wrapped original, so two wrappers of equal originals are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableType) return false

        if (original != other.original) return false

        return true
    }

    public override fun getElementAnnotations(index: Int): List<Annotation> {
        return original.getElementAnnotations(index)
    }

    public override fun getKind(): DescriptorKind {
        return original.getKind()
    }

    public override fun getAnnotations(): List<Annotation> {
        return original.getAnnotations()
    }

    public override fun getElementDescriptor(index: Int): DecoderFactory {
        return original.getElementDescriptor(index)
    }

    override fun hashCode(): Int {
        // Derived from the original's hash alone, which keeps it consistent with equals.
        return original.hashCode() * 31
    }

    public override fun getSerialName(): String {
        return nullableName
    }

    public override fun isInline(): Boolean {
        return original.isInline()
    }

    public override fun isElementOptional(index: Int): Boolean {
        return original.isElementOptional(index)
    }

    /**
     * Built from the original's toString, not from the cached serial name.
     */
    override fun toString(): String {
        return "$original?"
    }
}
