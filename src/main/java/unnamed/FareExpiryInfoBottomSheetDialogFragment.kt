/*
 * Presents a bottom sheet that explains that a quoted fare expires, drawing it with Compose inside
 * a view-based dialog fragment. onCreateView returns a ComposeView whose content wraps the private
 * FareExpiryInfoBottomSheet in YpsBottomSheet. The sheet's own dismiss callback and the OK button
 * both route to the fragment's dismiss. The fragment takes no arguments and keeps no state.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class FareExpiryInfoBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No XML layout is inflated, and the container is not used; the view is created from the
        // fragment's context.
        return ComposeView(requireContext()).apply {
            setContent {
                // Passing ::dismiss to both callbacks means that closing the sheet and tapping OK
                // have the same effect.
                YpsBottomSheet(onDismiss = ::dismiss) {
                    FareExpiryInfoBottomSheet(
                        onCloseTapped = ::dismiss,
                    )
                }
            }
        }
    }

    /**
     * Uses the same green bottom sheet theme as BasicBottomSheetDialogFragment.
     */
    override fun getTheme(): Int = R.style.GreenBottomSheetDialogTheme

    companion object
}


/**
 * Explains that the ride price is only held for a limited time.
 */
@Composable
private fun FareExpiryInfoBottomSheet(onCloseTapped: () -> Unit) {
    // A full-width column with 24dp padding that places title, body and button 16dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(R.string.fare_expiry_info_title),
            color = colorResource(R.color.primary101921),
            fontSize = 18.sp,
            style = montBold
        )
        // The body text is smaller than the 18sp title and uses the regular font family rather
        // than the bold title style.
        Text(
            text = stringResource(R.string.uber_quote_expiry_text),
            color = colorResource(R.color.primary101921),
            fontSize = 15.sp,
            fontFamily = soleilFamily
        )
        YpsButton(
            text = stringResource(R.string.ok_button_label),
            onClick = onCloseTapped,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
