/*
 * Stateless Compose pieces for a ride-configuration screen: each draws from its parameters and
 * reports taps only through the lambdas it is given, so the caller owns the editing flag, the
 * stored values and the closing of sheets. EditTextOption is the one that keeps anything locally,
 * a draft of the typed text that reaches the caller only on Confirm. The shared soleilFamily font
 * and colour resources give the pieces a common look.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.EditTextOptionState
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * A labelled text value with an Edit / Confirm action. While editing, the typed text is kept here
 * and handed to onConfirm.
 */
@Composable
fun EditTextOption(
    modifier: Modifier,
    label: String,
    state: EditTextOptionState,
    backgroundColor: Color,
    textColor: Color,
    onEdit: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // One shape feeds both background and border, so the fill and the outline share the same
    // corners.
    val shape = RoundedCornerShape(4.dp)
    // The draft is keyed on state.enteredText, so it restarts from the stored value whenever the
    // caller stores a new one, e.g. after a confirm stores "0771", the draft becomes "0771".
    // Typing changes only this draft, never the state.
    var text by remember(state.enteredText) { mutableStateOf(state.enteredText) }

    // Background and border come before padding, so the 10/12 dp padding lies inside the outline.
    Row(
        modifier = modifier
            .background(backgroundColor, shape)
            .border(1.dp, colorResource(id = R.color.primary2DC98A), shape)
            .padding(vertical = 10.dp, horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the label column all the width the action text leaves, so a long value
        // wraps instead of pushing Edit/Confirm off the row.
        Column(modifier = Modifier.weight(1f).padding(end = 16.dp)) {
            Text(
                text = label,
                color = colorResource(id = R.color.neutral003E52),
                fontSize = 12.sp,
                fontFamily = soleilFamily
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Only the field reads the draft; the read-only branch shows state.enteredText, so
            // text typed but not confirmed does not show once editing ends.
            if (state.isEditing) {
                // The phone keyboard type only picks the keyboard; onValueChange stores whatever
                // text arrives without checking it.
                BasicTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = textColor, fontSize = 15.sp, fontFamily = soleilFamily),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                )
            } else {
                Text(
                    text = state.enteredText,
                    modifier = Modifier.padding(top = 4.dp),
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = soleilFamily
                )
            }
        }
        // The branch is taken at tap time: while editing, the tap hands the draft to onConfirm,
        // otherwise it calls onEdit. isEditing is never flipped here, so the caller must update
        // the state for the label to change.
        Text(
            text = stringResource(
                if (state.isEditing) R.string.configure_uber_selector_confirm_button_text
                else R.string.configure_uber_selector_edit_button_text
            ),
            modifier = Modifier
                .padding(4.dp)
                .clickable { if (state.isEditing) onConfirm(text) else onEdit() },
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )
    }
}

/**
 * An icon in a white circle beside a bold title and a message, on a grey rounded card.
 */
@Composable
fun EmptyStateMessage(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    message: String,
) {
    // Padding follows the background, so the 28 dp stays inside the grey card.
    Row(
        modifier = modifier
            .background(colorResource(id = R.color.neutralE8EFF3), RoundedCornerShape(6.dp))
            .padding(28.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // requiredSize fixes the circle at 54 dp whatever the row allows, and the 12 dp inner
        // padding leaves 30 dp (54 − 2 × 12) for the tinted drawable. With a null content
        // description, accessibility services skip the icon and read only the texts.
        Icon(
            modifier = Modifier
                .requiredSize(54.dp)
                .background(colorResource(id = R.color.white), CircleShape)
                .padding(12.dp),
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = colorResource(id = R.color.neutral8AA4B3),
        )
        Spacer(modifier = Modifier.width(28.dp))
        // Weight 1 lets the texts take the width left after the icon and the 28 dp gap, so long
        // messages wrap.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                modifier = Modifier.padding(bottom = 6.dp),
                text = title,
                color = colorResource(id = R.color.neutral003E52),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                lineHeight = 23.sp
            )
            Text(
                text = message,
                color = colorResource(id = R.color.neutral003E52),
                fontSize = 13.sp,
                fontFamily = soleilFamily
            )
        }
    }
}

/**
 * Cancel (30% of the width) calls onSkip; add to booking (70%) calls onAdd while enabled.
 */
@Composable
fun AddToBookingButtons(
    modifier: Modifier,
    enabled: Boolean,
    onSkip: () -> Unit,
    onAdd: () -> Unit,
) {
    // The weights share the width left after the 16 dp spacer; in a 360 dp row, 344 dp remain,
    // giving Cancel 103.2 dp and the add button 240.8 dp.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Cancel takes no enabled flag, so onSkip stays reachable while adding is disabled.
        YpsButton(
            text = stringResource(R.string.cancel_button_label),
            modifier = Modifier.weight(0.3f),
            textColor = colorResource(R.color.neutral4A697C),
            backgroundColor = colorResource(R.color.white),
            border = BorderStroke(1.dp, colorResource(R.color.neutral8AA4B3)),
            onClick = onSkip
        )
        Spacer(modifier = Modifier.width(16.dp))
        YpsButton(
            text = stringResource(R.string.add_extras_add_to_booking_label),
            modifier = Modifier.weight(0.7f),
            enabled = enabled,
            onClick = onAdd
        )
    }
}

/**
 * Sheet content explaining that quoted ride prices expire; OK closes the sheet.
 */
@Composable
fun QuoteExpiryInfo(onDismiss: () -> Unit) {
    // Centring the column horizontally centres the OK button under the text.
    Column(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.uber_quote_expiry_text),
            modifier = Modifier.padding(vertical = 16.dp),
            color = colorResource(R.color.neutral003E52),
            fontSize = 14.sp,
            fontFamily = soleilFamily
        )
        // The button only calls onDismiss; closing the sheet is left to the caller.
        YpsButton(text = stringResource(R.string.ok_button_label), onClick = onDismiss)
    }
}
