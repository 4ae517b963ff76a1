/*
 * Lays out caller content in a Row framed by a rounded 1dp border over a faint background tint.
 * Both colours come from resource ids in the colors argument. Alignment and arrangement default to
 * centred and can be overridden.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun YpsOutlinedRow(modifier: Modifier = Modifier, colors: YpsOutlinedColors = YpsOutlinedColors.Default, verticalAlignment: Alignment.Vertical = Alignment.CenterVertically, horizontalArrangement: Arrangement.Horizontal = Arrangement.Center, content: @Composable () -> Unit) {
    // This one shape is used for clip and border, so the tint and the outline share the same 6dp
    // corners.
    val shape = RoundedCornerShape(6.dp)
    // Clipping comes first so the tint stays inside the rounded corners. The background colour is
    // drawn at 15% alpha, so a solid colour shows as a light wash. Padding comes last, so content
    // sits 8dp and 16dp inside the frame.
    Row(
        modifier = modifier.clip(shape).border(1.dp, colorResource(colors.borderColor), shape).background(colorResource(colors.backgroundColor).copy(alpha = 0.15f)).padding(vertical = 8.dp, horizontal = 16.dp),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        content()
    }
}
