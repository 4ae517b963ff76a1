/*
 * Names shared alert, validation, long-term suggestion and legal-link strings. The object shares
 * its name with androidx.annotation.StringRes; files in this package that explicitly import that
 * annotation get the annotation, because an explicit import outranks a same-package name.
 */
package unnamed

/**
 * String resource ids, as its callers name them.
 */
object StringRes {
    const val alert = R.string.alert
    const val email_required = R.string.email_required
    const val email_unsupported = R.string.email_unsupported
    const val error = R.string.error
    const val invalidEmail = R.string.invalid_email
    const val long_term_suggestion_continue_hourly = R.string.long_term_suggestion_continue_hourly
    const val long_term_suggestion_message = R.string.long_term_suggestion_message
    const val long_term_suggestion_note = R.string.long_term_suggestion_note
    const val long_term_suggestion_search_monthly = R.string.long_term_suggestion_search_monthly
    const val long_term_suggestion_title = R.string.long_term_suggestion_title
    const val password_required = R.string.password_required
    const val password_too_short = R.string.password_too_short
    /**
     * The privacy policy and terms links are string resources, so they can differ per locale.
     */
    const val privacy_policy_url = R.string.privacy_policy_url
    const val success = R.string.success
    const val terms_of_service_url = R.string.terms_of_service_url
    const val unexpected_error = R.string.unexpected_error
}
