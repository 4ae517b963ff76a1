/*
 * Full-screen error state showing a message with a retry button beneath it. It keeps no state of
 * its own: the text comes from the caller and a button press only calls onRetry.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

@Composable
fun BasicErrorScreen(
    errorText: String,
    buttonText: String,
    onRetry: () -> Unit
) {
    // The TopStart content alignment has no visible effect, because the Column places itself at
    // the centre with its own align modifier.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = DensityUtils.m(32)),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = errorText,
                color = colorResource(R.color.error_text),
                fontSize = TextUnitUtil.i(14),
                fontFamily = AppFonts.fontFamily()
            )
            // Its own horizontal alignment centres the button, while the error text stays aligned
            // to the start of the Column.
            Button(
                onClick = onRetry,
                modifier = Modifier
                    .padding(top = DensityUtils.m(18))
                    .align(Alignment.CenterHorizontally),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.button_background)
                )
            ) {
                Text(
                    text = buttonText,
                    color = colorResource(R.color.button_text)
                )
            }
        }
    }
}
