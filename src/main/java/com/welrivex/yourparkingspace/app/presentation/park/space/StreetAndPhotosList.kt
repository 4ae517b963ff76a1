/*
 * Shows a parking space's media as a horizontal sheet of 80 dp thumbnails and draws nothing when
 * the list is empty. Street-view entries request a square image size through their URL, get a dark
 * labelled overlay, and send taps to a callback with no arguments. Every other entry sends taps to
 * a callback with a photo index. Items keep list order, and a 12 dp gap follows each one.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun StreetViewAndPhotosList(
  images: List<SpaceDetails.Media>,
  modifier: Modifier = Modifier,
  onStreetViewClick: (() -> Unit)? = null,
  onImageClick: ((Int) -> Unit)? = null,
) {
  // Because of this early return, the header count is never zero and the textLoading flag below is
  // always false.
  if (images.isEmpty()) return
  HorizontalSpaceSheetList(
    headerText = stringResource(R.string.street_view_and_photos_label, images.size),
    textLoading = images.isEmpty(),
    modifier = modifier,
  ) {
    images.forEachIndexed { index, image ->
      when (image.type) {
        SpaceDetails.MediaType.STREET_VIEW -> {
          StreetViewImage(
            imageUrl = image.url,
            onClick = { onStreetViewClick?.invoke() },
          )
        }

        else -> {
          // This branch covers every type except STREET_VIEW. For example, with [STREET_VIEW,
          // SPACE_IMAGE, SPACE_IMAGE], tapping the third item finds one space image before it and
          // passes 1.
          SpaceImage(
            imageUrl = image.url,
            // Photo indices count only the space photos before this item, as the gallery lists only those
            onClick = { onImageClick?.invoke(images.take(index).count { it.type == SpaceDetails.MediaType.SPACE_IMAGE }) },
          )
        }
      }
      // The gap is added after every item, including the last one.
      Spacer(modifier = Modifier.width(12.dp))
    }
  }
}

@Composable
private fun SpaceImage(
  imageUrl: String?,
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
) {
  // The clip is applied before clickable, so the click ripple stays inside the rounded corners,
  // and Crop fills the whole square.
  YpsAsyncImage(
    imageUrl = imageUrl,
    modifier = modifier
      .size(80.dp)
      .clip(RoundedCornerShape(4.dp))
      .clickable(onClick = onClick),
    contentScale = ContentScale.Crop,
  )
}

@Composable
private fun StreetViewImage(
  imageUrl: String?,
  imagePixelSize: Int = 200,
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
  ) {
    SpaceImage(
      imageUrl = imageUrl?.plus("&size=${imagePixelSize}x$imagePixelSize"),
      onClick = onClick,
    )
    // The overlay is drawn after the image inside the Box, so it sits on top, and its matching 80
    // dp size covers the thumbnail.
    StreetViewOverlay(
      modifier = Modifier.size(80.dp),
    )
  }
}

@Composable
private fun StreetViewOverlay(
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier
      .background(Color(0x96000000), RoundedCornerShape(4.dp)),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Image(
      painter = painterResource(R.drawable.ic_street_view),
      contentDescription = null,
    )
    Text(
      text = stringResource(R.string.street_view_overlay_label),
      color = Color.White,
      fontFamily = soleilFamily,
      fontWeight = FontWeight.Bold,
      fontSize = 12.sp,
    )
  }
}

@Preview
@Composable
fun StreetViewAndPhotosPreview() {
  // One street-view entry is enough to render the header, the thumbnail and the overlay.
  StreetViewAndPhotosList(
    images = listOf(
      SpaceDetails.Media(
        url = "",
        type = SpaceDetails.MediaType.STREET_VIEW,
      ),
    ),
  )
}
