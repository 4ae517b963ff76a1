package unnamed

/**
 * String resource ids, as its callers name them.
 */
object CameraStrings {
    const val confirmButton = R.string.confirm_button
    const val errorMessage = R.string.error_message
    const val errorTitle = R.string.error_title
    const val unsupportedMessage = R.string.unsupported_message
}
