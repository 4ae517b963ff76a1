/*
 * Renders a full-width, padded panel for a product: a logo or the name, then an optional header
 * with a divider, then an optional HTML body. Colors come from the product's style. Without a
 * style, the background is white and the text uses the app's primary text color. Each optional
 * part shows only when additionalInfo and that field are non-null.
 */
package unnamed

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

@Composable
fun ProductAdditionalInfoDialog(product: Product) {
    // Background and content color are looked up separately, each with its own fallback.
    val background = product.style?.toBackgroundColor() ?: Color.White
    val contentColor =
        product.style?.toContentColor() ?: colorResource(AppColors.textPrimary)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .padding(24.dp)
    ) {
        DialogTitle(product, contentColor)
        Spacer(modifier = Modifier.size(16.dp))
        // The divider sits inside the title block, so a missing title also drops the divider, even
        // when a body follows.
        product.additionalInfo?.title?.let { title ->
            DialogHeaderText(title, contentColor)
            DialogDivider(
                modifier = Modifier.padding(vertical = 16.dp)
            )
        }
        product.additionalInfo?.body?.let { body ->
            DialogMainText(body, contentColor)
        }
        Spacer(modifier = Modifier.size(16.dp))
    }
}

// Shows the product logo, or the product name when no logo is available.
@Composable
private fun DialogTitle(product: Product, color: Color) {
    // RemoteImage returns Unit, so the name fallback runs only when imageUrls or logo is null,
    // never after an image is shown.
    product.imageUrls?.logo?.let { logo ->
        RemoteImage(logo, Modifier.size(32.dp), ContentScale.FillHeight)
    } ?: TitleFallbackText(product.name, color)
}

@Composable
private fun TitleFallbackText(text: String, color: Color) {
    Text(
        text = text,
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun DialogHeaderText(text: String, color: Color) {
    Text(
        text = text,
        color = color,
        fontSize = 14.sp,
        lineHeight = 16.sp,
        style = dialogHeaderTextStyle
    )
}

// The body is shown in a TextView so that its HTML markup is rendered.
@Composable
private fun DialogMainText(text: String, color: Color) {
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                typeface = ResourcesCompat.getFont(context, AppFonts.body)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        update = {
            it.text = text.toHtmlText()
            it.setTextColor(color.toArgb())
        }
    )
}
