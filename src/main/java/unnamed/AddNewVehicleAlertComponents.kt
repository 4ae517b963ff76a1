package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton

/** Colour ids of the shared resources, as their callers name them. */
object CommonRes {
    object color {
        const val sky_blue = R.color.sky_blue
    }
}

/** The picture above the add-new-vehicle alert. */
@Composable
fun AlertIllustration(modifier: Modifier = Modifier) =
    Image(painterResource(R.drawable.ic_placeholder_vehicle), contentDescription = null, modifier = modifier)

/** The secondary action: the primary button's shape in white with a green outline and dark text. */
@Composable
fun AppOutlinedButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = YpsButton(
    text = text,
    modifier = modifier,
    textColor = colorResource(R.color.primary101921),
    backgroundColor = colorResource(R.color.white),
    border = BorderStroke(1.dp, colorResource(R.color.primary2DC98A)),
    onClick = onClick,
)
