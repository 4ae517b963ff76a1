/*
 * A stateless Compose feedback form: AppFeedbackForm stacks intro blurbs, an optional read-only
 * email, a title field, a five-star rating, a memo field, up to three checkboxes and a submit
 * button in one vertically scrolling column. Every value arrives as a parameter and every edit
 * goes back out through an update callback, so the caller owns all state and nothing on screen
 * changes until it passes new values back in. Both text inputs share FeedbackFormTextBox, which
 * sizes itself from a measured placeholder, and labels get a styled asterisk built by
 * requiredFlag.
 */
package unnamed

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R

/**
 * Pure layout entry point: the over-limit flags, limits and submitEnabled are all worked out by
 * the caller, and this function only displays them and forwards taps.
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
    titleMaxLength: Int,
    titleCharacterLimit: Int,
    isTitleOverLimit: Boolean,
    memoMaxLength: Int,
    memoCharacterLimit: Int,
    isMemoOverLimit: Boolean,
    submitEnabled: Boolean,
    updateTitle: (String) -> Unit,
    updateRating: (Int) -> Unit,
    updateMemo: (String) -> Unit,
    updateProcessingConsent: (Boolean) -> Unit,
    updateNotASupportRequest: (Boolean) -> Unit,
    updateNoPersonalInfo: (Boolean) -> Unit,
    onSubmitClick: () -> Unit,
){
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        FeedbackFormBlurb(
            modifier = Modifier.padding(bottom = 12.dp)
        )
        FeedbackRequiredBlurb(
            modifier = Modifier.padding(bottom = 12.dp)
        )
        // An empty email hides this row, and the same check below also hides the
        // processing-consent checkbox, so both appear together or not at all.
        if (email.isNotEmpty()){
            FeedbackFormEmail(
                email = email,
                modifier = Modifier.padding(bottom = 20.dp)
            )
        }
        FeedbackFormTitle(
            title = title,
            onTitleChange = updateTitle,
            maxLength = titleMaxLength,
            characterLimit = titleCharacterLimit,
            isOverLimit = isTitleOverLimit,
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
            maxLength = memoMaxLength,
            characterLimit = memoCharacterLimit,
            isOverLimit = isMemoOverLimit,
            modifier = Modifier.padding(bottom = 20.dp)
        )
        if (email.isNotEmpty()){
            // This is the only checkbox marked optional (isRequired = false); the two that follow
            // take the default and show the asterisk.
            FeedbackFormCheckbox(
                checked = processingConsent,
                onCheckedChange = updateProcessingConsent,
                label = stringResource(R.string.app_feedback_processing_consent),
                isRequired = false,
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
        FeedbackFormCheckbox(
            checked = notASupportRequest,
            onCheckedChange = updateNotASupportRequest,
            label = stringResource(R.string.app_feedback_not_a_support_request),
            modifier = Modifier.padding(bottom = 12.dp)
        )
        FeedbackFormCheckbox(
            checked = noPersonalInfo,
            onCheckedChange = updateNoPersonalInfo,
            label = stringResource(R.string.app_feedback_no_personal_info)
        )
        // Whether the button can be pressed depends only on submitEnabled; the form itself checks
        // no checkbox state or character limit.
        AppFeedbackComposables.AppFeedbackButton(
            text = stringResource(R.string.app_feedback_submit),
            onClick = onSubmitClick,
            isEnabled = submitEnabled,
            modifier = Modifier.padding(top = 20.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
    }

}

/**
 * Shows the count as "length/limit", e.g. a 12-character title with limit 100 reads "12/100";
 * going over the limit switches from the secondary to the primary text colour, both at 60% alpha.
 */
@Composable
private fun CharacterCounter(
    length: Int,
    characterLimit: Int,
    isOverLimit: Boolean,
    modifier: Modifier = Modifier
){
    Text(
        text = "$length/$characterLimit",
        modifier = modifier,
        color = if (isOverLimit) colorResource(R.color.text_primary).copy(alpha = 0.6f) else colorResource(R.color.text_secondary).copy(alpha = 0.6f),
        fontSize = 12.sp,
        fontFamily = FontFamily.Default,
    )
}

@Composable
private fun FeedbackFormBlurb(
    modifier: Modifier = Modifier
){
    AppFeedbackComposables.SubmittedBlurb(
        text = stringResource(R.string.app_feedback_form_blurb),
        icon = BlurbIcon.FeedbackForm,
        modifier = modifier
    )
}

/**
 * The whole row is clickable with no ripple and reports the flipped value, while the Checkbox also
 * reports its own toggles, so both paths call the same callback and the visible state follows
 * whatever the caller passes back as checked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun FeedbackFormCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    isRequired: Boolean = true,
    modifier: Modifier = Modifier
){
    // Required labels become "label *" with a styled asterisk; optional labels are wrapped as
    // plain AnnotatedString so Text receives the same type either way.
    val annotatedLabel = if (isRequired) label.appendRequiredFlag() else buildAnnotatedString { append(label) }
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClick = {
                onCheckedChange(!checked)
            }
        ),
        verticalAlignment = Alignment.CenterVertically,
    ){
        // Turning off minimum interactive size enforcement lets the Checkbox take only its visual
        // size instead of padding out to the Material touch target, which keeps it close to its
        // label; the clickable row still takes taps.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(R.color.accent),
                ),
            )
        }
        Text(
            text = annotatedLabel,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
            fontFamily = FontFamily.Default
        )
    }

}

/**
 * Read-only display of the email: a non-required label with the address as plain text below it.
 */
@Composable
private fun FeedbackFormEmail(
    email: String,
    modifier: Modifier = Modifier
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ){
        FeedbackFormLabel(
            text = stringResource(R.string.app_feedback_email_label),
            isRequired = false
        )
        Text(
            text = email,
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
        )
    }
}


/**
 * Labels are required by default, so callers must pass isRequired = false to drop the trailing
 * asterisk.
 */
@Composable
private fun FeedbackFormLabel(
    text: String,
    modifier: Modifier = Modifier,
    isRequired: Boolean = true
){
    val label = if (isRequired) text.appendRequiredFlag() else AnnotatedString(text)
    Text(
        text = label,
        modifier = modifier,
        color = colorResource(R.color.text_primary),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    )
}

/**
 * Multi-line memo input fixed at ten lines, with its label and counter on one row; maxLength only
 * goes into the placeholder text here, and the counter's over-limit state comes from the caller.
 */
@Composable
private fun FeedbackFormMemo(
    memo: String,
    onMemoChange: (String) -> Unit,
    maxLength: Int,
    characterLimit: Int,
    isOverLimit: Boolean,
    modifier: Modifier = Modifier
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ){
        Row {
            FeedbackFormLabel(
                text = stringResource(R.string.app_feedback_memo_label)
            )
            // The weighted spacer pushes the counter to the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            CharacterCounter(
                length = memo.length,
                characterLimit = characterLimit,
                isOverLimit = isOverLimit
            )
        }
        FeedbackFormTextBox(
            text = memo,
            onTextChange = onMemoChange,
            maxLength = maxLength,
            lines = 10,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

@Composable
private fun FeedbackFormRating(
    rating: Int,
    onRatingChange: (Int) -> Unit,
    modifier: Modifier = Modifier
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ){
        FeedbackFormLabel(
            text = stringResource(R.string.app_feedback_rating_label),
            modifier = Modifier,
        )
        Row(
            modifier = Modifier.padding(top = 8.dp),
        ){
            // Draws five stars for indices 0..4; star i is filled when i < rating, so rating 3
            // fills indices 0, 1 and 2, and tapping index 2 reports 3. A rating of 0 shows all
            // stars empty, and tapping the current top star reports the same value again.
            for (i in 0..4) {
                RatingStar(
                    isFilled = i < rating,
                    onFill = { onRatingChange(i + 1) }
                )
            }

        }
    }
}

/**
 * Text input whose height comes from a Text drawn behind it in the same Box; the field has no
 * background of its own, so the grey placeholder shows through while the input is empty.
 */
@Composable
private fun FeedbackFormTextBox(
    text: String,
    onTextChange: (String) -> Unit,
    maxLength: Int,
    lines: Int = 1,
    modifier: Modifier = Modifier
){
    // Starts at 0 px, so on the first frame the field has zero height, until the placeholder's
    // size is reported after layout and the resulting state change recomposes the field at the
    // measured height.
    val textHeight = remember { mutableStateOf(0) }
    Box(modifier = modifier){
        // Placeholder padded with line breaks; its measured height sizes the field to the requested line count.
        Text(
            text = (if (text.isEmpty()) stringResource(R.string.app_feedback_text_box_placeholder, maxLength) else "") + 0.until(lines - 1).joinToString(""){"\n"},
            modifier = Modifier.onGloballyPositioned {
                // Stores raw pixels; the field below converts them to dp with the current density.
                textHeight.value = it.size.height
            },
            color = Color(0f, 0f, 0f, alpha = 0.4f)
        )
        // singleLine is true only for the default lines = 1 (the title), and maxLines caps the
        // memo at the same ten lines that the placeholder measured.
        BasicTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(with (LocalDensity.current) { textHeight.value.toDp() }),
            singleLine = lines == 1,
            maxLines = lines,
            cursorBrush = SolidColor(colorResource(R.color.accent)),
        )
    }
}

/**
 * Single-line title input with its label and counter; apart from using the default one line, it is
 * laid out the same way as the memo.
 */
@Composable
private fun FeedbackFormTitle(
    title: String,
    onTitleChange: (String) -> Unit,
    maxLength: Int,
    characterLimit: Int,
    isOverLimit: Boolean,
    modifier: Modifier = Modifier
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ){
        Row {
            FeedbackFormLabel(
                text = stringResource(R.string.app_feedback_title_label)
            )
            Spacer(modifier = Modifier.weight(1f))
            CharacterCounter(
                length = title.length,
                characterLimit = characterLimit,
                isOverLimit = isOverLimit
            )
        }
        FeedbackFormTextBox(
            text = title,
            onTextChange = onTitleChange,
            maxLength = maxLength,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

/**
 * Puts the asterisk before the explanation text, as "* text", so the marker used on the labels is
 * explained at the top of the form.
 */
@Composable
private fun FeedbackRequiredBlurb(
    modifier: Modifier = Modifier
){
    return Text(
        text = stringResource(R.string.app_feedback_required_blurb).prependRequiredFlag(),
        modifier = modifier,
        color = colorResource(R.color.text_primary),
        fontSize = 14.sp,
        fontFamily = FontFamily.Default,
    )
}

/**
 * Crossfade animates between the filled and empty tints whenever isFilled changes; each state
 * draws the same star drawable with a ColorFilter tint, and taps report through onFill with no
 * ripple.
 */
@Composable
private fun RatingStar(
    isFilled: Boolean,
    onFill: () -> Unit,
    modifier: Modifier = Modifier
){
    Crossfade(
        targetState = isFilled,
        modifier = modifier
    ) { filled ->
        val color = colorResource(if (filled) R.color.rating_star_filled else R.color.rating_star_empty)
        val svg = painterResource(R.drawable.ic_rating_star)
        Image(
            painter = svg,
            contentDescription = null,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onFill
            ),
            colorFilter = ColorFilter.tint(color),
        )
    }

}

/**
 * Turns "Title" into "Title *", styling only the asterisk; it must be Composable because
 * requiredFlag reads a colour resource.
 */
@Composable
private fun String.appendRequiredFlag(): AnnotatedString {
    return buildAnnotatedString {
        append(this@appendRequiredFlag)
        append(" ")
        append(requiredFlag())
    }
}

/**
 * Mirror of appendRequiredFlag that places the marker and a space before the text.
 */
@Composable
private fun String.prependRequiredFlag(): AnnotatedString {
    return buildAnnotatedString {
        append(requiredFlag())
        append(" ")
        append(this@prependRequiredFlag)
    }
}

/**
 * A single bold asterisk in the required_flag colour; because colorResource needs composition,
 * every helper that builds a required label has to be Composable too.
 */
@Composable
private fun requiredFlag(): AnnotatedString {
    return buildAnnotatedString {
        withStyle(SpanStyle(color = colorResource(R.color.required_flag), fontWeight = FontWeight.Bold)) {
            append("*")
        }
    }
}
