package com.welrivex.yourparkingspace.app.presentation.common.search.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.PlaceSearchItem
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem
import com.welrivex.yourparkingspace.app.presentation.common.search.components.searchItems.CurrentLocationSearchItem
import com.welrivex.yourparkingspace.app.presentation.common.search.components.searchItems.SiteIdSearchItem
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Shows search results in a lazy column, with every row using the same thumbnail colour resource
 * and content pinned to the top start.
 */
@Composable
fun SearchList(
    searchItems: List<SearchItem>,
    @ColorRes thumbnailColorRes: Int,
    onSearchItemClick: (SearchItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // An empty list shows a single no-results message in place of the column, rather than a
        // blank area.
        if (searchItems.isEmpty())
            NoResultText()
        else
            LazyColumn {
                // Rows are built by index from the list passed in; each click hands back the
                // SearchItem itself, not its position.
                items(
                    count = searchItems.size,
                    itemContent = {
                        val item = searchItems[it]
                        SearchItemRow(
                            item = item,
                            thumbnailColorRes = thumbnailColorRes,
                            onSearchItemClick = onSearchItemClick
                        )
                    }
                )
            }

    }
}

@Composable
internal fun SearchItemRow(
    item: SearchItem,
    @ColorRes thumbnailColorRes: Int,
    onSearchItemClick: (SearchItem) -> Unit
) {
    // SiteIdSpace and MppIdSpace share one row layout; any other SearchItem subtype draws nothing,
    // so its slot stays empty and cannot be clicked.
    when (item) {
        is SearchItem.PlaceResult -> PlaceSearchItem(
            title = item.title,
            address = item.address,
            thumbnailColorRes = thumbnailColorRes,
            onClick = { onSearchItemClick(item) }
        )
        is SearchItem.SiteIdSpace,
        is SearchItem.MppIdSpace -> SiteIdSearchItem(
            item = item,
            thumbnailColorRes = thumbnailColorRes,
            onClick = { onSearchItemClick(item) }
        )
        is SearchItem.CurrentLocation -> CurrentLocationSearchItem(
            thumbnailColorRes = thumbnailColorRes,
            onClick = { onSearchItemClick(item) }
        )
        else -> {}
    }
}

@Composable
private fun NoResultText() = Text(
    text = stringResource(id = R.string.no_results_label),
    color = colorResource(id = com.welrivex.yourparkingspace.R.color.neutral0D1C2E),
    fontSize = 14.sp,
    fontFamily = soleilFamily
)

@Preview(showSystemUi = true)
@Composable
private fun SearchListPreview() = SearchList(
    searchItems = listOf(
        SearchItem.CurrentLocation
    ),
    thumbnailColorRes = com.welrivex.yourparkingspace.R.color.primary49D69D,
    onSearchItemClick = {}
)
