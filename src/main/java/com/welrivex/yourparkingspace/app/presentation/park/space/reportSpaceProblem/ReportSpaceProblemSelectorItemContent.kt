/*
 * Renders one selector row: the label from a string resource fills the remaining row width, and a
 * tick icon follows only when this row's string resource id equals the selector data's selected
 * item. The string id serves both as the visible label and as the row's identity, so each option
 * needs its own resource id for selection to match correctly.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon
import com.welrivex.yourparkingspace.ui.compose.selector.SelectorData

class ReportSpaceProblemSelectorItemContent(
    private val stringId: Int,
    private val selectorData: SelectorData
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val string = stringResource(id = stringId)

        Text(
            modifier = with(scope) { Modifier.weight(1f) }
                .padding(end = 8.dp),
            text = string,
            color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = soleilFamily
        )

        if(stringId == selectorData.selectedItem) {
            YpsIcon(
                iconId = R.drawable.ic_tick,
                size = 18.dp,
                tint = colorResource(id = com.welrivex.yourparkingspace.R.color.primary2DC98A)
            )
        }
    }
}
