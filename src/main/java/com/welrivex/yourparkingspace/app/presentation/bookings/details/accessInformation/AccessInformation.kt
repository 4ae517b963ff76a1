/*
 * Renders a booking's access details as one scrolling, centred column: optional HTML text in a
 * tinted, bordered box, then an optional barcode image and an optional QR code image loaded from
 * URLs. AccessInformationScreen wraps this content in YpsScaffold with a titled toolbar and passes
 * its back callback on. A null argument drops its section and the spacer before it. Both images go
 * through AccessInformationImage and differ only in how much width they take.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.accessInformation

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.common.extensions.fromHtml
import com.welrivex.yourparkingspace.common.extensions.getColor
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold

/**
 * Lays out whichever access sections are present, top to bottom in a fixed order: text, barcode,
 * QR code.
 */
@Composable
fun AccessInformation(
    text: String?,
    barcodeImageUrl: String?,
    qrCodeImageUrl: String?,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        text?.let { AccessInformationText(it) }

        // The 12dp spacer sits inside each image block, so it only appears when that image does;
        // if the text is null, the barcode's spacer still adds a gap at the top.
        barcodeImageUrl?.let {
            Spacer(modifier = Modifier.padding(top = 12.dp))
            BarcodeImage(it)
        }

        qrCodeImageUrl?.let {
            Spacer(modifier = Modifier.padding(top = 12.dp))
            QrCodeImage(it)
        }
    }
}

/**
 * The access information screen: a toolbar with a back button over the booking's access text,
 * barcode and QR code.
 */
@Composable
fun AccessInformationScreen(
    accessCode: String?,
    postBookingInfo: String?,
    qrCode: String?,
    onBackPressed: () -> Unit,
) {
    YpsScaffold(
        title = stringResource(R.string.access_information_toolbar_title),
        onBackClick = onBackPressed,
    ) {
        // The screen's parameter names differ from the content's: accessCode is passed as the
        // barcode image URL and postBookingInfo as the text.
        AccessInformation(
            text = postBookingInfo,
            barcodeImageUrl = accessCode,
            qrCodeImageUrl = qrCode,
        )
    }
}

@Composable
private fun AccessInformationText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .background(color = colorResource(id = R.color.neutralF0FBF7))
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.primary2DC98A)
            )
            .padding(12.dp)
    ) {
        // The text is HTML, so it is shown through a classic TextView
        AndroidView(
            factory = { context ->
                TextView(context)
                    .also { view ->
                        view.text = fromHtml(text)
                        view.setTextColor(view.getColor(R.color.primary101921))
                        view.typeface = ResourcesCompat.getFont(context, R.font.soleil_regular)
                        // The float setter of TextView treats 14 as scaled pixels, so the size
                        // follows the user's font scale.
                        view.textSize = 14f
                    }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun BarcodeImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    AccessInformationImage(
        url = url,
        modifier = modifier.fillMaxWidth()
    )
}

@Composable
private fun QrCodeImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    // Takes half of the column's inner width; on a 360dp-wide screen the 12dp padding on each side
    // leaves 336dp, so the QR code is 168dp wide.
    AccessInformationImage(
        url = url,
        modifier = modifier.fillMaxWidth(0.5f)
    )
}

@Composable
private fun AccessInformationImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    // FillWidth scales the image to the given width and lets its height follow the image's aspect
    // ratio.
    YpsAsyncImage(
        imageUrl = url,
        modifier = modifier.border(
            width = 1.dp,
            color = colorResource(R.color.neutralCDD9E1)
        ),
        contentScale = ContentScale.FillWidth
    )
}
