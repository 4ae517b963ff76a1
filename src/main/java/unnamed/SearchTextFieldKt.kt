/*
 * Renders a one-line search field with a leading location pin and a placeholder. The field keeps
 * its own TextFieldValue and reports plain text and focus changes to the caller through callbacks.
 * The placeholder instead follows the caller's searchTerm, so it stays in step only if the caller
 * feeds each reported text back in. SearchTextFieldStyle supplies the border, background, shape,
 * padding, icon tint and placeholder resource.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun EntryPlaceHolderText(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.search_placeholder_text),
        fontSize = 16.sp,
        fontFamily = appFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Tinted by the caller. It has a null content description, so accessibility services skip it.
 */
@Composable
fun LocationPinIcon(tint: Color) {
    Icon(
        painter = painterResource(R.drawable.ic_location_pin),
        contentDescription = null,
        modifier = Modifier.padding(8.dp),
        tint = tint
    )
}

@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    searchTerm: String,
    style: SearchTextFieldStyle,
    onFocusChange: (Boolean) -> Unit,
    onSearchTextFieldValueChange: (String) -> Unit
) {
    // The remember has no key, so searchTerm is read only on first composition. A later change to
    // searchTerm does not replace the typed text; it only toggles the placeholder.
    var searchTextFieldValue by remember {
        mutableStateOf(TextFieldValue(searchTerm))
    }
    // The border and background are drawn before the padding is applied, so the padding insets the
    // text from the outline. onValueChange stores the full value first, which keeps the cursor and
    // selection, then passes only the text upward.
    BasicTextField(
        value = searchTextFieldValue,
        modifier = modifier
            .border(
                1.dp,
                colorResource(style.borderColor),
                style.shape
            )
            .background(
                colorResource(style.backgroundColor),
                style.shape
            )
            .padding(style.contentPadding)
        .onFocusChanged { onFocusChange(it.isFocused) },
        onValueChange = {
            searchTextFieldValue = it
            onSearchTextFieldValueChange(it.text)
        },
        textStyle = TextStyle(
            color = colorResource(R.color.search_text),
            fontSize = 16.sp,
            fontFamily = appFontFamily
        ),
        singleLine = true,
        maxLines = 1,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .background(Color.Transparent)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LocationPinIcon(colorResource(style.iconTint))
                // weight(1f) gives this Box all the width the icon leaves. The placeholder and the
                // field are stacked in it, so typed text starts at the same left edge as the hint.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder follows the hoisted search term, not the local field state
                    if (searchTerm.isEmpty()) {
                        EntryPlaceHolderText(stringResource(style.placeholder))
                    }
                    // The editable text only appears if innerTextField is invoked here, and it is
                    // drawn over the placeholder.
                    innerTextField()
                }
            }
        }
    )
}
