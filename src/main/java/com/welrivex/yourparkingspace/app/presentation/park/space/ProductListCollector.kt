/*
 * Handles each emitted list of ancillary products. It may draw the Park & Go logo in the photos
 * compose area, then sets the binding's list items from the review count and from whether any
 * products exist.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ConfigurableProduct
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

class ProductListCollector(private val fragment: SpaceSheetFragment) : suspend (List<Product>) -> Unit {

    override suspend fun invoke(items: List<Product>) {
        // The product is matched by key; if none matches, the logo step is skipped but the list
        // items are still set.
        val parkAndGo =
            items.firstOrNull { it.key == ConfigurableProduct.UBER_PARK_AND_GO.key }
        // The Park & Go logo is only shown for hourly bookings
        parkAndGo?.let { product ->
            if (SpaceSheetFragment.getRentalTypeOf(fragment) == RentalType.HOURLY) SpaceSheetFragment.getBindingOf(fragment).photosCompose.setContent {
                ProductLogoContent(product = product, fragment = fragment).Content()
            }
        }
        // hasReviews needs a review count above zero; hasAddOns is true for any non-empty list, so
        // an empty list gives false.
        SpaceSheetFragment.getBindingOf(fragment).setItems(
            SpaceSheetFragment.ListItems.factory.create(
                hasReviews = SpaceSheetFragment.getSharedViewModelOf(fragment).spaceDetail.reviews.count > 0,
                hasAddOns = items.isNotEmpty()
            )
        )
    }
}
