/*
 * Renders a scrolling, stateless feedback form: every value, validity flag and the submit state
 * come from the caller, and every edit goes back out through the update callbacks. Nothing on
 * screen changes until the caller recomposes with new values. The email row and the
 * processing-consent checkbox appear only when the email is non-empty. Title and memo sections
 * share a label, a character counter and a text box helper. Each text box sizes its input field
 * from the measured height of a placeholder drawn in the same box. Required markers are annotated
 * strings carrying a red bold asterisk.
 */
package com.welrivex.yourparkingspace.app.presentation.account.appFeedback

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.R as CoreR
import com.welrivex.yourparkingspace.ui.compose.TextEntryBox
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Entry point of the form. The valid flags only change the counter colour, and submitEnabled is
 * passed through unchanged to the button; no limit or validity check is computed in this file.
 */
@Composable
fun AppFeedbackForm(
    email: String,
    title: String,
    rating: Int,
    memo: String,
    processingConsent: Boolean,
    notASupportRequest: Boolean,
    noPersonalInfo: Boolean,
    titleMinCharacters: Int,
    titleMaxCharacters: Int,
    titleValid: Boolean,
    memoMinCharacters: Int,
    memoMaxCharacters: Int,
    memoValid: Boolean,
    submitEnabled: Boolean,
    updateTitle: (String) -> Unit,
    updateRating: (Int) -> Unit,
    updateMemo: (String) -> Unit,
    updateProcessingConsent: (Boolean) -> Unit,
    updateNotASupportRequest: (Boolean) -> Unit,
    updateNoPersonalInfo: (Boolean) -> Unit,
    onSubmitClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        FeedbackFormBlurb(
            modifier = Modifier.padding(bottom = 12.dp)
        )
        FeedbackRequiredBlurb(
            modifier = Modifier.padding(bottom = 12.dp)
        )
        // An empty email hides this row entirely rather than showing a blank value; the same
        // condition gates the consent checkbox further down.
        if (email.isNotEmpty()) {
            FeedbackFormEmail(
                email = email,
                modifier = Modifier.padding(bottom = 20.dp)
            )
        }
        FeedbackFormTitle(
            title = title,
            onTitleChange = updateTitle,
            minCharacters = titleMinCharacters,
            maxCharacters = titleMaxCharacters,
            valid = titleValid,
            modifier = Modifier.padding(bottom = 20.dp)
        )
        FeedbackFormRating(
            rating = rating,
            onRatingChange = updateRating,
            modifier = Modifier.padding(bottom = 20.dp)
        )
        FeedbackFormMemo(
            memo = memo,
            onMemoChange = updateMemo,
            minCharacters = memoMinCharacters,
            maxCharacters = memoMaxCharacters,
            valid = memoValid,
            modifier = Modifier.padding(bottom = 20.dp)
        )
        // This is the only checkbox without an asterisk, because isRequired is false; it exists
        // only when an email is present.
        if (email.isNotEmpty()) {
            FeedbackFormCheckbox(
                checked = processingConsent,
                onCheckedChange = updateProcessingConsent,
                label = stringResource(R.string.app_feedback_form_processing_consent_label),
                isRequired = false,
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
        // isRequired keeps its default of true here and below, so both labels end in a red
        // asterisk.
        FeedbackFormCheckbox(
            checked = notASupportRequest,
            onCheckedChange = updateNotASupportRequest,
            label = stringResource(R.string.app_feedback_form_not_a_support_request_label),
            modifier = Modifier.padding(bottom = 12.dp)
        )
        FeedbackFormCheckbox(
            checked = noPersonalInfo,
            onCheckedChange = updateNoPersonalInfo,
            label = stringResource(R.string.app_feedback_form_no_personal_info_label)
        )
        AppFeedbackButton(
            label = stringResource(R.string.app_feedback_form_submit_button_label),
            onClick = onSubmitClick,
            enabled = submitEnabled,
            modifier = Modifier.padding(top = 20.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
private fun FeedbackFormBlurb(
    modifier: Modifier = Modifier
) {
    SubmittedBlurb(
        text = stringResource(R.string.app_feedback_form_blurb),
        textAlign = TextAlign.Start,
        modifier = modifier
    )
}

@Composable
private fun FeedbackRequiredBlurb(
    modifier: Modifier = Modifier
) {
    // The asterisk goes before the blurb text, as "* text", rather than after it as on field
    // labels.
    Text(
        text = prependRequiredFlag(
            stringResource(R.string.app_feedback_form_required_blurb)
        ),
        modifier = modifier,
        color = colorResource(id = CoreR.color.primary101921),
        fontSize = 14.sp,
        fontFamily = soleilFamily
    )
}

@Composable
private fun FeedbackFormEmail(
    email: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // required is false, so the email label gets no asterisk.
        FeedbackFormLabel(
            text = stringResource(R.string.app_feedback_form_email_label),
            required = false
        )
        Text(
            text = email,
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(id = CoreR.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = soleilFamily
        )
    }
}

@Composable
private fun FeedbackFormTitle(
    title: String,
    onTitleChange: (String) -> Unit,
    minCharacters: Int,
    maxCharacters: Int,
    valid: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            FeedbackFormLabel(
                text = stringResource(R.string.app_feedback_form_title_label),
                required = true
            )
            // The weighted spacer takes all remaining width, which pushes the counter to the right
            // edge of the label row.
            Spacer(modifier = Modifier.weight(1f))
            // Shows the current length against the maximum only, for example 12/100. The minimum
            // appears only as the empty-field hint inside the text box.
            CharacterCounter(
                count = title.length,
                limit = maxCharacters,
                valid = valid
            )
        }
        FeedbackFormTextBox(
            value = title,
            onValueChange = onTitleChange,
            minCharacters = minCharacters,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

@Composable
private fun FeedbackFormRating(
    rating: Int,
    onRatingChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FeedbackFormLabel(
            text = stringResource(R.string.app_feedback_form_rating_label),
            required = true
        )
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            (0 until 5).forEach {
                // Stars use indices 0 to 4; a star is lit when its index is below rating. With
                // rating 3, indices 0, 1 and 2 are lit, and tapping index 3 reports 4. A rating of
                // 0 lights none, and any rating of 5 or more lights all five. Tapping the star
                // that matches the current rating reports the same value, so it never clears the
                // rating.
                RatingStar(
                    isActive = it < rating,
                    onClick = { onRatingChange(it + 1) }
                )
            }
        }
    }
}

@Composable
private fun FeedbackFormMemo(
    memo: String,
    onMemoChange: (String) -> Unit,
    minCharacters: Int,
    maxCharacters: Int,
    valid: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            FeedbackFormLabel(
                text = stringResource(R.string.app_feedback_form_memo_label),
                required = true
            )
            Spacer(modifier = Modifier.weight(1f))
            CharacterCounter(
                count = memo.length,
                limit = maxCharacters,
                valid = valid
            )
        }
        // With lineCount 10, the placeholder gets nine trailing newlines, so the measured box is
        // ten text lines tall.
        FeedbackFormTextBox(
            value = memo,
            onValueChange = onMemoChange,
            minCharacters = minCharacters,
            lineCount = 10,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

@Composable
private fun FeedbackFormLabel(
    text: String,
    modifier: Modifier = Modifier,
    required: Boolean = true
) {
    // Non-required labels are wrapped as plain AnnotatedString so both branches give Text the same
    // type.
    Text(
        text = if (required) appendRequiredFlag(text) else AnnotatedString(text = text),
        modifier = modifier,
        color = colorResource(id = CoreR.color.primary101921),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily
    )
}

@Composable
private fun FeedbackFormTextBox(
    value: String,
    onValueChange: (String) -> Unit,
    minCharacters: Int,
    lineCount: Int = 1,
    modifier: Modifier = Modifier
) {
    TextEntryBox(
        modifier = modifier
    ) {
        // Holds the measured placeholder height in pixels. It starts at 0, so on the first frame
        // the input field has zero height until layout reports a size and the state change
        // triggers a recomposition.
        var lineHeight by remember { mutableStateOf(0) }
        // Converts the pixel height to dp with the current screen density, because the height
        // modifier takes dp.
        val heightDp = with(LocalDensity.current) { lineHeight.toDp() }

        // Placeholder text; its measured height sizes the input field below
        Text(
            text = "${if (value.isEmpty()) stringResource(R.string.app_feedback_form_min_characters_hint, minCharacters) else ""}${
                (0 until lineCount - 1).joinToString("") { "\n" }
            }",
            modifier = Modifier
                .onGloballyPositioned { layoutCoordinates -> lineHeight = layoutCoordinates.size.height },
            color = Color.Black.copy(alpha = 0.4f)
        )
        // The hint appears only while the value is empty, yet the newline padding is always added,
        // so the measured height stays fixed as the user types. With lineCount 1 no newlines are
        // added, and an empty string still lays out as one line. The field then takes that
        // measured height, is single-line only when lineCount is 1, and is capped at lineCount
        // lines.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(heightDp),
            singleLine = lineCount == 1,
            maxLines = lineCount,
            cursorBrush = SolidColor(colorResource(id = CoreR.color.primary2DC98A))
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun FeedbackFormCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    isRequired: Boolean = true,
    modifier: Modifier = Modifier
) {
    // The asterisk marks the checkbox as required in the label only; the checked value is not
    // checked against it here.
    val richText = if (isRequired) appendRequiredFlag(label) else AnnotatedString(text = label)

    // Remembered so the same interaction source survives recompositions of the row.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The row toggles by sending the negation of the checked value it was given, with no ripple
    // because the indication is null. The Checkbox inside also reports its own new value, so a tap
    // on either place sends the same result.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onCheckedChange(!checked) }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Turning off minimum touch target enforcement stops Material from padding the Checkbox
        // out to its enforced minimum size, which keeps it tight beside the label.
        CompositionLocalProvider(
            LocalMinimumTouchTargetEnforcement provides false
        ) {
            // Only the checked colour is overridden; the unchecked and disabled colours stay at
            // the Material defaults.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(id = CoreR.color.primary2DC98A)
                )
            )
        }
        Text(
            text = richText,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(id = CoreR.color.primary101921),
            fontSize = 14.sp,
            fontFamily = soleilFamily
        )
    }
}

@Composable
private fun RatingStar(
    isActive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Crossfade animates between the lit and unlit tint whenever isActive flips, instead of
    // switching colour at once.
    Crossfade(
        targetState = isActive,
        modifier = modifier
    ) {
        // Tapping uses no ripple indication; the star is content-less for accessibility because
        // contentDescription is null.
        Image(
            painter = painterResource(id = R.drawable.ic_review_star),
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick() },
            colorFilter = if (it) {
                ColorFilter.tint(colorResource(id = CoreR.color.secondaryFBB407))
            } else {
                ColorFilter.tint(colorResource(id = CoreR.color.neutralE8EFF3))
            }
        )
    }
}

@Composable
private fun CharacterCounter(
    count: Int,
    limit: Int,
    valid: Boolean,
    modifier: Modifier = Modifier
) {
    // Valid counts use the primary text colour and invalid ones use red, both at 60 percent alpha.
    Text(
        text = "$count/$limit",
        modifier = modifier,
        color = if (valid) {
            colorResource(id = CoreR.color.primary101921).copy(alpha = 0.6f)
        } else {
            colorResource(id = CoreR.color.redD71010).copy(alpha = 0.6f)
        },
        fontSize = 12.sp,
        fontFamily = soleilFamily
    )
}

/**
 * Builds label, then a space, then a styled asterisk. For example, Title becomes Title *, with
 * only the asterisk red and bold.
 */
@Composable
private fun appendRequiredFlag(s: String): AnnotatedString = AnnotatedString.Builder().apply {
    append(s)
    append(" ")
    append(requiredFlag())
}.toAnnotatedString()

/**
 * Mirror of appendRequiredFlag, giving the asterisk, a space, then the text. Only the blurb above
 * uses it.
 */
@Composable
private fun prependRequiredFlag(s: String): AnnotatedString = AnnotatedString.Builder().apply {
    append(requiredFlag())
    append(" ")
    append(s)
}.toAnnotatedString()

/**
 * Composable because colorResource must be read inside composition, and that in turn makes both
 * helpers that call it composable.
 */
@Composable
private fun requiredFlag(): AnnotatedString = AnnotatedString.Builder().apply {
    withStyle(
        SpanStyle(
            color = colorResource(id = CoreR.color.redE6233C),
            fontWeight = FontWeight.Bold
        )
    ) {
        append("*")
    }
}.toAnnotatedString()

/**
 * The email is non-empty, so the preview shows the email row and the consent checkbox. The empty
 * title and memo show the minimum-character hints, and the rating of 5 lights every star.
 */
@Preview(
    showBackground = true
)
@Composable
private fun AppFeedbackFormPreview() {
    AppFeedbackForm(
        email = "test.user@mail.example",
        title = "",
        rating = 5,
        memo = "",
        processingConsent = true,
        notASupportRequest = true,
        noPersonalInfo = true,
        titleMinCharacters = 3,
        titleMaxCharacters = 100,
        titleValid = true,
        memoMinCharacters = 3,
        memoMaxCharacters = 100,
        memoValid = true,
        submitEnabled = true,
        updateTitle = {},
        updateRating = {},
        updateMemo = {},
        updateProcessingConsent = {},
        updateNotASupportRequest = {},
        updateNoPersonalInfo = {},
        onSubmitClick = {}
    )
}
