/*
 * Renders a horizontal row of a parking space's media, where each street-view entry shows a
 * bundled drawable under a labelled overlay and every other entry loads its remote URL.
 * StreetViewAndPhotosList walks the media list and delegates each item to SpaceImage or
 * StreetViewImage. Clicks are forwarded through optional callbacks, so a null callback makes that
 * item's tap do nothing.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.domain.models.SpaceDetails

/**
 * Crops the remote image to fill an 80dp square. The clip comes before clickable so the touch
 * feedback stays inside the rounded corners.
 */
@Composable
fun SpaceImage(
    url: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    RemoteImage(
        url,
        modifier
            .size(80.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable { onClick() },
        ContentScale.Crop
    )
}

@Composable
fun StreetViewAndPhotosList(
    images: List<SpaceDetails.Media>,
    modifier: Modifier = Modifier,
    onStreetViewClick: (() -> Unit)? = null,
    onPhotoClick: ((photoIndex: Int) -> Unit)? = null
) {
    // An empty list renders nothing at all, not even the header. The count in the header is
    // images.size, so street-view entries are counted as photos too.
    if (images.isNotEmpty())
        HorizontalSpaceSheetList(
            stringResource(R.string.space_photos_count, images.size),
            images.isEmpty(),
            modifier,
        ) {
            // Each item, including the last one, is followed by a 12dp gap.
            images.forEachIndexed { index, media ->
                when (media.type) {
                    // Street-view entries ignore media.url and show the local drawable instead.
                    SpaceDetails.MediaType.STREET_VIEW -> {
                        StreetViewImage(
                            resId = R.drawable.street_view,
                            onClick = { onStreetViewClick?.invoke() }
                        )
                    }
                    else -> {
                        SpaceImage(
                            url = media.url,
                            onClick = { onPhotoClick?.invoke(index - 1) }
                        )
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
}

@Composable
fun StreetViewImage(
    resId: Int,
    size: Int = 80,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val image= painterResource(resId)
    // The Box draws its children in order, so the overlay is painted on top of the image and
    // centred over it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ){
        Image(
            painter=image,
            null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(size.dp)
                .clip(RoundedCornerShape(4.dp))
                .clickable { onClick() }
        )
        StreetViewOverlay(modifier = Modifier.size(80.dp))
    }
}

@Composable
fun StreetViewOverlay(
    modifier: Modifier =Modifier,
){
// Stacks the icon above the bold white label on a dark translucent background with the same 4dp
// corners as the images.
Column(
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier.background(Color(0x96000000), RoundedCornerShape(4.dp))
) {
    Image(painter = painterResource(R.drawable.ic_street_view), contentDescription = null)
    Text(
        text = stringResource(R.string.street_view_label),
        color = Color.White,
        fontSize = 12.sp,
        fontFamily = appFontFamily(),
        fontWeight = FontWeight.Bold
    )
}
}
