/*
 * Renders a type parameter as its name, with any variance keyword in front.
 */
package unnamed

class TypeParameterDescriptorImpl : TypeParameterDescriptor {

    companion object {

        fun render(typeParameter: TypeParameterDescriptor): String {
            val builder = StringBuilder()
            // Only IN and OUT add a prefix, e.g. an OUT parameter T renders as "out T"; other
            // variances render as just "T".
            when (typeParameter.variance) {
                Variance.IN -> builder.append("in ")
                Variance.OUT -> builder.append("out ")
                else -> {}
            }
            builder.append(typeParameter.name)
            return builder.toString()
        }
    }

}
