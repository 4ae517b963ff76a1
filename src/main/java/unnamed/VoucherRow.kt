/*
 * Draws voucher rows in Compose: an active row that can be dragged vertically to reorder, a fixed
 * expired row, and the icon and text pieces both share. ActiveVoucherRow keeps the measured row
 * height, the live drag offset and a copy of the row position in remembered state.
 * ActiveVoucherDragScope updates the offset from touch input, and each recomposition turns the
 * offset into whole-row moves that are reported through onMove. Every value label goes through
 * formatVoucherValue, and VoucherText picks the active or expired text layout from
 * voucher.expired.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes.RowPosition
import com.welrivex.yourparkingspace.domain.models.voucher.Usages
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.models.voucher.VoucherType
import java.text.SimpleDateFormat
import java.util.Locale

private fun formatVoucherValue(value: Double, type: VoucherType, currencySymbol: String): String {
    return when (type) {
        // Whole static amounts drop the decimals and other amounts keep two, so with the symbol
        // "$" a value of 5.0 gives "$5" and 5.5 gives "$5.50"; String.format uses the default
        // locale, so the decimal separator can vary.
        VoucherType.STATIC -> if (value % 1.0 == 0.0) "${currencySymbol}${value.toInt()}" else "${currencySymbol}${String.format("%.2f", value)}"
        // Percentages are truncated by toInt, so 12.7 shows as "12%".
        VoucherType.PERCENT -> "${value.toInt()}%"
    }
}

/**
 * Shows the expiry text and a separator only when an expiry string is given, followed by the
 * used/limit count, for example 2/5.
 */
@Composable
private fun ActiveVoucherExpiryAndUsage(
    location: String?,
    usages: Usages,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        if (location != null) {
            ActiveVoucherInfoText(title = stringResource(R.string.voucher_expires), info = " $location")
            Text("  |  ", color = colorResource(R.color.voucher_primary), fontSize = 13.sp, fontFamily = bodyFontFamily)
        }
        ActiveVoucherInfoText(title = stringResource(R.string.voucher_uses), info = " ${usages.used}/${usages.limit}")
    }
}

/**
 * Joins a plain title and a bold value in one Text; callers start info with a space so the two
 * don't run together.
 */
@Composable
private fun ActiveVoucherInfoText(
    title: String,
    info: String,
    modifier: Modifier = Modifier
) {
    val annotatedText = buildAnnotatedString {
        append(title)
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(info)
        }
    }

    Text(
        text = annotatedText,
        modifier = modifier,
        color = colorResource(R.color.text_secondary),
        fontSize = 13.sp,
        fontFamily = bodyFontFamily
    )
}

/**
 * Draws one active voucher and, when isDraggable, a handle that drags it vertically. The offset is
 * turned into whole-row steps reported through onMove, and a later change in stepSize is taken as
 * the sign that one row height of offset has been used up.
 */
@Composable
fun ActiveVoucherRow(
    voucher: Voucher,
    stepSize: Int,
    currencySymbol: String,
    onDragEnd: () -> Unit,
    onMove: (Int) -> Unit,
    isDraggable: Boolean,
    position: RowPosition
) {
    // Holds the row's measured height in pixels, set from onGloballyPositioned; while it is 0,
    // before the first layout, no moves are reported.
    var currentIndex by remember { mutableStateOf(0) }
    // Vertical offset in pixels applied to the row; the drag handlers write it and drag end resets
    // it to 0.
    var dragOffset by remember { mutableStateOf(0) }
    // Held in state so that the pointer input block, which starts once with key Unit, reads the
    // current position through its lambda rather than the value seen at first composition.
    var rowPosition by remember { mutableStateOf(position) }

    // Last stepSize seen, kept so that a change can be detected on a later recomposition.
    var _stepSize by remember { mutableStateOf(stepSize) }
    // Any non-zero offset counts as dragging, which raises the row's z order and elevation.
    val showDraggingIcons = dragOffset != 0
    val iconOpacity = if (showDraggingIcons) 1f else 0f
    val iconPaddingBottom = if (showDraggingIcons) 2.dp else 0.dp

    if (
        position != rowPosition
    ) {
        rowPosition = position
    }

    // When the row has been moved, take one row height off the accumulated drag offset
    if (_stepSize != stepSize) {
        _stepSize = stepSize
        when {
            // With a height of 150, an offset of 170 becomes 20 and -170 becomes -20; offsets
            // between -150 and 150 are left unchanged.
            dragOffset >= currentIndex -> dragOffset -= currentIndex
            dragOffset <= -currentIndex -> dragOffset += currentIndex
        }
    }

    val offset = rowPosition
    // When the current position's matchesOffset accepts this offset, the drag drops back to 0.
    if (offset.matchesOffset(dragOffset)) {
        dragOffset = 0
    }

    if (currentIndex != 0) {
        // Integer division gives the whole rows moved, truncated toward zero: with a height of
        // 150, an offset of 320 gives 2 and -160 gives -1, and anything less than one height gives
        // 0 and no call. This runs on every recomposition, so onMove is called again until
        // stepSize changes or the offset shrinks.
        val index = dragOffset / currentIndex
        if (index != 0) {
            onMove(index)
        }
    }

    // The offset modifier shifts the row by dragOffset without changing its layout slot, and
    // zIndex 1 while dragging draws it above its neighbours.
    Box(
        modifier = Modifier
            .onGloballyPositioned {
                // Writes only when the height changes, so a layout pass with the same size causes
                // no state write.
                if (currentIndex != it.size.height) {
                    currentIndex = it.size.height
                }
            }
            .background(Color.White)
            .offset { IntOffset(x = 0, y = dragOffset) }
            .zIndex(iconOpacity)
    ) {
        // Elevation is 2.dp only while dragging, reusing the iconPaddingBottom value.
        Surface(elevation = iconPaddingBottom) {
            Column {
                Row(modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp)) {
                    VoucherIcon(expired = voucher.expired, value = voucher.value, type = voucher.type, currencySymbol = currencySymbol, modifier = Modifier.size(48.dp))
                    VoucherText(voucher = voucher, currencySymbol = currencySymbol, modifier = Modifier.padding(start = 20.dp).align(Alignment.CenterVertically).weight(1f))
                    if (isDraggable) {
                        DraggableIcon(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .pointerInput(Unit) {
                                    // Only the handle receives drag input; its lambdas read and
                                    // write the dragOffset and rowPosition state, so the
                                    // long-running gesture loop sees current values.
                                    ActiveVoucherDragScope(
                                        onDragEnd = onDragEnd,
                                        currentIndex = { dragOffset = it },
                                        rowPosition = { rowPosition },
                                        currentDragOffset = { dragOffset }
                                    ).invoke(this)
                                },
                            padding = 8.dp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws two 16 by 2 dp bars 6 dp apart, with padding on the left, top and bottom, which also
 * widens the area that receives the drag.
 */
@Composable
private fun DraggableIcon(
    modifier: Modifier = Modifier,
    padding: Dp = 8.dp
) {
    Row(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.width(padding))
        Column {
            Spacer(modifier = Modifier.height(padding))
            Box(
                modifier = Modifier
                    .size(width = 16.dp, height = 2.dp)
                    .background(colorResource(R.color.drag_handle), RoundedCornerShape(2.dp))
            )
            Spacer(Modifier.height(6.dp))
            Box(
                modifier = Modifier
                    .size(width = 16.dp, height = 2.dp)
                    .background(colorResource(R.color.drag_handle), RoundedCornerShape(2.dp))
            )
            Spacer(modifier = Modifier.height(padding))
        }
    }
}

/**
 * Fixed layout for expired vouchers: the same icon and text, with no drag handle, offset or state.
 */
@Composable
fun ExpiredVoucherRow(
    voucher: Voucher,
    currencySymbol: String,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier) {
        VoucherIcon(expired = voucher.expired, value = voucher.value, type = voucher.type, currencySymbol = currencySymbol, modifier = Modifier.size(48.dp))
        VoucherText(voucher = voucher, currencySymbol = currencySymbol, modifier = Modifier.padding(start = 20.dp).align(Alignment.CenterVertically))
    }
}

/**
 * Shows the bold voucher code followed by the value in the voucher_value_format string, with
 * expiry and usage on a second line.
 */
@Composable
private fun ActiveVoucherText(title: String, value: Double, type: VoucherType, currencySymbol: String, expiryDate: String?, usages: Usages, modifier: Modifier = Modifier) {
    val formatted = formatVoucherValue(value = value, type = type, currencySymbol = currencySymbol)

    val amountText = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(title)
        }
        append(" ")
        append(stringResource(R.string.voucher_value_format, formatted))
    }

    Column(modifier = modifier) {
        Text(text = amountText, color = colorResource(R.color.text_primary), fontSize = 14.sp, fontFamily = bodyFontFamily)
        ActiveVoucherExpiryAndUsage(location = expiryDate, usages = usages, modifier = Modifier)
    }
}

/**
 * Makes the whole title line bold in the secondary colour; the expired-on line appears only when
 * an expiry date exists, and usage is not shown.
 */
@Composable
private fun ExpiredVoucherText(title: String, value: Double, type: VoucherType, currencySymbol: String, expiryDate: String?, modifier: Modifier = Modifier) {
    val formatted = formatVoucherValue(value = value, type = type, currencySymbol = currencySymbol)

    Column(modifier = modifier) {
        Text(
            text = "$title ${stringResource(R.string.voucher_value_format, formatted)}",
            color = colorResource(R.color.text_secondary),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = bodyFontFamily
        )
        if (expiryDate != null) {
            Text(
                text = stringResource(R.string.voucher_expired_on, expiryDate),
                color = colorResource(R.color.voucher_expired_date),
                fontSize = 13.sp,
                fontFamily = bodyFontFamily
            )
        }
    }
}

@Composable
private fun VoucherIcon(expired: Boolean, value: Double, type: VoucherType, currencySymbol: String, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(3.dp)
    val color = colorResource(R.color.voucher_primary)
    val expiredColor = colorResource(R.color.voucher_expired_background)
    // Expired icons get a filled background with white text; active icons get a 1 dp outline in
    // the primary colour.
    val iconModifier = if (expired) modifier.background(expiredColor, shape) else modifier.border(1.dp, color, shape)
    val formatted = formatVoucherValue(value = value, type = type, currencySymbol = currencySymbol)

    Box(
        modifier = iconModifier
    ) {
        Column(modifier = Modifier.align(Alignment.Center)) {
            Text(
                text = formatted,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = if (expired) Color.White else color,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = displayFontFamily
            )
            Text(
                text = stringResource(R.string.voucher_label),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = if (expired) Color.White else colorResource(R.color.text_primary),
                fontSize = 12.sp,
                fontFamily = displayFontFamily
            )
        }
    }
}

@Composable
private fun VoucherText(voucher: Voucher, currencySymbol: String, modifier: Modifier = Modifier) {
    val expiry = voucher.expiryDate?.let {
        // Uses a fixed day/month/year pattern with a UK locale, so the date format does not follow
        // the device; a null expiry date stays null and hides the expiry text.
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.UK)
        formatter.format(it)
    }

    // voucher.expired picks the layout, so an expired voucher never shows its usage count.
    if (voucher.expired) {
        ExpiredVoucherText(
            title = voucher.code,
            value = voucher.value,
            type = voucher.type,
            currencySymbol = currencySymbol,
            expiryDate = expiry,
            modifier = modifier
        )
    } else {
        ActiveVoucherText(
            title = voucher.code,
            value = voucher.value,
            type = voucher.type,
            currencySymbol = currencySymbol,
            expiryDate = expiry,
            usages = voucher.usages,
            modifier = modifier
        )
    }
}
