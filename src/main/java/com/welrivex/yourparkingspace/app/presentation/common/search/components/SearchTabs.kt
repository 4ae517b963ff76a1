/*
 * Draws the tab strip above a pager. SearchTabRow lays the tabs side by side and colours the one
 * matching the pager's current page. SearchTabItem is a clickable title whose colour follows a
 * selected flag. The row only styles the slots: what each slot shows and what a tap does come from
 * the tabContent lambda, which receives the index and the tab.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchTab
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * Background and content colour of a search tab; the selected and unselected tabs swap them.
 */
data class TabColors(val backgroundColor: Color, val contentColor: Color)

/**
 * One row of equally weighted tabs; the tab under the pager's current page gets the selected
 * colours.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SearchTabRow(
    pagerState: PagerState,
    tabs: List<SearchTab>,
    modifier: Modifier,
    selectedTabColors: TabColors,
    unselectedTabColors: TabColors,
    shape: CornerBasedShape,
    tabContent: @Composable (index: Int, tab: SearchTab) -> Unit
) {
    Row(modifier = modifier) {
        // Selection comes from pagerState.currentPage on each recomposition, so swiping the pager
        // moves the highlight with no extra state. An empty list leaves the row empty.
        tabs.forEachIndexed { index, tab ->
            val colors = if (pagerState.currentPage == index) selectedTabColors else unselectedTabColors
            // Each Box gets weight(1f), so the tabs split the width evenly; three tabs take a
            // third each. The background is drawn in the given shape.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(colors.backgroundColor, shape),
                contentAlignment = Alignment.Center
            ) {
                // Content colour is not applied here; tabContent has to pick it up from the
                // colours it is given.
                tabContent(index, tab)
            }
        }
    }
}

/**
 * Takes selected as a flag, not the pager state, so the caller must compute it. Changing the page
 * is up to onClick.
 */
@Composable
fun SearchTabItem(
    selected: Boolean,
    title: String,
    selectedContentColor: Color,
    unselectedContentColor: Color,
    onClick: () -> Unit
) {
    // clickable precedes padding, so the padding is inside the tap area.
    Text(
        text = title,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp, horizontal = 16.dp),
        color = if (selected) selectedContentColor else unselectedContentColor,
        style = soleilBold
    )
}
