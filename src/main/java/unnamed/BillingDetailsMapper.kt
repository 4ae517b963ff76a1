/*
 * Builds the prefill values for the billing form from three layered sources: the default billing
 * details, the flattened entries of previously entered create params, and the flattened extra
 * params. Later sources replace earlier values for equal keys.
 */
package unnamed

import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.PaymentMethodExtraParams

/**
 * Maps default billing details, together with previously entered PaymentMethodCreateParams and
 * PaymentMethodExtraParams, to a map of ElementIdentifier to String? values used to prefill the billing details
 * section of the payment form.
 */
internal object BillingDetailsMapper {

    operator fun invoke(
        defaultBillingDetails: DefaultBillingDetails?,
        paymentMethodCreateParams: PaymentMethodCreateParams?,
        paymentMethodExtraParams: PaymentMethodExtraParams?,
    ): Map<ElementIdentifier, String?> {
        // A null create-params object gives an empty map, so only the defaults and extras remain.
        val persistedBillingDetails = paymentMethodCreateParams?.toParamMap()?.flatten().orEmpty()

        val extraPrefilledDetails = paymentMethodExtraParams
            ?.toParamMap()?.flatten()?.mapKeys {
                // Each extra-params key is retagged with the Extras destination, keeping these
                // entries apart from create-param keys that flatten to the same field.
                it.key.copy(destination = ParamDestination.ParamPrefix.Extras)
            }.orEmpty()

        // Map plus keeps the right-hand value for equal keys, so a persisted value overrides a
        // default for the same identifier. A default that is null stays in the map as a null
        // entry.
        return mapOf(
            ElementIdentifier.Name to defaultBillingDetails?.name,
            ElementIdentifier.Email to defaultBillingDetails?.email,
            ElementIdentifier.Phone to defaultBillingDetails?.phone,
            ElementIdentifier.Line1 to defaultBillingDetails?.address?.line1,
            ElementIdentifier.Line2 to defaultBillingDetails?.address?.line2,
            ElementIdentifier.City to defaultBillingDetails?.address?.city,
            ElementIdentifier.Country to defaultBillingDetails?.address?.country,
            ElementIdentifier.PostalCode to defaultBillingDetails?.address?.postalCode,
            ElementIdentifier.State to defaultBillingDetails?.address?.state,
        ) + persistedBillingDetails + extraPrefilledDetails
    }
}
