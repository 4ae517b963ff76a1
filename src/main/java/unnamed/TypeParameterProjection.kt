/*
 * Projects a type parameter with out variance, creating its type once and lazily from that
 * parameter.
 */
package unnamed

class TypeParameterProjection(private val typeParameter: TypeParameterDescriptor) : TypeProjectionBase() {
    /**
     * PUBLICATION mode lets several threads run the factory at once, but only the first result is
     * kept.
     */
    private val lazyType = lazy(LazyThreadSafetyMode.PUBLICATION) {
        TypeProjectionFactory.create(typeParameter)
    }

    val defaultType: KotlinType by lazyType

    override val projectionKind: Variance
        get() = Variance.OUT_VARIANCE

    override val type: KotlinType
        get() = defaultType

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection {
        return this
    }

    override fun canHaveSubtypes(): Boolean {
        return true
    }
}
