/*
 * Builds a centered column of a bold title, an optional extra text block, a fixed text block, an
 * underlined link and an optional full-width button. AppFeedbackSubmitted decides which optional
 * parts appear and passes its callbacks straight down, so the caller owns what each tap does. The
 * link and button draw in the accent color, the title and blurbs use the primary text color, and
 * every piece of text shares one font family.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AppFeedbackButton(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    // A disabled button stays visible at 60% opacity, and alpha comes before background so the
    // fill fades along with the label.
    val buttonAlpha = if (enabled) 1f else 0.6f

    // With enabled false the clickable ignores taps, so onClick fires only while enabled.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .alpha(buttonAlpha)
            .background(colorResource(id = R.color.accent), RoundedCornerShape(4.dp))
            .clickable(onClick = onClick, enabled = enabled)
    ) {
        // Only vertical padding is set, so the button's height is the label's line height plus
        // 16dp while align centers it horizontally.
        val labelPadding = 8.dp
        Text(
            text = label,
            Modifier
                .align(Alignment.Center)
                .padding(vertical = labelPadding),
            color = androidx.compose.ui.graphics.Color.White,
            fontSize = 16.sp,
            fontFamily = AppFonts.fontFamily()
        )
    }
}

@Composable
fun AppFeedbackSubmitted(
    showBlurb: Boolean,
    onLinkClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null
) {
    val horizontalPadding = 24.dp
    val titleTopPadding = 60.dp
    val sectionSpacing = 20.dp
    val buttonTopPadding = 28.dp

    // The 24dp horizontal padding narrows every child, and each child is centered within what
    // remains.
    Column(Modifier.padding(horizontal = horizontalPadding), horizontalAlignment = Alignment.CenterHorizontally) {
        SubmittedTitle(
            modifier = Modifier.padding(top = titleTopPadding)
        )
        // When shown, the extra blurb sits above the standard one, each 20dp below the element
        // before it.
        if (showBlurb) {
            SubmittedBlurb(
                text = stringResource(id = R.string.app_feedback_submitted_extra_blurb),
                modifier = Modifier.padding(top = sectionSpacing)
            )
        }
        SubmittedBlurb(
            text = stringResource(id = R.string.app_feedback_submitted_blurb),
            modifier = Modifier.padding(top = sectionSpacing)
        )
        SubmittedLink(
            text = stringResource(id = R.string.app_feedback_submitted_link),
            onClick = onLinkClick,
            modifier = Modifier.padding(top = sectionSpacing)
        )
        // A null callback removes the button instead of showing it disabled; the padding modifier
        // is applied before fillMaxWidth, so the button still spans the column.
        if (onSecondaryClick != null) {
            AppFeedbackButton(
                label = stringResource(id = R.string.app_feedback_submitted_button),
                onClick = onSecondaryClick,
                modifier = Modifier.padding(top = buttonTopPadding)
            )
        }
    }
}

@Composable
private fun SubmittedTitle(
    modifier: Modifier = Modifier
) {
    val titleFontSize = 20.sp

    Text(
        text = stringResource(id = R.string.app_feedback_submitted_title),
        modifier = modifier,
        color = colorResource(id = R.color.text_primary),
        fontSize = titleFontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.fontFamily()
    )
}

/**
 * Alignment defaults to center and sets how wrapped lines sit within the text's bounds.
 */
@Composable
fun SubmittedBlurb(
    text: String,
    alignment: TextAlign = TextAlign.Center,
    modifier: Modifier = Modifier
) {
    val blurbFontSize = 14.sp

    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.text_primary),
        fontSize = blurbFontSize,
        fontFamily = AppFonts.fontFamily(),
        textAlign = alignment
    )
}

@Composable
private fun SubmittedLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val linkTextSize = 14.sp

    // The caller's padding comes before clickable, so the 20dp gap above the link is not tappable.
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        color = colorResource(id = R.color.accent),
        fontSize = linkTextSize,
        fontFamily = AppFonts.fontFamily(),
        textDecoration = TextDecoration.Underline
    )
}
