/*
 * Draws one entry of a vertical bulleted list: a square green marker with text to its right, and,
 * when asked, a vertical line under the marker running to the bottom of the row. BulletPointItem
 * lays out the row and passes the divider flag both to the marker column and to the text's bottom
 * padding. The private helpers draw the text, the marker and the line. Two previews show the item
 * with and without the divider.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun BulletPointItem(text: String,  showDivider: Boolean = false) {
    // The intrinsic minimum height sizes the row to its tallest child, so the divider's
    // fillMaxHeight stretches only as far as the text rather than without bound.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            BulletPointIcon(Modifier.padding(vertical = 4.dp))
            if(showDivider) {
                HorizontalDivider()
            }
        }
        // With a divider, the 32dp bottom padding makes the row taller, so the line runs on past
        // the text toward the next item.
        BulletPointText(text, Modifier.padding(start = 24.dp, end = 0.dp, top = 0.dp, bottom = if(showDivider) 32.dp else 0.dp))
    }
}

@Composable
private fun BulletPointText(text: String, modifier : Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.neutral003E52),
        fontFamily = soleilFamily,
        fontSize = 13.sp
    )
}

@Composable
private fun BulletPointIcon(modifier: Modifier = Modifier) {
    // The outer square is 17dp and the inner 11dp square is centred, leaving a 3dp translucent
    // border on each side, since (17 - 11) / 2 = 3.
    Box(modifier = modifier.size(17.dp), contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x332DC98A))
        )
        Box(
            modifier = Modifier
                .size(11.dp)
                .background(Color(0xFF49D69D))
                .align(Alignment.Center)
        )
    }
}

@Composable
private fun HorizontalDivider(modifier : Modifier = Modifier) {
    // The line is 2dp wide and fills the row height set by the intrinsic measurement.
    TabRowDefaults.Divider(
        modifier = modifier
            .fillMaxHeight()
            .width(2.dp),
        color = colorResource(id = R.color.primary49D69D)
    )
}

@Preview
@Composable
fun PreviewBulletPointWithoutDivider() {
    BulletPointItem(
        text = BulletPointItemPreviewHelper.text,
        showDivider = false
    )
}

@Preview
@Composable
fun PreviewBulletPointWithDivider() {
    BulletPointItem(
        text = BulletPointItemPreviewHelper.text,
        showDivider = true
    )
}
