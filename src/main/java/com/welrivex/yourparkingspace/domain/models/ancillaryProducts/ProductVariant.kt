/*
 * Models one selectable variant of an ancillary product as a parcelable value, with its price,
 * optional configuration and convenience fee. getConvenienceFee resolves the fee, and
 * toApiRequestProductVariant reuses it. This means a ride quote's fee or a rounded flat fee
 * reaches the API in the same field.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

import android.os.Parcelable
import com.welrivex.yourparkingspace.common.analytics.models.SelectionProduct
import com.welrivex.yourparkingspace.data.space.api.models.ApiRequestProductVariant
import com.welrivex.yourparkingspace.domain.models.ImageUrls
import com.welrivex.yourparkingspace.domain.models.mpp.common.MonetaryValue
import kotlinx.parcelize.Parcelize
import com.welrivex.yourparkingspace.utils.toPounds
import kotlin.math.roundToInt

@Parcelize
data class ProductVariant(
    val productId: String,
    val productName: String,
    val key: String,
    val name: String,
    val description: String,
    val price: MonetaryValue?,
    val fromPrice: MonetaryValue?,
    val status: String,
    val imageUrls: ImageUrls?,
    val productConfigurable: Boolean = false,
    val productConfiguration: ProductConfiguration? = null,
    val convenienceFeePrice: Double? = null,
    val selectedByDefault: Boolean
) : Parcelable {

    // Uber rides carry their own fee; other products use a positive convenienceFeePrice in the price's currency
    fun getConvenienceFee(): MonetaryValue? =
        when (productConfiguration) {
            is ProductConfiguration.UberRideConfiguration ->
                productConfiguration.selectedRide?.quote?.getConvenienceFeeMonetaryValue()

            else -> convenienceFeePrice?.takeIf { it > 0 }?.let { convenienceFeeAmount ->
                price?.copy(value = convenienceFeeAmount.roundToInt())
            }
        }

    /**
     * Edit is offered only for configurable variants whose configuration reports a selected quote.
     * A null configuration counts as not selected.
     */
    fun showEditOption() = when {
        productConfigurable && productConfiguration?.isQuoteSelected == true -> true
        else -> false
    }

    /**
     * A variant without a price yields an empty currency and a null analytics price.
     */
    fun toAnalyticsSelectionProduct() = SelectionProduct(
        productId = productId,
        variantKey = key,
        variantName = name,
        productName = productName,
        currency = price?.currency.orEmpty(),
        price = price?.value?.toPounds()
    )

    /**
     * For a non-ride variant with convenienceFeePrice 2.6, the fee sent is 3, copied into the
     * price's currency. With a fee of 0 or a null price, no fee is sent.
     */
    fun toApiRequestProductVariant(): ApiRequestProductVariant {
        return ApiRequestProductVariant(
            id = productId,
            key = key,
            price = price?.value,
            productData = productConfiguration?.toProductData(),
            convenienceFee = getConvenienceFee()?.value
        )
    }
}
