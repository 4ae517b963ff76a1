/*
 * Draws one search result row: a 52dp thumbnail, an ID line and a smaller address line, then a 4dp
 * gap and a divider. The thumbnail and both text values are chosen by matching the SearchItem
 * subtype. Any other subtype gets a pin tinted with the caller's colour, an empty ID and an empty
 * address. Only the row responds to taps, calling onClick. Private helpers style the ID, the
 * address and the photo.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.components.searchItems

import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsPinThumbnail
import com.welrivex.yourparkingspace.app.presentation.common.search.SearchItem
import com.welrivex.yourparkingspace.app.presentation.common.thumbnails.MppLogoThumbnail
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

/**
 * One size is shared by the box, logo, pin and photo, so every thumbnail type takes the same space
 * and the text column lines up.
 */
private val ThumbnailSize = 52.dp

@Composable
fun SiteIdSearchItem(
    item: SearchItem,
    @ColorRes
    thumbnailColorRes: Int,
    onClick: () -> Unit
) {
    // The gap and divider sit outside the clickable Row, so tapping them does not call onClick.
    Column {
        // Padding comes before clickable, so the 12dp vertical padding is outside the tappable
        // area.
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth()
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(ThumbnailSize),
                contentAlignment = Alignment.TopStart
            ) {
                // The safe cast gives null for non-SiteIdSpace items. A SiteIdSpace without a
                // thumbnail is not an MppIdSpace, so it falls through to the pin.
                val siteThumbnail = (item as? SearchItem.SiteIdSpace)?.thumbnail
                // Site photo first, then the MPP logo, otherwise a coloured pin
                when {
                    siteThumbnail != null -> SiteThumbnail(siteThumbnail)
                    item is SearchItem.MppIdSpace -> {
                        // The logo drawable is fixed and does not depend on the item's data.
                        MppLogoThumbnail(
                            size = ThumbnailSize,
                            padding = 4.dp,
                            backgroundColor = colorResource(R.color.white),
                            iconRes = com.welrivex.yourparkingspace.app.R.drawable.ic_cambridge_council
                        )
                    }
                    else -> YpsPinThumbnail(
                        size = ThumbnailSize,
                        pinPadding = 12.dp,
                        backgroundColor = colorResource(thumbnailColorRes)
                    )
                }
            }
            // For MppIdSpace, publicId fills the ID line and title fills the address line. The
            // else branch's null makes siteId nullable.
            val (siteId, address) = when (item) {
                is SearchItem.SiteIdSpace -> item.siteId to item.address
                is SearchItem.MppIdSpace -> item.publicId to item.title
                else -> null to ""
            }
            Column(
                modifier = Modifier.padding(start = 16.dp)
            ) {
                SiteIdText(siteId)
                Spacer(modifier = Modifier.height(4.dp))
                SiteAddressText(address)
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Divider(
            color = colorResource(R.color.neutralCDD9E1)
        )
    }
}

@Composable
private fun SiteIdText(siteId: Long?) {
    // A null ID shows empty text instead of the word "null".
    Text(
        text = siteId?.toString().orEmpty(),
        color = colorResource(R.color.primary101921),
        fontSize = 18.sp,
        letterSpacing = 0.05.sp,
        style = soleilBold
    )
}

@Composable
private fun SiteAddressText(address: String) {
    Text(
        text = address,
        color = colorResource(R.color.neutral4A697C),
        fontSize = 14.sp,
        style = soleilBold
    )
}

@Composable
private fun SiteThumbnail(siteThumbnail: String) {
    // Clipping before sizing rounds the photo's corners. Crop fills the 52dp square without
    // leaving empty bands.
    YpsAsyncImage(
        imageUrl = siteThumbnail,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .size(ThumbnailSize),
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun SiteIdSearchItemPreview() {
    // Shows the example SiteIdSpace with a no-op click handler.
    SiteIdSearchItem(
        item = SearchItem.exampleSiteIdSpace,
        thumbnailColorRes = R.color.primary49D69D,
        onClick = {}
    )
}
