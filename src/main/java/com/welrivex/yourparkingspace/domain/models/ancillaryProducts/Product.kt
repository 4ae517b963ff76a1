package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

import android.os.Parcelable
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.domain.models.ImageUrls
import com.welrivex.yourparkingspace.domain.models.Style
import kotlinx.parcelize.Parcelize

/**
 * Only imageUrls and configurable have defaults, so callers may leave them out; every other field,
 * even nullable ones, must be passed explicitly.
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
