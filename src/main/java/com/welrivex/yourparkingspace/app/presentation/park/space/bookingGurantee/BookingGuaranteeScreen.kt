/*
 * A full screen with a scaffold whose title is the given space title, and whose back action calls
 * onBackClick. Its body is a Column holding the best_price_guarantee title in montBold and the
 * best_price_guarantee description in soleil type, set 8dp below the title.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.bookingGurantee

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold

/**
 * The booking guarantee for the space named in the title.
 */
@Composable
fun BookingGuaranteeScreen(
    spaceTitle: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit
) {
    YpsScaffold(title = spaceTitle, modifier = modifier, onBackClick = onBackClick) { padding ->
        Column(modifier = Modifier.padding(padding).padding(20.dp)) {
            Text(text = stringResource(R.string.best_price_guarantee_title), style = montBold)
            Text(
                text = stringResource(R.string.best_price_guarantee_description),
                modifier = Modifier.padding(top = 8.dp),
                fontFamily = soleilFamily
            )
        }
    }
}
