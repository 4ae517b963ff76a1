/*
 * Renders a number-plate style entry row: a fixed coloured strip beside a single-line text field,
 * with a find button at the field's trailing edge. The caller owns the text. VrnEntry stores
 * nothing and only forwards filtered edits through onValueChange, so the field shows whatever vrn
 * the caller passes back in. The find action can fire from a button tap or from any keyboard
 * action, but only while findVehicleEnabled is true. VrnEntryPlaceholder draws the grey hint in
 * the same plate font and size as the entered text.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.numberPlate
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun VrnEntry(
    vrn: String,
    findVehicleEnabled: Boolean,
    onFindVehicleClick: () -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
) {
    // Only ASCII letters, digits, space and hyphen survive the filter. Lower case is kept as
    // typed, because the filter does not change case and the keyboard's capitalization setting is
    // only a hint. For example, "ab.1 2" is reported as "ab1 2".
    val vrnValidChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 -"

    var fieldModifier = Modifier
        .fillMaxWidth()
        .height(60.dp)
    // The focus modifier is attached only when a requester is supplied, so callers that never move
    // focus in code can pass null.
    if (focusRequester != null) {
        fieldModifier = fieldModifier.focusRequester(focusRequester)
    }

    // Both children are 60dp tall, so the strip and the field line up at the top of the row.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.secondary2D63A8))
                .size(width = 38.dp, height = 60.dp)
        )

        // Each edit is filtered before it reaches onValueChange. If an edit only adds disallowed
        // characters, the callback still fires, but with the previous text.
        TextField(
            value = vrn,
            onValueChange = { onValueChange(it.filter { char -> vrnValidChars.contains(char) }) },
            modifier = fieldModifier,
            textStyle = LocalTextStyle.current.copy(
                color = colorResource(id = R.color.primary101921),
                fontSize = 28.sp,
                fontFamily = numberPlate,
            ),
            placeholder = ComposableSingletons.VrnEntryKt.lambda_1,
            trailingIcon = {
                FindVehicleButton(enabled = findVehicleEnabled, onClick = onFindVehicleClick)
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Characters
            ),
            keyboardActions = KeyboardActions(onAny = { if (findVehicleEnabled) onFindVehicleClick() }),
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

@Composable
private fun FindVehicleButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The colour switches between green and grey to show whether the button is enabled. The Box
    // stays clickable either way, so a tap while disabled is received but does nothing.
    Box(
        modifier = Modifier
            .padding(end = 20.dp)
            .background(
                colorResource(if (enabled) R.color.green2DC98A else R.color.neutralCDD9E1),
                RoundedCornerShape(3.dp)
            )
            .clickable {
                // This check is needed because the modifier itself never turns the click off.
                if (enabled) {
                    onClick()
                }
            }
    ) {
        Text(
            text = stringResource(R.string.add_new_vehicle_find_vehicle_button_text),
            modifier = Modifier.padding(ButtonDefaults.ContentPadding),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
    }
}

/**
 * The placeholder uses the same 28sp size and plate font as the field's text style, so the hint
 * sits where typed characters will appear.
 */
@Composable
internal fun VrnEntryPlaceholder() {
    Text(
        text = stringResource(R.string.add_new_vehicle_vrn_entry_placeholder),
        color = colorResource(id = R.color.neutralCDD9E1),
        fontSize = 28.sp,
        fontFamily = numberPlate,
    )
}
