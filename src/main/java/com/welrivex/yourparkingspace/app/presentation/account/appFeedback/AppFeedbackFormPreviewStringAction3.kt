/*
 * A singleton String callback whose invocation ignores its text argument and has no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

private object AppFeedbackFormPreviewStringAction3 : (String) -> Unit {
    override fun invoke(text: String) {}
}
