/*
 * A value holder pairing an optional label with an optional callback; equality, hashing and the
 * text form all use both fields.
 */
package unnamed

class AccessibilityAction<T : Function<Boolean>>(
    val label: String?,
    val action: T?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessibilityAction<*>) return false

        if (label != other.label) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        // Null fields hash as 0, so equal instances always give equal hashes.
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccessibilityAction(label=$label, action=$action)"
    }
}
