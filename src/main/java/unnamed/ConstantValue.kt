/*
 * Defines a constant kind that carries no real value; its only form here holds an error message
 * and maps to an error type.
 */
package unnamed

abstract class ConstantValue : TypedConstantValue<Unit>(Unit) {
    override fun getValue() {
        // Read these constants through toString or transformType, never getValue.
        throw UnsupportedOperationException()
    }

    companion object {
        fun create(message: String): ConstantValue {
            return ErrorValue(message)
        }
    }


    class ErrorValue(private val message: String) : ConstantValue() {
        override fun toString(): String = message

        override fun transformType(module: ModuleDescriptor) =
            ErrorFactory.createErrorType(ErrorKind.ERROR_CONSTANT_VALUE, message)
    }
}
