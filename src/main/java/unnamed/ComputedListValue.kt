package unnamed

internal open class ComputedListValue(
    value: List<ConstantBase<*>>,
    private val computeType: (ModuleDescriptor) -> TypeArgument
) : ConstantBase<List<ConstantBase<*>>>(value) {

    /**
     * The type is computed from the module on every call and is not cached.
     */
    override fun getType(module: ModuleDescriptor): TypeArgument =
        computeType(module).also {
            // The result of these type checks is not used.
            s51.c0(it) || s51.q0(it) || s51.D0(it)
        }
}
