/*
 * Lazy-list item that adds blank vertical space of a fixed height, usable as top or bottom padding
 * inside the list.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

private class AddExtrasSpacerItem(private val verticalListPadding: Dp) : @Composable
LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // For example, 16.dp gives a gap 16 dp tall; no width is set.
        Spacer(modifier = Modifier.height(verticalListPadding))
    }
}
