/*
 * Builds a map from JVM method signatures to their qualifier info through nested builders.
 * ClassBuilder.function creates a FunctionBuilder for a name, runs the given block to add
 * parameters and a return type, then builds the signature from the class name, function name,
 * parameter types and return type and stores the qualifiers under it. A later function with the
 * same signature replaces the earlier entry.
 */
package unnamed

/**
 * Collects qualifier info for functions, keyed by their JVM signature.
 */
class SignatureRegistry {
    /**
     * Shared by every ClassBuilder of this registry, since the builders are inner classes writing
     * into it.
     */
    val functions = mutableMapOf<String, FunctionQualifiers>()

    /**
     * Type-safe builder for class signatures
     */
    inner class ClassBuilder(val className: String) {
        inner class FunctionBuilder(private val functionName: String) {
            private val parameters = mutableListOf<Pair<String, IndexedQualifiers?>>()
            /**
             * Stays V with no qualifiers when neither return setter is called.
             */
            private var returnType: Pair<String, IndexedQualifiers?> = "V" to null

            fun addParameter(type: String, vararg qualifiers: TypeQualifier) {
                // A parameter without qualifiers is stored as null rather than an empty set;
                // qualifiers are keyed by their vararg position, so two qualifiers get indices 0
                // and 1.
                val qualifierSet = if (qualifiers.isEmpty()) {
                    null
                } else {
                    val qualifierDescriptors = qualifiers.withIndex()
                        .associate { (paramIndex, qualifierType) ->
                            paramIndex to qualifierType
                        }
                    IndexedQualifiers(qualifierDescriptors)
                }
                parameters += type to qualifierSet
            }

            fun setReturnType(type: String, vararg qualifiers: TypeQualifier) {
                val qualifierDescriptors = qualifiers.withIndex()
                    .associate { (paramIndex, qualifierType) ->
                        paramIndex to qualifierType
                    }
                // Unlike addParameter, this always creates an IndexedQualifiers, even for an empty
                // vararg.
                val returnQualifierSet = IndexedQualifiers(qualifierDescriptors)
                returnType = type to returnQualifierSet
            }

            fun setReturnDescriptor(type: DescribedType) {
                val returnQualifierSet = null
                returnType = type.desc to returnQualifierSet
            }

            fun build(): Pair<String, FunctionQualifiers> {
                val signature = Signatures.signature(
                    className,
                    Signatures.methodDescriptor(
                        functionName,
                        parameters.map { it.first },
                        returnType.first
                    )
                )

                // Parameter qualifiers keep the order in which addParameter was called, matching
                // the parameter types in the signature.
                return signature to FunctionQualifiers(returnType.second, parameters.map { it.second })
            }
        }

        fun function(name: String, block: FunctionBuilder.() -> Unit) {
            val builder = FunctionBuilder(name)
            builder.block()
            val (signature, functionQualifiers) = builder.build()
            functions[signature] = functionQualifiers
        }
    }
}
