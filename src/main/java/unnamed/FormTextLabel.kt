/*
 * Renders a form label with a fixed color, 14sp size, label weight and font family, and appends a
 * separately colored asterisk when the field is required.
 */
package unnamed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R

@Composable
fun FormTextLabel(text: String, modifier: Modifier = Modifier, required: Boolean = false) {
    // Non-required text is wrapped in a plain AnnotatedString, so both branches give Text the same
    // type.
    val label = if (required) appendRequiredFlag(text) else AnnotatedString(text)

    Text(
        text = label,
        modifier = modifier,
        color = colorResource(R.color.form_label),
        fontSize = 14.sp,
        fontWeight = FontWeights.formLabel,
        fontFamily = labelFontFamily

    )
}

@Composable
fun appendRequiredFlag(s: String) = buildAnnotatedString {
    append(s)
    append(requiredFlag())
}

@Composable
fun requiredFlag() = buildAnnotatedString {
    // The asterisk gets its own color but keeps the label weight; its size and font family come
    // from the surrounding Text.
    withStyle(SpanStyle(color = colorResource(R.color.required_flag), fontWeight = FontWeights.formLabel)) { append("*") }
}
