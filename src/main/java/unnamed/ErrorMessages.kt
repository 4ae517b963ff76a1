package unnamed

import android.content.Context

/**
 * When displaying an error in the UI, we want to display a specific error message when possible.
 * In other cases, we want to display a generic error message.
 */
internal fun Throwable.toErrorMessage(): DisplayText {
    if (this is ConnectionException) {
        return DisplayTexts.fromResource(Strings.networkError)
    }

    // A null displayMessage falls through to the next check instead of returning.
    if (this is ErrorMessageState) {
        displayMessage?.let {
            return DisplayTexts.fromString(it)
        }
    }

    // A missing errorDetails or message falls through to the generic error.
    if (this is LinkException) {
        errorDetails?.message?.let {
            return DisplayTexts.fromString(it)
        }
    }

    // Something went wrong. Provide a generic error message.
    return DisplayTexts.fromResource(Strings.genericError)
}

/**
 * Follows the same precedence as toErrorMessage, but resolves to a plain string through the
 * context.
 */
internal fun Throwable.toErrorText(context: Context): String {
    return when (this) {
        is ConnectionException ->
            context.getString(Strings.networkError)

        else ->
            when {
                this is ErrorMessageState ->
                    displayMessage

                else ->
                    null
            } ?: when {
                this is LinkException ->
                    errorDetails?.message

                else ->
                    null
            } ?: context.getString(Strings.genericError)
    }
}
