package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/** The points one under another, each joined to the next by BulletPointItem's line. */
@Composable
fun BulletPointList(content: List<String>) {
    Column {
        content.forEachIndexed { index, point -> BulletPointItem(point, showDivider = index < content.lastIndex) }
    }
}
