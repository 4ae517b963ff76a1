/*
 * Shows the right chevron drawable as a square whose side defaults to the shared icon size
 * constant, with a preview.
 */
package com.welrivex.yourparkingspace.ui.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.welrivex.yourparkingspace.ui.utils.Constants
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun YpsRightChevron(
    size: Dp = Constants.ICON_SIZE
) {
    // There is no modifier parameter, so callers can change only the size, and padding or click
    // handling must wrap this composable.
    Image(
        painter = painterResource(
            id = R.drawable.ic_chevron_right
        ),
        contentDescription = null,
        modifier = Modifier.size(size)
    )
}

@Preview
@Composable
fun YpsRightChevronPreview() {
    YpsRightChevron()
}
