/*
 * Turns each RentalDetails into the price text and the upsell button label. The fragment's view
 * model, currency format and time format are looked up on every call rather than cached.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import android.view.View
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import kotlin.jvm.functions.Function1
import unnamed.AppStrings
import unnamed.SpaceDetailBinding

// Binds the rental price text and the optional upsell button.
internal class RentalDetailsBinder(
    private val binding: SpaceDetailBinding,
    private val fragment: SpaceSheetFragment,
) : Function1<RentalDetails, Unit> {
    override fun invoke(details: RentalDetails) {
        bindRentalDetails(details)
    }

    private fun bindRentalDetails(details: RentalDetails) {
        with(binding) {
            featureText.setText(SpaceSheetFragment.buildPriceTextOf(fragment, details))
            // Visibility and text both depend on upsellQuote. When it is null the button is
            // hidden, and the block below returns null, so the label becomes an empty string.
            upsellButton.visibility = if (details.upsellQuote != null) View.VISIBLE else View.GONE
            upsellButton.setText(
                // Hourly rentals show only the extra cost over the current price
                run upselled@{
                    val quote = details.upsellQuote ?: return@upselled null
                    if (!SpaceSheetFragment.getViewModelOf(fragment).isHourly()) {
                        SpaceSheetFragment.getCurrencyFormatOf(fragment).format(quote.price)
                    } else {
                        // For hourly rentals the amount is the quote price minus the current
                        // price. For example, 12.5 minus 10 formats 2.5. If price is null, no
                        // amount is formed and the button text is empty.
                        details.price?.let { price ->
                            SpaceSheetFragment.getCurrencyFormatOf(fragment).format(quote.price - price.toDouble())
                        }
                    }
                }?.let { amount ->
                    fragment.getString(
                        AppStrings.upsell_button_text,
                        details.upsellQuote?.let { quote -> SpaceSheetFragment.getTimeFormatOf(fragment).format(quote.endTime) },
                        amount,
                    ) +
                        (" " + fragment.getString(AppStrings.upsell_button_suffix)).takeIf {
                            // The suffix, with a leading space, is added only when the upsell is
                            // included and the rental is hourly. Otherwise orEmpty adds nothing.
                            val detailsViewModel = SpaceSheetFragment.getViewModelOf(fragment)
                            detailsViewModel.isUpsellIncluded() && detailsViewModel.isHourly()
                        }.orEmpty()
                }.orEmpty(),
            )
        }
    }
}
