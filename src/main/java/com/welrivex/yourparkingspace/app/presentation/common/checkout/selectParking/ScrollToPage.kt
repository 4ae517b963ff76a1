/*
 * Suspends until the pager finishes an animated scroll to the given page index.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.google.accompanist.pager.PagerState

internal suspend fun scrollToPage(
    pagerState: PagerState,
    index: Int,
) {
    pagerState.animateScrollToPage(index)
}
