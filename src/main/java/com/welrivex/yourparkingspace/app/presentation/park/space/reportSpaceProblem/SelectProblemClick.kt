package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import androidx.compose.material.ModalBottomSheetState
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents
import kotlinx.coroutines.CoroutineScope

internal class SelectProblemClick(
    private val onClickEvent: (ReportSpaceProblemEvents) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The sheet is hidden before SelectProblem is sent; index is forwarded unchecked, so the
        // receiver must check its range.
        hideBottomSheet(coroutineScope, sheetState)
        onClickEvent(ReportSpaceProblemEvents.SelectProblem(index))
    }
}
