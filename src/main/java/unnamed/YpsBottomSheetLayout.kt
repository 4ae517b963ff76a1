/*
 * Wraps Material's ModalBottomSheetLayout with a sheet that has no elevation and transparent
 * background and content colours, so sheetContent has to draw its own surface and pick its own
 * colours. A Spacer sized to the status bar inset sits above sheetContent, so the sheet's content
 * starts below that gap.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun YpsBottomSheetLayout(
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    ModalBottomSheetLayout(
        sheetContent = {
            Spacer(Modifier.statusBarsPadding())
            sheetContent()
        },
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        content = content
    )
}
