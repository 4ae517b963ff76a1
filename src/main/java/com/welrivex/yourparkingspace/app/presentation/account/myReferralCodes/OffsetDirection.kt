/*
 * Classifies an integer offset by its sign.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

sealed class OffsetDirection {

    object PositiveOffset : OffsetDirection()
    object NeutralOffset : OffsetDirection()
    object NegativeOffset : OffsetDirection()

    /**
     * For example, PositiveOffset matches 3 and NegativeOffset matches -2, while NeutralOffset
     * matches nothing, not even 0.
     */
    fun matchesOffset(offset: Int): Boolean =
        when (this) {
            is PositiveOffset -> offset > 0
            is NeutralOffset -> false
            is NegativeOffset -> offset < 0
        }
}
