/*
 * Draws a one-line search input for the search screens in Compose, with a location-pin icon and a
 * hint text inside a white row. SearchTextField is stateless: the caller owns the text and the
 * FocusRequester, and edits and focus changes go back through callbacks. The band colour, icon
 * tint and hint come from the resource ids of the given SearchScreenStyle. The private composables
 * draw the icon and hint, and the previews render the Park and Charge styles with empty and
 * non-empty text.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.search.models.SearchScreenStyle
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * The field keeps no text of its own: each edit is only passed to onSearchTextFieldValueChange,
 * and the new text appears once the caller recomposes with it as textFieldValue. Attaching
 * focusRequester lets the caller move focus here, and onFocusChanged reports only isFocused, doing
 * nothing by default.
 */
@Composable
fun SearchTextField(
    textFieldValue: String,
    style: SearchScreenStyle,
    focusRequester: FocusRequester,
    onSearchTextFieldValueChange: (value: String) -> Unit,
    onFocusChanged: (Boolean) -> Unit = {}
) {
    // background comes before padding, so the style colour fills the whole area, including a 32 dp
    // band at each side, 8 dp on top and 16 dp below, around the white decoration row.
    BasicTextField(
        value = textFieldValue,
        onValueChange = onSearchTextFieldValueChange,
        modifier = Modifier
            .background(color = colorResource(id = style.backgroundColorRes))
            .padding(
                start = 32.dp,
                end = 32.dp,
                top = 8.dp,
                bottom = 16.dp,
            )
            .focusRequester(focusRequester)
            .onFocusChanged { onFocusChanged(it.isFocused) },
        textStyle = TextStyle(
            color = colorResource(id = R.color.primary101921),
            fontSize = 16.sp,
            fontFamily = soleilFamily,
        ),
        singleLine = true,
        maxLines = 1,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .background(color = Color.White)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                LocationPinIcon(tint = colorResource(id = style.thumbnailColorRes))
                // weight(1F) gives this box all the row width the icon leaves, which bounds both
                // the typed text and the ellipsised hint.
                Box(
                    modifier = Modifier.weight(1F),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The hint is drawn before innerTextField in the same top-start box, so the
                    // cursor and text sit on top of it, and it is removed on the first
                    // recomposition with non-empty text.
                    if (textFieldValue.isEmpty()) {
                        EntryPlaceHolderText(hintText = stringResource(id = style.hintTextRes))
                    }
                    innerTextField()
                }
            }
        }
    )
}

@Composable
private fun LocationPinIcon(tint: Color) {
    // With a null contentDescription, accessibility services do not announce this icon.
    Icon(
        painter = painterResource(id = R.drawable.ic_search_bar_location),
        modifier = Modifier.padding(8.dp),
        tint = tint,
        contentDescription = null
    )
}

@Composable
private fun EntryPlaceHolderText(hintText: String) {
    // softWrap false with maxLines 1 and Ellipsis cuts a hint wider than the box with an ellipsis
    // instead of wrapping it to a second line.
    Text(
        text = hintText,
        color = colorResource(id = R.color.neutral4A697C),
        fontFamily = soleilFamily,
        fontSize = 16.sp,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
    )
}

/**
 * Each preview pairs a style with either empty text, which shows the hint, or sample text, which
 * hides it. The no-op callback means typing in a preview never changes the shown text.
 */
@Preview
@Composable
private fun ParkSearchEmptyText() {
    SearchTextField(
        textFieldValue = "",
        style = SearchScreenStyle.Park,
        focusRequester = FocusRequester(),
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun ParkSearchSomeText() {
    SearchTextField(
        textFieldValue = "Example search term",
        style = SearchScreenStyle.Park,
        focusRequester = FocusRequester(),
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun ChargeSearchEmptyText() {
    SearchTextField(
        textFieldValue = "",
        style = SearchScreenStyle.Charge,
        focusRequester = FocusRequester(),
        onSearchTextFieldValueChange = {}
    )
}

@Preview
@Composable
private fun ChargeSearchSomeText() {
    SearchTextField(
        textFieldValue = "Example search term",
        style = SearchScreenStyle.Charge,
        focusRequester = FocusRequester(),
        onSearchTextFieldValueChange = {}
    )
}
