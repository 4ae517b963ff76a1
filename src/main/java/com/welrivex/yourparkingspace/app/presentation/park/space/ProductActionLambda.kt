/*
 * Zero-argument callback that shows the info for one bound product through the fragment's
 * showProductInfo.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import unnamed.showProductInfo

class ProductActionLambda(
    private val fragment: SpaceSheetFragment,
    private val product: Product,
) : Function0<Unit> {

    override fun invoke() {
        fragment.showProductInfo(product)
    }
}
