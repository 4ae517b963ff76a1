/*
 * Form element pairing an identifier with a text controller; equality, hash code and string form
 * are all derived from exactly those two values, so instances with equal identifier and controller
 * compare equal.
 */
package unnamed

class SimpleTextElement(
    override val identifier: ElementIdentifier,
    override val controller: TextController,
) : FormElement(identifier) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleTextElement) return false

        if (identifier != other.identifier) return false
        if (controller != other.controller) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + controller.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleTextElement(identifier=$identifier, controller=$controller)"
    }
}
