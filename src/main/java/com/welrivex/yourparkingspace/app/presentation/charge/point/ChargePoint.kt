/*
 * Renders a charge point's detail sheet with Jetpack Compose. ChargePoint collects the view
 * model's detail stream and launches a request with the search result and current location. It
 * draws nothing until a non-null detail arrives. ChargePointDetails then builds one scrolling
 * column: header image, title, an optional distance, the connector list, an optional network
 * notice, and buttons. Those buttons pass Intents back through the caller's startActivity callback
 * instead of starting activities here. Each connector row decides its loading skeletons and its
 * status tag from which of its fields are null.
 */
package com.welrivex.yourparkingspace.app.presentation.charge.point

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.app.util.directionsIntent
import com.welrivex.yourparkingspace.domain.models.ChargePointDetail
import com.welrivex.yourparkingspace.domain.models.ChargePointDetailConnector
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.R as CoreR

@Composable
fun ChargePoint(
    chargePoint: ChargePointSearchResult,
    viewModel: ChargePointViewModel,
    currentLocation: LatLng?,
    startActivity: (Intent) -> Unit
) {
    // The no-argument overload gives the stream that is observed, while the call below is the one
    // that receives the inputs. Because the initial value is null, the first frames show an empty
    // sheet until the stream emits.
    val chargePointDetails by viewModel.getChargePointDetails().collectAsState(initial = null)

    // Keyed on Unit, so the request runs once when this composable enters composition. A later
    // recomposition with a different chargePoint or currentLocation does not start a new request.
    LaunchedEffect(key1 = Unit) {
        viewModel.getChargePointDetails(chargePoint, currentLocation)
    }

    chargePointDetails?.let {
        ChargePointDetails(it, startActivity)
    }
}

@Composable
private fun ChargePointDetails(
    chargePointDetails: ChargePointDetail,
    startActivity: (Intent) -> Unit
) {
    // The whole sheet scrolls as one column, so a long connector list pushes the buttons below the
    // fold rather than clipping them.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChargePointHeader()
        ChargePointTitle(
            chargePointName = chargePointDetails.title,
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                top = 12.dp,
                bottom = 4.dp
            )
        )
        // Distance is optional. When it is null the walking indicator is left out entirely.
        chargePointDetails.distanceFromCurrentLocationInMiles?.let { distance ->
            DistanceIndicator(
                distance = distance,
                modifier = Modifier.padding(horizontal = 20.dp)
            )
        }
        // A Spacer with only bottom padding acts as a fixed 12dp gap between the title block and
        // the divider.
        Spacer(modifier = Modifier.padding(bottom = 12.dp))
        TabRowDefaults.Divider()
        ConnectorsList(
            connectors = chargePointDetails.connectors,
            modifier = Modifier.padding(horizontal = 20.dp)
        )
        // The notice appears only when both deviceNetwork and its name are non-null.
        chargePointDetails.deviceNetwork?.name?.let {
            AvailabilityGuarantee(
                networkName = it, modifier = Modifier.padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 12.dp
                )
            )
        }
        TabRowDefaults.Divider()

        // The app button exists only when a Play Store URL is present. That same condition sets
        // the top padding of the directions button further down.
        chargePointDetails.deviceNetwork?.androidAppUrl?.let {
            // The name is read again here because this block is guarded by the URL, not the name.
            // The label is still built when the name is missing.
            val networkAppLabel = stringResource(
                R.string.charge_point_network_app_label,
                chargePointDetails.deviceNetwork?.name ?: ""
            )

            ChargePointButton(
                text = networkAppLabel,
                modifier = Modifier.padding(20.dp),
                onClick = {
                    // Open the network's app listing in the Play Store
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(it)
                        // Setting the package confines the VIEW intent to the Play Store app,
                        // instead of letting any app that can open the URL handle it.
                        `package` = "com.android.vending"
                    })
                }
            )
        }
        // When the app button is absent, this button needs its own 20dp top gap below the divider.
        // When the app button is present, that button's 20dp all-round padding already supplies
        // the gap, so the top is 0dp. Without this the space would double to 40dp.
        ChargePointButton(
            text = stringResource(R.string.charge_point_get_directions_label),
            modifier = Modifier.padding(
                start = 20.dp,
                top = if (chargePointDetails.deviceNetwork?.androidAppUrl == null) 20.dp else 0.dp,
                end = 20.dp,
                bottom = 20.dp
            ),
            onClick = {
                startActivity(directionsIntent(chargePointDetails.location))
            }
        )
    }
}

/**
 * Orange-bordered notice with a warning icon and a bold title, followed by a message that names
 * the network.
 */
@Composable
private fun AvailabilityGuarantee(networkName: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.border(
            width = 2.dp,
            color = colorResource(id = CoreR.color.orangeFB9740),
            shape = RoundedCornerShape(3.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = CoreR.drawable.ic_warning),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = CoreR.color.orangeFB9740))
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.charge_point_availability_title),
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily
            )
        }
        Text(
            text = stringResource(R.string.charge_point_availability_message, networkName),
            modifier = Modifier.padding(12.dp),
            fontFamily = soleilFamily
        )
    }
}

/**
 * Text made to act as a full-width outlined button. The caller's modifier comes first, so padding
 * passed in, such as 20dp, forms a margin outside the blue border. The 8dp vertical padding sits
 * inside the border.
 */
@Composable
private fun ChargePointButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Text(
        text = text,
        modifier = modifier
            .border(1.dp, colorResource(id = CoreR.color.secondary44B8F3))
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        textAlign = TextAlign.Center,
        fontFamily = montFamily,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
private fun ConnectorsList(connectors: List<ChargePointDetailConnector>, modifier: Modifier = Modifier) {
    // Only the count phrase takes the accent colour. For example, three connectors give "This
    // location has 3 connectors", with "3 connectors" in blue.
    val connectorsText = buildAnnotatedString {
        append("This location has ")
        withStyle(SpanStyle(color = colorResource(id = CoreR.color.secondary44B8F3))) {
            append("${connectors.size} connectors")
        }
    }

    Column(
        modifier = modifier.background(colorResource(CoreR.color.neutralF8F9FB)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = connectorsText,
            modifier = Modifier.padding(vertical = 12.dp),
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            fontSize = 14.sp,
        )
        // One Connector card per entry, each followed by a 12dp gap. An empty list shows only the
        // heading, with a count of 0.
        connectors.forEach { connector ->
            Connector(
                connector = connector,
                modifier = Modifier.padding(bottom = 12.dp)
            )
        }
    }
}

@Composable
private fun DistanceIndicator(distance: Double, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_man_walking),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = CoreR.color.secondary44B8F3))
        )
        // String.format uses the default locale and two decimals. For example, 1.236 becomes "1.24
        // mi", and in a locale with a comma decimal separator it shows as "1,24 mi".
        Text(
            text = "${String.format("%.2f", distance)} mi",
            modifier = Modifier.padding(start = 8.dp),
            fontFamily = montFamily,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = CoreR.color.primary101921)
        )
    }
}

/**
 * Maps the raw status string to a label and a background colour by exact, case-sensitive match.
 * "available" gives green and "unknown" gives orange. Every other value, including "Available" in
 * a different case, falls to the red unavailable label.
 */
@Composable
private fun ConnectorAvailabilityTag(status: String, modifier: Modifier = Modifier) {
    val statusLabel: Int
    val statusColour: Int
    when (status) {
        "available" -> {
            statusLabel = R.string.charge_point_available
            statusColour = CoreR.color.green2DC98A
        }
        "unknown" -> {
            statusLabel = R.string.charge_point_availability_unknown
            statusColour = CoreR.color.orangeD76F10
        }
        else -> {
            statusLabel = R.string.charge_point_unavailable
            statusColour = CoreR.color.redD71010
        }
    }
    Text(
        text = stringResource(statusLabel),
        modifier = modifier
            .background(colorResource(statusColour), shape = RoundedCornerShape(3.dp))
            .padding(4.dp),
        fontFamily = soleilFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp,
        color = colorResource(id = CoreR.color.white)
    )
}

@Composable
private fun Connector(connector: ChargePointDetailConnector, modifier: Modifier = Modifier) {
    // The background is applied before the border and the 12dp padding, so the white fill covers
    // the whole card under the 2dp outline.
    Row(
        modifier = modifier
            .background(color = colorResource(id = CoreR.color.white))
            .border(
                width = 2.dp,
                color = colorResource(id = CoreR.color.secondary44B8F3),
                shape = RoundedCornerShape(3.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Coil builds the request from connector.imageUrl with the composition's shared image
        // loader. skeletonLoading is switched on exactly when that URL is null.
        Image(
            painter = rememberImagePainter(
                imageLoader = LocalImageLoader.current,
                request = ImageRequest.Builder(LocalContext.current)
                    .data(connector.imageUrl)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .skeletonLoading(loading = connector.imageUrl == null)
        )
        // weight(1f) gives the text column all the width left after the icon and the tag. This
        // keeps the status tag pinned to the row's right edge.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        // The connector type is bold, followed by the power in parentheses in
                        // normal weight.
                        append(connector.type)
                    }
                    append(" (${connector.power})")
                },
                fontFamily = soleilFamily,
                fontSize = 14.sp,
            )
            // Comparing with true treats the nullable flag so that both false and null show the
            // untethered text. Null also turns on skeletonLoading, so the placeholder text sits
            // under the skeleton.
            Text(
                text = stringResource(
                    if (connector.tethered == true) R.string.charge_point_tethered else R.string.charge_point_untethered
                ),
                color = colorResource(CoreR.color.neutral4A697C),
                fontFamily = soleilFamily,
                fontSize = 14.sp,
                modifier = Modifier.skeletonLoading(loading = connector.tethered == null)
            )
        }
        // A missing status is shown as "unknown", which gives the orange tag, and also turns on
        // skeletonLoading. align overrides the row's Top alignment so the tag is vertically
        // centred against the taller text column.
        ConnectorAvailabilityTag(
            status = connector.status ?: "unknown",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .skeletonLoading(loading = connector.status == null)
        )
    }
}

/**
 * Static placeholder artwork, cropped to fill the full width whatever the image's own aspect
 * ratio.
 */
@Composable
private fun ChargePointHeader() {
    Image(
        painter = painterResource(id = R.drawable.charge_header_placeholder),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}

/**
 * The name is inserted into a string resource template rather than shown raw, so the surrounding
 * wording comes from resources.
 */
@Composable
private fun ChargePointTitle(chargePointName: String, modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.charge_point_sheet_title, chargePointName),
        modifier = modifier,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
        color = colorResource(id = CoreR.color.primary101921),
        lineHeight = 22.sp
    )
}
