/*
 * Shows a scrollable detail sheet for one charge point search result. ChargePoint collects the
 * view model's detail flow, which starts at null, so nothing is drawn until loadChargePointDetails
 * emits a detail. ChargePointDetails then stacks a header image, the title, an optional distance,
 * the connector cards, an optional network disclaimer and the action buttons. Connector fields
 * that are still null are marked with loadingPlaceholder. Button actions build intents and hand
 * them to the caller's startActivity, so this code never starts activities itself.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Divider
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
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.ChargePointDetail
import com.welrivex.yourparkingspace.domain.models.ChargePointDetailConnector
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult

@Composable
fun ChargePoint(
    chargePoint: ChargePointSearchResult,
    viewModel: ChargePointViewModel,
    currentLatLng: LatLng?,
    startActivity: (intent: Intent) -> Unit
) {
    val details by viewModel.chargePointDetails().collectAsState(initial = null)
    // Because the key is Unit, the load runs once each time ChargePoint enters composition.
    // Recomposing with a different chargePoint or currentLatLng does not reload the details.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.loadChargePointDetails(chargePoint, currentLatLng)
    })

    // While the flow holds null, this composable emits no UI at all.
    details?.let { detail ->
        ChargePointDetails(detail = detail, startActivity = startActivity)
    }
}

@Composable
private fun ChargePointDetails(detail: ChargePointDetail, startActivity: (intent: Intent) -> Unit) {
    // The whole sheet scrolls as one column, so a long connector list pushes the buttons below the
    // fold instead of being clipped.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        ChargePointHeader()
        ChargePointTitle(title = detail.title, Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 4.dp))
        // The distance row is left out entirely when the detail has no distance.
        detail.distanceFromCurrentLocationInMiles?.let { distance ->
            DistanceIndicator(distance, Modifier.padding(horizontal = 20.dp))
        }
        Spacer(Modifier.padding(bottom = 12.dp))
        Divider()
        ConnectorsList(connectors = detail.connectors, Modifier.padding(horizontal = 20.dp))
        // The disclaimer appears only when both the device network and its name are non-null.
        detail.deviceNetwork?.name?.let { deviceNetworkName ->
            AvailabilityGuarantee(deviceNetworkName, Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 12.dp))
        }
        Divider()
        // The Get App button exists only when the network supplies an Android app URL. Its label
        // reuses the network name, or an empty string when the name is null.
        detail.deviceNetwork?.androidAppUrl?.let { androidAppUrl ->
            ChargePointButton(stringResource(R.string.buttonGetApp, detail.deviceNetwork?.name.orEmpty()), Modifier.padding(20.dp), onClick = {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(androidAppUrl)
                    // setPackage limits which app may handle this VIEW intent to the one with that
                    // package name.
                    setPackage("com.android.vending")
                })
            })
        }
        // When the Get App button is shown, its 20dp bottom padding already separates the two
        // buttons, so the top padding here drops to 0dp. Otherwise it is 20dp to leave room below
        // the divider.
        ChargePointButton(stringResource(R.string.buttonGetDirections), Modifier.padding(start = 20.dp, end = 20.dp, top = if (detail.deviceNetwork?.androidAppUrl != null) 0.dp else 20.dp, bottom = 20.dp), onClick = {
            startActivity(IntentHelper.mapIntent(detail.location))
        })
    }
}

@Composable
private fun ChargePointHeader() {
    Image(painter = painterResource(id = R.drawable.charge_point), contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
}

@Composable
private fun ChargePointTitle(title: String, modifier: Modifier = Modifier) {
    Text(modifier = modifier, text = stringResource(R.string.headingLocation, title), color = colorResource(R.color.textBlack), fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = headingFontFamily, lineHeight = 22.sp)
}

@Composable
private fun DistanceIndicator(distance: Double, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        Image(painter = painterResource(id = R.drawable.location_pin), contentDescription = null, colorFilter = ColorFilter.tint(colorResource(id = R.color.brandPrimary)))
        // String.format uses the default locale. For example, 1.234 renders as "1.23 mi", and in
        // comma-decimal locales it renders as "1,23 mi".
        Text(modifier = Modifier.padding(start = 8.dp), text = "${String.format("%.2f", distance)} mi", color = colorResource(id = R.color.textBlack), fontWeight = FontWeight.Bold, fontFamily = headingFontFamily)
    }
}

@Composable
private fun ConnectorsList(connectors: List<ChargePointDetailConnector>, modifier: Modifier = Modifier) {
    val countText = buildAnnotatedString {
        append("This location has ")
        withStyle(SpanStyle(color = colorResource(R.color.brandPrimary))) {
            // The number is the list size and is drawn in the brand colour; three connectors give
            // "3 connectors".
            append("${connectors.count()} connectors")
        }
    }

    Column(modifier = modifier.background(colorResource(R.color.background))) {
        Text(modifier = Modifier.padding(vertical = 12.dp), text = countText, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = bodyFontFamily)
        // Every connector is composed eagerly inside the scrolling column rather than in a lazy
        // list.
        connectors.forEach { connector ->
            Connector(connector, Modifier.padding(bottom = 12.dp))
        }
    }
}

@Composable
private fun Connector(connector: ChargePointDetailConnector, modifier: Modifier = Modifier) {
    Row(modifier = modifier
        .background(colorResource(R.color.white))
        .border(2.dp, colorResource(R.color.brandPrimary), RoundedCornerShape(3.dp))
        .padding(12.dp)
    ) {
        // Size.ORIGINAL asks the loader for the image at its native size, which is then scaled
        // into the 36dp box. A null imageUrl turns on the placeholder.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(connector.imageUrl)
                    .size(Size.ORIGINAL)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier.size(36.dp).loadingPlaceholder(connector.imageUrl == null)
        )
        // weight(1f) gives the text column all the width left over, which pushes the availability
        // tag to the row's right edge.
        Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
            val text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(connector.type)
                }
                append(" (${connector.power})")
            }
            Text(text = text, fontSize = 14.sp, fontFamily = bodyFontFamily)
            // Both null and false pick the not-tethered string. Only null also turns on the
            // loading placeholder.
            val tethered = stringResource(if (connector.tethered == true) R.string.capTethered else R.string.capNotTethered)
            Text(text = tethered, modifier = Modifier.loadingPlaceholder(connector.tethered == null), color = colorResource(R.color.textStats), fontSize = 14.sp, fontFamily = bodyFontFamily)
        }
        // A null status is shown as "unknown" and is also flagged as loading.
        ConnectorAvailabilityTag(connector.status ?: "unknown", Modifier.align(Alignment.CenterVertically).loadingPlaceholder(connector.status == null))
    }
}

@Composable
private fun ConnectorAvailabilityTag(status: String, modifier: Modifier = Modifier) {
    // Only the exact lowercase values "available" and "unknown" match. Any other string, including
    // "Available" or "" (empty), falls through to the unavailable label and the error colour.
    val text = when (status) {
        "available" -> R.string.capAvailable
        "unknown" -> R.string.capUnknown
        else -> R.string.capUnavailable
    }
    val statusColor = when (status) {
        "available" -> R.color.success
        "unknown" -> R.color.textOthers
        else -> R.color.error
    }
    // The background is applied before the padding, so the status colour fills the 4dp inset
    // around the text as well.
    Text(modifier = modifier
        .background(colorResource(id = statusColor), RoundedCornerShape(3.dp))
        .padding(4.dp),
        text = stringResource(text),
        color = colorResource(id = R.color.white),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = bodyFontFamily
    )
}

@Composable
private fun AvailabilityGuarantee(networkName: String, modifier: Modifier = Modifier) {
    // The warning-coloured border wraps both the heading row and the body text. The caller's
    // padding stays outside the border.
    Column(modifier = modifier
        .border(2.dp, colorResource(R.color.warning), RoundedCornerShape(3.dp))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp)) {
            Image(painter = painterResource(id = R.drawable.warning), contentDescription = null, colorFilter = ColorFilter.tint(colorResource(id = R.color.warning)))
            Spacer(modifier = Modifier.width(8.dp))
            Text(stringResource(R.string.h1Disclaimer), fontWeight = FontWeight.Bold, fontFamily = bodyFontFamily)
        }
        Text(modifier = Modifier.padding(12.dp), text = stringResource(R.string.p1Disclaimer, networkName), fontFamily = bodyFontFamily)
    }
}

/**
 * A plain Text styled as a button. Modifiers apply from outer to inner: the caller's modifier sits
 * outermost, then the border is drawn around the full box. The 8dp vertical padding comes next, so
 * the clickable area covers only the region inside that padding and spans the full width.
 */
@Composable
private fun ChargePointButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Text(
        text = text,
        modifier = modifier
            .border(1.dp, colorResource(R.color.brandPrimary))
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .clickable {
                onClick()
            },
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = headingFontFamily,
        textAlign = TextAlign.Center
    )
}
