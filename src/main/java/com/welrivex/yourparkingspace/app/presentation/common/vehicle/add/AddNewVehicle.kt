/*
 * Builds the screen for adding a new vehicle by reading loading, vrn and findVehicleEnabled from
 * AddNewVehicleViewModel and passing them to stateless child composables. Edits from the text
 * field are filtered, then sent to updateVrn. The new vrn value comes back through its flow and
 * recomposes the field. The find action reaches findVehicle either from the trailing button or
 * from the keyboard action, and both are gated by findVehicleEnabled.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.add

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.AddNewVehicleBanner
import com.welrivex.yourparkingspace.ui.compose.numberPlate
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun AddNewVehicle(viewModel: AddNewVehicleViewModel) {
    // The collectAsState overload used here and on the next line takes no initial value, so these
    // two properties must be StateFlows, which supply their current value at once.
    val loading by viewModel.loading.collectAsState()
    val vrn by viewModel.vrn.collectAsState()
    // The call passes an explicit initial value of false, so the find button stays disabled until
    // the flow's first emission.
    val findVehicleEnabled by viewModel.findVehicleEnabled.collectAsState(false)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AddNewVehicleBanner()

        Divider(color = colorResource(id = R.color.neutralCDD9E1))

        VehiclePlaceholderImage(modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 32.dp, bottom = 32.dp)
        )

        Divider()

        VrnEntry(
            vrn = vrn,
            findVehicleEnabled = findVehicleEnabled,
            onFindVehicleClick = viewModel::findVehicle,
            onValueChange = viewModel::updateVrn,
        )

        // Crossfade fades between the loading and not-loading content. The not-loading branch
        // draws nothing, so only the loading text fades in and out.
        Crossfade(targetState = loading) { isLoading ->
            if (isLoading) {
                Text("Loading...")
            }
        }
    }
}

@Composable
private fun FindVehicleButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The click handler is always attached and checks enabled itself, so taps while disabled do
    // nothing. Only the background colour shows the state.
    Box(
        modifier = Modifier
            .padding(end = 20.dp)
            .background(
                colorResource(
                    id = if (enabled) R.color.green2DC98A else R.color.neutralCDD9E1
                ),
                shape = RoundedCornerShape(3.dp)
            )
            .clickable { if (enabled) onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(id = R.string.add_new_vehicle_find_vehicle_button_text),
            modifier = Modifier.padding(ButtonDefaults.ContentPadding),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
    }
}

@Composable
fun VehiclePlaceholderImage(modifier: Modifier = Modifier) {
    // The outer box takes its size from its children. The 135 dp square and the image are both
    // centred in it. The image's top padding of 32 dp pushes it down relative to the square.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .size(135.dp)
                .background(color = colorResource(id = R.color.neutralCDD9E1))
                .align(Alignment.Center)
        )

        Image(
            painter = painterResource(id = R.drawable.ic_placeholder_vehicle),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 32.dp)
        )
    }
}


@Composable
fun VrnEntry(
    vrn: String,
    findVehicleEnabled: Boolean,
    onFindVehicleClick: () -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null
) {
    // Only ASCII letters of either case, digits, space and hyphen are accepted. Lowercase passes
    // this filter, because the capitalization option further down only asks the keyboard for
    // capitals.
    val vrnValidChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -"

    // The focusRequester modifier is added only when a requester is passed. Without one, the field
    // cannot be focused from outside.
    val textFieldModifier = Modifier
        .fillMaxWidth()
        .height(60.dp)
        .run { if (focusRequester != null) this.focusRequester(focusRequester) else this }

    // IntrinsicSize.Max makes the row as tall as its tallest child's intrinsic height, so the
    // coloured block and the field line up.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 60 dp height matches the text field's height so the block sits flush beside
        // it.
        Box(
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.secondary2D63A8),
                    shape = RectangleShape,
                )
                .size(38.dp, 60.dp)
        )

        TextField(
            value = vrn,
            onValueChange = { onValueChange(it.filter { char -> char in vrnValidChars }) },
            modifier = textFieldModifier,
            textStyle = LocalTextStyle.current.copy(
                color = colorResource(id = R.color.primary101921),
                fontSize = 28.sp,
                fontFamily = numberPlate
            ),
            placeholder = { VrnEntryPlaceholder() },
            trailingIcon = { FindVehicleButton(enabled = findVehicleEnabled, onClick = onFindVehicleClick) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters
            ),
            keyboardActions = KeyboardActions(
                onAny = { if (findVehicleEnabled) onFindVehicleClick() }
            ),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
        )
    }
}

/**
 * Uses the same font size and family as the entered text, so the placeholder and the entered text
 * are drawn at the same size in the same font.
 */
@Composable
private fun VrnEntryPlaceholder() {
    Text(
        text = stringResource(id = R.string.add_new_vehicle_vrn_entry_placeholder),
        color = colorResource(id = R.color.neutralCDD9E1),
        fontSize = 28.sp,
        fontFamily = numberPlate
    )
}
