/*
 * Defines the ancillary product model and list helpers that a checkout flow can chain: attaching
 * default configurations, dropping configurable products or unpriced variants, clearing prices,
 * and flattening variants into API request items. Each helper maps to new copied products and
 * returns a new list. Order matters: clearing prices before removeNonPurchaseableVariants would
 * make it drop every non-configurable product, since none would have a price left.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

import android.os.Parcelable
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ImageUrls
import com.welrivex.yourparkingspace.domain.models.Style
import kotlinx.parcelize.Parcelize
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.data.space.api.models.ApiRequestProductVariant
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.Airport
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.LoungesAirport
import java.util.Date

/**
 * The helpers below use configurable to decide whether unpriced variants are kept and whether
 * prices are cleared; it defaults to false.
 */
@Parcelize
data class Product(
    val id: String,
    val key: String,
    val name: String,
    val description: String,
    val parkingType: List<ProductParkingType>,
    val imageUrls: ImageUrls? = null,
    val variants: List<ProductVariant>,
    val additionalInfo: ProductAdditionalInfo?,
    val maxSelectableVariants: Int?,
    val style: Style?,
    val configurable: Boolean = false,
    val links: List<ProductLink>?,
) : Parcelable

// Replaces each variant's configuration with the default one for its configurable product, or null.
fun List<Product>.addDefaultConfigurations(
    spaceDetails: SpaceDetails,
    parkingStart: Date,
    user: User?
) = map {
    // Matching uses each variant's key, not the product's key. A variant whose key is none of the
    // three gets a null configuration, which replaces any configuration it already had.
    it.copy(
        variants = it.variants.map { variant ->
            variant.copy(
                productConfiguration = when (variant.key) {
                    // Uber needs the space's map location, so a space without one leaves the
                    // variant unconfigured. A missing user only leaves the phone number empty.
                    ConfigurableProduct.UBER_PARK_AND_GO.key -> spaceDetails.location?.let { location: LatLng ->
                        ProductConfiguration.UberRideConfiguration.getDefaultConfiguration(
                            locale = spaceDetails.currency.toJavaLocale(),
                            parkingStart = parkingStart,
                            spaceTitle = spaceDetails.title,
                            spaceLocation = location,
                            phoneNUmber = user?.mobile
                        )
                    }
                    // Fast track needs a user to prefill the passenger details, so with no user
                    // the configuration is null. A missing airport code or name becomes an empty
                    // string.
                    ConfigurableProduct.HE_FAST_TRACK_SECURITY.key -> user?.let { user ->
                        ProductConfiguration.FastTrackConfiguration.getDefaultConfiguration(
                            user = user,
                            airport = Airport(
                                code = spaceDetails.airportCode.orEmpty(),
                                name = spaceDetails.airportName.orEmpty()
                            ),
                            locale = spaceDetails.currency.toJavaLocale(),
                            parkingStart = parkingStart
                        )
                    }
                    // Same rules as fast track, but built with the lounge airport type.
                    ConfigurableProduct.HE_AIRPORT_LOUNGES.key -> user?.let { user ->
                        ProductConfiguration.AirportLoungeConfiguration.getDefaultConfiguration(
                            user = user,
                            airport = LoungesAirport(
                                code = spaceDetails.airportCode.orEmpty(),
                                name = spaceDetails.airportName.orEmpty()
                            ),
                            locale = spaceDetails.currency.toJavaLocale(),
                            parkingStart = parkingStart
                        )
                    }
                    else -> null
                }
            )
        }
    )
}

/**
 * Also accepts a null list and returns an empty list for it.
 */
fun List<Product>?.removeConfigurableProducts(): List<Product> {
    return this?.filter { product ->
        !product.configurable
    } ?: listOf()
}

/**
 * Drops unpriced variants, except in configurable products, whose variants all stay, then drops
 * any product left with no variants. For example, a non-configurable product with one priced and
 * one unpriced variant keeps one variant; with two unpriced variants it is removed.
 */
fun List<Product>.removeNonPurchaseableVariants(): List<Product> {
    return mapNotNull { product ->

        val availableVariants = if (product.configurable) {
            product.variants
        } else {
            product.variants.filterNot {
                it.price == null
            }
        }

        // A configurable product whose variant list was already empty is removed here as well.
        if (availableVariants.isNotEmpty()) {
            product.copy(
                variants = availableVariants
            )
        } else {
            null
        }
    }
}

/**
 * Every variant loses its price.
 */
fun List<Product>.clearPrices() = map {
    it.copy(
       variants = it.variants.map { variant ->
           variant.copy(
               price = null
           )
       }
    )
}

/**
 * Only configurable products are touched; the others keep their prices.
 */
fun List<Product>.clearConfigurableProductPrices() = map {
    if (it.configurable) {
        it.copy(
            variants = it.variants.map { variant ->
                variant.copy(
                    price = null
                )
            }
        )
    } else {
        it
    }
}

/**
 * Flattens the variants of all products into one list, in product order and then variant order; an
 * empty product list gives an empty list.
 */
fun List<Product>.toApiRequestProductVariantList(): List<ApiRequestProductVariant> {
    val productVariantList = mutableListOf<ApiRequestProductVariant>()
    forEach { product ->
        productVariantList.addAll(
            product.variants.map {
                it.toApiRequestProductVariant()
            }
        )
    }
    return productVariantList
}
