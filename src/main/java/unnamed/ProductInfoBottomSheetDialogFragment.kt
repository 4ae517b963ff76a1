/*
 * Shows a product's additional info in a Compose bottom sheet: newInstance stores the product in
 * the fragment's arguments, and the view reads it back when it is built.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.ProductAdditionalInfoDialog
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet

/**
 * Bottom sheet with a product's additional info, opened by showProductInfo.
 */
class ProductInfoBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read once, on first use; null when there are no arguments or no product in them.
     */
    private val product: Product? by lazy { arguments?.getParcelable(PRODUCT) }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // With no product, no content is set and the ComposeView stays empty.
            product?.let {
                setContent {
                    // The sheet's own dismiss closes this dialog fragment.
                    YpsBottomSheet(onDismiss = ::dismiss) {
                        ProductAdditionalInfoDialog(it)
                    }
                }
            }
        }

    companion object {
        private const val PRODUCT = "product"

        fun newInstance(product: Product) = ProductInfoBottomSheetDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(PRODUCT, product) }
        }
    }
}
