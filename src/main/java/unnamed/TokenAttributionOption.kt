/*
 * Base for token parameter options: the parameter map nests each subclass's extra params under its
 * token type's code.
 */
package unnamed

import android.os.Parcelable

internal abstract class TokenAttributionOption(
    val tokenType: TokenType,
    val attribution: Set<String>
) : StripeParamsModel, Parcelable {
    override fun toParamMap(): Map<String, Any> {
        return mapOf(
            tokenType.code to extraParams()
        )
    }

    abstract fun extraParams(): Map<String, Any>
}
