/*
 * Draws one row with a label on the left and a bordered, clickable show button on the right, and
 * calls onShowButtonClick when the button is tapped. Both texts use 14 sp, normal weight and
 * colours from resources.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ScanCodeRow(
    labelText: String,
    onShowButtonClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = labelText,
            color = colorResource(id = R.color.scan_code_label),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = labelFontFamily,
            textAlign = TextAlign.Center,
        )

        // With weight 1 the spacer takes all the width the two texts leave over, which pushes the
        // button to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(id = R.string.scan_code_show),
            color = colorResource(id = R.color.scan_code_button),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = buttonFontFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .background(Color.White)
                .border(1.dp, colorResource(id = R.color.scan_code_button), RoundedCornerShape(8.dp))
                .padding(10.dp)
                .clickable(onClick = onShowButtonClick)
        )
    }
}
