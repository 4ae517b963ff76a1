/*
 * Holds one shared composable lambda that draws the attachment drawable as an Icon, described by
 * the report_problem_add_image string; as an object property it is created once and reused by
 * every caller.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.app.R

@Suppress("PrivatePropertyName")
internal object ReportSpaceProblemScreenSingletons {
    internal val `lambda-1` = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.attachment),
            contentDescription = stringResource(id = R.string.report_problem_add_image)
        )
    }
}
