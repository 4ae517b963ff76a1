package unnamed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Small grey heading above a section; styled parts of an AnnotatedString keep their own style.
 */
@Composable
fun SectionTitle(text: AnnotatedString, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.neutral4A697C),
        fontSize = 13.sp,
        fontFamily = soleilFamily
    )
}

@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) = SectionTitle(AnnotatedString(text), modifier)
