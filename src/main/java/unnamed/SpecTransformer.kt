/*
 * Converts dz0 specs into WorkTask values in two stages: QQ1.f first expands the specs using the
 * country code, the default accepted countries and the placeholder overrides, then each resulting
 * element is mapped by its concrete type to a task built from the matching FieldsRequestArguments
 * values, and any null result is dropped.
 */
package unnamed

class SpecTransformer(val arguments: FieldsRequestArguments) {
    fun transform(
        specs: List<dz0>,
        placeholderOverrideList: List<ElementIdentifier> = emptyList()
    ): List<WorkTask> {
        val defaultAcceptedCountries = arguments.c()
        val transformedElements = QQ1.f(
            specs = specs,
            placeholderOverrideList = placeholderOverrideList,
            countryCode = arguments.h(),
            defaultAcceptedCountries = defaultAcceptedCountries
        ).mapNotNull {
            // Each element type picks its own arguments; a YQ1 placeholder must already have been
            // resolved inside QQ1.f, and a w8 element throws IllegalArgumentException when
            // arguments.b() is null.
            when (it) {
                is FA2 -> it.f()
                is w8 -> it.f(arguments.b() ?: throw IllegalArgumentException("Required value was null."))
                is r8 -> it.f()
                is Bj0 -> Aj0()
                is qi1 -> it.f(arguments.g())
                is nl -> it.f(arguments.g())
                is Iq -> it.f(arguments.f())
                is Jq -> it.f(arguments.g(), arguments.f())
                is Nx -> it.f(arguments.f())
                is WA1 -> it.h()
                is Ru1 -> it.h(arguments.f())
                is Xi0 -> it.f(arguments.f())
                is mQ1 -> it.f(arguments.f())
                is tt2 -> it.h(arguments.f())
                is jl -> it.f(arguments.f())
                is IN0 -> it.f(arguments.f())
                is c51 -> it.f()
                is Cg0 -> it.h(arguments.f())
                is aY -> it.h(arguments.f())
                is T6 -> it.j(
                    apiPath = arguments.f(),
                    cardAccountRange = arguments.a(),
                    billingDetailsCountryCode = arguments.j()
                )
                is rn2 -> it.f(arguments.g())
                is YQ1 -> throw IllegalStateException(
                    "Placeholders should be processed before calling transform."
                )
                is kH -> it.f(arguments.g())
                is d51 -> it.f(arguments.g())
            }
        }
        // The result keeps the order QQ1.f produced, minus the elements whose mapping gave null.
        return transformedElements
    }
}
