/*
 * Compose pieces for a pick-one-from-a-list control: ItemSelector draws the closed field,
 * SelectionBottomSheet lists the choices, and SelectorBottomSheet hosts that list in a modal sheet
 * around the caller's screen. Titles and options are string resource ids, resolved with
 * stringResource during composition. The caller owns both the chosen value and the sheet state.
 * ItemSelector only reports taps through onClick, and the sheet reports the picked resource id
 * through selection. The field therefore changes only when the caller passes in new
 * ItemSelectorData.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ItemSelector(
    selection: ItemSelectorData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
){
    // Every styling value keys off whether selectedTitle is non-null. A null title means nothing
    // is picked yet, which gives a transparent background, normal weight and the unselected colour
    // resources.
    val backgroundColor = if (selection.selectedTitle != null) colorResource(SelectorColors.selectedBackground) else Color.Transparent
    // The let only tests for null. With a title, border and icon both take the accent colour.
    // Without one, the border uses its own unselected colour while text and icon share the
    // unselected content colour.
    val borderColor = colorResource( selection.selectedTitle?.let{ SelectorColors.selectedAccent } ?:  SelectorColors.unselectedBorder)
    val textColor = colorResource((selection.selectedTitle?.let{ SelectorColors.selectedText } ?:  SelectorColors.unselectedContent))
    val fontWeight = if (selection.selectedTitle != null) FontWeight.Bold else FontWeight.Normal
    val iconColor = colorResource(selection.selectedTitle?.let{ SelectorColors.selectedAccent } ?:  SelectorColors.unselectedContent)
    Column(verticalArrangement = Arrangement.Top, modifier = modifier, horizontalAlignment = Alignment.Start) {
        // Background and border come before padding in the modifier chain, so they cover the
        // padded area, and the clickable region spans the full row width.
        Row(modifier = Modifier
            .background(backgroundColor)
            .border(
                BorderStroke(
                    width = 1.dp,
                    color = borderColor
                ),
                RoundedCornerShape(3.dp)
            )
            .fillMaxWidth()
            .clickable(enabled = !enabled, onClick = onClick)
            .padding(start = 18.dp, end = 16.dp, top = 16.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Shows the picked title when there is one, otherwise the placeholder resource.
            Text(
                text = stringResource(selection.selectedTitle ?: selection.placeholderTitle),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = textColor,
                fontSize = 14.sp,
                fontWeight = fontWeight,
                fontFamily = appFontFamily
            )
            Icon(
                painter = painterResource(SelectorDrawables.trailingIcon),
                modifier =  Modifier.align(Alignment.CenterVertically),
                contentDescription = null,
                tint = iconColor
            )
        }
    }
}

@Composable
fun SelectionBottomSheet(
    modifier: Modifier = Modifier,
    options: List<Int>,
    onSelected: (Int) -> Unit
) {
    // One interaction source is remembered across recompositions and shared by every option row;
    // with indication set to null, presses show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SheetHandle(Modifier.padding(vertical = 8.dp).align(Alignment.CenterHorizontally))
        // Each click hands onSelected the option's resource id itself, not its position i.
        options.forEachIndexed{i, option ->
            Text(
                text = stringResource(option),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ){onSelected(option)}
                    .padding(start = 20.dp, top = 12.dp, bottom = 12.dp, end = 16.dp),
                fontSize = 14.sp,
                fontFamily = appFontFamily
            )
            // Dividers go only between rows: with three options indices.last is 2, so dividers
            // follow rows 0 and 1 but not row 2. An empty list draws only the handle.
            if(i != options.indices.last)
                Divider()
        }
    }
}

/**
 * The sheet body is built from selectorData.options and forwards picks straight to selection.
 * Showing or hiding the sheet happens only through sheetState, and modifier applies to the whole
 * layout, not to the option list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectorBottomSheet(
    sheetState: ModalBottomSheetState,
    selectorData: ItemSelectorData,
    modifier: Modifier = Modifier,
    selection: (Int) -> Unit,
    content: @Composable () -> Unit
) = ModalBottomSheetLayout(
    sheetContent = {
        SelectionBottomSheet(options = selectorData.options, onSelected = selection)
    },
    sheetState = sheetState,
    sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
    modifier = modifier,
    content = content
)
