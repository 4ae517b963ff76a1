/*
 * Shows a pickup line: the label at 16 sp and a 16 dp gap, then a session detail row that pairs
 * the park-and-go variant's label resource with the caller's pickup text. A grey divider follows.
 * The divider is emitted after the Row rather than inside it, so the parent layout decides where
 * it sits relative to the row.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.UberLabel
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProminentVariants
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider

@Composable
fun UberRideDetail(pickUpText: String, modifier: Modifier = Modifier) {
    // The caller's modifier, with full width added, applies only to this row; the divider builds
    // its own modifier.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        UberLabel(fontSize = 16.sp)
        Spacer(modifier = Modifier.width(16.dp))
        SessionDetailRow(
            label = stringResource(id = ProminentVariants.UBER_PARK_AND_GO.labelRes),
            value = pickUpText
        )
    }
    GreyDivider(modifier = Modifier.padding(top = 0.dp))
}
