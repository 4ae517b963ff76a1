/*
 * Draws a white list row with an icon, text that fills the rest of the width and an optional
 * bottom divider. A non-null onClick both makes the row clickable and adds the right chevron, so
 * the chevron appears only on tappable rows.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.icons.YpsRightChevron
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun YpsListItem(
    iconRes: Int,
    text: String,
    showBottomDivider: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // The click modifier sits on the Column, so the tap area includes the divider; when onClick is
    // null, then(Modifier) adds nothing and the row has no click handling.
    Column(
        modifier = Modifier
            .background(Color.White)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription means accessibility services skip the icon.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
            // weight(1f) gives the text all the width left after the icon and chevron, which
            // pushes the chevron to the end edge.
            ListItemText(
                text = text, modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
            )
            if (onClick != null) YpsRightChevron()
        }
        if (showBottomDivider) GreyDivider()
    }
}

@Composable
private fun ListItemText(text: String, modifier: Modifier) = Text(
    text = text,
    modifier = modifier,
    fontSize = 14.sp,
    fontFamily = soleilFamily
)

@PreviewTheme
@Composable
private fun YpsListItemNotLastItemAndClickablePreview() {
    // The positional false and {} fill showBottomDivider and onClick, giving a clickable row with
    // no divider.
    YpsListItem(iconRes = R.drawable.yps_logo_white, text = "List Item Preview", false, {})
}

@PreviewTheme
@Composable
private fun YpsListItemLastItemAndNotClickablePreview() {
    YpsListItem(iconRes = R.drawable.yps_logo_white, text = "List Item Preview")
}
