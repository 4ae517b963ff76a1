package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState

internal suspend fun observeLoginStatus(model: SelectParkingViewModel, isLoggedIn: Boolean) {
    model._loading.emit(true)

    when {
        // The user has just logged in, fetch information on the new user
        isLoggedIn -> {
            model.fetchVehicles()

            // We have switched from not logged in to logged in, make sure we switch to the logged
            // in vouchers
            if (model._expressUser.value != null) {
                // We have changed to a logged in user
                model._expressUser.emit(null)

                // Vouchers are refetched only when switching from an express user; an already
                // logged-in user keeps its promo state.
                val shortTermVouchers = model.getShortTermVouchers()
                val longTermVouchers = model.getLongTermVouchers()

                // Short-term vouchers take priority; the default is null if both lists are empty.
                val defaultVoucher = shortTermVouchers.firstOrNull() ?: longTermVouchers.firstOrNull()
                model._promoCodeState.emit(
                    FullPromoCodeState(shortTermVouchers, longTermVouchers, defaultVoucher)
                )
            }
        }

        // The user is logged out default to using express user vouchers etc
        else -> {
            model._vehicles.emit(listOf())
            model._expressUser.emit(model.defaultExpressUser)
            model._promoCodeState.emit(FullPromoCodeState())
        }
    }

    model._loading.emit(false)
}
