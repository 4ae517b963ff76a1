/*
 * Draws the promo-code parts of a checkout screen in Jetpack Compose. These are a free-text entry
 * box with an apply button, a picker showing the currently chosen code, a message with a tappable
 * link, and a read-only box with a cancel icon for a code already supplied. Each public composable
 * only renders state and reports taps through its callbacks. The caller owns the chosen code, the
 * error state and which of these views is on screen. PromoCodeStyle is picked from an error flag
 * and supplies shapes, colours and icons, so the entry box, picker and read-only box switch look
 * together; private helpers keep label, error and link styling consistent.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Lets the user type a code and submit it. The typed text lives here in saveable state, while
 * errors arrive from promoCodeEntryErrorFlow. Nothing is validated locally: the current text is
 * handed to onApplyPromoCode, and the row redraws in the error style whenever the flow's latest
 * value is non-null. The bottom link calls onCancelAddingPromoCode in both of its forms;
 * hasPromoCodes only changes its wording and colour.
 */
@Composable
fun PromoCodeEntry(
    modifier: Modifier = Modifier,
    hasPromoCodes: Boolean,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError?>,
    onApplyPromoCode: (String) -> Unit,
    onCancelAddingPromoCode: () -> Unit
) {
    // Until the flow emits, the value is null, so the box starts in the default style. Each later
    // emission replaces the previous one. Typing does not clear an error here; only a new null
    // from the flow does. With flowOf(), as in the preview, nothing is ever emitted and no error
    // is ever shown.
    val promoCodeError: PromoCodeEntryError? by promoCodeEntryErrorFlow.collectAsState(initial = null)
    // rememberSaveable keeps the typed code across recomposition and configuration changes such as
    // rotation, so the user's entry survives them.
    var textFieldText: String by rememberSaveable { mutableStateOf("") }

    val hasError: Boolean = promoCodeError != null
    // This one value drives both the shape of the entry row's background and border and the colour
    // of that border.
    val promoCodeStyle: PromoCodeStyle = if (hasError) PromoCodeStyle.Error else PromoCodeStyle.Default

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Label(
            text = stringResource(id = R.string.add_referral_code_label)
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Entry area
        Row(
            modifier = Modifier
                .background(color = colorResource(id = R.color.white), shape = promoCodeStyle.cornerShape)
                .border(
                    width = 1.dp,
                    color = colorResource(id = promoCodeStyle.borderColorRes),
                    shape = promoCodeStyle.cornerShape
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Every edit is upper-cased and trimmed before being stored, so typing "ab12 " stores
            // "AB12". Because trimming runs on each keystroke, a space typed at the end disappears
            // immediately. The value passed to onApplyPromoCode therefore never has leading or
            // trailing whitespace. The hint is drawn only while the stored text is empty.
            BasicTextField(
                modifier = Modifier.weight(1f),
                value = textFieldText,
                onValueChange = { textFieldText = it.uppercase().trim() },
                textStyle = TextStyle(
                    fontFamily = soleilFamily,
                    fontSize = 16.sp
                ),
                decorationBox = { innerTextField ->
                    if (textFieldText.isEmpty()) PromoCodeEntryHintText()
                    innerTextField()
                },
                keyboardActions = KeyboardActions {
                    // This runs for any IME action and, like the button, only applies non-empty
                    // text.
                    if (textFieldText.isNotEmpty()) onApplyPromoCode(textFieldText)
                },
                singleLine = true,
                maxLines = 1,
                cursorBrush = SolidColor(value = colorResource(id = R.color.primary2DC98A))
            )

            // The button is enabled only for non-empty text, matching the keyboard action, so an
            // empty code is never submitted by either path.
            PromoCodeEntryButton(
                modifier = Modifier.padding(start = 8.dp),
                enabled = textFieldText.isNotEmpty(),
                onClick = { onApplyPromoCode(textFieldText) }
            )
        }

        // Errors
        Spacer(modifier = Modifier.height(12.dp))
        // The message is a fixed string resource: the particular PromoCodeEntryError value is
        // never read, only whether one is present.
        if (hasError) {
            ErrorText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.referral_code_entered_invalid_error)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Cancel / choose existing
        val (actionTitleRes, actionColorRes) = if (hasPromoCodes) {
            // With saved codes available, the link offers a way back to choosing one and uses the
            // primary colour.
            Pair(R.string.choose_referral_code_action, R.color.primary2DC98A)
        } else {
            // Without saved codes, the same callback is presented as a cancel action in red.
            Pair(R.string.referral_code_cancel_action, R.color.redE6233C)
        }

        CouponLabel(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = actionTitleRes),
            textColor = colorResource(id = actionColorRes),
            onClick = onCancelAddingPromoCode
        )
    }
}

/**
 * A hand-built button that borrows the Material ButtonDefaults minimum size and content padding,
 * so it sizes like a standard Button. When disabled, its background is onSurface at 12% alpha and
 * the click handler is switched off, but the label stays white.
 */
@Composable
private fun PromoCodeEntryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val backgroundColor = if (enabled) {
        colorResource(R.color.primary2DC98A)
    } else {
        MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    }

    // clickable comes first in the chain, so the tap area covers the background, minimum size and
    // padding applied after it.
    Box(
        modifier = modifier
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = ButtonDefaults.MinHeight
            )
            .padding(ButtonDefaults.ContentPadding)
    ) {
        Text(
            text = stringResource(R.string.referral_code_apply_label),
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = soleilFamily,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shows the currently chosen code and lets the user open a picker or start adding a new one. The
 * caller decides the error state and message. When hasError is true and promoCodeErrorMessage is
 * null, a fallback string resource is shown instead.
 */
@Composable
fun PromoSelector(
    modifier: Modifier = Modifier,
    code: String,
    hasError: Boolean,
    promoCodeErrorMessage: String?,
    onPromoCodePickerClick: () -> Unit,
    onAddNewPromoCodeClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Label(
            text = stringResource(id = R.string.referral_code_label)
        )

        Spacer(modifier = Modifier.height(8.dp))

        PromoCodePicker(
            code = code,
            hasError = hasError,
            onClick = onPromoCodePickerClick
        )

        // Errors
        Spacer(modifier = Modifier.height(12.dp))
        // promoCodeErrorMessage is ignored while hasError is false, so a leftover message never
        // shows without the flag.
        if (hasError) {
            ErrorText(
                modifier = Modifier.fillMaxWidth(),
                text = promoCodeErrorMessage ?: stringResource(id = R.string.referral_code_selected_invalid_error)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // Add new code
        CouponLabel(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.add_referral_code_action),
            onClick = onAddNewPromoCodeClick
        )
    }
}

/**
 * The tappable field that displays the selected code; the whole row calls onClick. Its fill comes
 * from the style's dropdown colour and its border from the style's border colour. Both use a fixed
 * 4 dp corner rather than the style's cornerShape.
 */
@Composable
private fun PromoCodePicker(
    modifier: Modifier = Modifier,
    code: String,
    hasError: Boolean,
    onClick: () -> Unit,
) {
    val promoCodeStyle: PromoCodeStyle = if (hasError) PromoCodeStyle.Error else PromoCodeStyle.Default

    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(
                color = colorResource(id = promoCodeStyle.dropdownColorRes),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(id = promoCodeStyle.borderColorRes),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        SelectedPromoCode(
            modifier = Modifier.padding(horizontal = 12.dp),
            code = code,
            hasError = hasError
        )
    }
}

/**
 * Lays out a leading icon, the code text and a trailing chevron. The text has weight 1f, so it
 * fills the space between the icons and pushes the chevron to the far end. Both icons come from a
 * PromoCodeStyle recomputed here from hasError, so they match the surrounding picker.
 */
@Composable
private fun SelectedPromoCode(
    modifier: Modifier = Modifier,
    code: String,
    hasError: Boolean
) {
    val promoCodeStyle: PromoCodeStyle = if (hasError) PromoCodeStyle.Error else PromoCodeStyle.Default

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = promoCodeStyle.leadingIconRes),
            contentDescription = null
        )

        Spacer(modifier = Modifier.size(12.dp))

        Text(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .weight(1f),
            text = code,
            fontSize = 15.sp,
            color = colorResource(id = R.color.primary101921),
            fontFamily = soleilFamily,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.size(12.dp))

        Image(
            painter = painterResource(id = promoCodeStyle.chevronIconRes),
            contentDescription = null
        )
    }
}

/**
 * A centred message with an underlined link beneath it. Only the link text is clickable, not the
 * message above it.
 */
@Composable
fun NoPromoCodes(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.have_referral_code_message),
            fontSize = 12.sp,
            color = colorResource(R.color.neutral4A697C),
            fontFamily = soleilFamily
        )

        Text(
            modifier = Modifier.clickable(onClick = onClick),
            text = stringResource(id = R.string.have_referral_code_action_text),
            fontSize = 13.sp,
            color = colorResource(R.color.primary2DC98A),
            fontFamily = soleilFamily,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * Shows an already-known code in the same boxed layout as PromoCodeEntry. The text field is
 * disabled and read-only, and its onValueChange does nothing, so the value shown is always exactly
 * promoCode. The only interaction is the cancel icon, tinted with the style's icon colour. When
 * hasError is set without a message, the same fallback string as the entry form is used.
 */
@Composable
fun ExpressPromoCode(
    modifier: Modifier = Modifier,
    promoCode: String,
    hasError: Boolean,
    promoCodeErrorMessage: String?,
    onCancel: () -> Unit,
) {
    val promoCodeStyle: PromoCodeStyle = if (hasError) PromoCodeStyle.Error else PromoCodeStyle.Default

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Label(
            text = stringResource(id = R.string.add_referral_code_label)
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Entry area
        Row(
            modifier = Modifier
                .background(color = colorResource(id = R.color.white), shape = promoCodeStyle.cornerShape)
                .border(
                    width = 1.dp,
                    color = colorResource(id = promoCodeStyle.borderColorRes),
                    shape = promoCodeStyle.cornerShape
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Because enabled is false, the field cannot take focus, so no keyboard opens and the
            // cursor brush never shows.
            BasicTextField(
                modifier = Modifier.weight(1f),
                value = promoCode,
                onValueChange = { },
                textStyle = TextStyle(
                    fontFamily = soleilFamily,
                    fontSize = 16.sp
                ),
                enabled = false,
                singleLine = true,
                maxLines = 1,
                cursorBrush = SolidColor(value = colorResource(id = R.color.primary2DC98A)),
                readOnly = true,
            )

            // The 34 dp box gives the cancel icon a tap target larger than the icon itself, with
            // the icon centred inside.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .padding(horizontal = 8.dp)
                    .clickable(onClick = onCancel)
            ) {
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_cancel),
                    contentDescription = null,
                    tint = colorResource(id = promoCodeStyle.iconColorRes)
                )
            }
        }

        // Errors
        Spacer(modifier = Modifier.height(12.dp))
        if (hasError) {
            ErrorText(
                modifier = Modifier.fillMaxWidth(),
                text = promoCodeErrorMessage ?: stringResource(id = R.string.referral_code_entered_invalid_error)
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * The coupon icon is always tinted neutral, whatever textColor is, so only the text changes
 * between the primary and red variants used by PromoCodeEntry. The whole row, icon included, is
 * the click target.
 */
@Composable
private fun CouponLabel(modifier: Modifier = Modifier, text: String, textColor: Color = colorResource(R.color.primary2DC98A), onClick: () -> Unit) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_coupon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.neutralADBFCA))
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = text,
            color = textColor,
            fontFamily = soleilFamily,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * Shared header style for the section titles of these forms, in the dark primary colour at 14 sp.
 */
@Composable
private fun Label(text: String, modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = text,
        color = colorResource(R.color.primary101921),
        fontSize = 14.sp,
        fontFamily = soleilFamily
    )
}

/**
 * Drawn at 40% opacity in the same 16 sp font as the field text, so it sits in place of the text
 * as a placeholder.
 */
@Composable
private fun PromoCodeEntryHintText(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier.alpha(0.4f),
        text = stringResource(R.string.add_referral_code_hint),
        fontSize = 16.sp,
        fontFamily = soleilFamily
    )
}

/**
 * Defaults to centred text. Every caller in this file passes fillMaxWidth, so the centring spans
 * the full width of the form.
 */
@Composable
private fun ErrorText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Center) {
    Text(
        modifier = modifier,
        text = text,
        color = colorResource(R.color.redE6233C),
        fontFamily = soleilFamily,
        fontSize = 14.sp,
        textAlign = textAlign
    )
}

/**
 * Previews the selector in its error state with a caller-supplied message, so the fallback string
 * resource is not shown.
 */
@Preview
@Composable
fun PromoRowPreview() {
    PromoSelector(
        code = "test",
        hasError = true,
        promoCodeErrorMessage = "This test code has expired",
        onPromoCodePickerClick = {},
        onAddNewPromoCodeClick = {}
    )
}

@Preview
@Composable
fun NoPromoCodesPreview() {
    // Previews the prompt with a click handler that does nothing.
    NoPromoCodes {

    }
}

@Preview
@Composable
fun PromoCodeEntryPreview() {
    // flowOf() completes without emitting, so this preview always renders the no-error style.
    // Since hasPromoCodes is true, it shows the choose-existing link.
    PromoCodeEntry(
        hasPromoCodes = true,
        promoCodeEntryErrorFlow = flowOf(),
        onApplyPromoCode = {},
        onCancelAddingPromoCode = {}
    )
}

@Preview
@Composable
fun PromoCodePickerPreview() {
    // Previews the picker alone in the error style, with its error border and icons.
    PromoCodePicker(
        code = "QA69",
        hasError = true,
        onClick = {}
    )
}

/**
 * Error-state preview of the read-only box, with a caller-supplied message in place of the
 * fallback.
 */
@Preview
@Composable
fun ExpressPromoCodePreviewInvalidPromoCode() {
    ExpressPromoCode(
        promoCode = "QA96",
        hasError = true,
        promoCodeErrorMessage = "This code is not valid at this location",
        onCancel = {}
    )
}

/**
 * Default-state preview of the same code, where the null message is never read because hasError is
 * false.
 */
@Preview
@Composable
fun ExpressPromoCodePreviewValidPromoCode() {
    ExpressPromoCode(
        promoCode = "QA96",
        hasError = false,
        promoCodeErrorMessage = null,
        onCancel = {}
    )
}
