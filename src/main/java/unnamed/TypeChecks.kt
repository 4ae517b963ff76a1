package unnamed

import kotlin.reflect.jvm.`internal`.impl.types.typesApproximation.TypeArgument
import kotlin.reflect.jvm.`internal`.impl.builtins.UnsignedTypes

internal object TypeChecks {

    fun isNullableType(typeArgument: TypeArgument): Boolean {
        // && binds tighter than ||, so a String argument yields true whatever its nullability.
        return (BuiltIns.isPrimitiveType(typeArgument) || UnsignedTypes.isUnsignedType(typeArgument)) && !TypeNullability.isNullable(typeArgument)
                || BuiltIns.isString(typeArgument)
    }
}
