/*
 * Renders the vehicle section of a cashless payment form in Jetpack Compose, picking a view from a
 * VehicleState: a free-text registration entry, a read-only express registration with a cancel
 * control, an add-vehicle button, or a picker showing the selected vehicle. BookingVehicle does
 * the branching and turns the state's vehicles into VehicleOption lists that it hands to
 * onShowVehicleSelection. The caller owns the state and the TBC checkbox value, so this code only
 * reports changes through callbacks. Typed registration text is held locally in EnterVrn, filtered
 * by processVrn and checked by enterVrnIsValid before onConfirmVrn is called.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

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
import androidx.compose.runtime.saveable.rememberSaveable
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VrnPlate
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.ui.compose.numberPlate
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Stacks the chosen vehicle view above an optional TBC row inside one Column. The modifier is
 * applied to that Column, and each child view fills its width.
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
    Column(modifier = modifier) {
        // NoVehicles and ExpressVehicle are matched first. Every other state, including
        // SelectedVehicle, falls through to the else branch.
        when (vehicleState) {
            is VehicleState.NoVehicles -> {
                EnterVrn(
                    vehicleState.loggedIn,
                    onConfirmVrn,
                    Modifier.fillMaxWidth()
                )
            }
            is VehicleState.ExpressVehicle -> {
                ExpressVrn(
                    vehicleState.vrn,
                    onExpressVrnCancelClick,
                    Modifier.fillMaxWidth()
                )
            }
            else -> {
                // Is null for any state other than SelectedVehicle. That null shows the picker as
                // loading, with the fallback text and no plate.
                val selected = vehicleState as? VehicleState.SelectedVehicle
                // While TBC is shown and checked, a SelectedVehicle shows the add button in place
                // of the picker, with every option unselected. In that case a non-selected state
                // renders nothing in this slot.
                if (showTbcVrnOption && isTbcChecked) {
                    if (selected != null) {
                        AddVehicleButton(
                            Modifier.fillMaxWidth(),
                            onClick = {
                                onShowVehicleSelection(
                                    selected.vehicles.map { vehicle ->
                                        VehicleOption(
                                            id = vehicle.id,
                                            isSelected = false,
                                            vehicle = vehicle
                                        )
                                    }
                                )
                            }
                        )
                    }
                } else {
                    // A null vehicleText, or a state with no selected vehicle, falls back to the
                    // unknown make/model string.
                    val buttonText =
                        (selected?.vehicleText)
                            ?: stringResource(R.string.unknown_make_model_text)
                    // The options mark as selected each vehicle whose vrn equals the selected vrn,
                    // so two vehicles that share a vrn would both be marked. With no selected
                    // state the list would be empty, but the click is disabled while loading.
                    VehiclePicker(
                        loading = selected == null,
                        text = buttonText,
                        vrn = selected?.vrn,
                        modifier = Modifier.fillMaxWidth(),
                        showChevron = true,
                        onClick = {
                            val vehicles =
                                selected?.vehicles?.map { vehicle ->
                                    VehicleOption(
                                        id = vehicle.id,
                                        isSelected = vehicle.vrn == selected.vrn,
                                        vehicle = vehicle
                                    )
                                } ?: emptyList()
                            onShowVehicleSelection(vehicles)
                        }
                    )
                }
            }
        }

        // The TBC row is drawn below whichever branch ran, including NoVehicles and
        // ExpressVehicle.
        if (showTbcVrnOption) {
            TbcVrnOption(
                isTbcChecked,
                onTbcChange = onTbcChange,
            )
        }
    }
}

/**
 * Full-width outlined row with a centred icon and label. The whole row is the click target, and
 * the vertical padding is inside the clickable area.
 */
@Composable
private fun AddVehicleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .border(
                1.dp,
                colorResource(R.color.primary2DC98A),
                RoundedCornerShape(4.dp)
            )
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_nav_drive),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.neutralADBFCA)
        )

        Text(
            text = stringResource(R.string.add_new_vehicle_button_label),
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(R.color.neutral4A697C),
            fontSize = 16.sp,
            fontFamily = soleilFamily
        )
    }
}

/**
 * Editable registration field with a blue strip on the left and a confirm button on the right. The
 * typed text lives only here, and the caller receives it only through onConfirmVrn.
 */
@Composable
private fun EnterVrn(
    loggedIn: Boolean,
    onConfirmVrn: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .border(2.dp, colorResource(R.color.secondary2D63A8), RoundedCornerShape(4.dp))
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // rememberSaveable keeps the typed text across configuration changes. It starts empty, so
        // the placeholder shows first.
        var vrn by rememberSaveable { mutableStateOf("") }
        // The button reads "find" for logged-in users and "confirm" otherwise. Only the label
        // changes; the click behaves the same either way.
        val buttonLabel = if (loggedIn)
            R.string.find_button_label
        else
            R.string.confirm_button_label
        // This limit counts hyphens, because processVrn measures the length after filtering.
        val maxCharacters = 13
        // Spaces and any other characters are dropped as they are typed. Lowercase letters are
        // kept as entered and not converted.
        val validCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-"
        BlueBox(
            Modifier
                .fillMaxHeight()
                .width(28.dp)
        )
        // Each edit goes through processVrn, which may leave vrn unchanged. In that case the field
        // keeps showing its previous text.
        VrnEntry(
            vrn = vrn,
            readOnly = false,
            onVrnChange = {
                processVrn(
                    maxCharacters,
                    validCharacters,
                    set = { vrn = it },
                    it,
                )
            },
            onDoneTapped = { if (enterVrnIsValid(vrn, 2)) onConfirmVrn(vrn) },
            modifier = Modifier
                .weight(1f)
                .padding(12.dp)
        )
        // Enables the button at three or more non-hyphen characters. The keyboard Done action
        // calls onConfirmVrn under the same check.
        VrnEntryButton(
            text = stringResource(buttonLabel),
            enabled = enterVrnIsValid(vrn, 2),
            onClick = { onConfirmVrn(vrn) },
            modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
        )
    }
}

/**
 * Strips hyphens, then needs strictly more than minLength characters. With minLength 2, "AB-1"
 * becomes "AB1", length 3, and passes; "A-B" becomes "AB", length 2, and fails.
 */
private fun enterVrnIsValid(vrn: String, minLength: Int): Boolean {
    val cleanVrn = vrn.filter {
        it != '-'
    }
    return cleanVrn.length > minLength
}

/**
 * Same frame as EnterVrn, but the field is read-only with no-op callbacks. A cancel icon replaces
 * the confirm button, and its click goes to onCancelClick.
 */
@Composable
private fun ExpressVrn(
    vrn: String,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .border(2.dp, colorResource(R.color.secondary2D63A8), RoundedCornerShape(4.dp))
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        BlueBox(
            Modifier
                .fillMaxHeight()
                .width(28.dp)
        )
        VrnEntry(
            vrn = vrn,
            readOnly = true,
            onVrnChange = {},
            onDoneTapped = {},
            modifier = Modifier
                .weight(1f)
                .padding(12.dp)
        )
        // The padding is applied before clickable, so the tap area is the inner 18dp by 34dp
        // region, not the full 34dp square.
        Box(modifier = Modifier
            .size(34.dp)
            .padding(horizontal = 8.dp)
            .clickable(onClick = onCancelClick),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(R.drawable.ic_cancel), contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(colorResource(R.color.primary101921)),
            )
        }
    }
}

/**
 * Only the start corners are rounded, matching the 4dp radius of the bordered row it sits in.
 */
@Composable
private fun BlueBox(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(
            colorResource(R.color.secondary2D63A8),
            RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
        )
    )
}

/**
 * The loading flag applies the skeleton effect and blocks clicks. When vrn is null the plate is
 * left out, and the text takes the remaining width through weight(1f).
 */
@Composable
fun VehiclePicker(
    loading: Boolean,
    text: String,
    vrn: String?,
    modifier: Modifier = Modifier,
    showChevron: Boolean = true,
    onClick: () -> Unit,
) {
    // Clicks are disabled while loading and show no ripple because indication is null. The
    // interaction source is remembered so it is not recreated on each recomposition.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .skeletonLoading(loading)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = !loading,
                onClick = onClick
            )
            .background(Color.White, RoundedCornerShape(2.dp))
            .border(
                width = 1.dp,
                color = colorResource(R.color.primary2DC98A),
                shape = RoundedCornerShape(2.dp)
            )
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_selected_vehicle),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                .width(30.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth,
        )
        Text(
            text = text,
            color = colorResource(R.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1f),
        )
        // The plate is shown only when a vrn is supplied. BookingVehicle passes null while it has
        // no selected vehicle.
        if (vrn != null) {
            VrnPlate(
                vrn = vrn,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 12.dp,
                    end = 8.dp,
                    bottom = 12.dp
                ),
                fontSize = 20.sp,
                spacing = 4.dp,
            )
        }
        // The chevron is drawn last, after the text and plate.
        if (showChevron) {
            Image(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp),
            )
        }
    }
}


/**
 * The placeholder and the text field share one Box. The placeholder is drawn first, so the field's
 * text sits on top of it and the placeholder disappears once vrn is non-empty.
 */
@Composable
private fun VrnEntry(
    vrn: String,
    readOnly: Boolean,
    onVrnChange: (String) -> Unit,
    onDoneTapped: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        if (vrn.isEmpty()) {
            VrnEntryPlaceholder()
        }

        // Uses the same 26sp number-plate font and size as the placeholder, so typed text lines up
        // with the hint.
        val textStyle = LocalTextStyle.current.copy(
            color = colorResource(R.color.primary101921),
            fontSize = 26.sp,
            fontFamily = numberPlate,
        )


        // The field is controlled: the displayed value changes only when the caller updates vrn in
        // onVrnChange. The keyboard Done action calls onDoneTapped, which EnterVrn guards with the
        // same validity check as the button.
        BasicTextField(
            modifier = Modifier.fillMaxWidth(),
            value = vrn,
            onValueChange = onVrnChange,
            readOnly = readOnly,
            singleLine = true,
            maxLines = 1,
            textStyle = textStyle,
            cursorBrush = SolidColor(colorResource(R.color.secondary2D63A8)),
            keyboardActions = KeyboardActions(onDone = {
                onDoneTapped()
            })
        )
    }
}

@Composable
private fun VrnEntryPlaceholder(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.vehicle_reg_hint),
        color = colorResource(R.color.neutralCDD9E1),
        fontSize = 26.sp,
        fontFamily = numberPlate,
        modifier = modifier,
    )
}

/**
 * The Box stays clickable even when disabled, and the enabled flag is checked inside the lambda.
 * Only the background colour, green or grey, shows the state.
 */
@Composable
private fun VrnEntryButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                colorResource(if (enabled) R.color.green2DC98A else R.color.neutralCDD9E1)
            )
            .clickable(onClick = { if (enabled) onClick() }),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(ButtonDefaults.ContentPadding),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
    }
}

/**
 * Invalid characters are removed first, then the whole result is rejected if it is over the limit,
 * not truncated. For example, "ab c12" becomes "abc12", length 5, and is set. A paste of 15 valid
 * characters sets nothing, so the field keeps its old value.
 */
private fun processVrn(
    vehicleRegLength: Int,
    validCharacters: String,
    set: (String) -> Unit,
    input : String
) {
    val formattedVrn = input.filter { validCharacters.contains(it) }
    if (formattedVrn.length <= vehicleRegLength) {
        set(formattedVrn)
    }
}
