/*
 * Compose building blocks for promo codes: a free-text entry field with an apply button, a
 * read-only display of an applied code with a cancel icon, a picker and selector for an existing
 * code, and an empty state with an action link. Each field chooses between PromoCodeStyle.Default
 * and PromoCodeStyle.Error, from a selected flag or from the presence of an error. That style sets
 * the shape, border, background, icon tint and icons. State is hoisted to the caller through
 * callbacks. Only PromoCodeEntry keeps its own text and collects an error flow. Label, ErrorText
 * and CouponLabel give every screen the same captions, error lines and underlined links in
 * appFontFamily.
 */
package unnamed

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
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.Flow

/**
 * The whole row is one click target. The coupon icon is always tinted with couponIconTint, so the
 * color parameter changes only the text. The default color is read with colorResource, so it
 * resolves from the current resources at composition.
 */
@Composable
fun CouponLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = colorResource(id = ColorKeys.accent),
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(id = IconKeys.couponIcon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = ColorKeys.couponIconTint)),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            color = color,
            text = text,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily(),
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Every caller here passes fillMaxWidth, so the default Center alignment centers the message
 * across the full row.
 */
@Composable
fun ErrorText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = ColorKeys.error),
        fontSize = 14.sp,
        fontFamily = appFontFamily(),
        textAlign = textAlign,
    )
}

/**
 * Shows an applied code that cannot be edited and can only be cleared through onCancel. isSelected
 * switches the field to the Error style and shows an error line below it.
 */
@Composable
fun ExpressPromoCode(
    modifier: Modifier = Modifier,
    promoCode: String,
    isSelected: Boolean,
    description: String?,
    onCancel: () -> Unit,
) {
    val colorsProvider = if (isSelected) PromoCodeStyle.Error else PromoCodeStyle.Default
    Column(modifier = modifier) {
        Label(text = stringResource(id = StringKeys.promoCodeLabel))
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .background(colorResource(id = ColorKeys.fieldBackground), colorsProvider.shape)
                .border(
                    width = 1.dp,
                    color = colorResource(id = colorsProvider.borderColor),
                    shape = colorsProvider.shape,
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Read-only display of the already applied code
            BasicTextField(
                value = promoCode,
                onValueChange = EmptyStringCallback,
                modifier = Modifier.weight(1.0f),
                enabled = false,
                readOnly = true,
                textStyle = TextStyle(fontSize = 16.sp, fontFamily = appFontFamily()),
                singleLine = true,
                maxLines = 1,
                cursorBrush = SolidColor(colorResource(id = ColorKeys.accent)),
            )
            // size(34.dp) comes before padding and clickable, so the tap area is the inner region:
            // 34 minus 8 on each side gives 18 dp wide by 34 dp tall.
            Box(modifier = Modifier
                .size(34.dp)
                .padding(horizontal = 8.dp)
                .clickable(onClick = onCancel)
            ) {
                Icon(
                    painter = painterResource(id = IconKeys.closeIcon),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = colorResource(id = colorsProvider.iconTint),
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // A null description falls back to the default promo code error string.
        if (isSelected) {
            ErrorText(
                text = description ?: stringResource(id = StringKeys.promoCodeDefaultError),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Caption shown above each promo field, in labelText color at 14 sp.
 */
@Composable
fun Label(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = ColorKeys.labelText),
        fontSize = 14.sp,
        fontFamily = appFontFamily(),
    )
}

/**
 * Empty state in which only the second, underlined action line reacts to taps; the title line does
 * not.
 */
@Composable
fun NoPromoCodes(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = StringKeys.noPromoCodesTitle),
            fontSize = 12.sp,
            color = colorResource(id = ColorKeys.secondaryText),
            fontFamily = appFontFamily(),
        )
        Text(
            text = stringResource(id = StringKeys.noPromoCodesAction),
            modifier = Modifier.clickable(onClick = onClick),
            fontSize = 13.sp,
            color = colorResource(ColorKeys.accent),
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily(),
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Editable entry field that keeps its own text and reports it only through onApplyPromoCode.
 * Border and error styling follow the latest value from promoCodeEntryErrorFlow, not isError,
 * which only chooses the link text at the bottom.
 */
@Composable
fun PromoCodeEntry(
    modifier: Modifier = Modifier,
    isError: Boolean,
    promoCodeEntryErrorFlow: Flow<ErrorValue?>,
    onApplyPromoCode: (String) -> Unit,
    onCancelAddingPromoCode: () -> Unit,
) {
    // Until the flow emits, the value is null, so the field starts in the Default style with no
    // error line.
    val promoCodeEntryError = promoCodeEntryErrorFlow.collectAsState(initial = null)
    // The typed text survives recomposition and saved-state restoration, starting from the empty
    // state made by EmptyTextStateFactory.
    val promoCodeText = rememberSaveable(init = EmptyTextStateFactory)
    val colorsProvider = if (promoCodeEntryError.value == null) PromoCodeStyle.Default else PromoCodeStyle.Error
    Column(modifier = modifier) {
        Label(text = stringResource(id = StringKeys.promoCodeLabel))
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .background(colorResource(id = ColorKeys.fieldBackground), colorsProvider.shape)
                .border(
                    width = 1.dp,
                    color = colorResource(id = colorsProvider.borderColor),
                    shape = colorsProvider.shape,
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every edit is uppercased and trimmed before it is stored. Typing " ab " stores "AB",
            // and a space typed at the end is dropped at once, while spaces inside pasted text
            // stay. Any IME action submits the current text without the empty check that the
            // button applies.
            BasicTextField(
                value = promoCodeText.value,
                onValueChange = { it: String -> promoCodeText.value = it.uppercase().trim() },
                modifier = Modifier.weight(1.0f),
                textStyle = TextStyle(fontSize = 16.sp, fontFamily = appFontFamily()),
                keyboardActions = KeyboardActions(
                    onAny = { onApplyPromoCode(promoCodeText.value) }
                ),
                singleLine = true,
                maxLines = 1,
                cursorBrush = SolidColor(colorResource(id = ColorKeys.accent)),
                decorationBox = { innerTextField ->
                    // Hint is shown while nothing has been typed
                    if (promoCodeText.value.isEmpty()) {
                        PromoCodeEntryHintText()
                    }
                    innerTextField()
                },
            )
            // Enabled only once the stored text is non-empty. Its click passes that same stored
            // text to onApplyPromoCode.
            PromoCodeEntryButton(
                modifier = Modifier.padding(start = 8.dp),
                enabled = promoCodeText.value.isNotEmpty(),
                onClick = {
                    onApplyPromoCode(promoCodeText.value)
                },
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The when below must be exhaustive, so WithMessage and Generic cover every ErrorValue.
        // WithMessage shows its own message, and Generic falls back to the default error string.
        promoCodeEntryError.value?.let {
            ErrorText(
                text = when (it) {
                    is ErrorValue.WithMessage -> it.message
                    is ErrorValue.Generic -> stringResource(id = StringKeys.promoCodeDefaultError)
                },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The Pair carries a string key and a color key. A true isError gives the plain link text
        // in accent, and false gives the error variant in the error color.
        val emptyStateHeaderText = if (isError) {
            StringKeys.promoCodeEntryLinkText to ColorKeys.accent
        } else {
            StringKeys.promoCodeEntryLinkErrorText to ColorKeys.error
        }
        // Tapping the link only calls onCancelAddingPromoCode. The typed text is not passed along.
        CouponLabel(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = emptyStateHeaderText.first),
            color = colorResource(id = emptyStateHeaderText.second),
            onClick = onCancelAddingPromoCode,
        )
    }
}

/**
 * Placeholder at 40% opacity, using the same 16 sp size as the field text, so the hint lines up
 * with what is typed.
 */
@Composable
fun PromoCodeEntryHintText(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = StringKeys.promoCodeHint),
        modifier = modifier.alpha(0.4f),
        fontSize = 16.sp,
        fontFamily = appFontFamily(),
    )
}

/**
 * Hand-built button using Material's minimum size and content padding. When disabled, it drops the
 * accent fill for onSurface at 12% alpha and ignores clicks, because clickable receives the same
 * enabled flag.
 */
@Composable
fun PromoCodeEntryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val backgroundColor = if (enabled) {
        colorResource(id = ColorKeys.accent)
    } else {
        MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    }
    Box(
        modifier = modifier
            .clickable(enabled = enabled, onClick = onClick)
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
            .padding(ButtonDefaults.ContentPadding)
    ) {
        // The label stays white in both states; only the background shows the disabled look.
        Text(
            text = stringResource(id = StringKeys.applyPromoCode),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily(),
            color = Color.White,
        )
    }
}

/**
 * Tappable card around SelectedPromoCode. Background and border colors come from the style, and
 * selected maps to Error.
 */
@Composable
fun PromoCodePicker(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val colorsProvider = if (selected) PromoCodeStyle.Error else PromoCodeStyle.Default
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(colorResource(id = colorsProvider.backgroundColor), RoundedCornerShape(4.dp))
            .border(
                width = 1.dp,
                color = colorResource(id = colorsProvider.borderColor),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(start = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The card pads 4 dp at the start only, and this child adds 12 dp on each side, so the
        // content sits 16 dp from the left edge and 12 dp from the right.
        SelectedPromoCode(
            modifier = Modifier.padding(horizontal = 12.dp),
            code = text,
            selected = selected,
        )
    }
}

/**
 * Shows the current code in a picker, an error line when selected, and a link to add a new code.
 * Both taps are handed to the caller.
 */
@Composable
fun PromoSelector(
    modifier: Modifier = Modifier,
    code: String,
    selected: Boolean,
    description: String?,
    onPromoCodePickerClick: () -> Unit,
    onAddNewPromoCodeClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Label(text = stringResource(id = StringKeys.promoSelectorLabel))
        Spacer(modifier = Modifier.height(8.dp))
        PromoCodePicker(
            text = code,
            selected = selected,
            onClick = onPromoCodePickerClick,
        )
        Spacer(modifier = Modifier.height(12.dp))
        // A null description falls back to the selector's own default error, a different string
        // key from the one the entry field uses.
        if (selected) {
            ErrorText(
                text = description ?: stringResource(id = StringKeys.promoSelectorDefaultError),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        // No color is passed, so the link takes CouponLabel's accent default.
        CouponLabel(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = StringKeys.addNewPromoCode),
            onClick = onAddNewPromoCodeClick,
        )
    }
}

/**
 * The leading and trailing icons both come from the style, so selection swaps both images, not
 * only the colors.
 */
@Composable
fun SelectedPromoCode(
    modifier: Modifier = Modifier,
    code: String,
    selected: Boolean,
) {
    val colorsProvider = if (selected) PromoCodeStyle.Error else PromoCodeStyle.Default
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = colorsProvider.leadingIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.size(12.dp))
        // weight(1f) gives the code all leftover width in the row, which keeps the trailing icon
        // at the row's end.
        Text(
            text = code,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .weight(1.0f),
            color = colorResource(id = ColorKeys.labelText),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily(),
        )
        Spacer(modifier = Modifier.size(12.dp))
        Image(
            painter = painterResource(id = colorsProvider.trailingIcon),
            contentDescription = null,
        )
    }
}
