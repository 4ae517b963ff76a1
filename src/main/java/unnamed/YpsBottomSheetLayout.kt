package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun YpsBottomSheetLayout(
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // The sheet draws no surface of its own: no elevation, transparent colours, and a top spacer
    // before the caller's content.
    ModalBottomSheetLayout(
        sheetContent = {
            Spacer(Modifier.sheetTopSpacing())
            sheetContent()
        },
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        content = content
    )
}
