/*
 * Adapts showTimePicker to a Function6 that takes an index, three Long values and two Boolean
 * flags.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

internal class SelectParkingScreenRef35(private val viewModel: SelectParkingViewModel) : Function6<Int, Long, Long, Long, Boolean, Boolean, Unit> {
    override fun invoke(
        index: Int,
        firstTime: Long,
        secondTime: Long,
        thirdTime: Long,
        firstFlag: Boolean,
        secondFlag: Boolean
    ) {
        // The arguments are passed by position, so the caller must supply the three Longs and two
        // flags in the order showTimePicker expects.
        viewModel.showTimePicker(index, firstTime, secondTime, thirdTime, firstFlag, secondFlag)
    }
}
