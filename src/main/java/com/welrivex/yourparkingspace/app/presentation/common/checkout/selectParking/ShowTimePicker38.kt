package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

/**
 * Arguments keep their order, and swapping the three Long values would still compile.
 */
internal class ShowTimePicker38(private val viewModel: SelectParkingViewModel) : (
  Int,
  Long,
  Long,
  Long,
  Boolean,
  Boolean
) -> Unit {
  override fun invoke(
    p1: Int,
    p2: Long,
    p3: Long,
    p4: Long,
    p5: Boolean,
    p6: Boolean
  ) {
    this.viewModel.showTimePicker(p1, p2, p3, p4, p5, p6)
  }
}
