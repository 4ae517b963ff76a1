/*
 * Prepares a resolved type by approximating captured types, for a simple type or for both bounds
 * of a flexible type, and then carries the original type's enhancement over to the result.
 * approximateCapturedType does the per-type work. An old-style captured constructor becomes a new
 * captured type whose constructor is cached on the old one. A supertype-set constructor becomes an
 * intersection type. For a nullable intersection, every member is made nullable.
 */
package unnamed

abstract class TypePreparator : BaseTypePreparator() {
    override fun prepareType(type: KotlinTypeMarker): UnwrappedType {
        // Any type marker that is not a ResolvedType throws IllegalArgumentException here.
        require(type is ResolvedType)

        val unwrapped = type.unwrap()
        val prepared: UnwrappedType = when (unwrapped) {
            is SimpleUnwrappedType -> approximateCapturedType(unwrapped)

            is FlexibleUnwrappedType -> {
                val lowerBound = approximateCapturedType(unwrapped.lowerBound())
                val upperBound = approximateCapturedType(unwrapped.upperBound())
                // Reuse the original flexible type when neither bound changed.
                if (lowerBound === unwrapped.lowerBound() && upperBound === unwrapped.upperBound()) unwrapped
                else TypeFactory.flexibleType(lowerBound, upperBound)
            }
        }

        // prepareType is passed as the function to use, so an enhancement inherited from the
        // unwrapped type can be prepared by the same rules.
        return TypeEnhancements.inheritEnhancement(prepared, unwrapped, this::prepareType)
    }

    fun approximateCapturedType(type: SimpleUnwrappedType): SimpleUnwrappedType {
        val constructor: TypeConstructorModel = type.typeConstructor()

        when (constructor) {
            is CapturedConstructor -> {
                var argumentType: UnwrappedType? = null

                // Only an IN projection supplies an argument type, so for OUT or invariant
                // projections argumentType stays null.
                val projection = constructor.projection().takeIf { it.projectionKind() == VarianceKind.IN_VARIANCE }

                if (projection != null) {
                    argumentType = projection.getType()?.unwrap()
                }

                // The new constructor is created only once and stored on the captured constructor,
                // so later calls share it; the non-null assertion below depends on this step
                // having run.
                if (constructor.newConstructor() == null) {
                    val constructorProjection: TypeProjectionModel = constructor.projection()
                    val argumentTypes: List<UnwrappedType> = constructor.supertypes().map { it.unwrap() }

                    constructor.setNewConstructor(NewCapturedConstructor(constructorProjection, argumentTypes))
                }

                val captureMode = CaptureMode.FOR_SUBTYPING

                val newConstructor: NewCapturedConstructor = constructor.newConstructor()!!

                val attributes: TypeAttributeSet = type.attributes()
                val isMarkedNullable: Boolean = type.isMarkedNullable()

                return NewCapturedTypeValue(captureMode, newConstructor, argumentType, attributes, isMarkedNullable)
            }

            is SupertypeSetConstructor -> {
                // Each supertype takes the outer type's nullability; for example, a nullable type
                // over supertypes A and B yields an intersection of A? and B?.
                val newArguments: List<ResolvedType> =
                    constructor.supertypes()
                        .map { argument: ResolvedType ->
                            TypeNullability.makeNullableAsSpecified(argument, type.isMarkedNullable())
                        }

                // The result carries no type arguments and is marked non-nullable, because
                // nullability now sits on the intersection members.
                return TypeFactory.simpleType(
                    type.attributes(),
                    IntersectionConstructor(newArguments),
                    emptyList(),
                    false, type.memberScope()
                )
            }

            is IntersectionConstructor -> {
                if (type.isMarkedNullable()) {
                    val typeConstructor: IntersectionConstructor = constructor

                    var isAnyArgumentChanged: Boolean = false
                    var newComputedTypes: IntersectionConstructor? = null

                    // The flag is set for every element mapped, so it becomes true whenever there
                    // is at least one supertype and stays false only for an empty list.
                    val newArguments: List<ResolvedType> =
                        typeConstructor.supertypes().map { argument: ResolvedType ->
                            TypeExtensions.makeNullable(argument)
                                .also { isAnyArgumentChanged = true }
                        }

                    if (isAnyArgumentChanged) {
                        val newComputedType: ResolvedType? =
                            typeConstructor.alternativeType()?.let { TypeExtensions.makeNullable(it) }
                        newComputedTypes = IntersectionConstructor(newArguments).withAlternative(newComputedType)
                    }

                    // If the flag stayed false, the original constructor is used again to create
                    // the type.
                    return (newComputedTypes ?: typeConstructor).createType()
                }

                // A non-nullable intersection is returned unchanged.
                return type
            }

            else -> return type
        }
    }

    /**
     * A default instance with no state of its own, usable wherever the base preparation rules are
     * enough.
     */
    object DefaultTypePreparator : TypePreparator()
}
