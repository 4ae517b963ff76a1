/*
 * True for non-nullable primitive or unsigned types, and for String whatever its nullability.
 */
package unnamed

internal object TypeChecks {

    fun isNullableType(typeArgument: TypeArgument): Boolean {
        return (BuiltIns.isPrimitiveType(typeArgument) || UnsignedTypes.isUnsignedType(typeArgument)) && !TypeNullability.isNullable(typeArgument)
                || BuiltIns.isString(typeArgument)
    }
}
