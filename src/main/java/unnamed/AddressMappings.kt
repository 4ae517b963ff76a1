/*
 * Converts between address details, Stripe Address objects and form field maps keyed by
 * ElementIdentifier, and turns checkbox state into a setup-future-usage choice. toFieldValues and
 * buildAddress use the same six keys, so a round trip through both keeps line1, line2, city,
 * state, country and postalCode.
 */
package unnamed

import com.stripe.android.model.Address

/**
 * Convenience function to get an [Address] from [AddressDetails].
 */
val AddressDetails.toAddress: Address
    get() =
        Address(
            city = city,
            state = state,
            line1 = line1,
            country = country,
            line2 = line2,
            postalCode = postalCode
        )

/**
 * Convenience function to get the form field values of an [Address].
 */
val Address.toFieldValues: Map<ElementIdentifier, String?>
    get() =
        mapOf(
            ElementIdentifier.line1 to line1,
            ElementIdentifier.line2 to line2,
            ElementIdentifier.city to city,
            ElementIdentifier.state to state,
            ElementIdentifier.country to country,
            ElementIdentifier.postalCode to postalCode
        )

/**
 * A hidden checkbox always yields NoRequest, whatever saveForFutureUse says: (false, true) gives
 * NoRequest, while (true, false) gives RequestNoReuse.
 */
internal fun toSetupFutureUsage(
    showCheckbox: Boolean,
    saveForFutureUse: Boolean
): PaymentSelection.SetupFutureUsage {
    return when (showCheckbox) {
        true -> if (saveForFutureUse) {
            PaymentSelection.SetupFutureUsage.RequestReuse
        } else {
            PaymentSelection.SetupFutureUsage.RequestNoReuse
        }
        else -> PaymentSelection.SetupFutureUsage.NoRequest
    }
}

/**
 * A key absent from formFieldValues becomes a null field, and keys outside the six are ignored.
 */
internal fun Address.Builder.buildAddress(
    formFieldValues: Map<ElementIdentifier, String?>
): Address =
    Address(
        city = formFieldValues[ElementIdentifier.city],
        state = formFieldValues[ElementIdentifier.state],
        line1 = formFieldValues[ElementIdentifier.line1],
        country = formFieldValues[ElementIdentifier.country],
        line2 = formFieldValues[ElementIdentifier.line2],
        postalCode = formFieldValues[ElementIdentifier.postalCode]
    )
