/*
 * Builds the ordered payment list: a heading, then optional Google Pay and Link entries, then one
 * entry per saved method, and reports which position matches the current selection.
 */
package unnamed

import com.stripe.android.model.q

object PaymentMethodListBuilder {
  fun createItems(
    paymentMethods: List<q>,
    showGooglePay: Boolean,
    showLink: Boolean,
    currentSelection: PaymentSelection?,
    nameProvider: (String?) -> String,
    isCbcEligible: Boolean,
  ): SelectionResult {
    val googlePay = if (showGooglePay) {
      PaymentListItem.GooglePayItem
    } else {
      null
    }
    val link = if (showLink) {
      PaymentListItem.LinkItem
    } else {
      null
    }
    val items: List<PaymentListItem> = listOfNotNull(
      PaymentListItem.Heading,
      googlePay,
      link
    ) + paymentMethods.map {
      PaymentListItem.PaymentMethodEntry(nameProvider(it.G?.e), it, isCbcEligible)
    }
    // With no selection the index is -1; otherwise SelectionIndexFinder searches the full list,
    // heading included.
    val itemIndex = if (currentSelection != null) {
      SelectionIndexFinder.findIndex(items, currentSelection)
    } else {
      -1
    }
    return SelectionResult(items, itemIndex)
  }
}
