/*
 * Shows picked photos in a horizontal scrolling row, one photo per full width, each with a close
 * button. ImageCarousel lays out the row, expands it in when the list becomes non-empty and
 * shrinks it away when it empties, and scrolls to the end when the list grows. CarouselPhoto keeps
 * its own hidden flag, fades the photo out over 400 ms, and only then sends the removal event, so
 * the parent drops the URI after the animation.
 */
package unnamed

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
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models.ReportSpaceProblemEvents
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

@Composable
private fun ImageDeleteButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick) {
        Box(
            modifier = modifier
                .clip(CircleShape)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Default.Close, null)
        }
    }

}

@Composable
private fun CarouselPhoto(modifier: Modifier = Modifier, uri: Uri, onDelete: () -> Unit) {
    // Tied to this photo's composition, so a pending removal is cancelled if the photo leaves
    // composition first.
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current

    // Becomes true once deletion starts; it hides both the image and the close button.
    val autoExpand = remember {
        mutableStateOf(false)
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopEnd) {
        AnimatedVisibility(
            visible = !autoExpand.value,
            exit = fadeOut(
                animationSpec = tween(400)
            )
        ) {

            // Called each time this content recomposes; when it returns null, no image is drawn,
            // but the close button still shows.
            val bitmap = BitmapUtils.loadBitmap(uri, context)



            // Render the bitmap if available
            bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = stringResource(id = R.string.report_space_problem_screen_carousel_content_description),
                    modifier = modifier,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // Removing the button after the first tap keeps a second tap from launching another
        // removal.
        if (!autoExpand.value) {
            ImageDeleteButton(onClick = {
                coroutineScope.launch {
                    // The delay matches the 400 ms fadeOut tween, so onDelete fires only after the
                    // photo has faded.
                    autoExpand.value = true
                    delay(400)
                    onDelete()
                }
            })

        }

    }
}

@Composable
fun ImageCarousel(
    modifier: Modifier = Modifier,
    onEvent: (ReportSpaceProblemEvents) -> Unit,
    horizontalPaddingBetweenImages: Dp = 200.dp,
    images: List<Uri>
) {
    // Holds the image count from the previous composition; it is compared with the current size to
    // detect growth.
    val fakeCount = remember {
        mutableStateOf(0)
    }
    // For example, going from 2 to 3 images makes this true, while a removal or no change makes it
    // false.
    val hasMoreItems = images.size > fakeCount.value

    val scrollState = rememberScrollState()

    AnimatedVisibility(
        visible = images.isNotEmpty(),
        enter = expandVertically(expandFrom = Alignment.Bottom),
        exit = shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        // This value sets the height of the box, the row and each photo; BoxWithConstraints
        // supplies maxWidth, so each photo is one view wide.
        BoxWithConstraints(modifier = modifier.height(horizontalPaddingBetweenImages)) {
            Row(
                modifier = Modifier
                    .height(horizontalPaddingBetweenImages)
                    .width(this.maxWidth)
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(largePadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                images.forEach { uri ->
                    CarouselPhoto(
                        modifier = Modifier
                            .height(horizontalPaddingBetweenImages)
                            .width(this@BoxWithConstraints.maxWidth),
                        uri = uri,
                        onDelete = {
                            onEvent(ReportSpaceProblemEvents.RemoveImage(uri))
                        }
                    )
                }
            }
        }
    }

    // Scrolls to the end of the carousel when the image count has grown
    LaunchedEffect(hasMoreItems) {
        delay(150)
        scrollState.animateScrollTo(
            scrollState.maxValue,
            animationSpec = tween(durationMillis = 1000)
        )
    }

    // Written after the layout, so the next composition compares the new size against this one.
    fakeCount.value = images.size
}
