/*
 * Builds the extras block of a booking's detail screen: a heading label, an optional row for
 * managing extras already bought, and an add-extras button. The caller owns all state, passing two
 * flags that decide what appears and whether the button is enabled. Clicks are not handled here
 * but forwarded to the two lambdas.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessLabel
import com.welrivex.yourparkingspace.ui.compose.YpsListItem
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton

/**
 * The two flags act independently: hasPurchasedExtras hides or shows the manage row, while
 * hasAvailableExtras never hides the button and is passed only as its enabled value.
 */
@Composable
fun ManageExtrasSection(
    hasPurchasedExtras: Boolean,
    hasAvailableExtras: Boolean,
    onManageExtrasClick: () -> Unit,
    onAddExtrasClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CashlessLabel(
            text = stringResource(id = R.string.booking_detail_manage_space_extras_label),
            textColor = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
        )

        if (hasPurchasedExtras) {
            // The spacer sits inside the branch so no extra gap is left when the row is hidden;
            // with hasPurchasedExtras false the layout is label, 12dp, button.
            Spacer(modifier = Modifier.height(12.dp))
            YpsListItem(
                iconRes = R.drawable.ic_manage_space_extras,
                text = stringResource(id = R.string.booking_detail_manage_space_extras_option_label),
                onClick = onManageExtrasClick
            )
        }

        // This spacer is unconditional, so the button is always 12dp below whatever element
        // precedes it.
        Spacer(modifier = Modifier.height(12.dp))
        YpsButton(
            text = stringResource(id = R.string.add_extras_label),
            enabled = hasAvailableExtras,
            textColor = Color.White,
            backgroundColor = colorResource(id = com.welrivex.yourparkingspace.R.color.green2DC98A),
            onClick = onAddExtrasClick,
        )
    }
}

@Preview
@Composable
fun ManageSpaceExtrasSectionPreview() {
    // With both flags true the preview renders every element of the section.
    ManageExtrasSection(
        hasPurchasedExtras = true,
        hasAvailableExtras = true,
        onManageExtrasClick = {},
        onAddExtrasClick = {},
    )
}
