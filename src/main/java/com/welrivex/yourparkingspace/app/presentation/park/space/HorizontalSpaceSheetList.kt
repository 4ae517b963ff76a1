/*
 * Shows a header above a horizontally scrolling row of items supplied by the caller. The caller's
 * content lambda goes straight into the Row, and the caller's modifier sizes the outer Column.
 * Only the header can show a skeleton placeholder, through textLoading.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun HorizontalSpaceSheetList(
    headerText: String,
    textLoading: Boolean = false,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the header receives textLoading via skeletonLoading; the caller's modifier stays on
        // the Column and never reaches the header.
        Header(headerText, modifier = Modifier.skeletonLoading(textLoading))
        // rememberScrollState keeps the scroll offset across recompositions, so the row does not
        // snap back to the start.
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = content
        )
    }
}

/**
 * The header style is fixed at 14 sp bold in soleilFamily; the modifier parameter lets the caller
 * add the skeleton effect.
 */
@Composable
private fun Header(
    text: String,
    modifier: Modifier = Modifier
) = Text(
    modifier = modifier,
    text = text,
    color = colorResource(R.color.neutral4A697C),
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = soleilFamily,
)
