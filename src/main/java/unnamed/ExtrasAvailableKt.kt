/*
 * Renders an uppercase "extras available" label as white text on a green badge with 2dp rounded
 * corners, applying the caller's modifier first.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R

@Composable
fun ExtrasAvailable(modifier: Modifier = Modifier) {
    // The background comes before the padding, so the green fill also covers the 4dp horizontal
    // and 2dp vertical padding; the explicit color and fontSize override those in labelTextStyle.
    Text(
        modifier = modifier
            .background(Color(0xFF2DC98A), RoundedCornerShape(2.dp))
            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
        text = stringResource(R.string.extras_available).uppercase(),
        color = Color.White,
        fontSize = 14.sp,
        style = labelTextStyle,
    )
}
