/*
 * Feeds the view model's products flow into a ProductListCollector, so each emitted list updates
 * the sheet.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ProductsStateCollector(private val fragment: SpaceSheetFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops an unfinished update when a newer list arrives.
        SpaceSheetFragment.Companion.getViewModelOf(fragment).productsFlow()
            .collectLatest(ProductListCollector(fragment))
    }

}
