/*
 * Keeps the product variants a user has picked in a MutableStateFlow, exposed read-only, which the
 * two methods replace with a new list.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SelectSpaceExtrasViewModel : ViewModel() {

    private val _selectedVariants =
        MutableStateFlow<List<ProductVariant>> (emptyList())

    val selectedVariants: StateFlow<List<ProductVariant>> = _selectedVariants

    fun addVariantToList(variant: ProductVariant) {
        // update swaps the list atomically; appending keeps pick order and does not check whether
        // the variant is already present.
        _selectedVariants.update { current -> current + listOf (variant) }
    }

    fun removeVariantFromList(variant: ProductVariant) {
        // Removes every entry with this key, including repeats.
        _selectedVariants.update { current -> current.filterNot { it.key == variant.key } }
    }

}
