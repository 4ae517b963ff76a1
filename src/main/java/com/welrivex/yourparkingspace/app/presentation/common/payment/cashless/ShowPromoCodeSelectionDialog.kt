/*
 * Builds one selectable option per voucher and marks the one whose id matches the selected voucher
 * in the promo code state. The options are then sent to the view as a promo code selection dialog
 * event.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.models.Voucher
import kotlinx.coroutines.launch

internal fun SelectParkingViewModel.showPromoCodeSelectionDialog(vouchers: List<Voucher>) {
    viewModelScope.launch {
        val options = mutableListOf<ReferralOption>()
        // The cast runs only inside the loop, so it happens only when vouchers is not empty; any
        // other promo state type makes it throw.
        vouchers.forEach { voucher ->
            val selectedHourlyVoucher = (_promoCodeState.value as FullPromoCodeState).selectedVoucher

            options += ReferralOption(
                optionId = voucher.id,
                optionSelected = voucher.id == selectedHourlyVoucher?.id,
                voucher = voucher,
                currency = currency,
            )
        }

        _event.send(SelectParkingViewModel.Event.PromoCodeSelectionDialog(options))
    }
}
