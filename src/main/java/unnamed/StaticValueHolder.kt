/*
 * Holds a value fixed at construction and compares holders by that value, so two holders of equal
 * values are equal.
 */
package unnamed

class StaticValueHolder<T>(
    override val value: T
) : ValueHolder<T> {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StaticValueHolder<*>) return false

        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, matching equals, which treats two null-holding instances as
        // equal.
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "StaticValueHolder(value=$value)"
    }
}
