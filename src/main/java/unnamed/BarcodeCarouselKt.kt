/*
 * Shows a list of barcodes as a full-width, dimmed overlay that closes when the backdrop is
 * tapped. Inside it, a card holds a horizontal row that snaps to one barcode at a time, with dot
 * indicators underneath. One list state drives both the snapping and the highlighted dot, and one
 * date formatter built from the given locale is passed to every card. Taps on the inner card are
 * swallowed, so only taps outside it call onDismiss.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun BarcodeCarousel(
    modifier: Modifier = Modifier,
    barcodes: List<LoungeBarcodeData>,
    locale: Locale,
    onDismiss: () -> Unit
) {
    // The formatter is created again on every recomposition and is shared by every BarcodeCard, so
    // all cards show their times with the same pattern and locale.
    val pattern = "dd MMM, HH:mm"
    val dateFormatter = SimpleDateFormat(pattern, locale)
    // The snap fling behaviour and the page indicators both read this state, so swiping the row
    // also moves the highlighted dot.
    val lazyListState = rememberLazyListState()

    BoxWithConstraints(
        modifier = modifier
            .clickable(
                onClick = onDismiss
            )
            .fillMaxWidth()
            .background(ClockSource2.b.a().copy(alpha = 0.7f)),
        contentAlignment = Alignment.Center
    ) {

        // Each card is as wide as the overlay minus a fixed margin, so one card fills the row and
        // the snapping lands on whole cards.
        val cardWidth = maxWidth - DensityUtils.m(32)

        Column(
            modifier = Modifier
                .background(
                    color = ClockSource2.b.i(),
                    shape = ShapeFactory.c(DensityUtils.m(5))
                )
                // Swallows clicks so tapping the card does not dismiss the carousel
                .clickable(
                    onClick = {}
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            LazyRow(
                modifier = Modifier
                    .padding(DensityUtils.m(16)),
                state = lazyListState,
                verticalAlignment = Alignment.CenterVertically,
                flingBehavior = rememberSnapFlingBehavior(
                    lazyListState = lazyListState
                )
            ) {

                // With no key, items are identified only by their position, so if the list is
                // reordered the scroll position stays on an index rather than on a barcode.
                items(
                    count = barcodes.size,
                    key = null
                ) { idx ->
                    val barcode = barcodes[idx]

                    BarcodeCard(
                        barcode = barcode,
                        dateFormat = dateFormatter,
                        modifier = Modifier.width(cardWidth)
                    )
                }

            }

            // A single barcode, or an empty list, shows no indicators.
            if (barcodes.size > 1) {
                PageIndicators(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = DensityUtils.m(16)
                        ),
                    quantity = barcodes.size,
                    selectedIndex = lazyListState.firstVisibleItemIndex
                )
            }
        }
    }
}




@Composable
private fun PageIndicators(
    modifier: Modifier = Modifier,
    quantity: Int,
    selectedIndex: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Draws one dot per barcode; if selectedIndex is outside 0 until quantity, no dot is
        // highlighted.
        repeat(quantity) { index ->
            val color =
                if (index == selectedIndex) ClockSource2.b.a() else ClockSource2.b.d()

            // The background is applied after the padding, so the painted shape sits inside the
            // fixed-size box and neighbouring dots get a gap without any spacing in the Row.
            Box(
                modifier = Modifier
                    .size(DensityUtils.m(16))
                    .padding(DensityUtils.m(4))
                    .background(
                        color = color,
                        shape = ShapeFactory.f()
                    )
            )
        }
    }
}
