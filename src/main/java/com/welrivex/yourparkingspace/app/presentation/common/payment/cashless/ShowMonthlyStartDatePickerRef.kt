/*
 * Returns a lambda that passes its Long argument to the view model's showMonthlyStartDatePicker.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

fun showMonthlyStartDatePickerRef(viewModel: SelectParkingViewModel): (Long) -> Unit =
    { viewModel.showMonthlyStartDatePicker(it) }
