/*
 * Draws a one-line selector field and a modal bottom sheet that lists its choices. Both are driven
 * by a SelectorData that holds string resource ids for a title, an optional selected item and the
 * list of items. ItemSelector shows the selected item, or the title when nothing is selected, and
 * reports taps through onClick. SelectorBottomSheet wraps screen content in a
 * ModalBottomSheetLayout whose sheet lists every item and passes the tapped resource id to
 * selection. Nothing here connects the field's tap to the sheet or hides the sheet after a pick;
 * the caller wires those through onClick and sheetState.
 */
package com.welrivex.yourparkingspace.ui.compose.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.DraggableIcon
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun ItemSelector(
    selection: SelectorData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {

    // All five style values branch on the same selectedItem null check, so the field switches as a
    // whole between the highlighted look and the placeholder look.
    val backgroundColor = if (selection.selectedItem != null) {
        colorResource(R.color.neutralF0FBF7)
    } else {
        Color.White
    }

    val borderColor = if (selection.selectedItem != null) {
        colorResource(R.color.green2DC98A)
    } else {
        colorResource(R.color.neutralCDD9E1)
    }

    val textColor = if (selection.selectedItem != null) {
        colorResource(R.color.primary101921)
    } else {
        colorResource(R.color.neutralADBFCA)
    }

    val textWeight = if (selection.selectedItem != null) {
        FontWeight.Bold
    } else {
        FontWeight.Normal
    }

    val iconTint = if (selection.selectedItem != null) {
        colorResource(R.color.green2DC98A)
    } else {
        colorResource(R.color.neutralADBFCA)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The modifier order matters: background and border come before clickable and padding, so
        // the tap area and background span the full row while only the text and icon are inset.
        // While isLoading is true the row ignores taps but keeps its current styling.
        Row(
            modifier = Modifier
                .background(backgroundColor)
                .border(
                    BorderStroke(1.dp, borderColor),
                    RoundedCornerShape(3.dp)
                )
                .fillMaxWidth()
                .clickable(enabled = !isLoading, onClick = onClick)
                .padding(
                    start = 18.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 14.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // The selected item's text wins over the title. In the selected preview this shows
            // generic_option_two in bold; in the empty preview it shows generic_title in the
            // lighter color.
            Text(
                text = stringResource(selection.selectedItem ?: selection.title),
                color = textColor,
                fontSize = 14.sp,
                fontWeight = textWeight,
                fontFamily = soleilFamily,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            // The chevron has a null contentDescription, so accessibility services skip it and
            // read only the text.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = null,
                tint = iconTint,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectorBottomSheet(
    sheetState: ModalBottomSheetState,
    selectorData: SelectorData,
    modifier: Modifier = Modifier,
    selection: (Int) -> Unit,
    content: @Composable () -> Unit
) {
    // Visibility is controlled entirely by sheetState. The selection callback is passed straight
    // through, so choosing an item does not close the sheet here. Only the top corners are
    // rounded.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetContent = {
            SelectionBottomSheet(
                items = selectorData.items,
                onClick = selection
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp
        ),
        content = content
    )
}

@Composable
private fun SelectionBottomSheet(
    modifier: Modifier = Modifier,
    items: List<Int>,
    onClick: (Int) -> Unit
) {
    // A single remembered interaction source is shared by all rows, and every row sets indication
    // to null, so tapping a row shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DraggableIcon(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.CenterHorizontally)
        )
        // onClick receives the item's string resource id, not its position. The index is used only
        // to skip the divider after the last row: two items draw one divider, and an empty list
        // draws only the drag handle.
        items.forEachIndexed { index, item ->
            Text(
                text = stringResource(item),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick(item) }
                    )
                    .padding(
                        start = 20.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                fontSize = 14.sp,
                fontFamily = soleilFamily
            )
            if (index != items.lastIndex) {
                Divider()
            }
        }
    }
}

/**
 * This preview and the next one differ only in selectedItem, so they show the placeholder state
 * and the selected state side by side.
 */
@Preview
@Composable
private fun PreviewSelectorNothingSelected() {
    ItemSelector(
        selection = SelectorData(
            title = R.string.generic_title,
            selectedItem = null,
            items = listOf(R.string.generic_option_one, R.string.generic_option_two)
        ),
        onClick = {  }
    )
}

@Preview
@Composable
private fun PreviewSelectorItemSelected() {
    ItemSelector(
        selection = SelectorData(
            title = R.string.generic_title,
            selectedItem = R.string.generic_option_two,
            items = listOf(R.string.generic_option_one, R.string.generic_option_two)
        ),
        onClick = {  }
    )
}
