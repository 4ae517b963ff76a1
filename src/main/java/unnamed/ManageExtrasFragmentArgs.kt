/*
 * Rebuilds the navigation arguments for the manage-extras screen from a Bundle. fromBundle reads
 * the six keys in turn and returns ManageExtrasFragmentArgs only when every key is present and
 * non-null. A missing key or a null value stops the read with an IllegalArgumentException that
 * names the argument, so the sender must put all six into the Bundle.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.io.Serializable

data class ManageExtrasFragmentArgs(
    val spaceTitle: String,
    val allowPaypal: Boolean,
    val booking: Booking,
    val purchasedProductVariants: Array<PurchasedProductVariantFull>,
    val availableProducts: Array<Product>,
    val spaceDetails: SpaceDetails
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ManageExtrasFragmentArgs {
      // The class loader is set before any get so that app types such as Booking and SpaceDetails
      // can be unmarshalled from the Bundle.
      bundle.classLoader = ManageExtrasFragmentArgs::class.java.classLoader
      val __spaceTitle : String?
      if (bundle.containsKey("spaceTitle")) {
        __spaceTitle = bundle.getString("spaceTitle")
        if (__spaceTitle == null) {
          throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
      }
      // A primitive Boolean cannot be null, so only the key's presence is checked.
      val __allowPaypal : Boolean
      if (bundle.containsKey("allowPaypal")) {
        __allowPaypal = bundle.getBoolean("allowPaypal")
      } else {
        throw IllegalArgumentException("Required argument \"allowPaypal\" is missing and does not have an android:defaultValue")
      }
      val __booking : Booking?
      if (bundle.containsKey("booking")) {
        // This checks the Booking class itself, not the stored object. If Booking were neither
        // Parcelable nor Serializable, the read would fail with UnsupportedOperationException even
        // though the key exists.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
            Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          // The nullable cast lets a stored null through so the check below can reject it. A
          // stored object of another type throws ClassCastException here.
          __booking = bundle.get("booking") as Booking?
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      val __purchasedProductVariants : Array<PurchasedProductVariantFull>?
      if (bundle.containsKey("purchasedProductVariants")) {
        run {
          // getParcelableArray returns a Parcelable array, so each element is cast and copied into
          // a typed array. An element of another type throws ClassCastException. An empty stored
          // array gives an empty array, which is accepted.
          __purchasedProductVariants = bundle.getParcelableArray("purchasedProductVariants")?.map { it as PurchasedProductVariantFull }?.toTypedArray()
        }
        if (__purchasedProductVariants == null) {
          throw IllegalArgumentException("Argument \"purchasedProductVariants\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"purchasedProductVariants\" is missing and does not have an android:defaultValue")
      }
      val __availableProducts : Array<Product>?
      if (bundle.containsKey("availableProducts")) {
        run {
          __availableProducts = bundle.getParcelableArray("availableProducts")?.map { it as Product }?.toTypedArray()
        }
        if (__availableProducts == null) {
          throw IllegalArgumentException("Argument \"availableProducts\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"availableProducts\" is missing and does not have an android:defaultValue")
      }
      val __spaceDetails : SpaceDetails?
      if (bundle.containsKey("spaceDetails")) {
        // This uses the same type check and nullable cast as booking.
        if (Parcelable::class.java.isAssignableFrom(SpaceDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(SpaceDetails::class.java)) {
          __spaceDetails = bundle.get("spaceDetails") as SpaceDetails?
        } else {
          throw UnsupportedOperationException(SpaceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__spaceDetails == null) {
          throw IllegalArgumentException("Argument \"spaceDetails\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceDetails\" is missing and does not have an android:defaultValue")
      }
      // The checks above smart-cast every nullable local to non-null, and the values are passed in
      // constructor order.
      return ManageExtrasFragmentArgs(__spaceTitle, __allowPaypal, __booking, __purchasedProductVariants, __availableProducts, __spaceDetails)
    }
  }
}
