/*
 * Binds the given view model's deleteShortTermSession into a standalone (Int) -> Unit callback.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

fun deleteShortTermSessionRef(viewModel: SelectParkingViewModel): (Int) -> Unit =
    viewModel::deleteShortTermSession
