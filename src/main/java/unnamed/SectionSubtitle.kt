package unnamed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Heading of a part of a section (e.g. the contact details of a passenger form).
 */
@Composable
fun SectionSubtitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.neutral4A697C),
        fontSize = 15.sp,
        fontFamily = soleilFamily
    )
}
