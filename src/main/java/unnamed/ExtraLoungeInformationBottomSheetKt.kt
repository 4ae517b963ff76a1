/*
 * Shows lounge information in a bottom sheet, drawing either a gallery or detail sections
 * depending on the sheet type; the back press and sheet dismissal both go to the same onDismiss.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges.LoungeBottomSheetType
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet

@Composable
fun ExtraLoungeInformationBottomSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    loungeBottomSheetType: LoungeBottomSheetType
) {
    // Sends the system back press to onDismiss, so pressing back acts like dismissing the sheet.
    BackHandler(onBack = onDismiss)

    YpsBottomSheet(onDismiss) {

        when (loungeBottomSheetType) {
            is LoungeBottomSheetType.Gallery -> {
                // Only the gallery branch receives the caller's modifier; the details branch does
                // not use it.
                LoungeGallery(
                    loungeBottomSheetType.images, modifier = modifier
                        .fillMaxSize()
                )
            }
            is LoungeBottomSheetType.LoungeDetails -> {
                LoungeDetailsSections(
                    loungeBottomSheetType.sections,
                )
            }
        }
    }
}
