/*
 * A singleton Boolean callback that ignores the checked value it receives and does nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

private object AppFeedbackFormPreviewBooleanAction4 : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {}
}
