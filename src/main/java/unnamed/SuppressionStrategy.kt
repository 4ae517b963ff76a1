/*
 * Calls Throwable.addSuppressed through reflection, with the lookup done once when
 * ThrowableMethods is first used; getStrategy returns a new fq0 on each call.
 */
package unnamed

import java.lang.reflect.Method

/**
 * Supplies a function to access {@link Throwable#addSuppressed(Throwable)} only when it is available.
 */
open class SuppressionStrategy {
    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        ThrowableMethods.addSuppressedMethod?.invoke(
            cause,
            exception
        )
    }

    open fun getStrategy(): s62 = fq0()

    object ThrowableMethods {
        val addSuppressedMethod: Method?

        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            // Stays null when no public method passes the name and parameter check, and then
            // addSuppressed does nothing.
            addSuppressedMethod = methods
                .firstOrNull {
                    it.name == "addSuppressed" && nk.w0(it.parameterTypes) == Throwable::class.java
                }

            getSuppressedMethod = methods
                .firstOrNull { it.name == "getSuppressed" }
        }
    }
}
