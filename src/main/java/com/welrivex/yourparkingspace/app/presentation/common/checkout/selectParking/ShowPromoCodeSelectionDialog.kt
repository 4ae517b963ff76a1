/*
 * Builds referral options from a voucher list and sends them through the event channel as a dialog
 * event.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

internal suspend fun SelectParkingViewModel.showPromoCodeSelectionDialog(vouchers: List<Voucher>) {
    // An option is selected only if its id equals the current selected voucher's id; with no
    // voucher selected, every option is unselected.
    eventChannel.send(
        SelectParkingViewModel.ViewModelEvent.ShowReferralDialog(
            options = vouchers.map { voucher ->
                ReferralOption(
                    id = voucher.id,
                    isSelected = promoCodeState.value.selectedVoucher?.let { selectedVoucher ->
                        voucher.id == selectedVoucher.id
                    } ?: false,
                    voucher = voucher,
                    currency = currency
                )
            }
        )
    )
}
