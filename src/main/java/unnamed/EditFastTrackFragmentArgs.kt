package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData.PurchasedFastTrackProductData

/**
 * Arguments for the edit fast-track screen, as ManageExtrasDirections.ToEditFastTrack puts them in
 * the bundle. Only links may be null; fromBundle throws IllegalArgumentException if any other key
 * is missing or holds null.
 */
data class EditFastTrackFragmentArgs(
    val fastTrackProduct: PurchasedFastTrackProductData,
    val bookingId: Long,
    val variantId: Int,
    val links: Array<ProductLink>?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditFastTrackFragmentArgs {
      bundle.classLoader = EditFastTrackFragmentArgs::class.java.classLoader
      for (key in listOf("fastTrackProduct", "bookingId", "variantId", "links")) {
        if (!bundle.containsKey(key)) {
          throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
        }
      }
      @Suppress("DEPRECATION")
      val fastTrackProduct = bundle.getParcelable<PurchasedFastTrackProductData>("fastTrackProduct")
          ?: throw IllegalArgumentException("Argument \"fastTrackProduct\" is marked as non-null but was passed a null value.")
      @Suppress("DEPRECATION")
      return EditFastTrackFragmentArgs(
          fastTrackProduct,
          bundle.getLong("bookingId"),
          bundle.getInt("variantId"),
          bundle.getParcelableArray("links")?.map { it as ProductLink }?.toTypedArray(),
      )
    }
  }
}
