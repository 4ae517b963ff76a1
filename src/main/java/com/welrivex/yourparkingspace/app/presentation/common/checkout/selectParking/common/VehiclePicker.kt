/*
 * Draws the vehicle section of a parking checkout screen with Jetpack Compose. BookingVehicle
 * chooses what to show from the VehicleState. NoVehicles gets a free-text registration entry.
 * ExpressVehicle gets a read-only registration with a cancel button. Any other state gets either
 * an add-vehicle button or a VehiclePicker, which shows skeleton loading until a SelectedVehicle
 * is available. Tapping the picker or the add button sends a list of VehicleOption entries to
 * onShowVehicleSelection. Typed registration text stays local to EnterVrn and leaves only through
 * onConfirmVrn. The private helpers share a row layout with a blue strip on the left inside a
 * rounded border.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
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

import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnPlate
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.ui.compose.numberPlate
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.R

/**
 * Shows one full-width tappable row with an icon, a weighted label, an optional registration plate
 * and an optional chevron. Taps give no ripple. Because enabled is tied to loading, taps are
 * ignored while loading is true. The plate is drawn only when vrn is not null.
 */
@Composable
fun VehiclePicker(
    loading: Boolean,
    text: String,
    vrn: String?,
    modifier: Modifier = Modifier,
    showChevron: Boolean = true,
    onClick: () -> Unit,
) = Row(
    modifier = modifier.fillMaxWidth().skeletonLoading(loading).clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = !loading,
        onClick = onClick,
    ).background(Color.White, RoundedCornerShape(2.dp)).border(
        1.dp,
        colorResource(R.color.primary2DC98A),
        RoundedCornerShape(2.dp),
    ).padding(vertical = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    Image(
        painter = painterResource(R.drawable.ic_vehicle_default_toggle),
        contentDescription = null,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            .width(30.dp),
        alignment = Alignment.Center,
        contentScale = ContentScale.FillWidth,
    )
    // The weight of 1 lets the label take all space left after the icon, plate and chevron, so
    // those stay pushed to the end.
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 4.dp).weight(1f),
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
        fontSize = 14.sp,
        color = colorResource(R.color.primary101921),
    )
    if (vrn != null) VrnPlate(
        vrn = vrn,
        modifier = Modifier.padding(top = 12.dp, end = 8.dp, bottom = 12.dp),
        fontSize = 20.sp,
        4.dp,
    )
    if (showChevron) Image(
        painter = painterResource(R.drawable.ic_chevron_down),
        contentDescription = null,
        modifier = Modifier.padding(end = 12.dp),
    )
}

/**
 * Shows a single-line registration text field with a placeholder layered under it in a Box. The
 * placeholder appears only while vrn is empty. Any keyboard action calls onDoneTapped. Edits go to
 * onVrnChange, so the caller decides what is accepted. readOnly stops typing but still shows the
 * value.
 */
@Composable
private fun VrnEntry(
    vrn: String,
    readOnly: Boolean,
    onVrnChange: (String) -> Unit,
    onDoneTapped: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // The placeholder comes before the field in the Box, so the field draws on top of it.
        if (vrn.isEmpty()) VrnEntryPlaceholder()
        // The font and size match VrnEntryPlaceholder, so the hint and the typed text line up in
        // the same place.
        BasicTextField(
            value = vrn,
            onValueChange = onVrnChange,
            textStyle = LocalTextStyle.current.copy(
                fontSize = 26.sp,
                fontFamily = numberPlate,
                color = colorResource(R.color.primary101921),
            ),
            cursorBrush = SolidColor(colorResource(R.color.secondary2D63A8)),
            singleLine = true,
            maxLines = 1,
            readOnly = readOnly,
            keyboardActions = KeyboardActions(onAny = { onDoneTapped() }),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Passes every callback through to the child matching the state. It adds the TBC option below the
 * vehicle content whenever showTbcVrnOption is set, whatever the state.
 */
@Composable
fun BookingVehicle(
    vehicleState: VehicleState,
    modifier: Modifier = Modifier,
    showTbcVrnOption: Boolean = false,
    isTbcChecked: Boolean = false,
    onTbcChange: (Boolean) -> Unit = {},
    onConfirmVrn: (String) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when (vehicleState) {
            is VehicleState.NoVehicles -> EnterVrn(
                loggedIn = vehicleState.loggedIn,
                onConfirmVrn = onConfirmVrn,
                modifier = Modifier.fillMaxWidth(),
            )
            is VehicleState.ExpressVehicle -> ExpressVrn(
                vrn = vehicleState.vrn,
                onCancelClick = onExpressVrnCancelClick,
                modifier = Modifier.fillMaxWidth(),
            )
            else -> {
                // When the TBC option is shown and checked, the picker is replaced. States other
                // than SelectedVehicle then show nothing here.
                if (showTbcVrnOption && isTbcChecked) {
                    if (vehicleState is VehicleState.SelectedVehicle) AddVehicleButton(modifier = Modifier.fillMaxWidth()) {
                        // Every option is sent with its selected flag set to false, because no
                        // current vehicle applies while TBC is checked.
                        onShowVehicleSelection(vehicleState.vehicles.map { VehicleOption(it.id, false, it) })
                    }
                } else VehiclePicker(
                    loading = vehicleState !is VehicleState.SelectedVehicle,
                    text = (vehicleState as? VehicleState.SelectedVehicle)?.vehicleText ?: stringResource(R.string.unknown_make_model_text),
                    vrn = (vehicleState as? VehicleState.SelectedVehicle)?.vrn,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // An option is marked selected when its vrn equals the current one. For
                    // vehicles AB12 and CD34 with current vrn CD34, the flags are false and true.
                    if (vehicleState is VehicleState.SelectedVehicle) onShowVehicleSelection(vehicleState.vehicles.map { VehicleOption(it.id, it.vrn == vehicleState.vrn, it) })
                    else onShowVehicleSelection(emptyList())
                }
            }
        }
        // This also shows under the NoVehicles and ExpressVehicle layouts.
        if (showTbcVrnOption) TbcVrnOption(
            checked = isTbcChecked,
            onCheckedChange = onTbcChange,
        )
    }
}

@Composable
private fun EnterVrn(
    loggedIn: Boolean,
    onConfirmVrn: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the typed text across configuration changes such as rotation.
    var vrn by rememberSaveable { mutableStateOf("") }
    val maxCharacters = 13
    val validCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-"

    // Keeps only allowed characters and ignores input longer than the limit.
    fun processVrn(input: String) {
        val processed = input.filter { validCharacters.contains(it) }
        if (processed.length <= maxCharacters) vrn = processed
    }

    // Hyphens are not counted. "A-" has length 1 and fails a minimum of 2, while "A-1" passes.
    fun String.isValid(minLength: Int): Boolean = filter { it != '-' }.length >= minLength

    // Logged-in users see the find label; everyone else sees the confirm label.
    val label = if (loggedIn) R.string.find_button_label else R.string.confirm_button_label

    Row(
        modifier = modifier.border(
            2.dp,
            colorResource(R.color.secondary2D63A8),
            RoundedCornerShape(4.dp),
        ).height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
            BlueBox(Modifier.fillMaxHeight().width(28.dp))
            // The keyboard path checks the same rule as the button's enabled flag, so either route
            // submits only values of at least two non-hyphen characters.
            VrnEntry(
                vrn = vrn,
                readOnly = false,
                onVrnChange = ::processVrn,
                onDoneTapped = { if (vrn.isValid(2)) onConfirmVrn(vrn) },
                modifier = Modifier.weight(1f).padding(12.dp),
            )
            // The button turns green and responds only once the entry passes the same
            // two-character check.
            VrnEntryButton(
                text = stringResource(label),
                enabled = vrn.isValid(2),
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 10.dp, bottom = 8.dp),
            ) { onConfirmVrn(vrn) }
    }
}

/**
 * The Box is always clickable, so taps on a disabled button are still received. The enabled flag
 * only chooses the colour and decides whether onClick runs.
 */
@Composable
private fun VrnEntryButton(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = Box(
    modifier = modifier.background(colorResource(if (enabled) R.color.green2DC98A else R.color.neutralCDD9E1)).clickable { if (enabled) onClick() },
) {
    Text(
        text = text,
        modifier = Modifier.padding(ButtonDefaults.ContentPadding),
        color = Color.White,
        fontSize = 14.sp,
        fontFamily = soleilFamily,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Shows an express registration in the same bordered layout as EnterVrn, but read-only and with a
 * cancel icon where the confirm button would be.
 */
@Composable
private fun ExpressVrn(
    vrn: String,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier.border(
        2.dp,
        colorResource(R.color.secondary2D63A8),
        RoundedCornerShape(4.dp),
    ).height(IntrinsicSize.Min),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
) {
    BlueBox(Modifier.fillMaxHeight().width(28.dp))
    // Uses no-op callbacks because readOnly blocks edits, and done should do nothing here.
    VrnEntry(vrn, true, {}, {}, Modifier.weight(1f).padding(12.dp))
    // The 34dp size includes 8dp of padding on each side, which leaves 18dp of width for the
    // centred icon. The whole 34dp box is the tap target.
    Box(modifier = Modifier.size(34.dp).padding(horizontal = 8.dp).clickable(onClick = onCancelClick)) {
        Image(
            painter = painterResource(R.drawable.ic_cancel),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            colorFilter = ColorFilter.tint(colorResource(R.color.primary101921)),
        )
    }
}

/**
 * The modifier order is border, then clickable, then padding, so the whole bordered area including
 * its padding responds to taps.
 */
@Composable
private fun AddVehicleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    Row(
        modifier = modifier.border(
            width = 1.dp,
            color = colorResource(R.color.primary2DC98A),
            shape = shape,
        ).clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_nav_drive),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.neutralADBFCA),
        )
        Text(
            text = stringResource(R.string.add_new_vehicle_button_label),
            modifier = Modifier.padding(start = 12.dp),
            fontSize = 16.sp,
            fontFamily = soleilFamily,
            color = colorResource(R.color.neutral4A697C),
        )
    }
}

/**
 * Only the start corners are rounded to 4dp, matching the 4dp border of the rows it sits in, while
 * the inner edge stays square.
 */
@Composable
private fun BlueBox(modifier: Modifier = Modifier) =
    Box(
        modifier = modifier.background(
            color = colorResource(R.color.secondary2D63A8),
            shape = RoundedCornerShape(
                topStart = 4.dp,
                topEnd = 0.dp,
                bottomEnd = 0.dp,
                bottomStart = 4.dp,
            ),
        ),
    )

/**
 * Uses the same colour as a disabled VrnEntryButton, so the empty hint looks faded next to typed
 * text.
 */
@Composable
private fun VrnEntryPlaceholder(modifier: Modifier = Modifier) =
    Text(
        text = stringResource(R.string.vehicle_reg_hint),
        modifier = modifier,
        color = colorResource(R.color.neutralCDD9E1),
        fontSize = 26.sp,
        fontFamily = numberPlate,
    )
