/*
 * Parcelable billing details whose address, email, name and phone are all optional and default to
 * null.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.stripe.android.paymentsheet.PaymentSheet.Address

@Parcelize
data class BillingDetails(
  val address: Address? = null,
  val email: String? = null,
  val name: String? = null,
  val phone: String? = null
) : Parcelable {

  /**
   * True if any one field is non-null, even if it is an empty string.
   */
  internal fun hasAnyValue(): Boolean {
    return address != null || email != null || name != null || phone != null
  }
}
