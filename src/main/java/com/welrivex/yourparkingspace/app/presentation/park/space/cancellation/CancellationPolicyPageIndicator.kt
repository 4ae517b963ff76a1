/*
 * Draws a tabbed header for cancellation policy pages with a highlight bar that follows a pager as
 * it scrolls. The public composable builds one clickable text per page and passes the tab row an
 * indicator lambda. The tab row measures the tabs at equal widths, works out each tab's left edge
 * and width in dp, and then subcomposes the indicator with those positions and the row height. The
 * offset modifier reads the PagerState and blends the bar's left edge and width between the
 * current tab and the target tab. Clicks only report a tab index through onTabClick, so moving the
 * pager is left to the caller.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.cancellation

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.google.accompanist.pager.PagerState
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import kotlin.math.abs

// region Tab row (Indicator)
@Composable
fun CancellationPolicyPageIndicator(
    pagerState: PagerState,
    pages: List<CancellationPolicyType>,
    modifier: Modifier = Modifier,
    onTabClick: (index: Int) -> Unit
) {
    // The indicator lambda receives the positions and height computed during layout, so the bar
    // always matches the measured tabs.
    CancellationPolicyTabRow(
        modifier = modifier,
        indicator = { tabPositions, height ->
            Indicator(
                modifier = Modifier.cancellationPagerTabIndicatorOffset(pagerState, tabPositions),
                height = height
            )
        }
    ) {
        // Tabs follow the order of pages, so the index passed to onTabClick is also that page's
        // index in the pager.
        pages.forEachIndexed { index, item ->
            Text(
                text = stringResource(id = item.titleResId),
                modifier = Modifier
                    .clickable { onTabClick(index) }
                    .padding(vertical = 8.dp),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.primary101921),
                fontFamily = soleilFamily
            )
        }
    }
}

/**
 * Uses SubcomposeLayout because the indicator can only be composed once the tab count and row
 * height are known from measuring the tabs.
 */
@Composable
private fun CancellationPolicyTabRow(
    modifier: Modifier = Modifier,
    indicator: @Composable (List<CancellationPagerTabPosition>, Dp) -> Unit,
    tabs: @Composable () -> Unit
) {
    // selectableGroup groups the tabs together for accessibility services.
    Surface(modifier = modifier.selectableGroup()) {
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(
                    color = Color.LightGray,
                    shape = RoundedCornerShape(size = 4.dp)
                )
        ) { constraints ->
            val tabRowWidth = constraints.maxWidth

            // The tabs are composed and measured before the indicator, because the indicator's
            // positions depend on how many tabs there are.
            val tabMeasurables = subcompose(Slots.Tabs, tabs)
            // Integer division: a 1000 px row with 3 tabs gives 333 px per tab, so 1 px at the
            // right edge is left empty.
            val tabWidth = (tabRowWidth / tabMeasurables.size)

            // Each tab gets an equal share of the row width
            val tabConstraints = constraints.copy(
                minWidth = tabWidth,
                maxWidth = tabWidth
            )

            val tabPlaceables = tabMeasurables.map { it.measure(tabConstraints) }
            // The row takes the height of its tallest tab, or 0 if no tab is produced.
            val tabRowHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0

            // Positions are equal slices of the row. With 333 px tabs, tab 2 starts at 666 px,
            // converted to dp here.
            val tabPositions =
                List(tabMeasurables.size) { index ->
                    CancellationPagerTabPosition(
                        tabWidth.toDp() * index,
                        tabWidth.toDp()
                    )
                }

            // The indicator is placed before the tabs, so the tabs are drawn on top of the bar.
            layout(tabRowWidth, tabRowHeight) {
                // Place the indicator at the correct position using the known width and height
                subcompose(Slots.Indicator) {
                    indicator(tabPositions, tabRowHeight.toDp())
                }.forEach {
                    // The indicator gets the full row size; the offset modifier then narrows and
                    // shifts it inside that box.
                    it
                        .measure(
                            Constraints.fixed(
                                width = tabRowWidth,
                                height = tabRowHeight
                            )
                        )
                        .placeRelative(x = 0, y = 0)
                }

                // Place the tabs at the correct position using the known width and height
                tabPlaceables.forEachIndexed { index, placeable ->
                    placeable.placeRelative(
                        x = tabWidth * index,
                        y = 0
                    )
                }
            }
        }
    }
}
// endregion

// region Indicator
@Composable
private fun Indicator(
    modifier: Modifier = Modifier,
    height: Dp = 4.dp,
    color: Color = colorResource(id = R.color.primary2DC98A),
    shape: Shape = RoundedCornerShape(4.dp)
) {
    // Fills whatever width the offset modifier allows, at the given height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(color = color, shape = shape)
    )
}
// endregion

// region Tab indicator offset
@Suppress("UnnecessaryComposedModifier")
@SuppressLint("UnnecessaryComposedModifier")
internal fun Modifier.cancellationPagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<CancellationPagerTabPosition>
): Modifier = composed {
    // Return early if there are no pages
    if (pagerState.pageCount == 0) return@composed this

    // Current page tab position
    val currentTabPosition: CancellationPagerTabPosition =
        tabPositions[minOf(tabPositions.lastIndex, pagerState.currentPage)]

    // Page the pager is animating or scrolling towards
    val targetPage = pagerState.targetPage

    // Next page tab position
    val nextTabPosition: CancellationPagerTabPosition? = tabPositions.getOrNull(targetPage)

    // Worked example: tabs start at 0 dp and 120 dp, each 120 dp wide; currentPage 0, targetPage
    // 1, currentPageOffset 0.5. This gives a fraction of 0.5, so the offset is 60 dp and the width
    // is 120 dp.
    val indicatorOffset: Float
    val indicatorWidth: Float
    if (nextTabPosition != null) {
        // When the target is several pages away, for example 0 to 2, the offset is divided by that
        // distance to scale how far the bar moves along the jump.
        val pageDistance: Int = abs(targetPage - pagerState.currentPage)
        val nextFraction: Float = abs(pagerState.currentPageOffset / maxOf(pageDistance, 1))
        indicatorOffset = lerp(
            start = currentTabPosition.left.value,
            stop = nextTabPosition.left.value,
            fraction = nextFraction
        )
        // abs keeps the width from going negative.
        indicatorWidth = abs(lerp(
            start = currentTabPosition.width.value,
            stop = nextTabPosition.width.value,
            fraction = nextFraction
        ))
    } else {
        // No target tab, keep the indicator under the current tab
        indicatorOffset = currentTabPosition.left.value
        indicatorWidth = currentTabPosition.width.value
    }

    // fillMaxWidth plus wrapContentSize(BottomStart) pins the bar to the row's bottom-left corner;
    // the offset and width then move it to sit under the interpolated tab.
    this
        .fillMaxWidth(1f)
        .wrapContentSize(align = Alignment.BottomStart)
        .offset(x = indicatorOffset.dp)
        .width(indicatorWidth.dp)
}
// endregion
