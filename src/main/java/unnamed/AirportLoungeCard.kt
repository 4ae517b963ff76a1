/*
 * Renders one selectable lounge offer as a bordered card with a remote image and photo-count
 * badge, the lounge name, a three-line headline, a "more information" link and a duration and
 * price block. A tap anywhere on the card calls onClickAction. The image and the link instead pass
 * part of the lounge data to onExtraInformationClick, so the caller decides how to show the
 * gallery or the details. Selection changes only the border, and isIncluded decides whether the
 * price is shown at all.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.ExtraLoungeInformation
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.LoungeCardData
import java.util.Locale
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage as RemoteImage
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon as AppIcon
import com.welrivex.yourparkingspace.ui.compose.soleilFamily as BodyFontFamily

@Composable
fun AirportLoungeCard(
    loungeCardData: LoungeCardData,
    priceText: String,
    selected: Boolean,
    onExtraInformationClick: (ExtraLoungeInformation) -> Unit,
    modifier: Modifier = Modifier,
    isIncluded: Boolean = true,
    onClickAction: () -> Unit
) {
    val padding = 8.dp
    val textColor = colorResource(id = AppColors.textPrimary)
    // A selected card gets a 4 dp border in the selected colour and an unselected card a 2 dp
    // border in the unselected colour; nothing else in the layout depends on selected.
    val borderColor = colorResource(id = if (selected) AppColors.selectedBorder else AppColors.unselectedBorder)
    val borderWidth = if (selected) 4.dp else 2.dp

    // The border is applied before the bottom padding, so the 12 dp of space lies inside the
    // rounded border rather than outside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                onClickAction()
            }
            .border(borderWidth, borderColor, RoundedCornerShape(4.dp))
            .padding(bottom = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Image with a gallery badge; tapping it opens the gallery
        Box(
            modifier = Modifier.clickable {
                // Passes the gallery object itself, whose images list also supplies the badge
                // count below; this inner clickable takes taps on the image, so they do not reach
                // the card's own click handler.
                onExtraInformationClick(loungeCardData.gallery)
            },
            contentAlignment = Alignment.BottomStart
        ) {
            RemoteImage(loungeCardData.mainImage, Modifier.fillMaxWidth(), ContentScale.FillWidth)
            Row(
                modifier = Modifier
                    .background(colorResource(id = DesignColors.overlayBackground))
                    .padding(horizontal = padding, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppIcon(AppDrawables.gallery, 30.dp, colorResource(id = DesignColors.overlayContent))
                // The badge shows the raw number of gallery images, so a gallery of five images
                // shows "5".
                Text(
                    text = loungeCardData.gallery.images.size.toString(),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorResource(id = DesignColors.overlayContent),
                    fontSize = 18.sp,
                    style = EmphasizedTextStyle
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 42.dp)
                .padding(horizontal = padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name is cut to one line with an ellipsis, and the surrounding row keeps at least
            // 42 dp of height even for short names.
            Text(
                text = loungeCardData.name,
                color = textColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = EmphasizedTextStyle
            )
        }
        // Setting both minLines and maxLines to 3 gives every headline exactly three lines of
        // height, padding short text and truncating long text, so cards placed side by side line
        // up.
        Text(
            text = loungeCardData.headline,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding),
            color = textColor,
            fontSize = 15.sp,
            fontFamily = BodyFontFamily,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            minLines = 3
        )
        Row(
            modifier = Modifier
                .padding(top = padding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Uppercasing with Locale.ROOT gives the same result whatever the device language. The
            // link reuses the unselected border colour and opens the lounge information rather
            // than the gallery.
            Text(
                text = stringResource(id = AppStrings.moreInformation).uppercase(Locale.ROOT),
                modifier = Modifier
                    .padding(horizontal = padding)
                    .clickable {
                        onExtraInformationClick(loungeCardData.information)
                    },
                color = colorResource(id = AppColors.unselectedBorder),
                fontSize = 15.sp,
                textDecoration = TextDecoration.Underline,
                style = EmphasizedTextStyle
            )
            Column(
                modifier = Modifier.padding(end = padding),
                horizontalAlignment = Alignment.End
            ) {
                // When isIncluded is true, the small line shows the formatted duration and the
                // large line shows the price. When it is false, the small line is blank and the
                // duration moves into the large line, so no price appears.
                Text(
                    text = if (isIncluded) formatLoungeDuration(loungeCardData.duration) else "",
                    color = textColor,
                    fontSize = 16.sp,
                    fontFamily = BodyFontFamily
                )
                Text(
                    text = if (isIncluded) priceText else formatLoungeDuration(loungeCardData.duration),
                    color = textColor,
                    fontSize = 24.sp,
                    maxLines = 1,
                    style = EmphasizedTextStyle
                )
            }
        }
    }
}
