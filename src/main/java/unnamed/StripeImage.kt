/*
 * Loads an image from a URL through an ImageLoader and shows the loading slot, the loaded bitmap,
 * or the error slot, animating between them with AnimatedContent. The requested size comes from
 * the constraints of the surrounding BoxWithConstraints, and the load restarts whenever url
 * changes. painterState is the one piece of shared state: the load effect writes it and the
 * content switch reads it.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

@Composable
fun StripeImage(
    url: String,
    imageLoader: ImageLoader,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    scaleStrategy: ScaleStrategy = ScaleStrategy.e(),
    colorFilter: ColorFilter? = null,
    placeholder: Painter? = null,
    loading: @Composable BoxWithConstraintsScope.() -> Unit = {},
    error: @Composable BoxWithConstraintsScope.() -> Unit = {}
) {
    BoxWithConstraints {
        val isInspectionMode = LocalInspectionMode.current
        // The size is worked out from the current constraints. It is not a LaunchedEffect key, so
        // a size change alone does not start a new load.
        val (width, height) = resolveImageSize()
        // In inspection mode with a placeholder, start as Success so the placeholder shows at
        // once; otherwise start Loading, which renders the loading slot.
        var painterState by remember {
            mutableStateOf(
                if (isInspectionMode && placeholder != null) PainterState.Success(
                    placeholder
                ) else PainterState.Loading
            )
        }

        // Keyed only on url, so a new url cancels the running load and starts another.
        LaunchedEffect(url) {
            imageLoader.g(url, width, height).also {
                if (it.isSuccess) {
                    val bitmap = it.getOrNull()
                    if (bitmap != null) {
                        painterState = PainterState.Success(BitmapPainter(bitmap.asImageBitmap()))
                    }
                }

                // A failed load sets Empty, so the error slot shows after a failure. A success
                // with a null bitmap leaves the state unchanged.
                if (it.exceptionOrNull() != null) {
                    painterState = PainterState.Empty
                }
            }
        }

        AnimatedContent(
            targetState = painterState,
            label = "loading_image_animation",
        ) {
            when (it) {
                // The loading and error slots receive the outer BoxWithConstraints scope, so they
                // can read its constraints.
                PainterState.Loading -> loading(this@BoxWithConstraints)
                PainterState.Empty -> error(this@BoxWithConstraints)
                is PainterState.Success -> {
                    // The caller's modifier is applied only to the image, not to the loading or
                    // error slots.
                    IconComposable(
                        painter = it.painter,
                        contentDescription = contentDescription,
                        modifier = modifier,
                        scale = scaleStrategy,
                        colorFilter = colorFilter,
                    )
                }
            }
        }
    }
}

// constraints default to infinity
private fun BoxWithConstraintsScope.resolveImageSize(): Pair<Int, Int> {
    // Bounded dimensions are used as they are. An unbounded or zero dimension becomes -1 and then
    // takes the other dimension, so a 300 by Infinity constraint gives 300 by 300.
    var width = constraints.maxWidth
    var height = constraints.maxHeight
    val (widthMax, heightMax) = IntSize.Zero.let {
        it.width to it.height
    }

    // Dp.Infinity.value.toInt() is Int.MAX_VALUE, the same value as Constraints.Infinity, so this
    // check excludes unbounded dimensions.
    width = width.takeIf { width > widthMax && width < Dp.Infinity.value.toInt() }
        ?: -1

    height = constraints
        .maxHeight
        .takeIf { height > heightMax && height < Dp.Infinity.value.toInt() }
        ?: -1

    // If both dimensions are -1, the pair stays (-1, -1) and goes to the loader unchanged.
    if (width == -1) width = height
    if (height == -1) height = width
    return width to height
}
