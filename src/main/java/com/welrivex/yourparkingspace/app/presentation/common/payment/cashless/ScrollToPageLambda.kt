package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Animates the pager to the given page in the supplied scope
internal class ScrollToPageLambda(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once; the scroll runs in the scope's coroutine and stops if that scope
        // is cancelled.
        coroutineScope.launch {
            // A page offset of 0f lands exactly on the page.
            pagerState.animateScrollToPage(index, 0f)
        }
    }
}
