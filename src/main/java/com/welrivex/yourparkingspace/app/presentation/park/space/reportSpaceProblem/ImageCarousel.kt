/*
 * Shows picked image Uris as a horizontally scrolling strip, each photo as wide as the container,
 * with a delete button on its top-right corner. The strip expands in while the list is non-empty
 * and shrinks away when it empties. Deleting fades the photo out first and then sends a
 * RemoveImage event through onEvent, so the caller owns the list and the carousel only recomposes
 * from it. Each composition also compares the image count with the count remembered from the last
 * one and may animate the scroll to the far end.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents
import com.welrivex.yourparkingspace.common.extensions.toBitmap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun CarouselPhoto(
    modifier: Modifier = Modifier,
    image: Uri,
    removeImage: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Drives both the fade-out and hiding the delete button; key(image) in ImageCarousel keeps
    // this state attached to the same Uri when other photos are removed.
    val deleteImage = remember { mutableStateOf(false) }

    Box(modifier = modifier,
        contentAlignment = Alignment.TopEnd
    ) {
        AnimatedVisibility(visible = !deleteImage.value,
            exit = fadeOut(
                animationSpec = tween(400)
            )
        ) {
            // The Uri is decoded again on each recomposition of this content; if toBitmap returns
            // null, nothing is drawn but the delete button still shows.
            image
                .toBitmap(context)
                ?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = stringResource(id = R.string.report_problem_image),
                        modifier = modifier,
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }
        }

        // Hiding the button once deletion starts stops a second tap from launching another removal
        // for the same Uri.
        if (deleteImage.value.not()) {
            ImageDeleteButton {
                coroutineScope.launch {
                    // Let the fade-out finish before the image is removed
                    deleteImage.value = true
                    // Matches the 400 ms fade-out tween above, so the event fires only after the
                    // photo has visibly gone.
                    delay(400)
                    removeImage()
                }
            }
        }
    }
}

@Composable
fun ImageCarousel(
    modifier: Modifier = Modifier,
    onEvent: (ReportSpaceProblemEvents) -> Unit,
    height: Dp = 200.dp,
    images: List<Uri>
) {
    val scrollState = rememberScrollState()
    // Image count seen in the previous composition, compared below to detect growth.
    val prevCount = remember { mutableStateOf(0) }

    AnimatedVisibility(
        visible = images.isNotEmpty(),
        enter = expandVertically(expandFrom = Alignment.Bottom),
        exit = shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        BoxWithConstraints(modifier = Modifier
            .then(modifier)
            .height(height)
        ) {
            Row(modifier = Modifier
                .height(height)
                .width(maxWidth)
                .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(
                    horizontalPadding
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                images.forEach { image -> key(image) {
                    CarouselPhoto(
                        modifier = Modifier
                            .height(height)
                            .width(this@BoxWithConstraints.maxWidth),
                        image = image,
                        removeImage = {
                            onEvent(ReportSpaceProblemEvents.RemoveImage(image))
                        }
                    )
                } }
            }
        }
    }

    // Scroll to the end of the carousel when the image count changes
    val animate = images.size > prevCount.value

    // Keyed on the boolean, so the effect restarts only when it flips; e.g. going from 2 to 3
    // images after a composition where the count did not grow turns it true and scrolls.
    LaunchedEffect(animate) {
        // scrollState.maxValue is read after this wait, not at launch time.
        delay(150)
        scrollState.animateScrollTo(
            value = scrollState.maxValue,
            animationSpec = tween(1000)
        )
    }

    // Written during composition after the comparison above, so the next composition compares
    // against this size.
    prevCount.value = images.size
}

@Composable
private fun ImageDeleteButton(
    modifier: Modifier = Modifier,
    removeImage: () -> Unit
) {
    // The whole icon button, not just the white circle, triggers removeImage.
    IconButton(onClick = removeImage) {
        Box(modifier = Modifier
            .then(modifier)
            .clip(CircleShape)
            .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Clear,
                contentDescription = null
            )
        }
    }
}

@Composable
@Preview
private fun PreviewCarousel() {
    // With an empty list the carousel stays hidden, so this preview renders nothing visible.
    ImageCarousel(onEvent = {}, images = listOf())
}
