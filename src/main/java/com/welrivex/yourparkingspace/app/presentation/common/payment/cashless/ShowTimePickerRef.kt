/*
 * Returns a lambda that passes its five arguments, unchanged and in order, to the view model's
 * showTimePicker.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

fun showTimePickerRef(viewModel: SelectParkingViewModel): (Int, Long, Long, Long, Boolean) -> Unit =
    { index, time, minTime, maxTime, option -> viewModel.showTimePicker(index, time, minTime, maxTime, option) }
