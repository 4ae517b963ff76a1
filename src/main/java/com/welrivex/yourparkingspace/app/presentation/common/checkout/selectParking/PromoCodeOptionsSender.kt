/*
 * Turns vouchers into referral options, marking the one whose id matches the selected promo
 * voucher, and sends them through the view model's event channel as a referral dialog event.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

/**
 * Maps vouchers to referral options and emits the UI event.
 */
internal class PromoCodeOptionsSender(
    private val vouchers: List<Voucher>,
    private val viewModel: SelectParkingViewModel,
) {
    suspend fun send() {
        // With no selected voucher every option is unselected; an empty voucher list still sends a
        // dialog with no options.
        val referralOptions = vouchers.map { v ->
            val selectedVoucher = viewModel.promoCodeState.value.selectedVoucher
            ReferralOption(
                id = v.id,
                isSelected = (selectedVoucher != null) && (v.id == selectedVoucher.id),
                voucher = v,
                currency = viewModel.currency
            )
        }
        viewModel.eventChannel.send(
            SelectParkingViewModel.ViewModelEvent.ShowReferralDialog(
                options = referralOptions
            )
        )
    }
}
