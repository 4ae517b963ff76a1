/*
 * Analytics helpers that convert a Duration to float seconds and map a payment selection to its
 * method type.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Goes through Double, so 1.5 seconds becomes 1.5f.
 */
internal fun Duration.asSeconds() = toDouble(DurationUnit.SECONDS).toFloat()

internal fun PaymentSelection?.toAnalyticsMap() =
    toAnalyticsParams(
        this,
    )

private fun getPaymentMethodType(paymentSelection: PaymentSelection?): String? =
    when (paymentSelection) {
        is PaymentSelection.GooglePay -> "google_pay"

        is PaymentSelection.Link -> "link"

        is PaymentSelection.CustomerPaymentMethod -> {
            paymentSelection.paymentMethod.typeCode
        }

        is PaymentSelection.Saved -> {
            paymentSelection.paymentMethod.G?.e
        }

        null -> {
            null
        }
    }

/**
 * A null selection or a null type gives an empty map rather than an entry with a null value.
 */
private fun toAnalyticsParams(paymentSelection: PaymentSelection?) =
    getPaymentMethodType(paymentSelection)
        ?.let { mapOf("selected_lpm" to it) }
        .orEmpty()
