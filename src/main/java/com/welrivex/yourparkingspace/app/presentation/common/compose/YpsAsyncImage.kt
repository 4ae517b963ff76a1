/*
 * Shows a Coil-loaded image from a URL, crossfading between a loading indicator, a green logo
 * fallback and the loaded picture as the painter's state changes. The branch is picked from the
 * URL first and then the painter state. The same modifier goes to whichever branch is shown, so
 * sizing applies equally to all three.
 */
package com.welrivex.yourparkingspace.app.presentation.common.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberImagePainter
import coil.size.OriginalSize
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.icons.YpsLogoGreenIcon

@Composable
fun YpsAsyncImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // OriginalSize asks Coil to decode at the image's own dimensions rather than at the size of
    // the layout.
    val painter = rememberImagePainter(
        data = imageUrl,
        builder = {
            size(OriginalSize)
        }
    )

    // Enables the crossfade
    Crossfade(targetState = painter.state) { state ->
        when {
            // This branch is checked before the state branches, so a null URL shows the indicator
            // even when the painter reports Error.
            imageUrl == null -> {
                // Without a URL, keep showing the loading indicator
                LoadingComposable(modifier = modifier)
            }

            state is AsyncImagePainter.State.Loading -> {
                // Display loading animation
                LoadingComposable(modifier = modifier)
            }

            // Error falls back to the logo, while both Success and Empty reach the else branch and
            // draw the painter.
            state is AsyncImagePainter.State.Error -> {
                // Display the logo in place of the image
                YpsLogoGreenIcon(modifier = modifier)
            }

            else -> {
                // Display image
                Image(
                    painter = painter,
                    contentScale = contentScale,
                    modifier = modifier,
                    contentDescription = null
                )
            }
        }
    }
}

@Preview
@Composable
fun YpsAsyncImagePreview() {
    YpsAsyncImage(
        imageUrl = "https://picsum.photos/200",
        modifier = Modifier.size(64.dp)
    )
}
