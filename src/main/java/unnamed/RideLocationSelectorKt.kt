/*
 * Renders a ride location field that has two modes, chosen by RideLocationSelectorState.isEditing:
 * an editable search box that lists autocomplete predictions, or a read-only summary of the chosen
 * location. RideLocationSelector builds one rounded shape. It passes the state's entered text,
 * place results and selected location to the private composable that matches the mode. Neither
 * mode changes the state itself. Typing, cancelling, picking a prediction, editing and clearing
 * all go up through callbacks, so the caller must update the state for the view to change mode or
 * content.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.RideLocationSelectorState
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import kotlinx.coroutines.launch

/**
 * Location search field shown while the location is being edited.
 *
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EditLocation(
    modifier: Modifier,
    placeholderRes: Int,
    text: String,
    predictions: List<AutocompletePrediction>,
    backgroundColorRes: Int = R.color.field_background,
    borderColorRes: Int = R.color.field_border,
    shape: Shape,
    onTextChanged: (String) -> Unit,
    onCancel: () -> Unit,
    onSelectPrediction: (AutocompletePrediction) -> Unit,
) {

    // The focus requester is attached to the text field below, so the LaunchedEffect can focus it
    // as soon as edit mode appears.
    val focusRequester = remember { FocusRequester() }

    // This local copy holds the cursor selection as well as the text, which a plain String cannot.
    // Because remember has no key, it is seeded from text only once; later changes to text from
    // the caller do not replace what is shown in the field.
    var textFieldState by remember {
        mutableStateOf(
            value = TextFieldValue(text),
        )
    }

    // The requester and coroutine scope let the focus handler scroll this box into view.
    // bringIntoView is a suspend function, so it has to run inside a coroutine.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()

    // With the key Unit, this runs once each time edit mode enters composition. It focuses the
    // field and moves the cursor to the end. For example, "Main St" has 7 characters and gets
    // TextRange(7), so new typing appends to the text instead of landing at position 0.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        textFieldState = textFieldState.copy(selection = TextRange(textFieldState.text.length))
    }

    // The bring-into-view modifier is on the outer Column, so the request covers the whole box,
    // including the prediction list, not just the text row.
    Column(
        modifier = modifier
            .background(colorResource(id = backgroundColorRes), shape = shape)
            .border(
                1.dp,
                color = colorResource(id = borderColorRes),
                shape = shape,
            )
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.padding(8.dp),
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
            )
            // onValueChange stores the full value locally first, then reports only the text. A
            // change that only moves the selection still calls onTextChanged with unchanged text.
            BasicTextField(
                modifier = Modifier
                    .padding(4.dp, 8.dp, 24.dp, 8.dp)
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Only gaining focus triggers the scroll; losing focus does nothing.
                        if (it.isFocused) {
                            coroutineScope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    },
                value = textFieldState,
                onValueChange = {
                    textFieldState = it
                    onTextChanged(it.text)
                },
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_primary),
                    fontSize = 15.sp,
                    fontFamily = appFontFamily,
                ),
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .background(Color.Transparent)
                            .fillMaxWidth()
                    ) {
                        // The placeholder depends on the caller's text, not on textFieldState. It
                        // therefore disappears only after the caller feeds the typed text back
                        // through state.enteredText. It is drawn before innerTextField, so the
                        // field is layered over it in the Box.
                        if (text.isEmpty()) {
                            SearchPlaceHolderText(stringResource(placeholderRes))
                        }
                        innerTextField()
                    }
                },
            )
            // The close icon only calls onCancel. Nothing here clears textFieldState, so leaving
            // edit mode depends on the caller flipping isEditing.
            Icon(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(onClick = onCancel),
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = colorResource(id = R.color.icon_tint),
            )
        }

        // The divider, spacer and list appear only when there are predictions. An empty list shows
        // just the search row, with no trailing gap.
        if (predictions.isNotEmpty()) {
            SuggestionsDivider(
                modifier = Modifier.padding(horizontal = 8.dp)
            )

            Spacer(
                modifier = Modifier.height(24.dp)
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                for (prediction in predictions) {
                    // With a null style, the Places API returns the text without character
                    // styling. toString turns the returned CharSequence into a plain String for
                    // the item.
                    val primaryText = prediction.getPrimaryText(null).toString()
                    val secondaryText = prediction.getSecondaryText(null).toString()

                    // Each row's click passes back the exact prediction object it was built from,
                    // so the caller can resolve that place directly.
                    AutocompleteResultItem(primaryText, secondaryText) {
                        onSelectPrediction(prediction)
                    }
                }
            }
        }
    }
}

/**
 * Location selector for when the location has been chosen.
 *
 */
@Composable
private fun SelectedLocation(
    modifier: Modifier,
    labelRes: Int,
    location: UberLocation?,
    backgroundColorRes: Int = R.color.field_background,
    borderColorRes: Int = R.color.field_border,
    shape: Shape,
    onEdit: () -> Unit,
    onClear: (() -> Unit)?,
) {

    // This 4dp value is used both as the gap between the label and the name and as the padding
    // around the Edit text.
    val paddingLeft: Dp = 4.dp

    Row(
        modifier = modifier
            .background(colorResource(id = backgroundColorRes), shape = shape)
            .border(
                1.dp, color = colorResource(id = borderColorRes), shape = shape
            )
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(labelRes),
                color = colorResource(id = R.color.text_label),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
            )

            Spacer(modifier = Modifier.height(paddingLeft))

            // A null location shows an empty string, so the label still appears above a blank name
            // line.
            Text(
                text = location?.name ?: "",
                color = colorResource(id = R.color.text_primary),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
            )
        }

        // When onClear is null, an Edit text calls onEdit. Otherwise a clear image calls onClear,
        // and this mode then has no control that calls onEdit.
        if (onClear == null) {
            Text(
                text = stringResource(R.string.edit),
                color = colorResource(id = R.color.text_secondary),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                modifier = Modifier
                    .padding(paddingLeft)
                    .clickable(onClick = onEdit)
            )
        } else {
            Image(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(onClick = onClear),
                painter = painterResource(id = R.drawable.ic_clear),
                contentDescription = null,
            )
        }
    }
}

/**
 * Public entry point that picks one of the two modes. The onClear argument decides whether the
 * selected mode offers Edit or Clear.
 */
@Composable
fun RideLocationSelector(
    labelRes: Int,
    placeholderRes: Int,
    state: RideLocationSelectorState,
    modifier: Modifier,
    onEdit: () -> Unit,
    onTextChanged: (String) -> Unit,
    onCancel: () -> Unit,
    onSelectLocation: (AutocompletePrediction) -> Unit,
    // If this is non-null, we render an 'x' instead of 'edit' on the button, which causes the
    // "clear" event to be called when pressed.
    onClear: (() -> Unit)? = null,
) {

    val cornerSize = 4.dp

    // One shape is built here and passed to both modes, so switching between them keeps the same
    // corner radius on both the background and the border.
    val shape = RoundedCornerShape(cornerSize)

    // Only one mode is composed at a time. Going from selected to editing creates EditLocation
    // fresh, which reseeds its local text and reruns its focus effect.
    if (state.isEditing) {
        EditLocation(
            modifier = modifier,
            placeholderRes = placeholderRes,
            text = state.enteredText,
            predictions = state.placeResults,
            shape = shape,
            onTextChanged = onTextChanged,
            onCancel = onCancel,
            onSelectPrediction = onSelectLocation
        )
    } else {
        SelectedLocation(
            modifier = modifier,
            labelRes = labelRes,
            location = state.selectedLocation,
            shape = shape,
            onEdit = onEdit,
            onClear = onClear,
        )
    }
}

/**
 * Placeholder text uses the same 15sp size and font family as the field's own text style, so the
 * hint lines up with what the user types. maxLines 1 matches the single-line field.
 */
@Composable
private fun SearchPlaceHolderText(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.text_secondary),
        fontSize = 15.sp,
        fontFamily = appFontFamily,
        maxLines = 1,
    )
}
