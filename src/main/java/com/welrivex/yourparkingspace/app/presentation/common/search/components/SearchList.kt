/*
 * Renders search results as Compose lists that hold no state of their own. SearchList and
 * SearchItemList show fallback content when the list is empty and otherwise a LazyColumn that
 * builds one row per index. SearchItemRow picks the row composable from the SearchItem subtype.
 * Every click hands the original item back to the caller's callback. SearchItemList also gives
 * RecentItem entries their own row with a delete button, so the caller owns the list and must
 * update it in response to these callbacks.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.PlaceSearchItem
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem
import com.welrivex.yourparkingspace.app.presentation.common.search.components.searchItems.CurrentLocationSearchItem
import com.welrivex.yourparkingspace.app.presentation.common.search.components.searchItems.SiteIdSearchItem
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Used when an empty list should show the fixed no-results label; unlike SearchItemList it takes
 * no custom empty content and has no delete row for recent items.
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
        if (searchItems.isEmpty())
            NoResultText()
        else
            LazyColumn {
                // Rows are requested by index through count without keys, so when the list changes
                // a row's composition state follows its position rather than its item.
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

/**
 * Maps each SearchItem subtype to its row composable; SiteIdSpace and MppIdSpace share
 * SiteIdSearchItem, which receives the whole item. Any subtype not matched by the branches lands
 * in the empty else branch and draws nothing. Each click lambda captures the item, so callers get
 * back the same object that was in the list.
 */
@Composable
internal fun SearchItemRow(
    item: SearchItem,
    @ColorRes thumbnailColorRes: Int,
    onSearchItemClick: (SearchItem) -> Unit
) {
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

/**
 * The search screen's list: emptyContent when there are no items, otherwise one row per item.
 * Recent searches carry a delete action, which hands the item to onDeleteItem.
 */
@Composable
fun SearchItemList(
    items: List<SearchItem>,
    @ColorRes thumbnailColorRes: Int,
    modifier: Modifier,
    emptyContent: @Composable () -> Unit,
    onItemClick: (SearchItem) -> Unit,
    onDeleteItem: (SearchItem) -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        if (items.isEmpty()) {
            emptyContent()
        } else {
            LazyColumn {
                items(count = items.size) {
                    // RecentItem is tested first, so recent searches get the delete row and every
                    // other item falls through to SearchItemRow exactly as in SearchList.
                    when (val item = items[it]) {
                        is SearchItem.RecentItem -> RecentSearchItemRow(item, onItemClick, onDeleteItem)
                        else -> SearchItemRow(item, thumbnailColorRes, onItemClick)
                    }
                }
            }
        }
    }
}

@Composable
private fun RecentSearchItemRow(
    item: SearchItem.RecentItem,
    onItemClick: (SearchItem) -> Unit,
    onDeleteItem: (SearchItem) -> Unit
) {
    // The whole row is clickable for selection, while the trailing IconButton handles its own
    // taps, so pressing the close icon deletes the item without also selecting it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(item) }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all remaining width, keeping the close button pinned to
        // the row's end even with long titles.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.title,
                color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
                fontSize = 14.sp,
                fontFamily = soleilFamily
            )
            Text(
                text = item.address,
                color = colorResource(id = com.welrivex.yourparkingspace.R.color.neutral4A697C),
                fontSize = 13.sp,
                fontFamily = soleilFamily
            )
        }
        IconButton(onClick = { onDeleteItem(item) }) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

@Composable
private fun NoResultText() = Text(
    text = stringResource(id = R.string.no_results_label),
    color = colorResource(id = com.welrivex.yourparkingspace.R.color.neutral0D1C2E),
    fontSize = 14.sp,
    fontFamily = soleilFamily
)

/**
 * The preview uses a single CurrentLocation entry, which needs no title or address data to render.
 */
@Preview(showSystemUi = true)
@Composable
private fun SearchListPreview() = SearchList(
    searchItems = listOf(
        SearchItem.CurrentLocation
    ),
    thumbnailColorRes = com.welrivex.yourparkingspace.R.color.primary49D69D,
    onSearchItemClick = {}
)
