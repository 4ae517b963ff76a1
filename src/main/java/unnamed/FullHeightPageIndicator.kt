/*
 * Draws a row of equal-width tabs with a rounded indicator that slides to follow a pager.
 * FullHeightPageIndicator passes its tab lambda to CustomTabRow. CustomTabRow measures the tabs,
 * builds a TabPosition for each one, then subcomposes the indicator with those positions and the
 * row height. The indicator is an Indicator box. Its offset and width come from
 * customPagerTabIndicatorOffset, which reads the PagerState on each recomposition and interpolates
 * between the current tab and the target tab.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.TabPosition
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
import com.welrivex.yourparkingspace.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Composable
fun <T> FullHeightPageIndicator(
    pagerState: PagerState,
    pages: List<T>,
    modifier: Modifier = Modifier,
    indicatorColor: ColorPair = ColorPair(
        colorResource(R.color.white),
        colorResource(R.color.indicator_secondary)
    ),
    dividerColor: ColorPair = ColorPair(colorResource(R.color.black), Color.Transparent),
    indicatorShape: Shape = RoundedCornerShape(4.dp),
    tab: @Composable (Int, T) -> Unit
) {
    // Only the first colour of each ColorPair is read. The indicator gets the height of the
    // tallest tab, so the bar fills the full height of the row.
    CustomTabRow(
        modifier = modifier,
        indicator = { positions, height ->
            Indicator(
                Modifier.customPagerTabIndicatorOffset(pagerState, positions),
                height = height,
                color = indicatorColor.first,
                shape = indicatorShape
            )
        },
        tabs = {
            pages.forEachIndexed { i, page ->
                tab(i, page)
            }
        },
        containerColor = dividerColor.first
    )
}

@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.customPagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>
) = composed {
    // With no pages or no tabs there is no current tab to follow, so the modifier is returned unchanged.
    if (pagerState.pageCount == 0 || tabPositions.isEmpty()) return@composed this

    // The min clamp keeps currentPage inside the tab list when there are more pages than tabs; for
    // example, page 5 with 3 tabs uses the tab at index 2.
    val currentTab = tabPositions[min(tabPositions.lastIndex, pagerState.currentPage)]
    val targetPage = pagerState.targetPage
    // getOrNull returns null when the target page has no tab, and the code then uses the current
    // tab's position without interpolating.
    val targetIndicatorOffset = tabPositions.getOrNull(targetPage)

    val indicatorOffset: Dp
    val width: Dp

    if (targetIndicatorOffset != null) {
        // Spread the swipe fraction over the number of pages being crossed
        val multiplier = max(abs(targetPage - pagerState.currentPage), 1)
        // Example: swiping from page 0 towards page 2 with an offset fraction of 0.6 gives a
        // multiplier of 2 and a fraction of 0.3, so the indicator sits 30% of the way from tab 0's
        // left edge to tab 2's.
        val fraction = abs(pagerState.currentPageOffsetFraction / multiplier)
        indicatorOffset = lerp(currentTab.left, targetIndicatorOffset.left, fraction)
        width = abs(lerp(currentTab.width, targetIndicatorOffset.width, fraction).value).dp
    } else {
        indicatorOffset = currentTab.left
        width = currentTab.width
    }

    // fillMaxWidth followed by wrapContentSize(BottomStart) lets the later width shrink the bar
    // and pins it to the bottom-left of the full-width slot before the x offset is applied.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(width)
}

@Composable
fun CustomTabRow(
    modifier: Modifier = Modifier,
    indicator: @Composable (tabPositions: List<TabPosition>, indicatorHeight: Dp) -> Unit,
    tabs: @Composable () -> Unit,
    containerColor: Color = Color.Transparent
) {
    Surface(modifier = modifier.selectableGroup()) {
        // Integer division leaves width % tabCount pixels unused at the right; for example, 1000
        // px over 3 tabs gives 333 px each, which covers 999 px.
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(color = containerColor, shape = RoundedCornerShape(4.dp)),
            measurePolicy = { constraints ->
                val width = constraints.maxWidth
                val tabMeasurables = subcompose(TabSlots.Tabs, tabs)
                val tabCount = tabMeasurables.size
                val tabWidth = width / tabCount

                val tabPlaceables = tabMeasurables.map {
                    // Each tab is forced to exactly tabWidth and keeps the incoming height
                    // constraints.
                    it.measure(
                        constraints.copy(
                            minWidth = tabWidth,
                            maxWidth = tabWidth
                        )
                    )
                }

                val tabHeight = tabPlaceables.maxOfOrNull { placeable -> placeable.height } ?: 0

                val tabPositions = List(tabCount) { index ->
                    TabPosition(
                        left = (tabWidth.toDp() * index),
                        width = tabWidth.toDp()
                    )
                }

                layout(width, tabHeight) {
                    // The indicator spans the whole row and receives the row height
                    subcompose(TabSlots.Indicator) {
                        indicator(
                            tabPositions,
                            tabHeight.toDp()
                        )
                    }.forEach {
                        // Fixed constraints give the indicator slot the row's full width and
                        // height. The indicator's own modifiers then size and offset the visible
                        // bar inside that slot.
                        val placeable = it.measure(Constraints.fixed(width, tabHeight))
                        placeable.place(0, 0)
                    }
                    // Tabs are placed after the indicator, so they draw over it. Each sits at x =
                    // index * tabWidth, the same pixels as the TabPosition lefts given to the
                    // indicator.
                    tabPlaceables.forEachIndexed { index, placeable ->
                        placeable.place(index * tabWidth, 0)
                    }
                }
            }
        )
    }
}

@Composable
fun Indicator(
    modifier: Modifier = Modifier,
    height: Dp = 4.dp,
    color: Color,
    shape: Shape
) {
    // The 4.dp default height applies only when the caller passes no height.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(height)
            .background(
                color = color,
                shape = shape
            )
    )
}
