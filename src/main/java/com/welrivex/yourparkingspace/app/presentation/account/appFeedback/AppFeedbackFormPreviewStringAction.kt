/*
 * A singleton String callback that discards the given text and leaves all state untouched.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

private object AppFeedbackFormPreviewStringAction : (String) -> Unit {
    override fun invoke(text: String) {}
}
