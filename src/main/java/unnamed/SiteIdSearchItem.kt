/*
 * Renders one search result as a clickable row with a divider under it: a fixed-size leading slot,
 * then an id line above an address line. The leading slot and both text lines are chosen by the
 * item's subtype, SiteIdSpace or MppIdSpace, with a fallback for any other subtype. The private
 * helpers only style the thumbnail and the two texts. spacerSize keeps the slot, thumbnail, icon
 * and placeholder the same size.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.material.Divider
import androidx.compose.material.Text
import unnamed.SearchResultItem.MppIdSpace
import unnamed.SearchResultItem.SiteIdSpace

@Composable
fun SiteIdSearchItem(item: SearchResultItem,
                               colorRes: Int,
                               onClick: () -> Unit) {
    Column {
        // The padding comes before clickable, so the 12 dp vertical padding sits outside the touch
        // and ripple area.
        Row (
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 12.dp)
                .fillMaxWidth()
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(spacerSize)) {
                val thumbnailUrl = (item as? SiteIdSpace)?.thumbnailUrl
                // A SiteIdSpace whose thumbnailUrl is null is not an MppIdSpace, so it gets the
                // placeholder in the caller's colour.
                if (thumbnailUrl != null) {
                    SiteThumbnail(thumbnailUrl)
                } else if (item is MppIdSpace) {
                    SearchItemIcon(spacerSize, 4.dp, colorResource(id = R.color.mppIdSpaceIcon), SearchItemIconType.MPP_ID_SPACE)
                } else {
                    // Neither a thumbnail nor an icon: fall back to the caller's colour
                    SearchItemPlaceholder(spacerSize, 12.dp, colorResource(id = colorRes))
                }
            }
            // For an MppIdSpace, publicId fills the id line and title fills the address line; any
            // other subtype gets a null id and an empty address.
            val(id, address) = when {
                item is SiteIdSpace -> item.siteId to item.address
                item is MppIdSpace -> item.publicId to item.title
                else -> null to ""
            }
            Column(
                modifier = Modifier.padding(start = 16.dp)
            ){
                SiteIdText(id)
                Spacer(modifier = Modifier.height(4.dp))
                SiteAddressText(address)
            }
        }
        // This spacer sits outside the clickable row, so it adds space above the divider without
        // enlarging the tap area.
        Spacer(modifier = Modifier.height(4.dp))

        Divider(color = colorResource(id = R.color.red200))
    }
}

@Composable
private fun SiteThumbnail(url: String) {
    NetworkImage(
        url, modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .size(spacerSize), ContentScale.Crop
    )
}

@Composable
private fun SiteIdText(id: Long?) {
    // A null id is shown as an empty string, so the row keeps both lines and its height.
    Text(
        text = id?.toString() ?: "",
        color = colorResource(id = R.color.text200),
        fontSize = 18.sp,
        letterSpacing = 0.05.em,
        style = baseTextStyle
    )
}

@Composable
private fun SiteAddressText(address: String) {
    Text(
        text = address,
        color = colorResource(id = R.color.textSecondary),
        fontSize = 14.sp, style = baseTextStyle
    )
}

/**
 * At 52 dp, this one value sizes the leading Box, the thumbnail, the icon and the placeholder.
 */
private val spacerSize = 52.dp
