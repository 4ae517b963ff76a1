/*
 * Builds a new d31 through Wk0.a on each call from KeyboardType.values(), eight serial names and
 * eight null annotation entries.
 */
package unnamed

object KeyboardTypeSerializerFactory : () -> d31<Any> {
    /**
     * The unchecked cast lets the result satisfy this object's () -> d31<Any> type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): d31<Any> {
        return Wk0.a(
            "com.stripe.android.ui.core.elements.KeyboardType",
            KeyboardType.values(),
            arrayOf("text", "ascii", "number", "phone", "uri", "email", "password", "number_password"),
            arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null, null),
            null
        ) as d31<Any>
    }
}
