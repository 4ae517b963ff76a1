/*
 * Compose widgets for referral codes at cashless payment: a prompt when the user has none, a
 * picker row for the selected code, a free-text entry box and a read-only box for a preset code.
 * Each widget holds no payment state of its own. Selection, validation and cancelling go back to
 * the caller through lambdas, and errors arrive as a flag or as a flow. A Boolean error flag picks
 * `PromoCodeStyle.Error` or `PromoCodeStyle.Default`, which supplies the border, fill, corner
 * shape and icon resources. The private helpers `Label`, `CouponLabel` and `ErrorText` keep the
 * text colours and the `soleilFamily` font the same in every widget.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

import android.os.Build
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Stacks a grey message over an underlined bold action text. Only the second `Text` is clickable,
 * so a tap on the message line does not fire `onClick`.
 */
@Composable
fun NoPromoCodes(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.have_referral_code_message),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 12.sp,
            fontFamily = soleilFamily,
        )
        Text(
            modifier = Modifier.clickable(onClick = onClick),
            text = stringResource(id = R.string.have_referral_code_action_text),
            color = colorResource(id = R.color.primary2DC98A),
            fontSize = 13.sp,
            textDecoration = TextDecoration.Underline,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
    }
}

/**
 * Shows `NoPromoCodes` with a click handler that does nothing.
 */
@Composable
fun NoPromoCodesPreview() {
    NoPromoCodes(onClick = {})
}

/**
 * The layout runs label, picker, an optional error line, then the "add" link. The two callbacks
 * sit on separate tap areas: the whole picker row calls `onPromoCodePickerClick`, and the coupon
 * link calls `onAddNewPromoCodeClick`.
 */
@Composable
fun PromoRow(
    modifier: Modifier = Modifier,
    code: String,
    hasError: Boolean,
    onPromoCodePickerClick: () -> Unit,
    onAddNewPromoCodeClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Label(text = stringResource(id = R.string.referral_code_label))
        Spacer(modifier = Modifier.height(8.dp))
        PromoCodePicker(
            code = code,
            hasError = hasError,
            onClick = onPromoCodePickerClick,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The error text and its own 12dp spacer are added only in the error case. The
        // picker-to-link gap is a plain 12dp when the code is valid, and 12dp + error text + 12dp
        // when it is not.
        if (hasError) {
            ErrorText(
                text = stringResource(id = R.string.referral_code_selected_invalid_error),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        CouponLabel(
            text = stringResource(id = R.string.add_referral_code_action),
            modifier = Modifier.fillMaxWidth(),
            onClick = onAddNewPromoCodeClick,
        )
    }
}

/**
 * Uses `hasError = true`, so the red border, error icons and invalid-code message all show.
 */
@Composable
fun PromoRowPreview() {
    PromoRow(
        code = "test",
        hasError = true,
        onPromoCodePickerClick = {},
        onAddNewPromoCodeClick = {},
    )
}

/**
 * The typed text stays local, and the caller learns of it only when Apply is tapped. The caller
 * reports rejection back by emitting a non-null `PromoCodeEntryError` on
 * `promoCodeEntryErrorFlow`. `hasPromoCodes` changes only the wording and colour of the bottom
 * link, which calls `onCancelAddingPromoCode` in both cases.
 */
@Composable
fun PromoCodeEntry(
    modifier: Modifier = Modifier,
    hasPromoCodes: Boolean,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError?>,
    onApplyPromoCode: (code: String) -> Unit,
    onCancelAddingPromoCode: () -> Unit,
) {
    // The initial value is null, so the box draws in the default style until the flow emits. A
    // later null emission clears the error styling and message.
    val promoCodeEntryError by promoCodeEntryErrorFlow.collectAsState(initial = null)
    // `rememberSaveable` keeps the typed code across configuration changes such as rotation.
    var textFieldText by rememberSaveable { mutableStateOf("") }
    val promoCodeStyle = if (promoCodeEntryError != null) PromoCodeStyle.Error else PromoCodeStyle.Default

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Label(text = stringResource(id = R.string.add_referral_code_label))
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.white),
                    shape = promoCodeStyle.cornerShape,
                )
                .border(
                    width = 1.dp,
                    color = colorResource(id = promoCodeStyle.borderColorRes),
                    shape = promoCodeStyle.cornerShape,
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BasicTextField(
                value = textFieldText,
                onValueChange = {
                    textFieldText = it.uppercase().trim()
                },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = soleilFamily,
                ),
                singleLine = true,
                maxLines = 1,
                cursorBrush = SolidColor(
                    colorResource(id = R.color.primary2DC98A),
                ),
                decorationBox = { innerTextField ->
                    if (textFieldText.isEmpty()) {
                        PromoCodeEntryHintText()
                    }
                    innerTextField()
                },
            )
            // The button is enabled only for non-empty text. Each tap sends the current
            // uppercased, trimmed value, and repeated taps call `onApplyPromoCode` again.
            PromoCodeEntryButton(
                modifier = Modifier.padding(start = 8.dp),
                enabled = textFieldText.isNotEmpty(),
                onClick = {
                    onApplyPromoCode(textFieldText)
                },
            )
        }
        Spacer(Modifier.height(12.dp))
        // Any non-null error shows the same fixed message. The value inside `PromoCodeEntryError`
        // does not change what is displayed.
        if (promoCodeEntryError != null) {
            ErrorText(
                text = stringResource(R.string.referral_code_entered_invalid_error),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
        }
        // When the user already has codes, the link offers a return to choosing in green.
        // Otherwise it offers cancel in red.
        val (labelRes, labelColorId) = when (hasPromoCodes) {
            true -> R.string.choose_referral_code_action to R.color.primary2DC98A
            else -> R.string.referral_code_cancel_action to R.color.redE6233C
        }
        CouponLabel(
            text = stringResource(labelRes),
            textColor = colorResource(id = labelColorId),
            modifier = Modifier.fillMaxWidth(),
            onClick = onCancelAddingPromoCode,
        )
    }
}

/**
 * `flowOf()` emits nothing, so the preview stays in the error-free style.
 */
@Composable
fun PromoCodeEntryPreview() {
    PromoCodeEntry(
        hasPromoCodes = true,
        promoCodeEntryErrorFlow = flowOf(),
        onApplyPromoCode = {},
        onCancelAddingPromoCode = {},
    )
}

/**
 * Matches the boxed look of `PromoCodeEntry`, but the code comes from the caller and cannot be
 * edited. The only interaction is the cancel icon. Error styling depends entirely on `hasError`.
 */
@Composable
fun ExpressPromoCode(
    modifier: Modifier = Modifier,
    promoCode: String,
    hasError: Boolean,
    onCancel: () -> Unit,
) {
    val promoCodeStyle = if (hasError) PromoCodeStyle.Error else PromoCodeStyle.Default

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Label(text = stringResource(id = R.string.add_referral_code_label))
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.white),
                    shape = promoCodeStyle.cornerShape,
                )
                .border(
                    width = 1.dp,
                    color = colorResource(id = promoCodeStyle.borderColorRes),
                    shape = promoCodeStyle.cornerShape,
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `enabled = false` and `readOnly = true` with an ignoring `onValueChange` mean the
            // shown text always equals `promoCode`.
            BasicTextField(
                value = promoCode,
                onValueChange = {
                    // Do nothing
                },
                modifier = Modifier.weight(1f),
                enabled = false,
                readOnly = true,
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = soleilFamily,
                ),
                singleLine = true,
                maxLines = 1,
                cursorBrush = SolidColor(
                    colorResource(id = R.color.primary2DC98A),
                ),
            )
            // `clickable` comes after the 8dp horizontal padding, so the tap area is the inner
            // 18dp wide by 34dp high region, not the full 34dp square.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .padding(horizontal = 8.dp)
                    .clickable(onClick = onCancel),
            ) {
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_cancel),
                    contentDescription = null,
                    tint = colorResource(id = promoCodeStyle.iconColorRes),
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // There is no trailing link here, so the error message and its 8dp spacer end the column.
        if (hasError) {
            ErrorText(
                text = stringResource(R.string.referral_code_entered_invalid_error),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Preview of a valid preset code with the default styling.
 */
@Composable
fun ExpressPromoCodePreviewValidPromoCode() {
    ExpressPromoCode(
        promoCode = "QA96",
        hasError = false,
        onCancel = {},
    )
}

/**
 * Preview of the same code with the error border, icon tint and message.
 */
@Composable
fun ExpressPromoCodePreviewInvalidPromoCode() {
    ExpressPromoCode(
        promoCode = "QA96",
        hasError = true,
        onCancel = {},
    )
}

/**
 * Draws the tick icon, the code and the chevron. The text's `weight(1f)` pushes the chevron to the
 * right edge. Both icons come from the style, so they change in the error state. This row is not
 * clickable itself, because `PromoCodePicker` supplies the tap handling.
 */
@Composable
private fun SelectedPromoCode(
    modifier: Modifier = Modifier,
    code: String,
    hasError: Boolean,
) {
    val promoCodeStyle = if (hasError) PromoCodeStyle.Error else PromoCodeStyle.Default

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(promoCodeStyle.tickIconRes),
            contentDescription = null,
        )

        Spacer(Modifier.size(12.dp))

        Text(
            text = code,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .weight(1f),
            color = colorResource(id = R.color.primary101921),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )

        Spacer(Modifier.size(12.dp))

        Image(
            painter = painterResource(promoCodeStyle.chevronIconRes),
            contentDescription = null,
        )
    }
}

/**
 * `clickable` is first in the chain, so the whole bordered box is the tap target. The padding is
 * 4dp on start, top and bottom but 0dp on end. With the inner 12dp horizontal padding, that puts
 * the tick 16dp from the left border and the chevron 12dp from the right.
 */
@Composable
private fun PromoCodePicker(
    modifier: Modifier = Modifier,
    code: String,
    hasError: Boolean,
    onClick: () -> Unit,
) {
    val promoCodeStyle = if (hasError) PromoCodeStyle.Error else PromoCodeStyle.Default

    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(
                color = colorResource(promoCodeStyle.dropdownColorRes),
                shape = RoundedCornerShape(4.dp),
            )
            .border(
                width = 1.dp,
                color = colorResource(promoCodeStyle.borderColorRes),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(
                start = 4.dp,
                top = 4.dp,
                end = 0.dp,
                bottom = 4.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        SelectedPromoCode(
            modifier = Modifier.padding(horizontal = 12.dp),
            code = code,
            hasError = hasError,
        )
    }
}

/**
 * Shows the picker in its error style.
 */
@Composable
fun PromoCodePickerPreview() {
    PromoCodePicker(
        code = "QA69",
        hasError = true,
        onClick = {},
    )
}

/**
 * Section heading used above the picker and above both entry boxes.
 */
@Composable
private fun Label(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.primary101921),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
    )
}

/**
 * The hint uses the field's 16sp size at 40% alpha, so it lines up with the typed text and reads
 * as a placeholder.
 */
@Composable
private fun PromoCodeEntryHintText(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(id = R.string.add_referral_code_hint),
        modifier = modifier.alpha(0.4f),
        fontSize = 16.sp,
        fontFamily = soleilFamily,
    )
}

/**
 * Builds a Material-sized button by hand from a `Box`, using `ButtonDefaults` minimum size and
 * content padding. When disabled, the background becomes `onSurface` at 12% alpha, and
 * `clickable(enabled = false)` ignores taps. The label stays white in both states.
 */
@Composable
private fun PromoCodeEntryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val background = if (enabled) {
        colorResource(id = R.color.primary2DC98A)
    } else {
        MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    }
    Box(
        modifier = modifier
            .clickable(
                enabled = enabled,
                onClick = onClick,
            )
            .background(
                color = background,
                shape = RoundedCornerShape(4.dp),
            )
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = ButtonDefaults.MinHeight,
            )
            .padding(
                paddingValues = ButtonDefaults.ContentPadding,
            ),
    ) {
        Text(
            text = stringResource(id = R.string.referral_code_apply_label),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
    }
}

/**
 * Underlined action link with a coupon icon. The text colour defaults to the primary green, and
 * callers can override it, as `PromoCodeEntry` does for red cancel. The whole row, icon included,
 * is the tap target.
 */
@Composable
private fun CouponLabel(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = colorResource(id = R.color.primary2DC98A),
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        val colour = colorResource(id = R.color.neutralADBFCA)
        // `BlendModeColorFilter` exists only from API 29 (Q), so older devices use the equivalent
        // `PorterDuffColorFilter`. `SRC_IN` in both cases keeps the icon's shape from its alpha
        // and fills it with the neutral colour.
        val colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter(
                colour.toArgb(),
                BlendMode.SRC_IN,
            )
        } else {
            PorterDuffColorFilter(
                colour.toArgb(),
                PorterDuff.Mode.SRC_IN,
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_coupon),
            contentDescription = null,
            colorFilter = colorFilter.asComposeColorFilter(),
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = text,
            color = textColor,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
            fontFamily = soleilFamily,
        )
    }
}

/**
 * Red message text, centred by default. Callers pass `fillMaxWidth`, so the centring takes effect
 * across the full row width.
 */
@Composable
private fun ErrorText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        modifier = modifier,
        text = text,
        color = colorResource(id = R.color.redE6233C),
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        textAlign = textAlign,
    )
}
