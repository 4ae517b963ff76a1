/*
 * Draws one full-width tappable row with a title and an optional trailing chevron; font and
 * vertical padding are fixed here, while horizontal padding and title colour come from the caller.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.icons.YpsRightChevron
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * One tappable option row of a space (directions, prices, assistance ...): its title, and a chevron when showArrow is set.
 * dataCy tags the row for tests.
 */
@Composable
fun SpaceOptionButton(
    title: String,
    horizontalPadding: Dp,
    titleColor: Color,
    onClick: () -> Unit,
    dataCy: String,
    showArrow: Boolean,
) {
    // clickable comes before padding, so taps and the ripple cover the padded area too; the test
    // tag likewise covers the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(dataCy)
            .clickable(onClick = onClick)
            .padding(horizontal = horizontalPadding, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width left after the chevron, which keeps the chevron
        // at the end.
        Text(text = title, modifier = Modifier.weight(1f), color = titleColor, fontSize = 14.sp, fontFamily = soleilFamily)
        if (showArrow) YpsRightChevron()
    }
}
