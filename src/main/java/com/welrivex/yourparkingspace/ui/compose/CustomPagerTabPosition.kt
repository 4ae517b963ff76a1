package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Where a tab of FullHeightPageIndicator sits: its start offset and width.
 */
@Immutable
data class CustomPagerTabPosition(
    val left: Dp,
    val width: Dp
)
