package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R

class FareExpiryInfoBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * The content is built in Compose instead of inflating a layout. Both the theme callback and
     * the close tap dismiss this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BaseTheme({ dismiss() }, Color.White) {
                    FareExpiryInfoBottomSheet(
                        onCloseTapped = ::dismiss,
                    )
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.GreenBottomSheetDialogTheme

    companion object
}
