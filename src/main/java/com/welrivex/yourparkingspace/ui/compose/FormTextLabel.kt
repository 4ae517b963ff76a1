/*
 * Renders a bold 14sp Soleil form label. When required is true, the label gets a trailing asterisk
 * styled in its own span, built by two composable helpers because they read colour resources.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun FormTextLabel(text: String, modifier: Modifier = Modifier, required: Boolean = false) {
    // For example, "Name" with required = true renders as "Name*", and only the asterisk is red.
    val string = if (required) {
        text.appendRequiredFlag()
    } else {
        // Wrapping the text in a plain AnnotatedString gives both branches the same type, so one
        // Text call serves both.
        AnnotatedString(text = text)
    }
    Text(
        text = string,
        modifier = modifier,
        color = colorResource(id = R.color.primary101921),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
    )
}

@Composable
private fun String.appendRequiredFlag(): AnnotatedString = buildAnnotatedString {
    // this@appendRequiredFlag is the receiver String, the label text, rather than the builder that
    // the lambda runs on.
    append(this@appendRequiredFlag)
    append(requiredFlag())
}

@Composable
private fun requiredFlag(): AnnotatedString = buildAnnotatedString {
    // The span's colour overrides the Text colour for the asterisk alone.
    withStyle(style = SpanStyle(color = colorResource(id = R.color.redE6233C), fontWeight = FontWeight.Bold)) {
        append("*")
    }
}

@Preview
@Composable
private fun PreviewFormTextLabelNotRequired() {
    FormTextLabel("A Label")
}

@Preview
@Composable
private fun PreviewFormTextLabelRequired() {
    FormTextLabel(text = "A Required Label", required = true)
}
