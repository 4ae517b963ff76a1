/*
 * Turns an animated pager scroll into a plain no-argument callback with a fixed target index.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToPageAction(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // A coroutine is needed because the scroll suspends; invoke itself returns at once.
        coroutineScope.launch {
            scrollToPage(pagerState, index)
        }
    }
}
