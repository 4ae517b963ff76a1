/*
 * Exercises the extras view model's selection state directly: each pick goes through
 * setVariantSelectedState with the product's limit, and the current selection is read back from
 * selectedVariantsFlow after each call. The order of calls matters, since the third pick is only
 * judged against the two before it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.analytics.FirebaseAnalytics
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.FirebaseTracker
import com.welrivex.yourparkingspace.mockData.MockProduct
import com.welrivex.yourparkingspace.mockData.MockProductVariants
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The extras selection rule of checkout: a product's variants can be picked up to its limit, and a
 * pick past the limit replaces the product's earlier picks.
 */
@RunWith(AndroidJUnit4::class)
class AddExtrasSelectionTest {

    @Test
    fun pickingPastTheProductLimitReplacesItsEarlierPicks() {
        // Analytics runs on a real Firebase instance from the test application context; the view
        // model requires one.
        val analytics = AnalyticsManager(FirebaseTracker(FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())))
        // Unconfined lets any coroutine the view model starts run at once on the calling thread,
        // so the flow's value can be read straight after each call.
        val viewModel = AddExtrasViewModel(analytics, Dispatchers.Unconfined)
        val (first, second, third) = MockProductVariants(quantity = 3)
        // A limit of 2 for three variants, so the third pick is the first one past it.
        val product = MockProduct(variants = listOf(first, second, third), maxSelectableVariants = 2)

        viewModel.setVariantSelectedState(product, first, true, product.maxSelectableVariants)
        viewModel.setVariantSelectedState(product, second, true, product.maxSelectableVariants)
        // Within the limit, the picks are kept in the order made.
        assertEquals(listOf(first.key, second.key), viewModel.selectedVariantsFlow.value.map { it.key })

        viewModel.setVariantSelectedState(product, third, true, product.maxSelectableVariants)
        // Past the limit, both earlier picks are dropped rather than only the oldest, so the
        // selection is the third alone, not second and third.
        assertEquals(listOf(third.key), viewModel.selectedVariantsFlow.value.map { it.key })
    }
}
