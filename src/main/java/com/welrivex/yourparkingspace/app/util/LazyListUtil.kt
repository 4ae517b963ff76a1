package com.welrivex.yourparkingspace.app.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

// Emits true when the last visible item is within `buffer` items of the end of the list
@Composable
fun LazyListState.bottomReachedFlow(buffer: Int = 0): Flow<Boolean> {
    // derivedStateOf notifies only when the boolean flips, so the flow doesn't emit on every
    // scroll pixel.
    val atBottom: State<Boolean> = remember {
        derivedStateOf {
            // With 20 items and buffer 2, this is true from index 17 on; no visible items, as in
            // an empty or not yet measured list, also gives true.
            layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastVisibleItem ->
                lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 - buffer
            } ?: true
        }
    }
    return snapshotFlow { atBottom.value }
}
