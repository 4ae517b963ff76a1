/*
 * A singleton no-argument callback whose invocation does nothing and returns immediately.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

private object AppFeedbackFormPreviewAction : () -> Unit {
    override fun invoke() {}
}
