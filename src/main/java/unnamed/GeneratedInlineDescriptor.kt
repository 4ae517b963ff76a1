/*
 * Descriptor flagged as inline, built on GeneratedDescriptor with 1 as its third constructor
 * argument. Equality goes by content rather than identity: serial name, inline flag, type
 * parameter descriptors, element count, and each element's serial name and kind. Nested element
 * descriptors are compared only by those two fields, not in depth. hashCode multiplies the
 * parent's hash by 31.
 */
package unnamed

class GeneratedInlineDescriptor(name: String, generatedSerializer: GeneratedSerializer<*>) :
        GeneratedDescriptor(name, generatedSerializer, 1) {

    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedInlineDescriptor) return false
        if (serialName != other.serialName) return false
        if (isInline != other.isInline) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }
}
