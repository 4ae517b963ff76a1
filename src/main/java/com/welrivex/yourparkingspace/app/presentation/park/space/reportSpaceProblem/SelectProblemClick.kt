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
        // The sheet is hidden before SelectProblem is sent. The value is the chosen row's item, the
        // problem's string id, not its position.
        hideBottomSheet(coroutineScope, sheetState)
        onClickEvent(ReportSpaceProblemEvents.SelectProblem(index))
    }
}
