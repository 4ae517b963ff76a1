/*
 * Draws a tab row with a highlight that fills the row's full height and slides between tabs as a
 * pager scrolls. FullHeightPageIndicator hands the caller's tabs to CustomTabRow. CustomTabRow
 * gives every tab an equal share of the width and records each tab's left edge and width. It then
 * composes the indicator behind the tabs at the tallest tab's height.
 * customPagerTabIndicatorOffset places the indicator by reading the pager's current page, target
 * page and scroll offset and blending between two tab positions.
 */
package com.welrivex.yourparkingspace.ui.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.google.accompanist.pager.PagerState
import com.welrivex.yourparkingspace.uicomponents.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Tab indexes follow the order of pages, so the indicator only lines up with the pager when pages
 * matches the pager's pages one for one.
 */
@Composable
fun <T> FullHeightPageIndicator(
    pagerState: PagerState,
    pages: List<T>,
    modifier: Modifier = Modifier,
    tab: @Composable (index: Int, item: T) -> Unit
) {
    CustomTabRow(
        modifier = Modifier.then(modifier),
        indicator = { tabPositions, tabRowHeight ->
            Indicator(
                modifier = Modifier.customPagerTabIndicatorOffset(pagerState, tabPositions),
                height = tabRowHeight,
            )
        },
        tabs = {
            pages.forEachIndexed { index, item ->
                tab(index, item)
            }
        },
    )
}

/**
 * The 4.dp default height is not used here, because FullHeightPageIndicator always passes the
 * measured row height.
 */
@Composable
private fun Indicator(
    modifier: Modifier = Modifier,
    height: Dp = 4.dp,
    color: Color = colorResource(R.color.primary2DC98A),
    shape: Shape = RoundedCornerShape(4.dp)
) = Box(
    modifier = modifier
        .fillMaxWidth()
        .height(height)
        .background(color, shape)
)

/**
 * @param modifier The modifier for this tab row.
 * @param indicator The indicator placed behind the tabs, given the tab positions and the tab row height.
 * @param tabs The [Tab]s which represent this tab row. Each tab is measured with an equal share
 * of the available width.
 */
@Composable
private fun CustomTabRow(
    modifier: Modifier,
    indicator: @Composable (tabPositions: List<CustomPagerTabPosition>, tabRowHeight: Dp) -> Unit,
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.selectableGroup()
    ) {
        // SubcomposeLayout is needed because the indicator's content depends on tab positions that
        // exist only after the tabs are measured.
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.LightGray, RoundedCornerShape(4.dp))
        ) { constraints ->
            val width = constraints.maxWidth
            val tabRowHeight: Int
            val tabMeasurables = subcompose(Slots.Tabs, tabs)
            // Integer division drops the remainder, so 1000 px over 3 tabs gives 333 px each and
            // leaves 1 px empty at the end; with no tabs, 0 avoids dividing by zero.
            val tabWidth: Int = if (tabMeasurables.isEmpty()) 0 else width / tabMeasurables.count()
            val tabPlaceables = tabMeasurables.map {
                it.measure(constraints.copy(minWidth = tabWidth, maxWidth = tabWidth))
            }
            // The row is as tall as its tallest tab, or 0 when there are no tabs.
            tabRowHeight = tabPlaceables.maxByOrNull { it.height }?.height ?: 0
            val tabRowWidth = width
            val tabNumber = tabMeasurables.count()

            val tabPositions = List(tabNumber) { index ->
                CustomPagerTabPosition(
                    left = tabWidth.toDp() * index,
                    width = tabWidth.toDp(),
                )
            }

            layout(tabRowWidth, tabRowHeight) {
                // The indicator is composed and placed before the tabs so that it draws beneath
                // them, and it is measured at exactly the full row size.
                subcompose(Slots.Indicator) { indicator(tabPositions, tabRowHeight.toDp()) }
                    .forEach {
                        it.measure(Constraints.fixed(width, tabRowHeight)).placeRelative(0, 0)
                    }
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

@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.customPagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<CustomPagerTabPosition>,
): Modifier = composed {
    // If there are no pages or no tabs, nothing to show
    if (pagerState.pageCount == 0 || tabPositions.isEmpty()) return@composed this
    // The current page is clamped to the last tab, so a pager with more pages than tabs cannot
    // index past the list.
    val currentTab = tabPositions[min(tabPositions.lastIndex, pagerState.currentPage)]
    val nextPage = pagerState.targetPage
    // Falls back to the current tab when the target page has no tab position.
    val nextTab = tabPositions.getOrNull(pagerState.targetPage)
    val indicatorOffset: Dp
    val indicatorWidth: Dp

    // Fraction of the way from `currentTab` to `nextTab`, spread over the number of pages between them.
    val pageOffsetFraction = pagerState.currentPageOffset / max(
        /* a = */ abs(nextPage.minus(pagerState.currentPage)),
        /* b = */ 1
    )

    if (nextTab != null) {
        indicatorOffset = lerp(
            start = currentTab.left,
            stop = nextTab.left,
            fraction = abs(pageOffsetFraction)
        )

        indicatorWidth = abs(
            lerp(
                start = currentTab.width,
                stop = nextTab.width,
                fraction = abs(pageOffsetFraction)
            ).value
        ).dp
    } else {
        // When the target page has no tab, the indicator stays on the current tab.
        indicatorOffset = currentTab.left
        indicatorWidth = currentTab.width
    }

    // wrapContentSize(BottomStart) anchors the narrowed box at the start edge, so the offset
    // measures from the row's left side.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(indicatorWidth)
}
