/*
 * Non-denotable type constructor without parameters or declaration, shown by its stored Long; its
 * supertypes are the assigned possibleTypes list, and refine returns itself.
 */
package unnamed

internal class IntegerValueTypeConstructor : TypeConstructor {

    var value: Long = 0
    /**
     * Assign before getBuiltIns or getSupertypes, because reading an unassigned lateinit throws.
     */
    lateinit var module: ModuleDescriptor
    lateinit var possibleTypes: ArrayList<TypeArgument>

    override val parameters: List<TypeParameterDeclaration>
        get() = emptyList()

    override fun getSupertypes(): Collection<TypeArgument> = possibleTypes

    override val isDenotable: Boolean
        get() = false

    override val declarationDescriptor: Void?
        get() = null

    override fun getBuiltIns(): BuiltIns = module.builtIns

    override fun toString(): String = "IntegerValueType($value)"

    override fun refine(kotlinTypeRefiner: TypeRefiner): TypeConstructor {
        return this
    }

}
