/*
 * Shows an image loaded by Coil with the composition's image loader, crossfading between a loading
 * placeholder and the drawn image whenever the painter's state changes.
 */
package com.welrivex.yourparkingspace.app.presentation.common.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable

@Composable
fun YPSImage(
    data: String?,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    // OriginalSize asks Coil to decode the image at its own dimensions instead of the layout's
    // measured size.
    val painter = rememberImagePainter(
        data = data,
        imageLoader = LocalImageLoader.current,
        builder = { size(OriginalSize) }
    )
    Crossfade(
        targetState = painter.state,
    ) { state ->
        if (state is AsyncImagePainter.State.Loading || data == null) LoadingComposable(modifier = modifier)
        else Image(
            painter = painter,
            contentDescription = null,
            contentScale = scale,
            modifier = modifier
        )
    }
}
