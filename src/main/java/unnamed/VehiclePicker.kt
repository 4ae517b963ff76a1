/*
 * Compose UI for picking, typing or showing a vehicle registration during a booking.
 * BookingVehicle reads a VehicleState and shows one of three views: a free-text VRN entry row, a
 * read-only express VRN row with a cancel icon, or a picker card or add-vehicle button built from
 * the selection state. The entry row keeps the typed text in its own saveable state and passes it
 * upward only once it has at least two non-dash characters. The picker and the add button turn the
 * state's vehicles into VehicleOption lists for onShowVehicleSelection. When showOption is true,
 * VrnOption is drawn beneath whichever view is active.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.domain.common.VehicleOption

/**
 * Filled accent strip with only its left corners rounded at 4dp. These match the 4dp rounded
 * border of the rows it is placed in, so it sits as the left edge of the field.
 */
@Composable
fun BlueBox(modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(
        topStart = 4.dp,
        topEnd = 0.dp,
        bottomEnd = 0.dp,
        bottomStart = 4.dp
    )

    Box(
        modifier = modifier
            .background(colorResource(R.color.accent), shape)
    )
}

/**
 * Bordered row with a centred icon and label. The whole row, padding included, is the click
 * target.
 */
@Composable
fun AddVehicleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(4.dp)

    Row(
        modifier = modifier
            .border(1.dp, colorResource(R.color.border), shape)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(CardTypeConstants.addVehicleIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.iconTint)
        )

        Text(
            stringResource(Strings.addVehicle),
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(R.color.textPrimary),
            fontSize = 16.sp,
            fontFamily = appFontFamily
        )
    }
}

/**
 * VRN entry row. The typed text lives here, not in the caller. onValueChange is not called on each
 * keystroke; it runs only when the button is pressed or a keyboard action fires.
 */
@Composable
fun EnterVrn(
    showError: Boolean,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Saveable state keeps the typed VRN across configuration changes, such as rotation.
    var vrnValue by rememberSaveable { mutableStateOf("") }

    // The button label changes to Strings.expressVrnLabel when showError is true.
    val label = if (!showError) Strings.enterVrnLabel else Strings.expressVrnLabel

    // Only ASCII letters, digits and dash are allowed, so spaces and other symbols are dropped as
    // the user types.
    val allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-"

    // Keeps only the allowed characters and ignores input longer than 13 characters
    fun processVrn(input: String) {
        // Because filtering runs first and the length check second, a paste of "AB 12 CDE" becomes
        // "AB12CDE", 7 characters, and is accepted. A filtered result of 14 characters or more is
        // rejected whole, not cut, so the previous value stays. Lowercase letters are kept as
        // typed.
        val filtered = input.filter { it in allowedChars }

        if (filtered.length <= 13) {
            vrnValue = filtered
        }
    }

    Row(
        modifier = modifier
            .border(2.dp, colorResource(R.color.accent), RoundedCornerShape(4.dp))
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxHeight has a height to fill only because the row is sized with IntrinsicSize.Min.
        // The strip then matches the text field's height.
        BlueBox(
            Modifier
                .fillMaxHeight()
                .width(28.dp)
        )

        // The keyboard action runs the same minimum-length check as the button, so the keyboard
        // cannot submit a VRN the button would refuse.
        VrnEntry(
            modifier = Modifier
                .weight(1f)
                .padding(12.dp),
            text = vrnValue,
            readOnly = false,
            onValueChange = ::processVrn,
            onDone = {
                if (vrnValue.hasMinimumLength()) onValueChange(vrnValue)
            }
        )

        val text = stringResource(label)
        // hasMinimumLength counts characters other than dashes: "A-" counts 1 and disables the
        // button, while "A-B" counts 2 and enables it.
        val enabled = vrnValue.hasMinimumLength()
        // This onClick has no length check of its own. VrnEntryButton drops clicks while enabled
        // is false.
        VrnEntryButton(
            modifier = Modifier
                .padding(top = 8.dp, end = 10.dp, bottom = 8.dp),
            text = text,
            enabled = enabled,
            onClick = { onValueChange(vrnValue) }
        )
    }
}

/**
 * Row with the same frame as EnterVrn that shows a VRN supplied by the caller. The text cannot be
 * edited, and the only action is the cancel icon.
 */
@Composable
fun ExpressVrn(
    vrn: String,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Row(
        modifier = modifier
            .border(2.dp, colorResource(R.color.accent), RoundedCornerShape(4.dp))
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BlueBox(
            Modifier
                .fillMaxHeight()
                .width(28.dp),
        )

        // readOnly together with no-op callbacks means neither typing nor keyboard actions change
        // anything here.
        VrnEntry(
            modifier = Modifier
                .weight(1f)
                .padding(12.dp),
            text = vrn,
            readOnly = true,
            onValueChange = {},
            onDone = {}
        )

        // Modifier order matters here. size comes first, then 8dp horizontal padding, so the
        // clickable area is the inner 18dp by 34dp region around the icon.
        Box(
            modifier = Modifier
                .size(34.dp)
                .padding(horizontal = 8.dp)
                .clickable(onClick = onCancelClick)
        ) {
            Image(
                painter = painterResource(CardTypeConstants.expressIcon),
                null,
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(colorResource(R.color.textSecondary))
            )
        }
    }
}

/**
 * Card row for the current vehicle selection: a leading icon, bold text that takes the remaining
 * width, an optional plate and an optional trailing image.
 */
@Composable
fun VehiclePicker(
    isLoading: Boolean,
    text: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    showChevron: Boolean = true,
    isSelected: Boolean = true,
    onClick: () -> Unit
) {
    // The remembered interaction source, together with indication = null, means taps on the card
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // While isLoading is true, the skeleton modifier applies and clickable is disabled, so taps on
    // the placeholder card are ignored.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .skeletonLoading(isLoading)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = !isLoading,
                onClick = onClick
            )
            .background(Color.White, RoundedCornerShape(2.dp))
            .border(1.dp, colorResource(R.color.border), RoundedCornerShape(2.dp))
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading image is CardTypeConstants.checkedIcon when isSelected is true and
        // CardTypeConstants.chevronIcon otherwise.
        Image(
            painter = painterResource(if (isSelected) CardTypeConstants.checkedIcon else CardTypeConstants.chevronIcon),
            null,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                .width(30.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth
        )

        Text(
            text,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1f),
            color = colorResource(R.color.textSecondary),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )

        // The plate appears only when a subtitle exists. A null subtitle hides it, and the text
        // then fills the freed space through its weight.
        if (subtitle != null) {
            VrnPlate(
                subtitle,
                Modifier.padding(top = 12.dp, end = 8.dp, bottom = 12.dp),
                20.sp,
                4.dp
            )
        }

        // The trailing image uses CardTypeConstants.checkIcon. This is separate from the leading
        // icon choice.
        if (showChevron) {
            Image(
                painter = painterResource(CardTypeConstants.checkIcon),
                null,
                modifier = Modifier.padding(end = 12.dp)
            )
        }
    }
}

/**
 * Single-line VRN text field with its own placeholder. Any IME action, not only Done, calls
 * onDone.
 */
@Composable
fun VrnEntry(
    text: String,
    readOnly: Boolean,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        // The placeholder is drawn first in the Box, so the text field sits on top of it. It
        // disappears once the text is not empty.
        if (text.isEmpty()) {
            VrnEntryPlaceholder()
        }

        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth(),
            readOnly = readOnly,
            textStyle = LocalTextStyle.current.copy(
                color = colorResource(R.color.textSecondary),
                fontSize = 26.sp,
                fontFamily = vrnFontFamily
            ),
            keyboardActions = KeyboardActions(
                onAny = {
                    onDone()
                }
            ),
            singleLine = true,
            maxLines = 1,
            cursorBrush = SolidColor(colorResource(R.color.accent)),
        )
    }
}

/**
 * Filled label button. Its background switches between buttonEnabled and grey.
 */
@Composable
fun VrnEntryButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box stays clickable even when disabled, but the lambda calls onClick only when enabled
    // is true.
    Box(
        modifier = modifier
            .background(
                colorResource(
                    if (enabled) R.color.buttonEnabled else R.color.grey
                ),
            )
            .clickable(
                onClick = { if (enabled) onClick() }
            )
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(ButtonDefaults.ContentPadding),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily
        )
    }
}

@Composable
fun VrnEntryPlaceholder(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(Strings.vrnPlaceholder),
        modifier = modifier,
        color = colorResource(R.color.grey),
        fontSize = 26.sp,
        fontFamily = vrnFontFamily
    )
}

/**
 * Chooses the vehicle view from vehicleState and sends user actions to the callbacks. onConfirmVrn
 * receives the typed VRN from the entry row.
 */
@Composable
fun BookingVehicle(
    vehicleState : VehicleState,
    modifier: Modifier = Modifier,
    showOption: Boolean = false,
    isChecked: Boolean = false,
    isExpressAllowed: Boolean = false,
    onExpressChecked: (Boolean) -> Unit = {},
    onConfirmVrn: (String) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit
) {
    Column(modifier = modifier) {
        when(vehicleState) {
            is VehicleState.Entry -> {
                EnterVrn(
                    vehicleState.showError,
                    onConfirmVrn,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            is VehicleState.Express -> {
                ExpressVrn(
                    vrn = vehicleState.vrn,
                    onCancelClick = onExpressVrnCancelClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            else -> {
                // This branch covers Selection and any other state. A state that is not Selection
                // gives state = null and is drawn as a loading card.
                val state = vehicleState as? VehicleState.Selection

                // With showOption and isChecked both true, only the add button is shown, and only
                // for a Selection state. Every option it builds starts unselected. Any other state
                // draws nothing here except the VrnOption below.
                if (showOption && isChecked) {
                    if (state != null) {
                        AddVehicleButton(modifier = Modifier.fillMaxWidth()) {
                            val vehicles = state.vehicles.map { VehicleOption(it.id, false, it) }
                            onShowVehicleSelection(vehicles)
                        }
                    }
                } else {
                    // Example: with state null, isLoading is true, the text falls back to
                    // Strings.selectVehicle, there is no subtitle and isSelected is true. For a
                    // Selection with isExpressAllowed false, isSelected follows state.isSelected.
                    val isLoading = state == null
                    val text = state?.displayName ?: stringResource(Strings.selectVehicle)
                    val subtitle = state?.selectedVrn
                    val isSelected = isExpressAllowed || state == null || state.isSelected

                    VehiclePicker(
                        isLoading = isLoading,
                        text = text,
                        subtitle = subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        showChevron = true,
                        isSelected = isSelected,
                        onClick = {
                            if (state != null) {
                                // A vehicle is marked selected when its vrn equals
                                // state.selectedVrn. Every vehicle with that vrn is marked.
                                val vehicles = state.vehicles.map { VehicleOption(it.id, it.vrn == state.selectedVrn, it) }
                                onShowVehicleSelection(vehicles)
                            } else {
                                onShowVehicleSelection(emptyList())
                            }
                        }
                    )
                }
            }
        }

        // Shown after the active view in every state whenever showOption is true. It receives the
        // same isChecked value that hides the picker above.
        if (showOption) {
            VrnOption(
                isChecked = isChecked,
                onExpressChecked = onExpressChecked
            )
        }
    }
}

/**
 * @return Whether we have enough characters to have a valid VRN. Ignores dashes
 */
private fun String.hasMinimumLength(): Boolean = this
    .filterNot { it == '-' } // Filter out dash characters
    .count() >= 2
