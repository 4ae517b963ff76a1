/*
 * Holds a fragment's two navigation arguments, a title and an array of Product, and rebuilds them
 * from a Bundle. fromBundle requires both keys and throws IllegalArgumentException when either is
 * missing or null. equals and hashCode are overridden so that the array is compared by content,
 * not by reference.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

public data class AvailableExtrasFragmentArgs(
  public val spaceTitle: String,
  public val products: Array<Product>
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AvailableExtrasFragmentArgs) return false

    if (spaceTitle != other.spaceTitle) return false
    if (!products.contentEquals(other.products)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = spaceTitle.hashCode()
    // A plain array hashCode is identity-based, so contentHashCode is needed to keep equal
    // arguments hashing equally.
    result = 31 * result + products.contentHashCode()
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AvailableExtrasFragmentArgs {
      // The Bundle needs this class loader to unmarshal the parcelable Product entries.
      bundle.setClassLoader(AvailableExtrasFragmentArgs::class.java.classLoader)
      val spaceTitle: String?
      if (bundle.containsKey("spaceTitle")) {
        spaceTitle = bundle.getString("spaceTitle")
        if (spaceTitle == null) {
          throw IllegalArgumentException("Argument \"spaceTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceTitle\" is missing and does not have an android:defaultValue")
      }
      val products: Array<Product>?
      if (bundle.containsKey("products")) {
        // Each element is cast to Product, so a non-Product entry throws ClassCastException. A
        // missing array yields null, which the check below rejects.
        products = bundle.getParcelableArray("products")?.map { it as Product }?.toTypedArray()
        if (products == null) {
          throw IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue")
      }
      return AvailableExtrasFragmentArgs(spaceTitle, products)
    }
  }
}
