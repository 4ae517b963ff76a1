/*
 * Renders a localized, possibly styled string resource as a fixed-style 13sp, 22sp-line-height
 * text in the app font and text colour; only placement is left to the caller through the modifier.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.annotatedStringResource
import com.welrivex.yourparkingspace.ui.compose.soleilFamily as appFontFamily

@Composable
internal fun ConfigHeader(@StringRes textId: Int, modifier: Modifier = Modifier) {
    // annotatedStringResource keeps any markup in the resource, so bold or linked parts survive
    // while base size, weight and colour stay fixed here.
    Text(
        text = annotatedStringResource(textId),
        modifier = modifier,
        color = colorResource(id = ColorIds.textColor),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        lineHeight = 22.sp
    )
}
