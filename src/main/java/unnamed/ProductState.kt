/*
 * Either no product is chosen or exactly one Product is selected.
 */
package unnamed

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

sealed class ProductState {
    object NoProductState: ProductState()
    class ProductSelectedState(val product: Product): ProductState()
}
