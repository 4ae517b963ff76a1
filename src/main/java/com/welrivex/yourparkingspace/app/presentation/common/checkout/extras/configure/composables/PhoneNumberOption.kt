/*
 * Renders a bordered row for a mobile number that switches between a read-only display and an
 * editable field with a phone keyboard, driven entirely by PhoneNumberOptionState. The composable
 * keeps no text or mode of its own. isEditing picks the branch, enteredText feeds the field, and
 * the action text calls onEdit or onConfirm, leaving the caller to update the state in response.
 * When isEditing turns true, a focus request moves the cursor into the field.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.PhoneNumberOptionState
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun PhoneNumberOption(
    state: PhoneNumberOptionState,
    modifier: Modifier = Modifier,
    onEdit: () -> Unit,
    onValueChange: (String) -> Unit,
    onConfirm: (String) -> Unit,
) {
    val roundedCornerShape = RoundedCornerShape(4.dp)
    // Remembered so the same requester survives recompositions; a new instance on each pass would
    // not be the one attached to the text field.
    val focusRequester = remember { FocusRequester() }

    // Runs whenever isEditing changes, after composition, so the BasicTextField carrying this
    // requester is already in the tree when focus is requested, because that field is only
    // composed while editing.
    LaunchedEffect(state.isEditing) {
        if (state.isEditing) {
            focusRequester.requestFocus()
        }
    }

    // The caller's modifier comes first, so outside sizing and placement wrap the white background
    // and green border, and the padding added last sits inside them.
    val rowModifier = modifier
        .background(colorResource(id = R.color.white), roundedCornerShape)
        .border(1.dp, colorResource(id = R.color.primary2DC98A), roundedCornerShape)
        .padding(vertical = 10.dp, horizontal = 12.dp)

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column all the width the action text leaves, and the 16dp end
        // padding keeps the number from running into that text.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.configure_uber_mobile_label),
                color = colorResource(id = R.color.neutral003E52),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = soleilFamily
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Display mode shows the stored phoneNumber; a null number renders as an empty line.
            if (state.isEditing.not()) {
                Text(
                    text = state.phoneNumber.orEmpty(),
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(id = R.color.primary101921),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = soleilFamily
                )
            } else {
                // Each keystroke goes only to onValueChange and the field always shows
                // state.enteredText, so typed characters appear only once the caller writes the
                // new text back into the state.
                BasicTextField(
                    value = state.enteredText,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.primary101921),
                        fontSize = 15.sp,
                        fontFamily = soleilFamily,
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                )
            }
        }

        // A single text serves as both buttons; its label and its click action are each chosen
        // from isEditing.
        Text(
            text = if (state.isEditing) {
                stringResource(R.string.configure_uber_selector_confirm_button_text)
            } else {
                stringResource(R.string.configure_uber_selector_edit_button_text)
            },
            modifier = Modifier
                .padding(4.dp)
                .clickable {
                    // Confirm sends the current enteredText rather than phoneNumber, so the caller
                    // gets what was typed; in display mode a click only calls onEdit.
                    if (state.isEditing) {
                        onConfirm(state.enteredText)
                    } else {
                        onEdit()
                    }
                },
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = soleilFamily
        )
    }
}
