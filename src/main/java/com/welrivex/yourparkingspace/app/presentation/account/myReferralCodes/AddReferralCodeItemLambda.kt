/*
 * Renders the referral-code entry item of a lazy list: a caption, then the entry field. The field
 * is driven by the entry state, the update and submit callbacks, and the outer dirty flags, all
 * captured at construction. Both children get 24dp side padding and 20dp bottom padding, and only
 * the caption adds top padding.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AddReferralCodeItemLambda(
    private val referralCode: MyReferralCodesViewModel.ReferralCodeEntryState,
    private val updateReferralCode: (String) -> Unit,
    private val submitReferralCode: () -> Unit,
    private val dirty: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The caption and field are redrawn unless the masked changed flags equal 0b0001_0000 and
        // the composer is skipping.
        if (changed and 0b0101_0001 != 0b0001_0000 || !composer.skipping) {
            ReferralCodeText(modifier = Modifier.padding(
                start = 24.dp,
                top = 24.dp,
                end = 24.dp,
                bottom = 20.dp,
            ), composer = composer, changed = 0, defaultsChanged = 0)
            // Each of the three terms keeps a single three-bit group after the shift, and 0b0110
            // is always set. For example, dirty = 0b1000_0000 shifts to 0b1_0000 and passes the
            // first mask, while bits outside the three masks are dropped.
            AddReferralCode(
                modifier = Modifier.padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 20.dp,
                ),
                referralCodeEntry = referralCode,
                updateReferralCode = updateReferralCode,
                submitReferralCode = submitReferralCode,
                composer = composer,
                // Shift the captured dirty flags of the outer parameters into this call's slots
                changed = (dirty shr 0b0011 and 0b01110000) or
                        0b0110 or
                        (dirty shr 0b0011 and 0b01110000000) or
                        (dirty shr 0b0011 and 0b1110000000000),
                defaultsChanged = 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
