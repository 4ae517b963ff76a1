/*
 * Building blocks for a place-search screen: a single-line search field with a leading icon, and a
 * tappable result row showing a name above an address. TextFieldIcon ties an icon choice to its
 * drawable, which SearchTextField draws at 24dp. The field holds no text state: it shows value and
 * reports edits through onValueChange and focus through onFocusChanged, leaving state to the
 * caller. Each result row takes a drawable id directly and reports its tap through onClick.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.locationsearch

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/** The icon shown in the search field and beside each result. */
enum class TextFieldIcon(@DrawableRes val iconRes: Int) {
    /**
     * Location is the only entry, and any new entry needs its own drawable id.
     */
    Location(R.drawable.ic_search_bar_location)
}

/** A one-line text field on white with its icon at the start. */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    value: String,
    icon: TextFieldIcon,
    onFocusChanged: (Boolean) -> Unit,
    onValueChange: (String) -> Unit,
) {
    // The caller's modifier goes to the inner text field, not to this Row. The Row always fills
    // the width, with a white background and 12dp padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes accessibility services skip the icon.
        Image(painterResource(icon.iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        // The field shows only value, so typed text appears only once the caller feeds it back
        // through onValueChange. weight(1f) gives it the width left after the icon and the 12dp
        // start gap.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .weight(1f)
                .padding(start = 12.dp)
                .onFocusChanged { onFocusChanged(it.isFocused) },
            singleLine = true,
            textStyle = TextStyle(fontSize = 16.sp, fontFamily = soleilFamily, color = Color.Black),
        )
    }
}

/** One place found: its name over its address, with the icon at the start; the whole row is the tap target. */
@Composable
fun SearchResultRow(primaryText: String, secondaryText: String, @DrawableRes icon: Int, onClick: () -> Unit) {
    // clickable comes before padding, so the 12dp vertical padding is inside the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unlike SearchTextField, this takes a raw drawable id rather than a TextFieldIcon.
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
        Column(Modifier.padding(start = 16.dp)) {
            Text(primaryText, fontSize = 14.sp, fontFamily = soleilFamily, color = Color.Black)
            // The address line is one size smaller and uses the no_results_text colour, so it
            // reads as secondary to the name.
            Text(secondaryText, fontSize = 13.sp, fontFamily = soleilFamily, color = colorResource(R.color.no_results_text))
        }
    }
}
