/*
 * Provides a Modifier extension that covers content with a shimmering placeholder while loading.
 */
package com.welrivex.yourparkingspace.app.presentation.common.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * composed lets the composable shimmer highlight be created during composition, and loading false
 * hides the placeholder.
 */
fun Modifier.skeletonLoading(loading: Boolean) = composed {
    Modifier.placeholder(
        visible = loading,
        highlight = PlaceholderHighlight.shimmer(),
    )
}
