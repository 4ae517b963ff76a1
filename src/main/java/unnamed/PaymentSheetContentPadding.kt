package unnamed

import androidx.compose.runtime.Composable

/** Spacer sized by the content padding dimension resource. */
@Composable
internal fun PaymentSheetContentPadding() {
    // The spacer takes its size from the shared content padding dimension.
    val padding = loadDimension(Dimens.contentPadding)
    Spacer(
        modifier = androidx.compose.foundation.layout.g.l(androidx.compose.ui.d.a, padding)
    )
}
