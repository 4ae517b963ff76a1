/*
 * Two stacked Text lines in a Column. The first is the title in bold 18sp mont type in the primary
 * colour. Below it is the site_id string formatted with businessNumber, in 14sp soleil type in a
 * neutral colour.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * The location's name over its location number.
 */
@Composable
fun MppSpaceTitle(businessNumber: String, title: String?, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // A null title still renders, as an empty first line, so the layout keeps both rows.
        Text(
            text = title.orEmpty(),
            color = colorResource(R.color.primary101921),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily
        )
        // businessNumber is the format argument of the site_id resource.
        Text(
            text = stringResource(R.string.site_id, businessNumber),
            color = colorResource(R.color.neutral4A697C),
            fontSize = 14.sp,
            fontFamily = soleilFamily
        )
    }
}
