package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

/**
 * Maps every index to a line break.
 */
private object FeedbackFormTextBoxNewlineSeparator : (Int) -> CharSequence {
    /**
     * No bounds check, so negative or out-of-range indices also return one newline.
     */
    override fun invoke(index: Int): CharSequence = "\n"
}
