/*
 * Chooses what the screen body shows from a loading flag. When loading is true it shows a
 * full-size spinner. Otherwise it reads screenState: Error shows an error screen whose retry
 * refetches vouchers, and Content shows the voucher list wired to view-model actions. Each branch
 * sits in its own replaceable group so that switching branches swaps its contents.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.utils.BasicErrorScreen

internal class LoadingOrContentLambda(
    private val screenState: State<MyReferralCodesViewModel.ScreenState?>,
    private val viewModel: MyReferralCodesViewModel,
    private val currencySymbol: String,
    private val referralCodeState: State<MyReferralCodesViewModel.ReferralCodeEntryState>,
) : Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(
        loading: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // The composer is asked about loading only when the caller left the low three bits of
        // changed clear. It adds 0b0100 if loading changed and 0b0010 if it did not.
        if (changed and 0b1110 == 0) {
            dirty = dirty or if (composer.changed(loading)) 0b0100 else 0b0010
        }
        // Skipping needs the masked dirty flags to equal 0b0010010 while the composer is skipping.
        // For example, changed = 0b10000 with loading unchanged gives dirty = 0b10010, which
        // skips.
        if (dirty and 0b1011011 == 0b0010010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (loading) {
            composer.startReplaceableGroup(1216570346)
            LoadingComposable(modifier = Modifier.fillMaxSize(), composer = composer, changed = 6 and 0b1110)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(1216570425)
            // screenState is read here, under the non-loading group, so a state change recomposes
            // only this branch.
            val state = screenState.value
            when (state) {
                // A null state draws nothing and opens no inner group.
                null -> null
                MyReferralCodesViewModel.ScreenState.Error -> {
                    composer.startReplaceableGroup(-612158991)
                    // The retry action calls fetchUserVouchers on the captured view model.
                    BasicErrorScreen(FetchUserVouchersAction(viewModel), composer = composer, changed = 0)
                    composer.endReplaceableGroup()
                }
                is MyReferralCodesViewModel.ScreenState.Content -> {
                    composer.startReplaceableGroup(-612158869)
                    // The list gets the Content vouchers and the current entry state, plus a
                    // separate action object for each view-model operation.
                    UserVouchers(vouchers = state.vouchers, currencySymbol = currencySymbol, referralCode = referralCodeState.value, updateReferralCode = UpdateReferralCodeAction(viewModel), submitReferralCode = SubmitReferralCodeAction(viewModel), onMoveVoucher = MoveVoucherAction(viewModel), updateVoucherOrder = UpdateVoucherOrderAction(viewModel), composer = composer, changed = 8)
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Any other state opens an empty group and draws nothing.
                    composer.startReplaceableGroup(-612158324)
                    composer.endReplaceableGroup()
                }
            }
            composer.endReplaceableGroup()
        }
    }
}
