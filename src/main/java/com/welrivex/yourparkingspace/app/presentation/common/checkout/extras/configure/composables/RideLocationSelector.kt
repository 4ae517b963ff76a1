/*
 * Shows one ride location field in checkout extras, either as a summary of the chosen place or as
 * a search box with place predictions. The caller owns all state: RideLocationSelectorState
 * decides which view is shown, and every user action goes back out through a callback. Nothing
 * here changes isEditing, enteredText or placeResults. The field changes only when the caller
 * passes a new state. Both views share one rounded shape and the same background and border
 * colours, so switching between them keeps the outline steady.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.RideLocationSelectorState
import com.welrivex.yourparkingspace.app.presentation.common.compose.PlaceSearchItem
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Stateless switch between the two views. onEdit, onTextChanged, onCancel and onSelectLocation
 * only report intent, so the caller must turn them into a new state. onConfirmLocation defaults to
 * null, which leaves the selected summary without a tap action.
 */
@Composable
fun RideLocationSelector(
    @StringRes labelRes: Int,
    @StringRes editHintRes: Int,
    state: RideLocationSelectorState,
    modifier: Modifier,
    onEdit: () -> Unit,
    onTextChanged: (String) -> Unit,
    onCancel: () -> Unit,
    onSelectLocation: (AutocompletePrediction) -> Unit,
    onConfirmLocation: (() -> Unit)? = null,
) {
    // Built once here and passed to both branches, so the background clip and the border share the
    // same 4dp corners in either view.
    val shape = RoundedCornerShape(4.dp)

    // Any state with isEditing false shows the summary, even when selectedLocation is still null.
    when {
        state.isEditing -> {
            EditLocation(
                modifier = modifier,
                editHintRes = editHintRes,
                enteredText = state.enteredText,
                placeResults = state.placeResults,
                shape = shape,
                onTextChanged = onTextChanged,
                onCancel = onCancel,
                onSelectLocation = onSelectLocation
            )
        }

        else -> {
            SelectedLocation(
                modifier = modifier,
                labelRes = labelRes,
                location = state.selectedLocation,
                shape = shape,
                onEdit = onEdit,
                onConfirmLocation = onConfirmLocation
            )
        }
    }
}

/**
 * The colour parameters are never overridden by RideLocationSelector, so the summary always uses
 * the white and green defaults.
 */
@Composable
private fun SelectedLocation(
    modifier: Modifier,
    @StringRes labelRes: Int,
    location: UberLocation?,
    @ColorRes backgroundColor: Int = R.color.white,
    @ColorRes borderColor: Int = R.color.primary2DC98A,
    shape: Shape,
    onEdit: () -> Unit,
    onConfirmLocation: (() -> Unit)? = null,
) {
    // Modifier order matters: background and border are drawn on the outer bounds with the same
    // shape, and padding after them insets the content inside the outline.
    Row(
        modifier = modifier
            .background(colorResource(backgroundColor), shape)
            .border(1.dp, colorResource(borderColor), shape)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width not used by the edit button, so the button
        // stays at the end of the row.
        // With a confirm callback and a selected location, tapping the location opens it for
        // confirmation.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .then(
                    if (onConfirmLocation != null && location != null) Modifier.clickable(onClick = onConfirmLocation)
                    else Modifier
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = stringResource(labelRes),
                color = colorResource(R.color.neutral003E52),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = soleilFamily,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // A null location shows an empty name line under the label, so the row keeps its
            // height before a place is chosen.
            Text(
                text = location?.name ?: "",
                color = colorResource(R.color.primary101921),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
            )
        }

        // The edit action is clickable whether or not a location is set. Because padding comes
        // before clickable, the 4dp margin sits outside the touch area.
        Text(
            modifier = Modifier
                .padding(4.dp)
                .clickable(onClick = onEdit),
            text = stringResource(R.string.configure_uber_selector_edit_button_text),
            color = colorResource(R.color.neutral4A697C),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = soleilFamily,
        )
    }
}

/**
 * Search mode: a single-line text field with a cancel icon, and below it the current predictions
 * as tappable rows.
 */
@Composable
private fun EditLocation(
    modifier: Modifier,
    @StringRes editHintRes: Int,
    enteredText: String,
    placeResults: List<AutocompletePrediction>,
    @ColorRes backgroundColor: Int = R.color.white,
    @ColorRes borderColor: Int = R.color.primary2DC98A,
    shape: Shape,
    onTextChanged: (String) -> Unit,
    onCancel: () -> Unit,
    onSelectLocation: (AutocompletePrediction) -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the one attached to the field is
    // the one the effect asks for focus. The Unit key runs the effect once each time this view
    // enters composition, so every return to editing refocuses the field.
    val focusRequester = remember { FocusRequester() }
    // Focus the search field as soon as it is shown
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Column(
        modifier = modifier
            .background(colorResource(backgroundColor), shape)
            .border(1.dp, colorResource(borderColor), shape)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search_bar_location),
                contentDescription = null,
                modifier = Modifier.padding(8.dp)
            )

            // The field is controlled: it shows enteredText from state and forwards each edit. If
            // the caller does not write the new text back into state, typing has no visible
            // effect.
            BasicTextField(
                modifier = Modifier
                    .padding(start = 4.dp, top = 8.dp, end = 24.dp, bottom = 8.dp)
                    .weight(1f)
                    .focusRequester(focusRequester),
                value = enteredText,
                onValueChange = onTextChanged,
                readOnly = false,
                textStyle = TextStyle(
                    color = colorResource(R.color.primary101921),
                    fontSize = 15.sp,
                    fontFamily = soleilFamily
                ),
                maxLines = 1,
                decorationBox = { innerField ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .background(Color.White)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The hint and the inner field are stacked in the same top-start Box, so
                        // the hint sits where typed text will appear. It disappears on the first
                        // character.
                        if (enteredText.isEmpty()) {
                            SearchPlaceHolderText(stringResource(editHintRes))
                        }

                        innerField()
                    }
                }
            )

            // Cancel is only reported upward. Whether the text is cleared or the view closes
            // depends on how the caller updates state.
            Icon(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { onCancel() },
                painter = painterResource(R.drawable.ic_cancel),
                contentDescription = null,
                tint = colorResource(R.color.red611010)
            )
        }

        // With no predictions, neither the divider nor the list is drawn, so an empty or unmatched
        // query shows just the search row.
        if (placeResults.isNotEmpty()) {
            GreyDivider(modifier = Modifier.padding(horizontal = 8.dp))

            Spacer(modifier = Modifier.height(24.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One row per prediction, in list order. Tapping passes the whole
                // AutocompletePrediction back, not its display text.
                placeResults.forEach { prediction ->
                    val primaryText = prediction.getPrimaryText(null).toString()
                    val secondaryText = prediction.getSecondaryText(null).toString()

                    PlaceSearchItem(primaryText, secondaryText) {
                        onSelectLocation.invoke(prediction)
                    }
                }
            }
        }
    }
}

/**
 * Uses the same 15sp font and single line as the field's text style, so the hint lines up with
 * typed text.
 */
@Composable
private fun SearchPlaceHolderText(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.neutral4A697C),
        fontSize = 15.sp,
        fontFamily = soleilFamily,
        maxLines = 1
    )
}
