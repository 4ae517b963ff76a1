/*
 * Function object that takes six positional values and forwards them, in the same order, to the
 * view model's showTimePicker.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

internal class ShowTimePicker38(private val viewModel: SelectParkingViewModel) : (
  Int,
  Long,
  Long,
  Long,
  Boolean,
  Boolean
) -> Unit {
  override fun invoke(
    day: Int,
    selectedTime: Long,
    minTime: Long,
    maxTime: Long,
    showShouldShowErrorDialog: Boolean,
    dateIsInPast: Boolean
  ) {
    // Arguments are positional and three share the Long type, so callers must pass selected,
    // minimum and maximum time in exactly this order; a swap compiles silently.
    this.viewModel.showTimePicker(day, selectedTime, minTime, maxTime, showShouldShowErrorDialog, dateIsInPast)
  }
}
