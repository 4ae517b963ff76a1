/*
 * Renders a centered, two-line label: a smaller grey top line above a larger, bold bottom line.
 * When a sub text is given, the bottom line is built as one annotated string. The bold main text
 * and a regular, smaller sub text then flow together in a single centered Text. Otherwise a plain
 * Text styled with SoleilBold is used.
 */
package com.welrivex.yourparkingspace.ui.compose.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun YpsTwoTierText(
    topText: String,
    bottomText: String,
    modifier: Modifier = Modifier,
    bottomSubText: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = topText,
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
            textAlign = TextAlign.Center,
        )
        // A null bottomSubText picks the plain bold Text. Any non-null value, even an empty one,
        // takes the annotated path, which still appends a separating space.
        if (bottomSubText == null) {
            Text(
                text = bottomText,
                color = colorResource(id = R.color.primary101921),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = SoleilBold
            )
        } else {
            TextWithOptionalSubText(
                text = bottomText,
                subText = bottomSubText,
            )
        }
    }
}

/**
 * subText is nullable here, although the only caller passes a non-null value. A null yields just
 * the bold main text.
 */
@Composable
private fun TextWithOptionalSubText(
    text: String,
    subText: String?
) {
    val annotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = colorResource(id = R.color.primary101921),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
            )
        ) {
            append(text)
        }
        subText?.let { subText ->
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.primary101921),
                    fontSize = 13.sp,
                    fontFamily = soleilFamily,
                )
            ) {
                // Both parts share one run of text, so the space keeps them apart. For example,
                // "Bottom Text" and "Bottom Sub Text" render as "Bottom Text Bottom Sub Text".
                append(" ")
                append(subText)
            }
        }
    }

    Text(
        text = annotatedString,
        textAlign = TextAlign.Center,
    )
}

@Preview
@Composable
private fun YpsTwoTierTextPreview() {
    YpsTwoTierText(
        topText = "Top Text",
        bottomText = "Bottom Text",
        bottomSubText = "Bottom Sub Text"
    )
}
