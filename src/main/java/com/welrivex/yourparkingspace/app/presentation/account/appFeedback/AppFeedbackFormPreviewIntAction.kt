/*
 * A singleton Int callback that ignores the passed value and performs no work.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

private object AppFeedbackFormPreviewIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
